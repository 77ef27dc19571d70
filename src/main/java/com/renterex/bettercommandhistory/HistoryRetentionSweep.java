/*
 * Walks the whole history tree and trims every file with the given name to the limit.
 */
package com.renterex.bettercommandhistory;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public final class HistoryRetentionSweep {
	private HistoryRetentionSweep() {
	}

	public static void sweep(Path baseDir, String fileName, HistoryLimit limit) throws IOException {
		// Nothing to trim when the limit is unlimited or no history has been saved yet.
		if (limit.unlimited() || !Files.isDirectory(baseDir)) {
			return;
		}
		List<Path> matches;
		// The matches are collected first, so the directory walk is closed before any file is
		// rewritten.
		try (Stream<Path> stream = Files.walk(baseDir)) {
			matches = stream
				.filter(p -> p.getFileName().toString().equals(fileName))
				.collect(Collectors.toList());
		}
		for (Path file : matches) {
			HistoryFileStore.trimToLimit(file, limit.limit());
		}
	}
}
