// Stand-in for Minecraft's Entity: position, motion, facing, fire, a vehicle and the last sound it played.
package net.minecraft.world.entity;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import java.util.Objects;
import java.util.UUID;

public abstract class Entity {
    public final EntityType<?> type;
    private final Level level;
    protected final RandomSource f_19796_ = new RandomSource();
    protected UUID uuid = UUID.randomUUID();
    public Vec3 position = Vec3.ZERO;
    public Vec3 motion = Vec3.ZERO;
    private float yRot;
    public int fire;
    private Entity vehicle;
    public SoundEvent lastSound;
    public boolean removed;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public Level m_9236_() { return level; }
    public UUID m_20148_() { return uuid; }
    public final Vec3 m_20182_() { return position; }
    public final double m_20185_() { return position.f_82479_; }
    public final double m_20186_() { return position.f_82480_; }
    public final double m_20189_() { return position.f_82481_; }
    /**
     * A fixed 1.62 above the feet for every type, where the game uses each entity's own eye
     * height.
     */
    public double m_20188_() { return position.f_82480_ + 1.62; }
    public Entity m_20202_() { return vehicle; }
    public boolean m_6084_() { return !removed; }
    public void m_7311_(int ticks) { fire = ticks; }
    public void m_20095_() { fire = 0; }
    /**
     * Ignored here; the game sets how high the entity can step up.
     */
    public void m_274367_(float height) { }
    public void m_5496_(SoundEvent sound, float volume, float pitch) { if (sound != null) lastSound = sound; }

    /** Facing +z at yRot 0. */
    public Vec3 m_20154_() {
        return new Vec3(-Math.sin(Math.toRadians(yRot)), 0, Math.cos(Math.toRadians(yRot)));
    }

    public BlockPos m_20183_() {
        return new BlockPos((int) Math.floor(m_20185_()), (int) Math.floor(m_20186_()), (int) Math.floor(m_20189_()));
    }

    public CommandSourceStack m_20203_() {
        return new CommandSourceStack(((ServerLevel) level).server, this);
    }

    public double m_20275_(double x, double y, double z) {
        double dx = m_20185_() - x, dy = m_20186_() - y, dz = m_20189_() - z;
        return dx * dx + dy * dy + dz * dz;
    }

    /**
     * xRot is dropped here, so m_20154_ stays level, where the game keeps the pitch.
     */
    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        position = new Vec3(x, y, z);
        this.yRot = yRot;
    }

    /**
     * Always succeeds here, ignoring force; the game can refuse, for instance when the vehicle
     * takes no more passengers.
     */
    public boolean m_7998_(Entity vehicle, boolean force) {
        this.vehicle = vehicle;
        position = vehicle.position;
        return true;
    }

    public ItemEntity m_19983_(ItemStack stack) {
        ItemEntity item = new ItemEntity(level, position, stack);
        level.m_7967_(item);
        return item;
    }

    /** Fire counts down; a rider keeps to its vehicle, anything else moves by its motion, which then stops. */
    public void tick() {
        if (fire > 0) fire--;
        position = vehicle != null ? vehicle.position : position.add(motion);
        motion = Vec3.ZERO;
    }

    public String name() {
        return type != null ? type.toString() : getClass().getSimpleName();
    }

    @Override
    public String toString() {
        return name() + " at " + position + " motion " + motion + " fire " + fire
                + " vehicle " + (vehicle == null ? "-" : vehicle.name()) + " sound " + Objects.toString(lastSound, "-");
    }
}
