/*
 * Declares everything the addon adds to the game: four attributes, two spell schools, spells, mob
 * effects, items, one block, entity types, sounds and recipe serializers. Each kind goes through
 * its own deferred register, which holds the supplier for each entry until the registry event for
 * that kind fires. The register(bus) method must attach every deferred register to the mod event
 * bus; until then no RegistryObject field in this class can resolve. The three mod-bus handlers at
 * the end then build base attributes for the living entity types, add the school attributes to
 * every type with attributes, and install spawn rules for three monsters. Entries reference one
 * another: the schools use the attribute fields and keys, the block item uses the block, and the
 * spawn eggs and handlers use the entity types.
 */
package com.example.iss_fantasy_addon;

import io.redspace.ironsspellbooks.api.attribute.MagicPercentAttribute;
import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;
import io.redspace.ironsspellbooks.api.registry.SchoolRegistry;
import io.redspace.ironsspellbooks.api.registry.SpellRegistry;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.SchoolType;
import io.redspace.ironsspellbooks.registries.SoundRegistry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.EntityAttributeModificationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(modid = "iss_fantasy_addon", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class FantasySchoolRegistry {
    /**
     * Namespace for every registry name, ResourceLocation, tag and damage-type key here, and the
     * prefix of the string each entity builder's final m_20712_ call receives.
     */
    public static final String MOD_ID = "iss_fantasy_addon";

    /**
     * There is one deferred register per target registry; each collects (name, supplier) pairs as
     * the static fields below initialise. SCHOOLS and SPELLS target Iron's Spells' own registry
     * keys rather than a Forge registry, so those entries only exist once that mod's registries
     * are created.
     */
    private static final DeferredRegister<Attribute> ATTRIBUTES = DeferredRegister.create(ForgeRegistries.ATTRIBUTES, MOD_ID);
    private static final DeferredRegister<SchoolType> SCHOOLS = DeferredRegister.create(SchoolRegistry.SCHOOL_REGISTRY_KEY, MOD_ID);
    private static final DeferredRegister<AbstractSpell> SPELLS = DeferredRegister.create(SpellRegistry.SPELL_REGISTRY_KEY, MOD_ID);
    private static final DeferredRegister<MobEffect> EFFECTS = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, MOD_ID);
    private static final DeferredRegister<net.minecraft.world.item.Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, MOD_ID);
    private static final DeferredRegister<net.minecraft.world.level.block.Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, MOD_ID);
    private static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, MOD_ID);
    private static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, MOD_ID);
    /**
     * Both recipe-serializer wildcards stay as they are because each entry below carries a
     * different recipe type parameter.
     */
    private static final DeferredRegister<RecipeSerializer<?>> RECIPE_SERIALIZERS =
            DeferredRegister.create(ForgeRegistries.RECIPE_SERIALIZERS, MOD_ID);
    /**
     * The registration path of each serializer becomes its id under MOD_ID, so a recipe JSON
     * selects the serializer with a type such as iss_fantasy_addon:moonlight_sword_upgrade;
     * renaming a path breaks existing recipe files.
     */
    public static final RegistryObject<RecipeSerializer<MoonlightSwordUpgradeRecipe>> MOONLIGHT_SWORD_UPGRADE_SERIALIZER =
            RECIPE_SERIALIZERS.register("moonlight_sword_upgrade", MoonlightSwordUpgradeRecipe.Serializer::new);
    public static final RegistryObject<RecipeSerializer<MoonSpiderSwordUpgradeRecipe>> MOON_SPIDER_SWORD_UPGRADE_SERIALIZER =
            RECIPE_SERIALIZERS.register("moon_spider_sword_upgrade", MoonSpiderSwordUpgradeRecipe.Serializer::new);
    public static final RegistryObject<RecipeSerializer<StarTridentUpgradeRecipe>> STAR_TRIDENT_UPGRADE_SERIALIZER =
            RECIPE_SERIALIZERS.register("star_trident_upgrade", StarTridentUpgradeRecipe.Serializer::new);
    /**
     * The registry path and the ResourceLocation handed to m_262824_ are the same string, so the
     * registered entry and the event's own location agree. Changing one without the other splits
     * them apart.
     */
    public static final RegistryObject<SoundEvent> MOONLIGHT_MESSENGER_AMBIENT = SOUNDS.register("entity.moonlight_messenger.ambient",
            () -> SoundEvent.m_262824_(new ResourceLocation(MOD_ID, "entity.moonlight_messenger.ambient")));
    public static final RegistryObject<SoundEvent> MOONLIGHT_MESSENGER_HURT = SOUNDS.register("entity.moonlight_messenger.hurt",
            () -> SoundEvent.m_262824_(new ResourceLocation(MOD_ID, "entity.moonlight_messenger.hurt")));
    public static final RegistryObject<SoundEvent> MOONLIGHT_MESSENGER_DEATH = SOUNDS.register("entity.moonlight_messenger.death",
            () -> SoundEvent.m_262824_(new ResourceLocation(MOD_ID, "entity.moonlight_messenger.death")));
    /**
     * This is the only sound under an item path; the other three belong to the moonlight messenger
     * entity.
     */
    public static final RegistryObject<SoundEvent> GOD_SUMMONING_MUSIC = SOUNDS.register("item.god_summoning_flute.music",
            () -> SoundEvent.m_262824_(new ResourceLocation(MOD_ID, "item.god_summoning_flute.music")));

    /**
     * The four attributes are built identically: a translation key, then 1.0, -100.0 and 100.0,
     * and the same trailing m_22084_(true) call. Only the key and the registry path differ.
     */
    public static final RegistryObject<Attribute> FANTASY_SPELL_POWER = ATTRIBUTES.register("fantasy_spell_power", () ->
            new MagicPercentAttribute("attribute.iss_fantasy_addon.fantasy_spell_power", 1.0, -100.0, 100.0).m_22084_(true));
    public static final RegistryObject<Attribute> FANTASY_MAGIC_RESIST = ATTRIBUTES.register("fantasy_magic_resist", () ->
            new MagicPercentAttribute("attribute.iss_fantasy_addon.fantasy_magic_resist", 1.0, -100.0, 100.0).m_22084_(true));
    public static final RegistryObject<Attribute> MOON_SPELL_POWER = ATTRIBUTES.register("moon_spell_power", () ->
            new MagicPercentAttribute("attribute.iss_fantasy_addon.moon_spell_power", 1.0, -100.0, 100.0).m_22084_(true));
    public static final RegistryObject<Attribute> MOON_MAGIC_RESIST = ATTRIBUTES.register("moon_magic_resist", () ->
            new MagicPercentAttribute("attribute.iss_fantasy_addon.moon_magic_resist", 1.0, -100.0, 100.0).m_22084_(true));

    /**
     * The path iss_fantasy matches the name FANTASY is registered under below, so the id stored
     * inside the SchoolType and its registry key are the same location.
     */
    public static final ResourceLocation FANTASY_ID = new ResourceLocation(MOD_ID, "iss_fantasy");
    /**
     * This is an item tag, by its type parameter; items a datapack lists under
     * iss_fantasy_addon:fantasy_focus are the ones SchoolType receives as this school's focus.
     */
    public static final TagKey<net.minecraft.world.item.Item> FANTASY_FOCUS = TagKey.m_203882_(Registries.f_256913_, new ResourceLocation(MOD_ID, "fantasy_focus"));
    /**
     * This is only a key: the damage type fantasy_magic is data-driven, so a damage type JSON with
     * this id has to exist in the mod's data for the key to resolve in a world.
     */
    public static final net.minecraft.resources.ResourceKey<DamageType> FANTASY_DAMAGE =
            net.minecraft.resources.ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation(MOD_ID, "fantasy_magic"));

    /**
     * The moon ids, tag and damage key follow the same pattern as the fantasy ones. Here the
     * school path is moon, and moon matches the registry name MOON uses.
     */
    public static final ResourceLocation MOON_ID = new ResourceLocation(MOD_ID, "moon");
    public static final TagKey<net.minecraft.world.item.Item> MOON_FOCUS = TagKey.m_203882_(Registries.f_256913_, new ResourceLocation(MOD_ID, "moon_focus"));
    public static final net.minecraft.resources.ResourceKey<DamageType> MOON_DAMAGE =
            net.minecraft.resources.ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation(MOD_ID, "moon_magic"));

    /**
     * The arguments are passed in SchoolType's positional order: id, focus tag, display component,
     * power attribute, resist attribute, cast sound, damage key. The attribute arguments are the
     * RegistryObject fields themselves, not their get() results, so nothing is resolved while this
     * supplier runs.
     */
    public static final RegistryObject<SchoolType> FANTASY = SCHOOLS.register("iss_fantasy", () -> new SchoolType(
            FANTASY_ID, FANTASY_FOCUS,
            Component.m_237115_("school.iss_fantasy_addon.fantasy").m_130948_(Style.f_131099_.m_178520_(0xC45CFF)),
            FANTASY_SPELL_POWER, FANTASY_MAGIC_RESIST, SoundRegistry.EVOCATION_CAST, FANTASY_DAMAGE));
    /**
     * The moon school differs from the fantasy one only in its id, tag, translation key, the int
     * given to the style and its two attributes. Both schools reuse Iron's Spells' EVOCATION_CAST
     * sound.
     */
    public static final RegistryObject<SchoolType> MOON = SCHOOLS.register("moon", () -> new SchoolType(
            MOON_ID, MOON_FOCUS,
            Component.m_237115_("school.iss_fantasy_addon.moon").m_130948_(Style.f_131099_.m_178520_(0x706CFF)),
            MOON_SPELL_POWER, MOON_MAGIC_RESIST, SoundRegistry.EVOCATION_CAST, MOON_DAMAGE));

    /**
     * Spells are created through no-argument constructor references. Which school each spell
     * belongs to is decided inside those classes, not by anything here.
     */
    public static final RegistryObject<AbstractSpell> FANTASY_BOLT = SPELLS.register("fantasy_bolt", FantasyBoltSpell::new);

    public static final RegistryObject<AbstractSpell> FANTASY_LASER = SPELLS.register("fantasy_laser", FantasyLaserSpell::new);
    /**
     * The effect and the spell share the path monster_roar, and time_flow is shared the same way.
     * This does not clash, because effects and spells live in separate registries, but each path
     * must stay unique within its own registry.
     */
    public static final RegistryObject<MobEffect> MONSTER_ROAR_EFFECT = EFFECTS.register("monster_roar", MonsterRoarEffect::new);
    public static final RegistryObject<AbstractSpell> MONSTER_ROAR = SPELLS.register("monster_roar", MonsterRoarSpell::new);
    public static final RegistryObject<MobEffect> TIME_FLOW_EFFECT = EFFECTS.register("time_flow", TimeFlowEffect::new);
    public static final RegistryObject<AbstractSpell> TIME_FLOW = SPELLS.register("time_flow", TimeFlowSpell::new);

    /**
     * Every entity type here follows one builder chain: an entity factory and a MobCategory, the
     * m_20699_ floats, a tracking range, then m_20712_ with MOD_ID plus the same path used for
     * registration. setUpdateInterval(1) asks for position updates every tick.
     */
    public static final RegistryObject<EntityType<MoonSlashProjectile>> MOON_SLASH_PROJECTILE = ENTITIES.register("moon_slash_projectile",
            () -> EntityType.Builder.<MoonSlashProjectile>m_20704_(MoonSlashProjectile::new, MobCategory.MISC)
                    .m_20699_(1.8f, 1.8f).setTrackingRange(64).setUpdateInterval(1)
                    .m_20712_(MOD_ID + ":moon_slash_projectile"));
    public static final RegistryObject<AbstractSpell> MOON_SLASH = SPELLS.register("moon_slash", MoonSlashSpell::new);

    /**
     * This and the other visual-only types (the punishment controller, star vortex and moon fall)
     * use MobCategory.MISC like the projectiles. Several of them set a tracking range of 192, the
     * largest used in this class.
     */
    public static final RegistryObject<EntityType<MoonLaserVisualEntity>> MOON_LASER_VISUAL = ENTITIES.register("moon_laser_visual",
            () -> EntityType.Builder.<MoonLaserVisualEntity>m_20704_(MoonLaserVisualEntity::new, MobCategory.MISC)
                    .m_20699_(0.1f, 0.1f).setTrackingRange(192).setUpdateInterval(1)
                    .m_20712_(MOD_ID + ":moon_laser_visual"));
    public static final RegistryObject<AbstractSpell> MOON_LASER = SPELLS.register("moon_laser", MoonLaserSpell::new);
    public static final RegistryObject<EntityType<MoonPunishmentEntity>> MOON_PUNISHMENT_CONTROLLER = ENTITIES.register("moon_punishment_controller",
            () -> EntityType.Builder.<MoonPunishmentEntity>m_20704_(MoonPunishmentEntity::new, MobCategory.MISC)
                    .m_20699_(0.1f, 0.1f).setTrackingRange(64).setUpdateInterval(1)
                    .m_20712_(MOD_ID + ":moon_punishment_controller"));
    public static final RegistryObject<AbstractSpell> MOON_PUNISHMENT = SPELLS.register("moon_punishment", MoonPunishmentSpell::new);
    public static final RegistryObject<EntityType<MoonShardProjectile>> MOON_SHARD_PROJECTILE = ENTITIES.register("moon_shard_projectile",
            () -> EntityType.Builder.<MoonShardProjectile>m_20704_(MoonShardProjectile::new, MobCategory.MISC)
                    .m_20699_(0.45f, 0.45f).setTrackingRange(96).setUpdateInterval(1)
                    .m_20712_(MOD_ID + ":moon_shard_projectile"));
    public static final RegistryObject<AbstractSpell> MOON_SHARDS = SPELLS.register("moon_shards", MoonShardsSpell::new);
    public static final RegistryObject<MobEffect> MOON_LIGHT_STUN_EFFECT = EFFECTS.register("moon_light_stun", MoonLightStunEffect::new);
    public static final RegistryObject<AbstractSpell> MOON_LIGHT = SPELLS.register("moon_light", MoonLightSpell::new);

    public static final RegistryObject<MobEffect> STAR_PUNISHMENT_EFFECT = EFFECTS.register("star_punishment", StarPunishmentEffect::new);

    /**
     * STAR_VORTEX_ENTITY is registered as star_vortex, the same path as the STAR_VORTEX spell
     * below. The two are in different registries, so they do not collide.
     */
    public static final RegistryObject<EntityType<StarVortexEntity>> STAR_VORTEX_ENTITY = ENTITIES.register("star_vortex",
            () -> EntityType.Builder.<StarVortexEntity>m_20704_(StarVortexEntity::new, MobCategory.MISC)
                    .m_20699_(0.25f, 0.25f).setTrackingRange(192).setUpdateInterval(1)
                    .m_20712_(MOD_ID + ":star_vortex"));

    public static final RegistryObject<EntityType<StarTridentProjectile>> STAR_TRIDENT_PROJECTILE = ENTITIES.register("star_trident_projectile",
            () -> EntityType.Builder.<StarTridentProjectile>m_20704_(StarTridentProjectile::new, MobCategory.MISC)
                    .m_20699_(0.5f, 0.5f).setTrackingRange(192).setUpdateInterval(1)
                    .m_20712_(MOD_ID + ":star_trident_projectile"));
    public static final RegistryObject<EntityType<StarVortexProjectile>> STAR_VORTEX_PROJECTILE = ENTITIES.register("star_vortex_projectile",
            () -> EntityType.Builder.<StarVortexProjectile>m_20704_(StarVortexProjectile::new, MobCategory.MISC)
                    .m_20699_(1.4f, 1.4f).setTrackingRange(128).setUpdateInterval(1)
                    .m_20712_(MOD_ID + ":star_vortex_projectile"));

    public static final RegistryObject<AbstractSpell> STAR_VORTEX = SPELLS.register("star_vortex", StarVortexSpell::new);

    /**
     * Items built from a subclass are registered by constructor reference, so each subclass sets
     * its own properties.
     */
    public static final RegistryObject<net.minecraft.world.item.Item> STAR_TRIDENT = ITEMS.register("star_trident", StarTridentItem::new);
    public static final RegistryObject<net.minecraft.world.item.Item> MOONLIGHT_SWORD = ITEMS.register("moonlight_sword", MoonlightSword::new);
    public static final RegistryObject<EntityType<MoonlightArrowProjectile>> MOONLIGHT_ARROW = ENTITIES.register("moonlight_arrow",
            () -> EntityType.Builder.<MoonlightArrowProjectile>m_20704_(MoonlightArrowProjectile::new, MobCategory.MISC)
                    .m_20699_(0.35f, 0.35f).setTrackingRange(128).setUpdateInterval(1)
                    .m_20712_(MOD_ID + ":moonlight_arrow"));
    public static final RegistryObject<net.minecraft.world.item.Item> MOONLIGHT_BOW = ITEMS.register("moonlight_bow", MoonlightBow::new);
    /**
     * These are plain Item instances with no subclass. starlight and moon_spider_fragment use
     * default properties; the rest add a m_41487_(16) call.
     */
    public static final RegistryObject<net.minecraft.world.item.Item> STARLIGHT = ITEMS.register("starlight",
            () -> new net.minecraft.world.item.Item(new net.minecraft.world.item.Item.Properties()));
    public static final RegistryObject<net.minecraft.world.item.Item> ULTRA_STAR = ITEMS.register("ultra_star",
            () -> new net.minecraft.world.item.Item(new net.minecraft.world.item.Item.Properties().m_41487_(16)));
    public static final RegistryObject<net.minecraft.world.item.Item> OVER_STAR = ITEMS.register("over_star",
            () -> new net.minecraft.world.item.Item(new net.minecraft.world.item.Item.Properties().m_41487_(16)));
    public static final RegistryObject<net.minecraft.world.item.Item> HELL_STAR = ITEMS.register("hell_star",
            () -> new net.minecraft.world.item.Item(new net.minecraft.world.item.Item.Properties().m_41487_(16)));
    public static final RegistryObject<net.minecraft.world.item.Item> END_STAR = ITEMS.register("end_star",
            () -> new net.minecraft.world.item.Item(new net.minecraft.world.item.Item.Properties().m_41487_(16)));
    public static final RegistryObject<net.minecraft.world.item.Item> OMNIPOTENT_STAR = ITEMS.register("omnipotent_star",
            () -> new net.minecraft.world.item.Item(new net.minecraft.world.item.Item.Properties().m_41487_(16)));
    public static final RegistryObject<net.minecraft.world.item.Item> GOD_SUMMONING_FLUTE = ITEMS.register("god_summoning_flute", GodSummoningFluteItem::new);
    public static final RegistryObject<net.minecraft.world.item.Item> MOON_SPIDER_FRAGMENT = ITEMS.register("moon_spider_fragment",
            () -> new net.minecraft.world.item.Item(new net.minecraft.world.item.Item.Properties()));
    public static final RegistryObject<net.minecraft.world.item.Item> MOON_SPIDER_HEART = ITEMS.register("moon_spider_heart",
            () -> new net.minecraft.world.item.Item(new net.minecraft.world.item.Item.Properties().m_41487_(16)));
    public static final RegistryObject<net.minecraft.world.item.Item> MOON_SPIDER_SWORD = ITEMS.register("moon_spider_sword", MoonSpiderSword::new);
    public static final RegistryObject<net.minecraft.world.level.block.Block> MOONLIGHT_SYNTHESIS_ANVIL = BLOCKS.register("moonlight_synthesis_anvil", MoonlightSynthesisAnvilBlock::new);
    /**
     * The get() runs inside the supplier, during item registration. Forge fills the block registry
     * before the item registry, so the anvil block exists by then; moving get() out of the lambda
     * would run it at class load and fail.
     */
    public static final RegistryObject<net.minecraft.world.item.Item> MOONLIGHT_SYNTHESIS_ANVIL_ITEM = ITEMS.register("moonlight_synthesis_anvil",
            () -> new BlockItem(MOONLIGHT_SYNTHESIS_ANVIL.get(), new net.minecraft.world.item.Item.Properties()));
    public static final RegistryObject<net.minecraft.world.item.Item> FANTASY_SPELL_BOOK = ITEMS.register("fantasy_spell_book", FantasySpellBook::new);
    /**
     * There are three armor families (moon, moon pioneer and moon believer), each registered for
     * HELMET, CHESTPLATE, LEGGINGS and BOOTS. Each family's class takes the slot type as its only
     * constructor argument.
     */
    public static final RegistryObject<net.minecraft.world.item.Item> MOON_HELMET =
            ITEMS.register("moon_helmet", () -> new MoonArmorItem(net.minecraft.world.item.ArmorItem.Type.HELMET));
    public static final RegistryObject<net.minecraft.world.item.Item> MOON_CHESTPLATE =
            ITEMS.register("moon_chestplate", () -> new MoonArmorItem(net.minecraft.world.item.ArmorItem.Type.CHESTPLATE));
    public static final RegistryObject<net.minecraft.world.item.Item> MOON_LEGGINGS =
            ITEMS.register("moon_leggings", () -> new MoonArmorItem(net.minecraft.world.item.ArmorItem.Type.LEGGINGS));
    public static final RegistryObject<net.minecraft.world.item.Item> MOON_BOOTS =
            ITEMS.register("moon_boots", () -> new MoonArmorItem(net.minecraft.world.item.ArmorItem.Type.BOOTS));
    public static final RegistryObject<net.minecraft.world.item.Item> MOON_PIONEER_HELMET =
            ITEMS.register("moon_pioneer_helmet", () -> new MoonPioneerArmorItem(net.minecraft.world.item.ArmorItem.Type.HELMET));
    public static final RegistryObject<net.minecraft.world.item.Item> MOON_PIONEER_CHESTPLATE =
            ITEMS.register("moon_pioneer_chestplate", () -> new MoonPioneerArmorItem(net.minecraft.world.item.ArmorItem.Type.CHESTPLATE));
    public static final RegistryObject<net.minecraft.world.item.Item> MOON_PIONEER_LEGGINGS =
            ITEMS.register("moon_pioneer_leggings", () -> new MoonPioneerArmorItem(net.minecraft.world.item.ArmorItem.Type.LEGGINGS));
    public static final RegistryObject<net.minecraft.world.item.Item> MOON_PIONEER_BOOTS =
            ITEMS.register("moon_pioneer_boots", () -> new MoonPioneerArmorItem(net.minecraft.world.item.ArmorItem.Type.BOOTS));
    public static final RegistryObject<net.minecraft.world.item.Item> MOON_BELIEVER_HELMET =
            ITEMS.register("moon_believer_helmet", () -> new MoonBelieverArmorItem(net.minecraft.world.item.ArmorItem.Type.HELMET));
    public static final RegistryObject<net.minecraft.world.item.Item> MOON_BELIEVER_CHESTPLATE =
            ITEMS.register("moon_believer_chestplate", () -> new MoonBelieverArmorItem(net.minecraft.world.item.ArmorItem.Type.CHESTPLATE));
    public static final RegistryObject<net.minecraft.world.item.Item> MOON_BELIEVER_LEGGINGS =
            ITEMS.register("moon_believer_leggings", () -> new MoonBelieverArmorItem(net.minecraft.world.item.ArmorItem.Type.LEGGINGS));
    public static final RegistryObject<net.minecraft.world.item.Item> MOON_BELIEVER_BOOTS =
            ITEMS.register("moon_believer_boots", () -> new MoonBelieverArmorItem(net.minecraft.world.item.ArmorItem.Type.BOOTS));
    /**
     * GIANT_SWORD is MobCategory.MISC but still receives base attributes in
     * createEntityAttributes, like the six MONSTER types declared after it.
     */
    public static final RegistryObject<EntityType<GiantSwordEntity>> GIANT_SWORD = ENTITIES.register("giant_sword",
            () -> EntityType.Builder.<GiantSwordEntity>m_20704_(GiantSwordEntity::new, MobCategory.MISC)
                    .m_20699_(1.0F, 3.0F).setTrackingRange(64).setUpdateInterval(1)
                    .m_20712_(MOD_ID + ":giant_sword"));
    public static final RegistryObject<EntityType<JudgmentImpactEntity>> JUDGMENT_IMPACT = ENTITIES.register("judgment_impact",
            () -> EntityType.Builder.<JudgmentImpactEntity>m_20704_(JudgmentImpactEntity::new, MobCategory.MISC)
                    .m_20699_(12.0F, 8.0F).setTrackingRange(64).setUpdateInterval(1)
                    .m_20712_(MOD_ID + ":judgment_impact"));
    /**
     * Unlike every other entity builder in this class, the messenger sets no update interval, so
     * it keeps the builder's default.
     */
    public static final RegistryObject<EntityType<MoonlightMessengerEntity>> MOONLIGHT_MESSENGER = ENTITIES.register("moonlight_messenger",
            () -> EntityType.Builder.<MoonlightMessengerEntity>m_20704_(MoonlightMessengerEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.9F, 2.6F).setTrackingRange(64)
                    .m_20712_(MOD_ID + ":moonlight_messenger"));
    public static final RegistryObject<EntityType<MoonPoisonedSpiderEntity>> MOON_POISONED_SPIDER = ENTITIES.register("moon_poisoned_spider",
            () -> EntityType.Builder.<MoonPoisonedSpiderEntity>m_20704_(MoonPoisonedSpiderEntity::new, MobCategory.MONSTER)
                    .m_20699_(2.1F, 2.28F).setTrackingRange(96).setUpdateInterval(1)
                    .m_20712_(MOD_ID + ":moon_poisoned_spider"));
    public static final RegistryObject<EntityType<PiglinKingEntity>> PIGLIN_KING = ENTITIES.register("piglin_king",
            () -> EntityType.Builder.<PiglinKingEntity>m_20704_(PiglinKingEntity::new, MobCategory.MONSTER)
                    .m_20699_(1.05F, 2.75F).setTrackingRange(96).setUpdateInterval(1)
                    .m_20712_(MOD_ID + ":piglin_king"));
    public static final RegistryObject<EntityType<EnderMessengerEntity>> ENDER_MESSENGER = ENTITIES.register("ender_messenger",
            () -> EntityType.Builder.<EnderMessengerEntity>m_20704_(EnderMessengerEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.52F, 3.25F).setTrackingRange(128).setUpdateInterval(1)
                    .m_20712_(MOD_ID + ":ender_messenger"));
    public static final RegistryObject<EntityType<SeraphimEntity>> SERAPHIM = ENTITIES.register("seraphim",
            () -> EntityType.Builder.<SeraphimEntity>m_20704_(SeraphimEntity::new, MobCategory.MONSTER)
                    .m_20699_(3.2F, 4.2F).setTrackingRange(128).setUpdateInterval(1)
                    .m_20712_(MOD_ID + ":seraphim"));
    public static final RegistryObject<EntityType<MoonSwordsmanEntity>> MOON_SWORDSMAN = ENTITIES.register("moon_swordsman",
            () -> EntityType.Builder.<MoonSwordsmanEntity>m_20704_(MoonSwordsmanEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.72F, 2.18F).setTrackingRange(96).setUpdateInterval(1)
                    .m_20712_(MOD_ID + ":moon_swordsman"));
    public static final RegistryObject<EntityType<MoonFallEntity>> MOON_FALL = ENTITIES.register("moon_fall",
            () -> EntityType.Builder.<MoonFallEntity>m_20704_(MoonFallEntity::new, MobCategory.MISC)
                    .m_20699_(1.0F, 1.0F).setTrackingRange(192).setUpdateInterval(1)
                    .m_20712_(MOD_ID + ":moon_fall"));
    /**
     * ForgeSpawnEggItem takes the RegistryObject as a supplier, so the entity type is looked up
     * lazily and the egg can be built during item registration. The two hex ints are the egg's
     * base and spot colours.
     */
    public static final RegistryObject<net.minecraft.world.item.Item> MOONLIGHT_MESSENGER_SPAWN_EGG =
            ITEMS.register("moonlight_messenger_spawn_egg", () -> new ForgeSpawnEggItem(MOONLIGHT_MESSENGER, 0x191638, 0x7DEEFF, new net.minecraft.world.item.Item.Properties()));
    public static final RegistryObject<net.minecraft.world.item.Item> MOON_POISONED_SPIDER_SPAWN_EGG =
            ITEMS.register("moon_poisoned_spider_spawn_egg", () -> new ForgeSpawnEggItem(MOON_POISONED_SPIDER, 0x261447, 0x78E9FF, new net.minecraft.world.item.Item.Properties()));
    public static final RegistryObject<net.minecraft.world.item.Item> PIGLIN_KING_SPAWN_EGG =
            ITEMS.register("piglin_king_spawn_egg", () -> new ForgeSpawnEggItem(PIGLIN_KING, 0x5A1010, 0xF0B52D, new net.minecraft.world.item.Item.Properties()));
    public static final RegistryObject<net.minecraft.world.item.Item> ENDER_MESSENGER_SPAWN_EGG =
            ITEMS.register("ender_messenger_spawn_egg", () -> new ForgeSpawnEggItem(ENDER_MESSENGER, 0x100824, 0x7D5CFF, new net.minecraft.world.item.Item.Properties()));
    public static final RegistryObject<net.minecraft.world.item.Item> SERAPHIM_SPAWN_EGG =
            ITEMS.register("seraphim_spawn_egg", () -> new ForgeSpawnEggItem(SERAPHIM, 0xF4F0DF, 0x43C9E8, new net.minecraft.world.item.Item.Properties()));
    public static final RegistryObject<net.minecraft.world.item.Item> MOON_SWORDSMAN_SPAWN_EGG =
            ITEMS.register("moon_swordsman_spawn_egg", () -> new ForgeSpawnEggItem(MOON_SWORDSMAN, 0x0B1028, 0x70E3FF, new net.minecraft.world.item.Item.Properties()));
    /**
     * JUDGMENT is registered last, after the entity types; registration order within SPELLS does
     * not affect when the entries become available.
     */
    public static final RegistryObject<AbstractSpell> JUDGMENT = SPELLS.register("judgment", JudgmentSpell::new);

    /**
     * The private constructor means the class is only a holder of static registry fields and
     * handlers and is never instantiated.
     */
    private FantasySchoolRegistry() {
    }

    /**
     * This must be called once with the mod event bus, normally from the mod's constructor. A
     * deferred register left out of this list never registers its entries, and get() on any of its
     * fields then throws.
     */
    public static void register(IEventBus bus) {
        // The order of these calls only attaches listeners. Forge fires each registry's event in
        // its own fixed order, which is what lets the block item and spawn eggs look up blocks and
        // entity types safely.
        ATTRIBUTES.register(bus);
        SCHOOLS.register(bus);
        SPELLS.register(bus);
        EFFECTS.register(bus);
        ITEMS.register(bus);
        BLOCKS.register(bus);
        ENTITIES.register(bus);
        SOUNDS.register(bus);
        RECIPE_SERIALIZERS.register(bus);
    }

    /**
     * Runs after EntityAttributeCreationEvent, so getTypes() includes the seven types given base
     * attributes below as well as vanilla and other mods' types.
     */
    @SubscribeEvent
    public static void addEntityAttributes(EntityAttributeModificationEvent event) {
        // Each of the four school attributes is added at its registered default to every type, so
        // any entity can hold fantasy or moon power and resistance values.
        event.getTypes().forEach(type -> {
            event.add(type, FANTASY_SPELL_POWER.get());
            event.add(type, FANTASY_MAGIC_RESIST.get());
            event.add(type, MOON_SPELL_POWER.get());
            event.add(type, MOON_MAGIC_RESIST.get());
        });
        // The adds above, and Iron's Spells' own (its handler runs first, as this mod loads after
        // it), put every attribute back at its default, over the resists the bosses' factories
        // set; those are restored here.
        event.add(PIGLIN_KING.get(), AttributeRegistry.SPELL_RESIST.get(), 1.6D);
        // These three adds must stay after the loop. An add for the same type and attribute
        // replaces the earlier one, so if they moved above the loop, the loop's default
        // MOON_MAGIC_RESIST add would overwrite the spider's 1.99.
        event.add(MOON_POISONED_SPIDER.get(), AttributeRegistry.SPELL_RESIST.get(), 1.99D);
        event.add(MOON_POISONED_SPIDER.get(), MOON_MAGIC_RESIST.get(), 1.99D);
    }

    /**
     * Every living entity type the mod registers needs a put here before it can be spawned. Each
     * put passes the builder its entity class's static factory returns, through that builder's
     * m_22265_ call.
     */
    @SubscribeEvent
    public static void createEntityAttributes(EntityAttributeCreationEvent event) {
        // The factory method names differ between classes, so each line calls its class's own
        // method rather than a shared one.
        event.put(GIANT_SWORD.get(), GiantSwordEntity.prepareAttributes().m_22265_());
        event.put(MOONLIGHT_MESSENGER.get(), MoonlightMessengerEntity.createMoonlightAttributes().m_22265_());
        event.put(MOON_POISONED_SPIDER.get(), MoonPoisonedSpiderEntity.createBossAttributes().m_22265_());
        event.put(PIGLIN_KING.get(), PiglinKingEntity.createKingAttributes().m_22265_());
        event.put(ENDER_MESSENGER.get(), EnderMessengerEntity.createMessengerAttributes().m_22265_());
        event.put(SERAPHIM.get(), SeraphimEntity.createAttributes().m_22265_());
        event.put(MOON_SWORDSMAN.get(), MoonSwordsmanEntity.createAttributes().m_22265_());
    }

    /**
     * Operation.REPLACE discards any placement already registered for these types, so only the
     * heightmap and check predicate given here apply.
     */
    @SubscribeEvent
    public static void registerSpawnPlacements(SpawnPlacementRegisterEvent event) {
        // Each of the three types is placed ON_GROUND against MOTION_BLOCKING_NO_LEAVES and
        // filtered by its class's own static check method. The spider, seraphim and swordsman get
        // no placement entry from this handler.
        event.register(MOONLIGHT_MESSENGER.get(), SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MoonlightMessengerEntity::checkMoonlightSpawn,
                SpawnPlacementRegisterEvent.Operation.REPLACE);
        event.register(PIGLIN_KING.get(), SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, PiglinKingEntity::checkKingSpawn,
                SpawnPlacementRegisterEvent.Operation.REPLACE);
        event.register(ENDER_MESSENGER.get(), SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, EnderMessengerEntity::checkMessengerSpawn,
                SpawnPlacementRegisterEvent.Operation.REPLACE);
    }
}
