// The example run, standing in for the game around the mod (not its code): it does the host's part
// and no more. It calls the "client" entrypoints, opens the "modmenu" config screen, sets the
// Name=value arguments and presses Save, prints the options, then renders one End crystal and
// prints each layer asked for with its vertices.
package net.fabricmc.loader.impl.launch;

import com.terraformersmc.modmenu.api.ModMenuApi;

import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.gui.YACLScreen;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.RecordingVertexConsumers;
import net.minecraft.class_1511;
import net.minecraft.class_4587;
import net.minecraft.class_892;

public final class Example {
    private Example() {
    }

    @SuppressWarnings("unchecked")
    public static void main(String[] args) {
        FabricLoader loader = FabricLoader.getInstance();
        loader.getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        for (ModMenuApi modMenu : loader.getEntrypoints("modmenu", ModMenuApi.class)) {
            YACLScreen screen = (YACLScreen) modMenu.getModConfigScreenFactory().create(null);
            for (String arg : args) {
                String[] nameValue = arg.split("=", 2);
                Option<Object> option = (Option<Object>) screen.option(nameValue[0]);
                option.requestSet(option.pendingValue() instanceof Boolean
                        ? Boolean.parseBoolean(nameValue[1]) : Float.parseFloat(nameValue[1]));
            }
            if (args.length > 0) {
                screen.save();
            }
            System.out.println(screen.config.title());
            screen.config.categories().forEach(category -> category.groups().forEach(group -> {
                System.out.println("  " + group.name());
                group.options().forEach(option -> System.out.println("    " + option.name() + " = " + option.pendingValue()));
            }));
        }

        RecordingVertexConsumers buffers = new RecordingVertexConsumers();
        new class_892().method_3908(new class_1511(), 0.0f, 0.0f, new class_4587(), buffers, 0xF000F0);
        System.out.println("End crystal: outer glass at 0.25, inner glass at 0.2188, core at 0.1914, base 0.375 wide and 0.125 high");
        buffers.layers.forEach((layer, vertices) -> {
            System.out.println("  " + layer + ": " + vertices.size() + " vertices");
            vertices.forEach(vertex -> System.out.println("    " + vertex));
        });
    }
}
