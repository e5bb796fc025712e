package com.example.iss_fantasy_addon;

import io.redspace.ironsspellbooks.item.SpellBook;

/**
 * The fantasy school's spell book, an Iron's Spells book with SPELL_SLOTS slots. It is also the
 * creative tab's icon and the material of the moonlight sword's refinements 4 and 5.
 */
public final class FantasySpellBook extends SpellBook {
    /**
     * Twelve slots, the size of the base mod's top-tier books, as fits a book spent on the
     * sword's highest refinements.
     */
    private static final int SPELL_SLOTS = 12;

    public FantasySpellBook() {
        super(SPELL_SLOTS);
    }
}
