// Stand-in for Minecraft's End crystal entity (intermediary class_1511), which can't be had here.
package net.minecraft;

public class class_1511 {
    /**
     * A crystal shows its bottom plate unless it is told otherwise, and nothing here tells it.
     */
    public boolean method_6836() {
        return true;
    }
}
