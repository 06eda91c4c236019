// Stand-in for Minecraft's GuiGraphics: paints fills and styled text into an image at twice the GUI size.
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;

public class GuiGraphics {

    public final BufferedImage image;
    private final Graphics2D g;

    public GuiGraphics(int width, int height) {
        image = new BufferedImage(width * 2, height * 2, BufferedImage.TYPE_INT_RGB);
        g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.scale(2, 2);
        g.setColor(new Color(0x202020));
        g.fillRect(0, 0, width, height);
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int argb) {
        g.setColor(new Color(argb, true));
        g.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    /**
     * One clip, not Minecraft's stack of nested scissor areas; disabling drops it entirely.
     */
    public void m_280588_(int x1, int y1, int x2, int y2) {
        g.setClip(x1, y1, x2 - x1, y2 - y1);
    }

    public void m_280618_() {
        g.setClip(null);
    }

    /**
     * The shadow flag is ignored; Minecraft draws an offset dark copy when it is set.
     */
    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        int[] at = {x};
        text.visit(Style.EMPTY, (piece, style) -> {
            g.setFont(font.awt(style.isBold()));
            g.setColor(new Color(style.color() != null ? style.color().value() : color));
            g.drawString(piece, at[0], y + 7);
            at[0] += font.width(piece, style.isBold());
        });
        return at[0];
    }

    public void m_280653_(Font font, Component text, int x, int y, int color) {
        m_280614_(font, text, x - font.m_92852_(text) / 2, y, color, true);
    }
}
