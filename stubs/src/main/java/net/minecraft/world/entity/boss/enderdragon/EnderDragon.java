// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project.
package net.minecraft.world.entity.boss.enderdragon;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.level.Level;

public class EnderDragon extends Mob implements Enemy {
    /**
     * Unlike Minecraft's dragon, this constructor sets up no body parts or flight phases.
     */
    public EnderDragon(EntityType<? extends EnderDragon> type, Level level) {
        super(type, level);
        m_20242_(true);
    }

    public static AttributeSupplier.Builder createAttributes() { return Mob.createMobAttributes().m_22268_(Attributes.f_22276_, 200.0); }
}
