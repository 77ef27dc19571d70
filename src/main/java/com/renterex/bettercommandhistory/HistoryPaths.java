/*
 * Turns level names and server addresses into single folder names under a singleplayer or
 * multiplayer subfolder.
 */
package com.renterex.bettercommandhistory;

import java.nio.file.Path;

public final class HistoryPaths {
	private HistoryPaths() {
	}

	public static String sanitize(String raw) {
		if (raw == null || raw.isEmpty()) {
			return "unknown";
		}
		// Every character outside letters, digits, dot, underscore and dash becomes "_", e.g. "My
		// World" gives "My_World".
		String cleaned = raw.replaceAll("[^a-zA-Z0-9._-]", "_");
		// Names that end up all underscores, such as "///", or equal "." or "..", become
		// "unknown".
		if (cleaned.replaceAll("^_+$", "").isEmpty() || cleaned.equals(".") || cleaned.equals("..")) {
			return "unknown";
		}
		return cleaned;
	}

	public static Path singleplayerScopeDir(Path baseDir, String levelName) {
		return baseDir.resolve("singleplayer").resolve(sanitize(levelName));
	}

	public static Path multiplayerScopeDir(Path baseDir, String serverAddress) {
		return baseDir.resolve("multiplayer").resolve(sanitize(serverAddress));
	}
}
