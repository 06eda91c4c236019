/*
 * Client copy of the banned spell IDs, kept in a concurrent set. replace swaps in a whole list,
 * setLocal applies one toggle at once, and the screen reads it through isBanned every frame.
 */
package cn.ixvemex.spellban.bans;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 客户端封禁集合镜像。
 * <p>GUI 列表渲染从这里获取封禁状态。
 */
public final class ClientBanState {

    private static final Set<String> BANNED = ConcurrentHashMap.newKeySet();

    private ClientBanState() {
    }

    public static void replace(Iterable<String> ids) {
        BANNED.clear();
        for (String id : ids) BANNED.add(id);
    }

    public static boolean isBanned(String spellId) {
        return BANNED.contains(spellId);
    }

    /** 客户端 GUI 切换后立即本地应用。 */
    public static void setLocal(String spellId, boolean banned) {
        if (banned) BANNED.add(spellId);
        else BANNED.remove(spellId);
    }
}
