// Stand-in for Iron's Spells 'n Spellbooks, written for this project.
package io.redspace.ironsspellbooks.api.spells;

public enum CastSource {
    SPELLBOOK, SWORD;

    public boolean consumesMana() { return this == SPELLBOOK || this == SWORD; }

    public boolean respectsCooldown() { return this == SPELLBOOK || this == SWORD; }
}
