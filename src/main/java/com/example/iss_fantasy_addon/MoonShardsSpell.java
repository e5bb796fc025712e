/*
 * Defines an instant rare spell that fires a ring of homing shards at a chosen target.
 * checkPreCastConditions uses Utils.preCastTargetHelper to find a target within 32 blocks that is
 * not the caster and not friendly-fire protected. On a server level with that target data and a
 * target passing m_6084_, onCast spawns shardCount shards around the caster. Each shard is aimed
 * partly outward and carries the spell power as its damage. The parent onCast is called on every
 * path, including the ones that spawn nothing.
 */
package com.example.iss_fantasy_addon;

import io.redspace.ironsspellbooks.api.config.DefaultConfig;
import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.CastSource;
import io.redspace.ironsspellbooks.api.spells.CastType;
import io.redspace.ironsspellbooks.api.spells.SpellRarity;
import io.redspace.ironsspellbooks.api.util.Utils;
import io.redspace.ironsspellbooks.capabilities.magic.TargetEntityCastData;
import io.redspace.ironsspellbooks.damage.DamageSources;
import io.redspace.ironsspellbooks.registries.SoundRegistry;

import java.util.List;
import java.util.Optional;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public final class MoonShardsSpell extends AbstractSpell
{
    private static final int TARGET_RANGE = 32;

    private final ResourceLocation spellId = new ResourceLocation("iss_fantasy_addon", "moon_shards");
    private final DefaultConfig defaultConfig = new DefaultConfig()
            .setMinRarity(SpellRarity.RARE)
            .setSchoolResource(FantasySchoolRegistry.MOON_ID)
            .setMaxLevel(5)
            .setCooldownSeconds(25)
            .build();

    public MoonShardsSpell()
    {
        // Mana cost and spell power are flat: 150 mana and power 6 at every level.
        this.baseManaCost = 150;
        this.manaCostPerLevel = 0;
        this.baseSpellPower = 6;
        this.spellPowerPerLevel = 0;
        this.castTime = 0;
    }

    /**
     * Three shards per level, treating levels below 1 as 1 and capping at 15: level 0 gives 3,
     * level 3 gives 9, and level 5 or higher gives 15.
     */
    private static int shardCount(int spellLevel)
    {
        return Math.min(15, Math.max(1, spellLevel) * 3);
    }

    @Override
    public CastType getCastType()
    {
        return CastType.INSTANT;
    }

    @Override
    public DefaultConfig getDefaultConfig()
    {
        return defaultConfig;
    }

    @Override
    public ResourceLocation getSpellResource()
    {
        return spellId;
    }

    @Override
    public Optional<SoundEvent> getCastFinishSound()
    {
        return Optional.of(SoundRegistry.MAGIC_ARROW_RELEASE.get());
    }

    @Override
    public List<MutableComponent> getUniqueInfo(int spellLevel, LivingEntity caster)
    {
        return List.of(
                Component.m_237110_("ui.irons_spellbooks.damage",
                        Utils.stringTruncation(getSpellPower(spellLevel, caster), 1)),
                Component.m_237110_("ui.iss_fantasy_addon.shard_count", Integer.toString(shardCount(spellLevel)))
        );
    }

    @Override
    public boolean checkPreCastConditions(Level level, int spellLevel, LivingEntity entity, MagicData playerMagicData)
    {
        // 0.3f and true are passed straight to the library helper; the filter only admits targets
        // other than the caster that friendly fire does not protect.
        return Utils.preCastTargetHelper(level, entity, playerMagicData, this, TARGET_RANGE, 0.3f, true,
                target -> target != entity && !DamageSources.isFriendlyFireBetween(entity, target));
    }

    @Override
    public void onCast(Level level, int spellLevel, LivingEntity entity, CastSource castSource, MagicData playerMagicData)
    {
        // Without a server level or entity target data, the cast finishes through the parent with
        // no shards.
        if (!(level instanceof ServerLevel serverLevel)
                || !(playerMagicData.getAdditionalCastData() instanceof TargetEntityCastData targetData))
        {
            super.onCast(level, spellLevel, entity, castSource, playerMagicData);
            return;
        }

        LivingEntity target = targetData.getTarget(serverLevel);
        if (target == null || !target.m_6084_())
        {
            super.onCast(level, spellLevel, entity, castSource, playerMagicData);
            return;
        }

        int count = shardCount(spellLevel);
        for (int i = 0; i < count; i++)
        {
            MoonShardProjectile shard = new MoonShardProjectile(level, entity, target);
            // Angles are evenly spaced with a small random offset of up to 0.15 times m_188500_;
            // with 3 shards the bases are 0, about 2.09 and 4.19 radians.
            double angle = (Math.PI * 2.0D * i / count) + entity.m_217043_().m_188500_() * 0.15D;
            // Shards sit 1.15 from the caster horizontally; height is 0.65 of its m_20192_ value,
            // shifted by sin(i*1.7)*0.45 so neighbours differ, e.g. i=1 adds about +0.45 and i=2
            // about -0.13.
            Vec3 spawn = entity.m_20182_().m_82520_(Math.cos(angle) * 1.15D,
                    entity.m_20192_() * 0.65D + Math.sin(i * 1.7D) * 0.45D,
                    Math.sin(angle) * 1.15D);
            shard.m_146884_(spawn);
            // Initial direction aims at half the target's m_20192_ height, tilted outward by 0.35
            // along the ring and 0.2 upward, then set to speed 1.15; homing later rescales it to
            // 1.6.
            shard.m_20256_(target.m_20182_().m_82520_(0.0D, target.m_20192_() * 0.5D, 0.0D)
                    .m_82546_(spawn)
                    .m_82541_()
                    .m_82549_(new Vec3(Math.cos(angle) * 0.35D, 0.2D, Math.sin(angle) * 0.35D))
                    .m_82541_()
                    .m_82490_(1.15D));
            // Each shard gets the full spell power, so the total possible damage grows with shard
            // count.
            shard.setDamage(getSpellPower(spellLevel, entity));
            level.m_7967_(shard);
        }

        super.onCast(level, spellLevel, entity, castSource, playerMagicData);
    }
}
