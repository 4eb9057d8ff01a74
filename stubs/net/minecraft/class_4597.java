// Stand-in for Minecraft's vertex consumer provider (intermediary class_4597), which can't be had here.
package net.minecraft;

public interface class_4597 {
    class_4588 getBuffer(class_1921 layer);
}
