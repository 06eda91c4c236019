/*
 * Checks how an existing config/spellban.json is handled. Setup starts the game over a truncated
 * file, bans a spell and confirms the file was not overwritten. It then rewrites the file with a
 * non-string entry between two ids and logs a second player in. The tests read the client state
 * that login synced and the file written by the next save.
 */
package cn.ixvemex.spellban;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.ixvemex.spellban.bans.ClientBanState;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** A config/spellban.json left by an earlier run: unreadable at first, then with a broken entry in it. */
class ConfigTest extends GameTest {

    @TempDir
    static Path dir;

    @BeforeAll
    static void startWithAnEarlierFile() throws Exception {
        Path file = dir.resolve("config/spellban.json");
        Files.createDirectories(file.getParent());
        Files.writeString(file, "{\"banned\": [");
        start(dir);
        run("spellban ban irons_spellbooks:teleport");
        assertEquals("{\"banned\": [", Files.readString(file)); // not saved over
        // The {} element is not a string id; the first test expects the two ids around it to come
        // through anyway.
        Files.writeString(file, "{\"banned\": [\"irons_spellbooks:fireball\", {}, \"irons_spellbooks:icicle\"]}");
        server.login("Alex");
    }

    @Test
    void loginSyncsTheBansReadAroundTheBrokenEntry() {
        assertTrue(ClientBanState.isBanned(IRONS + "fireball") && ClientBanState.isBanned(IRONS + "icicle"));
    }

    @Test
    void saveWritesTheSortedListThroughATmpFile() throws Exception {
        run("spellban ban irons_spellbooks:counterspell");
        // Expected text: ids sorted, two-space indentation, and teleport from setup kept alongside
        // the two ids read from the rewritten file.
        assertEquals("{\n  \"banned\": [\n    \"irons_spellbooks:counterspell\",\n    \"irons_spellbooks:fireball\",\n"
                + "    \"irons_spellbooks:icicle\",\n    \"irons_spellbooks:teleport\"\n  ]\n}",
                Files.readString(dir.resolve("config/spellban.json")));
        assertFalse(Files.exists(dir.resolve("config/spellban.json.tmp")));
    }
}
