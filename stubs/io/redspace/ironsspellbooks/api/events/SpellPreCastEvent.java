// Stand-in for Iron's Spells' event posted before a spell is cast; cancelling it stops the cast.
package io.redspace.ironsspellbooks.api.events;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class SpellPreCastEvent extends PlayerEvent {

    private final String spellId;

    public SpellPreCastEvent(Player player, String spellId) {
        super(player);
        this.spellId = spellId;
    }

    public String getSpellId() {
        return spellId;
    }
}
