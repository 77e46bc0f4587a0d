/*
 * A zombie that fights with arrows. The constructor puts item f_42717_ in the main hand. m_8099_
 * replaces all AI with the library's RangedAttackGoal, which calls m_6504_ to fire an arrow
 * carrying damage 4 and a 2000-tick effect. Each m_8107_ call also clears fire from a Phantom it
 * is riding.
 */
package com.leon.assault_brigade;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RangedAttackGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Phantom;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

/**
 * 女武神实体（Valkyrie）
 * 
 * 拥有远程攻击能力的僵尸，发射附带药水效果的箭矢。
 * 
 * 特性：
 * - 远程攻击：箭矢基础伤害4，附带2000刻的药水效果
 * - 坐骑为幻翼时会清除其着火状态
 */
public class ValkyrieEntity extends Zombie implements RangedAttackMob {

    public ValkyrieEntity(EntityType<? extends Zombie> type, Level world) {
        super(type, world);
        // 设置主手武器
        this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42717_));
    }

    @Override
    protected void m_8099_() {
        // Every existing goal passes the predicate, so only the goals added below stay.
        this.f_21345_.m_262460_(goal -> true);
        this.f_21346_.m_262460_(goal -> true);

        this.f_21345_.m_25352_(0, new FloatGoal(this));
        // 远程攻击：攻击间隔6刻，射程15格
        this.f_21345_.m_25352_(1, new RangedAttackGoal(this, 1.0D, 6, 15.0F));
        this.f_21345_.m_25352_(5, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(7, new RandomLookAroundGoal(this));

        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        // The true argument means a player must be visible to be chosen as a target.
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    public void m_6504_(LivingEntity target, float distanceFactor) {
        // The arrow is created with this valkyrie as its owner.
        Arrow arrow = new Arrow(this.m_9236_(), this);
        double dx = target.m_20185_() - this.m_20185_();
        double dy = target.m_20188_() - this.m_20188_();
        double dz = target.m_20189_() - this.m_20189_();
        // Adds 0.2 of the horizontal distance to the vertical aim so the arrow arcs. A target 10
        // blocks away on level ground gets dy 0 + 2. The last two arguments are 2.5 and 3.0.
        arrow.m_6686_(dx, dy + Math.sqrt(dx * dx + dz * dz) * 0.2F, dz, 2.5F, 3.0F);
        arrow.m_36781_(4.0D);
        arrow.m_36870_(new MobEffectInstance(MobEffects.f_19594_, 2000, 0));
        // Assuming the random float lies in 0..1, the pitch runs from 1/1.2 ≈ 0.83 up to 1/0.8 =
        // 1.25.
        this.m_5496_(SoundEvents.f_11847_, 1.0F, 1.0F / (this.m_217043_().m_188501_() * 0.4F + 0.8F));
        // Added to the level last, so the arrow is fully set up before it exists in the world.
        this.m_9236_().m_7967_(arrow);
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        // 坐骑为幻翼时清除其着火状态
        Entity vehicle = this.m_20202_();
        // Runs on every call while mounted, so a Phantom that catches fire is cleared again each
        // time; other vehicles are left alone.
        if (vehicle instanceof Phantom phantom) {
            phantom.m_20095_();
            phantom.m_7311_(0);
        }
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
}
