// Stand-in for Fantasy Armor, written for this project.
package net.kenddie.fantasyarmor.item.armor;

public record FAArmorAttributes(double armor, double toughness) {
    public static class Builder {
        private double armor;
        private double toughness;

        public Builder armor(double armor) { this.armor = armor; return this; }
        public Builder toughness(double toughness) { this.toughness = toughness; return this; }

        public FAArmorAttributes build() {
            return new FAArmorAttributes(armor, toughness);
        }
    }
}
