package cn.ixvemex.spellban.event;

import cn.ixvemex.spellban.bans.BanStore;
import cn.ixvemex.spellban.net.SpellbanPackets;

import io.redspace.ironsspellbooks.api.events.SpellPreCastEvent;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.GameType;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Enforces bans in survival and keeps a joining player in sync.
 */
@Mod.EventBusSubscriber(modid = "spellban")
public final class SpellbanEvents {

    private SpellbanEvents() {
    }

    /**
     * Cancels casting a banned spell by a server player in survival and shows a notice in the
     * action bar.
     */
    @SubscribeEvent
    public static void onSpellPreCast(SpellPreCastEvent event) {
        // Non-player casters and client-side events pass straight through.
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }
        // Creative, adventure and spectator players all bypass bans, not just creative.
        if (player.f_8941_.m_9290_() != GameType.SURVIVAL) {
            return; // only survival players are restricted
        }
        if (!BanStore.isBanned(event.getSpellId())) {
            return;
        }
        event.setCanceled(true);
        player.m_5661_(Component.m_237115_("spellban.cast.banned").m_130940_(ChatFormatting.RED), true);
    }

    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        // Login sync gives the client the ban state before any screen opens or a spell name is
        // styled.
        if (event.getEntity() instanceof ServerPlayer player) {
            SpellbanPackets.syncTo(player);
        }
    }
}
