// Stand-in for Minecraft's Mob: goals, navigation, a target, equipment and its drop chances.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import java.util.EnumMap;
import java.util.Map;

public class Mob extends LivingEntity {
    public final GoalSelector f_21345_ = new GoalSelector();
    public final GoalSelector f_21346_ = new GoalSelector();
    private final PathNavigation navigation = new PathNavigation(this);
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private final Map<EquipmentSlot, Float> dropChances = new EnumMap<>(EquipmentSlot.class);
    private LivingEntity target;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        m_8099_();
    }

    protected void m_8099_() { }
    protected void m_213945_(RandomSource random, DifficultyInstance difficulty) { }
    protected SoundEvent m_7515_() { return null; }
    public boolean m_21531_() { return false; }
    public PathNavigation m_21573_() { return navigation; }
    public LivingEntity m_5448_() { return target; }
    public void m_6710_(LivingEntity target) { this.target = target; }
    public void m_21409_(EquipmentSlot slot, float chance) { dropChances.put(slot, chance); }
    public void m_8061_(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }

    @Override
    public ItemStack m_6844_(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.EMPTY);
    }

    public Object m_6518_(ServerLevel level, DifficultyInstance difficulty, MobSpawnType reason, Object spawnData, Object tag) {
        // Only equipment is filled here; the game also rolls a follow-range bonus and
        // left-handedness.
        m_213945_(f_19796_, difficulty);
        return spawnData;
    }

    public boolean m_7327_(Entity target) {
        return target instanceof LivingEntity living
                && living.hurt(new DamageSource(this), (float) m_21051_(Attributes.f_22281_).getValue());
    }

    /** Drops each equipped item whose drop chance beats a random draw. */
    @Override
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
        equipment.forEach((slot, stack) -> {
            // looting and recentlyHit are ignored here; the game adds looting to the chance and
            // needs a player hit unless the chance exceeds 1.
            if (!stack.isEmpty() && dropChances.getOrDefault(slot, 0.085F) > f_19796_.nextFloat()) m_19983_(stack);
        });
    }

    @Override
    public void m_8107_() {
        f_21346_.tick();
        f_21345_.tick();
        navigation.tick();
    }

    @Override
    public String toString() {
        return super.toString() + " target " + (target == null ? "-" : target.name()) + " items " + equipment;
    }
}
