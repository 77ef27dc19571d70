// Stand-in for Fabric Loader: reads the mod's fabric.mod.json and makes its entrypoints.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public final class FabricLoader {
	private static final FabricLoader INSTANCE = new FabricLoader();

	private final JsonObject modJson;

	private FabricLoader() {
		this.modJson = JsonParser.parseReader(new InputStreamReader(FabricLoader.class.getResourceAsStream("/fabric.mod.json"))).getAsJsonObject();
	}

	public static FabricLoader getInstance() {
		return INSTANCE;
	}

	public JsonObject getModJson() {
		return this.modJson;
	}

	/**
	 * Relative to the working directory here; Fabric Loader resolves it under the game directory.
	 */
	public Path getConfigDir() {
		return Path.of("config");
	}

	public <T> List<T> getEntrypoints(String key, Class<T> type) throws ReflectiveOperationException {
		List<T> entrypoints = new ArrayList<>();
		for (JsonElement name : this.modJson.getAsJsonObject("entrypoints").getAsJsonArray(key)) {
			Class<?> entrypoint = Class.forName(name.getAsString(), true, Thread.currentThread().getContextClassLoader());
			entrypoints.add(type.cast(entrypoint.getDeclaredConstructor().newInstance()));
		}
		return entrypoints;
	}
}
