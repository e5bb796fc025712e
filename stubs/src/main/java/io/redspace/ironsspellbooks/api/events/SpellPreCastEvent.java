// Stand-in for Iron's Spells 'n Spellbooks, written for this project.
package io.redspace.ironsspellbooks.api.events;

import io.redspace.ironsspellbooks.api.spells.CastSource;
import io.redspace.ironsspellbooks.api.spells.SchoolType;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.Cancelable;

@Cancelable
public class SpellPreCastEvent extends PlayerEvent {
    private final String spellId;
    private final int spellLevel;
    private final SchoolType schoolType;
    private final CastSource castSource;

    public SpellPreCastEvent(Player player, String spellId, int spellLevel, SchoolType schoolType, CastSource castSource) {
        super(player);
        this.spellId = spellId;
        this.spellLevel = spellLevel;
        this.schoolType = schoolType;
        this.castSource = castSource;
    }

    /**
     * No getter for level or cast source here, unlike Iron's Spells' getSpellLevel and
     * getCastSource.
     */
    public String getSpellId() { return spellId; }
    public SchoolType getSchoolType() { return schoolType; }
}
