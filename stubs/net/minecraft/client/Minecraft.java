// Stand-in for Minecraft's client: a 427x240 GUI with its open screen, the local player and its connection.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public class Minecraft {

    public static final int WIDTH = 427;
    public static final int HEIGHT = 240;
    private static Minecraft instance;

    public final Font font = new Font();
    public final Player f_91074_;
    public final ServerPlayer connection;
    public Screen f_91080_;

    public Minecraft(Player player, ServerPlayer connection) {
        this.f_91074_ = player;
        this.connection = connection;
        instance = this;
    }

    public static Minecraft m_91087_() {
        return instance;
    }

    /**
     * Null just clears it; Minecraft may substitute a title screen and notifies the old screen.
     */
    public void m_91152_(Screen screen) {
        f_91080_ = screen;
        if (screen != null) screen.init(this, WIDTH, HEIGHT);
    }
}
