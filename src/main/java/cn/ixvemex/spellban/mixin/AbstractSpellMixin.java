package cn.ixvemex.spellban.mixin;

import cn.ixvemex.spellban.bans.ClientBanState;

import io.redspace.ironsspellbooks.api.spells.AbstractSpell;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Styles a banned spell's display name: the name turns red and gets a localized bold red
 * "disabled" suffix.
 *
 * <p>Hooks {@code AbstractSpell.getDisplayName(Player)} at {@code RETURN} and replaces the result
 * with a restyled copy of the original component.
 */
@Mixin(AbstractSpell.class)
public class AbstractSpellMixin {

    @Inject(
            method = "getDisplayName(Lnet/minecraft/world/entity/player/Player;)Lnet/minecraft/network/chat/MutableComponent;",
            at = @At("RETURN"),
            cancellable = true,
            remap = false
    )
    private void spellban$styleBannedName(Player player, CallbackInfoReturnable<MutableComponent> cir) {
        // The double cast is needed because this class is not an AbstractSpell subtype at compile
        // time; at runtime this is the spell.
        AbstractSpell self = (AbstractSpell) (Object) this;
        // Reads the synced client state, so styling follows whatever the last sync delivered.
        if (!ClientBanState.isBanned(self.getSpellId())) {
            return;
        }

        MutableComponent original = cir.getReturnValue();
        // A null result is left as it is.
        if (original == null) {
            return;
        }

        // Red is set on the copy before appending, so the space and suffix inherit it; the suffix
        // adds bold on top.
        MutableComponent styled = original.m_6881_().m_130940_(ChatFormatting.RED);
        styled.m_7220_(Component.m_237113_(" "))
                .m_7220_(Component.m_237115_("spellban.gui.disabled_suffix")
                        .m_130944_(ChatFormatting.RED, ChatFormatting.BOLD));
        cir.setReturnValue(styled);
    }
}
