// Stand-in for Minecraft's text box: typed characters, a hint while empty, a responder on each edit.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {

    private final Font font;
    private String value = "";
    private Component hint;
    private Consumer<String> responder;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    public void m_257771_(Component hint) {
        this.hint = hint;
    }

    public void m_94151_(Consumer<String> responder) {
        this.responder = responder;
    }

    public String m_94155_() {
        return value;
    }

    @Override
    public boolean charTyped(char c) {
        // Appends with no focus, length or character checks; Minecraft inserts at the cursor and
        // caps text at 32 characters by default.
        value += c;
        if (responder != null) responder.accept(value);
        return true;
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.m_280509_(x - 1, y - 1, x + width + 1, y + height + 1, 0xFFA0A0A0);
        graphics.m_280509_(x, y, x + width, y + height, 0xFF000000);
        boolean showHint = value.isEmpty() && hint != null;
        graphics.m_280614_(font, showHint ? hint : Component.m_237113_(value), x + 4, y + (height - 8) / 2,
                showHint ? 0x707070 : 0xE0E0E0, true);
    }
}
