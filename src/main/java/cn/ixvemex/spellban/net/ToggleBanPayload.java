package cn.ixvemex.spellban.net;

import cn.ixvemex.spellban.bans.BanStore;

import io.redspace.ironsspellbooks.api.registry.SpellRegistry;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client → server: set a spell's ban state. Server-validated — the sender must have op level 2,
 * and the spell id must be a registered {@link ResourceLocation}.
 */
public final class ToggleBanPayload {

    private final String spellId;
    private final boolean banned;

    public ToggleBanPayload(String spellId, boolean banned) {
        this.spellId = spellId;
        this.banned = banned;
    }

    public ToggleBanPayload(FriendlyByteBuf buf) {
        this.spellId = buf.m_130277_();
        this.banned = buf.readBoolean();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130070_(spellId);
        buf.writeBoolean(banned);
    }

    public static ToggleBanPayload decode(FriendlyByteBuf buf) {
        return new ToggleBanPayload(buf);
    }

    public static void handle(ToggleBanPayload msg, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context c = ctx.get();
        c.enqueueWork(() -> {
            // A null sender means the packet did not come from a player connection, so it is
            // ignored.
            ServerPlayer sender = c.getSender();
            // Checked again here because any client can send this packet regardless of the
            // command's requirement.
            if (sender == null || !sender.m_20310_(2)) {
                return; // only op level 2 players may change bans
            }
            // Same validation as the command, so both paths store ids in the same form.
            ResourceLocation rl = ResourceLocation.m_135820_(msg.spellId);
            if (rl == null || !SpellRegistry.REGISTRY.get().containsKey(rl)) {
                // Invalid requests are dropped without any reply to the sender.
                return; // ignore ids that are not registered spells
            }
            BanStore.setBanned(rl.toString(), msg.banned);
        });
        c.setPacketHandled(true);
    }
}
