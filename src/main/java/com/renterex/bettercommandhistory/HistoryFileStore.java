/*
 * Static helpers over one UTF-8 history file, one entry a line: reading an absent file gives an
 * empty list, appending creates missing folders and the file, and trimming rewrites it with just
 * its newest lines.
 */
package com.renterex.bettercommandhistory;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.List;

public final class HistoryFileStore {
	private HistoryFileStore() {
	}

	public static List<String> readLines(Path file) throws IOException {
		// A scope that has never saved anything has no file yet.
		if (!Files.exists(file)) {
			return List.of();
		}
		return Files.readAllLines(file, StandardCharsets.UTF_8);
	}

	public static void append(Path file, String message) throws IOException {
		Files.createDirectories(file.getParent());
		Files.write(file, List.of(message), StandardCharsets.UTF_8, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
	}

	public static void trimToLimit(Path file, int limit) throws IOException {
		List<String> lines = readLines(file);
		if (lines.size() > limit) {
			// With 5 lines and limit 2, subList(3, 5) keeps the last two.
			Files.write(file, lines.subList(lines.size() - limit, lines.size()), StandardCharsets.UTF_8);
		}
	}
}
