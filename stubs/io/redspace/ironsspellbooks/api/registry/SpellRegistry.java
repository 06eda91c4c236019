// Stand-in for Iron's Spells' spell registry: "none" and twelve spells in four schools.
package io.redspace.ironsspellbooks.api.registry;

import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.SchoolType;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.IForgeRegistry;

public class SpellRegistry {

    private static final Map<ResourceLocation, AbstractSpell> SPELLS = new LinkedHashMap<>();
    /**
     * A fixed map filled when the class loads, whereas in Iron's Spells addon mods can register
     * further spells.
     */
    public static final Supplier<IForgeRegistry<AbstractSpell>> REGISTRY = () -> () -> SPELLS;

    static {
        register(SchoolType.FIRE, "none", "fireball", "firebolt", "blaze_storm");
        register(SchoolType.ICE, "icicle", "frostbolt", "cone_of_cold");
        register(SchoolType.ENDER, "teleport", "magic_missile", "counterspell");
        register(SchoolType.BLOOD, "heartstop", "blood_slash", "ray_of_siphoning");
    }

    private static void register(SchoolType school, String... names) {
        for (String name : names) {
            AbstractSpell spell = new AbstractSpell(name, school) {
            };
            SPELLS.put(ResourceLocation.m_135820_(spell.getSpellId()), spell);
        }
    }
}
