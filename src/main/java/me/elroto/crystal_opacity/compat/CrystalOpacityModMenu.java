/*
 * Hooks the settings into Mod Menu: the returned factory builds the config screen over whatever
 * parent screen Mod Menu passes in.
 */
package me.elroto.crystal_opacity.compat;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import me.elroto.crystal_opacity.config.CrystalOpacityConfig;

public final class CrystalOpacityModMenu implements ModMenuApi {

	@Override
	public ConfigScreenFactory<?> getModConfigScreenFactory() {
		return CrystalOpacityConfig::createScreen;
	}
}
