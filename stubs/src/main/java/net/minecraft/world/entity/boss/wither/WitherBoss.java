// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project.
package net.minecraft.world.entity.boss.wither;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class WitherBoss extends Monster {
    public WitherBoss(EntityType<? extends WitherBoss> type, Level level) {
        super(type, level);
        m_20242_(true);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Minecraft passes both speeds as the float 0.6F widened to double, slightly above 0.6;
        // this uses exactly 0.6.
        return Monster.m_33035_().m_22268_(Attributes.f_22276_, 300.0).m_22268_(Attributes.f_22279_, 0.6)
                .m_22268_(Attributes.f_22280_, 0.6).m_22268_(Attributes.f_22277_, 40.0).m_22268_(Attributes.f_22284_, 4.0);
    }
}
