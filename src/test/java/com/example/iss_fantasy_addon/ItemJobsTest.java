/*
 * Checks the mod's items on a server player built in a fresh level. Armor sets are equipped piece
 * by piece and read back as one stats vector. The fantasy spell book and the staff of the nines
 * are read through ISpellContainer. The flute is used, and its spawns, sound and cooldown are
 * inspected. Tooltip lines are compared either as shown text or as translation keys. Every test
 * works from player(), which puts a new player into a level of its own, so no world state carries
 * from one test to the next.
 */
package com.example.iss_fantasy_addon;

import static org.junit.jupiter.api.Assertions.*;

import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;
import io.redspace.ironsspellbooks.api.registry.SpellRegistry;
import io.redspace.ironsspellbooks.api.spells.*;
import io.redspace.ironsspellbooks.item.SpellBook;
import java.util.*;
import java.util.stream.*;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.*;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.loading.StandInLoader;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.*;

/** The armor sets, the spell book, the flute, the staff of the nines and the tooltips. */
class ItemJobsTest {
    /**
     * PIECES and SLOTS are parallel: index i gives both the item suffix and the slot that piece
     * goes in.
     */
    private static final String[] PIECES = {"helmet", "chestplate", "leggings", "boots"};
    private static final EquipmentSlot[] SLOTS = {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};
    /**
     * A player wearing nothing, in the order stats() returns: the armor modifier sum, then seven
     * attribute values.
     */
    private static final double[] BARE = {0, 20, 100, 1, 1, 1, 1, 0.1};

    @BeforeAll
    static void load() {
        // Runs once, before any test, ahead of every registry lookup that item() makes.
        StandInLoader.load();
    }

    private static Item item(String id) {
        // Bare ids get the mod's namespace; ids that already hold a colon, such as the
        // irons_spellbooks staff, are used as they are.
        return ForgeRegistries.ITEMS.getValue(new ResourceLocation(id.contains(":") ? id : "iss_fantasy_addon:" + id));
    }

    private static ServerPlayer player() {
        ServerPlayer player = new ServerPlayer(new ServerLevel(Level.f_46428_), "p");
        player.m_9236_().m_7967_(player);
        return player;
    }

    private static ServerPlayer wearing(String set, int... pieces) {
        ServerPlayer player = player();
        // pieces are indexes into PIECES and SLOTS; for example, wearing("moon", 0, 3) puts
        // moon_helmet in HEAD and moon_boots in FEET.
        for (int i : pieces) player.m_8061_(SLOTS[i], new ItemStack(item(set + "_" + PIECES[i])));
        // One level tick after equipping and before anything is read from the player.
        player.m_9236_().tick();
        return player;
    }

    private static double[] stats(Player p) {
        // Armor is the sum of its modifier amounts alone, so any base armor value is left out; the
        // other seven entries are full attribute values.
        double armor = p.m_21051_(Attributes.f_22284_).getModifiers().stream().mapToDouble(AttributeModifier::getAmount).sum();
        return DoubleStream.concat(DoubleStream.of(armor), Stream.of(Attributes.f_22276_, AttributeRegistry.MAX_MANA.get(),
                AttributeRegistry.SPELL_POWER.get(), FantasySchoolRegistry.MOON_SPELL_POWER.get(), AttributeRegistry.COOLDOWN_REDUCTION.get(),
                AttributeRegistry.MANA_REGEN.get(), Attributes.f_22279_).mapToDouble(p::m_21133_)).toArray();
    }

    private static void assertPieces(String set, double... armor) {
        // Each piece is tried on its own fresh player, so armor[i] is the amount that one piece
        // gives.
        for (int i = 0; i < 4; i++) assertEquals(armor[i], stats(wearing(set, i))[0], set + " " + PIECES[i]);
    }

    @Test
    void moonArmorGivesArmorAndMoonPowerPerPiece() {
        assertPieces("moon", 4, 9, 7, 4);
        // The helmet alone gives 4 armor and moon power 1.1; the whole set gives 4 + 9 + 7 + 4 =
        // 24 and 1.4, that is, 0.1 more per piece.
        assertArrayEquals(new double[] {4, 20, 100, 1, 1.1, 1, 1, 0.1}, stats(wearing("moon", 0)), 1e-9);
        assertArrayEquals(new double[] {24, 20, 100, 1, 1.4, 1, 1, 0.1}, stats(wearing("moon", 0, 1, 2, 3)), 1e-9);
    }

    @Test
    void pioneerArmorBonusesStackAcrossTheSet() {
        assertPieces("moon_pioneer", 10, 20, 15, 10);
        // The last entry grows by a factor of 1.1 per pioneer piece from the bare 0.1: one piece
        // gives 0.11, and four give 0.1 × 1.1^4, while the other bonuses add up.
        assertArrayEquals(new double[] {10, 30, 400, 1.25, 1.3, 1.2, 1.3, 0.11}, stats(wearing("moon_pioneer", 0)), 1e-9);
        ServerPlayer full = wearing("moon_pioneer", 0, 1, 2, 3);
        assertArrayEquals(new double[] {55, 60, 1300, 2, 2.2, 1.8, 2.2, 0.1 * Math.pow(1.1, 4)}, stats(full), 1e-9);
        assertEquals(30, full.m_21230_());
    }

    @Test
    void believerArmorBonusesStackAcrossTheSet() {
        assertPieces("moon_believer", 30, 50, 40, 30);
        // The believer set works the same way with a factor of 1.2: 0.12 for one piece, and 0.1 ×
        // 1.2^4 with 30 + 50 + 40 + 30 = 150 armor for all four.
        assertArrayEquals(new double[] {30, 40, 500, 1.9, 1.4, 1.25, 1.32, 0.12}, stats(wearing("moon_believer", 0)), 1e-9);
        assertArrayEquals(new double[] {150, 100, 1700, 4.6, 2.6, 2, 2.28, 0.1 * Math.pow(1.2, 4)},
                stats(wearing("moon_believer", 0, 1, 2, 3)), 1e-9);
    }

    /** A piece outside its own slot gives nothing, and no piece ever wears down. */
    @Test
    void piecesGiveNothingOutOfTheirSlotAndAreUnbreakable() {
        for (String set : List.of("moon", "moon_pioneer", "moon_believer")) {
            ServerPlayer player = player();
            ItemStack helmet = new ItemStack(item(set + "_helmet"));
            // A helmet in the main hand and a chestplate in the feet slot both count for nothing,
            // so the stats stay at BARE.
            player.m_8061_(EquipmentSlot.MAINHAND, helmet);
            player.m_8061_(EquipmentSlot.FEET, new ItemStack(item(set + "_chestplate")));
            player.m_9236_().tick();
            assertArrayEquals(BARE, stats(player), 1e-9, set);
            // A 10000-point call whose callback fails the test must not reach that callback;
            // afterwards the stack is not damageable and its damage is still 0.
            helmet.m_41622_(10000, player, p -> fail("broke"));
            assertFalse(helmet.isDamageableItem());
            assertEquals(0, helmet.getDamageValue());
        }
    }

    /** The full believer set heals 2 every 20 game ticks on the server; three pieces do not. */
    @Test
    void fullBelieverSetHealsEveryTwentyTicks() {
        ServerPlayer full = wearing("moon_believer", 0, 1, 2, 3), three = wearing("moon_believer", 0, 1, 2);
        for (ServerPlayer p : List.of(full, three)) {
            p.m_21153_(50);
            // wearing() already ticked once, so after these 18 the level has ticked 19 times and
            // the health is still 50.
            for (int i = 0; i < 18; i++) p.m_9236_().tick();
        }
        assertEquals(50, full.m_21223_());
        full.m_9236_().tick();
        three.m_9236_().tick();
        // The 20th tick heals the full set by 2, while the three-piece player stays at 50.
        assertEquals(52, full.m_21223_());
        assertEquals(50, three.m_21223_());
    }

    @Test
    void fantasySpellBookHoldsSpellsInTheStack() {
        ServerPlayer player = player();
        ItemStack book = new ItemStack(item("fantasy_spell_book"));
        player.m_8061_(EquipmentSlot.MAINHAND, book);
        book.m_41720_().m_7203_(player.m_9236_(), player, InteractionHand.MAIN_HAND);
        ISpellContainer container = ISpellContainer.get(book);
        assertInstanceOf(SpellBook.class, book.m_41720_());
        // Twelve slots; saving writes eldritch blast at level 3 into the stack, and it reads back
        // from the stack that m_41777_ returns.
        assertEquals(12, container.getMaxSpellCount());
        container.addSpell(SpellRegistry.ELDRITCH_BLAST_SPELL.get(), 3);
        container.save(book);
        assertEquals(List.of(new SpellData(SpellRegistry.ELDRITCH_BLAST_SPELL.get(), 3)), spells(book.m_41777_()));
    }

    private static List<Object> use(Player player, float xRot) {
        Item flute = item("god_summoning_flute");
        player.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(flute));
        // A fixed position and yaw of -90 before use, so spawn points can be compared exactly.
        player.m_6034_(10, 0, 20);
        player.setYRot(-90);
        player.setXRot(xRot);
        flute.m_7203_(player.m_9236_(), player, InteractionHand.MAIN_HAND);
        // Positions of every SeraphimEntity in the level, with x and z rounded to four decimals so
        // that small trigonometric error cannot break equality; y is kept as it is.
        return player.m_9236_().getEntities().stream().filter(e -> e instanceof SeraphimEntity)
                .map(e -> List.of(Math.round(e.m_20185_() * 1e4) / 1e4, e.m_20186_(), Math.round(e.m_20189_() * 1e4) / 1e4)).collect(Collectors.toList());
    }

    @Test
    void fluteSummonsSeraphimAheadOncePerCooldown() {
        ServerPlayer player = player();
        Item flute = item("god_summoning_flute");
        List<Object> spawned = List.of(List.of(14.0, 0.0, 20.0));
        // Pitch -60 with yaw -90 puts one seraphim 4 blocks along +X, at (14, 0, 20).
        assertEquals(spawned, use(player, -60));
        Level.PlayedSound music = player.m_9236_().playedSounds().get(0);
        assertEquals(List.of(FantasySchoolRegistry.GOD_SUMMONING_MUSIC.get(), SoundSource.RECORDS, 4f), List.of(music.sound(), music.source(), music.volume()));
        // A second use during the cooldown adds no seraphim and no second sound.
        assertEquals(spawned, use(player, -60));
        assertEquals(1, player.m_9236_().playedSounds().size());
        // After 5999 ticks the flute is still cooling; the next tick clears it, so the cooldown is
        // 6000 ticks.
        for (int i = 0; i < 5999; i++) player.m_36335_().tick();
        assertTrue(player.m_36335_().m_41519_(flute));
        player.m_36335_().tick();
        assertFalse(player.m_36335_().m_41519_(flute));
    }

    /** Looking straight up falls back to +Z; on the client nothing happens. */
    @Test
    void fluteFallsBackToPlusZAndDoesNothingOnTheClient() {
        // Looking straight up leaves no horizontal direction, so the seraphim lands 4 blocks along
        // +Z instead, at (10, 0, 24).
        assertEquals(List.of(List.of(10.0, 0.0, 24.0)), use(player(), -90));
        LocalPlayer client = new LocalPlayer(new Level(Level.f_46428_, true) { }, "c");
        client.m_9236_().m_7967_(client);
        // On the client level the flute spawns nothing, plays nothing and starts no cooldown.
        assertEquals(List.of(), use(client, 0));
        assertEquals(List.of(), client.m_9236_().playedSounds());
        assertFalse(client.m_36335_().m_41519_(item("god_summoning_flute")));
    }

    private static List<SpellData> spells(ItemStack stack) {
        return ISpellContainer.get(stack).getActiveSpells();
    }

    @Test
    void emptyStaffOfTheNinesGetsEldritchBlastCraftedTooltippedOrCarried() {
        ServerPlayer player = player();
        List<SpellData> blast = List.of(new SpellData(SpellRegistry.ELDRITCH_BLAST_SPELL.get(), 6));
        // Three copies of one empty staff are filled in three ways: by crafting, by building its
        // tooltip, and by sitting in inventory slot 20 across a level tick.
        ItemStack crafted = new ItemStack(item("irons_spellbooks:staff_of_the_nines")), shown = crafted.m_41777_(), carried = crafted.m_41777_();
        crafted.onCraftedBy(player, null);
        shown.getTooltipLines(player, TooltipFlag.NORMAL);
        player.m_150109_().m_6836_(20, carried);
        ItemStack sword = new ItemStack(item("moonlight_sword"));
        player.m_150109_().m_6836_(21, sword);
        player.m_9236_().tick();
        // Each of the three ends up holding eldritch blast at level 6 and nothing else, and the
        // moonlight sword from slot 21 counts as a spell container.
        assertEquals(List.of(blast, blast, blast), List.of(spells(crafted), spells(shown), spells(carried)));
        assertTrue(ISpellContainer.isSpellContainer(sword));
    }

    /** A staff that holds spells keeps them. */
    @Test
    void staffWithSpellsKeepsThem() {
        ItemStack staff = new ItemStack(item("irons_spellbooks:staff_of_the_nines"));
        // Imbued with moon light at level 2 beforehand; neither crafting nor a tooltip built with
        // a null player replaces it.
        ISpellContainer.createImbuedContainer(FantasySchoolRegistry.MOON_LIGHT.get(), 2, staff);
        staff.onCraftedBy(player(), null);
        staff.getTooltipLines(null, TooltipFlag.NORMAL);
        assertEquals(List.of(new SpellData(FantasySchoolRegistry.MOON_LIGHT.get(), 2)), spells(staff));
    }

    private static List<String> tooltip(ItemStack stack) {
        return stack.getTooltipLines(player(), TooltipFlag.NORMAL).stream().map(Component::getString).toList();
    }

    /** The damage and speed lines of the moon spider sword and the staff are rewritten. */
    @Test
    void tooltipDamageAndSpeedLinesAreRewritten() {
        // The expected damage and speed text for refinements 0, 1 and 2.
        String[][] shown = {{"15", "3"}, {"37.5", "3.5"}, {"67.5", "4"}};
        for (int refinement = 0; refinement < 3; refinement++) {
            ItemStack sword = new ItemStack(item("moon_spider_sword"));
            MoonSpiderSword.setRefinement(sword, refinement);
            List<String> lines = tooltip(sword);
            int header = lines.indexOf("When in Main Hand:");
            // The two lines right after the main-hand header, in that order; no line anywhere may
            // still contain the word Attack.
            assertEquals(List.of(shown[refinement][0] + " 攻撃力", shown[refinement][1] + " 攻撃速度"), lines.subList(header + 1, header + 3));
            assertTrue(lines.stream().noneMatch(l -> l.contains("Attack")), lines::toString);
        }
        List<String> staff = tooltip(new ItemStack(item("irons_spellbooks:staff_of_the_nines")));
        // The staff's rewritten pair is always its last two lines.
        assertEquals(List.of("5 攻撃力", "1 攻撃速度"), staff.subList(staff.size() - 2, staff.size()));
    }

    private static String lines(ItemStack stack) {
        List<Component> lines = new ArrayList<>();
        stack.m_41720_().m_7373_(stack, null, lines, TooltipFlag.NORMAL);
        // Each line becomes its translation key, with a leading word and .iss_fantasy_addon. cut
        // off, plus its arguments in brackets if it has any; for example, a refinement key with
        // argument 3 gives refinement[3].
        return lines.stream().map(c -> (MutableComponent) c).map(c -> c.getKey().replaceFirst("^\\w+\\.iss_fantasy_addon\\.", "")
                + (c.getArgs().length > 0 ? Arrays.toString(c.getArgs()) : "")).collect(Collectors.joining(" "));
    }

    private static String series(String key, int count) {
        // series("k", 3) gives "k1 k2 k3".
        return IntStream.rangeClosed(1, count).mapToObj(i -> key + i).collect(Collectors.joining(" "));
    }

    /** Each item's own lines in the code's order, with and without shift held. */
    @Test
    void itemTooltipLinesFollowTheCodesOrder() {
        ItemStack trident = new ItemStack(item("star_trident"));
        StarTridentItem.setRefinement(trident, 3);
        // Refinement 3 and dash mode make up tridentHead, which starts both the plain and the
        // shifted trident lines.
        trident.m_41784_().m_128379_("StarTridentDashMode", true);
        String tridentHead = "refinement[3] star_trident_mode_dash star_trident_toggle";
        assertEquals("god_summoning_flute god_summoning_flute_cooldown", lines(new ItemStack(item("god_summoning_flute"))));
        assertEquals("moon_armor_stats", lines(new ItemStack(item("moon_boots"))));
        assertEquals("moon_pioneer_full_set moon_pioneer_full_set_stats", lines(new ItemStack(item("moon_pioneer_boots"))));
        assertEquals("moon_believer_each_piece moon_believer_stats moon_believer_set_bonus", lines(new ItemStack(item("moon_believer_boots"))));
        assertEquals("moonlight_arrows[0] moonlight_bow_charge moonlight_bow_priority", lines(new ItemStack(item("moonlight_bow"))));
        assertEquals("refinement[0] hold_shift", lines(new ItemStack(item("moonlight_sword"))));
        assertEquals("refinement[0] hold_shift", lines(new ItemStack(item("moon_spider_sword"))));
        assertEquals(tridentHead + " hold_shift", lines(trident));
        // Shift is released in finally, so a failed assertion cannot leave it held for the tests
        // that follow.
        try {
            Screen.setShiftDown(true);
            assertEquals("refinement[0] refinement_1 refinement_2 refinement_3_attack refinement_3_magic refinement_4 refinement_5 "
                    + "refinement_recipe refinement_recipe_advanced", lines(new ItemStack(item("moonlight_sword"))));
            assertEquals("refinement[0] " + series("moon_spider_sword_refinement_", 5) + " moon_spider_sword_recipe_1_3 "
                    + "moon_spider_sword_recipe_4 moon_spider_sword_recipe_5", lines(new ItemStack(item("moon_spider_sword"))));
            assertEquals(tridentHead + " " + series("star_trident_refinement_", 5) + " star_trident_recipe star_trident_base_recipe", lines(trident));
        } finally {
            Screen.setShiftDown(false);
        }
    }
}
