/*
 * Declares a harmful mob effect with the colour 0xFF0000 and no behaviour of its own.
 */
package com.leon.assault_brigade;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class DisasterEffect extends MobEffect {
    // 恐怖的猩红
    public DisasterEffect() {
        super(MobEffectCategory.HARMFUL, 0xFF0000);
    }
}
