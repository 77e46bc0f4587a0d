/*
 * Registers the /assault command tree and runs its three actions: brigade spawns a ring of mobs
 * set on a player, deter broadcasts a random threat that names a player, and achievement awards
 * one advancement. register wires each branch to a static handler and fills in default counts when
 * the caller leaves them out. execute builds one flat list of entity types from eight counts, then
 * walks it in step with evenly spaced angles on a circle of radius M. The only shared state is the
 * static Random used for threats and the fixed advancement id.
 */
package com.leon.assault_brigade;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.advancements.Advancement;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Phantom;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;

/**
 * Holds only static members. The handlers return the value Brigadier reports as the command
 * result: 1 or 0 for deter and achievement, and the requested mob count for brigade.
 */
public class AssaultBrigadeCommand {

    // --- 凝视狂言文本库 (中英文) ---
    private static final String[] THREATS_ZH = {
            "%s,看看你身后",
            "杀手将在下次日出之前站在%s的床边",
            "突袭者们会把%s的头颅取下以平息祭司",
            "女武神将撕裂%s的血肉",
            "唤魔者的眼睛正在暗处盯着%s",
            "杀->杀->杀->杀->杀->%s<-杀<-杀<-杀<-杀<-杀"
    };

    private static final String[] THREATS_EN = {
            "%s, look behind you.",
            "The killer will stand at %s's bedside before the next sunrise.",
            "The raiders will take %s's head to appease the Priestess.",
            "The Valkyrie will tear %s's flesh apart.",
            "The Evoker's eyes are watching %s from the darkness.",
            "KILL->KILL->KILL->KILL->KILL->%s<-KILL<-KILL<-KILL<-KILL<-KILL"
    };

    /**
     * Shared by every deter call. It only picks a threat line and plays no part in mob placement.
     */
    private static final Random RANDOM = new Random();

    /**
     * Looked up in executeAchievement each time the command runs. If no loaded data pack defines
     * this id, that command fails with an error message instead of awarding anything.
     */
    private static final ResourceLocation ACHIEVEMENT_ID = new ResourceLocation("assault_brigade", "challenge/enemy_of_ten_thousand");

    /**
     * Builds `assault brigade <player> [M [A B C D E F G H]]`, `assault deter [player]` and
     * `assault achievement <player>`. Only the H node and the M node carry executes on the count
     * branch, so the eight counts must be given together: `M A B` alone does not form a runnable
     * command.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(
                Commands.m_82127_("assault")
                        .then(Commands.m_82127_("brigade")
                                .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                                        .executes(context -> {
                                            // Player only: radius 100 and counts 10,5,3,3,1,5,3,1,
                                            // which is 31 mobs in total.
                                            return execute(
                                                    context.getSource(),
                                                    EntityArgument.m_91474_(context, "player"),
                                                    100, 10, 5, 3, 3, 1, 5, 3, 1
                                            );
                                        })
                                        .then(Commands.m_82129_("M", IntegerArgumentType.integer(1))
                                                .executes(context -> {
                                                    // Radius given but no counts: the same defaults as
                                                    // above, 31 mobs on a circle of the chosen radius.
                                                    // The argument type rejects a radius below 1.
                                                    return execute(
                                                            context.getSource(),
                                                            EntityArgument.m_91474_(context, "player"),
                                                            IntegerArgumentType.getInteger(context, "M"),
                                                            10, 5, 3, 3, 1, 5, 3, 1
                                                    );
                                                })
                                                .then(Commands.m_82129_("A", IntegerArgumentType.integer(0))
                                                        .then(Commands.m_82129_("B", IntegerArgumentType.integer(0))
                                                                .then(Commands.m_82129_("C", IntegerArgumentType.integer(0))
                                                                        .then(Commands.m_82129_("D", IntegerArgumentType.integer(0))
                                                                                .then(Commands.m_82129_("E", IntegerArgumentType.integer(0))
                                                                                        .then(Commands.m_82129_("F", IntegerArgumentType.integer(0))
                                                                                                .then(Commands.m_82129_("G", IntegerArgumentType.integer(0))
                                                                                                        .then(Commands.m_82129_("H", IntegerArgumentType.integer(0))
                                                                                                                .executes(context -> {
                                                                                                                    // Every count has a minimum of 0. A call whose
                                                                                                                    // counts are all zero reaches execute and returns 0
                                                                                                                    // without spawning anything.
                                                                                                                    return execute(
                                                                                                                            context.getSource(),
                                                                                                                            EntityArgument.m_91474_(context, "player"),
                                                                                                                            IntegerArgumentType.getInteger(context, "M"),
                                                                                                                            IntegerArgumentType.getInteger(context, "A"),
                                                                                                                            IntegerArgumentType.getInteger(context, "B"),
                                                                                                                            IntegerArgumentType.getInteger(context, "C"),
                                                                                                                            IntegerArgumentType.getInteger(context, "D"),
                                                                                                                            IntegerArgumentType.getInteger(context, "E"),
                                                                                                                            IntegerArgumentType.getInteger(context, "F"),
                                                                                                                            IntegerArgumentType.getInteger(context, "G"),
                                                                                                                            IntegerArgumentType.getInteger(context, "H")
                                                                                                                    );
                                                                                                                })
                                                                                                        )
                                                                                                )
                                                                                        )
                                                                                )
                                                                        )
                                                                )
                                                        )
                                                )
                                        )
                                )
                        )
                        .then(Commands.m_82127_("deter")
                                .executes(context -> executeDeter(context.getSource(), null))
                                .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                                        .executes(context -> executeDeter(context.getSource(), EntityArgument.m_91474_(context, "player")))
                                )
                        )
                        .then(Commands.m_82127_("achievement")
                                .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                                        .executes(context -> executeAchievement(
                                                context.getSource(),
                                                EntityArgument.m_91474_(context, "player")))
                                )
                        )
        );
    }

    private static int executeAchievement(CommandSourceStack source, ServerPlayer target) {
        // Resolves the advancement by id through the server's advancement store. A null result
        // means no loaded data pack defines it.
        Advancement advancement = source.m_81377_().m_129889_().m_136041_(ACHIEVEMENT_ID);
        if (advancement != null) {
            // The criterion name "impossible" must match a criterion declared in that
            // advancement's data, or the award has no effect.
            target.m_8960_().m_135988_(advancement, "impossible");
            source.m_288197_(() -> Component.m_237113_("§a成功授予玩家 " + target.m_7755_().getString() + " 挑战成就 [万人敌]"), true);
            return 1;
        } else {
            source.m_81352_(Component.m_237113_("§c未找到成就 [万人敌]，请检查数据包是否正确加载。"));
            return 0;
        }
    }

    public static int executeDeter(CommandSourceStack source, ServerPlayer target) throws CommandSyntaxException {
        // With no player argument, the player behind the command source is used. That lookup is
        // why the method declares CommandSyntaxException, for example when the command comes from
        // the console.
        ServerPlayer player = target != null ? target : source.m_81375_();
        String name = player.m_7755_().getString();

        // --- 获取玩家的语言，并实现中英文自动切换 ---
        String lang = player.getLanguage();

        // 如果玩家的语言代码是 zh_cn (中文)，就使用中文词库，否则默认使用英文词库
        String[] threats = "zh_cn".equals(lang) ? THREATS_ZH : THREATS_EN;

        // 随机抽取一句威胁
        String threat = threats[RANDOM.nextInt(threats.length)];
        // The name is passed as a format argument, not as the format string, so a name containing
        // % is inserted as plain text.
        String message = String.format(threat, name);

        // The message is built once outside the supplier, so every recipient sees the same
        // randomly chosen line.
        source.m_288197_(
                () -> Component.m_237113_("§c[Pillager] " + message),
                true
        );
        return 1;
    }

    /**
     * Spawns A through H mobs of eight fixed types on a circle of radius M around the target. It
     * returns the requested total even when some entities could not be created.
     */
    public static int execute(
            CommandSourceStack source,
            ServerPlayer target,
            int M,
            int A,
            int B,
            int C,
            int D,
            int E,
            int F,
            int G,
            int H
    ) {
        // The ring uses the target's own level, so a target in another dimension than the command
        // source is still surrounded where it stands.
        ServerLevel level = (ServerLevel) target.m_9236_();
        // Taken once before the loop, so every mob is placed around this single snapshot of the
        // target's position.
        Vec3 center = target.m_20182_();

        int total = A + B + C + D + E + F + G + H;
        // An all-zero request stops here, before the angle step is computed.
        if (total == 0) return 0;

        // Kinds are appended in A..H order, so each kind takes a contiguous arc of the ring. With
        // the defaults, the first 10 slots hold kind A and the last slot holds kind H.
        List<EntityType<?>> types = new ArrayList<>();
        for (int i = 0; i < A; i++) types.add(EntityType.f_20513_);
        for (int i = 0; i < B; i++) types.add(EntityType.f_20493_);
        for (int i = 0; i < C; i++) types.add(EntityType.f_20518_);
        for (int i = 0; i < D; i++) types.add(EntityType.f_20459_);
        for (int i = 0; i < E; i++) types.add(EntityType.f_20568_);

        for (int i = 0; i < F; i++) types.add(AssaultBrigade.AVENGER.get());
        for (int i = 0; i < G; i++) types.add(AssaultBrigade.VALKYRIE.get());
        for (int i = 0; i < H; i++) types.add(AssaultBrigade.PRIESTESS.get());

        // 在目标周围半径 M 的圆上均匀排布
        double angleStep = (2 * Math.PI) / total;

        for (int i = 0; i < total; i++) {
            double angle = i * angleStep;
            double x = center.f_82479_ + M * Math.cos(angle);
            double z = center.f_82481_ + M * Math.sin(angle);
            // x and z stay fractional, but the height is read from the MOTION_BLOCKING heightmap
            // at the floored column. Each mob therefore stands at the top of the column it lands
            // in.
            int y = level.m_6924_(Heightmap.Types.MOTION_BLOCKING, (int) Math.floor(x), (int) Math.floor(z));
            Vec3 spawnPos = new Vec3(x, y, z);

            EntityType<?> type = types.get(i);
            Entity entity = type.m_20615_(level);
            // If creation fails, that slot on the ring stays empty and no later entity shifts to
            // fill it.
            if (entity == null) continue;

            entity.m_7678_(spawnPos.f_82479_, spawnPos.f_82480_, spawnPos.f_82481_, 0.0F, 0.0F);

            if (entity instanceof Mob mob) {
                // Runs the mob's spawn initialisation with the COMMAND spawn type before the mob
                // is added to the level. This is also where subclasses such as AvengerEntity hand
                // out their equipment.
                mob.m_6518_(level, level.m_6436_(entity.m_20183_()), MobSpawnType.COMMAND, null, null);
                mob.m_6710_(target);
                mob.m_21051_(Attributes.f_22277_).m_22100_(10000);
            }

            // 女武神骑乘一只清空了 AI 的幻翼
            if (entity instanceof ValkyrieEntity valkyrie) {
                // The mount is an extra entity that is not counted in total. It is created only
                // when a ValkyrieEntity was built.
                Phantom phantom = EntityType.f_20509_.m_20615_(level);
                if (phantom != null) {
                    phantom.m_7678_(spawnPos.f_82479_, spawnPos.f_82480_, spawnPos.f_82481_, 0.0F, 0.0F);

                    // Removing every goal from both goal selectors leaves the phantom with no
                    // behaviour of its own, and the null target set below keeps it from holding
                    // one.
                    phantom.f_21345_.m_262460_(goal -> true);
                    phantom.f_21346_.m_262460_(goal -> true);

                    phantom.m_21051_(Attributes.f_22279_).m_22100_(0.4D);
                    phantom.m_21051_(Attributes.f_22277_).m_22100_(10000);
                    phantom.m_6710_(null);

                    // The phantom joins the level before the valkyrie mounts it, and the valkyrie
                    // itself is added only at the end of the loop body. The pair therefore enters
                    // the world already linked.
                    level.m_7967_(phantom);

                    valkyrie.m_7998_(phantom, true);
                }
            }

            level.m_7967_(entity);
        }

        return total;
    }
}
