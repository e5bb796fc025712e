// Stand-in for Iron's Spells 'n Spellbooks, written for this project; own helper: the readable cast path (SpellPreCastEvent, mana and cooldown, pre-cast check, onCast, then mana spent and cooldown started).
package io.redspace.ironsspellbooks.api.magic;

import io.redspace.ironsspellbooks.api.events.SpellPreCastEvent;
import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.CastSource;
import io.redspace.ironsspellbooks.api.spells.SchoolType;
import io.redspace.ironsspellbooks.api.util.Utils;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;

public final class SpellCasting {
    private SpellCasting() {
    }

    public static boolean cast(LivingEntity caster, AbstractSpell spell, int spellLevel, CastSource source) {
        Level level = caster.m_9236_();
        MagicData data = MagicData.getPlayerMagicData(caster);
        String id = spell.getSpellId();
        int cost = spell.getManaCost(spellLevel);
        if (level.f_46443_ || caster instanceof Player player && MinecraftForge.EVENT_BUS.post(new SpellPreCastEvent(player, id, spellLevel, spell.getSchoolType(), source))
                || source.consumesMana() && data.getMana() < cost || source.respectsCooldown() && data.isOnCooldown(id)
                || !spell.checkPreCastConditions(level, spellLevel, caster, data)) {
            return false;
        }
        spell.onCast(level, spellLevel, caster, source, data);
        if (source.consumesMana()) {
            data.setMana(data.getMana() - cost);
        }
        if (source.respectsCooldown()) {
            double reduction = SchoolType.attributeValue(caster, AttributeRegistry.COOLDOWN_REDUCTION.get());
            data.addCooldown(id, (int) (spell.getSpellCooldown() * (2 - Utils.softCapFormula(reduction))));
        }
        data.setAdditionalCastData(null);
        return true;
    }
}
