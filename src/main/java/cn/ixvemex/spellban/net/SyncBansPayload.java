/*
 * Carries the full list of banned ids from server to client. The wire form is a count followed by
 * that many strings, and encode and the buffer constructor must keep that order. On the client the
 * handler replaces ClientBanState wholesale and refreshes a SpellbanScreen if one is showing.
 */
package cn.ixvemex.spellban.net;

import cn.ixvemex.spellban.bans.ClientBanState;
import cn.ixvemex.spellban.client.SpellbanScreen;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server → client: replace the client's ban snapshot and refresh an open Spellban screen.
 */
public final class SyncBansPayload {

    private final List<String> banned;

    public SyncBansPayload(Collection<String> banned) {
        // Copying means later changes to the caller's collection do not alter what is sent.
        this.banned = new ArrayList<>(banned);
    }

    public SyncBansPayload(FriendlyByteBuf buf) {
        // The count sizes the list up front; a count of 0 yields an empty list, which clears the
        // client's bans on replace.
        int n = buf.m_130242_();
        List<String> list = new ArrayList<>(n);
        for (int i = 0; i < n; i++) {
            list.add(buf.m_130277_());
        }
        this.banned = list;
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130130_(banned.size());
        for (String s : banned) {
            buf.m_130070_(s);
        }
    }

    public static SyncBansPayload decode(FriendlyByteBuf buf) {
        return new SyncBansPayload(buf);
    }

    public static void handle(SyncBansPayload msg, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context c = ctx.get();
        // Replacing the state before refresh lets the open screen read the new list.
        c.enqueueWork(() -> {
            ClientBanState.replace(msg.banned);
            Screen current = Minecraft.m_91087_().f_91080_;
            if (current instanceof SpellbanScreen screen) {
                screen.refresh();
            }
        });
        c.setPacketHandled(true);
    }
}
