// Stand-in for Minecraft's Player: a name, an inventory, and no damage in creative mode.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public abstract class Player extends LivingEntity {
    private final String name;
    public final boolean creative;
    private final Inventory inventory = new Inventory();

    protected Player(Level level, String name, boolean creative) {
        super(null, level);
        this.name = name;
        this.creative = creative;
        uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public Component m_7755_() { return Component.m_237113_(name); }
    public Inventory m_150109_() { return inventory; }
    public ItemEntity m_36176_(ItemStack stack, boolean includeThrowerName) { return m_19983_(stack); }

    public void m_5661_(Component message, boolean actionBar) {
        System.out.println("[to " + name + "] " + message);
    }

    @Override
    public ItemStack m_6844_(EquipmentSlot slot) {
        // Armour and off-hand slots are always empty here, unlike Minecraft.
        return slot == EquipmentSlot.MAINHAND ? inventory.items.get(0) : ItemStack.EMPTY;
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        // Creative mode stops all damage here; Minecraft still lets damage that bypasses
        // invulnerability, such as the void, through.
        return !creative && super.hurt(source, amount);
    }

    @Override
    public void m_6667_(DamageSource source) {
        super.m_6667_(source);
        System.out.println(name + " died");
    }

    @Override
    public String name() {
        return name;
    }

    @Override
    public String toString() {
        return super.toString() + " inventory " + inventory;
    }
}
