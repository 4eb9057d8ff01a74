/*
 * Renders one crystal with the mod's mixins applied and checks, from the vertices recorded per
 * layer, which parts are drawn, on which layer and at what alpha. Each test first resets the
 * shared live config through configure, then renders into fresh buffers and reads alphas or vertex
 * positions back. The other tests cover the accessor mixin, the vertex wrapper on other model
 * parts, and the other mod's thread-local pass marker.
 */
package me.elroto.crystal_opacity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import me.elroto.crystal_opacity.config.CrystalOpacityConfig;
import me.elroto.crystal_opacity.mixin.EndCrystalEntityModelAccessor;
import me.elroto.crystal_opacity.util.CrystalOpacityVertexConsumer;
import me.elroto.crystal_speed.api.CrystalSpeedRenderMarker;

import net.minecraft.RecordingVertexConsumers;
import net.minecraft.class_1511;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_630;
import net.minecraft.class_892;

import org.junit.jupiter.api.Test;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Renders through the stand-in renderer as the agent has mixed it.
 */
class EndCrystalRenderingTest {
    /**
     * The assertions compare the renderer's layers with these by equality, so both must be built
     * from this texture.
     */
    private static final class_2960 TEXTURE = class_2960.method_60655("minecraft", "textures/entity/end_crystal/end_crystal.png");
    private static final class_1921 TRANSLUCENT = class_1921.method_23580(TEXTURE);
    // The renderer's own layer, and the one an opaque core with solidCoreOcclusion goes to.
    private static final class_1921 CUTOUT = class_1921.method_23578(TEXTURE);

    /**
     * Resets every opacity field of the shared live config, not just the ones passed, so a value
     * left by an earlier test can't change this one; solidCoreOcclusion stays on throughout.
     */
    private static CrystalOpacityConfig configure(boolean enabled, float opacity, boolean perPart) {
        CrystalOpacityConfig cfg = CrystalOpacityConfig.HANDLER.instance();
        cfg.enabled = enabled;
        cfg.opacity = opacity;
        cfg.usePerPartOpacity = perPart;
        cfg.coreOpacity = 0.0f;
        cfg.innerGlassOpacity = 0.0f;
        cfg.outerGlassOpacity = 0.0f;
        cfg.extraGlassOpacity = 0.0f;
        cfg.solidCoreOcclusion = true;
        return cfg;
    }

    private static RecordingVertexConsumers render() {
        RecordingVertexConsumers buffers = new RecordingVertexConsumers();
        new class_892().method_3908(new class_1511(), 0.0f, 0.0f, new class_4587(), buffers, 0xF000F0);
        return buffers;
    }

    private static List<Integer> alphas(RecordingVertexConsumers buffers, class_1921 layer) {
        return buffers.layers.get(layer).stream().map(RecordingVertexConsumers.Vertex::alpha).toList();
    }

    /**
     * The stand-in draws 8 vertices a part: outer glass, inner glass and core make 24, the base 8 more.
     */
    @Test
    void globalOpacity() {
        // At 50 percent all three parts move to the translucent layer at 128 of 255.
        configure(true, 50.0f, false);
        RecordingVertexConsumers half = render();
        assertEquals(Set.of(TRANSLUCENT), half.layers.keySet());
        assertEquals(Collections.nCopies(24, 128), alphas(half, TRANSLUCENT));

        // At 0 percent every part stays opaque on the renderer's own cutout layer; this is the
        // plain render compared below.
        configure(true, 0.0f, false);
        RecordingVertexConsumers vanilla = render();
        assertEquals(Set.of(CUTOUT), vanilla.layers.keySet());
        assertEquals(Collections.nCopies(24, 255), alphas(vanilla, CUTOUT));

        // When disabled, the 50 percent setting is ignored and the render matches the 0 percent
        // one vertex for vertex.
        configure(false, 50.0f, false);
        assertEquals(Map.of(CUTOUT, vanilla.layers.get(CUTOUT)), render().layers);

        // At 100 percent every part is fully see-through and nothing is recorded.
        configure(true, 100.0f, false);
        assertTrue(render().layers.isEmpty());
    }

    @Test
    void perPartOpacity() {
        CrystalOpacityConfig cfg = configure(true, 0.0f, true);
        // Outer glass at 100 draws nothing and inner glass at 50 draws at 128, while the core at 0
        // stays opaque on cutout.
        cfg.outerGlassOpacity = 100.0f;
        cfg.innerGlassOpacity = 50.0f;
        RecordingVertexConsumers buffers = render();

        assertEquals(Collections.nCopies(8, 128), alphas(buffers, TRANSLUCENT));
        // The x of the first vertex tells the parts apart: -0.21875 for the inner glass,
        // -0.19140625 for the core.
        assertEquals(-0.21875f, buffers.layers.get(TRANSLUCENT).get(0).x());
        assertEquals(Collections.nCopies(8, 255), alphas(buffers, CUTOUT));
        assertEquals(-0.19140625f, buffers.layers.get(CUTOUT).get(0).x());
    }

    @Test
    void accessorReturnsTheRenderersParts() throws ReflectiveOperationException {
        class_892 renderer = new class_892();
        EndCrystalEntityModelAccessor accessor = (EndCrystalEntityModelAccessor) renderer;
        // Outer and inner glass both come from field_21004, which is one model part, while base
        // and cube are separate fields.
        assertSame(field(renderer, "field_21005"), accessor.crystal_opacity$getBase());
        assertSame(field(renderer, "field_21004"), accessor.crystal_opacity$getOuterGlass());
        assertSame(field(renderer, "field_21004"), accessor.crystal_opacity$getInnerGlass());
        assertSame(field(renderer, "field_21003"), accessor.crystal_opacity$getCube());
        assertNotSame(accessor.crystal_opacity$getBase(), accessor.crystal_opacity$getCube());
    }

    private static Object field(class_892 renderer, String name) throws ReflectiveOperationException {
        java.lang.reflect.Field field = class_892.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(renderer);
    }

    @Test
    void otherModelPartsDrawAtTheirOwnAlphaAfterACrystal() {
        configure(true, 50.0f, false);
        render();
        RecordingVertexConsumers buffers = new RecordingVertexConsumers();
        // A plain model part drawn through the wrapper right after a crystal render must keep full
        // alpha and the cutout layer despite the 50 percent setting.
        new class_630(1.0f, 1.0f, 1.0f).method_22698(new class_4587(),
                new CrystalOpacityVertexConsumer(buffers, CUTOUT, TRANSLUCENT, CUTOUT), 0xF000F0, 0);
        assertEquals(Set.of(CUTOUT), buffers.layers.keySet());
        assertEquals(Collections.nCopies(8, 255), alphas(buffers, CUTOUT));
    }

    @Test
    void passesMarkedAsExtraGlassTakeExtraGlassOpacity() {
        CrystalOpacityConfig cfg = configure(true, 0.0f, true);
        cfg.extraGlassOpacity = 50.0f;
        RecordingVertexConsumers marked;
        // Acts as the other mod marking the outer extra pass on this thread; every vertex drawn
        // under the mark takes the extra glass value of 50.
        CrystalSpeedRenderMarker.mark(CrystalSpeedRenderMarker.OUTER_EXTRA);
        try {
            marked = render();
        } finally {
            // Cleared in finally, so a failing render can't leave the thread-local mark set for
            // later tests on this thread.
            CrystalSpeedRenderMarker.mark(null);
        }
        assertEquals(Set.of(TRANSLUCENT), marked.layers.keySet());
        assertEquals(Collections.nCopies(24, 128), alphas(marked, TRANSLUCENT));

        // Without the mark the same settings leave all parts opaque at 255, since the other
        // per-part values are 0.
        RecordingVertexConsumers unmarked = render();
        assertEquals(Set.of(CUTOUT), unmarked.layers.keySet());
        assertEquals(Collections.nCopies(24, 255), alphas(unmarked, CUTOUT));
    }
}
