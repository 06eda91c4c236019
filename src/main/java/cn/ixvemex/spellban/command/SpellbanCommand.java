/*
 * Builds the spellban command tree and runs its actions against BanStore and the network helpers.
 * Running bare spellban targets the calling player: it pushes the current ban snapshot first, then
 * the open-screen packet. The list branch reports each banned id. The ban and unban branches both
 * go through toggle, which checks the typed id against the spell registry before writing the
 * store.
 */
package cn.ixvemex.spellban.command;

import cn.ixvemex.spellban.bans.BanStore;
import cn.ixvemex.spellban.net.SpellbanPackets;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import io.redspace.ironsspellbooks.api.registry.SpellRegistry;

import java.util.Set;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

/**
 * {@code /spellban} — server-side spell control (op level 2).
 *
 * <p>{@code /spellban} opens the GUI; {@code /spellban list}, {@code /spellban ban <id>}, and
 * {@code /spellban unban <id>} drive the ban store. Suggestions enumerate every registered spell.
 */
public final class SpellbanCommand {

    /**
     * Reads the registry keys on every completion request, so later-registered spells still
     * appear; each suggestion is the key's toString form, the same form toggle stores.
     */
    private static final SuggestionProvider<CommandSourceStack> SPELL_IDS = (context, builder) -> {
        SpellRegistry.REGISTRY.get().getKeys()
                .forEach(key -> builder.suggest(key.toString()));
        return builder.buildFuture();
    };

    private SpellbanCommand() {
    }

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // The greedy string argument takes the rest of the input, spaces included, which is why
        // toggle trims it. The ban branch passes true and unban passes false to the same handler;
        // ban or unban with no id has no executes, so Brigadier rejects it as incomplete.
        dispatcher.register(Commands.m_82127_("spellban")
                .requires(source -> source.m_6761_(2))
                .executes(SpellbanCommand::openScreen)
                .then(Commands.m_82127_("list").executes(SpellbanCommand::listBans))
                .then(Commands.m_82127_("ban")
                        .then(Commands.m_82129_("spell", StringArgumentType.greedyString())
                                .suggests(SPELL_IDS)
                                .executes(ctx -> toggle(ctx, true))))
                .then(Commands.m_82127_("unban")
                        .then(Commands.m_82129_("spell", StringArgumentType.greedyString())
                                .suggests(SPELL_IDS)
                                .executes(ctx -> toggle(ctx, false)))));
    }

    private static int openScreen(CommandContext<CommandSourceStack> context) {
        ServerPlayer player;
        // The player lookup throws CommandSyntaxException when the source cannot supply a
        // ServerPlayer; that case sends an error message and returns 0 without sending any packet.
        try {
            player = context.getSource().m_81375_();
        } catch (CommandSyntaxException e) {
            context.getSource().m_81352_(Component.m_237115_("spellban.command.player_only"));
            return 0;
        }
        // Make sure the client has the current ban state before the screen opens.
        SpellbanPackets.syncTo(player);
        SpellbanPackets.openGui(player);
        return 1;
    }

    private static int listBans(CommandContext<CommandSourceStack> context) {
        Set<String> banned = BanStore.snapshot();
        // An empty set yields a grey notice and a result of 0.
        if (banned.isEmpty()) {
            context.getSource().m_288197_(
                    () -> Component.m_237115_("spellban.command.none").m_130940_(ChatFormatting.GRAY),
                    false);
            return 0;
        }
        // The header takes the count as its argument, and each id is appended on its own line
        // after a dash, in the set's iteration order; with two banned ids the output is the header
        // plus two red lines and the command returns 2.
        MutableComponent out = Component.m_237110_("spellban.command.list_header", banned.size())
                .m_130940_(ChatFormatting.YELLOW);
        for (String id : banned) {
            out.m_130946_("\n- ").m_7220_(Component.m_237113_(id).m_130940_(ChatFormatting.RED));
        }
        context.getSource().m_288197_(() -> out, false);
        return banned.size();
    }

    private static int toggle(CommandContext<CommandSourceStack> context, boolean banned) {
        // Trimming drops stray leading or trailing spaces that the greedy argument kept, so
        // "mod:spell " still parses.
        String raw = StringArgumentType.getString(context, "spell").trim();
        // Parsing can give null for malformed text; both that case and an unregistered id echo the
        // raw input and return 0 without touching the store.
        ResourceLocation rl = ResourceLocation.m_135820_(raw);
        if (rl == null || !SpellRegistry.REGISTRY.get().containsKey(rl)) {
            context.getSource().m_81352_(Component.m_237110_("spellban.command.unknown", raw));
            return 0;
        }

        // Store the parsed id's string form rather than the raw text, matching the keys that
        // SPELL_IDS suggests.
        String id = rl.toString();
        BanStore.setBanned(id, banned);
        // Message key and colour both follow the same flag; unlike listBans, this feedback passes
        // true.
        context.getSource()
                .m_288197_(
                        () -> Component.m_237110_(
                                        banned ? "spellban.command.banned" : "spellban.command.unbanned", id)
                                .m_130940_(banned ? ChatFormatting.RED : ChatFormatting.GREEN),
                        true);
        return 1;
    }
}
