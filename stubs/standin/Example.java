// The example host: a single-player game with the mod, played from lines on standard input.
package standin;

import io.redspace.ironsspellbooks.api.events.SpellPreCastEvent;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.Locale;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.GameType;
import net.minecraftforge.common.MinecraftForge;

public final class Example {

    public static void main(String[] args) throws Exception {
        // Must run before any game class loads, because the class-file transformer it installs
        // only changes classes defined after it; Forge applies mixins from its launcher before the
        // game starts.
        Loader.load(Path.of(args.length > 0 ? args[0] : "run"));
        MinecraftServer server = new MinecraftServer();
        ServerPlayer player = server.login("Steve");
        player.opLevel = 4; // the single-player owner, with cheats on
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.equals("quit"); ) {
            System.out.println("> " + line);
            try {
                play(server, player, line);
            } catch (Exception e) {
                System.out.println("error: " + e);
            }
            Screen screen = Minecraft.m_91087_().f_91080_;
            System.out.println("screen: " + (screen == null ? "none" : screen.getClass().getSimpleName()));
        }
    }

    private static void play(MinecraftServer server, ServerPlayer player, String line) throws Exception {
        String[] words = line.split(" ", 2);
        String rest = words.length > 1 ? words[1] : "";
        Screen screen = Minecraft.m_91087_().f_91080_;
        switch (line.startsWith("/") ? "/" : words[0]) {
            case "/" -> System.out.println("result: "
                    + server.performCommand(player.createCommandSourceStack(), line.substring(1)));
            case "console" -> System.out.println("result: " + server.performCommand(server.console, rest));
            case "op" -> player.opLevel = Integer.parseInt(rest);
            case "mode" -> player.f_8941_.mode = GameType.valueOf(rest.toUpperCase(Locale.ROOT));
            case "cast" -> System.out.println(MinecraftForge.EVENT_BUS.post(new SpellPreCastEvent(player, rest))
                    ? "cast cancelled" : "cast went through");
            case "tab" -> System.out.println("completions: " + server.dispatcher.getCompletionSuggestions(
                    rest.replaceFirst("^/", ""), player.createCommandSourceStack()).join().list());
            case "type" -> rest.chars().forEach(c -> screen.charTyped((char) c));
            case "click" -> screen.m_6375_(number(rest, 0), number(rest, 1), 0);
            case "scroll" -> screen.m_6050_(number(rest, 0), number(rest, 1), number(rest, 2));
            case "screen" -> {
                GuiGraphics graphics = new GuiGraphics(Minecraft.WIDTH, Minecraft.HEIGHT);
                screen.m_88315_(graphics, -1, -1, 0);
                ImageIO.write(graphics.image, "png", new File(rest));
            }
            default -> System.out.println("unknown input");
        }
    }

    private static double number(String words, int index) {
        return Double.parseDouble(words.split(" ")[index]);
    }
}
