/*
 * Registers one creative-mode tab under the iss_fantasy_addon namespace through a Forge deferred
 * register. The tab has a translated title, uses the fantasy spell book as its icon, and lists the
 * addon's items in a fixed order. The tab object exists only after register() has attached the
 * deferred register to the mod event bus, so that call must happen during mod setup before
 * ISS_FANTASY_TAB.get() is used. The contents callback reads item suppliers held by
 * FantasySchoolRegistry, so those items must already be registered when the list is built. Three
 * weapon stacks get their spell container initialized before they are added.
 */
package com.example.iss_fantasy_addon;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModCreativeTab {
    /**
     * Entries registered here become real objects only after register() hands this register to the
     * mod event bus.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_TABS = DeferredRegister.create(
            Registries.f_279569_,
            "iss_fantasy_addon"
    );

    /**
     * The outer supplier builds the tab once at registration. The contents lambda creates every
     * stack inside its own body, so each time the list is built it gets new stacks rather than
     * shared ones.
     */
    public static final RegistryObject<CreativeModeTab> ISS_FANTASY_TAB = CREATIVE_TABS.register(
            "iss_fantasy_tab",
            () -> CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("itemGroup.iss_fantasy_addon"))
                    .m_257737_(() -> new ItemStack(FantasySchoolRegistry.FANTASY_SPELL_BOOK.get()))
                    .m_257501_((parameters, output) -> {
                        // The staff belongs to another mod, so it is looked up by id while the
                        // list is built instead of being referenced directly.
                        Item ironsStaffOfTheNines = ForgeRegistries.ITEMS.getValue(new ResourceLocation("irons_spellbooks", "staff_of_the_nines"));
                        // The staff is added only when the lookup returns a non-null item, and it
                        // stays the first entry of the list.
                        if (ironsStaffOfTheNines != null) {
                            output.m_246342_(new ItemStack(ironsStaffOfTheNines));
                        }
                        output.m_246342_(new ItemStack(FantasySchoolRegistry.FANTASY_SPELL_BOOK.get()));
                        output.m_246342_(new ItemStack(FantasySchoolRegistry.MOON_HELMET.get()));
                        output.m_246342_(new ItemStack(FantasySchoolRegistry.MOON_CHESTPLATE.get()));
                        output.m_246342_(new ItemStack(FantasySchoolRegistry.MOON_LEGGINGS.get()));
                        output.m_246342_(new ItemStack(FantasySchoolRegistry.MOON_BOOTS.get()));
                        output.m_246342_(new ItemStack(FantasySchoolRegistry.MOON_PIONEER_HELMET.get()));
                        output.m_246342_(new ItemStack(FantasySchoolRegistry.MOON_PIONEER_CHESTPLATE.get()));
                        output.m_246342_(new ItemStack(FantasySchoolRegistry.MOON_PIONEER_LEGGINGS.get()));
                        output.m_246342_(new ItemStack(FantasySchoolRegistry.MOON_PIONEER_BOOTS.get()));
                        output.m_246342_(new ItemStack(FantasySchoolRegistry.MOON_BELIEVER_HELMET.get()));
                        output.m_246342_(new ItemStack(FantasySchoolRegistry.MOON_BELIEVER_CHESTPLATE.get()));
                        output.m_246342_(new ItemStack(FantasySchoolRegistry.MOON_BELIEVER_LEGGINGS.get()));
                        output.m_246342_(new ItemStack(FantasySchoolRegistry.MOON_BELIEVER_BOOTS.get()));
                        // The stack is created first and then passed to initializeSpellContainer,
                        // so the copy shown in the tab carries its spell data. The cast throws
                        // ClassCastException if MOONLIGHT_SWORD ever holds another item class.
                        ItemStack moonlightSword = new ItemStack(FantasySchoolRegistry.MOONLIGHT_SWORD.get());
                        ((MoonlightSword) FantasySchoolRegistry.MOONLIGHT_SWORD.get()).initializeSpellContainer(moonlightSword);
                        output.m_246342_(moonlightSword);
                        output.m_246342_(new ItemStack(FantasySchoolRegistry.MOONLIGHT_BOW.get()));
                        output.m_246342_(new ItemStack(FantasySchoolRegistry.STARLIGHT.get()));
                        output.m_246342_(new ItemStack(FantasySchoolRegistry.ULTRA_STAR.get()));
                        output.m_246342_(new ItemStack(FantasySchoolRegistry.OVER_STAR.get()));
                        output.m_246342_(new ItemStack(FantasySchoolRegistry.HELL_STAR.get()));
                        output.m_246342_(new ItemStack(FantasySchoolRegistry.END_STAR.get()));
                        output.m_246342_(new ItemStack(FantasySchoolRegistry.OMNIPOTENT_STAR.get()));
                        output.m_246342_(new ItemStack(FantasySchoolRegistry.GOD_SUMMONING_FLUTE.get()));
                        // The trident follows the same create, initialize, add order as the sword,
                        // with the same cast requirement on StarTridentItem.
                        ItemStack starTrident = new ItemStack(FantasySchoolRegistry.STAR_TRIDENT.get());
                        ((StarTridentItem) FantasySchoolRegistry.STAR_TRIDENT.get()).initializeSpellContainer(starTrident);
                        output.m_246342_(starTrident);
                        output.m_246342_(new ItemStack(FantasySchoolRegistry.MOON_SPIDER_FRAGMENT.get()));
                        output.m_246342_(new ItemStack(FantasySchoolRegistry.MOON_SPIDER_HEART.get()));
                        // The same pattern applies here, and the cast requires MOON_SPIDER_SWORD
                        // to hold a MoonSpiderSword.
                        ItemStack moonSpiderSword = new ItemStack(FantasySchoolRegistry.MOON_SPIDER_SWORD.get());
                        ((MoonSpiderSword) FantasySchoolRegistry.MOON_SPIDER_SWORD.get()).initializeSpellContainer(moonSpiderSword);
                        output.m_246342_(moonSpiderSword);
                        // The anvil block item and the spawn eggs come last, so they appear after
                        // all gear and materials.
                        output.m_246342_(new ItemStack(FantasySchoolRegistry.MOONLIGHT_SYNTHESIS_ANVIL_ITEM.get()));
                        output.m_246342_(new ItemStack(FantasySchoolRegistry.MOONLIGHT_MESSENGER_SPAWN_EGG.get()));
                        output.m_246342_(new ItemStack(FantasySchoolRegistry.MOON_POISONED_SPIDER_SPAWN_EGG.get()));
                        output.m_246342_(new ItemStack(FantasySchoolRegistry.PIGLIN_KING_SPAWN_EGG.get()));
                        output.m_246342_(new ItemStack(FantasySchoolRegistry.ENDER_MESSENGER_SPAWN_EGG.get()));
                        output.m_246342_(new ItemStack(FantasySchoolRegistry.SERAPHIM_SPAWN_EGG.get()));
                        output.m_246342_(new ItemStack(FantasySchoolRegistry.MOON_SWORDSMAN_SPAWN_EGG.get()));
                    })
                    .m_257652_());

    /**
     * There is no instance state; the class only holds static registrations.
     */
    private ModCreativeTab() {}

    /**
     * This must be called once during mod setup. Without it the deferred register never fires and
     * ISS_FANTASY_TAB has no value.
     */
    public static void register() {
        CREATIVE_TABS.register(FMLJavaModLoadingContext.get().getModEventBus());
    }
}
