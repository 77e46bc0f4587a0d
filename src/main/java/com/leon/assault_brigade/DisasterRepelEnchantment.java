/*
 * Only passes rarity RARE, the WEAPON category and the main-hand slot to the superclass
 * constructor, so anything a level does is left to the code that reads that level.
 */
package com.leon.assault_brigade;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

/**
 * A melee weapon enchantment for the main hand. It has no effect of its own: onLivingHurt reads its
 * level and knocks the player's target back.
 */
public class DisasterRepelEnchantment extends Enchantment {
    public DisasterRepelEnchantment() {
        super(Enchantment.Rarity.RARE, EnchantmentCategory.WEAPON, new EquipmentSlot[]{EquipmentSlot.MAINHAND});
    }
}
