// Stand-in for the layer of Minecraft's in-game HUD that owns the chat.
package net.minecraft.client.gui;

import net.minecraft.client.gui.components.ChatComponent;

public final class Hud {
	private final ChatComponent chat = new ChatComponent();

	public ChatComponent getChat() {
		return this.chat;
	}
}
