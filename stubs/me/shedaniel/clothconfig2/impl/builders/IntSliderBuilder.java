// Stand-in for Cloth Config's integer slider builder, which here is also the slider it builds.
package me.shedaniel.clothconfig2.impl.builders;

import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraft.network.chat.Component;

public final class IntSliderBuilder {
	private final Component fieldName;
	private int value;
	private Function<Integer, Component> textGetter;
	private Consumer<Integer> saveConsumer;

	public IntSliderBuilder(Component fieldName, int value) {
		this.fieldName = fieldName;
		this.value = value;
	}

	/**
	 * Ignores the default, unlike Cloth Config's reset button.
	 */
	public IntSliderBuilder setDefaultValue(int defaultValue) {
		return this;
	}

	public IntSliderBuilder setTextGetter(Function<Integer, Component> textGetter) {
		this.textGetter = textGetter;
		return this;
	}

	public IntSliderBuilder setSaveConsumer(Consumer<Integer> saveConsumer) {
		this.saveConsumer = saveConsumer;
		return this;
	}

	/**
	 * Returns itself, not a Cloth Config slider entry.
	 */
	public IntSliderBuilder build() {
		return this;
	}

	public void setValue(int value) {
		this.value = value;
	}

	public String label() {
		return this.fieldName.text() + ": " + this.textGetter.apply(this.value).text();
	}

	public void save() {
		this.saveConsumer.accept(this.value);
	}
}
