// Stand-in for the game's buffer source, which can't be had here: in place of drawing, it keeps for
// each layer asked for the vertices written to it, with their colour.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RecordingVertexConsumers implements class_4597 {
    public final Map<class_1921, List<Vertex>> layers = new LinkedHashMap<>();

    public record Vertex(float x, float y, float z, int argb) {
        public int alpha() {
            return argb >>> 24;
        }

        @Override
        public String toString() {
            return String.format("(%.4f, %.4f, %.4f) alpha %d", x, y, z, alpha());
        }
    }

    @Override
    public class_4588 getBuffer(class_1921 layer) {
        List<Vertex> vertices = layers.computeIfAbsent(layer, l -> new ArrayList<>());
        // A vertex is kept when its colour is given, which follows its position.
        return new class_4588() {
            private float x;
            private float y;
            private float z;

            @Override
            public class_4588 method_22912(float x, float y, float z) {
                this.x = x;
                this.y = y;
                this.z = z;
                return this;
            }

            @Override
            public class_4588 method_1336(int r, int g, int b, int a) {
                return method_39415(a << 24 | r << 16 | g << 8 | b);
            }

            @Override
            public class_4588 method_39415(int argb) {
                vertices.add(new Vertex(x, y, z, argb));
                return this;
            }

            // These calls drop their arguments, so a recorded vertex keeps only position and
            // colour, where the game's consumer writes all of them into the vertex.
            @Override
            public class_4588 method_22913(float u, float v) {
                return this;
            }

            @Override
            public class_4588 method_60796(int u, int v) {
                return this;
            }

            @Override
            public class_4588 method_22921(int u, int v) {
                return this;
            }

            @Override
            public class_4588 method_22914(float x, float y, float z) {
                return this;
            }
        };
    }
}
