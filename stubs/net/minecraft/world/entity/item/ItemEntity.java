// Stand-in for Minecraft's ItemEntity: an item lying in the world; nothing picks it up.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ItemEntity extends Entity {
    public final ItemStack item;

    public ItemEntity(Level level, Vec3 position, ItemStack item) {
        // Its type is null here, not Minecraft's item entity type.
        super(null, level);
        this.position = position;
        this.item = item;
    }

    @Override
    public String toString() {
        return super.toString() + " item " + item;
    }
}
