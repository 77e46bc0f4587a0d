/*
 * Drives the mod end to end through the console-line harness. Each test builds a fresh Main, feeds
 * it join, tick, effect, hold, attack and slash-command lines through run, and then checks the
 * world's entities, the players' effects and advancements, and the printed text. Output is caught
 * by swapping System.out for the length of each run call, so chat lines, command results and
 * sounds can be matched as strings. Tick counts are exact, so each schedule is checked one tick
 * before the tick it fires and then on that tick.
 */
package com.leon.assault_brigade;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.Main;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Set;

import static org.junit.jupiter.api.Assertions.*;

/** Each test starts a new world; player names differ because the mod keeps its schedules per player. */
class AssaultBrigadeTest {
    /**
     * Entity names of the mod's three mobs, as all() matches them; the attack line takes the same
     * ids.
     */
    private static final String AVENGER = "assault_brigade:avenger", VALKYRIE = "assault_brigade:valkyrie", PRIESTESS = "assault_brigade:priestess";
    private Main console;

    @BeforeEach
    void start() throws Exception {
        // The constructor also clears the client's local player, so the first player to join in a
        // test becomes it, which the fog test relies on.
        console = new Main();
    }

    /**
     * Main.run prints a bad line's error instead of throwing, so such failures land in the
     * returned text; System.out is put back in finally even if a line throws something else.
     */
    private String run(String... lines) {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true, StandardCharsets.UTF_8));
        try {
            for (String line : lines) console.run(line);
        } finally {
            System.setOut(out);
        }
        return buffer.toString(StandardCharsets.UTF_8);
    }

    @SuppressWarnings("unchecked")
    private <T extends Entity> List<T> all(String type) {
        // Matches on name(), so mobs go by id while dropped items and arrows go by "ItemEntity"
        // and "Arrow". The cast is unchecked: a wrong T fails only when an element is used. The
        // list keeps the world's order, so get(0) is the earliest spawned.
        return (List<T>) console.server.overworld.entities.stream().filter(e -> e.name().equals(type)).toList();
    }

    /** Every mob but the phantoms that valkyries ride. */
    private List<Mob> mobs() {
        // The world's order is kept, and the ring test compares it with the order of the brigade
        // command's counts.
        return console.server.overworld.entities.stream().filter(e -> e instanceof Mob && !e.name().equals("minecraft:phantom")).map(Mob.class::cast).toList();
    }

    private ServerPlayer player(String name) {
        return console.server.getPlayer(name);
    }

    /**
     * Only m_20185_ and m_20189_ count, so m_20186_ is left out; the ring test checks it
     * separately.
     */
    private static double distance(Entity a, Entity b) {
        return Math.hypot(a.m_20185_() - b.m_20185_(), a.m_20189_() - b.m_20189_());
    }

    /**
     * True only when the whole output is one red line to the given receiver, starting "[Pillager]
     * ", printable ASCII around the name, then "result 1"; the ASCII-only class is what tells
     * English from Chinese.
     */
    private static boolean english(String out, String to, String name) {
        return out.matches("\\[to " + to + "] §c\\[Pillager] [ -~]*" + name + "[ -~]*\nresult 1\n");
    }

    private static ResourceLocation id(String path) {
        return new ResourceLocation(AssaultBrigade.MODID, path);
    }

    @Test
    void loadingRegistersEverythingWithItsAttributes() {
        assertNotNull(ForgeRegistries.MOB_EFFECTS.getValue(id("disaster")));
        assertNotNull(ForgeRegistries.ENCHANTMENTS.getValue(id("disaster_repel")));
        // Radius 5, then eight counts in the order the ring test lists the mob types; only the
        // last three are 1, hence result 3.
        assertTrue(run("join Ann", "/assault brigade Ann 5 0 0 0 0 0 1 1 1").contains("result 3"));
        assertEquals(80, this.<LivingEntity>all(AVENGER).get(0).health);
        assertEquals(15, this.<LivingEntity>all(VALKYRIE).get(0).health);
        assertEquals(26, this.<LivingEntity>all(PRIESTESS).get(0).health);
    }

    @Test
    void brigadeSpawnsARingAroundThePlayer() {
        // One of each type at radius 10 gives result 8; the valkyrie's phantom is not counted.
        assertTrue(run("join Bob", "/assault brigade Bob 10 1 1 1 1 1 1 1 1").contains("result 8"));
        ServerPlayer bob = player("Bob");
        List<Mob> mobs = mobs();
        assertEquals(List.of("minecraft:pillager", "minecraft:vindicator", "minecraft:ravager", "minecraft:illusioner", "minecraft:evoker", AVENGER, VALKYRIE, PRIESTESS),
                mobs.stream().map(Entity::name).toList());
        for (Mob mob : mobs) {
            assertEquals(10, distance(mob, bob), 1e-9);
            assertEquals(-60, mob.m_20186_());
            assertSame(bob, mob.m_5448_());
        }
        // Index 6 is the valkyrie, whose m_20202_ must be the phantom that mobs() leaves out.
        assertEquals("minecraft:phantom", mobs.get(6).m_20202_().name());
        // With no radius or counts the command falls back to its own defaults and reports 31.
        assertTrue(run("/assault brigade Bob").contains("result 31"));
        // Before this call there are 1 player, 8 mobs and 1 phantom, making 10; the default call
        // adds its 31 counted mobs and 3 entities it does not count, as the phantom was not
        // counted above.
        assertEquals(10 + 31 + 3, console.server.overworld.entities.size());
    }

    @Test
    void brigadeRefusesAnUnknownPlayerAZeroRadiusAndAPartialList() {
        // Each call must fail: the unknown name when the player is looked up at run time, 0 below
        // the radius minimum of 1, and stopping after two counts leaves the dispatcher on a node
        // with no command.
        String out = run("join Cy", "/assault brigade Nobody", "/assault brigade Cy 0", "/assault brigade Cy 10 1 2");
        assertTrue(out.contains("[to Server] No player was found"));
        assertTrue(out.contains("[to Server] Integer must not be less than 1, found 0"));
        assertTrue(out.contains("[to Server] Unknown or incomplete command"));
        // Only the joined player remains, so no failed call spawned anything.
        assertEquals(1, console.server.overworld.entities.size());
    }

    @Test
    void deterThreatensInThePlayersLanguage() {
        // The first player uses the default en_us; only zh_cn is expected to give Chinese, while
        // zh_tw still gets English.
        run("join Dee", "join Eve zh_cn", "join Fay zh_tw");
        assertTrue(english(run("/assault deter Dee"), "Server", "Dee"));
        String chinese = run("/assault deter Eve");
        assertTrue(chinese.contains("Eve") && chinese.chars().anyMatch(c -> Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN));
        assertTrue(english(run("/assault deter Fay"), "Server", "Fay"));
        // Run as the player with no argument, the threat goes to that player and names them.
        assertTrue(english(run("as Dee /assault deter"), "Dee", "Dee"));
        // From the console with no argument, m_81375_ refuses a source that is not a player.
        assertTrue(run("/assault deter").contains("[to Server] A player is required"));
    }

    @Test
    void achievementAwardsTheAdvancementOrSaysItIsMissing() {
        assertTrue(run("join Gus", "/assault achievement Gus").contains("成功授予玩家 Gus"));
        assertTrue(player("Gus").m_8960_().completed.contains(id("challenge/enemy_of_ten_thousand")));
        Thread thread = Thread.currentThread();
        ClassLoader loader = thread.getContextClassLoader();
        // An empty loader with no parent finds no resources, and the command then reports the
        // advancement missing; the old loader is restored in finally so later tests load normally.
        thread.setContextClassLoader(new URLClassLoader(new URL[0], null));
        try {
            assertTrue(run("/assault achievement Gus").contains("[to Server] §c未找到成就"));
        } finally {
            thread.setContextClassLoader(loader);
        }
    }

    @Test
    void badOmenBringsOnePriestessBehindThePlayerPerStretch() {
        run("join Hal", "effect Hal minecraft:bad_omen 20000", "tick 17999");
        assertEquals(0, all(PRIESTESS).size());
        run("tick 1");
        Mob priestess = this.<Mob>all(PRIESTESS).get(0);
        // The player joined at 0, 0 facing +z, so this spot is 12 behind them.
        assertEquals("(0.00, -60.00, -12.00)", priestess.m_20182_().toString());
        assertSame(player("Hal"), priestess.m_5448_());
        // Up to tick 19999, just short of the effect's end, no second priestess comes.
        run("tick 1999");
        assertEquals(1, all(PRIESTESS).size());
    }

    @Test
    void badOmenScheduleStartsAgainAfterAGap() {
        // The 100-tick effect runs out inside the 200 ticks, so the priestess still needs the full
        // 18000 ticks counted from the second effect.
        run("join Ivy", "effect Ivy minecraft:bad_omen 100", "tick 200", "effect Ivy minecraft:bad_omen 20000", "tick 17999");
        assertEquals(0, all(PRIESTESS).size());
        run("tick 1");
        assertEquals(1, all(PRIESTESS).size());
    }

    @Test
    void priestessCursesItsTargetEveryFortyTicks() {
        // One priestess each for a zh_cn player and an en_us player, so a single tick checks the
        // curse in both languages.
        String out = run("join Jo zh_cn", "/assault brigade Jo 10 0 0 0 0 0 0 0 1", "join Kim", "/assault brigade Kim 10 0 0 0 0 0 0 0 1", "tick 1");
        ServerPlayer jo = player("Jo");
        for (var effect : List.of(MobEffects.f_19594_, MobEffects.f_19613_, MobEffects.f_216964_, MobEffects.f_19604_, MobEffects.f_19599_)) {
            assertTrue(jo.m_21023_(effect));
        }
        assertTrue(out.contains("[to Jo] §c女祭司的咒语，正在回响......"));
        assertTrue(out.contains("[to Kim] §cThe priestess's curse is echoing..."));
        assertTrue(out.contains("particles minecraft:dripping_dripstone_lava"));
        // Nothing on ticks 2 to 40, then a message on tick 41: the curse repeats every 40 ticks.
        assertFalse(run("tick 39").contains("[to Jo]"));
        assertTrue(run("tick 1").contains("[to Jo]"));
    }

    @Test
    void onlyAPlayerWhoKillsThePriestessGetsTheDisaster() {
        run("join Lu", "/assault brigade Lu 10 0 0 0 0 0 0 0 1", "/assault brigade Lu 10 0 0 0 0 0 0 0 1");
        // 26 is the priestess's full health, so this kills it with no player behind the damage.
        this.<LivingEntity>all(PRIESTESS).get(0).hurt(new DamageSource(null), 26);
        ServerPlayer lu = player("Lu");
        assertTrue(lu.effects.isEmpty() && lu.m_8960_().completed.isEmpty());
        // Main.attack deals 7 with a golden axe and skips dead targets, so all four hits land on
        // the living priestess: 4 × 7 = 28 covers its 26 health.
        run("hold Lu minecraft:golden_axe", "attack Lu " + PRIESTESS, "attack Lu " + PRIESTESS, "attack Lu " + PRIESTESS, "attack Lu " + PRIESTESS);
        assertEquals(48000, lu.effects.get(AssaultBrigade.DISASTER_EFFECT.get()).duration);
        assertEquals(Set.of(id("challenge/disaster")), lu.m_8960_().completed);
    }

    @Test
    void disasterSendsThreatsAvengersAndWaves() {
        // Output from every run is collected so the threats can be counted at the end.
        StringBuilder out = new StringBuilder(run("join Max en_us creative", "effect Max assault_brigade:disaster 48000"));
        // One avenger per 6000 ticks for the first four stretches, each 25 away; get(avengers - 1)
        // is the newest.
        for (int avengers = 1; avengers <= 4; avengers++) {
            out.append(run("tick 6000"));
            List<Entity> spawned = all(AVENGER);
            assertEquals(avengers, spawned.size());
            assertEquals(25, distance(spawned.get(avengers - 1), player("Max")), 1e-9);
        }
        out.append(run("tick 6000"));
        // At 30000 ticks a wave of 61 mobs stands on a circle of radius 38.
        assertEquals(61, mobs().stream().filter(mob -> Math.abs(distance(mob, player("Max")) - 38) < 1e-9).count());
        // Each later stretch adds a wave 18 larger, 79 and then 97, on top of the 4 avengers and
        // the first wave.
        for (int total : new int[] { 4 + 61 + 79, 4 + 61 + 79 + 97 }) {
            out.append(run("tick 6000"));
            assertEquals(total, mobs().size());
        }
        // A threat every 1200 ticks over 42000 ticks makes 35; the -1 limit keeps trailing empty
        // parts, so parts minus one counts every occurrence.
        assertEquals(42000 / 1200, out.toString().split("\\[to Max] §c\\[Pillager]", -1).length - 1);
    }

    @Test
    void disasterEndRewardsOnceAndItsScheduleStartsAgain() {
        run("join Ned", "join Oz", "effect Ned assault_brigade:disaster 100", "effect Oz assault_brigade:disaster 100");
        // Every slot of the second player's inventory is filled, so that player's reward cannot go
        // into it.
        player("Oz").m_150109_().items.replaceAll(slot -> new ItemStack(Items.f_42417_));
        run("tick 101");
        ServerPlayer ned = player("Ned");
        assertEquals(Set.of(id("challenge/enemy_of_ten_thousand")), ned.m_8960_().completed);
        assertEquals("1 minecraft:enchanted_book {assault_brigade:disaster_repel=1}", ned.m_150109_().items.get(0).toString());
        // The second player's book is dropped instead; both players joined at the same point, so
        // matching the first one's position shows it lands where the player stands.
        ItemEntity dropped = this.<ItemEntity>all("ItemEntity").get(0);
        assertEquals(ned.m_20182_().toString(), dropped.m_20182_().toString());
        assertEquals("1 minecraft:enchanted_book {assault_brigade:disaster_repel=1}", dropped.item.toString());
        // A new disaster starts the avenger count again: none after 5999 ticks, one at 6000.
        run("effect Ned assault_brigade:disaster 48000", "tick 5999");
        assertEquals(0, all(AVENGER).size());
        run("tick 1");
        assertEquals(1, all(AVENGER).size());
    }

    @Test
    void milkTakesEveryEffectButTheDisaster() {
        // Main.drink removes an effect only when its MobEffectEvent.Remove is not cancelled, so
        // the disaster staying while weakness goes shows its removal is cancelled.
        run("join Pia", "effect Pia assault_brigade:disaster 48000", "effect Pia minecraft:weakness 500", "drink Pia");
        assertEquals(Set.of(AssaultBrigade.DISASTER_EFFECT.get()), player("Pia").effects.keySet());
    }

    @Test
    void disasterRepelKnocksTheTargetAwayByThree() {
        run("join Quin", "/assault brigade Quin 10 1 0 0 0 0 0 0 0", "hold Quin minecraft:golden_axe", "attack Quin minecraft:pillager");
        Mob pillager = this.<Mob>all("minecraft:pillager").get(0);
        assertEquals("(0.00, 0.00, 0.00)", pillager.motion.toString());
        // At level 1 the same hit sets a motion of 3; the replace turns a printed "-0.00" into
        // "0.00".
        run("hold Quin minecraft:golden_axe assault_brigade:disaster_repel", "attack Quin minecraft:pillager");
        assertEquals("(3.00, 0.00, 0.00)", pillager.motion.toString().replace("-0.00", "0.00"));
    }

    @Test
    void avengerKeepsItsAxesHitsHardAndDropsOnlyGold() {
        run("join Rex", "/assault brigade Rex 2 0 0 0 0 0 1 0 0");
        Mob avenger = this.<Mob>all(AVENGER).get(0);
        // One tick after its hands are changed, both must hold Items.f_42433_ again, the item
        // Main.attack counts as a golden axe.
        avenger.m_8061_(EquipmentSlot.MAINHAND, ItemStack.EMPTY);
        avenger.m_8061_(EquipmentSlot.OFFHAND, new ItemStack(Items.f_42717_));
        run("tick 1");
        assertTrue(avenger.m_6844_(EquipmentSlot.MAINHAND).m_150930_(Items.f_42433_) && avenger.m_6844_(EquipmentSlot.OFFHAND).m_150930_(Items.f_42433_));
        assertEquals(0, avenger.fire);
        ServerPlayer rex = player("Rex");
        // From 20 health the avenger's blow took 10 and left the player with a motion of -2.5 in
        // its first component.
        assertEquals(10, rex.health);
        assertEquals("(-2.50, 0.00, 0.00)", rex.motion.toString().replace("-0.00", "0.00"));
        // The enchanted hit that moved the pillager by 3 leaves the avenger's motion at zero.
        run("hold Rex minecraft:golden_axe assault_brigade:disaster_repel", "attack Rex " + AVENGER);
        assertEquals("(0.00, 0.00, 0.00)", avenger.motion.toString());
        // 80 is its full health; the kill must drop one item entity holding 1 or 2 gold ingots.
        avenger.hurt(new DamageSource(null), 80);
        List<ItemEntity> drops = all("ItemEntity");
        assertEquals(1, drops.size());
        assertTrue(drops.get(0).item.toString().matches("[12] minecraft:gold_ingot"));
    }

    @Test
    void valkyrieShootsBadOmenArrowsFromItsPhantom() {
        run("join Sam", "/assault brigade Sam 10 0 0 0 0 0 0 1 0", "tick 12");
        Mob valkyrie = this.<Mob>all(VALKYRIE).get(0);
        Mob phantom = this.<Mob>all("minecraft:phantom").get(0);
        assertTrue(valkyrie.m_21205_().m_150930_(Items.f_42717_));
        List<Arrow> arrows = all("Arrow");
        assertEquals(2, arrows.size());
        for (Arrow arrow : arrows) {
            assertEquals(4, arrow.baseDamage);
            assertEquals("[minecraft:bad_omen 2000]", arrow.effects.toString());
            // A negative first component and almost no third means each arrow flies along the
            // first axis toward the player, who stands at 0 on both.
            assertTrue(arrow.motion.f_82479_ < 0 && Math.abs(arrow.motion.f_82481_) < 1e-9);
        }
        run("tick 1");
        assertEquals(3, all("Arrow").size());
        // Neither burns while the valkyrie lives; once it is dead, the phantom catches fire on the
        // next tick.
        assertEquals(0, phantom.fire + valkyrie.fire);
        valkyrie.hurt(new DamageSource(null), 15);
        run("tick 1");
        assertTrue(phantom.fire > 0);
    }

    @Test
    void priestessHasNoEquipmentNoMeleeAndDoesNotBurn() {
        run("join Tia", "/assault brigade Tia 1 0 0 0 0 0 0 0 1", "tick 30");
        Mob priestess = this.<Mob>all(PRIESTESS).get(0);
        for (EquipmentSlot slot : EquipmentSlot.values()) assertTrue(priestess.m_6844_(slot).isEmpty());
        assertEquals(0, priestess.fire);
        // Standing 1 away for 30 ticks, the priestess never hurts the player, whose health stays
        // at 20.
        assertEquals(20, player("Tia").health);
    }

    @Test
    void listShowsEachModMobsTexture() {
        String out = run("join Uma", "/assault brigade Uma 10 0 0 0 0 0 1 1 1", "list");
        for (String texture : List.of("pillager_avenger", "pi_vo", "js_w")) {
            // Main.list appends " (missing)" when a texture file is not on the classpath, so
            // requiring the newline right after ".png" also proves each file exists.
            assertTrue(out.contains(" texture assault_brigade:textures/entity/" + texture + ".png\n"));
        }
    }

    @Test
    void disasterFogAndHeartbeatFollowTheLocalPlayer() {
        // Main.tick copies effects to the client player only during a tick, hence the tick before
        // each fog check.
        assertTrue(run("join Vic", "tick 1", "fog").contains("fog colour 0.7, 0.8, 1.0 planes 160.0 to 192.0"));
        run("effect Vic assault_brigade:disaster 60", "tick 1");
        // With the disaster copied over, the colour is darkened and RenderFog is cancelled with
        // planes 0 to 80.
        assertTrue(run("fog").contains("fog colour 0.13, 0.1, 0.1 planes 0.0 to 80.0"));
        // Counted from the tick the effect was given, there is no heartbeat in the first 39 ticks
        // and one on the 40th.
        assertFalse(run("tick 38").contains("heartbeat"));
        assertTrue(run("tick 1").contains("[sound to Vic] minecraft:entity.warden.heartbeat volume 0.5"));
        // After 70 ticks the 60-tick effect is over and the planes are back to the defaults.
        assertTrue(run("tick 30", "fog").contains("planes 160.0 to 192.0"));
        // A new effect restarts the heartbeat count: 39 silent ticks, then one.
        assertFalse(run("effect Vic assault_brigade:disaster 100", "tick 39").contains("heartbeat"));
        assertTrue(run("tick 1").contains("heartbeat"));
    }
}
