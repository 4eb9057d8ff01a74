// Stand-in for Minecraft's End crystal renderer (intermediary class_892), which can't be had here:
// plain code that draws the crystal's parts in vanilla's order, so that the mod's mixins have their target.
package net.minecraft;

public class class_892 {
    private static final class_2960 field_4663 = class_2960.method_60655("minecraft", "textures/entity/end_crystal/end_crystal.png");
    private static final class_1921 field_21736 = class_1921.method_23578(field_4663);
    // core, glass (drawn twice) and base plate
    private final class_630 field_21003 = new class_630(0.5f, 0.5f, 0.5f);
    private final class_630 field_21004 = new class_630(0.5f, 0.5f, 0.5f);
    private final class_630 field_21005 = new class_630(0.75f, 0.25f, 0.75f);

    public void method_3908(class_1511 entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        // yaw and tickDelta go unused here, while the game's renderer spins and bobs the crystal
        // with them.
        class_4588 buffer = vertexConsumers.getBuffer(field_21736);
        int overlay = 10 << 16; // the default overlay: none
        if (entity.method_6836()) {
            field_21005.method_22698(matrices, buffer, light, overlay);
        }
        field_21004.method_22698(matrices, buffer, light, overlay);
        matrices.method_22905(0.875f, 0.875f, 0.875f);
        field_21004.method_22698(matrices, buffer, light, overlay);
        matrices.method_22905(0.875f, 0.875f, 0.875f);
        field_21003.method_22698(matrices, buffer, light, overlay);
    }
}
