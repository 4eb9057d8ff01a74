// Stand-in for Minecraft's render layer (intermediary class_1921), which can't be had here: a layer
// is its kind and texture, and two alike are equal.
package net.minecraft;

public record class_1921(String kind, class_2960 texture) {
    public static class_1921 method_23580(class_2960 texture) {
        return new class_1921("entity_translucent", texture);
    }

    public static class_1921 method_23578(class_2960 texture) {
        return new class_1921("entity_cutout_no_cull", texture);
    }

    @Override
    public String toString() {
        return kind + "(" + texture + ")";
    }
}
