/*
 * Swaps the vertex buffer that class_892.method_3908 requests when the layer is its own static
 * field_21736 and some part is translucent. In that case the buffer becomes a
 * CrystalOpacityVertexConsumer holding the provider, the original layer, and a translucent and a
 * cutout layer built for the crystal texture. Every other request goes straight to the provider.
 */
package me.elroto.crystal_opacity.mixin;

import me.elroto.crystal_opacity.config.CrystalOpacityConfig;
import me.elroto.crystal_opacity.util.CrystalOpacityLayers;
import me.elroto.crystal_opacity.util.CrystalOpacityRuntime;
import me.elroto.crystal_opacity.util.CrystalOpacityVertexConsumer;

import net.minecraft.class_1511;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_892;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(class_892.class)
public abstract class ModelCommandRendererMixin {

	@Final
	@Shadow
	private static class_1921 field_21736;

	/**
	 * Layers are compared by identity, so only the exact static instance is wrapped; the trailing
	 * parameters are method_3908's own arguments, captured by Mixin.
	 */
	@Redirect(
			method = "method_3908",
			at = @At(
					value = "INVOKE",
					target = "Lnet/minecraft/class_4597;getBuffer(Lnet/minecraft/class_1921;)Lnet/minecraft/class_4588;"
			)
	)
	private class_4588 crystal_opacity$wrapBuffer(
			class_4597 provider,
			class_1921 layer,
			class_1511 entity,
			float yaw,
			float tickDelta,
			class_4587 matrices,
			class_4597 vertexConsumers,
			int light
	) {
		if (layer != field_21736) {
			return provider.getBuffer(layer);
		}
		return crystal_opacity$wrap(provider, layer);
	}

	@Unique
	private class_4588 crystal_opacity$wrap(class_4597 provider, class_1921 layer) {
		// With every part opaque, the plain buffer is returned and no extra layers are built.
		if (!CrystalOpacityConfig.anyTranslucent()) {
			return provider.getBuffer(layer);
		}

		// Falls back to the vanilla end crystal texture path when the runtime has no texture
		// recorded.
		class_2960 texture = CrystalOpacityRuntime.crystalTexture();
		if (texture == null) {
			texture = class_2960.method_60655("minecraft", "textures/entity/end_crystal/end_crystal.png");
		}

		class_1921 translucent = CrystalOpacityLayers.translucent(texture);
		class_1921 cutout = CrystalOpacityLayers.cutoutNoCull(texture);
		// If either layer cannot be created, drawing continues with the plain buffer rather than a
		// partial wrapper.
		if (translucent == null || cutout == null) {
			return provider.getBuffer(layer);
		}

		return new CrystalOpacityVertexConsumer(provider, layer, translucent, cutout);
	}
}
