// Stand-in for Forge's registry: a view over its entries.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<V> {

    Map<ResourceLocation, V> entries();

    default Collection<V> getValues() {
        return entries().values();
    }

    default Set<ResourceLocation> getKeys() {
        return entries().keySet();
    }

    default boolean containsKey(ResourceLocation key) {
        return entries().containsKey(key);
    }
}
