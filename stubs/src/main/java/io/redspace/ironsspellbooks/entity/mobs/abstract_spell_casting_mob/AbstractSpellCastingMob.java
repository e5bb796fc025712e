// Stand-in for Iron's Spells 'n Spellbooks, written for this project.
package io.redspace.ironsspellbooks.entity.mobs.abstract_spell_casting_mob;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

public abstract class AbstractSpellCastingMob extends PathfinderMob {
    protected AbstractSpellCastingMob(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
    }
}
