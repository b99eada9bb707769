// Stand-in for Minecraft's Items: the ones the mod names.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Items {
    /** ARROW */
    public static final Item f_42412_ = ForgeRegistries.ITEMS.register(new ResourceLocation("minecraft", "arrow"), new Item());
}
