// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project.
package net.minecraft.locale;

import java.util.HashMap;
import java.util.Map;

// The client's language, en_us: vanilla's strings for the attribute lines a tooltip shows; other keys stand for their text.
public class Language {
    private static final Language INSTANCE = new Language();
    private final Map<String, String> strings = new HashMap<>();

    /**
     * Holds only these fixed strings; Minecraft's loads every key from the language files.
     */
    private Language() {
        String[] slots = {"mainhand", "When in Main Hand:", "offhand", "When in Off Hand:", "feet", "When on Feet:",
                "legs", "When on Legs:", "chest", "When on Body:", "head", "When on Head:"};
        for (int i = 0; i < slots.length; i += 2) strings.put("item.modifiers." + slots[i], slots[i + 1]);
        for (int op = 0; op < 3; op++) {
            String percent = op == 0 ? "" : "%%";
            strings.put("attribute.modifier.plus." + op, "+%s" + percent + " %s");
            strings.put("attribute.modifier.take." + op, "-%s" + percent + " %s");
            strings.put("attribute.modifier.equals." + op, "%s" + percent + " %s");
        }
        String[] names = {"max_health", "Max Health", "follow_range", "Mob Follow Range", "knockback_resistance",
                "Knockback Resistance", "movement_speed", "Speed", "flying_speed", "Flying Speed", "attack_damage",
                "Attack Damage", "attack_knockback", "Attack Knockback", "attack_speed", "Attack Speed", "armor", "Armor",
                "armor_toughness", "Armor Toughness", "luck", "Luck"};
        for (int i = 0; i < names.length; i += 2) strings.put("attribute.name.generic." + names[i], names[i + 1]);
    }

    public static Language getInstance() { return INSTANCE; }
    public boolean has(String key) { return strings.containsKey(key); }
    public String getOrDefault(String key) { return strings.getOrDefault(key, key); }
}
