package cn.ixvemex.spellban;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

import standin.Loader;

/** Starts the mod on the stand-in host as the example does; each test class runs in its own JVM. */
abstract class GameTest {

    static final String IRONS = "irons_spellbooks:";
    static MinecraftServer server;
    static ServerPlayer player;

    static void start(Path gameDir) throws Exception {
        Loader.load(gameDir);
        server = new MinecraftServer();
        player = server.login("Steve");
        player.opLevel = 2;
    }

    static int run(String command) {
        return server.performCommand(player.createCommandSourceStack(), command);
    }

    static List<String> suggest(String command) throws Exception {
        return server.dispatcher.getCompletionSuggestions(command, player.createCommandSourceStack()).join().list();
    }

    static String last() {
        return server.log.get(server.log.size() - 1);
    }
}
