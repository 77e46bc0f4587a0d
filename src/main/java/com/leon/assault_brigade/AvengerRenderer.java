/*
 * Draws AvengerEntity with the vanilla zombie model baked from layer f_171223_, a fixed texture
 * from this mod's namespace, and a shadow radius of 0.5. Every instance uses the same texture
 * regardless of its state.
 */
package com.leon.assault_brigade;

import net.minecraft.client.model.ZombieModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class AvengerRenderer extends MobRenderer<AvengerEntity, ZombieModel<AvengerEntity>> {

    private static final ResourceLocation TEXTURE = new ResourceLocation("assault_brigade", "textures/entity/pillager_avenger.png");

    public AvengerRenderer(EntityRendererProvider.Context ctx) {
        super(ctx, new ZombieModel<>(ctx.m_174023_(ModelLayers.f_171223_)), 0.5F);
    }

    @Override
    public ResourceLocation m_5478_(AvengerEntity entity) {
        return TEXTURE;
    }
}
