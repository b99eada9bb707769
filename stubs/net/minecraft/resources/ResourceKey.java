// Stand-in for Minecraft's ResourceKey: a location within a registry.
package net.minecraft.resources;

public class ResourceKey<T> {
    private final ResourceLocation registry;
    private final ResourceLocation location;

    private ResourceKey(ResourceLocation registry, ResourceLocation location) {
        this.registry = registry;
        this.location = location;
    }

    /** create */
    public static <T> ResourceKey<T> m_135785_(ResourceLocation registry, ResourceLocation location) {
        // Not interned as in the game: each call gives a distinct, unequal key.
        return new ResourceKey<>(registry, location);
    }

    /** location */
    public ResourceLocation m_135782_() { return location; }

    @Override
    public String toString() { return "ResourceKey[" + registry + " / " + location + "]"; }
}
