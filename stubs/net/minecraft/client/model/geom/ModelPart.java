// Stand-in for Minecraft's ModelPart: the baked layer, with nothing to draw.
package net.minecraft.client.model.geom;

public record ModelPart(ModelLayerLocation layer) {
}
