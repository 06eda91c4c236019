/*
 * Client entry point that builds a fresh SpellbanScreen on each call and hands it to the Minecraft
 * client.
 */
package cn.ixvemex.spellban.client;

import net.minecraft.client.Minecraft;

/**
 * 客户端「打开封禁 GUI」动作入口。
 */
public final class ClientGuiActions {

    private ClientGuiActions() {
    }

    public static void openSpellban() {
        Minecraft.m_91087_().m_91152_(new SpellbanScreen());
    }
}
