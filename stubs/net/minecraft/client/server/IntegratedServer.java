// Stand-in for Minecraft's singleplayer server.
package net.minecraft.client.server;

import net.minecraft.world.level.storage.WorldData;

public record IntegratedServer(WorldData getWorldData) {
}
