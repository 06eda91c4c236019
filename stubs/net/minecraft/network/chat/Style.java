// Stand-in for Minecraft's text style: colour and bold, each unset (null) until given.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public record Style(TextColor color, Boolean bold) {

    public static final Style EMPTY = new Style(null, null);

    public TextColor m_131135_() {
        return color;
    }

    public boolean isBold() {
        return Boolean.TRUE.equals(bold);
    }

    Style with(ChatFormatting format) {
        return format.color == null ? new Style(color, true) : new Style(new TextColor(format.color), bold);
    }

    Style under(Style parent) {
        return new Style(color != null ? color : parent.color, bold != null ? bold : parent.bold);
    }
}
