// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.level.Level;

// A friendly creature (vanilla: Animal, AgeableMob in between).
public class Cow extends PathfinderMob {
    public Cow(EntityType<? extends Cow> type, Level level) { super(type, level); }

    public static AttributeSupplier.Builder createAttributes() { return Mob.createMobAttributes().m_22268_(Attributes.f_22276_, 10.0).m_22268_(Attributes.f_22279_, 0.2); }
}
