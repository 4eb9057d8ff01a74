/*
 * Checks that the config screen reached through the modmenu entrypoint lists the mod's two groups
 * and seven options in order. It also checks that values set on the screen wait until Save, which
 * then writes them both into the live config and into the JSON file.
 */
package me.elroto.crystal_opacity.compat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.terraformersmc.modmenu.api.ModMenuApi;

import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.gui.YACLScreen;

import me.elroto.crystal_opacity.config.CrystalOpacityConfig;

import net.fabricmc.loader.api.FabricLoader;

import org.junit.jupiter.api.Test;

import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

class CrystalOpacityModMenuTest {

    @Test
    @SuppressWarnings("unchecked")
    void saveAppliesTheScreenToTheLiveConfigAndWritesTheFile() throws IOException {
        CrystalOpacityConfig cfg = CrystalOpacityConfig.HANDLER.instance();
        // These starting values differ from the ones set below, so the later asserts can tell that
        // Save applied them.
        cfg.opacity = 0.0f;
        cfg.usePerPartOpacity = false;
        ModMenuApi modMenu = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).get(0);
        // A null parent means no screen to return to; the result is cast to reach the screen's
        // options and its Save.
        YACLScreen screen = (YACLScreen) modMenu.getModConfigScreenFactory().create(null);

        assertEquals(List.of("General", "Per-Part Opacity"), screen.config.categories().get(0).groups().stream()
                .map(group -> group.name().toString()).toList());
        assertEquals(List.of("Enabled", "Opacity", "Use Per-Part Opacity", "Core Opacity", "Inner Glass Opacity",
                "Outer Glass Opacity", "Extra Glass Opacity"), screen.options().map(option -> option.name().toString()).toList());

        ((Option<Float>) screen.option("Opacity")).requestSet(40.0f);
        ((Option<Boolean>) screen.option("Use Per-Part Opacity")).requestSet(true);
        // requestSet changes only the screen's pending value, so the live config still holds 0 and
        // false.
        assertEquals(0.0f, cfg.opacity);
        assertFalse(cfg.usePerPartOpacity);

        // Save applies each option through its binding and then runs the save callback, which
        // writes the file read back below.
        screen.save();
        assertEquals(40.0f, cfg.opacity);
        assertTrue(cfg.usePerPartOpacity);
        JsonObject saved = JsonParser.parseString(Files.readString(
                FabricLoader.getInstance().getConfigDir().resolve("crystal_opacity.json"))).getAsJsonObject();
        assertEquals(40.0f, saved.get("opacity").getAsFloat());
        assertTrue(saved.get("usePerPartOpacity").getAsBoolean());
    }
}
