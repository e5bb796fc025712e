// Stand-in for Forge 47 (net.minecraftforge), written for this project.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.*;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.loading.StandInLoader;
import net.minecraftforge.network.NetworkEvent;

public class SimpleChannel {
    private record Message(BiConsumer<Object, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, Object> decoder, BiConsumer<Object, Supplier<NetworkEvent.Context>> handler) {}

    private final ResourceLocation name;
    private final Supplier<String> version;
    private final Predicate<String> serverAccepts;
    private final Map<Class<?>, Message> messages = new HashMap<>();

    public SimpleChannel(ResourceLocation name, Supplier<String> version, Predicate<String> clientAccepts, Predicate<String> serverAccepts) {
        this.name = name;
        this.version = version;
        this.serverAccepts = serverAccepts;
    }

    @SuppressWarnings("unchecked")
    public <MSG> void registerMessage(int id, Class<MSG> type, BiConsumer<MSG, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, MSG> decoder, BiConsumer<MSG, Supplier<NetworkEvent.Context>> handler) {
        // The id is ignored, and a second registration for the same class replaces the first;
        // Forge writes this index into each packet to pick the decoder.
        messages.put(type, new Message((BiConsumer<Object, FriendlyByteBuf>) encoder, (Function<FriendlyByteBuf, Object>) decoder, (BiConsumer<Object, Supplier<NetworkEvent.Context>>) handler));
    }

    // The client and its integrated server share this process: encode, decode, handle on the server side at once.
    public <MSG> void sendToServer(MSG message) {
        Message m = messages.get(message.getClass());
        if (m == null) throw new IllegalArgumentException("Invalid message " + message.getClass().getName() + " on channel " + name);
        // Forge checks versions once at connection; here a rejected version silently drops each
        // message.
        if (!serverAccepts.test(version.get())) return;
        FriendlyByteBuf buf = new FriendlyByteBuf();
        m.encoder.accept(message, buf);
        NetworkEvent.Context context = new NetworkEvent.Context(StandInLoader.localPlayer());
        m.handler.accept(m.decoder.apply(buf), () -> context);
        context.runWork();
    }
}
