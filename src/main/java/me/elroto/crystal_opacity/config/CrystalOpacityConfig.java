/*
 * Holds the persisted crystal opacity settings and turns them into alpha values for rendering.
 * HANDLER owns the single live instance, which is loaded from and saved to crystal_opacity.json in
 * the config directory. The static alpha getters read that instance on every call, so changes show
 * up on the next read without a reload. Opacity is stored as a percentage where 0 leaves the
 * crystal unchanged and 100 makes it invisible, and toAlpha turns that into a 0 to 1 alpha.
 * createScreen builds a YACL screen whose options write into the same instance and whose save
 * action writes it back to disk.
 */
package me.elroto.crystal_opacity.config;

import dev.isxander.yacl3.api.ConfigCategory;
import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.api.OptionDescription;
import dev.isxander.yacl3.api.OptionGroup;
import dev.isxander.yacl3.api.YetAnotherConfigLib;
import dev.isxander.yacl3.api.controller.BooleanControllerBuilder;
import dev.isxander.yacl3.api.controller.FloatSliderControllerBuilder;
import dev.isxander.yacl3.config.v2.api.ConfigClassHandler;
import dev.isxander.yacl3.config.v2.api.SerialEntry;
import dev.isxander.yacl3.config.v2.api.serializer.GsonConfigSerializerBuilder;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_437;

public final class CrystalOpacityConfig {

    public static final ConfigClassHandler<CrystalOpacityConfig> HANDLER =
            ConfigClassHandler.createBuilder(CrystalOpacityConfig.class)
                    .id(class_2960.method_60655("crystal_opacity", "config"))
                    .serializer(cfg -> GsonConfigSerializerBuilder.create(cfg)
                            .setPath(FabricLoader.getInstance().getConfigDir().resolve("crystal_opacity.json"))
                            .build())
                    .build();

    /**
     * Master switch: when false, every alpha getter returns 1.0 and anyTranslucent returns false,
     * whatever the opacity values are.
     */
    @SerialEntry
    public boolean enabled = true;

    /**
     * Global opacity as a percentage from 0 to 100, used for every part unless usePerPartOpacity
     * is true.
     */
    @SerialEntry
    public float opacity = 0.0f;

    /**
     * When true, each part reads its own percentage below instead of opacity.
     */
    @SerialEntry
    public boolean usePerPartOpacity = false;

    /**
     * Per-part percentages on the same scale as opacity; they are ignored while usePerPartOpacity
     * is false.
     */
    @SerialEntry
    public float coreOpacity = 0.0f;

    @SerialEntry
    public float innerGlassOpacity = 0.0f;

    @SerialEntry
    public float outerGlassOpacity = 0.0f;

    @SerialEntry
    public float extraGlassOpacity = 0.0f;

    @SerialEntry
    public boolean solidCoreOcclusion = true;

    /**
     * Returns the stored flag directly; unlike the alpha getters, it does not check enabled.
     */
    public static boolean solidCoreOcclusion() {
        return HANDLER.instance().solidCoreOcclusion;
    }

    /**
     * Returns fully opaque 1.0 while disabled, so a stored opacity of 100 has no effect until
     * enabled is true.
     */
    public static float alphaGlobal() {
        CrystalOpacityConfig c = HANDLER.instance();
        if (!c.enabled) return 1.0f;
        return toAlpha(c.opacity);
    }

    /**
     * Order of checks: disabled gives 1.0, per-part off falls back to the global value, and
     * otherwise coreOpacity is converted. The other three part getters follow the same order.
     */
    public static float alphaCore() {
        CrystalOpacityConfig c = HANDLER.instance();
        if (!c.enabled) return 1.0f;
        if (!c.usePerPartOpacity) return alphaGlobal();
        return toAlpha(c.coreOpacity);
    }

    public static float alphaInnerGlass() {
        CrystalOpacityConfig c = HANDLER.instance();
        if (!c.enabled) return 1.0f;
        if (!c.usePerPartOpacity) return alphaGlobal();
        return toAlpha(c.innerGlassOpacity);
    }

    public static float alphaOuterGlass() {
        CrystalOpacityConfig c = HANDLER.instance();
        if (!c.enabled) return 1.0f;
        if (!c.usePerPartOpacity) return alphaGlobal();
        return toAlpha(c.outerGlassOpacity);
    }

    public static float alphaExtraGlass() {
        CrystalOpacityConfig c = HANDLER.instance();
        if (!c.enabled) return 1.0f;
        if (!c.usePerPartOpacity) return alphaGlobal();
        return toAlpha(c.extraGlassOpacity);
    }

    /**
     * Decides whether the render buffer gets wrapped at all. The 0.999 threshold treats 1.0 as
     * opaque, and because the sliders step by 1, the smallest nonzero setting of 1 gives alpha
     * 0.99 and counts as translucent.
     */
    public static boolean anyTranslucent() {
        CrystalOpacityConfig c = HANDLER.instance();
        if (!c.enabled) return false;
        return alphaCore() < 0.999f
                || alphaInnerGlass() < 0.999f
                || alphaOuterGlass() < 0.999f
                || alphaExtraGlass() < 0.999f;
    }

    /**
     * Clamps the percentage to 0..100 and inverts it. For example, 25 gives 1 - 0.25 = 0.75, 150
     * is clamped to 100 and gives 0, and -5 is clamped to 0 and gives 1. Out-of-range values can
     * come from a hand-edited JSON file, since the sliders are bounded.
     */
    private static float toAlpha(float opacityPercent) {
        float p = opacityPercent;
        if (p < 0f) p = 0f;
        if (p > 100f) p = 100f;
        return 1.0f - (p / 100.0f);
    }

    /**
     * Each binding's getter and setter act on the live HANDLER instance captured as cfg, and its
     * first argument is the reset default, which matches the field initializers. The per-part
     * group stays visible even when usePerPartOpacity is off; its values are then stored but
     * ignored by the alpha getters.
     */
    public static class_437 createScreen(class_437 parent) {
        CrystalOpacityConfig cfg = HANDLER.instance();

        // HANDLER::save is the save action, writing the bound instance back to
        // crystal_opacity.json.
        return YetAnotherConfigLib.createBuilder()
                .title(class_2561.method_43470("Crystal Opacity"))
                .category(ConfigCategory.createBuilder()
                        .name(class_2561.method_43470("Settings"))

                        .group(OptionGroup.createBuilder()
                                .name(class_2561.method_43470("General"))
                                .option(Option.<Boolean>createBuilder()
                                        .name(class_2561.method_43470("Enabled"))
                                        .binding(true, () -> cfg.enabled, v -> cfg.enabled = v)
                                        .controller(BooleanControllerBuilder::create)
                                        .build()
                                )
                                .option(Option.<Float>createBuilder()
                                        .name(class_2561.method_43470("Opacity"))
                                        .description(OptionDescription.of(class_2561.method_43470("0 is vanilla. 100 is invisible.")))
                                        .binding(0.0f, () -> cfg.opacity, v -> cfg.opacity = v)
                                        .controller(opt -> FloatSliderControllerBuilder.create(opt)
                                                .range(0.0f, 100.0f)
                                                .step(1.0f))
                                        .build()
                                )
                                .option(Option.<Boolean>createBuilder()
                                        .name(class_2561.method_43470("Use Per-Part Opacity"))
                                        .binding(false, () -> cfg.usePerPartOpacity, v -> cfg.usePerPartOpacity = v)
                                        .controller(BooleanControllerBuilder::create)
                                        .build()
                                )
                                .build()
                        )

                        .group(OptionGroup.createBuilder()
                                .name(class_2561.method_43470("Per-Part Opacity"))
                                .option(Option.<Float>createBuilder()
                                        .name(class_2561.method_43470("Core Opacity"))
                                        .binding(0.0f, () -> cfg.coreOpacity, v -> cfg.coreOpacity = v)
                                        .controller(opt -> FloatSliderControllerBuilder.create(opt)
                                                .range(0.0f, 100.0f)
                                                .step(1.0f))
                                        .build()
                                )
                                .option(Option.<Float>createBuilder()
                                        .name(class_2561.method_43470("Inner Glass Opacity"))
                                        .binding(0.0f, () -> cfg.innerGlassOpacity, v -> cfg.innerGlassOpacity = v)
                                        .controller(opt -> FloatSliderControllerBuilder.create(opt)
                                                .range(0.0f, 100.0f)
                                                .step(1.0f))
                                        .build()
                                )
                                .option(Option.<Float>createBuilder()
                                        .name(class_2561.method_43470("Outer Glass Opacity"))
                                        .binding(0.0f, () -> cfg.outerGlassOpacity, v -> cfg.outerGlassOpacity = v)
                                        .controller(opt -> FloatSliderControllerBuilder.create(opt)
                                                .range(0.0f, 100.0f)
                                                .step(1.0f))
                                        .build()
                                )
                                .option(Option.<Float>createBuilder()
                                        .name(class_2561.method_43470("Extra Glass Opacity"))
                                        .description(OptionDescription.of(class_2561.method_43470("For extra glass passes from other mods.")))
                                        .binding(0.0f, () -> cfg.extraGlassOpacity, v -> cfg.extraGlassOpacity = v)
                                        .controller(opt -> FloatSliderControllerBuilder.create(opt)
                                                .range(0.0f, 100.0f)
                                                .step(1.0f))
                                        .build()
                                )
                                .build()
                        )

                        .build()
                )
                .save(HANDLER::save)
                .build()
                .generateScreen(parent);
    }
}
