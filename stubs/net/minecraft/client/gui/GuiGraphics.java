// Stand-in for Minecraft's GuiGraphics: the game's renderer, which this host does not have; it paints nothing,
// and keeps where each text was written, which is what a player reads off the screen.
package net.minecraft.client.gui;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    /**
     * The same text drawn twice keeps only its last position.
     */
    public final Map<String, int[]> texts = new LinkedHashMap<>();

    /** fill */
    public void m_280509_(int x1, int y1, int x2, int y2, int color) {}
    /** renderItem */
    public void m_280480_(ItemStack stack, int x, int y) {}
    /** drawCenteredString */
    public void m_280137_(Font font, String text, int x, int y, int color) { texts.put(text, new int[]{x, y}); }
}
