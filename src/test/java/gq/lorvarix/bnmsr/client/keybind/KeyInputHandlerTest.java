/*
 * Drives the key handling through Example. Each test joins a world, holds or wears items, presses
 * a key, reads the wheel's labels and releases over one. It then checks the item, its NBT and the
 * player variables. Every join replaces the static player that the helpers read, so a helper acts
 * on the world of the test that joined last.
 */
package gq.lorvarix.bnmsr.client.keybind;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import example.Example;
import net.mcreator.nastyasmiraclestonesmod.NastyasMiracleStonesModMod;
import net.mcreator.nastyasmiraclestonesmod.network.NastyasMiracleStonesModModVariables;
import net.mcreator.nastyasmiraclestonesmod.network.NastyasMiracleStonesModModVariables.PlayerVariables;
import net.mcreator.nastyasmiraclestonesmod.procedures.ProceedTransformationOnKeyPressedProcedure;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientAdvancements;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class KeyInputHandlerTest {
    private static ServerPlayer player;

    /**
     * Tags the stack with kept=yes so a test can tell whether switching forms carried the old NBT
     * over; then it holds the stack, presses DECOR and returns the labels of the wheel that
     * opened.
     */
    private static Map<String, int[]> pressDecorHolding(String id) {
        ItemStack held = new ItemStack(Example.item(id));
        held.m_41751_(new CompoundTag());
        held.m_41783_().m_128359_("kept", "yes");
        Example.hold(player, held);
        return Example.look(Example.press(NastyasMiracleStonesModMod.DECOR));
    }

    /**
     * Looks the label up exactly, case included; a label the wheel lacks gives null, and the test
     * fails on at[0].
     */
    private static void choose(KeyMapping key, Map<String, int[]> labels, String option) throws Exception {
        int[] at = labels.get(option);
        Example.release(Minecraft.m_91087_().f_91080_, key, at[0], at[1]);
    }

    /**
     * orElseThrow makes a missing capability fail the test.
     */
    private static PlayerVariables variables(Entity entity) {
        return entity.getCapability(NastyasMiracleStonesModModVariables.PLAYER_VARIABLES_CAPABILITY, null).resolve().orElseThrow();
    }

    /**
     * Each row gives the held item, the option, the item expected afterwards, the NBT key holding
     * its level, that level, and whether owner should be Steve; the first row chooses Storage and
     * expects yoyo_storage at yoyo_storage_level 2.
     */
    @ParameterizedTest
    @CsvSource({
            "frozen_yoyo_classic, Storage, yoyo_storage, yoyo_storage_level, 2, true",
            "aqua_staff_classic, Phone, staff_phone, staff_phone_level, 2, true",
            "ice_flute, Box, flute_box_accs, flute_box_accs_level, 3, true",
            "celestial_turtle_shield, Phone, turtle_phone, turtle_phone_level, 2, true",
            "frozen_spinning_top, Phone, spinning_top_phone, spinning_top_level, 3, true",
            "cosmic_lyre, Accessory, lyre_accs, lyre_accs_level, 4, false",
            "frozen_war_fan, Feather, war_fan_peacock_feather, war_fan_peacock_feather_tier, 3, false"})
    void decorWheelSwitchesTheMainHandItemKeepingItsNbt(String held, String option, String expected, String levelKey,
                                                        int level, boolean owned) throws Exception {
        player = Example.join();
        // The client player gets the effect, which the last test shows is enough to offer Box, as
        // the ice_flute row needs.
        Minecraft.m_91087_().f_91074_.m_7292_(new MobEffectInstance(NastyasMiracleStonesModMod.GUARDIAN));
        Map<String, int[]> labels = pressDecorHolding(held);
        choose(NastyasMiracleStonesModMod.DECOR, labels, option);
        ItemStack now = player.m_21120_(InteractionHand.MAIN_HAND);
        // m_135815_ is the path of the item's id, without the namespace.
        assertEquals(expected, ForgeRegistries.ITEMS.getKey(now.m_41720_()).m_135815_());
        CompoundTag tag = now.m_41783_();
        assertEquals("yes", tag.m_128461_("kept"));
        assertEquals(level, tag.m_128451_(levelKey));
        // getString gives an empty string for an absent key, so rows marked false also pass when
        // no owner is written.
        assertEquals(owned ? "Steve" : "", tag.m_128461_("owner"));
    }

    @Test
    void gunWheelTurnsTheStaffClassicAtOnceAndToTheModeLater() throws Exception {
        player = Example.join();
        int[] umbrella = pressDecorHolding("aqua_staff_classic").get("Umbrella");
        Screen wheel = Minecraft.m_91087_().f_91080_;
        // Released without waitForServer, so the check after flushing the queue sees only the
        // immediate change, baton on the classic staff.
        wheel.m_88315_(new GuiGraphics(), umbrella[0], umbrella[1], 0);
        wheel.m_7920_(NastyasMiracleStonesModMod.DECOR.getKey().m_84873_(), 0, 0);
        // Runs an empty task on the server's executor and waits for it, so every task queued
        // earlier has run.
        CompletableFuture.runAsync(() -> {}, player.m_20194_()).get();
        assertEquals("baton", player.m_21120_(InteractionHand.MAIN_HAND).m_41783_().m_128461_("variant"));
        // After the delay the staff has become aqua_staff_mode in umbrella form, and the variables
        // record staff_umbrella.
        Example.waitForServer();
        ItemStack now = player.m_21120_(InteractionHand.MAIN_HAND);
        assertEquals("aqua_staff_mode", ForgeRegistries.ITEMS.getKey(now.m_41720_()).m_135815_());
        assertEquals("umbrella", now.m_41783_().m_128461_("variant"));
        assertEquals("staff_umbrella", variables(player).staffMode);
    }

    @Test
    void proceedWheelListsWornSlotsAndSelectsTheChosenOne() throws Exception {
        player = Example.join();
        LocalPlayer client = Minecraft.m_91087_().f_91074_;
        Example.wear(player, "ring", new ItemStack(Example.item("cat_miraculous")));
        Example.wear(player, "necklace", new ItemStack(Example.item("fox_miraculous")));
        Map<String, int[]> labels = Example.look(Example.press(NastyasMiracleStonesModMod.PROCEED));
        // Proceed comes first and worn slots follow; comparing keySet as a list relies on the
        // labels map keeping drawing order.
        assertEquals(List.of("Proceed", "Ring", "Necklace"), List.copyOf(labels.keySet()));
        choose(NastyasMiracleStonesModMod.PROCEED, labels, "Necklace");
        // 3.0 is NECKLACE's ordinal, as CuriosSlot.value gives; the client's selected curio is
        // that slot's curio id, fox.
        assertEquals(3.0, variables(player).selectedSlot);
        assertTrue(variables(player).syncs > 0);
        assertEquals("fox", variables(client).selectedCurio);
        assertTrue(ProceedTransformationOnKeyPressedProcedure.RAN_FOR.containsAll(List.of(player, client)));
    }

    @Test
    void boxIsOfferedWithTheEffectOrTheAdvancementInTheSavedDimension() {
        player = Example.join();
        Minecraft.m_91087_().f_91074_.m_7292_(new MobEffectInstance(NastyasMiracleStonesModMod.GUARDIAN));
        assertTrue(pressDecorHolding("yoyo_classic").containsKey("Box"));
        // Advancement done and the dimension saved as key text naming the overworld, where join
        // places the player: Box is offered; not done, or done in the nether: not offered.
        assertTrue(boxOfferedWith(true, "ResourceKey[minecraft:dimension / minecraft:overworld]"));
        assertFalse(boxOfferedWith(false, "minecraft:overworld"));
        assertFalse(boxOfferedWith(true, "minecraft:the_nether"));
    }

    /**
     * Joins again, sets the client's saved box dimension, registers the guardian advancement on
     * the client with its progress, and grants the done criterion only when asked; it then reports
     * whether a space staff's decor wheel offers Box.
     */
    private static boolean boxOfferedWith(boolean advancementDone, String savedDimension) {
        player = Example.join();
        LocalPlayer client = Minecraft.m_91087_().f_91074_;
        variables(client).boxDimension = savedDimension;
        ClientAdvancements advancements = Minecraft.m_91087_().m_91403_().m_105145_();
        Advancement guardian = new Advancement(NastyasMiracleStonesModMod.GUARDIAN_OF_THE_BOX);
        advancements.f_104389_.f_139326_.put(guardian.m_138327_(), guardian);
        AdvancementProgress progress = new AdvancementProgress();
        if (advancementDone) progress.m_8196_("done");
        advancements.f_104390_.put(guardian, progress);
        return pressDecorHolding("space_staff_classic").containsKey("Box");
    }
}
