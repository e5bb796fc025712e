// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project.
package net.minecraft.network;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Holds only doubles and booleans; vanilla's buffer wraps a Netty ByteBuf with many more types.
 */
public class FriendlyByteBuf {
    private byte[] bytes = new byte[32];
    private int writer, reader;

    private ByteBuffer put(int n) {
        if (writer + n > bytes.length) bytes = Arrays.copyOf(bytes, Math.max(bytes.length * 2, writer + n));
        writer += n;
        return ByteBuffer.wrap(bytes, writer - n, n);
    }

    private ByteBuffer take(int n) {
        if (reader + n > writer) throw new IndexOutOfBoundsException("readerIndex(" + reader + ") + length(" + n + ") exceeds writerIndex(" + writer + ")");
        reader += n;
        return ByteBuffer.wrap(bytes, reader - n, n);
    }

    public FriendlyByteBuf writeDouble(double value) {
        put(8).putDouble(value);
        return this;
    }

    public double readDouble() {
        return take(8).getDouble();
    }

    public FriendlyByteBuf writeBoolean(boolean value) {
        put(1).put((byte) (value ? 1 : 0));
        return this;
    }

    public boolean readBoolean() {
        return take(1).get() != 0;
    }
}
