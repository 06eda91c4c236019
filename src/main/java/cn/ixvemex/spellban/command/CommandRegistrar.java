/*
 * Hooks into the Forge event bus so that each time commands are registered, the spellban command
 * tree is built and added to the dispatcher that the event supplies.
 */
package cn.ixvemex.spellban.command;

import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Registers the {@code /spellban} command tree on the command event.
 */
@Mod.EventBusSubscriber(modid = "spellban", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class CommandRegistrar {

    private CommandRegistrar() {
    }

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        SpellbanCommand.register(event.getDispatcher());
    }
}
