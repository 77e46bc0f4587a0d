// Stand-in for Minecraft's MobEffects: the game's effects that the mod gives, under their ids.
package net.minecraft.world.effect;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class MobEffects {
    public static final MobEffect f_19594_ = register("bad_omen");
    public static final MobEffect f_19599_ = register("mining_fatigue");
    public static final MobEffect f_19604_ = register("nausea");
    public static final MobEffect f_19613_ = register("weakness");
    public static final MobEffect f_216964_ = register("darkness");

    private static MobEffect register(String id) {
        // All are HARMFUL with color 0 here; the game gives each its own color.
        return ForgeRegistries.MOB_EFFECTS.register(new ResourceLocation(id), new MobEffect(MobEffectCategory.HARMFUL, 0));
    }
}
