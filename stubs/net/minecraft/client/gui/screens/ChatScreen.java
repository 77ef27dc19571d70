// Stand-in for Minecraft's chat screen.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;

public final class ChatScreen extends Screen {
	/**
	 * Only records the line; the game also sends it as chat or a command.
	 */
	public void handleChatInput(String message, boolean addToRecentChat) {
		if (addToRecentChat && !message.isBlank()) {
			Minecraft.getInstance().gui.hud.getChat().addRecentChat(message);
		}
	}
}
