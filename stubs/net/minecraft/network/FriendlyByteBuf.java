// Stand-in for Minecraft's packet buffer over a Netty buffer: var-ints and UTF-8 strings.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.nio.charset.StandardCharsets;

public class FriendlyByteBuf {

    private final ByteBuf buf = Unpooled.buffer();

    /**
     * This has no five-byte limit; Minecraft's var-int reader throws once a value runs longer.
     */
    public int m_130242_() {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            byte b = buf.readByte();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return value;
        }
    }

    public FriendlyByteBuf m_130130_(int value) {
        while ((value & ~0x7F) != 0) {
            buf.writeByte(value & 0x7F | 0x80);
            value >>>= 7;
        }
        buf.writeByte(value);
        return this;
    }

    public String m_130277_() {
        return buf.readCharSequence(m_130242_(), StandardCharsets.UTF_8).toString();
    }

    public FriendlyByteBuf m_130070_(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        m_130130_(bytes.length);
        buf.writeBytes(bytes);
        return this;
    }

    public boolean readBoolean() {
        return buf.readBoolean();
    }

    public ByteBuf writeBoolean(boolean value) {
        return buf.writeBoolean(value);
    }
}
