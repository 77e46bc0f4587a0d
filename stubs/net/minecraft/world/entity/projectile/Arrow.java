// Stand-in for Minecraft's Arrow: it does not fly; it keeps its motion, damage and effects for 100 ticks.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import java.util.ArrayList;
import java.util.List;

public class Arrow extends Entity {
    public double baseDamage = 2;
    public final List<MobEffectInstance> effects = new ArrayList<>();
    private int age;

    public Arrow(Level level, LivingEntity shooter) {
        super(null, level);
        position = new Vec3(shooter.m_20185_(), shooter.m_20188_() - 0.1, shooter.m_20189_());
    }

    public void m_6686_(double x, double y, double z, float velocity, float inaccuracy) {
        Vec3 aim = new Vec3(x, y, z);
        // Inaccuracy is ignored; Minecraft adds random spread to the aim.
        motion = aim.scale(velocity / aim.length());
    }

    public void m_36781_(double damage) { baseDamage = damage; }
    public void m_36870_(MobEffectInstance effect) { effects.add(effect); }

    @Override
    public void tick() {
        // The arrow never moves or hits here; Minecraft's flies and deals damage on impact.
        if (++age >= 100) removed = true;
    }

    @Override
    public String toString() {
        return super.toString() + " damage " + baseDamage + " effects " + effects;
    }
}
