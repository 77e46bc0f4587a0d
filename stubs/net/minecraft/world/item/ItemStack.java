// Stand-in for Minecraft's ItemStack: an item, a count and enchantment levels.
package net.minecraft.world.item;

import net.minecraft.world.item.enchantment.Enchantment;

import java.util.LinkedHashMap;
import java.util.Map;

public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);
    private final Item item;
    private final int count;
    public final Map<Enchantment, Integer> enchantments = new LinkedHashMap<>();

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public Item m_41720_() { return item; }
    public boolean m_150930_(Item item) { return this.item == item; }
    /**
     * Only a null item is empty here; Minecraft also treats air and a count of 0 or less as empty.
     */
    public boolean isEmpty() { return item == null; }

    @Override
    public String toString() {
        return isEmpty() ? "empty" : count + " " + item + (enchantments.isEmpty() ? "" : " " + enchantments);
    }
}
