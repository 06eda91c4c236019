// Stand-in for Minecraft's server: the player list, the console, the command dispatcher and the message log.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class MinecraftServer {

    public static MinecraftServer current;

    public final List<ServerPlayer> players = new ArrayList<>();
    public final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    public final CommandSourceStack console = new CommandSourceStack(this, null);
    public final List<String> log = new ArrayList<>();

    public MinecraftServer() {
        current = this;
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
    }

    public void log(String to, Component text) {
        String line = to + ": " + text.getString();
        log.add(line);
        System.out.println(line);
    }

    /**
     * Sends Brigadier's full getMessage, position included, as one line; Minecraft sends the raw
     * message and then a line marking the failing input.
     */
    public int performCommand(CommandSourceStack source, String line) {
        try {
            return dispatcher.execute(line, source);
        } catch (CommandSyntaxException e) {
            source.m_81352_(Component.m_237113_(e.getMessage()));
            return 0;
        }
    }

    public ServerPlayer login(String name) {
        ServerPlayer player = new ServerPlayer(this, name);
        new Minecraft(new Player(name), player);
        players.add(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }
}
