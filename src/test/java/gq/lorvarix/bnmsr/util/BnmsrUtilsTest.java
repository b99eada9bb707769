/*
 * Checks both helpers against the mod's registered items. isBnmsrItem accepts weapon-family items,
 * including a shelter, and rejects a miraculous, a material and a vanilla item. hasAnyCamo is true
 * only when one of the named slots holds a curio that it counts.
 */
package gq.lorvarix.bnmsr.util;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import example.Example;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

class BnmsrUtilsTest {
    @Test
    void isBnmsrItemTakesFamiliesOnly() {
        // Join comes first because its first call constructs the mods whose items Example.item
        // looks up.
        Example.join();
        assertTrue(BnmsrUtils.isBnmsrItem(new ItemStack(Example.item("yoyo_classic"))));
        assertTrue(BnmsrUtils.isBnmsrItem(new ItemStack(Example.item("galaxy_turtle_shelter"))));
        assertFalse(BnmsrUtils.isBnmsrItem(new ItemStack(Example.item("turtle_miraculous"))));
        assertFalse(BnmsrUtils.isBnmsrItem(new ItemStack(Example.item("shell_fragment"))));
        assertFalse(BnmsrUtils.isBnmsrItem(new ItemStack(Items.f_42412_)));
    }

    @Test
    void hasAnyCamoFindsATaggedCurioInTheNamedSlots() {
        ServerPlayer player = Example.join();
        assertFalse(CuriosUtils.hasAnyCamo(player, "ring", "necklace"));
        Example.wear(player, "ring", new ItemStack(Example.item("yoyo_classic")));
        // A yoyo in the ring slot doesn't count, while the fox miraculous in the necklace slot
        // does; leaving necklace out of the names makes the result false again.
        assertFalse(CuriosUtils.hasAnyCamo(player, "ring", "necklace"));
        Example.wear(player, "necklace", new ItemStack(Example.item("fox_miraculous")));
        assertTrue(CuriosUtils.hasAnyCamo(player, "ring", "necklace"));
        assertFalse(CuriosUtils.hasAnyCamo(player, "ring", "head"));
    }
}
