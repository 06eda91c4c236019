/*
 * End-to-end tests of the spellban mod on one game shared by every test: the command tree and its
 * op-level gate, chat, console and action-bar output, the saved config file, syncing to
 * ClientBanState, the cast hook on SpellPreCastEvent, the ban screen and the toggle packet.
 * Server, player and ban store persist across tests in any order, so a test that lowers the op
 * level or changes the game mode sets it back before it ends.
 */
package cn.ixvemex.spellban;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.ixvemex.spellban.bans.BanStore;
import cn.ixvemex.spellban.bans.ClientBanState;
import cn.ixvemex.spellban.client.SpellbanScreen;
import cn.ixvemex.spellban.net.SpellbanPackets;
import cn.ixvemex.spellban.net.ToggleBanPayload;

import io.redspace.ironsspellbooks.api.events.SpellPreCastEvent;
import io.redspace.ironsspellbooks.api.registry.SpellRegistry;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Style;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraftforge.common.MinecraftForge;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** One game: each test sets up the bans it needs, on spells of its own. */
class SpellbanTest extends GameTest {

    @TempDir
    static Path dir;

    @BeforeAll
    static void startGame() throws Exception {
        start(dir);
    }

    /**
     * Forge's post returns true when a listener cancelled the event, so true here means the cast
     * was stopped.
     */
    static boolean cast(Player caster, String spell) {
        return MinecraftForge.EVENT_BUS.post(new SpellPreCastEvent(caster, IRONS + spell));
    }

    static Screen screen() {
        // The client's open screen, or null once it has been closed.
        return Minecraft.m_91087_().f_91080_;
    }

    @Test
    void startRegistersTheCommandTree() throws Exception {
        // At the root, the prefix spell must yield exactly the one literal the mod registers.
        assertEquals(List.of("spellban"), suggest("spell"));
    }

    @Test
    void spellbanSyncsAndOpensTheScreenForAPlayerOnly() {
        // A ban set only on the client is gone after the command, because running spellban resends
        // the server's list before opening the screen.
        ClientBanState.setLocal(IRONS + "cone_of_cold", true);
        assertEquals(1, run("spellban"));
        assertFalse(ClientBanState.isBanned(IRONS + "cone_of_cold"));
        assertInstanceOf(SpellbanScreen.class, screen());
        // The console has no player, so the command fails with result 0 and its error goes to the
        // console log.
        assertEquals(0, server.performCommand(server.console, "spellban"));
        assertEquals("console: Only a player can open the spell ban screen", last());
    }

    @Test
    void listShowsTheBansSortedOrNone() {
        // Unbans whatever earlier tests left, so the empty case can be checked.
        BanStore.snapshot().forEach(id -> run("spellban unban " + id));
        // The result is the number of bans: 0 here and 2 below, where fireball is listed before
        // icicle although it was banned second.
        assertEquals(0, run("spellban list"));
        assertEquals("Steve [chat]: No spells are banned", last());
        run("spellban ban irons_spellbooks:icicle");
        run("spellban ban irons_spellbooks:fireball");
        assertEquals(2, run("spellban list"));
        assertEquals("Steve [chat]: Banned spells (2):\n- irons_spellbooks:fireball\n- irons_spellbooks:icicle", last());
    }

    @Test
    void banAndUnbanCheckStoreSaveAndSync() throws Exception {
        Path file = dir.resolve("config/spellban.json");
        // The greedy argument receives the id with its trailing space, and the ban still succeeds
        // as frostbolt.
        assertEquals(1, run("spellban ban irons_spellbooks:frostbolt "));
        // The last log line is the console copy CommandSourceStack writes when success feedback is
        // broadcast to ops.
        assertEquals("console: [Steve: Banned irons_spellbooks:frostbolt]", last());
        assertTrue(Files.readString(file).contains(IRONS + "frostbolt"));
        assertTrue(ClientBanState.isBanned(IRONS + "frostbolt"));
        Files.delete(file);
        // Banning a spell that is already banned still returns 1.
        assertEquals(1, run("spellban ban irons_spellbooks:frostbolt"));
        assertFalse(Files.exists(file)); // nothing changed, so nothing is written
        assertEquals(1, run("spellban unban irons_spellbooks:frostbolt"));
        assertFalse(Files.readString(file).contains(IRONS + "frostbolt"));
        assertFalse(ClientBanState.isBanned(IRONS + "frostbolt"));
        // A bare word and a string that is not a valid resource location are both rejected with
        // result 0.
        for (String id : List.of("nonsense", "Not an id!")) {
            assertEquals(0, run("spellban ban " + id));
            assertEquals("Steve [chat]: Unknown spell: " + id, last());
        }
    }

    @Test
    void everySpellIdIsOffered() throws Exception {
        // Every registered id comes back in registry order, not narrowed by the typed f, since the
        // dispatcher passes the provider no typed text.
        assertEquals(SpellRegistry.REGISTRY.get().getKeys().stream().map(Object::toString).toList(),
                suggest("spellban ban irons_spellbooks:f"));
    }

    @Test
    void belowOpLevelTwoTheTreeIsUnavailable() throws Exception {
        // At op level 1 the requirement fails, so running returns 0 and not even the root literal
        // is suggested.
        player.opLevel = 1;
        assertEquals(0, run("spellban list"));
        assertEquals(List.of(), suggest("spell"));
        player.opLevel = 2;
    }

    @Test
    void onlyASurvivalPlayerCastingABannedSpellIsStopped() {
        run("spellban ban irons_spellbooks:blaze_storm");
        // The survival player casting the banned spell is stopped and gets an action-bar message;
        // an unbanned spell passes.
        assertTrue(cast(player, "blaze_storm"));
        assertEquals("Steve [action bar]: This spell is banned on this server", last());
        assertFalse(cast(player, "firebolt"));
        // Every non-survival mode lets the banned spell through.
        for (GameType mode : List.of(GameType.CREATIVE, GameType.ADVENTURE, GameType.SPECTATOR)) {
            player.f_8941_.mode = mode;
            assertFalse(cast(player, "blaze_storm"));
        }
        player.f_8941_.mode = GameType.SURVIVAL;
        // A cast posted for the client-side player is not cancelled, even with survival set back.
        assertFalse(cast(Minecraft.m_91087_().f_91074_, "blaze_storm"));
    }

    @Test
    void screenSortsSearchesTogglesScrollsAndCloses() {
        run("spellban unban irons_spellbooks:blood_slash");
        run("spellban");
        screen().m_6050_(100, 50, -0.25); // half a row, as from a touchpad
        screen().m_6375_(100, 50, 0); // first row: blood school first, then by id
        // The click hit blood_slash, unbanned at the start of the test, and banned it.
        assertTrue(BanStore.isBanned(IRONS + "blood_slash"));
        "ray of".chars().forEach(c -> screen().charTyped((char) c)); // the shown name, not the id
        // Typing filters on the shown name Ray Of Siphoning regardless of case, so the first row
        // is now ray_of_siphoning.
        screen().m_6375_(100, 50, 0);
        assertTrue(BanStore.isBanned(IRONS + "ray_of_siphoning"));
        // Opening the screen again starts with an empty filter, so all 12 rows are back.
        run("spellban");
        screen().m_6050_(100, 50, -100); // to the end: the last 7 of 12 rows fill the view
        // With 7 rows visible at the end of 12, the top row is the sixth: teleport, third of the
        // ender spells after the three blood ones.
        screen().m_6375_(100, 50, 0);
        assertTrue(BanStore.isBanned(IRONS + "teleport"));
        GuiGraphics graphics = new GuiGraphics(Minecraft.WIDTH, Minecraft.HEIGHT);
        // The image is at twice GUI scale, so pixels (760, 340) and (760, 100) are GUI points
        // (380, 170) and (380, 50).
        screen().m_88315_(graphics, 0, 0, 0);
        // The scroll bar's thumb has moved to the bottom of its track.
        assertTrue(graphics.image.getRGB(760, 340) > graphics.image.getRGB(760, 100));
        // A click at GUI (200, 210) must land on the control that closes the screen, leaving the
        // client with no screen.
        screen().m_6375_(200, 210, 0);
        assertNull(screen());
    }

    @Test
    void togglePacketNeedsAnOpAndARegisteredId() {
        // Delivery is synchronous here, so ban state can be checked right after sending; below op
        // level 2 the toggle is ignored.
        player.opLevel = 1;
        SpellbanPackets.CHANNEL.sendToServer(new ToggleBanPayload(IRONS + "counterspell", true));
        player.opLevel = 2;
        SpellbanPackets.CHANNEL.sendToServer(new ToggleBanPayload("nonsense", true));
        SpellbanPackets.CHANNEL.sendToServer(new ToggleBanPayload("Not an id!", true));
        // A bare id such as nonsense would be read as minecraft:nonsense, so that is the key
        // checked.
        assertFalse(BanStore.isBanned(IRONS + "counterspell") || BanStore.isBanned("minecraft:nonsense"));
        SpellbanPackets.CHANNEL.sendToServer(new ToggleBanPayload(IRONS + "counterspell", true));
        assertTrue(BanStore.isBanned(IRONS + "counterspell"));
    }

    @Test
    void bannedNamesShowRedWithABoldSuffixAndOthersStayAsTheyAre() {
        run("spellban ban irons_spellbooks:magic_missile");
        List<String> shown = new ArrayList<>();
        // Each shown name is visited piece by piece and recorded as text, bold flag and colour.
        for (AbstractSpell spell : SpellRegistry.REGISTRY.get().getValues()) {
            spell.getDisplayName(Minecraft.m_91087_().f_91074_)
                    .visit(Style.EMPTY, (text, style) -> shown.add(text + style.isBold() + style.m_131135_()));
        }
        // String form of a TextColor holding ChatFormatting.RED's value.
        String red = "TextColor[value=" + 0xFF5555 + "]";
        // A banned spell shows a red name plus a bold red [Disabled] piece, while an unbanned name
        // has neither bold nor colour.
        assertTrue(shown.containsAll(List.of("Magic Missilefalse" + red, "[Disabled]true" + red, "Fireboltfalsenull")));
    }
}
