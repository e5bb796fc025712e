// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project.
package net.minecraft.core;

import java.util.Optional;
import net.minecraft.resources.ResourceKey;

public interface Holder<T> {
    T m_203334_();

    Optional<ResourceKey<T>> m_203543_();

    /**
     * Gives a keyless Reference here; vanilla returns a separate Direct holder, not a Reference.
     */
    static <T> Holder<T> direct(T value) {
        return new Reference<>(null, value);
    }

    static <T> Holder<T> ofKey(ResourceKey<T> key, T value) {
        return new Reference<>(key, value);
    }

    final class Reference<T> implements Holder<T> {
        private final ResourceKey<T> key;
        private final T value;

        public Reference(ResourceKey<T> key, T value) {
            this.key = key;
            this.value = value;
        }

        public ResourceKey<T> key() {
            return key;
        }

        @Override
        public T m_203334_() {
            return value;
        }

        @Override
        public Optional<ResourceKey<T>> m_203543_() {
            return Optional.ofNullable(key);
        }
    }
}
