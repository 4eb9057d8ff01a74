/*
 * Loads the saved crystal opacity settings from disk when the client starts, so every later config
 * read sees them.
 */
package me.elroto.crystal_opacity;

import me.elroto.crystal_opacity.config.CrystalOpacityConfig;

import net.fabricmc.api.ClientModInitializer;

public final class CrystalOpacityClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        CrystalOpacityConfig.HANDLER.load();
    }
}
