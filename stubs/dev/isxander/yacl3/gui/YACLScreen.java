// Part of a working replacement for YACL, which can't be had here, written from this mod's calls:
// the screen that holds a config's categories, groups and options, with its Save button.
package dev.isxander.yacl3.gui;

import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.api.YetAnotherConfigLib;

import net.minecraft.class_437;

import java.util.stream.Stream;

public final class YACLScreen extends class_437 {
    public final YetAnotherConfigLib config;

    public YACLScreen(YetAnotherConfigLib config) {
        this.config = config;
    }

    public Stream<Option<?>> options() {
        return config.categories().stream().flatMap(c -> c.groups().stream()).flatMap(g -> g.options().stream());
    }

    /**
     * The option shown under this name.
     */
    public Option<?> option(String name) {
        return options().filter(o -> o.name().toString().equals(name)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("No option named " + name));
    }

    /**
     * Save: applies every option through its binding, then runs the save callback.
     */
    public void save() {
        options().forEach(Option::applyValue);
        config.saveFunction().run();
    }
}
