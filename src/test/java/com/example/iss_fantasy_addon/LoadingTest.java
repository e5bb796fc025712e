/*
 * Boots the mod once for the whole class, then checks what loading leaves behind: registry counts
 * under the mod's namespace, default and school attribute values, spawn placement rules, the
 * creative tab's order, client renderers and the Better Combat hook, star trident vortex
 * launching, JEI and JER listings, and language keys. server(...) makes a fresh overworld
 * ServerLevel, registers its player as the loader's local player and adds it to the level.
 * client(...) makes the LocalPlayer that posted events carry, and launched(...) reads the outcome
 * from the server player's cooldowns and level. Tests share the registries, the mod list and the
 * shift flag, and the tests that change the mod list, the item map or shift put them back.
 */
package com.example.iss_fantasy_addon;

import static com.example.iss_fantasy_addon.FantasySchoolRegistry.*;
import static net.minecraftforge.fml.loading.StandInLoader.*;
import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.*;
import io.redspace.ironsspellbooks.api.registry.*;
import io.redspace.ironsspellbooks.api.spells.*;
import java.io.InputStreamReader;
import java.util.*;
import java.util.concurrent.CompletableFuture;
import jeresources.api.StandInJerRuntime;
import mezz.jei.api.constants.RecipeTypes;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.library.StandInJeiRuntime;
import net.bettercombat.api.AttackHand;
import net.bettercombat.api.client.BetterCombatClientEvents;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.*;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent.*;
import net.minecraftforge.event.entity.player.PlayerInteractEvent.LeftClickEmpty;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.StandInLoader;
import net.minecraftforge.registries.*;
import org.junit.jupiter.api.*;

/**
 * The mod, loaded as Forge loads it, registers, sets up and lists everything it offers.
 */
class LoadingTest {
    /**
     * Runs once before every test in the class; all checks read the state this load leaves in the
     * shared registries and loader.
     */
    @BeforeAll
    static void load() {
        StandInLoader.load();
    }

    private static <V> long count(ResourceKey<? extends Registry<V>> key) {
        // Takes every key of the active registry for the given registry key and keeps those whose
        // m_135827_() equals MOD_ID, so entries from other mods never inflate the totals.
        return RegistryManager.ACTIVE.getRegistry(key).getKeys().stream()
                .filter(id -> id.m_135827_().equals(MOD_ID)).count();
    }

    private static String path(ItemStack stack) {
        // Returns only the path part of the item's registry id, so listings compare names such as
        // star_trident without a namespace; the staff listed first in the creative tab is matched
        // the same way.
        return ForgeRegistries.ITEMS.getKey(stack.m_41720_()).m_135815_();
    }

    /**
     * A stack counts as set up when it is a spell container and its tag has Unbreakable true; the
     * creative tab and JEI tests use this to tell prepared weapons from plain stacks.
     */
    private static boolean initialised(ItemStack stack) {
        return ISpellContainer.isSpellContainer(stack) && stack.m_41783_().m_128471_("Unbreakable");
    }

    /**
     * Puts a fresh star trident with the given refinement into the main hand and returns the same
     * player, keeping its concrete type so server(...) and client(...) can return ServerPlayer and
     * LocalPlayer.
     */
    private static <P extends Player> P holding(P player, int refinement) {
        ItemStack stack = new ItemStack(STAR_TRIDENT.get());
        StarTridentItem.setRefinement(stack, refinement);
        player.m_8061_(EquipmentSlot.MAINHAND, stack);
        return player;
    }

    /**
     * Each call makes a new overworld level, so vortices and cooldowns from an earlier call are
     * never counted again. The player is set as the loader's local player before it joins the
     * level, and the value returned is what localPlayer() then yields.
     */
    private static ServerPlayer server(int refinement) {
        ServerLevel level = new ServerLevel(Level.f_46428_);
        setLocalPlayer(holding(new ServerPlayer(level, "Server"), refinement));
        level.m_7967_(localPlayer());
        return localPlayer();
    }

    private static LocalPlayer client(int refinement) {
        // The client copy lives in overworld(), not in the server level, and carries its own
        // trident; the left-click test shows that its refinement, not the server player's, decides
        // the launch.
        return holding(new LocalPlayer(overworld(), "Client"), refinement);
    }

    private static boolean launched(Player player, int vortices) {
        // Relational > binds tighter than ==, so the cooldown flag is compared with vortices > 0:
        // with 0 vortices the trident must be off cooldown, with 1 or 5 on it. The number of
        // StarVortexProjectile entities in the player's level must also match exactly, which needs
        // the player to be in a ServerLevel, as server(...) gives.
        return player.m_36335_().m_41519_(STAR_TRIDENT.get()) == vortices > 0
                && vortices == ((ServerLevel) player.m_9236_()).getEntities().stream().filter(e -> e instanceof StarVortexProjectile).count();
    }

    /** Mod construction registers every entry under the mod's namespace. */
    @Test
    void modConstructionRegistersEveryEntry() {
        // Each count covers only ids under MOD_ID; 17 entity types here matches the 17 renderers
        // the client setup test expects.
        assertEquals(4, count(Registries.ATTRIBUTE));
        assertEquals(2, count(SchoolRegistry.SCHOOL_REGISTRY_KEY));
        assertEquals(11, count(SpellRegistry.SPELL_REGISTRY_KEY));
        assertEquals(4, count(Registries.MOB_EFFECT));
        assertEquals(33, count(Registries.f_256913_));
        assertEquals(1, count(Registries.BLOCK));
        assertEquals(17, count(Registries.ENTITY_TYPE));
        assertEquals(4, count(Registries.SOUND_EVENT));
        assertEquals(3, count(Registries.RECIPE_SERIALIZER));
        assertEquals(1, count(Registries.f_279569_));
        assertEquals(1, count(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS));
        // Looking the trident up by its own id checks that the registry object and the registered
        // item are the same instance.
        assertEquals(STAR_TRIDENT.get(), ForgeRegistries.ITEMS.getValue(STAR_TRIDENT.getId()));
    }

    /** Living types keep their factory values; every type with a map gets the school attributes. */
    @Test
    void livingTypesKeepTheirFactoryValuesAndGainTheSchoolAttributes() {
        // Each entry pairs a registered type with the factory its entity class provides; the check
        // below compares every attribute the factory defines with the supplier held for that type,
        // so the added school attributes must not overwrite any factory value.
        Map.of(GIANT_SWORD, GiantSwordEntity.prepareAttributes(), MOONLIGHT_MESSENGER, MoonlightMessengerEntity.createMoonlightAttributes(),
                MOON_POISONED_SPIDER, MoonPoisonedSpiderEntity.createBossAttributes(), PIGLIN_KING, PiglinKingEntity.createKingAttributes(),
                ENDER_MESSENGER, EnderMessengerEntity.createMessengerAttributes(), SERAPHIM, SeraphimEntity.createAttributes(),
                MOON_SWORDSMAN, MoonSwordsmanEntity.createAttributes()).forEach((type, factory) -> {
            // m_22265_() turns the factory's builder into something whose attributes() can be
            // iterated; the failure message names the type and attribute that differ.
            var own = factory.m_22265_();
            own.attributes().forEach(a -> assertEquals(own.getBaseValue(a), DefaultAttributes.getSupplier(type.get()).getBaseValue(a), type.getId() + " " + a));
        });
        // Goes over every type with a default attribute map, vanilla ones included, so the four
        // school attributes must have been added to all of them.
        for (EntityType<? extends LivingEntity> type : DefaultAttributes.types()) {
            for (Attribute a : List.of(FANTASY_SPELL_POWER.get(), FANTASY_MAGIC_RESIST.get(), MOON_SPELL_POWER.get(), MOON_MAGIC_RESIST.get())) {
                // Every pair reads 1 except the moon poisoned spider's moon magic resist, which
                // reads 1.99; the spider test in MobJobsTest reads the same 1.99.
                assertEquals(type == MOON_POISONED_SPIDER.get() && a == MOON_MAGIC_RESIST.get() ? 1.99 : 1, DefaultAttributes.getSupplier(type).getBaseValue(a));
            }
        }
    }

    /** REPLACE ground placements whose checks answer as Monster's, day and night. */
    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    void spawnPlacementsReplaceWithMonsterRules() {
        // One level and one position serve all three types; only the day time changes between the
        // two checks.
        var level = new ServerLevel(Level.f_46428_);
        var pos = new BlockPos(0, 0, 0);
        // Raw EntityType lets the loop pass each type to both Monster's check and the placement's
        // predicate without a generic mismatch.
        for (EntityType type : List.of(MOONLIGHT_MESSENGER.get(), PIGLIN_KING.get(), ENDER_MESSENGER.get())) {
            var placement = spawnPlacements().get(type);
            // Each type must be placed on the ground, use the MOTION_BLOCKING_NO_LEAVES heightmap
            // and carry the REPLACE operation.
            assertEquals(List.of(SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, Operation.REPLACE),
                    List.of(placement.type(), placement.heightmap(), placement.operation()));
            // 6000 is day and 18000 night; the mod's predicate must give the same answer as
            // Monster's at both, whatever that answer is.
            for (long time : new long[] {6000, 18000}) {
                level.setDayTime(time);
                assertEquals(Monster.m_219013_(type, level, MobSpawnType.NATURAL, pos, level.m_213780_()),
                        ((SpawnPlacements.SpawnPredicate) placement.predicate()).test(type, level, MobSpawnType.NATURAL, pos, level.m_213780_()));
            }
        }
    }

    /** The staff of the nines, then the 33 items in order; the weapons initialised. */
    @Test
    void creativeTabListsTheStaffThenTheItemsInOrder() {
        var tab = ModCreativeTab.ISS_FANTASY_TAB.get();
        // Splitting the long string gives 34 paths: the staff of the nines, then the mod's items
        // in display order ending with the six spawn eggs; comparing whole lists checks order and
        // that nothing else is shown.
        assertEquals(List.of(("staff_of_the_nines fantasy_spell_book moon_helmet moon_chestplate moon_leggings moon_boots moon_pioneer_helmet"
                + " moon_pioneer_chestplate moon_pioneer_leggings moon_pioneer_boots moon_believer_helmet moon_believer_chestplate moon_believer_leggings"
                + " moon_believer_boots moonlight_sword moonlight_bow starlight ultra_star over_star hell_star end_star omnipotent_star god_summoning_flute"
                + " star_trident moon_spider_fragment moon_spider_heart moon_spider_sword moonlight_synthesis_anvil moonlight_messenger_spawn_egg"
                + " moon_poisoned_spider_spawn_egg piglin_king_spawn_egg ender_messenger_spawn_egg seraphim_spawn_egg moon_swordsman_spawn_egg").split(" ")),
                tab.getDisplayItems().stream().map(LoadingTest::path).toList());
        // Of all displayed stacks only these three weapons may pass initialised(...), in this
        // order; every other stack, the staff included, must fail it.
        assertEquals(List.of("moonlight_sword", "star_trident", "moon_spider_sword"),
                tab.getDisplayItems().stream().filter(LoadingTest::initialised).map(LoadingTest::path).toList());
    }

    /** Renderers; the Better Combat hook once, only with that mod, sending at 3+. */
    @Test
    void clientSetupRegistersRenderersAndTheBetterCombatHookOnce() {
        // Every one of the 17 providers must build a non-null renderer from a context made with no
        // arguments.
        assertEquals(17, renderers().size());
        renderers().values().forEach(provider -> assertNotNull(provider.create(new EntityRendererProvider.Context())));
        // A one-element array lets the anonymous event below count calls, since an inner class can
        // only capture effectively final locals.
        int[] enqueued = {0};
        // Counts each enqueueWork call before passing the work on, so the test sees whether the
        // hook was queued; the same event object is posted twice.
        var setup = new FMLClientSetupEvent() {
            @Override
            public CompletableFuture<Void> enqueueWork(Runnable work) {
                enqueued[0]++;
                return super.enqueueWork(work);
            }
        };
        // Without bettercombat in the mod list the setup must queue nothing; the id is put back
        // right after the post, so later steps and tests see the mod present even if the next
        // assertion fails.
        ModList.get().ids().remove("bettercombat");
        FMLJavaModLoadingContext.get().getModEventBus().post(setup);
        ModList.get().ids().add("bettercombat");
        assertEquals(0, enqueued[0]);
        FMLJavaModLoadingContext.get().getModEventBus().post(setup);
        // The queued work runs only here, so the listener count is read after it has had its
        // chance to register.
        setup.runWork();
        // After the second post exactly one job was queued and ATTACK_START holds one listener, so
        // the hook is added once and only when the mod is listed.
        assertEquals(List.of(1, 1), List.of(enqueued[0], BetterCombatClientEvents.ATTACK_START.listeners().size()));
        // server(3) must run before the hook fires, so the launch lands in a fresh level whose
        // vortices launched(...) can count.
        var player = server(3);
        BetterCombatClientEvents.ATTACK_START.invoke(hook -> hook.onPlayerAttackStart(client(3), new AttackHand()));
        assertTrue(launched(player, 1));
    }

    /** Left click on air: 1 or 5 vortices at 3+, then 8 ticks of cooldown. */
    @Test
    void leftClickOnAirLaunchesVorticesOncePerCooldown() {
        // At refinement 3 the first click launches one vortex and starts the cooldown.
        ServerPlayer player = server(3);
        // The first pass launches; the clicks on the next seven ticks are blocked by the cooldown,
        // so the count stays at one. After the eighth tick the cooldown has run out.
        for (int tick = 0; tick < 8; tick++) {
            MinecraftForge.EVENT_BUS.post(new LeftClickEmpty(client(3)));
            assertTrue(launched(player, 1));
            player.m_9236_().tick();
        }
        assertFalse(player.m_36335_().m_41519_(STAR_TRIDENT.get()));
        // A fresh level at refinement 5 gives five vortices from one click.
        player = server(5);
        MinecraftForge.EVENT_BUS.post(new LeftClickEmpty(client(5)));
        assertTrue(launched(player, 5));
        // The server player holds refinement 3 but the click comes from a client holding 2:
        // nothing launches and no cooldown starts, so the client stack's refinement decides.
        player = server(3);
        MinecraftForge.EVENT_BUS.post(new LeftClickEmpty(client(2)));
        assertTrue(launched(player, 0));
    }

    /** The synthesis category, recipe and catalyst; 15 working refinement recipes. */
    @Test
    @SuppressWarnings("unchecked")
    void jeiShowsTheSynthesisAndRefinementRecipes() {
        // The synthesis category is taken as the first category the runtime holds; the cast lets
        // its title, background and layout be read for the synthesis recipe.
        StandInJeiRuntime jei = jei();
        var category = (IRecipeCategory<MoonlightSynthesisJeiRecipe>) jei.categories().get(0);
        var synthesis = jei.recipes(StarTridentJeiPlugin.MOONLIGHT_SYNTHESIS);
        // One list compares six facts at once: the title key, a 118 by 36 background, a single
        // synthesis recipe whose result is already initialised, and the anvil as catalyst; a
        // mismatch shows every value together.
        assertEquals(List.of("jei.iss_fantasy_addon.moonlight_synthesis", 118, 36, 1, true, "moonlight_synthesis_anvil"), List.of(
                ((MutableComponent) category.getTitle()).getKey(), category.getBackground().getWidth(), category.getBackground().getHeight(),
                synthesis.size(), initialised(synthesis.get(0).result()), path(jei.catalysts(StarTridentJeiPlugin.MOONLIGHT_SYNTHESIS).get(0))));
        // Slots are given as x, role and first item: the trident at 1 and the end star at 27 as
        // inputs, the star trident at 99 as output.
        assertEquals(List.of("1 INPUT trident", "27 INPUT end_star", "99 OUTPUT star_trident"), StandInJeiRuntime.layout(category, synthesis.get(0))
                .slots().stream().map(s -> s.x() + " " + s.role() + " " + path(s.stacks().get(0))).toList());
        // A set of result tags catches two shown recipes that would produce the same result.
        Set<Object> results = new HashSet<>();
        // A new RecipeManager matches each shown recipe's inputs, so what JEI shows is checked
        // against what crafting would make.
        RecipeManager recipes = new RecipeManager();
        // Each smithing recipe JEI lists is rebuilt from the first item of its template, base and
        // addition, in slots 0, 1 and 2.
        for (Object recipe : jei.recipes(RecipeTypes.SMITHING)) {
            var shown = (SmithingTransformRecipe) recipe;
            var inputs = new SimpleContainer(3);
            Ingredient[] slots = {shown.template, shown.base, shown.addition};
            for (int slot = 0; slot < 3; slot++) inputs.m_6836_(slot, slots[slot].getItems()[0]);
            // orElseThrow fails the test if no recipe matches those inputs; m_5874_ builds the
            // result with an empty registry access.
            var made = recipes.getRecipeFor(RecipeType.f_44113_, inputs, overworld()).orElseThrow().m_5874_(inputs, RegistryAccess.EMPTY);
            // The && adds a tag only when it equals the shown result's tag, and add returns false
            // for a tag already seen, so each listed recipe must make exactly what it shows and
            // differ from the others.
            assertTrue(made.m_41783_().equals(shown.result.m_41783_()) && results.add(made.m_41783_()));
        }
        // Since every add had to succeed, this also fixes the number of listed smithing recipes at
        // 15.
        assertEquals(15, results.size());
    }

    /** The 7 drop listings; a missing item id stops the plugin with its message. */
    @Test
    @SuppressWarnings("unchecked")
    void jerListsTheDropsAndStopsOnAMissingId() throws ReflectiveOperationException {
        StandInJerRuntime jer = jer();
        // Each entry becomes the entity's path followed by item, min-max and chance for every
        // drop, in listing order; the messenger's 0.1 and 0.5 chances are what MobJobsLateTest
        // samples with 400 kills.
        assertEquals(List.of("moonlight_messenger moon_crystal 1-1 0.1 mana_upgrade_orb 1-1 0.5 over_star 1-1 0.05",
                "moon_poisoned_spider moon_spider_fragment 3-6 1.0 moon_spider_heart 1-1 1.0 over_star 1-1 0.05", "piglin_king hell_star 1-1 0.5",
                "ender_messenger end_star 1-1 0.5", "warden echo_shard 1-1 1.0 over_star 1-1 0.05", "wither hell_star 1-1 0.05", "ender_dragon end_star 1-1 0.05"),
                jer.entries().stream().map(e -> ForgeRegistries.ENTITY_TYPES.getKey(e.entity().m_6095_()).m_135815_() + e.drops().stream()
                        .map(d -> " " + path(d.item) + " " + d.min + "-" + d.max + " " + d.chance).reduce("", String::concat)).toList());
        // Reflection reaches ForgeRegistry's private byId map so one item can be taken out of the
        // live item registry.
        var field = ForgeRegistry.class.getDeclaredField("byId");
        field.setAccessible(true);
        // kept is an ordered copy made before the removal and used to restore the map in the
        // finally block.
        Map<ResourceLocation, Object> items = (Map<ResourceLocation, Object>) field.get(ForgeRegistries.ITEMS), kept = new LinkedHashMap<>(items);
        // With moon_crystal gone, the plugin's lookup of that id finds nothing.
        items.remove(new ResourceLocation("fantasy_armor:moon_crystal"));
        try {
            // Running the plugin must throw IllegalStateException whose message names the missing
            // id.
            assertEquals("Missing JER drop item: fantasy_armor:moon_crystal",
                    assertThrows(IllegalStateException.class, () -> StandInJerRuntime.run(List.of(new FantasyJerPlugin()), overworld())).getMessage());
        } finally {
            // Clearing and refilling the same map, rather than replacing it, restores the item for
            // later tests even when the assertion fails, and keeps the original order.
            items.clear();
            items.putAll(kept);
        }
    }

    /** The language file names every item and each line of its tooltips. */
    @Test
    void languageFileNamesEveryItemAndTooltipLine() {
        // The en_us file is read from the test classpath; every mod key collected below must be a
        // member of its top-level object.
        var lang = JsonParser.parseReader(new InputStreamReader(getClass().getResourceAsStream("/assets/iss_fantasy_addon/lang/en_us.json"))).getAsJsonObject();
        var shown = new ArrayList<Component>();
        for (Item item : ForgeRegistries.ITEMS.getValues()) {
            // Block items are keyed as block.<namespace>.<path> from the block's id, other items
            // by their description id.
            shown.add(Component.m_237115_(item instanceof BlockItem b ? "block." + ForgeRegistries.BLOCKS.getKey(b.getBlock()).toString().replace(':', '.') : item.getDescriptionId()));
            // Tooltips are gathered with shift up and with shift down, so lines shown in only one
            // state are checked too.
            for (boolean shift : new boolean[] {false, true}) {
                Screen.setShiftDown(shift);
                item.m_7373_(new ItemStack(item), overworld(), shown, TooltipFlag.NORMAL);
            }
        }
        // Shift is released so later tests do not see it held.
        Screen.setShiftDown(false);
        // Only keys containing MOD_ID are checked, so components without a key and other mods'
        // keys are skipped; the failure message names the missing key.
        shown.stream().map(c -> ((MutableComponent) c).getKey()).filter(k -> k != null && k.contains(MOD_ID)).forEach(k -> assertTrue(lang.has(k), k));
    }
}
