// Stand-in for Minecraft's ParticleTypes: the particle the mod sends.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final SimpleParticleType f_175822_ = new SimpleParticleType("minecraft:dripping_dripstone_lava");
}
