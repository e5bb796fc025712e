// Stand-in for Fantasy Armor, written for this project.
package net.kenddie.fantasyarmor.item.armor;

public enum FAArmorSet { GILDED_HUNT }
