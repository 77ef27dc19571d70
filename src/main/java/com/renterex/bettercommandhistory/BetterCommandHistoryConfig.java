/*
 * Holds the loaded settings as one lazily created shared instance. get() loads the JSON file on
 * first use; the setters change values in memory only, and save() writes them back and then queues
 * a sweep that trims every saved history file to the new limit.
 */
package com.renterex.bettercommandhistory;

import java.io.IOException;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class BetterCommandHistoryConfig {
	private static final Logger LOGGER = LoggerFactory.getLogger("better-command-history");
	private static final Path CONFIG_FILE = FabricLoader.getInstance().getConfigDir().resolve("better-command-history.json");
	/**
	 * Same relative folder the client writes history into, so the sweep finds those files.
	 */
	private static final Path SAVED_HISTORY_BASE_DIR = Path.of("better-command-history");
	private static final String SAVED_HISTORY_FILE_NAME = "history.txt";

	/**
	 * Volatile with the double check in get(), so the config is loaded once and other threads see
	 * a fully built instance.
	 */
	private static volatile BetterCommandHistoryConfig instance;

	/**
	 * Mutable and shared: setters change this object in place, and the writer thread reads it
	 * during the sweep.
	 */
	private final HistoryConfigData data;

	private BetterCommandHistoryConfig(HistoryConfigData data) {
		this.data = data;
	}

	public static BetterCommandHistoryConfig get() {
		BetterCommandHistoryConfig result = instance;
		if (result == null) {
			synchronized (BetterCommandHistoryConfig.class) {
				result = instance;
				if (result == null) {
					result = new BetterCommandHistoryConfig(HistoryConfigData.load(CONFIG_FILE));
					instance = result;
				}
			}
		}
		return result;
	}

	public HistoryLimit recallListLimit() {
		return this.data.recallListLimit;
	}

	public HistoryLimit savedHistoryLimit() {
		return this.data.savedHistoryLimit;
	}

	public void setRecallListLimit(HistoryLimit limit) {
		this.data.recallListLimit = limit;
	}

	public void setSavedHistoryLimit(HistoryLimit limit) {
		this.data.savedHistoryLimit = limit;
	}

	/**
	 * The sweep is queued even when writing the JSON fails, and it runs behind any appends already
	 * on the writer thread.
	 */
	public void save() {
		try {
			this.data.save(CONFIG_FILE);
		} catch (IOException e) {
			LOGGER.warn("Failed to save config to {}", CONFIG_FILE, e);
		}
		BetterCommandHistoryClient.runOnWriter(() -> {
			try {
				HistoryRetentionSweep.sweep(SAVED_HISTORY_BASE_DIR, SAVED_HISTORY_FILE_NAME, this.data.savedHistoryLimit);
			} catch (IOException e) {
				LOGGER.warn("Failed to sweep saved history to the new retention limit", e);
			}
		});
	}
}
