// Stand-in for Minecraft's text component: literal or translated text with a style and siblings.
package net.minecraft.network.chat;

import java.util.function.BiConsumer;

public interface Component {

    static MutableComponent m_237115_(String key) {
        return new MutableComponent(key, null);
    }

    static MutableComponent m_237110_(String key, Object... args) {
        return new MutableComponent(key, null, args);
    }

    static MutableComponent m_237113_(String text) {
        return new MutableComponent(null, text);
    }

    Style m_7383_();

    MutableComponent m_6881_();

    /**
     * The walk here can't stop early, unlike Minecraft's visit, whose consumer returns a value to
     * end it.
     */
    void visit(Style parent, BiConsumer<String, Style> out);

    default String getString() {
        StringBuilder text = new StringBuilder();
        visit(Style.EMPTY, (piece, style) -> text.append(piece));
        return text.toString();
    }
}
