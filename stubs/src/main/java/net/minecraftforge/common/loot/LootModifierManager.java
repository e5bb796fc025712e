// Stand-in for Forge 47 (net.minecraftforge), written for this project.
package net.minecraftforge.common.loot;

import com.google.gson.*;
import com.mojang.serialization.Codec;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import java.io.*;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.*;
import net.minecraftforge.registries.*;

// The global loot modifiers that every data/forge/loot_modifiers/global_loot_modifiers.json on the class path lists
// (a "replace" list drops the earlier ones), each read from data/<ns>/loot_modifiers/<path>.json through the codec
// registered under its "type". Loaded on first use, after registration.
public final class LootModifierManager {
    private static List<IGlobalLootModifier> modifiers;

    private LootModifierManager() {
    }

    public static ObjectArrayList<ItemStack> apply(ObjectArrayList<ItemStack> loot, LootContext context) {
        for (IGlobalLootModifier modifier : all()) loot = modifier.apply(loot, context);
        return loot;
    }

    @SuppressWarnings("unchecked")
    private static synchronized List<IGlobalLootModifier> all() {
        // Cached for the whole process; Forge reloads modifiers on each data reload.
        if (modifiers != null) return modifiers;
        Set<String> ids = new LinkedHashSet<>();
        try {
            for (URL url : Collections.list(Thread.currentThread().getContextClassLoader().getResources("data/forge/loot_modifiers/global_loot_modifiers.json"))) {
                try (Reader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    JsonObject list = JsonParser.parseReader(in).getAsJsonObject();
                    if (list.has("replace") && list.get("replace").getAsBoolean()) ids.clear();
                    list.getAsJsonArray("entries").forEach(e -> ids.add(e.getAsString()));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        IForgeRegistry<Codec<? extends IGlobalLootModifier>> codecs = RegistryManager.ACTIVE.getRegistry(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS);
        List<IGlobalLootModifier> loaded = new ArrayList<>();
        for (String id : ids) {
            ResourceLocation rl = new ResourceLocation(id);
            JsonObject json = LootTable.readJson("data/" + rl.m_135827_() + "/loot_modifiers/" + rl.m_135815_() + ".json");
            if (json == null) throw new IllegalStateException("Missing loot modifier " + id);
            Codec<? extends IGlobalLootModifier> codec = codecs.getValue(new ResourceLocation(json.get("type").getAsString()));
            if (codec == null) throw new IllegalStateException("Unknown loot modifier type " + json.get("type") + " in " + id);
            loaded.add(codec.decode(json));
        }
        return modifiers = loaded;
    }
}
