// Stand-in for Minecraft's ZombieModel.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.monster.Zombie;

public class ZombieModel<T extends Zombie> {
    /**
     * Ignores the root part.
     */
    public ZombieModel(ModelPart root) {
    }
}
