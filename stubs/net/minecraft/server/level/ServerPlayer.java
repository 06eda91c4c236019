// Stand-in for Minecraft's server-side player: op level, game mode, and messages to the server log.
package net.minecraft.server.level;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {

    public final ServerPlayerGameMode f_8941_ = new ServerPlayerGameMode();
    public final MinecraftServer server;
    public int opLevel;

    public ServerPlayer(MinecraftServer server, String name) {
        super(name);
        this.server = server;
    }

    public boolean m_20310_(int level) {
        return opLevel >= level;
    }

    /**
     * Writes to the server log instead of sending a chat packet to the client.
     */
    public void m_5661_(Component text, boolean actionBar) {
        server.log(name + (actionBar ? " [action bar]" : " [chat]"), text);
    }

    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(server, this);
    }
}
