/*
 * Defines a zombie-based mob with raised stats and its own goal list. It always carries the same
 * item in both hands and restores that item on every AI step when either hand changes. A
 * successful melee hit adds a strong knockback on top of the normal damage. On death it drops an
 * extra stack of one or two items. Its sounds are swapped for other vanilla sounds.
 */
package com.leon.assault_brigade;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.BreakDoorGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LeapAtTargetGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class AvengerEntity extends Zombie {

    public AvengerEntity(EntityType<? extends Zombie> type, Level world) {
        super(type, world);
        this.m_34336_(true);
        this.m_274367_(2.0F); // 无视台阶
    }

    /**
     * Starts from the Zombie attribute set and overrides five entries, including 80 for f_22276_
     * and 10 for f_22281_. Values set later in the chain replace the zombie defaults for the same
     * attribute.
     */
    public static AttributeSupplier.Builder m_34328_() {
        return Zombie.m_34328_()
                .m_22268_(Attributes.f_22279_, 0.35D)
                .m_22268_(Attributes.f_22276_, 80.0D)
                .m_22268_(Attributes.f_22281_, 10.0D)
                .m_22268_(Attributes.f_22277_, 1000.0D)
                .m_22268_(Attributes.f_22278_, 1.0D);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new LeapAtTargetGoal(this, 0.4F));
        // The predicate ignores difficulty and always returns true, so door breaking is allowed on
        // every difficulty.
        this.f_21345_.m_25352_(2, new BreakDoorGoal(this, (difficulty) -> {
            return true;
        }));
        this.f_21345_.m_25352_(3, new MeleeAttackGoal(this, 1.0D, false));
        this.f_21345_.m_25352_(5, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(7, new RandomLookAroundGoal(this));
        // Targeting prefers whoever last hurt it, then falls back to the nearest player.
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal(this, Player.class, false));
    }

    @Override
    protected void m_213945_(RandomSource random, DifficultyInstance difficulty) {
        // Both hands get the same item, and the loop then passes 0.0F to m_21409_ for every slot,
        // hands and armour alike.
        this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42433_));
        this.m_8061_(EquipmentSlot.OFFHAND, new ItemStack(Items.f_42433_));
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            this.m_21409_(slot, 0.0F);
        }
    }

    @Override
    public boolean m_21531_() {
        return false;
    }

    @Override
    public void m_8107_() {
        // Each step after the parent logic checks each hand separately and puts back a fresh stack
        // only when that hand holds some other item, including an empty hand.
        super.m_8107_();
        if (this.m_6844_(EquipmentSlot.MAINHAND).m_41720_() != Items.f_42433_) {
            this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42433_));
        }
        if (this.m_6844_(EquipmentSlot.OFFHAND).m_41720_() != Items.f_42433_) {
            this.m_8061_(EquipmentSlot.OFFHAND, new ItemStack(Items.f_42433_));
        }
    }

    // --- 命中后将目标大力击退 ---
    @Override
    public boolean m_7327_(Entity target) {
        // Knockback is only applied when the parent attack succeeded, and the result is passed
        // through unchanged.
        if (!super.m_7327_(target)) {
            return false;
        } else {
            if (target instanceof LivingEntity livingTarget) {

                // These offsets point from the target toward the attacker and give m_147240_ its
                // direction, with strength 2.5.
                double dx = this.m_20185_() - livingTarget.m_20185_();
                double dz = this.m_20189_() - livingTarget.m_20189_();

                livingTarget.m_147240_(2.50D, dx, dz);
            }
            return true;
        }
    }

    // --- 战利品 ---
    @Override
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
        super.m_7472_(source, looting, recentlyHit);

        // 额外掉落，数量 1~2
        this.m_19983_(new ItemStack(Items.f_42417_, 1 + this.f_19796_.m_188503_(2)));
    }

    @Override
    protected SoundEvent m_7515_() { return SoundEvents.f_12576_; }
    @Override
    protected SoundEvent m_7975_(DamageSource source) { return SoundEvents.f_12579_; }
    @Override
    protected SoundEvent m_5592_() { return SoundEvents.f_12578_; }
    @Override
    public boolean m_5884_() { return false; }
}
