// Stand-in for Minecraft's command source: a player, or the console (null player, op level 4).
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack {

    private final MinecraftServer server;
    private final ServerPlayer player;

    public CommandSourceStack(MinecraftServer server, ServerPlayer player) {
        this.server = server;
        this.player = player;
    }

    public boolean m_6761_(int level) {
        return player == null || player.m_20310_(level);
    }

    public ServerPlayer m_81375_() throws CommandSyntaxException {
        if (player == null) throw new CommandSyntaxException("A player is required to run this command here");
        return player;
    }

    public void m_81352_(Component message) {
        send(Component.m_237113_("").m_7220_(message).m_130940_(ChatFormatting.RED));
    }

    /**
     * Only the console copy is logged; Minecraft also messages other online ops in grey italics,
     * subject to game rules.
     */
    public void m_288197_(Supplier<Component> message, boolean broadcastToOps) {
        Component text = message.get();
        send(text);
        if (broadcastToOps && player != null) {
            server.log("console", Component.m_237113_("[" + player.name + ": " + text.getString() + "]"));
        }
    }

    private void send(Component text) {
        if (player != null) player.m_5661_(text, false);
        else server.log("console", text);
    }
}
