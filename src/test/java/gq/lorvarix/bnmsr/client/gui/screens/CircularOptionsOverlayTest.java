/*
 * Checks selection on a four-option wheel, with options at top, right, bottom and left. On the 480
 * x 270 screen the centre is (240, 135), so (250, 40) is about 6 degrees and picks the top option.
 * (240, 260) points straight down, at 180 degrees, and picks the bottom one. (245, 130) is only
 * about 7 pixels out, inside the dead zone, so nothing is chosen.
 */
package gq.lorvarix.bnmsr.client.gui.screens;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.platform.InputConstants;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

class CircularOptionsOverlayTest {
    /**
     * The record component is named getLabel, so its accessor is the one WheelOption requires.
     */
    record Option(String getLabel) implements WheelOption {
        public int getColor() { return 0; }
        public ItemStack icon() { return ItemStack.f_41583_; }
    }

    private final List<WheelOption> options = List.of(new Option("top"), new Option("right"), new Option("bottom"), new Option("left"));

    /** Opens the wheel on a 480 x 270 screen, moves the mouse to (x, y) and releases the V key or the right button. */
    private WheelOption chooseAt(int x, int y, InputConstants.Key key) {
        List<WheelOption> chosen = new ArrayList<>();
        CircularOptionsOverlay wheel = new CircularOptionsOverlay(options, ItemStack.f_41583_, chosen::add, key, 0);
        // The wheel is set as the current screen so the null check after the release shows that
        // choosing closed it.
        Minecraft.m_91087_().m_91152_(wheel);
        // One render sets hovered from the mouse, which a key release then uses.
        wheel.m_88315_(new GuiGraphics(), x, y, 0);
        if (key.m_84868_() == InputConstants.Type.MOUSE) wheel.m_6348_(x, y, key.m_84873_());
        else wheel.m_7920_(key.m_84873_(), 0, 0);
        assertNull(Minecraft.m_91087_().f_91080_);
        return chosen.isEmpty() ? null : chosen.get(0);
    }

    @Test
    void releaseChoosesTheSectorUnderTheMouseAndNothingInTheDeadZone() {
        InputConstants.Key v = InputConstants.Type.KEYSYM.m_84895_(86);
        assertEquals("top", chooseAt(250, 40, v).getLabel());
        assertEquals("right", chooseAt(400, 120, v).getLabel());
        assertEquals("bottom", chooseAt(240, 260, InputConstants.Type.MOUSE.m_84895_(1)).getLabel());
        assertNull(chooseAt(245, 130, v));
    }
}
