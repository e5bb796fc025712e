// Stand-in for Fantasy Armor, written for this project.
package net.kenddie.fantasyarmor;

import net.minecraft.world.item.Item;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod("fantasy_armor")
public class FantasyArmor {
    private static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "fantasy_armor");
    public static final RegistryObject<Item> MOON_CRYSTAL = ITEMS.register("moon_crystal", () -> new Item(new Item.Properties()));

    public FantasyArmor() {
        ITEMS.register(FMLJavaModLoadingContext.get().getModEventBus());
    }
}
