// Stand-in for Minecraft's PlayerAdvancements: the criteria a player has, and the advancements completed.
package net.minecraft.server;

import net.minecraft.advancements.Advancement;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class PlayerAdvancements {
    private final ServerPlayer player;
    private final Map<ResourceLocation, Set<String>> done = new LinkedHashMap<>();
    public final Set<ResourceLocation> completed = new HashSet<>();

    public PlayerAdvancements(ServerPlayer player) {
        this.player = player;
    }

    public boolean m_135988_(Advancement advancement, String criterion) {
        Set<String> criteria = done.computeIfAbsent(advancement.id, id -> new HashSet<>());
        if (!advancement.criteria.contains(criterion) || !criteria.add(criterion)) return false;
        if (criteria.containsAll(advancement.criteria)) {
            completed.add(advancement.id);
            // Only prints to standard output here; the game also grants the advancement's rewards
            // and may announce it in chat.
            System.out.println(player.name() + " has completed [" + advancement.id + "]");
        }
        return true;
    }

    @Override
    public String toString() {
        return completed.toString();
    }
}
