// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project.
package net.minecraft.world.level.storage.loot;

import com.google.gson.*;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.loot.LootModifierManager;
import net.minecraftforge.registries.ForgeRegistries;

// A loot table read from data/<ns>/loot_tables/<path>.json on the class path (none there: no pools). Understood:
// pools with rolls, minecraft:item entries (weight), minecraft:set_count, minecraft:random_chance, number providers
// constant and minecraft:uniform.
public class LootTable {
    private static final Map<ResourceLocation, LootTable> TABLES = new HashMap<>();
    private final ResourceLocation id;
    private final JsonArray pools;

    private LootTable(ResourceLocation id, JsonArray pools) {
        this.id = id;
        this.pools = pools;
    }

    /**
     * Reads each table once from the class path and keeps it for the whole process, whereas
     * Minecraft loads tables from data packs and reloads them.
     */
    public static synchronized LootTable byId(ResourceLocation id) {
        return TABLES.computeIfAbsent(id, k -> {
            JsonObject json = readJson("data/" + k.m_135827_() + "/loot_tables/" + k.m_135815_() + ".json");
            return new LootTable(k, json != null && json.has("pools") ? json.getAsJsonArray("pools") : new JsonArray());
        });
    }

    public static JsonObject readJson(String path) {
        try (InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(path)) {
            return in == null ? null : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // As in Forge: the rolled items, then every global loot modifier.
    public ObjectArrayList<ItemStack> getRandomItems(LootContext context) {
        ObjectArrayList<ItemStack> items = new ObjectArrayList<>();
        for (JsonElement p : pools) {
            JsonObject pool = p.getAsJsonObject();
            if (!test(pool, context)) continue;
            // bonus_rolls is ignored here; Minecraft adds it, scaled by the context's luck, to the
            // rolls.
            for (int n = number(pool.get("rolls"), context.getRandom()); n > 0; n--) {
                List<JsonObject> entries = new ArrayList<>();
                int total = 0;
                for (JsonElement e : pool.getAsJsonArray("entries")) {
                    if (!test(e.getAsJsonObject(), context)) continue;
                    entries.add(e.getAsJsonObject());
                    total += weight(e.getAsJsonObject());
                }
                if (entries.isEmpty()) continue;
                JsonObject chosen = entries.get(0);
                if (entries.size() > 1) {
                    // Draws by raw weight only; Minecraft's effective weight also adds quality
                    // times luck.
                    int w = context.getRandom().m_188503_(total);
                    for (JsonObject e : entries) if ((w -= weight(e)) < 0) { chosen = e; break; }
                }
                ItemStack stack = item(chosen, context);
                if (!stack.m_41619_()) items.add(stack);
            }
        }
        return LootModifierManager.apply(items, context);
    }

    private static ItemStack item(JsonObject entry, LootContext context) {
        String type = entry.get("type").getAsString();
        // Other entry types throw here; Minecraft also rolls empty, tag and nested loot table
        // entries.
        if (!type.equals("minecraft:item")) throw new IllegalArgumentException("Unsupported loot entry " + type);
        ItemStack stack = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(entry.get("name").getAsString())));
        if (entry.has("functions")) {
            for (JsonElement f : entry.getAsJsonArray("functions")) {
                String function = f.getAsJsonObject().get("function").getAsString();
                if (!function.equals("minecraft:set_count")) throw new IllegalArgumentException("Unsupported loot function " + function);
                stack.m_41764_(number(f.getAsJsonObject().get("count"), context.getRandom()));
            }
        }
        return stack;
    }

    private static int weight(JsonObject entry) {
        return entry.has("weight") ? entry.get("weight").getAsInt() : 1;
    }

    private static boolean test(JsonObject owner, LootContext context) {
        if (!owner.has("conditions")) return true;
        for (JsonElement c : owner.getAsJsonArray("conditions")) {
            String type = c.getAsJsonObject().get("condition").getAsString();
            if (!type.equals("minecraft:random_chance")) throw new IllegalArgumentException("Unsupported loot condition " + type);
            if (context.getRandom().m_188501_() >= c.getAsJsonObject().get("chance").getAsFloat()) return false;
        }
        return true;
    }

    private static int number(JsonElement value, RandomSource random) {
        if (value.isJsonPrimitive()) return Math.round(value.getAsFloat());
        JsonObject o = value.getAsJsonObject();
        String type = o.has("type") ? new ResourceLocation(o.get("type").getAsString()).toString() : "minecraft:uniform";
        if (type.equals("minecraft:constant")) return Math.round(o.get("value").getAsFloat());
        if (!type.equals("minecraft:uniform")) throw new IllegalArgumentException("Unsupported number provider " + type);
        int min = number(o.get("min"), random), max = number(o.get("max"), random);
        return min >= max ? min : min + random.m_188503_(max - min + 1);
    }
}
