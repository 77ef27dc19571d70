// Stand-in for Cloth Config's screen builder, which here is also the screen it builds.
package me.shedaniel.clothconfig2.api;

import java.util.ArrayList;
import java.util.List;

import me.shedaniel.clothconfig2.impl.builders.IntSliderBuilder;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public final class ConfigBuilder extends Screen {
	private final List<IntSliderBuilder> entries = new ArrayList<>();
	private Runnable savingRunnable;

	public static ConfigBuilder create() {
		return new ConfigBuilder();
	}

	public ConfigBuilder setParentScreen(Screen parent) {
		return this;
	}

	public ConfigBuilder setTitle(Component title) {
		return this;
	}

	public ConfigEntryBuilder entryBuilder() {
		return new ConfigEntryBuilder();
	}

	/**
	 * Ignores the name, so every category adds to one shared list, unlike Cloth Config's per-name
	 * categories.
	 */
	public ConfigCategory getOrCreateCategory(Component name) {
		return new ConfigCategory(this.entries);
	}

	public ConfigBuilder setSavingRunnable(Runnable savingRunnable) {
		this.savingRunnable = savingRunnable;
		return this;
	}

	public Screen build() {
		return this;
	}

	public List<IntSliderBuilder> entries() {
		return this.entries;
	}

	public void save() {
		this.entries.forEach(IntSliderBuilder::save);
		this.savingRunnable.run();
	}
}
