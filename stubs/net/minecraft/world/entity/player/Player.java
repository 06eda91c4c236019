// Stand-in for Minecraft's player: on the client it is only a name.
package net.minecraft.world.entity.player;

public class Player {

    public final String name;

    public Player(String name) {
        this.name = name;
    }
}
