/*
 * What the wheel draws for one option: its label, the label's colour and an icon.
 */
package gq.lorvarix.bnmsr.client.gui.screens;

import net.minecraft.world.item.ItemStack;

public interface WheelOption {
    String getLabel();

    int getColor();

    ItemStack icon();
}
