// Stand-in for Minecraft's chat formatting codes: a colour's RGB value, or bold.
package net.minecraft;

public enum ChatFormatting {
    DARK_RED(0xAA0000), GOLD(0xFFAA00), GRAY(0xAAAAAA), GREEN(0x55FF55), AQUA(0x55FFFF), RED(0xFF5555),
    LIGHT_PURPLE(0xFF55FF), YELLOW(0xFFFF55), BOLD(null);

    public final Integer color;

    ChatFormatting(Integer color) {
        this.color = color;
    }
}
