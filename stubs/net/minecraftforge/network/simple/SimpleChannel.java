// Stand-in for Forge's simple channel: every message is encoded, then decoded and handled on the other side.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {

    private final Map<Class<?>, Message<?>> byType = new HashMap<>();
    private final Map<Integer, Message<?>> byIndex = new HashMap<>();

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        Message<M> message = new Message<>(index, encoder, decoder, handler);
        byType.put(type, message);
        byIndex.put(index, message);
    }

    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        Minecraft client = Minecraft.m_91087_();
        for (ServerPlayer player : target.players()) {
            // Delivers only when a target is the local client's own player, with no sender; Forge
            // sends to each target's connection.
            if (client != null && client.connection == player) deliver(message, null);
        }
    }

    public <M> void sendToServer(M message) {
        deliver(message, Minecraft.m_91087_().connection);
    }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M message, ServerPlayer sender) {
        Message<M> out = (Message<M>) byType.get(message.getClass());
        FriendlyByteBuf buf = new FriendlyByteBuf();
        buf.m_130130_(out.index);
        out.encoder.accept(message, buf);
        // Reads the index back from the same buffer, so each message goes through its encoder,
        // decoder and handler within this call, with no network or thread hop.
        Message<Object> in = (Message<Object>) byIndex.get(buf.m_130242_());
        Object received = in.decoder.apply(buf);
        NetworkEvent.Context context = new NetworkEvent.Context(sender);
        in.handler.accept(received, () -> context);
    }

    private record Message<M>(int index, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
            BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
    }
}
