package com.example.iss_fantasy_addon;

/**
 * The moon school's laser: FantasyLaserSpell's beam and numbers, with this spell's own id and
 * school, so its damage is moon damage.
 */
public final class MoonLaserSpell extends FantasyLaserSpell {
    public MoonLaserSpell() {
        super("moon_laser", FantasySchoolRegistry.MOON_ID);
    }
}
