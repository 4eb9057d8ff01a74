// Stand-in for Minecraft's screen (intermediary class_437), which can't be had here.
package net.minecraft;

public class class_437 {
}
