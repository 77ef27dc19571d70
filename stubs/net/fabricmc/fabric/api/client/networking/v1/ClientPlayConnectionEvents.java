// Stand-in for Fabric API's client connection events.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.client.Minecraft;

public interface ClientPlayConnectionEvents {
	Event<Join> JOIN = new Event<>();
	Event<Disconnect> DISCONNECT = new Event<>();

	interface Join {
		/**
		 * Fabric API types these as the packet listener and packet sender.
		 */
		void onPlayReady(Object handler, Object sender, Minecraft client);
	}

	interface Disconnect {
		void onPlayDisconnect(Object handler, Minecraft client);
	}
}
