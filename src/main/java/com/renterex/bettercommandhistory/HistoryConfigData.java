/*
 * Plain settings object that Gson reads from and writes to a pretty-printed JSON file. Both limits
 * start at the default, and loading falls back to a fresh default object when the file is missing
 * or unreadable.
 */
package com.renterex.bettercommandhistory;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public final class HistoryConfigData {
	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

	public HistoryLimit recallListLimit = HistoryLimit.DEFAULT;
	public HistoryLimit savedHistoryLimit = HistoryLimit.DEFAULT;

	/**
	 * A missing, unreadable or malformed file, or JSON that parses to null, yields defaults
	 * instead of an error.
	 */
	public static HistoryConfigData load(Path file) {
		if (!Files.exists(file)) {
			return new HistoryConfigData();
		}
		try {
			String json = Files.readString(file, StandardCharsets.UTF_8);
			HistoryConfigData data = GSON.fromJson(json, HistoryConfigData.class);
			return data != null ? data : new HistoryConfigData();
		} catch (IOException | JsonSyntaxException e) {
			return new HistoryConfigData();
		}
	}

	public void save(Path file) throws IOException {
		// Creates the config folder first so a first save works.
		Files.createDirectories(file.getParent());
		Files.writeString(file, GSON.toJson(this), StandardCharsets.UTF_8);
	}
}
