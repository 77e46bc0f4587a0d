// Stand-in for Minecraft's LivingEntity: attributes, health, effects, damage, death and knockback.
package net.minecraft.world.entity;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class LivingEntity extends Entity {
    private final AttributeSupplier supplier;
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    public final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    public float health;
    public ItemStack useItem = ItemStack.EMPTY;

    /** A type without registered attributes cannot make a living entity, as in the game; a player has the defaults. */
    protected LivingEntity(EntityType<?> type, Level level) {
        super(type, level);
        supplier = type == null ? new AttributeSupplier.Builder().m_22265_() : type.attributes;
        if (supplier == null) throw new IllegalStateException("No attributes registered for " + type);
        health = (float) m_21051_(Attributes.f_22276_).getValue();
    }

    public AttributeInstance m_21051_(Attribute attribute) {
        return attributes.computeIfAbsent(attribute, supplier::create);
    }

    public boolean m_21023_(MobEffect effect) { return effects.containsKey(effect); }
    public ItemStack m_21205_() { return m_6844_(EquipmentSlot.MAINHAND); }
    public ItemStack m_21211_() { return useItem; }
    public RandomSource m_217043_() { return f_19796_; }
    public abstract ItemStack m_6844_(EquipmentSlot slot);
    protected SoundEvent m_7975_(DamageSource source) { return null; }
    protected SoundEvent m_5592_() { return null; }
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) { }
    public void m_8107_() { }

    public final boolean m_7292_(MobEffectInstance instance) {
        // Replaces any instance of the same effect and posts no event; the game merges them and
        // Forge fires effect events.
        effects.put(instance.effect, instance);
        return true;
    }

    @Override
    public boolean m_6084_() {
        return super.m_6084_() && health > 0;
    }

    /** Posts LivingHurtEvent; cancelled, no damage is taken. */
    public boolean hurt(DamageSource source, float amount) {
        if (!m_6084_() || MinecraftForge.EVENT_BUS.post(new LivingHurtEvent(this, source))) return false;
        // The amount is applied as is, with no armor or invulnerability time, both of which the
        // game applies.
        health = Math.max(0, health - amount);
        m_5496_(m_7975_(source), 1.0F, 1.0F);
        if (health <= 0) m_6667_(source);
        return true;
    }

    /**
     * No LivingDeathEvent is posted here, unlike Forge, and only m_7472_ runs, with looting 0.
     */
    public void m_6667_(DamageSource source) {
        m_5496_(m_5592_(), 1.0F, 1.0F);
        m_7472_(source, 0, true);
    }

    /** Pushes away from the point x, z given relative to this entity, less the knockback resistance. */
    public void m_147240_(double strength, double x, double z) {
        strength *= 1 - m_21051_(Attributes.f_22278_).getValue();
        if (strength <= 0) return;
        double length = Math.sqrt(x * x + z * z);
        motion = new Vec3(-x / length * strength, motion.f_82480_, -z / length * strength);
    }

    /** Effects count down and end without a Remove event, then aiStep runs. */
    @Override
    public void tick() {
        super.tick();
        effects.values().removeIf(effect -> --effect.duration <= 0);
        m_8107_();
    }

    @Override
    public String toString() {
        return super.toString() + " health " + health + " effects " + effects.values();
    }
}
