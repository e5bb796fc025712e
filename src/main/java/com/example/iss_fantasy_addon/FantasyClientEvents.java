/*
 * Client-only mod-bus setup: during client setup it hooks the star trident into Better Combat when
 * that mod is present, and it binds a renderer to each of the addon's entity types.
 */
package com.example.iss_fantasy_addon;

import net.minecraft.world.entity.EntityType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = "iss_fantasy_addon", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class FantasyClientEvents {
    private FantasyClientEvents() {
    }

    @SubscribeEvent
    public static void clientSetup(FMLClientSetupEvent event) {
        // Runs only when bettercombat is loaded, and enqueueWork defers the call to the main
        // thread after the parallel setup stage.
        if (ModList.get().isLoaded("bettercombat")) {
            event.enqueueWork(StarTridentBetterCombatClient::register);
        }
    }

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(FantasySchoolRegistry.GIANT_SWORD.get(), JudgmentSwordRenderer::new);
        event.registerEntityRenderer(FantasySchoolRegistry.MOON_SLASH_PROJECTILE.get(), MoonSlashRenderer::new);
        event.registerEntityRenderer(FantasySchoolRegistry.MOON_LASER_VISUAL.get(), MoonLaserRenderer::new);
        event.registerEntityRenderer(FantasySchoolRegistry.JUDGMENT_IMPACT.get(), JudgmentImpactRenderer::new);
        event.registerEntityRenderer(FantasySchoolRegistry.MOONLIGHT_MESSENGER.get(), MoonlightMessengerRenderer::new);
        // The punishment controller has no model; the invisible renderer only supplies an empty
        // texture.
        event.registerEntityRenderer(FantasySchoolRegistry.MOON_PUNISHMENT_CONTROLLER.get(), InvisibleEntityRenderer::new);
        event.registerEntityRenderer(FantasySchoolRegistry.MOON_SHARD_PROJECTILE.get(), MoonShardRenderer::new);
        event.registerEntityRenderer(FantasySchoolRegistry.MOONLIGHT_ARROW.get(), MoonlightArrowRenderer::new);
        event.registerEntityRenderer(FantasySchoolRegistry.MOON_POISONED_SPIDER.get(), MoonPoisonedSpiderRenderer::new);
        event.registerEntityRenderer(FantasySchoolRegistry.PIGLIN_KING.get(), PiglinKingRenderer::new);
        event.registerEntityRenderer(FantasySchoolRegistry.ENDER_MESSENGER.get(), EnderMessengerRenderer::new);
        event.registerEntityRenderer(FantasySchoolRegistry.SERAPHIM.get(), SeraphimRenderer::new);
        event.registerEntityRenderer(FantasySchoolRegistry.MOON_SWORDSMAN.get(), MoonSwordsmanRenderer::new);
        event.registerEntityRenderer(FantasySchoolRegistry.MOON_FALL.get(), MoonFallRenderer::new);
        // Cast to a raw EntityType so the renderer typed for MoonPunishmentEntity can be bound to
        // this entity type.
        event.registerEntityRenderer((EntityType) FantasySchoolRegistry.STAR_VORTEX_ENTITY.get(), InvisibleEntityRenderer::new);
        event.registerEntityRenderer(FantasySchoolRegistry.STAR_TRIDENT_PROJECTILE.get(), StarTridentRenderer::new);
        event.registerEntityRenderer(FantasySchoolRegistry.STAR_VORTEX_PROJECTILE.get(), StarVortexProjectileRenderer::new);
    }
}
