/*
 * Reacts on the client while the local player has DISASTER_EFFECT. It tints the fog colour, pulls
 * the fog in to 80 blocks and plays a heartbeat sound every 40 ticks. Each of the three handlers
 * checks the effect on its own, so all of them stop together once the effect ends. The heartbeat
 * counter is the only shared state: it grows only while the effect is active and drops back to
 * zero on any tick without it.
 */
package com.leon.assault_brigade;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "assault_brigade", value = Dist.CLIENT)
public class DisasterEffectHandler {

    // 心跳计时（tick）
    private static int heartbeatTick = 0;

    // 控制大背景的颜色
    @SubscribeEvent
    public static void onFogColor(ViewportEvent.ComputeFogColor event) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ != null && mc.f_91074_.m_21023_(AssaultBrigade.DISASTER_EFFECT.get())) {
            event.setRed(0.13f);
            event.setGreen(0.1f);
            event.setBlue(0.1f);
        }
    }

    // 控制视野远近平面
    @SubscribeEvent
    public static void onRenderFog(ViewportEvent.RenderFog event) {
        Minecraft mc = Minecraft.m_91087_();
        // Forge only applies the changed plane distances when the event is cancelled. Without the
        // cancel, the 0 to 80 range would be ignored.
        if (mc.f_91074_ != null && mc.f_91074_.m_21023_(AssaultBrigade.DISASTER_EFFECT.get())) {
            event.setNearPlaneDistance(0.0F);
            event.setFarPlaneDistance(80.0F);
            event.setCanceled(true);
        }
    }

    // 独立的心跳计时器
    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Only the END phase counts, so the timer advances once per client tick and not twice.
        if (event.phase != TickEvent.Phase.END) return;

        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;

        if (player != null && player.m_21023_(AssaultBrigade.DISASTER_EFFECT.get())) {
            // The counter starts from 0, so the first beat plays on the 40th tick after the effect
            // appears, about 2 seconds later at 20 ticks per second.
            heartbeatTick++;

            // 每隔 2 秒 (40 ticks) 播放一次心跳声
            if (heartbeatTick % 40 == 0) {
                // 音量 0.5，音调 1.0
                player.m_5496_(SoundEvents.f_215762_, 0.5F, 1.0F);
            }
        } else {
            // 没有该效果时，重置计时器
            heartbeatTick = 0;
        }
    }
}
