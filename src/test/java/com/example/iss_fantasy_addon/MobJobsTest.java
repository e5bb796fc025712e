/*
 * Exercises the moonlight messenger, moon poisoned spider, piglin king, ender messenger and
 * seraphim in ticking server levels, and supplies the helpers MobJobsLateTest imports statically.
 * spawn creates, places and adds an entity; post adds a warden that most tests use as a target
 * with 500 health; player adds a named ServerPlayer. tick, hit and fresh drive and observe the
 * level one step at a time, and reload rebuilds an entity from its saved tag to show which timers
 * and counters persist.
 */
package com.example.iss_fantasy_addon;

import static org.junit.jupiter.api.Assertions.*;

import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;
import io.redspace.ironsspellbooks.registries.EntityRegistry;
import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.*;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.loading.StandInLoader;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The moonlight messenger, moon poisoned spider, piglin king, ender messenger and seraphim in ticking levels.
 */
class MobJobsTest {
    /**
     * Loads the mod before any test; each test then builds its own levels.
     */
    @BeforeAll
    static void load() {
        StandInLoader.load();
    }

    static <T extends Entity> T spawn(ServerLevel level, EntityType<T> type, double x, double y, double z) {
        // Creates the entity from its type in the level, moves it to x, y, z and adds it; the
        // generic keeps the concrete entity class for the caller.
        T entity = type.m_20615_(level);
        entity.m_6034_(x, y, z);
        level.m_7967_(entity);
        return entity;
    }

    static Warden post(ServerLevel level, double x, double y, double z) {
        // Each call puts a warden at the given spot and calls m_21557_(true) on it; tests read its
        // health, 500 at the start, to see what hit it.
        Warden warden = spawn(level, EntityType.WARDEN, x, y, z);
        warden.m_21557_(true);
        return warden;
    }

    static ServerPlayer player(ServerLevel level, double x, boolean creative) {
        // The name ends with x, so players at different x in one level have different names.
        ServerPlayer player = new ServerPlayer(level, "P" + x);
        player.m_6034_(x, 0, 0);
        // The flag chooses creative play; the seraphim targeting and casting tests use creative
        // players.
        player.setGameMode(creative, false);
        level.m_7967_(player);
        return player;
    }

    static void tick(Level level, int n) {
        for (int i = 0; i < n; i++) level.tick();
    }

    static long fresh(Level level, Class<?> type) {
        // Counts instances whose f_19797_ is still 0; tests use this to count only projectiles
        // made on the tick just run, leaving older ones out.
        return level.getEntities().stream().filter(e -> type.isInstance(e) && e.f_19797_ == 0).count();
    }

    static boolean hit(LivingEntity target, DamageSource source, float amount) {
        // Zeroing f_19802_ before each call lets tests make hits back to back, each judged by the
        // entity's own rules; the return value tells whether the hit was accepted.
        target.f_19802_ = 0;
        return target.m_6469_(source, amount);
    }

    static DamageSource magic(Level level) {
        return level.m_269111_().magic();
    }

    static boolean played(Level level, SoundEvent sound) {
        // True when any sound the level recorded has this event.
        return level.playedSounds().stream().anyMatch(s -> s.sound() == sound);
    }

    static <T extends Entity> T reload(T entity) {
        // The copy is made in the same level from the entity's type and loaded from a fresh save
        // tag; it is not added to the level, so only its saved state is tested.
        @SuppressWarnings("unchecked") T copy = (T) entity.m_6095_().m_20615_(entity.m_9236_());
        copy.m_20258_(entity.m_20240_(new CompoundTag()));
        return copy;
    }

    /** The messenger spawns only in the dark, hits with its attack damage and plays its three sounds. */
    @Test
    void moonlightMessengerSpawnsInTheDarkAndFights() {
        ServerLevel level = new ServerLevel(Level.f_46428_);
        EntityType<MoonlightMessengerEntity> type = FantasySchoolRegistry.MOONLIGHT_MESSENGER.get();
        // The predicate comes from the placement the mod registered; the cast supplies the generic
        // type the placement lacks.
        @SuppressWarnings("unchecked") SpawnPlacements.SpawnPredicate<MoonlightMessengerEntity> check =
                (SpawnPlacements.SpawnPredicate<MoonlightMessengerEntity>) StandInLoader.spawnPlacements().get(type).predicate();
        level.setDayTime(6000);
        // At the same position the check refuses the spawn at day time 6000 and allows it at
        // 18000.
        assertFalse(check.test(type, level, MobSpawnType.NATURAL, new BlockPos(0, 0, 0), level.m_213780_()));
        level.setDayTime(18000);
        assertTrue(check.test(type, level, MobSpawnType.NATURAL, new BlockPos(0, 0, 0), level.m_213780_()));

        MoonlightMessengerEntity messenger = spawn(level, type, 0, 0, 0);
        // The player starts 4 blocks away with 20 health; the loop stops at the first change,
        // within 400 ticks.
        ServerPlayer player = player(level, 4, false);
        for (int i = 0; i < 400 && player.m_21223_() == 20F; i++) level.tick();
        // That one hit takes 12 of the 20.
        assertEquals(8F, player.m_21223_());
        assertEquals(200F, messenger.m_21233_());
        assertEquals(10, messenger.m_21230_());
        // Ticks up to 2000 times until the ambient sound has played.
        for (int i = 0; i < 2000 && !played(level, FantasySchoolRegistry.MOONLIGHT_MESSENGER_AMBIENT.get()); i++) level.tick();
        assertTrue(played(level, FantasySchoolRegistry.MOONLIGHT_MESSENGER_AMBIENT.get()));
        // 5 magic damage plays the hurt sound; 500 is more than the 200 maximum and plays the
        // death sound.
        hit(messenger, magic(level), 5);
        assertTrue(played(level, FantasySchoolRegistry.MOONLIGHT_MESSENGER_HURT.get()));
        hit(messenger, magic(level), 500);
        assertTrue(played(level, FantasySchoolRegistry.MOONLIGHT_MESSENGER_DEATH.get()));
    }

    /** An ice spider dying under a 0.01 roll rises as an emerging spider whose boss bar follows its health. */
    @Test
    void iceSpiderDeathRaisesMoonPoisonedSpider() {
        ServerLevel level = new ServerLevel(Level.f_46428_);
        // The player 40 blocks away is there to receive the boss bar.
        ServerPlayer player = player(level, 40, false);
        LivingEntity unlucky = spawn(level, EntityRegistry.ICE_SPIDER.get(), 0, 0, 0);
        // With seed 109704 the first ice spider's death raises nothing.
        level.setSeed(109704);
        hit(unlucky, level.m_269111_().m_287172_(), Float.MAX_VALUE);
        assertEquals(0, fresh(level, MoonPoisonedSpiderEntity.class));
        LivingEntity iceSpider = spawn(level, EntityRegistry.ICE_SPIDER.get(), 0, 0, 5);
        // With seed 349056 the second ice spider, at z 5, gives way to an emerging moon poisoned
        // spider at the same z.
        level.setSeed(349056);
        hit(iceSpider, level.m_269111_().m_287172_(), Float.MAX_VALUE);
        MoonPoisonedSpiderEntity spider = (MoonPoisonedSpiderEntity) level.getEntities().stream().filter(MoonPoisonedSpiderEntity.class::isInstance).findFirst().orElseThrow();
        assertTrue(spider.isEmerging());
        assertEquals(5, spider.m_20189_());
        // The player's first boss bar is the spider's; after a 40-point hit and one tick it reads
        // 984 out of 1024.
        ServerBossEvent bar = player.bossBars().get(0);
        hit(spider, magic(level), 40);
        level.tick();
        assertEquals(984F / 1024F, bar.getProgress());
        // Adding 2 to spell resist still leaves it at 1.99, and moon magic resist reads the same
        // 1.99.
        spider.m_21051_(AttributeRegistry.SPELL_RESIST.get()).m_22125_(new AttributeModifier("test", 2, AttributeModifier.Operation.ADDITION));
        assertEquals(1.99, spider.m_21133_(AttributeRegistry.SPELL_RESIST.get()));
        assertEquals(1.99, spider.m_21133_(FantasySchoolRegistry.MOON_MAGIC_RESIST.get()));
    }

    /** With a target within 32 the spider casts shards after 60 steps, then punishment and shards 100 apart. */
    @Test
    void moonSpiderAlternatesShardsAndPunishment() {
        ServerLevel level = new ServerLevel(Level.f_46428_);
        MoonPoisonedSpiderEntity spider = spawn(level, FantasySchoolRegistry.MOON_POISONED_SPIDER.get(), 0, 0, 0);
        // A warden 10 above the spider, inside the 32-block range.
        spider.m_6710_(post(level, 0, 10, 0));
        List<String> casts = new ArrayList<>();
        // Each tick records new shards with their count, and any new punishment.
        for (int t = 1; t <= 260; t++) {
            level.tick();
            if (fresh(level, MoonShardProjectile.class) > 0) casts.add(t + " shards " + fresh(level, MoonShardProjectile.class));
            if (fresh(level, MoonPunishmentEntity.class) > 0) casts.add(t + " punishment");
        }
        // Shards on tick 60, punishment 100 ticks later, shards again 100 after that, nine shards
        // each time.
        assertEquals(List.of("60 shards 9", "160 punishment", "260 shards 9"), casts);

        ServerLevel far = new ServerLevel(Level.f_46428_);
        // Here the target sits 33 above, one past the range, and 100 ticks make no shard.
        spawn(far, FantasySchoolRegistry.MOON_POISONED_SPIDER.get(), 0, 0, 0).m_6710_(post(far, 0, 33, 0));
        tick(far, 100);
        assertEquals(0, far.getEntities().stream().filter(MoonShardProjectile.class::isInstance).count());
    }

    /** Hits 3, 6, 9 and 12 are absorbed, every other hit is capped at 50, and the counters survive a reload. */
    @Test
    void moonSpiderAbsorbsEveryThirdHitFourTimes() {
        ServerLevel level = new ServerLevel(Level.f_46428_);
        MoonPoisonedSpiderEntity spider = spawn(level, FantasySchoolRegistry.MOON_POISONED_SPIDER.get(), 0, 0, 0);
        List<Float> taken = new ArrayList<>();
        // Fifteen 100-point magic hits; the spider is reloaded just before the third, so the hit
        // counter must survive a save.
        for (int i = 1; i <= 15; i++) {
            if (i == 3) spider = reload(spider);
            float before = spider.m_21223_();
            hit(spider, magic(level), 100);
            taken.add(before - spider.m_21223_());
        }
        // Each hit is cut to 50; hits 3, 6, 9 and 12 take nothing and hit 15 is taken again, so
        // absorption stops after four.
        assertEquals(List.of(50F, 50F, 0F, 50F, 50F, 0F, 50F, 50F, 0F, 50F, 50F, 0F, 50F, 50F, 50F), taken);
    }

    /** The king spawns empty-handed and strikes a target within 3.6 six times, 4 ticks apart, every 90 ticks. */
    @Test
    void piglinKingCombo() {
        ServerLevel level = new ServerLevel(Level.f_46429_);
        PiglinKingEntity king = spawn(level, FantasySchoolRegistry.PIGLIN_KING.get(), 0, 0, 0);
        // m_6518_ runs on the king as for a natural spawn, and both hands must stay empty
        // afterwards.
        king.m_6518_(level, new DifficultyInstance(), MobSpawnType.NATURAL, null, null);
        assertTrue(king.m_21205_().m_41619_() && king.m_6844_(EquipmentSlot.OFFHAND).m_41619_());
        // The target is 3.5 above, inside the 3.6 reach.
        Warden target = post(level, 0, 3.5, 0);
        king.m_6710_(target);
        List<String> hits = new ArrayList<>();
        // Records the tick and the health lost whenever the target's health drops.
        for (int t = 1; t <= 125; t++) {
            float before = target.m_21223_();
            level.tick();
            if (target.m_21223_() < before) hits.add(t + ":" + (before - target.m_21223_()));
        }
        // Six strikes of 8.75 from tick 35, 4 ticks apart, then the next combo starts on tick 125,
        // 90 after the first.
        assertEquals(List.of("35:8.75", "39:8.75", "43:8.75", "47:8.75", "51:8.75", "55:8.75", "125:8.75"), hits);
    }

    /** A check every 100 steps may teleport the king 2.4 blocks behind a target 4 to 24 away, landing no combo. */
    @Test
    void piglinKingTeleportsBehindTarget() {
        // Tries seeds 1 to 99 until one gives a teleport; the test fails only if none does.
        for (long seed = 1; seed < 100; seed++) {
            ServerLevel level = new ServerLevel(Level.f_46429_);
            level.setSeed(seed);
            PiglinKingEntity king = spawn(level, FantasySchoolRegistry.PIGLIN_KING.get(), 0, 0, 0);
            Warden target = post(level, 0, 10, 0);
            king.m_6710_(target);
            tick(level, 100);
            // For the first 100 ticks the king has not moved along z.
            assertEquals(0, king.m_20189_());
            level.tick();
            // On tick 101 a teleport lands it at z -2.4 with x 0, and the target keeps all 500
            // health, so no combo hit came with it.
            if (king.m_20189_() != 0) {
                assertEquals(-2.4, king.m_20189_(), 1e-9);
                assertEquals(0, king.m_20185_(), 1e-9);
                assertEquals(500F, target.m_21223_());
                return;
            }
        }
        fail("no teleport");
    }

    /** A charge at a target within 48 heals half max health, refuses damage for 44 ticks and fires on the 25th. */
    @Test
    void enderMessengerChargesLaser() {
        ServerLevel level = new ServerLevel(Level.f_46430_);
        EnderMessengerEntity messenger = spawn(level, FantasySchoolRegistry.ENDER_MESSENGER.get(), 0, 0, 0);
        Warden target = post(level, 0, 10, 0);
        messenger.m_6710_(target);
        // A 600-point hit brings the messenger low so the heal can be seen.
        hit(messenger, magic(level), 600);
        // After 140 ticks it has 470; the charge on the next tick heals 500, half its maximum, to
        // 970.
        tick(level, 140);
        assertEquals(470F, messenger.m_21223_());
        level.tick();
        assertEquals(970F, messenger.m_21223_());
        // 24 ticks into the charge a hit is refused and the target is untouched.
        tick(level, 24);
        assertFalse(hit(messenger, magic(level), 50));
        assertEquals(500F, target.m_21223_());
        // The next tick fires the laser for 18, 500 to 482, and an ender beam visual appears.
        level.tick();
        assertEquals(482F, target.m_21223_());
        assertTrue(level.getEntities().stream().anyMatch(e -> e instanceof MoonLaserVisualEntity laser && laser.isEnderBeam()));
        // Hits stay refused for 18 more ticks and the following tick accepts them: 44 refused
        // ticks from the one that healed.
        tick(level, 18);
        assertFalse(hit(messenger, magic(level), 50));
        level.tick();
        assertTrue(hit(messenger, magic(level), 50));
    }

    /** The seraphim opens to hits after three distinct damage types, capped at 5 for 200 ticks, and tells the opener. */
    @Test
    void seraphimOpensAfterThreeDamageTypes() {
        ServerLevel level = new ServerLevel(Level.f_46428_);
        SeraphimEntity seraphim = spawn(level, FantasySchoolRegistry.SERAPHIM.get(), 0, 0, 0);
        // This player is never added to the level; it only attacks and receives the message.
        ServerPlayer opener = new ServerPlayer(level, "Opener");
        // Two magic hits and a fall hit are refused; magic counts once, so the player attack is
        // the third distinct type and is accepted.
        assertFalse(hit(seraphim, magic(level), 100));
        assertFalse(hit(seraphim, magic(level), 100));
        assertFalse(hit(seraphim, level.m_269111_().fall(), 100));
        assertTrue(hit(seraphim, level.m_269111_().playerAttack(opener), 100));
        // The player whose hit opened the seraphim gets the open message.
        assertEquals("message.iss_fantasy_addon.seraphim_open", opener.messages().get(0).getString());
        // The window lasts 200 ticks: 199 ticks later a 100-point magic hit is accepted and capped
        // at 5, leaving 656 after the two hits, and one tick later hits are refused again.
        tick(level, 199);
        assertTrue(hit(seraphim, magic(level), 100));
        assertEquals(656F, seraphim.m_21223_());
        level.tick();
        assertFalse(hit(seraphim, magic(level), 100));
    }

    /** The seraphim pursues the nearest player within 96 blocks. */
    @Test
    void seraphimTargetsNearestPlayerWithin96() {
        ServerLevel level = new ServerLevel(Level.f_46428_);
        SeraphimEntity seraphim = spawn(level, FantasySchoolRegistry.SERAPHIM.get(), 0, 0, 0);
        // Creative players at 90 and 80 are both inside 96; one tick later the nearer one at 80 is
        // the target and the seraphim is aggressive.
        player(level, 90, true);
        ServerPlayer near = player(level, 80, true);
        level.tick();
        assertSame(near, seraphim.m_5448_());
        assertTrue(seraphim.isAggressive());
        ServerLevel far = new ServerLevel(Level.f_46428_);
        SeraphimEntity alone = spawn(far, FantasySchoolRegistry.SERAPHIM.get(), 0, 0, 0);
        // A lone player at 97 is outside the range and leaves the seraphim without a target.
        player(far, 97, true);
        far.tick();
        assertNull(alone.m_5448_());
    }

    /** The seraphim casts five shards at its target on tick 600 and the beam on tick 1200. */
    @Test
    void seraphimCastsMagicEvery600Ticks() {
        ServerLevel level = new ServerLevel(Level.f_46428_);
        spawn(level, FantasySchoolRegistry.SERAPHIM.get(), 0, 0, 0);
        // A creative player 30 away gives the seraphim a target.
        player(level, 30, true);
        // No shards exist before tick 600; on it, five new ones appear.
        tick(level, 599);
        assertEquals(0, level.getEntities().stream().filter(MoonShardProjectile.class::isInstance).count());
        level.tick();
        assertEquals(5, fresh(level, MoonShardProjectile.class));
        // No new laser visual on tick 1199; on tick 1200 a new ender beam appears.
        tick(level, 599);
        assertEquals(0, fresh(level, MoonLaserVisualEntity.class));
        level.tick();
        assertTrue(level.getEntities().stream().anyMatch(e -> e instanceof MoonLaserVisualEntity laser && laser.isEnderBeam() && e.f_19797_ == 0));
    }

    /** The damage types seen so far and an open window survive save and load. */
    @Test
    void seraphimSavesWindowAndTypes() {
        ServerLevel level = new ServerLevel(Level.f_46428_);
        SeraphimEntity seraphim = spawn(level, FantasySchoolRegistry.SERAPHIM.get(), 0, 0, 0);
        // Magic and fall are two distinct types; after a reload a generic hit is the third and is
        // accepted, so the seen types were saved.
        hit(seraphim, magic(level), 100);
        hit(seraphim, level.m_269111_().fall(), 100);
        seraphim = reload(seraphim);
        assertTrue(hit(seraphim, level.m_269111_().m_287172_(), 100));
        // A second reload keeps the window open, so a magic hit is taken and capped; the two
        // capped hits leave 656, as in the opening test.
        seraphim = reload(seraphim);
        assertTrue(hit(seraphim, magic(level), 100));
        assertEquals(656F, seraphim.m_21223_());
    }
}
