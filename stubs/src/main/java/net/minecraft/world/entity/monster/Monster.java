// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project.
package net.minecraft.world.entity.monster;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.level.*;

public abstract class Monster extends PathfinderMob implements Enemy {
    protected Monster(EntityType<? extends Monster> type, Level level) { super(type, level); }

    public static AttributeSupplier.Builder m_33035_() { return createMobAttributes().m_22266_(Attributes.f_22281_); }

    // No light engine here: a surface in daylight is too bright, night (or a dimension without day) is dark enough.
    public static boolean m_219013_(EntityType<? extends Monster> type, ServerLevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random) { return !level.m_6018_().m_46461_(); }

    @Override public SoundSource getSoundSource() { return SoundSource.HOSTILE; }
}
