// Stand-in for Minecraft's ServerLevel: ticks its entities, wrapping each player's tick in PlayerTickEvent.
package net.minecraft.server.level;

import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

import java.util.List;

public class ServerLevel extends Level {
    public final MinecraftServer server;

    public ServerLevel(MinecraftServer server) {
        this.server = server;
    }

    public int m_8767_(SimpleParticleType type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        System.out.printf("particles %s x%d at (%.2f, %.2f, %.2f)%n", type, count, x, y, z);
        // Returns the requested count here, where the game returns how many players the particles
        // were sent to.
        return count;
    }

    /** Entities spawned during a tick start ticking on the next; those that died leave at its end. */
    public void tick() {
        for (Entity entity : List.copyOf(entities)) {
            if (!entity.m_6084_()) continue;
            if (entity instanceof Player player) MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
            entity.tick();
            if (entity instanceof Player player) MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
        }
        entities.removeIf(entity -> !entity.m_6084_());
    }
}
