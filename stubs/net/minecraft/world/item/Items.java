// Stand-in for Minecraft's Items: the game's items that the mod names, under their ids.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Items {
    public static final Item f_42417_ = register("gold_ingot", new Item());
    public static final Item f_42433_ = register("golden_axe", new Item());
    public static final Item f_42455_ = register("milk_bucket", new Item());
    public static final Item f_42717_ = register("crossbow", new Item());
    public static final Item ENCHANTED_BOOK = register("enchanted_book", new EnchantedBookItem());

    private static Item register(String id, Item item) {
        return ForgeRegistries.ITEMS.register(new ResourceLocation(id), item);
    }
}
