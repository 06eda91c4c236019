// Stand-in for Forge's mod loader: applies the mod's mixins (once per JVM, before game classes load), builds the mod.
package standin;

import cn.ixvemex.spellban.Spellban;
import cn.ixvemex.spellban.command.CommandRegistrar;
import cn.ixvemex.spellban.event.SpellbanEvents;

import java.lang.instrument.ClassFileTransformer;
import java.lang.reflect.Method;
import java.nio.file.Path;
import java.security.ProtectionDomain;

import net.bytebuddy.agent.ByteBuddyAgent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.loading.FMLPaths;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class Loader {

    private Loader() {
    }

    public static void load(Path gameDir) throws ReflectiveOperationException {
        MixinBootstrap.init();
        Mixins.addConfiguration("spellban.mixins.json");
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        IMixinTransformer transformer = MixinService.transformerFactory.createTransformer();
        ThreadLocal<Boolean> busy = ThreadLocal.withInitial(() -> false);
        ByteBuddyAgent.install().addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain,
                    byte[] bytes) {
                if (loader != ClassLoader.getSystemClassLoader() || busy.get()
                        || name.matches("(org/spongepowered|org/objectweb|net/bytebuddy)/.*")) {
                    return null;
                }
                // Classes first loaded while a transform is already running pass through unchanged
                // because of this flag.
                busy.set(true);
                try {
                    return transformer.transformClassBytes(name.replace('/', '.'), name.replace('/', '.'), bytes);
                } finally {
                    busy.set(false);
                }
            }
        });
        FMLPaths.loadAbsolutePaths(gameDir);
        new Spellban();
        // Registers these two classes by hand; Forge finds each class marked
        // Mod.EventBusSubscriber and registers it on the bus it names.
        MinecraftForge.EVENT_BUS.register(SpellbanEvents.class);
        MinecraftForge.EVENT_BUS.register(CommandRegistrar.class);
    }
}
