// Stand-in for Minecraft's EnchantmentHelper.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.item.EnchantedBookItem;
import net.minecraft.world.item.ItemStack;

public class EnchantmentHelper {
    /** A book's enchantments are stored for an anvil, not applied to the book. */
    public static int m_44843_(Enchantment enchantment, ItemStack stack) {
        return stack.m_41720_() instanceof EnchantedBookItem ? 0 : stack.enchantments.getOrDefault(enchantment, 0);
    }
}
