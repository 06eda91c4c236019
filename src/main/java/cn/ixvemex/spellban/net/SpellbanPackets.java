package cn.ixvemex.spellban.net;

import cn.ixvemex.spellban.bans.BanStore;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * The Spellban network channel and packet dispatch helpers.
 */
public final class SpellbanPackets {

    /**
     * Both sides must report this exact string; any other value is refused, so change it whenever
     * a payload format changes.
     */
    private static final String PROTOCOL = "1";

    /** The channel. A single instance is used for both sides. */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("spellban", "main"),
            () -> PROTOCOL,
            PROTOCOL::equals,
            PROTOCOL::equals);

    /**
     * Discriminators follow registration order: 0 sync, 1 toggle, 2 open GUI.
     */
    private static int index = 0;

    private SpellbanPackets() {
    }

    /**
     * Both sides must call this exactly once and in the same order; a second call or reordering
     * shifts the indices and mismatches packets.
     */
    public static void register() {
        CHANNEL.registerMessage(index++, SyncBansPayload.class,
                SyncBansPayload::encode, SyncBansPayload::decode, SyncBansPayload::handle);
        CHANNEL.registerMessage(index++, ToggleBanPayload.class,
                ToggleBanPayload::encode, ToggleBanPayload::decode, ToggleBanPayload::handle);
        CHANNEL.registerMessage(index++, OpenGuiPayload.class,
                OpenGuiPayload::encode, OpenGuiPayload::decode, OpenGuiPayload::handle);
    }

    /** Broadcasts the current ban set to every connected player. */
    public static void syncToAll() {
        // Each call takes a fresh snapshot, so recipients get the store as it is at send time.
        CHANNEL.send(PacketDistributor.ALL.noArg(), new SyncBansPayload(BanStore.snapshot()));
    }

    /** Sends the current ban set to a single player (e.g. on login). */
    public static void syncTo(ServerPlayer player) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new SyncBansPayload(BanStore.snapshot()));
    }

    /** Asks a client to open the Spellban GUI (used by {@code /spellban}). */
    public static void openGui(ServerPlayer player) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new OpenGuiPayload());
    }
}
