// Stand-in for Minecraft's SoundEvents: the sounds the mod plays.
package net.minecraft.sounds;

public class SoundEvents {
    public static final SoundEvent f_11847_ = new SoundEvent("minecraft:item.crossbow.shoot");
    public static final SoundEvent f_12548_ = new SoundEvent("minecraft:entity.witch.ambient");
    public static final SoundEvent f_12550_ = new SoundEvent("minecraft:entity.witch.death");
    public static final SoundEvent f_12552_ = new SoundEvent("minecraft:entity.witch.hurt");
    public static final SoundEvent f_12576_ = new SoundEvent("minecraft:entity.vindicator.ambient");
    public static final SoundEvent f_12578_ = new SoundEvent("minecraft:entity.vindicator.death");
    public static final SoundEvent f_12579_ = new SoundEvent("minecraft:entity.vindicator.hurt");
    public static final SoundEvent f_215762_ = new SoundEvent("minecraft:entity.warden.heartbeat");
}
