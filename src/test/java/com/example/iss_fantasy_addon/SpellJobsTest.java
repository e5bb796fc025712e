package com.example.iss_fantasy_addon;

import static com.example.iss_fantasy_addon.FantasySchoolRegistry.*;
import static net.minecraft.world.entity.ai.attributes.Attributes.*;
import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.world.scores.PlayerTeam;
import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.magic.SpellCasting;
import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.CastSource;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.loading.StandInLoader;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Spells cast through Iron's Spells' cast path by a player facing its target (+z), and their effects.
 */
class SpellJobsTest {
    private ServerLevel l;

    @BeforeAll
    static void load() {
        StandInLoader.load();
    }

    @BeforeEach
    void level() {
        l = new ServerLevel(Level.f_46428_);
    }

    private static void set(LivingEntity e, Attribute a, double v) {
        e.m_21051_(a).m_22100_(v);
    }

    private <T extends LivingEntity> T add(T e, double x, double z) {
        e.m_6034_(x, 0, z);
        l.m_7967_(e);
        return e;
    }

    private ServerPlayer caster(double x) {
        ServerPlayer p = add(new ServerPlayer(l, "caster" + x), x, 0);
        MagicData.getPlayerMagicData(p).setMana(1000);
        return p;
    }

    private Villager villager(double x, double z, double armor) {
        Villager v = add(new Villager(EntityType.VILLAGER, l), x, z);
        set(v, f_22276_, 200);
        v.m_21153_(200);
        set(v, f_22284_, armor);
        return v;
    }

    private static boolean cast(ServerPlayer p, Supplier<AbstractSpell> spell, int level) {
        return SpellCasting.cast(p, spell.get(), level, CastSource.SPELLBOOK);
    }

    static float lost(LivingEntity e) {
        return e.m_21233_() - e.m_21223_();
    }

    private static float mana(ServerPlayer p) {
        return MagicData.getPlayerMagicData(p).getMana();
    }

    private static MobEffectInstance effect(LivingEntity e, Supplier<MobEffect> effect) {
        return e.getEffect(effect.get());
    }

    private static void give(LivingEntity e, Supplier<MobEffect> effect, int ticks) {
        e.m_147215_(new MobEffectInstance(effect.get(), ticks, 0), null);
    }

    private void tick(int n) {
        for (int i = 0; i < n; i++) l.tick();
    }

    private <T> List<T> all(Class<T> c) {
        return l.getEntities().stream().filter(e -> c.isInstance(e) && !e.isRemoved()).map(c::cast).toList();
    }

    /** Cast path: a level's mana and no cooldown are needed; the cast spends the mana and starts the reduced cooldown. */
    @Test
    void castSpendsManaAndStartsReducedCooldown() {
        ServerPlayer p = caster(0);
        Villager v = villager(0, 6, 0);
        MagicData.getPlayerMagicData(p).setMana(39);
        assertFalse(cast(p, FANTASY_BOLT, 3));
        assertEquals(0, lost(v));
        MagicData.getPlayerMagicData(p).setMana(100);
        set(p, AttributeRegistry.COOLDOWN_REDUCTION.get(), 1.5);
        assertTrue(cast(p, FANTASY_BOLT, 3));
        assertEquals(60, mana(p));
        assertEquals(80, MagicData.getPlayerMagicData(p).getCooldownTicks(FANTASY_BOLT.getId().toString()));
        assertFalse(cast(p, FANTASY_BOLT, 3));
        assertEquals(60, mana(p));
        assertEquals(14, lost(v));
    }

    /** fantasy_bolt strikes the target in sight for its power with a beam; no enemy within 32 blocks (a teammate is none), no cast. */
    @Test
    void fantasyBoltStrikesTargetInSight() {
        ServerPlayer p = caster(0);
        Villager far = villager(0, 33, 0);
        assertFalse(cast(p, FANTASY_BOLT, 1));
        assertEquals(1000, mana(p));
        Villager v = villager(0, 6, 0);
        PlayerTeam team = new PlayerTeam();
        team.setAllowFriendlyFire(false);
        p.setTeam(team);
        v.setTeam(team);
        assertFalse(cast(p, FANTASY_BOLT, 1));
        team.setAllowFriendlyFire(true);
        assertTrue(cast(p, FANTASY_BOLT, 1));
        assertEquals(10, lost(v));
        assertEquals(0, lost(far));
        assertEquals(1, all(MoonLaserVisualEntity.class).size());
    }

    /** Spell power: level power times spell and school power; the target's school resist scales the hit. */
    @Test
    void spellPowerFollowsAttributesAndResist() {
        ServerPlayer p = caster(0);
        Villager v = villager(0, 6, 0);
        set(p, AttributeRegistry.SPELL_POWER.get(), 2);
        set(p, FANTASY_SPELL_POWER.get(), 1.5);
        set(p, MOON_SPELL_POWER.get(), 3);
        set(v, FANTASY_MAGIC_RESIST.get(), 1.5);
        assertTrue(cast(p, FANTASY_BOLT, 2));
        assertEquals(18, lost(v), 1e-4);
    }

    /** fantasy_laser needs no target: its beam ends at 40 blocks, or hits only the first enemy on the line. */
    @Test
    void fantasyLaserHitsFirstOnItsLine() {
        assertTrue(cast(caster(0), FANTASY_LASER, 1));
        assertEquals(40, all(MoonLaserVisualEntity.class).get(0).getBeam().m_82553_(), 1e-4);
        Villager near = villager(5, 5, 0), far = villager(5, 9, 0);
        assertTrue(cast(caster(5), FANTASY_LASER, 2));
        assertEquals(18, lost(near));
        assertEquals(0, lost(far));
    }

    /** moon_laser hits take base + 3 x armor (base alone unarmored); a fantasy hit lands as against half armor. */
    @Test
    void schoolRulesSetArmoredDamage() {
        Villager bare = villager(0, 6, 0), armored = villager(5, 6, 10), plated = villager(9, 6, 10);
        assertTrue(cast(caster(0), MOON_LASER, 1));
        assertTrue(cast(caster(5), MOON_LASER, 1));
        assertTrue(cast(caster(9), FANTASY_BOLT, 1));
        assertEquals(14, lost(bare));
        assertEquals(44, lost(armored), 0.01);
        assertEquals(9.6, lost(plated), 0.01);
    }

    /** monster_roar gives enemies within 8 its effect for 3 s + 1 s a level: 70 % attack damage, 75 % speed. */
    @Test
    void monsterRoarWeakensEnemiesNearby() {
        ServerPlayer p = caster(0);
        EnderMan near = add(new EnderMan(EntityType.ENDERMAN, l), 0, 5), far = add(new EnderMan(EntityType.ENDERMAN, l), 0, 9);
        assertTrue(cast(p, MONSTER_ROAR, 2));
        assertEquals(100, effect(near, MONSTER_ROAR_EFFECT).getDuration());
        assertEquals(4.9, near.m_21133_(f_22281_), 1e-6);
        assertEquals(0.225, near.m_21133_(f_22279_), 1e-6);
        assertNull(effect(far, MONSTER_ROAR_EFFECT));
        assertNull(effect(p, MONSTER_ROAR_EFFECT));
        tick(100);
        assertEquals(7, near.m_21133_(f_22281_), 1e-6);
    }

    /** time_flow gives its caster 5 s a level of 130 % movement and attack speed. */
    @Test
    void timeFlowSpeedsUpCaster() {
        ServerPlayer p = caster(0);
        assertTrue(cast(p, TIME_FLOW, 2));
        assertEquals(200, effect(p, TIME_FLOW_EFFECT).getDuration());
        assertEquals(0.13, p.m_21133_(f_22279_), 1e-6);
        assertEquals(5.2, p.m_21133_(f_22283_), 1e-6);
        tick(200);
        assertEquals(4, p.m_21133_(f_22283_), 1e-6);
    }

    /** moon_slash flies along the look and hits the first entity once for its power; a miss fades after 40 ticks. */
    @Test
    void moonSlashHitsFirstEntityOrFades() {
        Villager v = villager(0, 6, 0), behind = villager(0, 7, 0);
        assertTrue(cast(caster(0), MOON_SLASH, 2));
        assertTrue(cast(caster(20), MOON_SLASH, 1));
        tick(3);
        assertEquals(11, lost(v));
        assertEquals(0, lost(behind));
        tick(37);
        assertEquals(1, all(MoonSlashProjectile.class).size());
        tick(1);
        assertTrue(all(MoonSlashProjectile.class).isEmpty());
    }

    /** judgment drops a sword from 24 above the target; landing at tick 16 it strikes each enemy in its 12 x 8 box. */
    @Test
    void judgmentSwordStrikesWhereItLands() {
        ServerPlayer p = caster(0);
        Villager v = villager(0, 10, 0), side = villager(4, 14, 0), out = villager(8, 10, 0);
        assertTrue(cast(p, JUDGMENT, 2));
        assertEquals(24, all(GiantSwordEntity.class).get(0).m_20186_());
        tick(16);
        assertTrue(all(GiantSwordEntity.class).isEmpty());
        assertEquals(1, all(JudgmentImpactEntity.class).size());
        tick(11);
        assertEquals(40, lost(v));
        assertEquals(40, lost(side));
        assertEquals(0, lost(out) + lost(p));
        assertTrue(all(JudgmentImpactEntity.class).isEmpty());
    }

    /** moon_punishment strikes at ticks 3, 23 and 43 for 9 + 3 a level, a punishment beam each, then ends. */
    @Test
    void moonPunishmentStrikesThreeTimes() {
        Villager v = villager(0, 8, 0);
        assertTrue(cast(caster(0), MOON_PUNISHMENT, 2));
        tick(2);
        assertEquals(0, lost(v));
        tick(1);
        assertEquals(12, lost(v));
        assertTrue(all(MoonLaserVisualEntity.class).get(0).isPunishment());
        // Only the seal's quad takes the sigil texture; the spirals and rings drawn after it keep the beam's.
        MoonLaserVisualEntity beam = all(MoonLaserVisualEntity.class).get(0);
        assertEquals(4, WeaponJobsTest.draw((pose, buffers) -> new MoonLaserRenderer(new EntityRendererProvider.Context()).m_7392_(beam, 0, 0, pose, buffers, 0))
                .stream().filter(vertex -> vertex.getKey().m_135815_().endsWith("_sigil.png")).count());
        tick(20);
        assertEquals(24, lost(v));
        tick(20);
        assertEquals(36, lost(v));
        assertEquals(1, all(MoonPunishmentEntity.class).size());
        tick(5);
        assertTrue(all(MoonPunishmentEntity.class).isEmpty());
    }

    /** Without a target in sight moon_punishment is not cast; a target that leaves is struck no more. */
    @Test
    void moonPunishmentNeedsItsTarget() {
        ServerPlayer p = caster(0);
        assertFalse(cast(p, MOON_PUNISHMENT, 1));
        assertEquals(1000, mana(p));
        Villager v = villager(0, 8, 0);
        assertTrue(cast(p, MOON_PUNISHMENT, 1));
        tick(3);
        v.m_146870_();
        tick(45);
        assertEquals(9, lost(v));
    }

    /** moon_shards sends 3 shards a level homing on the target, each hitting for its power, one per 3 ticks at most. */
    @Test
    void moonShardsHomeAndSpaceTheirHits() {
        Villager v = villager(0, 8, 0);
        assertTrue(cast(caster(0), MOON_SHARDS, 2));
        assertEquals(6, all(MoonShardProjectile.class).size());
        v.m_6034_(6, 0, 8);
        List<Integer> hits = new ArrayList<>();
        for (int t = 0; t < 100; t++) {
            float health = v.m_21223_();
            l.tick();
            if (v.m_21223_() < health) hits.add(t);
        }
        assertEquals(36, lost(v), 1e-4);
        assertEquals(6, hits.size());
        for (int i = 1; i < hits.size(); i++) assertTrue(hits.get(i) - hits.get(i - 1) >= 3, hits.toString());
    }

    /** Shards whose target is gone home on the nearest enemy, not on a nearer bystander. */
    @Test
    void moonShardsRehomeOnEnemies() {
        Villager v = villager(0, 8, 0), bystander = villager(4, 5, 0);
        EnderMan enemy = add(new EnderMan(EntityType.ENDERMAN, l), -6, 6);
        assertTrue(cast(caster(0), MOON_SHARDS, 1));
        v.m_146870_();
        tick(60);
        assertEquals(18, lost(enemy), 1e-4);
        assertEquals(0, lost(bystander));
    }

    /** moon_light stuns the target for 40 ticks. */
    @Test
    void moonLightStunsTarget() {
        Villager v = villager(0, 8, 0);
        assertTrue(cast(caster(0), MOON_LIGHT, 1));
        assertEquals(40, effect(v, MOON_LIGHT_STUN_EFFECT).getDuration());
        tick(40);
        assertNull(effect(v, MOON_LIGHT_STUN_EFFECT));
    }

    /** star_vortex needs a star trident in the main hand; then an 800-tick vortex at the target and a trident falling from 26 above. */
    @Test
    void starVortexNeedsStarTrident() {
        ServerPlayer p = caster(0);
        Villager v = villager(0, 10, 0);
        assertFalse(cast(p, STAR_VORTEX, 1));
        p.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(STAR_TRIDENT.get()));
        assertTrue(cast(p, STAR_VORTEX, 1));
        StarVortexEntity vortex = all(StarVortexEntity.class).get(0);
        assertEquals(v.m_20182_(), vortex.m_20182_());
        assertEquals(26, all(StarTridentProjectile.class).get(0).m_20186_());
        tick(799);
        assertFalse(vortex.isRemoved());
        tick(1);
        assertTrue(vortex.isRemoved());
    }

    /** star_punishment leaves 30 % attack damage and 40 % spell power while active. */
    @Test
    void starPunishmentCutsAttackAndSpellPower() {
        ServerPlayer p = caster(0);
        Villager v = villager(0, 6, 0);
        give(p, STAR_PUNISHMENT_EFFECT, 20);
        assertEquals(0.3, p.m_21133_(f_22281_), 1e-6);
        assertTrue(cast(p, FANTASY_BOLT, 1));
        assertEquals(4, lost(v), 1e-4);
        tick(20);
        assertEquals(1, p.m_21133_(f_22281_), 1e-6);
    }

    /** moon_light_stun zeroes movement and attack speed and clears horizontal motion and the path each tick. */
    @Test
    void stunHoldsItsBearerStill() {
        ServerPlayer p = caster(5);
        Villager v = villager(0, 0, 0);
        give(p, MOON_LIGHT_STUN_EFFECT, 40);
        give(v, MOON_LIGHT_STUN_EFFECT, 40);
        assertEquals(0, p.m_21133_(f_22279_) + p.m_21133_(f_22283_));
        v.m_20256_(new Vec3(1, 0.5, 1));
        v.m_21573_().moveTo(10, 0, 10, 1);
        tick(1);
        assertEquals(new Vec3(0, 0.5, 0), v.m_20182_());
        assertTrue(v.m_21573_().isDone());
    }

    /** A stunned entity's hits and casts are refused, while hits on it still land. */
    @Test
    void stunRefusesAttacksAndCasts() {
        ServerPlayer p = caster(0);
        Villager v = villager(0, 6, 0);
        give(p, MOON_LIGHT_STUN_EFFECT, 40);
        p.m_5706_(v);
        assertFalse(cast(p, FANTASY_BOLT, 1));
        assertEquals(0, lost(v));
        assertEquals(1000, mana(p));
        caster(3).m_5706_(p);
        assertTrue(lost(p) > 0);
    }
}
