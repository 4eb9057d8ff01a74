/*
 * Checks that starting the client entrypoint reads the saved JSON file and turns each opacity
 * percentage p into alpha 1 − p/100, after clamping p to 0 to 100.
 */
package me.elroto.crystal_opacity;

import static org.junit.jupiter.api.Assertions.assertEquals;

import me.elroto.crystal_opacity.config.CrystalOpacityConfig;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;

import org.junit.jupiter.api.Test;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

class CrystalOpacityClientTest {

    /**
     * Writes the settings file into the game directory, then starts the mod as Fabric does.
     */
    private static void startWith(String json) throws IOException {
        Path file = FabricLoader.getInstance().getConfigDir().resolve("crystal_opacity.json");
        Files.createDirectories(file.getParent());
        Files.writeString(file, json);
        // Makes and runs every class that fabric.mod.json lists under client, so the mod loads the
        // file just written.
        FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class)
                .forEach(ClientModInitializer::onInitializeClient);
    }

    @Test
    void startLoadsTheSavedOpacity() throws IOException {
        startWith("{\"enabled\": true, \"opacity\": 25, \"usePerPartOpacity\": false}");
        // 25 percent gives 1 − 0.25 = 0.75.
        assertEquals(0.75f, CrystalOpacityConfig.alphaGlobal());
    }

    @Test
    void handEditedValuesOutsideZeroToHundredClamp() throws IOException {
        startWith("{\"enabled\": true, \"usePerPartOpacity\": true, \"coreOpacity\": -5, \"outerGlassOpacity\": 150}");
        // -5 clamps to 0, which gives alpha 1.0; 150 clamps to 100, which gives 0.0.
        assertEquals(1.0f, CrystalOpacityConfig.alphaCore());
        assertEquals(0.0f, CrystalOpacityConfig.alphaOuterGlass());
    }
}
