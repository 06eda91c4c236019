package cn.ixvemex.spellban.bans;

import cn.ixvemex.spellban.Spellban;
import cn.ixvemex.spellban.net.SpellbanPackets;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraftforge.fml.loading.FMLPaths;

/**
 * 服务端 / 单机下的全局封禁表。
 * <p>单一数据源：{@code config/spellban.json}。文件格式：
 * <pre>
 * {
 *   "banned": ["irons_spellbooks:fireball", "irons_spellbooks:blood_slash"]
 * }
 * </pre>
 * <p>入口：
 * <ul>
 *   <li>{@link #ensureLoaded()} - 懒加载；</li>
 *   <li>{@link #isBanned} - 查询封禁状态；</li>
 *   <li>{@link #setBanned} - 切换封禁，会立刻写盘 + 触发 {@link SpellbanPackets#syncToAll()}。</li>
 * </ul>
 */
public final class BanStore {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * Concurrent set so isBanned and snapshot can read without the class lock while setBanned
     * writes under it.
     */
    private static final Set<String> BANNED = ConcurrentHashMap.newKeySet();
    private static boolean loaded = false;

    private BanStore() {
    }

    private static Path file() {
        return FMLPaths.CONFIGDIR.get().resolve("spellban.json");
    }

    /** 懒加载封禁表；多次调用是幂等的。 */
    public static synchronized void ensureLoaded() {
        if (loaded) return;
        Path p = file();
        try {
            if (Files.exists(p)) {
                JsonObject root = GSON.fromJson(Files.readString(p), JsonObject.class);
                if (root != null && root.has("banned")) {
                    for (JsonElement el : root.getAsJsonArray("banned")) {
                        // A non-string entry is skipped, so the IDs after it are kept.
                        if (el.isJsonPrimitive() && el.getAsJsonPrimitive().isString()) BANNED.add(el.getAsString());
                    }
                }
            }
            // Set after a full read only: a broken file is read again on the next call, and save
            // leaves it alone until then.
            loaded = true;
        } catch (Exception e) {
            Spellban.LOGGER.error("读取 spellban.json 失败，按空清单继续", e);
        }
    }

    /** 法术是否被禁。 */
    public static boolean isBanned(String spellId) {
        ensureLoaded();
        return BANNED.contains(spellId);
    }

    /** 全部被禁 ID 的快照，按 ID 排序。 */
    public static Set<String> snapshot() {
        ensureLoaded();
        return new TreeSet<>(BANNED);
    }

    /**
     * 设置封禁状态；变化才触发落盘 + 同步。
     *
     * @param spellId 法术 ID
     * @param banned  true = 加入封禁清单；false = 解封并从清单删除
     */
    public static synchronized void setBanned(String spellId, boolean banned) {
        ensureLoaded();
        // add and remove report whether the set changed, so requesting the current state writes
        // nothing and sends no sync.
        boolean changed = banned ? BANNED.add(spellId) : BANNED.remove(spellId);
        if (changed) {
            save();
            // Runs even when save failed, because save only logs its errors.
            SpellbanPackets.syncToAll();
        }
    }

    private static void save() {
        if (!loaded) return;
        Path p = file();
        try {
            Files.createDirectories(p.getParent());
            JsonObject root = new JsonObject();
            JsonArray arr = new JsonArray();
            // Sorted copy keeps the file order stable across saves.
            for (String id : new TreeSet<>(BANNED)) arr.add(id);
            root.add("banned", arr);
            // The full text goes to a sibling .tmp first, so the real file is replaced only after
            // the write completes.
            Path tmp = p.resolveSibling(p.getFileName().toString() + ".tmp");
            Files.writeString(tmp, GSON.toJson(root),
                    StandardOpenOption.CREATE, StandardOpenOption.TRUNCATE_EXISTING);
            Files.move(tmp, p, StandardCopyOption.REPLACE_EXISTING);
        } catch (Exception e) {
            Spellban.LOGGER.error("写入 spellban.json 失败", e);
        }
    }
}
