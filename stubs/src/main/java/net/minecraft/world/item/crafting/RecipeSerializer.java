// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;

public interface RecipeSerializer<T extends Recipe<?>> {
    T m_6729_(ResourceLocation id, JsonObject json);

    T m_8005_(ResourceLocation id, FriendlyByteBuf buffer);

    void m_6178_(FriendlyByteBuf buffer, T recipe);
}
