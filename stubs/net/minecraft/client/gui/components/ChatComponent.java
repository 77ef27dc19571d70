// Stand-in for Minecraft's chat HUD, holding the chat recall list.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;

public final class ChatComponent {
	private final List<String> recentChat = new ArrayList<>();

	public List<String> getRecentChat() {
		return this.recentChat;
	}

	public void addRecentChat(String message) {
		this.recentChat.add(message);
		while (this.recentChat.size() > 100) {
			this.recentChat.remove(0);
		}
	}
}
