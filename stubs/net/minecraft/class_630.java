// Stand-in for Minecraft's model part (intermediary class_630), which can't be had here: one box
// centred on the origin.
package net.minecraft;

public class class_630 {
    private final float halfWidth;
    private final float halfHeight;
    private final float halfDepth;

    public class_630(float width, float height, float depth) {
        this.halfWidth = width / 2;
        this.halfHeight = height / 2;
        this.halfDepth = depth / 2;
    }

    /**
     * Emits the box's eight corners, scaled by the matrix stack, in opaque white.
     */
    public void method_22698(class_4587 matrices, class_4588 vertices, int light, int overlay) {
        // Eight loose corners per box, not the game's six faces of four vertices each.
        for (int corner = 0; corner < 8; corner++) {
            float x = (corner & 1) == 0 ? -halfWidth : halfWidth;
            float y = (corner & 2) == 0 ? -halfHeight : halfHeight;
            float z = (corner & 4) == 0 ? -halfDepth : halfDepth;
            vertices.method_22912(x * matrices.scaleX, y * matrices.scaleY, z * matrices.scaleZ)
                    .method_39415(0xFFFFFFFF)
                    .method_22913(corner & 1, (corner >> 1) & 1)
                    .method_60796(overlay & 0xFFFF, overlay >>> 16)
                    .method_22921(light & 0xFFFF, light >>> 16)
                    .method_22914(x, y, z);
        }
    }
}
