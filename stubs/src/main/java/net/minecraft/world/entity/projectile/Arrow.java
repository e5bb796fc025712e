// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;

public class Arrow extends AbstractArrow {
    public Arrow(EntityType<? extends Arrow> type, Level level) { super(type, level); }

    public Arrow(Level level, LivingEntity shooter) { super(EntityType.ARROW, shooter, level); }
}
