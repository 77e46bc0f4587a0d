// Stand-in for Minecraft's Zombie: a mob that catches fire in the daylight while it is sun sensitive.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.Level;

public class Zombie extends Mob {
    public Zombie(EntityType<? extends Zombie> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder m_34328_() {
        // Empty here; Minecraft's builder comes filled with the zombie's attributes.
        return new AttributeSupplier.Builder();
    }

    /**
     * Does nothing here.
     */
    public void m_34336_(boolean canBreakDoors) { }

    protected boolean m_5884_() {
        return true;
    }

    @Override
    public void m_8107_() {
        if (m_5884_()) m_7311_(160);
        super.m_8107_();
    }
}
