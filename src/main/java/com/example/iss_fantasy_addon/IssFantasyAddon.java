/*
 * Mod entry point: the constructor registers the creative tab and the star trident network, then
 * both registries on the mod event bus.
 */
package com.example.iss_fantasy_addon;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("iss_fantasy_addon")
public class IssFantasyAddon {
    public IssFantasyAddon() {
        ModCreativeTab.register();
        StarTridentNetwork.register();
        FantasySchoolRegistry.register(FMLJavaModLoadingContext.get().getModEventBus());
        LootModifierRegistry.register(FMLJavaModLoadingContext.get().getModEventBus());
    }
}
