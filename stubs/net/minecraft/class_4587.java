// Stand-in for Minecraft's matrix stack (intermediary class_4587), which can't be had here: only the
// scale that the stand-in renderer applies.
package net.minecraft;

public class class_4587 {
    float scaleX = 1.0f;
    float scaleY = 1.0f;
    float scaleZ = 1.0f;

    public void method_22905(float x, float y, float z) {
        scaleX *= x;
        scaleY *= y;
        scaleZ *= z;
    }
}
