// Stand-in for Cloth Config's entry builder.
package me.shedaniel.clothconfig2.api;

import me.shedaniel.clothconfig2.impl.builders.IntSliderBuilder;

import net.minecraft.network.chat.Component;

public final class ConfigEntryBuilder {
	/**
	 * Ignores min and max, so any value is kept, unlike Cloth Config's bounded slider.
	 */
	public IntSliderBuilder startIntSlider(Component fieldName, int value, int min, int max) {
		return new IntSliderBuilder(fieldName, value);
	}
}
