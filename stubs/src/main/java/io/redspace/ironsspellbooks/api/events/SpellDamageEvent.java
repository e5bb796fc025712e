// Stand-in for Iron's Spells 'n Spellbooks, written for this project.
package io.redspace.ironsspellbooks.api.events;

import io.redspace.ironsspellbooks.damage.SpellDamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.Cancelable;

@Cancelable
public class SpellDamageEvent extends LivingEvent {
    private final SpellDamageSource source;
    private float amount;

    public SpellDamageEvent(LivingEntity entity, float amount, SpellDamageSource source) {
        super(entity);
        this.amount = amount;
        this.source = source;
    }

    public SpellDamageSource getSpellDamageSource() { return source; }
    public float getAmount() { return amount; }
    public void setAmount(float amount) { this.amount = amount; }
}
