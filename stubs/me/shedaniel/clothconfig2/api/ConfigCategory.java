// Stand-in for Cloth Config's category.
package me.shedaniel.clothconfig2.api;

import java.util.List;

import me.shedaniel.clothconfig2.impl.builders.IntSliderBuilder;

public final class ConfigCategory {
	private final List<IntSliderBuilder> entries;

	ConfigCategory(List<IntSliderBuilder> entries) {
		this.entries = entries;
	}

	/**
	 * Takes the slider builder itself, where Cloth Config takes a built list entry.
	 */
	public ConfigCategory addEntry(IntSliderBuilder entry) {
		this.entries.add(entry);
		return this;
	}
}
