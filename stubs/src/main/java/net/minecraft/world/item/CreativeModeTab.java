// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;

public final class CreativeModeTab {
    private final Builder builder;

    private CreativeModeTab(Builder builder) {
        this.builder = builder;
    }

    public static Builder builder() {
        return new Builder();
    }

    public Component getDisplayName() {
        return builder.title;
    }

    /**
     * The game caches the first icon; this supplier runs on every call.
     */
    public ItemStack getIcon() {
        return builder.icon.get();
    }

    /**
     * Rebuilt on every call, unlike the game's tab, which builds its contents once.
     */
    public List<ItemStack> getDisplayItems() {
        List<ItemStack> items = new ArrayList<>();
        builder.generator.accept(new ItemDisplayParameters(), items::add);
        return items;
    }

    public static final class Builder {
        private Component title;
        private Supplier<ItemStack> icon = () -> ItemStack.f_41583_;
        private DisplayItemsGenerator generator = (p, o) -> {};

        public Builder m_257941_(Component title) {
            this.title = title;
            return this;
        }

        public Builder m_257737_(Supplier<ItemStack> icon) {
            this.icon = icon;
            return this;
        }

        public Builder m_257501_(DisplayItemsGenerator generator) {
            this.generator = generator;
            return this;
        }

        public CreativeModeTab m_257652_() {
            return new CreativeModeTab(this);
        }
    }

    @FunctionalInterface
    public interface DisplayItemsGenerator {
        void accept(ItemDisplayParameters parameters, Output output);
    }

    public record ItemDisplayParameters() {
    }

    @FunctionalInterface
    public interface Output {
        void m_246342_(ItemStack stack);
    }
}
