/*
 * Carries no data: encode writes nothing, and both the buffer constructor and decode ignore the
 * buffer. On receipt the handler queues the screen opening as deferred work and marks the packet
 * handled.
 */
package cn.ixvemex.spellban.net;

import cn.ixvemex.spellban.client.ClientGuiActions;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server → client: tell the client to open the {@code SpellbanScreen} (sent by {@code /spellban}).
 */
public final class OpenGuiPayload {

    public OpenGuiPayload() {
    }

    public OpenGuiPayload(FriendlyByteBuf buf) {
    }

    public void encode(FriendlyByteBuf buf) {
    }

    public static OpenGuiPayload decode(FriendlyByteBuf buf) {
        return new OpenGuiPayload();
    }

    public static void handle(OpenGuiPayload msg, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context c = ctx.get();
        // setPacketHandled runs right away, before the queued open has executed.
        c.enqueueWork(ClientGuiActions::openSpellban);
        c.setPacketHandled(true);
    }
}
