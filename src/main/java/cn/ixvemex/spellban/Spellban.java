/*
 * Forge instantiates this entry point when loading the mod spellban, so the constructor sets up
 * networking at load; LOGGER is a public slf4j logger.
 */
package cn.ixvemex.spellban;

import cn.ixvemex.spellban.net.SpellbanPackets;

import net.minecraftforge.fml.common.Mod;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 模组入口：构造时注册网络通道的三种数据包（仅一次）。
 */
@Mod("spellban")
public final class Spellban {

    public static final Logger LOGGER = LoggerFactory.getLogger("spellban");

    public Spellban() {
        SpellbanPackets.register();
    }
}
