/*
 * Drives the mod's later rules through ticking server levels: the seraphim judgment that turns a
 * player hostile and later kills them, the moon swordsman's dodge, damage cap, immunity and
 * slashes, the messenger's moon fall, star drops from boss deaths, and loot tables. It reuses
 * MobJobsTest's spawn, post, player, tick, hit, magic, fresh and reload helpers. Kills go through
 * kill(...), which sets health to 1 and then deals Float.MAX_VALUE damage, credited to a player
 * when one is given; the seeded variant sets the level seed first so the boss star checks repeat.
 * Messages a player received are read back as strings.
 */
package com.example.iss_fantasy_addon;

import static com.example.iss_fantasy_addon.MobJobsTest.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.*;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.fml.loading.StandInLoader;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The seraphim's judgment, the moon swordsman, the moon fall, boss stars and loot tables in ticking levels.
 */
class MobJobsLateTest {
    /**
     * Loads the mod before any test; the helpers borrowed from MobJobsTest need the registries it
     * fills.
     */
    @BeforeAll
    static void load() {
        StandInLoader.load();
    }

    private static void kill(LivingEntity victim, Player killer) {
        // Health is set to 1 first, so the single hit below is enough even for bosses that cap the
        // damage they take.
        victim.m_21153_(1);
        // Without a killer the source is m_287172_(); with one it is a player attack, which the
        // judgment counts against that player.
        hit(victim, killer == null ? victim.m_269291_().m_287172_() : killer.m_269291_().playerAttack(killer), Float.MAX_VALUE);
    }

    /**
     * Returns the string form of each message the player received, in order; the judgment tests
     * compare these with message keys.
     */
    private static List<String> keys(Player player) {
        return player.messages().stream().map(m -> m.getString()).toList();
    }

    private static int dropped(Level level, Item item) {
        // Sums stack counts, not entities, so one item entity holding several items counts in
        // full, as the 3 to 6 fragment range needs.
        return level.getEntities().stream().filter(e -> e instanceof ItemEntity drop && drop.getItem().m_41720_() == item)
                .mapToInt(e -> ((ItemEntity) e).getItem().getCount()).sum();
    }

    private static Item item(String id) {
        // Looks up items from other mods by full id; these are drops that also appear in the JER
        // listing.
        return ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
    }

    private static void kill(LivingEntity victim, long seed) {
        // The seed is set on the victim's own level just before the kill.
        victim.m_9236_().setSeed(seed);
        kill(victim, null);
    }

    /** Five villager kills make a player hostile; the seraphim's target is sentenced, counted down and executed. */
    @Test
    void seraphimJudgmentSentencesAndExecutes() {
        ServerLevel level = new ServerLevel(Level.f_46428_);
        ServerPlayer player = player(level, 0, false);
        // Five villagers killed by the player, placed along z so none overlap, make the player
        // hostile and send only the angered message.
        for (int i = 0; i < 5; i++) kill(spawn(level, EntityType.VILLAGER, 2, 0, i), player);
        assertTrue(SeraphimJudgment.isHostile(player));
        assertEquals(List.of("message.iss_fantasy_addon.seraphim_angered"), keys(player));
        // After one tick with the seraphim at x 40 the player has the hostile message; the
        // countdown that follows goes on after m_146870_() is called on it.
        SeraphimEntity seraphim = spawn(level, FantasySchoolRegistry.SERAPHIM.get(), 40, 0, 0);
        level.tick();
        seraphim.m_146870_();
        assertEquals("message.iss_fantasy_addon.seraphim_hostile", keys(player).get(1));
        // 1199 more ticks bring no new message; the death is declared on the next tick, at game
        // time 1201 counting the first tick.
        tick(level, 1199);
        assertEquals(2, keys(player).size());
        level.tick();
        assertEquals("message.iss_fantasy_addon.death_declared", keys(player).get(2));
        // 99 more ticks, then another villager kill while the countdown runs.
        tick(level, 99);
        kill(spawn(level, EntityType.VILLAGER, 2, 0, 9), player);
        int[] deaths = {0};
        // The listener counts only death events for this player, so the execution must kill them
        // exactly once.
        MinecraftForge.EVENT_BUS.addListener(EventPriority.NORMAL, LivingDeathEvent.class, death -> deaths[0] += death.getEntity() == player ? 1 : 0);
        while (player.m_6084_() && level.m_46467_() < 9000) level.tick();
        // The loop stops at death or game time 9000; death must land at 1201 + 3600 - 100 = 4701.
        assertEquals(1201 + 3600 - 100, level.m_46467_());
        assertEquals(1, deaths[0]);
        List<String> expected = new ArrayList<>();
        // The expected countdown steps by 10 above 30, by 5 above 10 and by 1 below: 180, 170 …
        // 40, then 30, 25, 20, 15, then 10 down to 1, 29 numbers in all.
        for (int s = 180; s > 0; s -= s > 30 ? 10 : s > 10 ? 5 : 1) expected.add(Integer.toString(s));
        // Only countdown messages are kept, and each one's first argument is compared with that
        // list.
        assertEquals(expected, player.messages().stream().filter(m -> m.getString().endsWith("death_countdown"))
                .map(m -> ((MutableComponent) m).getArgs()[0]).toList());
    }

    /** Kills count inside a 30-minute window; fifteen friendly mobs also make a player hostile. */
    @Test
    void judgmentWindowAndFriendlyKills() {
        ServerLevel level = new ServerLevel(Level.f_46428_);
        level.tick();
        ServerPlayer player = player(level, 0, false);
        // Four villager kills stay below the five needed.
        for (int i = 0; i < 4; i++) kill(spawn(level, EntityType.VILLAGER, 2, 0, i), player);
        // Moving game time on by 36000 ticks, 30 minutes at 20 ticks a second, puts those four
        // kills outside the window, so the fifth villager alone does not reach five.
        level.setGameTime(level.m_46467_() + 36000);
        kill(spawn(level, EntityType.VILLAGER, 2, 0, 5), player);
        // Fourteen cows plus that villager still leave the player unhostile; the fifteenth cow, at
        // z 15, tips the count.
        for (int i = 0; i < 14; i++) kill(spawn(level, EntityType.COW, 4, 0, i), player);
        assertFalse(SeraphimJudgment.isHostile(player));
        kill(spawn(level, EntityType.COW, 4, 0, 15), player);
        assertTrue(SeraphimJudgment.isHostile(player));
    }

    /** The swordsman dodges the first hit by teleporting, takes at most 1 from the next, then is immune for 400 ticks. */
    @Test
    void moonSwordsmanDodgesThenCapsAndIsImmune() {
        ServerLevel level = new ServerLevel(Level.f_46428_);
        MoonSwordsmanEntity swordsman = spawn(level, FantasySchoolRegistry.MOON_SWORDSMAN.get(), 0, 0, 0);
        // The villager is the damage source's attacker; the first hit from it is dodged rather
        // than taken.
        Villager attacker = spawn(level, EntityType.VILLAGER, 2, 0, 0);
        attacker.m_21557_(true);
        // A dodged hit returns false and leaves health at 10.
        assertFalse(hit(swordsman, level.m_269111_().m_269333_(attacker), 20));
        assertEquals(10F, swordsman.m_21223_());
        // The dodge moves the swordsman to between 6 and 11 blocks from the attacker.
        float distance = swordsman.m_20270_(attacker);
        assertTrue(distance >= 6 && distance <= 11, "dodged to " + distance);
        // The next hit has no attacking mob, is accepted and capped at 1: 10 becomes 9.
        assertTrue(hit(swordsman, magic(level), 20));
        assertEquals(9F, swordsman.m_21223_());
        // For 399 ticks after that hit further hits are refused; on the 400th tick the immunity
        // ends and a hit again costs exactly 1, leaving 8.
        tick(level, 399);
        assertFalse(hit(swordsman, magic(level), 20));
        level.tick();
        assertTrue(hit(swordsman, magic(level), 20));
        assertEquals(8F, swordsman.m_21223_());
    }

    /** Slashes fly on the code's ticks; at 3 health the swordsman speeds up and casts the 14-slash barrage on tick 35. */
    @Test
    void moonSwordsmanPhaseChangeAndSlashes() {
        ServerLevel level = new ServerLevel(Level.f_46428_);
        MoonSwordsmanEntity swordsman = spawn(level, FantasySchoolRegistry.MOON_SWORDSMAN.get(), 0, 0, 0);
        // The swordsman targets a warden 6 blocks above it and starts at 4 health.
        swordsman.m_6710_(post(level, 0, 6, 0));
        swordsman.m_21153_(4);
        List<String> slashes = new ArrayList<>();
        // Each tick records how many slashes were created on it, as tick:count.
        for (int t = 1; t <= 35; t++) {
            level.tick();
            if (fresh(level, MoonSlashProjectile.class) > 0) slashes.add(t + ":" + fresh(level, MoonSlashProjectile.class));
            // On tick 10 a 5-point magic hit is capped at 1, taking health from 4 to 3; speed
            // still reads 0.38 right after the hit.
            if (t == 10) {
                hit(swordsman, magic(level), 5);
                assertEquals(0.38, swordsman.m_21051_(Attributes.f_22279_).m_22115_());
            }
        }
        // By tick 35 speed reads 0.68, and the record shows single slashes on ticks 5, 10 and 34
        // and 15 new slashes on tick 35.
        assertEquals(0.68, swordsman.m_21051_(Attributes.f_22279_).m_22115_());
        assertEquals(List.of("5:1", "10:1", "34:1", "35:15"), slashes);
    }

    /** The dodge cooldown and the immunity survive save and load. */
    @Test
    void moonSwordsmanSavesTimers() {
        ServerLevel level = new ServerLevel(Level.f_46428_);
        MoonSwordsmanEntity swordsman = spawn(level, FantasySchoolRegistry.MOON_SWORDSMAN.get(), 0, 0, 0);
        Villager attacker = spawn(level, EntityType.VILLAGER, 2, 0, 0);
        // The first attacker hit is dodged.
        assertFalse(hit(swordsman, level.m_269111_().m_269333_(attacker), 5));
        // After a save and load the second attacker hit is taken, which needs the dodge state to
        // have been saved.
        swordsman = reload(swordsman);
        assertTrue(hit(swordsman, level.m_269111_().m_269333_(attacker), 5));
        // That taken hit started the immunity; a second reload still refuses a magic hit, so the
        // immunity timer was saved too.
        assertFalse(hit(reload(swordsman), magic(level), 5));
    }

    /** The messenger's moon fall drops from 32 above its target and strikes on tick 48 for 400 + 10 % max health. */
    @Test
    void moonFallFromMessengerStrikesOnTick48() {
        ServerLevel level = new ServerLevel(Level.f_46428_);
        MoonlightMessengerEntity messenger = spawn(level, FantasySchoolRegistry.MOONLIGHT_MESSENGER.get(), 0, 0, 0);
        // The warden sits at y 10, so the fall appears at 10 + 32 = 42.
        Warden target = post(level, 0, 10, 0);
        messenger.m_6710_(target);
        // After 201 ticks the messenger has made its moon fall; the first one found is followed.
        tick(level, 201);
        MoonFallEntity fall = (MoonFallEntity) level.getEntities().stream().filter(MoonFallEntity.class::isInstance).findFirst().orElseThrow();
        assertEquals(42, fall.m_20186_());
        // 47 ticks leave the target's 500 health untouched; the 48th strikes for 400 + 10 % of 500
        // = 450, leaving 50.
        tick(level, 47);
        assertEquals(500F, target.m_21223_());
        level.tick();
        assertEquals(50F, target.m_21223_());
        // The messenger is credited as the attacker, and the fall is removed after striking.
        assertSame(messenger, target.getLastHurtByMob());
        assertTrue(fall.isRemoved());

        // A second warden at x 20 gets a fall with no owner, added by hand.
        Warden alone = post(level, 20, 0, 0);
        level.m_7967_(new MoonFallEntity(level, null, alone));
        tick(level, 48);
        // The same 48 ticks and damage apply, but no mob is credited and the damage is recorded as
        // generic.
        assertEquals(50F, alone.m_21223_());
        assertNull(alone.getLastHurtByMob());
        assertEquals("generic", alone.m_21225_().m_19385_());
    }

    /** A boss dying rolls the star of its dimension, 50 % for the piglin king in the Nether and the ender messenger in the End. */
    @Test
    void bossDeathsDropTheirDimensionStar() {
        ServerLevel nether = new ServerLevel(Level.f_46429_);
        // Both Nether kills use seed 19947 and together must drop exactly one hell star; the JER
        // listing gives the piglin king 0.5 and the wither 0.05.
        kill(spawn(nether, FantasySchoolRegistry.PIGLIN_KING.get(), 0, 0, 0), 19947);
        kill(spawn(nether, EntityType.WITHER, 9, 0, 0), 19947);
        assertEquals(1, dropped(nether, FantasySchoolRegistry.HELL_STAR.get()));
        ServerLevel end = new ServerLevel(Level.f_46430_);
        // The same seed in the End gives one end star from the ender messenger.
        kill(spawn(end, FantasySchoolRegistry.ENDER_MESSENGER.get(), 0, 0, 0), 19947);
        assertEquals(1, dropped(end, FantasySchoolRegistry.END_STAR.get()));
        ServerLevel overworld = new ServerLevel(Level.f_46428_);
        // A warden in the overworld with seed 349056 drops one over star.
        kill(spawn(overworld, EntityType.WARDEN, 0, 0, 0), 349056);
        assertEquals(1, dropped(overworld, FantasySchoolRegistry.OVER_STAR.get()));
    }

    /** The roll happens once per entity, and never for non-boss mobs or in other dimensions. */
    @Test
    void bossStarRollsOncePerBossInTheThreeDimensions() {
        ServerLevel overworld = new ServerLevel(Level.f_46428_);
        LivingEntity wither = spawn(overworld, EntityType.WITHER, 0, 0, 0);
        // The wither dies with seed 349056, the seed that gave the warden its over star.
        kill(wither, 349056);
        // Resetting the seed and calling m_6667_ again must not roll a second star for the same
        // wither.
        overworld.setSeed(349056);
        wither.m_6667_(overworld.m_269111_().m_287172_());
        // An enderman killed with that seed rolls nothing, so the total stays at one.
        kill(spawn(overworld, EntityType.ENDERMAN, 5, 0, 0), 349056);
        assertEquals(1, dropped(overworld, FantasySchoolRegistry.OVER_STAR.get()));
        // A level keyed to a dimension outside the Overworld, Nether and End: a wither death there
        // leaves no item entity at all.
        ServerLevel other = new ServerLevel(ResourceKey.m_135785_(Registries.DIMENSION, new ResourceLocation("iss_fantasy_addon", "other")));
        kill(spawn(other, EntityType.WITHER, 0, 0, 0), 349056);
        assertTrue(other.getEntities().stream().noneMatch(ItemEntity.class::isInstance));
    }

    /** The spider's and messenger's loot tables and the warden's echo shard modifier give the drops JER lists. */
    @Test
    void lootTablesAndModifierGiveListedDrops() {
        ServerLevel level = new ServerLevel(Level.f_46428_);
        // A villager death must leave no items, so the checks below count only what the mod's
        // tables and modifier add.
        kill(spawn(level, EntityType.VILLAGER, 9, 0, 0), null);
        assertTrue(level.getEntities().stream().noneMatch(ItemEntity.class::isInstance));
        kill(spawn(level, FantasySchoolRegistry.MOON_POISONED_SPIDER.get(), 0, 0, 0), null);
        int fragments = dropped(level, FantasySchoolRegistry.MOON_SPIDER_FRAGMENT.get());
        // The 3 to 6 fragments and the single heart match the JER listing at chance 1.0.
        assertTrue(fragments >= 3 && fragments <= 6, fragments + " fragments");
        assertEquals(1, dropped(level, FantasySchoolRegistry.MOON_SPIDER_HEART.get()));
        kill(spawn(level, EntityType.WARDEN, 5, 0, 0), null);
        // The warden's echo shard comes from the modifier.
        assertEquals(1, dropped(level, Items.ECHO_SHARD));
        ServerLevel messengers = new ServerLevel(Level.f_46428_);
        // 400 messengers in a separate level, one per x. At 0.1 the crystals average 40 and the
        // test accepts 21 to 59; at 0.5 the orbs average 200 and 161 to 239 pass.
        for (int i = 0; i < 400; i++) kill(spawn(messengers, FantasySchoolRegistry.MOONLIGHT_MESSENGER.get(), i, 0, 0), null);
        int crystals = dropped(messengers, item("fantasy_armor:moon_crystal")), orbs = dropped(messengers, item("irons_spellbooks:mana_upgrade_orb"));
        assertTrue(crystals > 20 && crystals < 60, crystals + " crystals");
        assertTrue(orbs > 160 && orbs < 240, orbs + " orbs");
    }
}
