// Stand-in for Minecraft's font: a sans-serif AWT font on the game's 9 px line.
package net.minecraft.client.gui;

import java.awt.font.FontRenderContext;

import net.minecraft.network.chat.Component;

public class Font {

    public final int f_92710_ = 9;

    java.awt.Font awt(boolean bold) {
        return new java.awt.Font(java.awt.Font.SANS_SERIF, bold ? java.awt.Font.BOLD : java.awt.Font.PLAIN, 8);
    }

    int width(String text, boolean bold) {
        // AWT measurements, so widths differ from Minecraft's glyph advances.
        return (int) Math.ceil(awt(bold).getStringBounds(text, new FontRenderContext(null, true, true)).getWidth());
    }

    public int m_92852_(Component text) {
        int[] width = {0};
        text.visit(net.minecraft.network.chat.Style.EMPTY, (piece, style) -> width[0] += width(piece, style.isBold()));
        return width[0];
    }
}
