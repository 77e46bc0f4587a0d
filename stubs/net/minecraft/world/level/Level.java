// Stand-in for Minecraft's Level: one superflat world whose ground is at y = -60 in every column.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.levelgen.Heightmap;

import java.util.ArrayList;
import java.util.List;

public class Level {
    public final boolean f_46443_ = false;
    public final List<Entity> entities = new ArrayList<>();

    public int m_6924_(Heightmap.Types type, int x, int z) {
        return -60;
    }

    public DifficultyInstance m_6436_(BlockPos pos) {
        return new DifficultyInstance();
    }

    public boolean m_7967_(Entity entity) {
        // Always true, even for an entity already added; Minecraft refuses duplicates.
        return entities.add(entity);
    }
}
