// Stand-in for Forge's IForgeRegistry.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<V> {
    <T extends V> T register(ResourceLocation key, T value);

    ResourceLocation getKey(V value);

    V getValue(ResourceLocation key);
}
