// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project.
package net.minecraft.world.entity.monster.piglin;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.target.*;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

// Vanilla drives brutes with a Brain; these goals stand in for it: fight back and attack nearby players.
public class PiglinBrute extends AbstractPiglin {
    public PiglinBrute(EntityType<? extends PiglinBrute> type, Level level) { super(type, level); }

    public static AttributeSupplier.Builder m_35075_() {
        return Monster.m_33035_().m_22268_(Attributes.f_22276_, 50.0).m_22268_(Attributes.f_22279_, 0.35).m_22268_(Attributes.f_22281_, 7.0);
    }

    @Override protected void m_8099_() {
        f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.0, true));
        f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    // Vanilla brutes spawn holding a golden axe.
    @Override public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType, SpawnGroupData groupData, CompoundTag tag) {
        m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.GOLDEN_AXE));
        return super.m_6518_(level, difficulty, spawnType, groupData, tag);
    }
}
