// Stand-in for Minecraft's EntityType: makes entities; the game's types the mod spawns are plain mobs.
package net.minecraft.world.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.monster.Phantom;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class EntityType<T extends Entity> {
    public static final EntityType<Mob> f_20513_ = vanilla("pillager", Mob::new);
    public static final EntityType<Mob> f_20493_ = vanilla("vindicator", Mob::new);
    public static final EntityType<Mob> f_20518_ = vanilla("ravager", Mob::new);
    public static final EntityType<Mob> f_20459_ = vanilla("illusioner", Mob::new);
    public static final EntityType<Mob> f_20568_ = vanilla("evoker", Mob::new);
    public static final EntityType<Phantom> f_20509_ = vanilla("phantom", Phantom::new);

    private final EntityFactory<T> factory;
    /** Set for a mod's type by EntityAttributeCreationEvent; a living entity cannot be made without it. */
    public AttributeSupplier attributes;

    private EntityType(EntityFactory<T> factory) {
        this.factory = factory;
    }

    private static <T extends Mob> EntityType<T> vanilla(String id, EntityFactory<T> factory) {
        EntityType<T> type = new EntityType<>(factory);
        // Every game type here gets only default attribute values, where the game registers each
        // mob's own health, damage and speed.
        type.attributes = new AttributeSupplier.Builder().m_22265_();
        return ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation(id), type);
    }

    public T m_20615_(Level level) {
        return factory.create(this, level);
    }

    @Override
    public String toString() {
        return String.valueOf(ForgeRegistries.ENTITY_TYPES.getKey(this));
    }

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;

        private Builder(EntityFactory<T> factory) {
            this.factory = factory;
        }

        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory);
        }

        /**
         * Size and tracking range are ignored here; the game keeps both on the built type.
         */
        public Builder<T> m_20699_(float width, float height) { return this; }
        public Builder<T> m_20702_(int range) { return this; }

        public EntityType<T> m_20712_(String id) {
            return new EntityType<>(factory);
        }
    }
}
