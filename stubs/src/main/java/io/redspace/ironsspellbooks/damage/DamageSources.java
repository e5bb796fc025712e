// Stand-in for Iron's Spells 'n Spellbooks, written for this project.
package io.redspace.ironsspellbooks.damage;

import io.redspace.ironsspellbooks.api.events.SpellDamageEvent;
import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;
import io.redspace.ironsspellbooks.api.spells.SchoolType;
import io.redspace.ironsspellbooks.api.util.Utils;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraftforge.common.MinecraftForge;

public class DamageSources {
    public static boolean applyDamage(Entity target, float amount, DamageSource source) {
        if (target instanceof LivingEntity living && source instanceof SpellDamageSource spellSource) {
            SpellDamageEvent event = new SpellDamageEvent(living, amount, spellSource);
            if (MinecraftForge.EVENT_BUS.post(event)) return false;
            amount = event.getAmount() * getResist(living, spellSource.spell().getSchoolType());
        }
        return target.m_6469_(source, amount);
    }

    // Damage multiplier: 2 - softcap(spell resist x school resist), so an entity at the defaults takes 1x.
    public static float getResist(LivingEntity entity, SchoolType school) {
        double resist = SchoolType.attributeValue(entity, AttributeRegistry.SPELL_RESIST.get());
        if (school != null) resist *= school.getResistanceFor(entity);
        return (float) (2 - Utils.softCapFormula(resist));
    }

    // Allies: the same entity, one owning the other (a projectile's owner), or teammates.
    public static boolean isFriendlyFireBetween(Entity a, Entity b) {
        if (a == null || b == null) return false;
        if (a == b || ownerOf(a) == b || ownerOf(b) == a) return true;
        // Teammates are allies unless their team allows friendly fire.
        return a.m_5647_() != null && a.m_5647_() == b.m_5647_() && !a.m_5647_().isAllowFriendlyFire();
    }

    private static Entity ownerOf(Entity entity) {
        return entity instanceof Projectile projectile ? projectile.m_19749_() : null;
    }
}
