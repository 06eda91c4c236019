// Stand-in for Iron's Spells' schools of magic: an id and a coloured name.
package io.redspace.ironsspellbooks.api.spells;

import java.util.Locale;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/**
 * A four-value enum here; Iron's Spells has more schools, held in a registry.
 */
public enum SchoolType {
    FIRE(ChatFormatting.GOLD), ICE(ChatFormatting.AQUA), ENDER(ChatFormatting.LIGHT_PURPLE),
    BLOOD(ChatFormatting.DARK_RED);

    private final ChatFormatting color;

    SchoolType(ChatFormatting color) {
        this.color = color;
    }

    public ResourceLocation getId() {
        return new ResourceLocation("irons_spellbooks", name().toLowerCase(Locale.ROOT));
    }

    public Component getDisplayName() {
        return Component.m_237113_(AbstractSpell.title(name().toLowerCase(Locale.ROOT))).m_130940_(color);
    }
}
