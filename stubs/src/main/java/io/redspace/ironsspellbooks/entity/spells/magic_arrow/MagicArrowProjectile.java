// Stand-in for Iron's Spells 'n Spellbooks, written for this project.
package io.redspace.ironsspellbooks.entity.spells.magic_arrow;

import io.redspace.ironsspellbooks.entity.spells.AbstractMagicProjectile;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;

/**
 * Abstract here, unlike the mod's concrete magic arrow entity.
 */
public abstract class MagicArrowProjectile extends AbstractMagicProjectile {
    protected final Set<UUID> victims = new HashSet<>();

    public MagicArrowProjectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
        m_20242_(true);
    }
}
