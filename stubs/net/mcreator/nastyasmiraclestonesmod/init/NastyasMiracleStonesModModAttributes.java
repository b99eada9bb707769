// Stand-in for the base mod's attributes: the one the mod sets.
package net.mcreator.nastyasmiraclestonesmod.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraftforge.registries.RegistryObject;

public class NastyasMiracleStonesModModAttributes {
    public static final RegistryObject<Attribute> SENTIMONSTERSITTING = RegistryObject.create(
            new ResourceLocation("nastyas_miracle_stones_mod", "sentimonstersitting"),
            new Attribute("attribute.nastyas_miracle_stones_mod.sentimonstersitting", 1));
}
