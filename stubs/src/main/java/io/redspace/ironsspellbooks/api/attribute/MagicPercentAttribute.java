// Stand-in for Iron's Spells 'n Spellbooks, written for this project.
package io.redspace.ironsspellbooks.api.attribute;

public class MagicPercentAttribute extends MagicRangedAttribute {
    public MagicPercentAttribute(String descriptionId, double defaultValue, double min, double max) {
        super(descriptionId, defaultValue, min, max);
    }
}
