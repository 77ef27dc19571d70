package com.renterex.bettercommandhistory;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BetterCommandHistoryTest {
	@TempDir
	Path dir;

	// Each run is one stand-in client in its own JVM, as Mixin's state is global.
	private String run(String... commands) throws Exception {
		Process client = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
			"net.fabricmc.loader.impl.launch.Knot").directory(this.dir.toFile()).redirectError(ProcessBuilder.Redirect.INHERIT).start();
		// Closing stdin ends the client's command loop, which then fires the stopping event and
		// exits.
		client.getOutputStream().write(String.join("\n", commands).getBytes());
		client.getOutputStream().close();
		// Draining output before waitFor keeps a full pipe from blocking the child.
		String output = new String(client.getInputStream().readAllBytes());
		assertEquals(0, client.waitFor());
		return output;
	}

	private List<String> history(String scope) throws IOException {
		return Files.readAllLines(this.dir.resolve("better-command-history/" + scope + "/history.txt"));
	}

	@Test
	void savesSentLinesAndRestoresThemOnJoin() throws Exception {
		// The final "chat " sends an empty message, which reaches neither list; the colon in the
		// address becomes an underscore in the scope folder.
		this.run("join host.local:25565", "chat /gamemode creative", "chat hello", "chat ");
		assertEquals(List.of("/gamemode creative", "hello"), this.history("multiplayer/host.local_25565"));
		// A fresh JVM starts with an empty recall list, so this output comes from the file read on
		// join.
		assertEquals("/gamemode creative\nhello\n", this.run("join host.local:25565", "recall"));
	}

	@Test
	void leavingEndsTheWorldScope() throws Exception {
		this.run("world My World", "chat a", "leave", "chat b");
		assertEquals(List.of("a"), this.history("singleplayer/My_World"));
	}

	@Test
	void recallListKeepsTheConfiguredLength() throws Exception {
		assertEquals(150, this.run("chat x\n".repeat(150), "recall").lines().count());
		assertEquals("Recall List Length: Value: 3\nSaved History Length: Value: 4096\nc\nd\ne\n",
			this.run("config 3 4096", "chat a", "chat b", "chat c", "chat d", "chat e", "recall"));
	}

	@Test
	void configScreenSavesTheFileAndTrimsEverySavedHistory() throws Exception {
		this.run("join s", "chat 1", "chat 2", "chat 3", "world w", "chat 1", "chat 2", "chat 3");
		assertEquals("Recall List Length: Unlimited\nSaved History Length: Value: 2\n", this.run("config 16384 2"));
		HistoryConfigData config = HistoryConfigData.load(this.dir.resolve("config/better-command-history.json"));
		assertEquals(List.of(16384, 2), List.of(config.recallListLimit.limit(), config.savedHistoryLimit.limit()));
		assertEquals(List.of("2", "3"), this.history("multiplayer/s"));
		assertEquals(List.of("2", "3"), this.history("singleplayer/w"));
		this.run("join s", "chat 4", "chat 5", "chat 6");
		assertEquals(List.of("5", "6"), this.history("multiplayer/s"));
	}

	@Test
	void missingHistoryReadsEmptyAndAnUnlimitedSweepKeepsEveryLine() throws IOException {
		Path file = this.dir.resolve("s/history.txt");
		assertEquals(List.of(), HistoryFileStore.readLines(file));
		HistoryFileStore.append(file, "a");
		HistoryRetentionSweep.sweep(this.dir, "history.txt", new HistoryLimit(HistoryLimit.MAX));
		assertEquals(List.of("a"), HistoryFileStore.readLines(file));
	}

	@Test
	void sanitizeFallsBackToUnknown() {
		for (String raw : Arrays.asList("::", ".", "..", "", null)) {
			assertEquals("unknown", HistoryPaths.sanitize(raw));
		}
	}

	@Test
	void configDataKeepsDefaultsForWhatTheFileLacks() throws IOException {
		Path file = this.dir.resolve("config.json");
		// The empty, malformed and partial files all keep the default saved length; the partial
		// one stays on disk for the check after the loop.
		for (String json : List.of("", "{not json", "{\"recallListLimit\": {\"limit\": 7}}")) {
			Files.writeString(file, json);
			assertEquals(HistoryLimit.DEFAULT, HistoryConfigData.load(file).savedHistoryLimit);
		}
		assertEquals(7, HistoryConfigData.load(file).recallListLimit.limit());
	}
}
