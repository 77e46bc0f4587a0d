// Stand-in for Minecraft's server entry point: loads the mod as Forge does, starts a world and reads console lines.
package net.minecraft.server;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Comparator;
import java.util.List;

/**
 * Unlike the game's server Main, whose main only starts a dedicated server, this class builds a
 * fresh world per instance and runs console lines for tests; its line commands have no counterpart
 * in the game.
 */
public class Main {
    public final MinecraftServer server;

    /** Loads the mod once per run, then starts a new world with no one in it. */
    public Main() throws Exception {
        FMLJavaModLoadingContext.load();
        Minecraft.m_91087_().f_91074_ = null;
        server = new MinecraftServer();
    }

    public static void main(String[] args) throws Exception {
        Main main = new Main();
        System.out.println("Ready: join, tick, effect, hold, attack, drink, list, fog, /<command>, as <player> /<command>");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) main.run(line);
    }

    public void run(String line) {
        String[] words = line.trim().split(" +");
        try {
            switch (words[0]) {
                case "join" -> join(words[1], words.length > 2 ? words[2] : "en_us", words.length > 3 && words[3].equals("creative"));
                case "tick" -> {
                    // Each tick steps the overworld and then the client on one thread, in that
                    // order; the game runs client and server separately.
                    for (int i = Integer.parseInt(words[1]); i > 0; i--) {
                        server.overworld.tick();
                        Minecraft.m_91087_().tick();
                    }
                }
                case "effect" -> player(words[1]).m_7292_(new MobEffectInstance(find(ForgeRegistries.MOB_EFFECTS, words[2]), Integer.parseInt(words[3]), 0));
                case "hold" -> {
                    ItemStack stack = new ItemStack(find(ForgeRegistries.ITEMS, words[2]));
                    if (words.length > 3) stack.enchantments.put(find(ForgeRegistries.ENCHANTMENTS, words[3]), 1);
                    player(words[1]).m_150109_().items.set(0, stack);
                }
                case "attack" -> attack(player(words[1]), find(ForgeRegistries.ENTITY_TYPES, words[2]));
                case "drink" -> drink(player(words[1]));
                case "list" -> list();
                case "fog" -> fog();
                case "as" -> command(line.substring(line.indexOf('/') + 1), player(words[1]).m_20203_());
                default -> {
                    if (!line.startsWith("/")) throw new IllegalArgumentException("Unknown line");
                    command(line.substring(1), new CommandSourceStack(server, null));
                }
            }
        } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
            System.out.println("Cannot run '" + line + "': " + e.getMessage());
        }
    }

    private void command(String command, CommandSourceStack source) {
        try {
            System.out.println("result " + server.commands.execute(command, source));
        } catch (CommandSyntaxException e) {
            source.m_81352_(Component.m_237113_(e.getMessage()));
        }
    }

    private ServerPlayer player(String name) {
        ServerPlayer player = server.getPlayer(name);
        if (player == null) throw new IllegalArgumentException("No player " + name);
        return player;
    }

    private static <T> T find(IForgeRegistry<T> registry, String id) {
        T value = registry.getValue(new ResourceLocation(id));
        if (value == null) throw new IllegalArgumentException("Unknown id " + id);
        return value;
    }

    /** Joins at (0, ground, 0) facing +z; the first to join is also the client's local player. */
    private void join(String name, String language, boolean creative) {
        if (server.getPlayer(name) != null) throw new IllegalArgumentException(name + " is already here");
        ServerPlayer player = new ServerPlayer(server, name, language, creative);
        player.m_7678_(0, server.overworld.m_6924_(Heightmap.Types.MOTION_BLOCKING, 0, 0), 0, 0, 0);
        server.overworld.m_7967_(player);
        if (Minecraft.m_91087_().f_91074_ == null) Minecraft.m_91087_().f_91074_ = new LocalPlayer(player);
        System.out.println(name + " joined");
    }

    /** Hits the nearest living entity of the type with the held item: 7 for a golden axe, else 1. */
    private void attack(ServerPlayer player, EntityType<?> type) {
        LivingEntity target = server.overworld.entities.stream().filter(e -> e.type == type && e.m_6084_()).map(LivingEntity.class::cast)
                .min(Comparator.comparingDouble(e -> e.m_20275_(player.m_20185_(), player.m_20186_(), player.m_20189_())))
                .orElseThrow(() -> new IllegalArgumentException("No living " + type));
        // Damage is a flat 7 or 1 here, with none of the attributes, attack cooldown or
        // enchantment bonuses the game applies.
        target.hurt(new DamageSource(player), player.m_21205_().m_150930_(Items.f_42433_) ? 7 : 1);
        System.out.println(player.name() + " hits " + target);
    }

    /** Milk removes every effect, each removal posting MobEffectEvent.Remove while the milk is in use. */
    private void drink(ServerPlayer player) {
        player.useItem = new ItemStack(Items.f_42455_);
        for (MobEffect effect : List.copyOf(player.effects.keySet())) {
            // Every effect is tried here; in Forge, milk cures only effects that list it among
            // their curative items.
            if (!MinecraftForge.EVENT_BUS.post(new MobEffectEvent.Remove(player, effect))) player.effects.remove(effect);
        }
        player.useItem = ItemStack.EMPTY;
    }

    @SuppressWarnings("unchecked")
    private void list() {
        for (Entity entity : server.overworld.entities) {
            EntityRenderer<Entity> renderer = (EntityRenderer<Entity>) Minecraft.m_91087_().renderers.get(entity.type);
            if (renderer == null) {
                System.out.println(entity);
                continue;
            }
            ResourceLocation texture = renderer.m_5478_(entity);
            boolean found = Main.class.getClassLoader().getResource("assets/" + texture.namespace() + "/" + texture.path()) != null;
            System.out.println(entity + " texture " + texture + (found ? "" : " (missing)"));
        }
    }

    /** Posts a frame's fog events; RenderFog's planes apply only when it is cancelled. */
    private void fog() {
        ViewportEvent.ComputeFogColor color = new ViewportEvent.ComputeFogColor(0.7F, 0.8F, 1.0F);
        MinecraftForge.EVENT_BUS.post(color);
        float near = 160.0F, far = 192.0F;
        ViewportEvent.RenderFog planes = new ViewportEvent.RenderFog(near, far);
        if (MinecraftForge.EVENT_BUS.post(planes)) {
            near = planes.getNearPlaneDistance();
            far = planes.getFarPlaneDistance();
        }
        System.out.println("fog colour " + color.getRed() + ", " + color.getGreen() + ", " + color.getBlue() + " planes " + near + " to " + far);
    }
}
