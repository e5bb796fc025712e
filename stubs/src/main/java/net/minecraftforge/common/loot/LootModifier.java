// Stand-in for Forge 47 (net.minecraftforge), written for this project.
package net.minecraftforge.common.loot;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mojang.datafixers.Products;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public abstract class LootModifier implements IGlobalLootModifier {
    protected final LootItemCondition[] conditions;

    protected LootModifier(LootItemCondition[] conditionsIn) {
        this.conditions = conditionsIn;
    }

    protected static <T extends LootModifier> Products.P1<RecordCodecBuilder.Mu<T>, LootItemCondition[]> codecStart(RecordCodecBuilder.Instance<T> instance) {
        // The instance argument is ignored, unlike Forge, which builds the conditions field from
        // it with a getter.
        return new Products.P1<>(new RecordCodecBuilder<T, LootItemCondition[]>(LootModifier::readConditions));
    }

    // Only forge:loot_table_id is understood; any other condition type is refused.
    private static LootItemCondition[] readConditions(JsonObject json) {
        // With no conditions array, Gson returns null and list.size() throws, whereas Forge's
        // codec reports a decode error.
        JsonArray list = json.getAsJsonArray("conditions");
        LootItemCondition[] conditions = new LootItemCondition[list.size()];
        for (int i = 0; i < conditions.length; i++) {
            JsonObject condition = list.get(i).getAsJsonObject();
            String type = condition.get("condition").getAsString();
            if (!type.equals("forge:loot_table_id")) throw new IllegalArgumentException("Unsupported loot condition " + type);
            ResourceLocation id = new ResourceLocation(condition.get("loot_table_id").getAsString());
            conditions[i] = context -> id.equals(context.getQueriedLootTableId());
        }
        return conditions;
    }

    @Override
    public final ObjectArrayList<ItemStack> apply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
        for (LootItemCondition condition : conditions) {
            if (!condition.test(context)) return generatedLoot;
        }
        return doApply(generatedLoot, context);
    }

    protected abstract ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context);
}
