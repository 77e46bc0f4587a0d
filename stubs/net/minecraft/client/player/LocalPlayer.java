// Stand-in for Minecraft's LocalPlayer: the client's copy of a player, whose sounds are printed.
package net.minecraft.client.player;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    private final Player player;

    public LocalPlayer(Player player) {
        super(player.m_9236_(), player.name(), player.creative);
        this.player = player;
    }

    public void copyEffects() {
        effects.clear();
        effects.putAll(player.effects);
    }

    /**
     * Prints each sound after the superclass call; the game's client player plays it locally
     * instead.
     */
    @Override
    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        super.m_5496_(sound, volume, pitch);
        System.out.println("[sound to " + name() + "] " + sound + " volume " + volume + " pitch " + pitch);
    }
}
