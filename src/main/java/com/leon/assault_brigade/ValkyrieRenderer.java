package com.leon.assault_brigade;

import net.minecraft.client.model.ZombieModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

/**
 * Draws the valkyrie on the client with a zombie model baked from the standard zombie layer and a
 * 0.5 shadow radius.
 */
public class ValkyrieRenderer extends MobRenderer<ValkyrieEntity, ZombieModel<ValkyrieEntity>> {

    /**
     * Resolved under the assault_brigade namespace.
     */
    private static final ResourceLocation TEXTURE = new ResourceLocation("assault_brigade",
            "textures/entity/pi_vo.png");

    public ValkyrieRenderer(EntityRendererProvider.Context context) {
        // 使用标准 ZombieModel
        super(context, new ZombieModel<>(context.m_174023_(ModelLayers.f_171223_)), 0.5F);
    }

    @Override
    public ResourceLocation m_5478_(ValkyrieEntity entity) {
        // Returns one fixed texture for every valkyrie, whatever its state.
        return TEXTURE;
    }
}
