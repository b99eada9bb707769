// Stand-in for the base mod, Nastya's Miracle Stones (nastyas_miracle_stones_mod), as the game loads it:
// constructing it registers its items, effect and enchantment, its two key mappings and its player variables.
package net.mcreator.nastyasmiraclestonesmod;

import java.util.Arrays;

import net.mcreator.nastyasmiraclestonesmod.init.NastyasMiracleStonesModModEnchantments;
import net.mcreator.nastyasmiraclestonesmod.network.NastyasMiracleStonesModModVariables;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.ForgeRegistries;

public class NastyasMiracleStonesModMod {
    public static final String MODID = "nastyas_miracle_stones_mod";

    /** Its weapons in every form, level and tier, the miraculous worn in Curios slots, and a few other items. */
    public static final String[] ITEMS = {
            "yoyo_classic", "yoyo_shield", "yoyo_lasso", "yoyo_storage", "yoyo_charm_accs", "yoyo_box_accs",
            "aqua_yoyo_classic", "aqua_yoyo_shield", "aqua_yoyo_lasso", "frozen_yoyo_classic", "frozen_yoyo_shield",
            "frozen_yoyo_lasso", "space_yoyo_classic", "space_yoyo_shield", "space_yoyo_lasso", "desert_yoyo_classic",
            "desert_yoyo_shield", "desert_yoyo_lasso", "celestial_yoyo_classic", "celestial_yoyo_shield", "celestial_yoyo_lasso",
            "staff_classic", "staff_claw", "staff_mode", "staff_cataclysm", "staff_phone", "staff_box_accs",
            "aqua_staff_classic", "aqua_staff_claw", "aqua_staff_mode", "aqua_staff_cataclysm", "frozen_staff_classic",
            "frozen_staff_claw", "frozen_staff_mode", "frozen_staff_cataclysm", "space_staff_classic", "space_staff_claw",
            "space_staff_mode", "space_staff_cataclysm",
            "flute_rena_rouge", "flute_mirage", "flute_accs", "flute_box_accs", "aqua_flute", "aqua_flute_mirage",
            "ice_flute", "ice_flute_mirage", "space_flute", "space_flute_mirage", "sun_flute", "sun_flute_mirage",
            "turtle_shield", "turtle_shelter", "turtle_phone", "turtle_box_accs", "aqua_turtle_shield", "aqua_turtle_shelter",
            "celestial_turtle_shield", "celestial_turtle_shelter", "frozen_turtle_shield", "frozen_turtle_shelter",
            "cosmic_turtle_shield", "galaxy_turtle_shelter",
            "spinning_top", "spinning_top_venom", "spinning_top_phone", "spinning_box_accs", "aqua_spinning_top",
            "aqua_spinning_top_venom", "crystal_spinning_top", "crystal_spinning_top_venom", "frozen_spinning_top",
            "frozen_spinning_top_venom", "cosmic_spinning_top", "cosmic_spinning_top_venom",
            "lyre", "lyre_accs", "lyre_box_accs", "aqua_lyre", "frozen_lyre", "cosmic_lyre", "golden_lyre",
            "war_fan", "war_fan_peacock_feather", "war_fan_phone", "war_fan_peacock_box_accs", "crystal_war_fan",
            "frozen_war_fan", "cosmic_war_fan",
            "ladybug_miraculous_active", "cat_miraculous", "fox_miraculous", "turtle_miraculous", "peacock_miraculous",
            "amok_feather", "shell_fragment", "shield_pattern", "turtle_scute", "shelter_door", "carapace_dust",
            "tortoise_egg", "protection_charm", "barrier_wand", "aegis_shard", "bulwark_stone"};

    public static final MobEffect GUARDIAN = new MobEffect();
    public static final ResourceLocation GUARDIAN_OF_THE_BOX = new ResourceLocation(MODID, "guardian_of_the_box");
    public static final KeyMapping PROCEED = new KeyMapping("key.nastyas_miracle_stones_mod.proceed", 82, "key.categories.nastyas_miracle_stones_mod");
    public static final KeyMapping DECOR = new KeyMapping("key.nastyas_miracle_stones_mod.decor", 86, "key.categories.nastyas_miracle_stones_mod");

    public NastyasMiracleStonesModMod() {
        for (String id : ITEMS) ForgeRegistries.ITEMS.register(new ResourceLocation(MODID, id), new Item());
        ForgeRegistries.MOB_EFFECTS.register(new ResourceLocation(MODID, "guardian"), GUARDIAN);
        NastyasMiracleStonesModModEnchantments.AMOKATIZED.get();
        Options options = Minecraft.m_91087_().f_91066_;
        options.f_92059_ = Arrays.copyOf(options.f_92059_, options.f_92059_.length + 2);
        options.f_92059_[options.f_92059_.length - 2] = PROCEED;
        options.f_92059_[options.f_92059_.length - 1] = DECOR;
        // Player variables are attached by adding to a static list on Entity in this stub, whereas
        // under Forge a mod attaches capabilities by handling AttachCapabilitiesEvent.
        Entity.CAPABILITY_ATTACHERS.add(NastyasMiracleStonesModModVariables::attach);
    }
}
