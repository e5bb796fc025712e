/*
 * Drives the star trident, moonlight sword, moon spider sword and moonlight bow through player
 * use, attacks and ticks, and checks damage, effects, spawned entities, attributes and saved tags
 * against numbers set by refinement. Each test builds its own level through the static helpers, so
 * no entities or health carry over between tests. A typical test puts a refined stack in a fresh
 * player's main hand, places wardens as targets, then calls use or attack and ticks the level. The
 * draw helper captures renderer vertices by texture and is also called from SpellJobsTest.
 */
package com.example.iss_fantasy_addon;

import static com.example.iss_fantasy_addon.FantasySchoolRegistry.*;
import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.ObjIntConsumer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.CombatRules;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.loading.StandInLoader;
import net.minecraftforge.registries.RegistryObject;
import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The star trident, moonlight sword, moon spider sword and moonlight bow in a player's hands. */
class WeaponJobsTest {
    @BeforeAll
    static void load() {
        StandInLoader.load();
    }

    /**
     * Each call returns a new level with no entities, which is what keeps the tests independent.
     */
    static ServerLevel level() {
        return new ServerLevel(Level.f_46428_);
    }

    /**
     * Builds one stack of the registered item and applies the refinement through the item's own
     * static setter, passed as a method reference.
     */
    static ItemStack refined(RegistryObject<Item> item, ObjIntConsumer<ItemStack> setter, int refinement) {
        ItemStack stack = new ItemStack(item.get());
        setter.accept(stack, refinement);
        return stack;
    }

    static ItemStack trident(int refinement) {
        return refined(STAR_TRIDENT, StarTridentItem::setRefinement, refinement);
    }

    /**
     * The name uses the level's entity count at the time of the call, so players in one level get
     * different names: the first is "p0", and one added after a player and a warden is "p2". The
     * stack is put in the main hand before the player joins the level.
     */
    static ServerPlayer player(ServerLevel level, ItemStack held) {
        ServerPlayer player = new ServerPlayer(level, "p" + level.getEntities().size());
        player.m_8061_(EquipmentSlot.MAINHAND, held);
        level.m_7967_(player);
        return player;
    }

    /**
     * Wardens serve as targets; their 500 base health is what the tests subtract from to get
     * damage dealt.
     */
    static Warden warden(Level level, double x, double z) {
        Warden warden = new Warden(EntityType.WARDEN, level);
        warden.m_6034_(x, 0, z);
        level.m_7967_(warden);
        return warden;
    }

    static void tick(Level level, int ticks) {
        for (int i = 0; i < ticks; i++) level.tick();
    }

    static <T extends Entity> List<T> all(Level level, Class<T> type) {
        return level.getEntities().stream().filter(type::isInstance).map(type::cast).toList();
    }

    static boolean has(LivingEntity entity, RegistryObject<MobEffect> effect) {
        return entity.m_21023_(effect.get());
    }

    /**
     * Starts using the main-hand item, lets the level run for the given ticks while it is in use,
     * then releases. Charged items therefore see exactly `ticks` of use time; with 0 the use is
     * started and released at once, which is how the tests toggle modes or trigger instant uses.
     */
    static void use(ServerPlayer player, int ticks) {
        player.m_21205_().m_41720_().m_7203_(player.m_9236_(), player, InteractionHand.MAIN_HAND);
        tick(player.m_9236_(), ticks);
        player.releaseUsingItem();
    }

    /**
     * Uses a fresh level per call and returns the speed of the spawned trident, or 0 when the
     * throw produced none (findAny on an empty stream).
     */
    static double thrownSpeed(int refinement, int ticks) {
        ServerLevel level = level();
        use(player(level, trident(refinement)), ticks);
        return all(level, StarTridentProjectile.class).stream().mapToDouble(p -> p.m_20184_().m_82553_()).findAny().orElse(0);
    }

    /**
     * Renders through a buffer source that, like vanilla's, hands out one shared builder set to the render type asked for
     * last; returns each vertex's texture and position.
     */
    static List<Map.Entry<ResourceLocation, Vector3f>> draw(BiConsumer<PoseStack, MultiBufferSource> render) {
        List<Map.Entry<ResourceLocation, Vector3f>> vertices = new ArrayList<>();
        // A one-element array so the buffer-source lambda can overwrite the render type that the
        // proxy lambda reads.
        RenderType[] last = {null};
        // Every VertexConsumer call returns the proxy itself so chained builder calls keep
        // working; only the matrix-and-position vertex call is recorded, with its x, y and z
        // transformed by the pose matrix into world-space position.
        VertexConsumer builder = (VertexConsumer) Proxy.newProxyInstance(VertexConsumer.class.getClassLoader(), new Class<?>[] {VertexConsumer.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("m_252986_")) {
                        vertices.add(Map.entry(last[0].texture(), ((Matrix4f) args[0]).transformPosition((float) args[1], (float) args[2], (float) args[3], new Vector3f())));
                    }
                    return proxy;
                });
        // Each buffer request only updates the current render type and returns the same builder,
        // so every vertex is tagged with the texture of the type asked for most recently.
        render.accept(new PoseStack(), type -> {
            last[0] = type;
            return builder;
        });
        return vertices;
    }

    /** A throw needs 8 ticks of use and flies at the refinement's speed. */
    @Test
    void tridentThrowsAfterEightTicksAtRefinementSpeed() {
        // Seven ticks of use throws nothing, so the speed is 0; eight ticks throws.
        assertEquals(0, thrownSpeed(3, 7));
        // The speeds chain by refinement: 3.2 at 0, 3.2 x 1.3 = 4.16 at 1, and 4.16 x 1.1 = 4.576
        // at 3, each within 0.05.
        assertEquals(4.576, thrownSpeed(3, 8), 0.05);
        assertEquals(4.16, thrownSpeed(1, 8), 0.05);
        assertEquals(3.2, thrownSpeed(0, 8), 0.05);
    }

    /** A refinement 5 throw doubles its damage, punishes the target and leaves an electric vortex. */
    @Test
    void refinementFiveThrowPunishesAndLeavesElectricVortex() {
        ServerLevel level = level();
        ServerPlayer player = player(level, trident(5));
        Warden target = warden(level, 0, 4);
        use(player, 8);
        // One tick after release the trident reaches the warden at z 4.
        tick(level, 1);
        // 34 damage is taken from the warden's 500 health.
        assertEquals(500 - 34, target.m_21223_(), 0.01);
        assertTrue(has(target, STAR_PUNISHMENT_EFFECT));
        // The vortices' fields are read through their saved tags; one of the two must carry the
        // SpellVortex flag and a 24-tick lifetime.
        List<CompoundTag> vortices = all(level, StarVortexEntity.class).stream().map(v -> v.m_20240_(new CompoundTag())).toList();
        assertEquals(2, vortices.size());
        assertTrue(vortices.stream().anyMatch(t -> t.m_128471_("SpellVortex") && t.m_128451_("Lifetime") == 24));
    }

    /** Sneak-use toggles dash mode and tells the player. */
    @Test
    void sneakUseTogglesDashMode() {
        ServerLevel level = level();
        ServerPlayer player = player(level, trident(0));
        player.setShiftKeyDown(true);
        // With sneak held, each 0-tick use flips dash mode, and each flip sends one message, on
        // then off.
        use(player, 0);
        assertTrue(StarTridentItem.isDashMode(player.m_21205_()));
        use(player, 0);
        assertFalse(StarTridentItem.isDashMode(player.m_21205_()));
        assertEquals(List.of("message.iss_fantasy_addon.star_trident_dash_on", "message.iss_fantasy_addon.star_trident_dash_off"),
                player.messages().stream().map(m -> ((MutableComponent) m).getKey()).toList());
        // Toggling never throws the trident.
        assertTrue(all(level, StarTridentProjectile.class).isEmpty());
    }

    /**
     * Turns dash mode on with a sneak-use, then a plain use starts the dash, so the returned
     * player is already moving.
     */
    static ServerPlayer dasher(ServerLevel level, int refinement) {
        ServerPlayer player = player(level, trident(refinement));
        player.setShiftKeyDown(true);
        use(player, 0);
        player.setShiftKeyDown(false);
        use(player, 0);
        return player;
    }

    /** A dash hits each enemy it passes for 17 and stuns, on each of its 12 ticks and no longer. */
    @Test
    void dashHitsEnemiesForTwelveTicks() {
        ServerLevel level = level();
        ServerPlayer player = dasher(level, 2);
        Warden passed = warden(level, 0, 4);
        Warden aside = warden(level, 3, 4);
        // Eleven ticks in, the warden on the path at x 0 has lost 17 (500 to 483) and is stunned,
        // while the one at x 3 is untouched.
        tick(level, 11);
        assertEquals(483, passed.m_21223_());
        assertTrue(has(passed, MOON_LIGHT_STUN_EFFECT));
        assertEquals(500, aside.m_21223_());
        // A warden placed at the player's current z before the twelfth tick is still hit; one
        // placed after it is not, so the dash lasts 12 ticks.
        Warden last = warden(level, 1, player.m_20189_());
        tick(level, 1);
        Warden late = warden(level, 1, player.m_20189_());
        tick(level, 1);
        assertEquals(483, last.m_21223_());
        assertEquals(500, late.m_21223_());
    }

    /** The dash pushes 4.2 (5.04 from refinement 4) and stuns for none below 2, 20 ticks from 2, 100 at 5. */
    @Test
    void dashPushAndStunFollowRefinement() {
        // Each pair is {refinement, expected stun ticks}.
        for (int[] band : new int[][] {{1, 0}, {2, 20}, {4, 20}, {5, 100}}) {
            ServerLevel level = level();
            ServerPlayer player = dasher(level, band[0]);
            // The z component of the player's motion is the push: 4.2, or 4.2 x 1.2 = 5.04 from
            // refinement 4.
            assertEquals(band[0] >= 4 ? 5.04 : 4.2, player.m_20184_().f_82481_, 1e-6);
            Warden target = warden(level, 0, 4);
            tick(level, 1);
            MobEffectInstance stun = target.getEffect(MOON_LIGHT_STUN_EFFECT.get());
            // One tick has already counted down an applied stun, so 1 is added back; no stun
            // counts as 0.
            assertEquals(band[1], stun == null ? 0 : stun.getDuration() + 1);
        }
    }

    /**
     * Counts the vortex projectiles one attack adds to the player's level.
     */
    static int volley(ServerPlayer player, LivingEntity target) {
        int before = all(player.m_9236_(), StarVortexProjectile.class).size();
        player.m_5706_(target);
        return all(player.m_9236_(), StarVortexProjectile.class).size() - before;
    }

    /** Melee punishes from refinement 1 and launches a vortex volley from 3, once per 8 ticks. */
    @Test
    void meleeLaunchesVorticesBehindCooldown() {
        // Indexed by refinement; the untested indexes 2 and 4 stay 0 and match the 0s in the
        // expected array.
        int[] launched = new int[6];
        for (int refinement : new int[] {0, 1, 3, 5}) {
            ServerLevel level = level();
            Warden target = warden(level, 0, 2);
            launched[refinement] = volley(player(level, trident(refinement)), target);
            assertEquals(refinement >= 1, has(target, STAR_PUNISHMENT_EFFECT));
        }
        // Refinement 3 launches one vortex per attack and refinement 5 launches five; lower
        // refinements launch none.
        assertArrayEquals(new int[] {0, 0, 0, 1, 0, 5}, launched);
        ServerLevel level = level();
        ServerPlayer player = player(level, trident(3));
        // The target stands 20 blocks away, and vortices are still counted.
        Warden target = warden(level, 0, 20);
        assertEquals(1, volley(player, target));
        // Seven ticks after a volley the next attack launches nothing; at eight it launches again.
        tick(level, 7);
        assertEquals(0, volley(player, target));
        tick(level, 1);
        assertEquals(1, volley(player, target));
        ServerPlayer dashing = dasher(level, 3);
        // A dashing player's attack launches no volley even at refinement 3.
        assertEquals(0, volley(dashing, target));
    }

    static float meleeDealt(int refinement, double armor) {
        ServerLevel level = level();
        ServerPlayer player = player(level, trident(refinement));
        Warden target = warden(level, 0, 2);
        target.m_21051_(Attributes.f_22284_).m_22100_(armor);
        // Twenty ticks before the swing let the player's attack timer recharge, so each call deals
        // a full-strength hit.
        tick(level, 20);
        player.m_5706_(target);
        return 500 - target.m_21223_();
    }

    /** Melee damage gains armor compensation from refinement 3 and is x12 at 5 (x2, then x6 on the punished target). */
    @Test
    void meleeDamageFollowsRefinement() {
        float base = meleeDealt(0, 0);
        // Up to refinement 2, armor 10 reduces the hit the vanilla way.
        assertEquals(CombatRules.m_19272_(base, 10, 0), meleeDealt(2, 10), 1e-3);
        // At refinement 3 the same hit lands as if against armor 5.
        assertEquals(CombatRules.m_19272_(base, 5, 0), meleeDealt(3, 10), 1e-3);
        // With no armor, refinement 5 deals twelve times the refinement 0 hit.
        assertEquals(12 * base, meleeDealt(5, 0), 1e-3);
    }

    /** Holding a trident of refinement 3+ cancels fall damage. */
    @Test
    void refinedTridentCancelsFallDamage() {
        ServerLevel level = level();
        ServerPlayer safe = player(level, trident(3));
        ServerPlayer hurt = player(level, trident(2));
        // A 10-block fall with multiplier 1 costs the plain player 7 health, 20 to 13, while
        // refinement 3 keeps all 20.
        safe.causeFallDamage(10, 1);
        hurt.causeFallDamage(10, 1);
        assertEquals(20, safe.m_21223_());
        assertEquals(13, hurt.m_21223_());
    }

    /** The thrown trident, the vortex projectile and the vortex save and load their fields. */
    @Test
    void tridentEntitiesSaveAndLoadTheirFields() {
        ServerLevel level = level();
        ServerPlayer owner = player(level, trident(4));
        StarTridentProjectile thrown = new StarTridentProjectile(level, owner, 4);
        thrown.setFallingVisual(true);
        StarVortexEntity vortex = new StarVortexEntity(STAR_VORTEX_ENTITY.get(), level);
        vortex.configure(owner, 3, 77, true, 20, 0.2F);
        List<CompoundTag> saved = new ArrayList<>();
        for (Entity entity : List.of(thrown, new StarVortexProjectile(level, owner, 2), vortex)) {
            // Round trip: save, build a new entity of the same type, load the tag, and save again;
            // the two tags must be equal, so every saved field is loaded back.
            CompoundTag tag = entity.m_20240_(new CompoundTag());
            Entity loaded = entity.m_6095_().m_20615_(level);
            loaded.m_20258_(tag);
            assertEquals(tag, loaded.m_20240_(new CompoundTag()));
            saved.add(tag);
        }
        assertTrue(saved.get(0).m_128471_("FallingVisual"));
        assertEquals(4, saved.get(0).m_128451_("Refinement"));
        assertEquals(2, saved.get(1).m_128451_("Refinement"));
        // 77 is the lifetime passed to configure above.
        assertEquals(77, saved.get(2).m_128451_("Lifetime"));
        assertEquals(owner.m_20148_(), saved.get(2).m_128342_("Owner"));
    }

    static ItemStack sword(int refinement) {
        return refined(MOONLIGHT_SWORD, MoonlightSword::setRefinement, refinement);
    }

    static ItemStack spiderSword(int refinement) {
        return refined(MOON_SPIDER_SWORD, MoonSpiderSword::setRefinement, refinement);
    }

    /**
     * Starts with an empty main hand, then puts the stack in the given slot and ticks once so the
     * equipment's attribute changes apply. Returns attack damage, attack speed and spell power, in
     * that order.
     */
    static double[] stats(ItemStack stack, EquipmentSlot slot) {
        ServerLevel level = level();
        ServerPlayer player = player(level, ItemStack.f_41583_);
        player.m_8061_(slot, stack);
        tick(level, 1);
        return new double[] {player.m_21133_(Attributes.f_22281_), player.m_21133_(Attributes.f_22283_),
                player.m_21133_(AttributeRegistry.SPELL_POWER.get())};
    }

    /** The swords' refined main-hand attributes replace their base ones and reach no other slot. */
    @Test
    void swordAttributesFollowRefinementInMainHandOnly() {
        // The moonlight sword gains 5 attack damage per refinement up to 2 (7, 12, 17), then jumps
        // to 42.5 with 1.7 spell power at 3.
        assertArrayEquals(new double[] {7, 2.5, 1.2}, stats(sword(0), EquipmentSlot.MAINHAND), 1e-9);
        assertArrayEquals(new double[] {12, 2.5, 1.2}, stats(sword(1), EquipmentSlot.MAINHAND), 1e-9);
        assertArrayEquals(new double[] {17, 2.5, 1.2}, stats(sword(2), EquipmentSlot.MAINHAND), 1e-9);
        assertArrayEquals(new double[] {42.5, 2.5, 1.7}, stats(sword(3), EquipmentSlot.MAINHAND), 1e-9);
        assertArrayEquals(new double[] {15, 3, 1.4}, stats(spiderSword(0), EquipmentSlot.MAINHAND), 1e-9);
        assertArrayEquals(new double[] {37.5, 3.5, 1.4}, stats(spiderSword(1), EquipmentSlot.MAINHAND), 1e-9);
        assertArrayEquals(new double[] {67.5, 4, 1.4}, stats(spiderSword(2), EquipmentSlot.MAINHAND), 1e-9);
        assertArrayEquals(new double[] {67.5, 4, 2.3}, stats(spiderSword(5), EquipmentSlot.MAINHAND), 1e-9);
        // In the off hand both swords leave the player's defaults {1, 4, 1}, so the refined values
        // reach the main hand only.
        assertArrayEquals(new double[] {1, 4, 1}, stats(sword(3), EquipmentSlot.OFFHAND), 1e-9);
        assertArrayEquals(new double[] {1, 4, 1}, stats(spiderSword(5), EquipmentSlot.OFFHAND), 1e-9);
    }

    static Warden armored(ServerLevel level, double armor) {
        Warden target = warden(level, 0, 2);
        target.m_21051_(Attributes.f_22284_).m_22100_(armor);
        return target;
    }

    /**
     * Ticks 20 first for a full-strength swing, then measures the health lost to that single
     * attack.
     */
    static float hit(ServerPlayer player, LivingEntity target) {
        tick(player.m_9236_(), 20);
        float before = target.m_21223_();
        player.m_5706_(target);
        return before - target.m_21223_();
    }

    /** Moonlight sword melee lands as moon damage aimed at base + 3 x armor, unless moon resistance is 2+. */
    @Test
    void moonlightSwordMeleeBecomesMoonDamage() {
        ServerLevel level = level();
        // Against armor 10 the sword deals its 7 base plus 3 x 10 = 30.
        assertEquals(7 + 30, hit(player(level, sword(0)), armored(level, 10)), 1e-3);
        Warden resistant = armored(level, 10);
        resistant.m_21051_(MOON_MAGIC_RESIST.get()).m_22100_(2);
        // With moon resistance 2 the hit falls back to plain armor reduction of the base 7.
        assertEquals(CombatRules.m_19272_(7, 10, 0), hit(player(level, sword(0)), resistant), 1e-3);
        // The wielder's spells and arrows are no melee: a moon spell keeps its own rule (10 + 3 x 10), an arrow plain armor.
        ServerPlayer caster = player(level, sword(0));
        Warden struck = armored(level, 10), shot = armored(level, 10);
        // The spell hit is passed as indirect, and the arrow is owned by the sword wielder.
        struck.m_6469_(MOON_PUNISHMENT.get().getDamageSource(caster).indirect(), 10);
        shot.m_6469_(level.m_269111_().arrow(new Arrow(level, caster), caster), 10);
        assertEquals(10 + 30, SpellJobsTest.lost(struck), 1e-3);
        assertEquals(CombatRules.m_19272_(10, 10, 0), SpellJobsTest.lost(shot), 1e-3);
    }

    /** Each hit shreds moon resistance by the refinement's step up to its cap; from 4 the wielder heals 10 %. */
    @Test
    void moonlightSwordShredsMoonResistanceToCaps() {
        // Total moon resistance lost after four hits, indexed by refinement.
        double[] shred = {0, 0.2, 0.4, 1.0, 1.5, 1.6};
        for (int refinement = 0; refinement <= 5; refinement++) {
            ServerLevel level = level();
            ServerPlayer player = player(level, sword(refinement));
            Warden target = warden(level, 0, 2);
            // 5000 health keeps the warden alive through all four hits.
            target.m_21051_(Attributes.f_22276_).m_22100_(5000);
            target.m_21153_(5000);
            float dealt = 0;
            for (int i = 0; i < 4; i++) {
                // The player is set to 1 health before each hit, so after the loop only the last
                // hit's healing shows, checked against that hit's damage.
                player.m_21153_(1);
                dealt = hit(player, target);
                // Punishment entities left by a hit are removed so they add no damage to later
                // hits.
                all(level, MoonPunishmentEntity.class).forEach(Entity::m_146870_);
            }
            assertEquals(1 - shred[refinement], target.m_21133_(MOON_MAGIC_RESIST.get()), 1e-9);
            assertEquals(refinement >= 4 ? 1 + dealt * 0.1F : 1, player.m_21223_(), 1e-3);
        }
    }

    /** From 3 a spider sword hit adds and heals 10 % of max health; armor is half ignored at 4, fully at 5 plus 60 % of health. */
    @Test
    void spiderSwordDamageFollowsRefinement() {
        // Indexed by refinement minus 2: 2 is plain armor 20; 3 adds 50, 10 % of the warden's 500
        // max health; 4 counts armor as 10; 5 ignores armor and adds 300, 60 % of 500, plus the
        // 50.
        double[] expected = {CombatRules.m_19272_(67.5F, 20, 0), CombatRules.m_19272_(67.5F, 20, 0) + 50,
                CombatRules.m_19272_(67.5F, 10, 0) + 50, 67.5 + 300 + 50};
        for (int refinement = 2; refinement <= 5; refinement++) {
            ServerLevel level = level();
            ServerPlayer player = player(level, spiderSword(refinement));
            Warden target = armored(level, 20);
            assertEquals(expected[refinement - 2], hit(player, target), 0.01);
        }
    }

    /** A refinement 5 spider sword regenerates, grants flight (taken back when not held, unless creative) and its use fires 3 shards. */
    @Test
    void spiderSwordGrantsFlightAndFiresShards() {
        ServerLevel level = level();
        ServerPlayer survival = player(level, spiderSword(5));
        ServerPlayer creative = player(level, spiderSword(5));
        // This player is set to creative to check that flight survives unequipping.
        creative.setGameMode(true, false);
        survival.m_21153_(10);
        tick(level, 20);
        // Twenty ticks of regeneration raise the survival player from 10 to 11.
        assertEquals(11, survival.m_21223_());
        // Both ability flags must be set while the refinement 5 sword is held.
        assertTrue(survival.m_150110_().f_35936_ && survival.m_150110_().f_35935_);
        use(survival, 0);
        assertEquals(3, all(level, MoonShardProjectile.class).size());
        survival.m_8061_(EquipmentSlot.MAINHAND, spiderSword(4));
        creative.m_8061_(EquipmentSlot.MAINHAND, ItemStack.f_41583_);
        // A refinement 4 sword fires no shards, so the count stays at 3.
        use(survival, 0);
        assertEquals(3, all(level, MoonShardProjectile.class).size());
        tick(level, 1);
        // One tick after the swap the survival player loses both flags; the creative player keeps
        // flight permission with an empty hand.
        assertFalse(survival.m_150110_().f_35936_ || survival.m_150110_().f_35935_);
        assertTrue(creative.m_150110_().f_35936_);
    }

    /**
     * Ticks while the level holds the given day time, then sets it to 6000 so later ticks in the
     * test store no more arrows.
     */
    static ServerPlayer archer(long dayTime, int seconds) {
        ServerLevel level = level();
        level.setDayTime(dayTime);
        ServerPlayer player = player(level, new ItemStack(MOONLIGHT_BOW.get()));
        tick(level, seconds * 20);
        level.setDayTime(6000);
        return player;
    }

    /** Each night second stores one moonlight arrow, up to 256; days store none. */
    @Test
    void bowStoresArrowsAtNight() {
        assertEquals(3, MoonlightBow.getMoonlightArrows(archer(14000, 3).m_21205_()));
        assertEquals(0, MoonlightBow.getMoonlightArrows(archer(1000, 3).m_21205_()));
        // 260 night seconds store no more than the cap of 256.
        assertEquals(256, MoonlightBow.getMoonlightArrows(archer(14000, 260).m_21205_()));
    }

    /** A draw fires a stored moonlight arrow at 15 x power first, then inventory arrows, then nothing in survival. */
    @Test
    void bowFiresStoredArrowsBeforeAmmo() {
        ServerPlayer player = archer(14000, 2);
        Level level = player.m_9236_();
        // Three arrows go into the inventory next to the two stored moonlight arrows.
        player.m_150109_().add(new ItemStack(Items.f_42412_, 3));
        use(player, 10);
        // Its two quads both run along the flight and cross at right angles.
        MoonlightArrowProjectile arrow = all(level, MoonlightArrowProjectile.class).get(0);
        List<Vector3f> quads = draw((pose, buffers) -> new MoonlightArrowRenderer(new EntityRendererProvider.Context()).m_7392_(arrow, 0, 0, pose, buffers, 0))
                .stream().map(Map.Entry::getValue).toList();
        Vec3 motion = arrow.m_20184_();
        Vector3f flight = new Vector3f((float) motion.f_82479_, (float) motion.f_82480_, (float) motion.f_82481_).normalize();
        Vector3f[] normals = new Vector3f[2];
        for (int quad = 0; quad < 2; quad++) {
            // Each quad is four vertices; the edge from its first to its second vertex must be
            // parallel to the normalized flight direction, in either sense.
            Vector3f length = new Vector3f(quads.get(quad * 4 + 1)).sub(quads.get(quad * 4));
            assertEquals(1, Math.abs(new Vector3f(length).normalize().dot(flight)), 1e-4);
            // The quad's normal is the cross product of its first edge and the edge from its first
            // to its fourth vertex.
            normals[quad] = length.cross(new Vector3f(quads.get(quad * 4 + 3)).sub(quads.get(quad * 4))).normalize();
        }
        // Perpendicular normals mean the two quads cross at right angles.
        assertEquals(0, normals[0].dot(normals[1]), 1e-4);
        use(player, 5);
        use(player, 10);
        use(player, 10);
        // The listed moonlight arrows carry 15 and 6.25 damage, in the level's listing order.
        assertEquals(List.of(15F, 6.25F), all(level, MoonlightArrowProjectile.class).stream().map(a -> a.getDamage()).toList());
        assertEquals(0, MoonlightBow.getMoonlightArrows(player.m_21205_()));
        assertEquals(1, player.m_150109_().items.get(1).getCount());
        assertEquals(2, all(level, AbstractArrow.class).size());
        // The bow's durability damage after these draws is 4.
        assertEquals(4, player.m_21205_().getDamageValue());
        player.m_150109_().items.set(1, ItemStack.f_41583_);
        // With the arrow slot emptied, a survival draw adds no arrow.
        use(player, 10);
        assertEquals(2, all(level, AbstractArrow.class).size());
        player.setGameMode(true, false);
        // In creative the same draw fires with no ammunition.
        use(player, 10);
        assertEquals(3, all(level, AbstractArrow.class).size());
    }
}
