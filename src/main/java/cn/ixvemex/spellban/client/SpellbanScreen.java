/*
 * Lists every registered spell except the none entry, sorted by school ID and then spell ID, and a
 * click on a row flips its ban. allSpells is fixed at construction. shown is the subset that
 * matches the search text, rebuilt on each change, and scroll indexes into it in whole rows. Each
 * frame reads ban state from ClientBanState; a toggle writes there first and then sends a
 * ToggleBanPayload to the server.
 */
package cn.ixvemex.spellban.client;

import cn.ixvemex.spellban.bans.ClientBanState;
import cn.ixvemex.spellban.net.SpellbanPackets;
import cn.ixvemex.spellban.net.ToggleBanPayload;

import io.redspace.ironsspellbooks.api.registry.SpellRegistry;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;

/**
 * 客户端法术封禁全览 GUI。
 * <p><b>计算模型</b>：
 * <ul>
 *   <li>构造时扫描一次 {@link SpellRegistry#REGISTRY}（排除 {@code none}），按学派 + 法术 ID 稳定排序；</li>
 *   <li>每次搜索框文本变化就重新匹配一份可见子集（仅 ID 子串匹配 + 显示名子串匹配）；</li>
 *   <li>每一行整块可点 = 切换 ban。</li>
 * </ul>
 */
public final class SpellbanScreen extends Screen {

    private static final String NONE_SPELL_ID = "irons_spellbooks:none";
    private static final int ROW_HEIGHT = 16;
    private static final int SCROLLBAR_WIDTH = 6;

    private final List<AbstractSpell> allSpells;
    private final List<AbstractSpell> shown = new ArrayList<>();
    private EditBox searchBox;
    private int contentTop = 42;
    private int contentBottom = 100;
    private int contentLeft = 0;
    private int contentRight = 100; // scrollbar 之前
    /**
     * Index of the first visible row in shown, kept within 0 to maxScroll() by clampScroll; the
     * wheel can leave it fractional, but drawing and hit tests truncate it.
     */
    private double scroll = 0.0;

    public SpellbanScreen() {
        super(Component.m_237115_("spellban.gui.title"));
        this.allSpells = collectSpells();
    }

    private static List<AbstractSpell> collectSpells() {
        List<AbstractSpell> spells = new ArrayList<>();
        for (AbstractSpell spell : SpellRegistry.REGISTRY.get().getValues()) {
            if (spell.getSpellId().equals(NONE_SPELL_ID)) continue;
            spells.add(spell);
        }
        // 稳定排序：先按学派 id 串，再按法术 id，避免每次打开顺序飘移。
        spells.sort(Comparator
                .comparing((AbstractSpell s) -> s.getSchoolType().getId().toString())
                .thenComparing(AbstractSpell::getSpellId));
        return spells;
    }

    @Override
    protected void m_7856_() {
        // 内容区左右边距 = margin + 6 给每行背后学派色块和滚动条
        int margin = Math.min(40, this.f_96543_ / 10);
        // Example: with f_96543_ = 320, margin = min(40, 32) = 32, so contentLeft = 44 and
        // contentRight = 320 - 32 - 6 - 6 = 276.
        contentLeft = margin + 6 + 6; // 左侧留出色块宽度（6px 内边距 + 6px 色块）
        contentRight = this.f_96543_ - margin - SCROLLBAR_WIDTH - 6;
        contentTop = 42;
        contentBottom = this.f_96544_ - 58;

        // 搜索框
        searchBox = new EditBox(this.f_96547_, this.f_96543_ / 2 - 110, 22, 220, 16,
                Component.m_237115_("spellban.gui.search"));
        searchBox.m_257771_(Component.m_237115_("spellban.gui.search.hint"));
        searchBox.m_94151_(text -> rebuildShown());
        this.m_142416_(searchBox);

        // 完成按钮
        this.m_142416_(Button.m_253074_(Component.m_237115_("gui.done"), b -> m_7379_())
                .m_252987_(this.f_96543_ / 2 - 60, this.f_96544_ - 40, 120, 20).m_253136_());

        this.m_264313_(searchBox);
        // Fills shown for the new search box and reclamps scroll against the bounds just computed.
        rebuildShown();
    }

    private void rebuildShown() {
        // Before m_7856_ has run, searchBox is null and the empty query matches every spell; the
        // query is lower-cased once here.
        String query = searchBox == null ? "" : searchBox.m_94155_().toLowerCase(Locale.ROOT);
        shown.clear();
        for (AbstractSpell s : allSpells) {
            if (matches(s, query)) shown.add(s);
        }
        clampScroll();
    }

    private boolean matches(AbstractSpell s, String query) {
        if (query.isEmpty()) return true;
        if (s.getSpellId().toLowerCase(Locale.ROOT).contains(query)) return true;
        // The name is only built when the ID does not match; both sides use Locale.ROOT, so the
        // query fire matches irons_spellbooks:fireball by its ID.
        String name = s.getDisplayName(this.f_96541_.f_91074_).getString();
        return name.toLowerCase(Locale.ROOT).contains(query);
    }

    /** 重新匹配一份可见集。 */
    public void refresh() {
        rebuildShown();
    }

    private int maxScroll() {
        // Counts fully visible rows, one fewer than render draws. Example: f_96544_ = 240 gives
        // contentBottom 182, so (182 - 42) / 16 = 8, minus 1 = 7; 20 shown spells give a max of
        // 13, and 7 or fewer give 0.
        int viewRows = Math.max(0, (contentBottom - contentTop) / ROW_HEIGHT - 1);
        return Math.max(0, shown.size() - viewRows);
    }

    private void clampScroll() {
        // Runs after every filter change and wheel step, so a shorter list pulls scroll back and
        // an empty list pins it at 0.
        scroll = Math.max(0, Math.min(scroll, maxScroll()));
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        guiGraphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, 6, 0xFFFFFF);

        // Truncation makes rows move in whole steps of ROW_HEIGHT.
        int firstRow = (int) scroll;
        // One more row than fits, so a partly visible bottom row is also drawn, clipped to the list.
        int viewRows = (contentBottom - contentTop) / ROW_HEIGHT + 1;

        // 仅当鼠标真的悬浮在列表内时才点亮 hover 高亮
        boolean hovering = isMouseInList(mouseX, mouseY);
        // Uses the same mapping as clicks, so the highlighted row is the one a click toggles; an
        // index past the end matches no drawn row.
        int hoverIndex = hovering ? rowIndexOf(mouseY) : -1;
        guiGraphics.m_280588_(contentLeft - 8, contentTop, contentRight, contentBottom);
        for (int i = firstRow; i < Math.min(firstRow + viewRows, shown.size()); i++) {
            AbstractSpell spell = shown.get(i);
            int y = contentTop + (i - firstRow) * ROW_HEIGHT;
            renderRow(guiGraphics, spell, contentLeft, y, contentRight - contentLeft, ROW_HEIGHT, i == hoverIndex);
        }
        guiGraphics.m_280618_();

        // 滚动条（仅超出一屏时显示）
        int max = maxScroll();
        if (max > 0) {
            int trackHeight = Math.max(1, contentBottom - contentTop);
            // The bar shows the visible share of the track, with a floor of 8. Example: a track of
            // 140, viewRows 9 and 20 spells give 140 * 9 / 20 = 63, and at scroll = max the bar
            // ends at contentBottom.
            int barHeight = Math.max(8, trackHeight * viewRows / Math.max(1, shown.size()));
            int barTop = contentTop + (int) ((trackHeight - barHeight) * scroll / max);
            int scrollbarX = contentRight + 2;
            guiGraphics.m_280509_(scrollbarX, contentTop, scrollbarX + SCROLLBAR_WIDTH, contentTop + trackHeight, 0x40FFFFFF);
            guiGraphics.m_280509_(scrollbarX, barTop, scrollbarX + SCROLLBAR_WIDTH, barTop + barHeight, 0xA0FFFFFF);
        }

        // 底部统计
        long banned = allSpells.stream().filter(s -> ClientBanState.isBanned(s.getSpellId())).count();
        // The banned count runs over allSpells, not shown, so the search filter does not change
        // it, and banned IDs with no registered spell are left out.
        guiGraphics.m_280653_(this.f_96547_,
                Component.m_237110_("spellban.gui.stats", allSpells.size(), banned),
                this.f_96543_ / 2, this.f_96544_ - 54, 0xB0B0B0);

        // 操作提示
        guiGraphics.m_280653_(this.f_96547_,
                Component.m_237115_("spellban.gui.hint").m_130940_(ChatFormatting.GRAY),
                this.f_96543_ / 2, this.f_96544_ - 16, 0x909090);
    }

    private void renderRow(GuiGraphics guiGraphics, AbstractSpell spell, int x, int y, int width, int height, boolean hovered) {
        Font font = this.f_96547_;

        // 悬浮高亮
        if (hovered) {
            guiGraphics.m_280509_(x - 8, y, contentRight, y + height, 0x33FFFFFF);
        }

        // 学派色块
        int chip = y + (height - 6) / 2;
        // The 6-pixel chip is centered vertically: with height 16 it spans y + 5 to y + 11, in the
        // 6 pixels left of x.
        guiGraphics.m_280509_(x - 6, chip, x, chip + 6, schoolColor(spell));

        // 法术名
        MutableComponent displayName = spell.getDisplayName(this.f_96541_.f_91074_);
        guiGraphics.m_280614_(font, displayName, x + 4, y + (height - font.f_92710_) / 2 + 1, 0xFFFFFF, false);

        // 状态芯片
        boolean banned = ClientBanState.isBanned(spell.getSpellId());
        MutableComponent status = Component.m_237115_(banned ? "spellban.gui.status.banned" : "spellban.gui.status.allowed")
                .m_130940_(banned ? ChatFormatting.RED : ChatFormatting.GREEN);
        int statusW = font.m_92852_(status);
        guiGraphics.m_280614_(font, status,
                contentRight - statusW - 2,
                y + (height - font.f_92710_) / 2 + 1,
                banned ? 0xFF6666 : 0x88FF88, false);
    }

    private boolean isMouseInList(double mouseX, double mouseY) {
        return mouseX >= contentLeft - 8 && mouseX <= contentRight && mouseY >= contentTop && mouseY <= contentBottom;
    }

    private int rowIndexOf(double mouseY) {
        // Example: scroll 3.5 and mouseY 75 with contentTop 42 give 3 + (33 / 16 = 2) = 5; the
        // result can reach shown.size() or more, so callers check it.
        return (int) scroll + (int) ((mouseY - contentTop) / ROW_HEIGHT);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Only a left click on an existing row toggles. Other clicks, including ones below the
        // last row, fall through, so the search box and done button still respond.
        if (button == 0 && isMouseInList(mouseX, mouseY)) {
            int index = rowIndexOf(mouseY);
            if (index >= 0 && index < shown.size()) {
                toggleBan(shown.get(index));
                return true;
            }
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double amount) {
        if (isMouseInList(mouseX, mouseY)) {
            // Each wheel unit moves two rows; a positive amount lowers scroll toward the top of
            // the list.
            scroll -= amount * 2;
            clampScroll();
            return true;
        }
        return super.m_6050_(mouseX, mouseY, amount);
    }

    private void toggleBan(AbstractSpell spell) {
        String id = spell.getSpellId();
        // The payload carries the wanted state, not a flip, and the mirror changes first, so the
        // row shows it on the next frame.
        boolean target = !ClientBanState.isBanned(id);
        // 客户端立即乐观更新，再把切换请求发往服务端
        ClientBanState.setLocal(id, target);
        SpellbanPackets.CHANNEL.sendToServer(new ToggleBanPayload(id, target));
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    /** 学派色块颜色：取学派显示名的样式颜色，取不到时用灰色。 */
    private static int schoolColor(AbstractSpell spell) {
        try {
            // If the school's style has no color or reading it throws, the chip falls back to
            // gray; otherwise the alpha byte is forced to FF so the fill is opaque.
            Style style = spell.getSchoolType().getDisplayName().m_7383_();
            TextColor c = style.m_131135_();
            if (c == null) return 0xFFBBBBBB;
            return 0xFF000000 | c.m_131265_();
        } catch (Throwable t) {
            return 0xFFBBBBBB;
        }
    }
}
