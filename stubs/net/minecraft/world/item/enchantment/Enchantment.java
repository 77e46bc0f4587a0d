// Stand-in for Minecraft's Enchantment, named by its registry id.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class Enchantment {
    /**
     * Drops all three arguments that Minecraft's enchantment keeps.
     */
    protected Enchantment(Rarity rarity, EnchantmentCategory category, EquipmentSlot[] slots) {
    }

    @Override
    public String toString() {
        return String.valueOf(ForgeRegistries.ENCHANTMENTS.getKey(this));
    }

    public enum Rarity { RARE }
}
