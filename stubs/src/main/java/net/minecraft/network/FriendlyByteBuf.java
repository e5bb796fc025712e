// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project.
package net.minecraft.network;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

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

    public int readableBytes() {
        return writer - reader;
    }

    public FriendlyByteBuf writeDouble(double value) {
        put(8).putDouble(value);
        return this;
    }

    public double readDouble() {
        return take(8).getDouble();
    }

    public FriendlyByteBuf writeInt(int value) {
        put(4).putInt(value);
        return this;
    }

    public int readInt() {
        return take(4).getInt();
    }

    public FriendlyByteBuf writeBoolean(boolean value) {
        put(1).put((byte) (value ? 1 : 0));
        return this;
    }

    public boolean readBoolean() {
        return take(1).get() != 0;
    }

    public FriendlyByteBuf writeUtf(String value) {
        byte[] utf = value.getBytes(StandardCharsets.UTF_8);
        writeInt(utf.length);
        put(utf.length).put(utf);
        return this;
    }

    public String readUtf() {
        byte[] utf = new byte[readInt()];
        take(utf.length).get(utf);
        return new String(utf, StandardCharsets.UTF_8);
    }
}
