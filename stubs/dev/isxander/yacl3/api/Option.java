// Part of a working replacement for YACL, which can't be had here, written from this mod's calls:
// one option on the screen, bound to a config value; a value set on it waits for Save.
package dev.isxander.yacl3.api;

import dev.isxander.yacl3.api.controller.ControllerBuilder;

import net.minecraft.class_2561;

import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

public final class Option<T> {
    private final class_2561 name;
    private final Consumer<T> setter;
    private ControllerBuilder<T> controller;
    private T pendingValue;

    private Option(class_2561 name, Supplier<T> getter, Consumer<T> setter) {
        this.name = name;
        this.setter = setter;
        this.pendingValue = getter.get();
    }

    public static <T> Builder<T> createBuilder() {
        return new Builder<>();
    }

    public class_2561 name() {
        return name;
    }

    public T pendingValue() {
        return pendingValue;
    }

    /**
     * Sets the value the screen shows, as its controller keeps it; the config gets it on Save.
     */
    public void requestSet(T value) {
        pendingValue = controller.constrain(value);
    }

    /**
     * Writes the value the screen shows through the binding.
     */
    public void applyValue() {
        setter.accept(pendingValue);
    }

    public static final class Builder<T> {
        private class_2561 name;
        private Supplier<T> getter;
        private Consumer<T> setter;
        private Function<Option<T>, ? extends ControllerBuilder<T>> controller;

        public Builder<T> name(class_2561 name) {
            this.name = name;
            return this;
        }

        /**
         * The text under the option, which this screen does not draw.
         */
        public Builder<T> description(OptionDescription description) {
            return this;
        }

        /**
         * The default is for a reset, which this screen does not offer.
         */
        public Builder<T> binding(T defaultValue, Supplier<T> getter, Consumer<T> setter) {
            this.getter = getter;
            this.setter = setter;
            return this;
        }

        public Builder<T> controller(Function<Option<T>, ? extends ControllerBuilder<T>> controller) {
            this.controller = controller;
            return this;
        }

        public Option<T> build() {
            Option<T> option = new Option<>(name, getter, setter);
            option.controller = controller.apply(option);
            return option;
        }
    }
}
