/*
 * Wraps a vertex provider, routes each vertex to a layer chosen from the current crystal part, and
 * scales its alpha on the way. method_22912 starts a vertex: it asks CrystalOpacityRenderState
 * whether the part is written, then picks the base, translucent or core depth layer. It fetches
 * that layer's buffer only when the layer changes. The other calls forward to whichever buffer was
 * last chosen, so they must follow method_22912 for the same vertex. Before the first vertex, or
 * while a part is hidden, they go to a sink that discards them.
 */
package me.elroto.crystal_opacity.util;

import me.elroto.crystal_opacity.config.CrystalOpacityConfig;

import net.minecraft.class_1921;
import net.minecraft.class_4588;
import net.minecraft.class_4597;

public final class CrystalOpacityVertexConsumer implements class_4588 {
    /**
     * Discards every call. It is active before the first vertex and while the current part has
     * zero alpha.
     */
    private static final class_4588 NOOP = new class_4588() {
        @Override
        public class_4588 method_22912(float x, float y, float z) {
            return this;
        }

        @Override
        public class_4588 method_1336(int r, int g, int b, int a) {
            return this;
        }

        @Override
        public class_4588 method_39415(int argb) {
            return this;
        }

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

    private final class_4597 provider;
    private final class_1921 baseLayer;
    private final class_1921 translucentLayer;
    private final class_1921 coreDepthLayer;
    /**
     * Layer whose buffer is held in active. Null forces a new getBuffer call on the next written
     * vertex.
     */
    private class_1921 currentLayer;
    private class_4588 active = NOOP;

    public CrystalOpacityVertexConsumer(class_4597 provider, class_1921 baseLayer, class_1921 translucentLayer, class_1921 coreDepthLayer) {
        this.provider = provider;
        this.baseLayer = baseLayer;
        this.translucentLayer = translucentLayer;
        this.coreDepthLayer = coreDepthLayer;
    }

    @Override
    public class_4588 method_22912(float x, float y, float z) {
        if (!CrystalOpacityRenderState.shouldWrite()) {
            // Clearing currentLayer makes the next visible vertex fetch its buffer again, even if
            // it targets the same layer as before.
            active = NOOP;
            currentLayer = null;
            return this;
        }

        float alpha = CrystalOpacityRenderState.currentAlpha();
        boolean isCore = CrystalOpacityRenderState.isCorePart();
        class_1921 target;
        // An opaque core with occlusion enabled uses the core depth layer; other
        // parts that are not fully opaque use the translucent layer when present.
        if (isCore && CrystalOpacityConfig.solidCoreOcclusion() && CrystalOpacityConfig.alphaCore() >= 0.999f && coreDepthLayer != null) {
            target = coreDepthLayer;
        } else {
            // Example: alpha 0.5 with a translucent layer goes to translucentLayer. Alpha 1.0, or
            // a missing translucent layer, goes to baseLayer.
            target = alpha >= 0.999f || translucentLayer == null ? baseLayer : translucentLayer;
        }

        if (target != currentLayer) {
            currentLayer = target;
            active = provider.getBuffer(target);
        }

        active.method_22912(x, y, z);
        return this;
    }

    @Override
    public class_4588 method_1336(int r, int g, int b, int a) {
        // Only alpha is scaled, and the RGB values pass through unchanged.
        active.method_1336(r, g, b, CrystalOpacityRenderState.scaleAlpha(a));
        return this;
    }

    @Override
    public class_4588 method_39415(int argb) {
        // Example: 0x80FF0000 with part alpha 0.5 gives a = 128, na = 64 and out = 0x40FF0000, and
        // the low 24 bits are kept as they are.
        int a = (argb >>> 24) & 0xFF;
        int na = CrystalOpacityRenderState.scaleAlpha(a);
        int out = (argb & 0x00FFFFFF) | (na << 24);
        active.method_39415(out);
        return this;
    }

    @Override
    public class_4588 method_22913(float u, float v) {
        active.method_22913(u, v);
        return this;
    }

    @Override
    public class_4588 method_60796(int u, int v) {
        active.method_60796(u, v);
        return this;
    }

    @Override
    public class_4588 method_22921(int u, int v) {
        active.method_22921(u, v);
        return this;
    }

    @Override
    public class_4588 method_22914(float x, float y, float z) {
        active.method_22914(x, y, z);
        return this;
    }
}
