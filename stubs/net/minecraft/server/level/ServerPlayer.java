// Stand-in for Minecraft's ServerPlayer: a player with a client language and advancements.
package net.minecraft.server.level;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final MinecraftServer f_8924_;
    private final String language;
    private final PlayerAdvancements advancements = new PlayerAdvancements(this);

    public ServerPlayer(MinecraftServer server, String name, String language, boolean creative) {
        super(server.overworld, name, creative);
        this.f_8924_ = server;
        this.language = language;
    }

    public String getLanguage() { return language; }
    public PlayerAdvancements m_8960_() { return advancements; }

    /**
     * Appends the advancement progress, which the game's own entity text does not include.
     */
    @Override
    public String toString() {
        return super.toString() + " advancements " + advancements;
    }
}
