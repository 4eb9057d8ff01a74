// Stand-in for Minecraft's text (intermediary class_2561), which can't be had here: a literal string.
package net.minecraft;

public record class_2561(String string) {
    public static class_2561 method_43470(String string) {
        return new class_2561(string);
    }

    @Override
    public String toString() {
        return string;
    }
}
