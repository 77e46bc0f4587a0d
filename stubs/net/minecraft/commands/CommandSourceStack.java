// Stand-in for Minecraft's CommandSourceStack: the server console, or an entity; feedback is printed with who it goes to.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

import java.util.function.Supplier;

public class CommandSourceStack {
    private final MinecraftServer server;
    private final Entity entity;

    public CommandSourceStack(MinecraftServer server, Entity entity) {
        this.server = server;
        this.entity = entity;
    }

    public MinecraftServer m_81377_() { return server; }

    public ServerPlayer m_81375_() throws CommandSyntaxException {
        if (entity instanceof ServerPlayer player) return player;
        throw new CommandSyntaxException("A player is required to run this command here");
    }

    public void m_288197_(Supplier<Component> message, boolean broadcastToOps) {
        // broadcastToOps is ignored here; the game also sends the message to operators when it is
        // true.
        m_81352_(message.get());
    }

    public void m_81352_(Component message) {
        // Prints the text as given; the game shows failure messages in red.
        System.out.println("[to " + (entity == null ? "Server" : entity.name()) + "] " + message);
    }
}
