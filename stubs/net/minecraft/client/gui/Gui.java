// Stand-in for Minecraft's in-game overlay.
package net.minecraft.client.gui;

public final class Gui {
	public final Hud hud = new Hud();
}
