// Stand-in for the base mod's enchantments: the one the mod reads.
package net.mcreator.nastyasmiraclestonesmod.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class NastyasMiracleStonesModModEnchantments {
    public static final RegistryObject<Enchantment> AMOKATIZED = RegistryObject.create(
            new ResourceLocation("nastyas_miracle_stones_mod", "amokatized"), ForgeRegistries.ENCHANTMENTS, new Enchantment());
}
