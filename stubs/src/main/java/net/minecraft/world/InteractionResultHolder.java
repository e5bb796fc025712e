// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project.
package net.minecraft.world;

/**
 * This stub lacks Minecraft's getResult and getObject, so the stored result and object cannot be
 * read back.
 */
public class InteractionResultHolder<T> {
    private final InteractionResult result;
    private final T object;

    public InteractionResultHolder(InteractionResult result, T object) {
        this.result = result;
        this.object = object;
    }

    public static <T> InteractionResultHolder<T> success(T o) {
        return new InteractionResultHolder<>(InteractionResult.SUCCESS, o);
    }

    public static <T> InteractionResultHolder<T> m_19096_(T o) {
        return new InteractionResultHolder<>(InteractionResult.CONSUME, o);
    }

    public static <T> InteractionResultHolder<T> m_19098_(T o) {
        return new InteractionResultHolder<>(InteractionResult.PASS, o);
    }

    public static <T> InteractionResultHolder<T> fail(T o) {
        return new InteractionResultHolder<>(InteractionResult.FAIL, o);
    }

    public static <T> InteractionResultHolder<T> m_19092_(T o, boolean clientSide) {
        return clientSide ? success(o) : m_19096_(o);
    }
}
