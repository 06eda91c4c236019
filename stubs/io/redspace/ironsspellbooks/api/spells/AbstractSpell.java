// Stand-in for Iron's Spells' spell base: an id, a school and a shown name.
package io.redspace.ironsspellbooks.api.spells;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.entity.player.Player;

public abstract class AbstractSpell {

    private final String name;
    private final SchoolType school;

    protected AbstractSpell(String name, SchoolType school) {
        this.name = name;
        this.school = school;
    }

    public String getSpellId() {
        return "irons_spellbooks:" + name;
    }

    public SchoolType getSchoolType() {
        return school;
    }

    /**
     * Builds an English title from the id, where Iron's Spells looks the name up by translation
     * key.
     */
    public MutableComponent getDisplayName(Player player) {
        return Component.m_237113_(title(name));
    }

    static String title(String name) {
        StringBuilder text = new StringBuilder();
        for (String word : name.split("_")) {
            text.append(text.length() > 0 ? " " : "").append(Character.toUpperCase(word.charAt(0)))
                    .append(word.substring(1));
        }
        return text.toString();
    }
}
