// Stand-in for Minecraft's saved world settings.
package net.minecraft.world.level.storage;

public record WorldData(String getLevelName) {
}
