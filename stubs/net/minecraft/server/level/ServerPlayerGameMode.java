// Stand-in for Minecraft's per-player game mode holder; a new player is in survival.
package net.minecraft.server.level;

import net.minecraft.world.level.GameType;

public class ServerPlayerGameMode {

    public GameType mode = GameType.SURVIVAL;

    public GameType m_9290_() {
        return mode;
    }
}
