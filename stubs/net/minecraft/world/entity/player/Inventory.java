// Stand-in for Minecraft's Inventory: 36 slots; the first is the one in hand.
package net.minecraft.world.entity.player;

import net.minecraft.world.item.ItemStack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Inventory {
    public final List<ItemStack> items = new ArrayList<>(Collections.nCopies(36, ItemStack.EMPTY));

    public boolean m_36054_(ItemStack stack) {
        // Takes the first empty slot; Minecraft first merges into like stacks.
        int slot = items.indexOf(ItemStack.EMPTY);
        if (slot < 0) return false;
        items.set(slot, stack);
        return true;
    }

    @Override
    public String toString() {
        return items.stream().filter(stack -> !stack.isEmpty()).toList().toString();
    }
}
