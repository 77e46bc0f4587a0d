// Stand-in for Minecraft's Phantom: a plain mob that catches fire in the daylight.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class Phantom extends Mob {
    public Phantom(EntityType<? extends Phantom> type, Level level) {
        super(type, level);
    }

    @Override
    public void m_8107_() {
        // Burns every tick here; Minecraft checks for sunlight first.
        m_7311_(160);
        super.m_8107_();
    }
}
