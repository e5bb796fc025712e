// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project.
package net.minecraft.world.level.storage.loot.predicates;

import net.minecraft.world.level.storage.loot.LootContext;

import java.util.function.Predicate;

public interface LootItemCondition extends Predicate<LootContext> {
}
