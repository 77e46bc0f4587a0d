/*
 * Runs a server-side, per-player disaster cycle on top of Forge events and registers the entities,
 * effect and enchantment it uses. On each server tick at the END phase, onPlayerTick reads the
 * player's state from the shared playerStates map. While the f_19594_ effect lasts it counts down
 * to one priestess spawn. While the disaster effect lasts it counts down to repeated threat calls,
 * four avenger spawns and three assault waves, and it rewards the player once the effect ends.
 * onEffectRemove and onLivingHurt hook removal of the disaster effect and melee hits made with the
 * enchantment.
 */
package com.leon.assault_brigade;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.advancements.Advancement;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.EnchantedBookItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.EnchantmentInstance;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * The string here must stay equal to MODID, which the registers, resource locations and event
 * subscribers below use.
 */
@Mod("assault_brigade")
public class AssaultBrigade {

    public static final String MODID = "assault_brigade";

    /**
     * Deferred registers hold the entries until the constructor attaches them to the mod bus;
     * calling get() on the RegistryObjects below works only after that registration has run.
     */
    private static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, MODID);
    private static final DeferredRegister<MobEffect> EFFECTS = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, MODID);
    private static final DeferredRegister<Enchantment> ENCHANTMENTS = DeferredRegister.create(ForgeRegistries.ENCHANTMENTS, MODID);

    /**
     * All three entity types use the same builder chain and arguments, and differ only in factory
     * and name.
     */
    public static final RegistryObject<EntityType<AvengerEntity>> AVENGER = ENTITIES.register("avenger",
            () -> EntityType.Builder.m_20704_(AvengerEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.6f, 1.95f)
                    .m_20702_(8)
                    .m_20712_("avenger")
    );

    public static final RegistryObject<EntityType<ValkyrieEntity>> VALKYRIE = ENTITIES.register("valkyrie",
            () -> EntityType.Builder.m_20704_(ValkyrieEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.6f, 1.95f)
                    .m_20702_(8)
                    .m_20712_("valkyrie")
    );

    public static final RegistryObject<EntityType<PriestessEntity>> PRIESTESS = ENTITIES.register("priestess",
            () -> EntityType.Builder.m_20704_(PriestessEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.6f, 1.95f)
                    .m_20702_(8)
                    .m_20712_("priestess")
    );

    public static final RegistryObject<MobEffect> DISASTER_EFFECT = EFFECTS.register("disaster", DisasterEffect::new);

    public static final RegistryObject<Enchantment> DISASTER_REPEL = ENCHANTMENTS.register("disaster_repel",
            DisasterRepelEnchantment::new);

    /**
     * Both advancements are looked up by these ids at grant time, so a missing advancement file
     * only makes the grant do nothing.
     */
    private static final ResourceLocation ADVANCEMENT_DISASTER = new ResourceLocation(MODID, "challenge/disaster");
    private static final ResourceLocation ADVANCEMENT_ENEMY_OF_TEN_THOUSAND = new ResourceLocation(MODID, "challenge/enemy_of_ten_thousand");

    /**
     * Keyed by player UUID and shared by all players. Entries are created on a player's first
     * server tick and are kept when effects end, so timers persist as long as an entry exists.
     */
    private static final Map<UUID, PlayerDisasterState> playerStates = new HashMap<>();

    /**
     * Counted in ticks, because onPlayerTick decrements once per server tick per player (1200
     * ticks is one minute at 20 ticks per second).
     */
    private static final int THREAT_INTERVAL = 1200;

    /**
     * Each timer counts down from the start of its phase and fires once when it reaches zero,
     * guarded by its matching flag.
     */
    private static class PlayerDisasterState {
        boolean badOmenSpawned = false;
        int badOmenTimer = 18000;

        boolean disasterActive = false;
        int threatTimer = THREAT_INTERVAL;

        boolean retaliator1Spawned = false;
        boolean retaliator2Spawned = false;
        boolean retaliator3Spawned = false;
        boolean retaliator4Spawned = false;

        int retaliator1Timer = 6000;
        int retaliator2Timer = 12000;
        int retaliator3Timer = 18000;
        int retaliator4Timer = 24000;

        boolean wave1Executed = false;
        boolean wave2Executed = false;
        boolean wave3Executed = false;

        int wave1Timer = 30000;
        int wave2Timer = 36000;
        int wave3Timer = 42000;

        /**
         * Clears only the flags and the threat timer, not the retaliator or wave countdowns;
         * onPlayerTick restores those itself when a new disaster starts.
         */
        void resetDisaster() {
            disasterActive = false;
            threatTimer = THREAT_INTERVAL;
            retaliator1Spawned = false;
            retaliator2Spawned = false;
            retaliator3Spawned = false;
            retaliator4Spawned = false;
            wave1Executed = false;
            wave2Executed = false;
            wave3Executed = false;
        }
    }

    /**
     * Forge builds this instance while loading the mod. The registers must be attached here,
     * before the registry events fire, and the four listeners go on the game bus as method
     * references bound to this instance.
     */
    public AssaultBrigade() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        ENTITIES.register(modEventBus);
        EFFECTS.register(modEventBus);
        ENCHANTMENTS.register(modEventBus);

        MinecraftForge.EVENT_BUS.addListener(this::onRegisterCommands);
        MinecraftForge.EVENT_BUS.addListener(this::onPlayerTick);
        MinecraftForge.EVENT_BUS.addListener(this::onEffectRemove);
        MinecraftForge.EVENT_BUS.addListener(this::onLivingHurt);
    }

    private void onRegisterCommands(RegisterCommandsEvent event) {
        AssaultBrigadeCommand.register(event.getDispatcher());
    }

    @SubscribeEvent
    public void onEffectRemove(MobEffectEvent.Remove event) {
        // Only server players are guarded. Other entities and other effects are removed normally.
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        if (event.getEffect() != DISASTER_EFFECT.get()) return;

        // The disaster effect cannot be removed while the player is using this item
        if (player.m_21211_().m_150930_(Items.f_42455_)) {
            // Cancelling the cancelable Remove event keeps the effect on the player.
            event.setCanceled(true);
        }
    }

    private void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // PlayerTickEvent fires at both START and END and on both sides, so this filter makes
        // every countdown below move exactly once per server tick.
        if (event.phase != TickEvent.Phase.END || event.player.m_9236_().f_46443_) return;
        if (!(event.player instanceof ServerPlayer player)) return;
        Level level = player.m_9236_();
        if (!(level instanceof ServerLevel serverLevel)) return;

        UUID uuid = player.m_20148_();
        // The first tick a player is seen creates fresh state with full timers.
        PlayerDisasterState state = playerStates.computeIfAbsent(uuid, k -> new PlayerDisasterState());

        boolean hasBadOmen = player.m_21023_(MobEffects.f_19594_);

        if (hasBadOmen) {
            // After the spawn, the countdown stops until the effect is gone, so at most one
            // priestess appears per continuous spell of the effect.
            if (!state.badOmenSpawned) {
                state.badOmenTimer--;
                if (state.badOmenTimer <= 0) {
                    // Spawn a priestess 12 blocks behind the player
                    Vec3 look = player.m_20154_();
                    // Subtracting the horizontal look components moves the point backwards with y
                    // unchanged; for example, looking along +z from (100, 64, 200) gives (100, 64,
                    // 188).
                    Vec3 behind = player.m_20182_().m_82492_(look.f_82479_ * 12, 0, look.f_82481_ * 12);
                    // The int casts truncate toward zero, so an x of -3.5 becomes -3, not -4.
                    BlockPos spawnPos = new BlockPos((int) behind.f_82479_, (int) behind.f_82480_, (int) behind.f_82481_);
                    // Only the column is taken from spawnPos; the height comes from the
                    // MOTION_BLOCKING heightmap so the mob lands on the surface.
                    int y = level.m_6924_(Heightmap.Types.MOTION_BLOCKING, spawnPos.m_123341_(), spawnPos.m_123343_());

                    Entity entity = PRIESTESS.get().m_20615_(serverLevel);
                    if (entity != null) {
                        entity.m_7678_(spawnPos.m_123341_(), y, spawnPos.m_123343_(), 0f, 0f);
                        if (entity instanceof Mob mob) {
                            mob.m_6518_(serverLevel, level.m_6436_(entity.m_20183_()),
                                    MobSpawnType.COMMAND, null, null);
                            mob.m_6710_(player);
                            mob.m_21051_(Attributes.f_22277_).m_22100_(10000);
                        }
                        serverLevel.m_7967_(entity);
                    }
                    // The flag is set even when entity creation returned null, so the attempt
                    // happens only once.
                    state.badOmenSpawned = true;
                }
            }
        } else {
            // Losing the effect re-arms the countdown at the full 18000 ticks for the next time.
            state.badOmenSpawned = false;
            state.badOmenTimer = 18000;
        }

        boolean hasDisaster = player.m_21023_(DISASTER_EFFECT.get());

        if (hasDisaster) {
            // On the first tick of a new disaster, every countdown is restored; this is needed
            // because resetDisaster leaves the retaliator and wave timers wherever they stopped.
            if (!state.disasterActive) {
                state.disasterActive = true;
                state.retaliator1Timer = 6000;
                state.retaliator2Timer = 12000;
                state.retaliator3Timer = 18000;
                state.retaliator4Timer = 24000;
                state.retaliator1Spawned = false;
                state.retaliator2Spawned = false;
                state.retaliator3Spawned = false;
                state.retaliator4Spawned = false;
                state.wave1Timer = 30000;
                state.wave2Timer = 36000;
                state.wave3Timer = 42000;
                state.wave1Executed = false;
                state.wave2Executed = false;
                state.wave3Executed = false;
                state.threatTimer = THREAT_INTERVAL;
            }

            // The first threat call comes 1200 ticks after activation, then every 1200 ticks.
            state.threatTimer--;
            if (state.threatTimer <= 0) {
                try {
                    AssaultBrigadeCommand.executeDeter(player.m_20203_(), player);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                state.threatTimer = THREAT_INTERVAL;
            }

            // The four retaliator timers all run from activation, so avengers arrive at 6000,
            // 12000, 18000 and 24000 ticks, one each at radius 25.
            if (!state.retaliator1Spawned) {
                state.retaliator1Timer--;
                if (state.retaliator1Timer <= 0) {
                    spawnRetaliator(player, serverLevel, 25);
                    state.retaliator1Spawned = true;
                }
            }
            if (!state.retaliator2Spawned) {
                state.retaliator2Timer--;
                if (state.retaliator2Timer <= 0) {
                    spawnRetaliator(player, serverLevel, 25);
                    state.retaliator2Spawned = true;
                }
            }
            if (!state.retaliator3Spawned) {
                state.retaliator3Timer--;
                if (state.retaliator3Timer <= 0) {
                    spawnRetaliator(player, serverLevel, 25);
                    state.retaliator3Spawned = true;
                }
            }
            if (!state.retaliator4Spawned) {
                state.retaliator4Timer--;
                if (state.retaliator4Timer <= 0) {
                    spawnRetaliator(player, serverLevel, 25);
                    state.retaliator4Spawned = true;
                }
            }

            // The three waves follow at 30000, 36000 and 42000 ticks. From wave to wave, pillagers
            // grow 30, 40, 50, vindicators 10, 15, 20, avengers 5, 6, 7 and valkyries 5, 7, 9.
            if (!state.wave1Executed) {
                state.wave1Timer--;
                if (state.wave1Timer <= 0) {
                    // All waves use radius 38 with 5 ravagers, 3 illusioners, 3 evokers and no
                    // priestesses; only the four counts the existing comment lists change.
                    executeAssault(player, 38, 30, 10, 5, 3, 3, 5, 5, 0);
                    state.wave1Executed = true;
                }
            }
            if (!state.wave2Executed) {
                state.wave2Timer--;
                if (state.wave2Timer <= 0) {
                    executeAssault(player, 38, 40, 15, 5, 3, 3, 6, 7, 0);
                    state.wave2Executed = true;
                }
            }
            if (!state.wave3Executed) {
                state.wave3Timer--;
                if (state.wave3Timer <= 0) {
                    executeAssault(player, 38, 50, 20, 5, 3, 3, 7, 9, 0);
                    state.wave3Executed = true;
                }
            }

        } else {
            // The disaster effect ended: reward the player once
            if (state.disasterActive) {
                // This runs however the effect ended, as long as a disaster was active on an
                // earlier tick; disasterActive then goes false, so the reward is given once.
                grantAdvancement(player, ADVANCEMENT_ENEMY_OF_TEN_THOUSAND);
                giveEnchantmentBook(player);
            }
            // Safe to repeat on every tick without the effect, since it only writes the same idle
            // values.
            state.resetDisaster();
        }
    }

    private void giveEnchantmentBook(ServerPlayer player) {
        // Always a level 1 book of the disaster repel enchantment.
        ItemStack book = EnchantedBookItem.m_41161_(new EnchantmentInstance(DISASTER_REPEL.get(), 1));
        // When the first call returns false, the stack goes to the fallback call on the player so
        // the reward is not lost.
        if (!player.m_150109_().m_36054_(book)) {
            player.m_36176_(book, false);
        }
    }

    /**
     * Applies to any damage whose causing entity is a player, whatever the target.
     */
    public void onLivingHurt(LivingHurtEvent event) {
        if (event.getSource().m_7639_() instanceof LivingEntity attacker) {
            if (attacker instanceof Player) {
                ItemStack weapon = attacker.m_21205_();
                int level = EnchantmentHelper.m_44843_(DISASTER_REPEL.get(), weapon);
                // The enchantment level only acts as a gate: any level above zero gives the same
                // fixed strength of 3.0.
                if (level > 0) {
                    LivingEntity target = event.getEntity();
                    double knockbackStrength = 3.0;
                    // The direction arguments are attacker minus target on x and z. The damage
                    // itself is not changed or cancelled.
                    target.m_147240_(knockbackStrength,
                            attacker.m_20185_() - target.m_20185_(),
                            attacker.m_20189_() - target.m_20189_());
                }
            }
        }
    }

    private void grantAdvancement(ServerPlayer player, ResourceLocation id) {
        // Returns null when no advancement with this id is loaded, in which case nothing is
        // granted.
        Advancement advancement = player.f_8924_.m_129889_().m_136041_(id);
        if (advancement != null) {
            // Awards the criterion named impossible, which must match the one the advancement
            // files define.
            player.m_8960_().m_135988_(advancement, "impossible");
        }
    }

    /**
     * Public and static so other classes can grant the disaster advancement. It repeats
     * grantAdvancement with a fixed id.
     */
    public static void grantDisasterAdvancement(ServerPlayer player) {
        Advancement advancement = player.f_8924_.m_129889_().m_136041_(ADVANCEMENT_DISASTER);
        if (advancement != null) {
            player.m_8960_().m_135988_(advancement, "impossible");
        }
    }

    /**
     * Picks a uniformly random angle and places the avenger on a circle of the given radius around
     * the player. Height comes from the heightmap at the block column of x and z.
     */
    private void spawnRetaliator(ServerPlayer player, ServerLevel level, double radius) {
        // For example, with radius 25 an angle of 0 gives dx = 25 and dz = 0, placing the avenger
        // 25 blocks along +x.
        double angle = player.m_217043_().m_188500_() * 2 * Math.PI;
        double dx = Math.cos(angle) * radius;
        double dz = Math.sin(angle) * radius;
        double x = player.m_20185_() + dx;
        double z = player.m_20189_() + dz;

        // Math.floor is used here, so negative coordinates map to the block column that contains
        // them.
        int y = level.m_6924_(Heightmap.Types.MOTION_BLOCKING, (int) Math.floor(x), (int) Math.floor(z));

        Entity entity = AVENGER.get().m_20615_(level);
        if (entity != null) {
            entity.m_7678_(x, y, z, 0f, 0f);
            if (entity instanceof Mob mob) {
                mob.m_6518_(level, level.m_6436_(entity.m_20183_()),
                        MobSpawnType.COMMAND, null, null);
                mob.m_6710_(player);
                mob.m_21051_(Attributes.f_22277_).m_22100_(10000);
            }
            level.m_7967_(entity);
        }
    }

    /**
     * Passes the player's own source stack to the shared command routine, so a scheduled wave
     * behaves like the command run by that player with these counts, in this argument order.
     */
    private void executeAssault(ServerPlayer player, int radius, int pillagers,
                                int vindicators, int ravagers, int illusioners, int evokers,
                                int avengers, int valkyries, int priestesses) {
        AssaultBrigadeCommand.execute(player.m_20203_(), player, radius, pillagers,
                vindicators, ravagers, illusioners, evokers, avengers, valkyries, priestesses);
    }

    @Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class CommonEvents {
        @SubscribeEvent
        public static void registerAttributes(EntityAttributeCreationEvent event) {
            // Every living entity type registered above needs an attribute set here, or it cannot
            // be spawned. The avenger and the priestess take their class's builder unchanged.
            event.put(AVENGER.get(), AvengerEntity.m_34328_().m_22265_());
            // The valkyrie starts from the Zombie builder and overrides four attributes.
            event.put(VALKYRIE.get(), Zombie.m_34328_()
                    .m_22268_(Attributes.f_22279_, 0.45)
                    .m_22268_(Attributes.f_22276_, 15.0)
                    .m_22268_(Attributes.f_22277_, 100.0)
                    .m_22268_(Attributes.f_22281_, 1.0)
                    .m_22265_());
            event.put(PRIESTESS.get(), PriestessEntity.m_34328_().m_22265_());
        }
    }

    /**
     * Runs on the mod bus, client side only. Each of the three entity types registered above needs
     * its renderer here.
     */
    @Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientEvents {
        @SubscribeEvent
        public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
            event.registerEntityRenderer(AVENGER.get(), AvengerRenderer::new);
            event.registerEntityRenderer(VALKYRIE.get(), ValkyrieRenderer::new);
            event.registerEntityRenderer(PRIESTESS.get(), PriestessRenderer::new);
        }
    }
}
