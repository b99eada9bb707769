// Stand-in for Minecraft's ItemTags: one key a tag, its file read once, as the game interns its tag keys.
package net.minecraft.tags;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class ItemTags {
    private static final Map<ResourceLocation, TagKey<Item>> KEYS = new ConcurrentHashMap<>();

    public static TagKey<Item> create(ResourceLocation location) {
        return KEYS.computeIfAbsent(location, key -> new TagKey<>("items", key));
    }
}
