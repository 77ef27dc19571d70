/*
 * Builds the settings screen for the mod menu with two sliders, one for the in-game recall list
 * length and one for the saved history length. Each slider starts at the current config value, and
 * its top value is shown as "Unlimited". Saving the screen passes the slider values to the config
 * setters and then calls save, which persists them and trims saved history.
 */
package com.renterex.bettercommandhistory;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.minecraft.network.chat.Component;

public final class BetterCommandHistoryModMenuIntegration implements ModMenuApi {
	@Override
	public ConfigScreenFactory<?> getModConfigScreenFactory() {
		// Runs on each opening of the screen, so the sliders always show the current values.
		return parent -> {
			BetterCommandHistoryConfig config = BetterCommandHistoryConfig.get();
			ConfigBuilder builder = ConfigBuilder.create()
				.setParentScreen(parent)
				.setTitle(Component.literal("Better Command History"));

			ConfigEntryBuilder entryBuilder = builder.entryBuilder();
			ConfigCategory general = builder.getOrCreateCategory(Component.literal("General"));

			// Range is MIN to MAX; dragging to 16384 reaches MAX, which HistoryLimit treats as no
			// cap.
			general.addEntry(
				entryBuilder.startIntSlider(
						Component.literal("Recall List Length"),
						config.recallListLimit().limit(),
						HistoryLimit.MIN,
						HistoryLimit.MAX)
					.setDefaultValue(HistoryLimit.DEFAULT.limit())
					.setTextGetter(value -> value >= HistoryLimit.MAX
						? Component.literal("Unlimited")
						: Component.literal("Value: " + value))
					.setSaveConsumer(value -> config.setRecallListLimit(new HistoryLimit(value)))
					.build()
			);

			general.addEntry(
				entryBuilder.startIntSlider(
						Component.literal("Saved History Length"),
						config.savedHistoryLimit().limit(),
						HistoryLimit.MIN,
						HistoryLimit.MAX)
					.setDefaultValue(HistoryLimit.DEFAULT.limit())
					.setTextGetter(value -> value >= HistoryLimit.MAX
						? Component.literal("Unlimited")
						: Component.literal("Value: " + value))
					.setSaveConsumer(value -> config.setSavedHistoryLimit(new HistoryLimit(value)))
					.build()
			);

			// Runs after the save consumers have updated the config, so the written file and the
			// sweep use the new values.
			builder.setSavingRunnable(config::save);
			return builder.build();
		};
	}
}
