// Stand-in for Iron's Spells' school of magic: an id and a coloured name.
package io.redspace.ironsspellbooks.api.spells;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class SchoolType {

    public static final SchoolType FIRE = new SchoolType("fire", ChatFormatting.GOLD);
    public static final SchoolType ICE = new SchoolType("ice", ChatFormatting.AQUA);
    public static final SchoolType ENDER = new SchoolType("ender", ChatFormatting.LIGHT_PURPLE);
    public static final SchoolType BLOOD = new SchoolType("blood", ChatFormatting.DARK_RED);

    private final String name;
    private final ChatFormatting color;

    private SchoolType(String name, ChatFormatting color) {
        this.name = name;
        this.color = color;
    }

    public ResourceLocation getId() {
        return new ResourceLocation("irons_spellbooks", name);
    }

    public Component getDisplayName() {
        return Component.m_237113_(title(name)).m_130940_(color);
    }

    /** "blood_slash" is shown as "Blood Slash". */
    static String title(String name) {
        StringBuilder text = new StringBuilder();
        for (String word : name.split("_")) {
            text.append(text.length() > 0 ? " " : "").append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return text.toString();
    }
}
