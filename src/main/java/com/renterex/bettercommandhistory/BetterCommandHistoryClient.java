/*
 * Keeps a per-world or per-server input history file and replays it into the chat recall list when
 * the player joins. On join the scope directory is chosen from the current server address or the
 * singleplayer level name, remembered as the active file, and its lines are read and pushed into
 * chat. Each later sent message is appended to that file on one background writer thread and
 * trimmed to the saved-history limit. Disconnect clears the active file, and client shutdown gives
 * queued writes a short time to finish.
 */
package com.renterex.bettercommandhistory;

import java.io.IOException;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ServerData;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class BetterCommandHistoryClient implements ClientModInitializer {
	public static final Logger LOGGER = LoggerFactory.getLogger("better-command-history");
	private static final Path BASE_DIR = Path.of("better-command-history");
	/**
	 * One daemon thread runs every file task in submission order, so appends, trims and the config
	 * sweep never touch a file at the same time, and it does not keep the process alive on exit.
	 */
	private static final ExecutorService WRITER = Executors.newSingleThreadExecutor(r -> {
		Thread thread = new Thread(r, "better-command-history-writer");
		thread.setDaemon(true);
		return thread;
	});

	/**
	 * Set on join and cleared on disconnect from the client side, read by whatever thread sends
	 * input; null means input is not recorded.
	 */
	private static volatile Path currentHistoryFile;

	static void runOnWriter(Runnable task) {
		WRITER.execute(task);
	}

	@Override
	public void onInitializeClient() {
		ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> this.onJoin(client));
		ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> currentHistoryFile = null);
		ClientLifecycleEvents.CLIENT_STOPPING.register(client -> {
			// shutdown lets already queued writes run; anything still pending after the two-second
			// wait is abandoned.
			WRITER.shutdown();
			try {
				WRITER.awaitTermination(2, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
				// Restores the interrupt flag so the stopping thread still sees it.
				Thread.currentThread().interrupt();
			}
		});
	}

	private void onJoin(Minecraft client) {
		Path scopeDir = this.resolveScopeDir(client);
		Path fileToRestore = scopeDir.resolve("history.txt");
		// Set before reading, so new input is still saved to this file even if restoring fails.
		currentHistoryFile = fileToRestore;

		List<String> lines;
		try {
			lines = HistoryFileStore.readLines(fileToRestore);
		} catch (IOException e) {
			LOGGER.warn("Failed to read input history from {}", fileToRestore, e);
			return;
		}

		this.restoreLines(client, lines);
	}

	private void restoreLines(Minecraft client, List<String> lines) {
		if (client.gui == null) {
			return;
		}

		for (String line : lines) {
			// Lines are added in file order, so the last saved line becomes the most recent recall
			// entry.
			client.gui.hud.getChat().addRecentChat(line);
		}
	}

	private Path resolveScopeDir(Minecraft client) {
		ServerData server = client.getCurrentServer();
		if (server != null) {
			// The server address is sanitized into a folder name, so each address gets its own
			// history.
			return HistoryPaths.multiplayerScopeDir(BASE_DIR, server.ip);
		}
		// With no integrated server the level name falls back to "unknown", which shares one
		// folder.
		String levelName = client.getSingleplayerServer() != null
			? client.getSingleplayerServer().getWorldData().getLevelName()
			: "unknown";
		return HistoryPaths.singleplayerScopeDir(BASE_DIR, levelName);
	}

	public static void onInputSent(String message) {
		// Copied once so the null check and the queued task use the same path even if disconnect
		// clears the field meanwhile.
		Path file = currentHistoryFile;
		if (file == null || message == null || message.isBlank()) {
			return;
		}
		WRITER.execute(() -> {
			try {
				HistoryFileStore.append(file, message);
				// The limit is read at write time, so a changed setting applies from the next
				// message; at MAX no trim happens.
				HistoryLimit limit = BetterCommandHistoryConfig.get().savedHistoryLimit();
				if (!limit.unlimited()) {
					HistoryFileStore.trimToLimit(file, limit.limit());
				}
			} catch (IOException e) {
				LOGGER.warn("Failed to write input history to {}", file, e);
			}
		});
	}
}
