// Stand-in for Minecraft's MinecraftServer: one overworld, its players, advancements and commands.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;

public class MinecraftServer {
    public final ServerLevel overworld = new ServerLevel(this);
    public final CommandDispatcher<CommandSourceStack> commands = new CommandDispatcher<>();
    private final ServerAdvancementManager advancements = new ServerAdvancementManager();

    public MinecraftServer() {
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(commands));
    }

    public ServerAdvancementManager m_129889_() {
        return advancements;
    }

    /** The living player of that name, or null. */
    public ServerPlayer getPlayer(String name) {
        // Names match with exact case and dead players are skipped here, where the game's player
        // list lookup ignores case.
        return overworld.entities.stream().filter(e -> e instanceof ServerPlayer p && p.m_6084_() && p.name().equals(name))
                .map(ServerPlayer.class::cast).findFirst().orElse(null);
    }
}
