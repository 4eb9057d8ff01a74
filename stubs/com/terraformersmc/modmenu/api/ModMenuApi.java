// Stand-in for Mod Menu's entrypoint type, which can't be had here.
package com.terraformersmc.modmenu.api;

public interface ModMenuApi {
    /**
     * Mod Menu gives this a default whose factory returns null; here it is abstract.
     */
    ConfigScreenFactory<?> getModConfigScreenFactory();
}
