/*
 * A zombie that swaps melee for a ranged curse. m_8099_ removes every goal and installs
 * PriestessRangedAttackGoal, which walks toward the target until it is within 50 blocks, then
 * stops and calls m_6504_ whenever attackCooldown is zero. m_6504_ puts five timed effects on a
 * player target, sends a red message picked by the player's language, and plays a sound with
 * particles. m_8107_ counts the shared cooldown down, so how fast the goal can cast depends on
 * both. A ServerPlayer who kills it receives DISASTER_EFFECT and
 * AssaultBrigade.grantDisasterAdvancement.
 */
package com.leon.assault_brigade;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * 女祭司实体（Priestess）
 * 
 * 特殊僵尸，拥有远程攻击能力，使用特殊的"女祭司诅咒"。
 * 
 * 特性：
 * - 最大生命值：26
 * - 追踪范围：10000
 * - 移动速度：0.25
 * - 攻击伤害：0
 * - 有远程魔法攻击，对玩家施加多种药水效果
 * - 被玩家击杀后给予该玩家灾厄效果
 * - 不生成默认装备
 */
public class PriestessEntity extends Zombie implements RangedAttackMob {

    /**
     * Number of m_8107_ calls left before the next cast; 0 means ready. It starts at 0, so the
     * first cast can happen as soon as a target is in range. The inner goal reads it and sets it
     * back to 40.
     */
    private int attackCooldown = 0;
    private static final int ATTACK_COOLDOWN_TICKS = 40; // 攻击冷却40刻

    private static final String MESSAGE_ZH = "女祭司的咒语，正在回响......";
    private static final String MESSAGE_EN = "The priestess's curse is echoing...";

    public PriestessEntity(EntityType<? extends Zombie> type, Level world) {
        super(type, world);
    }

    @Override
    protected void m_8099_() {
        // Both predicates accept every goal, so anything registered before this point is dropped
        // and only the goals below run.
        this.f_21345_.m_262460_(goal -> true);
        this.f_21346_.m_262460_(goal -> true);

        this.f_21345_.m_25352_(0, new FloatGoal(this));
        // Speed 1.0 and a 50-block radius are what the goal uses; casts are paced by
        // attackCooldown.
        this.f_21345_.m_25352_(1, new PriestessRangedAttackGoal(this, 1.0, 200, 50.0F)); // 替换近战为远程
        this.f_21345_.m_25352_(5, new WaterAvoidingRandomStrollGoal(this, 1.0));
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(7, new RandomLookAroundGoal(this));

        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        // The false argument means players are picked as targets without needing line of sight.
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, false));
    }

    /**
     * Starts from Zombie's attribute builder and overrides four values; a later entry for the same
     * attribute replaces the earlier one.
     */
    public static AttributeSupplier.Builder m_34328_() {
        return Zombie.m_34328_()
                .m_22268_(Attributes.f_22279_, 0.25)
                .m_22268_(Attributes.f_22276_, 26.0)
                .m_22268_(Attributes.f_22277_, 10000.0)
                .m_22268_(Attributes.f_22281_, 0.0);
    }

    public void m_6504_(LivingEntity target, float distanceFactor) {
        // Nothing below runs when f_46443_ is set, and the cooldown countdown in m_8107_ checks
        // the same flag.
        if (this.m_9236_().f_46443_)
            return;

        // Only players get effects and the message; any other target still gets the sound and
        // particles.
        if (target instanceof Player player) {
            // The first effect lasts 36000 ticks (30 minutes at 20 ticks per second); the other
            // four last 60–300 ticks (3–15 s). All use amplifier 0.
            player.m_7292_(new MobEffectInstance(MobEffects.f_19594_, 36000, 0));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 100, 0));
            player.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 60, 0));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 110, 0));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19599_, 300, 0));

            // Defaults to "en_us" when the player is not a ServerPlayer. Only the exact string
            // "zh_cn" selects the Chinese text, so "zh_tw" gets English.
            String lang = "en_us";
            if (player instanceof ServerPlayer sp) {
                lang = sp.getLanguage();
            }

            String msg = "zh_cn".equals(lang) ? MESSAGE_ZH : MESSAGE_EN;
            player.m_5661_(Component.m_237113_(msg).m_130940_(ChatFormatting.RED), true);
        }

        this.m_5496_(SoundEvents.f_12548_, 1.0F, 1.0F);

        // Particles are sent only through a ServerLevel: 30 spread widely around the priestess,
        // and 30 in a tighter spread at the target, both with speed 0.
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(ParticleTypes.f_175822_,
                    this.m_20185_(), this.m_20188_(), this.m_20189_(),
                    30, 0.5, 1.0, 0.5, 0.0);

            serverLevel.m_8767_(ParticleTypes.f_175822_,
                    target.m_20185_(), target.m_20188_(), target.m_20189_(),
                    30, 0.3, 0.5, 0.3, 0.0);
        }
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        // Never goes below 0. After a cast sets 40, 40 further calls bring it back to 0, about 2 s
        // if called once per tick.
        if (!this.m_9236_().f_46443_ && attackCooldown > 0) {
            attackCooldown--;
        }
    }

    @Override
    public void m_6667_(DamageSource source) {
        // Superclass death handling runs first. Only a ServerPlayer returned by m_7639_ gets the
        // 48000-tick effect (40 minutes) and the advancement; other killers get nothing.
        super.m_6667_(source);

        Entity killer = source.m_7639_();
        if (killer instanceof ServerPlayer player) {
            player.m_7292_(new MobEffectInstance(AssaultBrigade.DISASTER_EFFECT.get(), 48000, 0));
            AssaultBrigade.grantDisasterAdvancement(player);
        }
    }

    /**
     * The empty body replaces the superclass's random, difficulty-based setup, so no equipment is
     * added here.
     */
    @Override
    protected void m_213945_(RandomSource random, DifficultyInstance difficulty) {
    }

    @Override
    public boolean m_21531_() {
        return false;
    }

    @Override
    protected SoundEvent m_7515_() {
        return SoundEvents.f_12548_;
    }

    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        return SoundEvents.f_12552_;
    }

    @Override
    protected SoundEvent m_5592_() {
        return SoundEvents.f_12550_;
    }

    @Override
    public boolean m_5884_() {
        return false;
    }

    /**
     * Moves toward the target and casts at it; it shares attackCooldown with the entity.
     */
    private static class PriestessRangedAttackGoal extends Goal {
        private final PriestessEntity mob;
        private final double speedModifier;
        private final float attackRadius;

        public PriestessRangedAttackGoal(PriestessEntity mob, double speedModifier, int attackInterval,
                float attackRadius) {
            this.mob = mob;
            this.speedModifier = speedModifier;
            this.attackRadius = attackRadius;
        }

        @Override
        public boolean m_8036_() {
            LivingEntity target = mob.m_5448_();
            return target != null && target.m_6084_();
        }

        @Override
        public boolean m_8045_() {
            // Keeps running after the target is gone until the current path finishes (m_26571_
            // true).
            return this.m_8036_() || !this.mob.m_21573_().m_26571_();
        }

        @Override
        public void m_8041_() {
            // Stops navigation so the mob does not keep walking a stale path.
            this.mob.m_21573_().m_26573_();
        }

        @Override
        public boolean m_183429_() {
            return true;
        }

        @Override
        public void m_8037_() {
            LivingEntity target = this.mob.m_5448_();
            if (target == null)
                return;

            // Squared distances avoid a square root: radius 50 gives 2500. A target 60 blocks away
            // (3600) makes the priestess path toward it; at 40 blocks (1600) it halts and may
            // cast.
            double distanceToTarget = this.mob.m_20275_(target.m_20185_(), target.m_20186_(), target.m_20189_());

            if (distanceToTarget > attackRadius * attackRadius) {
                this.mob.m_21573_().m_5624_(target, this.speedModifier);
            } else {
                this.mob.m_21573_().m_26573_();

                // Casts only when the cooldown has reached 0, passing 0.0 as the distance factor,
                // then restarts the 40-count wait.
                if (mob.attackCooldown <= 0) {
                    this.mob.m_6504_(target, 0.0f);
                    mob.attackCooldown = ATTACK_COOLDOWN_TICKS;
                }
            }
        }
    }
}
