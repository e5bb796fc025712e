// Stand-in for Iron's Spells 'n Spellbooks, written for this project.
package io.redspace.ironsspellbooks.api.config;

import io.redspace.ironsspellbooks.api.spells.SpellRarity;
import net.minecraft.resources.ResourceLocation;

public class DefaultConfig {
    private SpellRarity minRarity = SpellRarity.COMMON;
    private ResourceLocation schoolResource;
    private int maxLevel = 1;
    private double cooldownSeconds;

    public DefaultConfig setMinRarity(SpellRarity rarity) { minRarity = rarity; return this; }
    public DefaultConfig setSchoolResource(ResourceLocation school) { schoolResource = school; return this; }
    public DefaultConfig setMaxLevel(int level) { maxLevel = level; return this; }
    public DefaultConfig setCooldownSeconds(double seconds) { cooldownSeconds = seconds; return this; }

    public DefaultConfig build() {
        if (schoolResource == null || maxLevel < 1 || cooldownSeconds < 0) throw new IllegalStateException("Invalid spell config");
        return this;
    }

    public ResourceLocation getSchoolResource() { return schoolResource; }
    public double getCooldownSeconds() { return cooldownSeconds; }
}
