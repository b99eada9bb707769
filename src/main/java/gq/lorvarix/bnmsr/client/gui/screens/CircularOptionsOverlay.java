/*
 * Draws the options and keeps track of which one the mouse points at, then closes and reports the
 * choice. Each render works out hovered again, so a key release picks what the last frame showed
 * under the cursor. A mouse release or a click instead works it out again from its own
 * coordinates. Which release counts depends on whether the opening key is a keyboard key or a
 * mouse button.
 */
package gq.lorvarix.bnmsr.client.gui.screens;

import java.util.List;
import java.util.function.Consumer;

import com.mojang.blaze3d.platform.InputConstants;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

/**
 * 轮盘: the options around a circle at the screen's centre, the first at the top and the rest clockwise.
 * Releasing the key that opened it, or a left click, hands the option under the mouse to onSelect.
 */
public class CircularOptionsOverlay extends Screen {
    /**
     * Distance in pixels from the centre to the middle of each option's icon.
     */
    private static final int RADIUS = 70;
    /**
     * Pixels from the centre within which no option is hovered, so a release there chooses
     * nothing.
     */
    private static final int DEAD_ZONE = 16;

    private final List<WheelOption> options;
    private final ItemStack center;
    private final Consumer<WheelOption> onSelect;
    private final InputConstants.Key key;
    private final int color;
    /**
     * Set by every render, by a mouse release and by a click; choose reads it.
     */
    private WheelOption hovered;

    public CircularOptionsOverlay(List<WheelOption> options, ItemStack center, Consumer<WheelOption> onSelect,
                                  InputConstants.Key key, int color) {
        super(Component.m_237113_(""));
        this.options = options;
        this.center = center;
        this.onSelect = onSelect;
        this.key = key;
        this.color = color;
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        hovered = optionAt(mouseX, mouseY);
        int cx = f_96543_ / 2, cy = f_96544_ / 2;
        for (int i = 0; i < options.size(); i++) {
            WheelOption option = options.get(i);
            // Angle 0 is straight up and grows clockwise because y is subtracted, with screen y
            // pointing down; with four options, i = 1 lands at (cx + 70, cy).
            double angle = 2 * Math.PI * i / options.size();
            int x = cx + (int) Math.round(Math.sin(angle) * RADIUS);
            int y = cy - (int) Math.round(Math.cos(angle) * RADIUS);
            if (option == hovered) graphics.m_280509_(x - 12, y - 12, x + 12, y + 12, 0x80000000 | color);
            graphics.m_280480_(option.icon(), x - 8, y - 8);
            graphics.m_280137_(f_96547_, option.getLabel(), x, y + 12, option.getColor());
        }
        graphics.m_280480_(center, cx - 8, cy - 8);
    }

    /** The option whose sector holds the mouse's direction from the centre; none in the dead zone. */
    private WheelOption optionAt(double mouseX, double mouseY) {
        double dx = mouseX - f_96543_ / 2.0, dy = mouseY - f_96544_ / 2.0;
        if (options.isEmpty() || dx * dx + dy * dy < DEAD_ZONE * DEAD_ZONE) return null;
        double sector = 360.0 / options.size();
        // Adding half a sector centres each sector on its option; for four options on 480 x 270,
        // the mouse at (400, 120) gives about 84.6 degrees, plus 45 is 129.6, over 90 is 1.44, so
        // index 1.
        double angle = Math.toDegrees(Math.atan2(dx, -dy)) + sector / 2;
        // The double modulo folds negative angles into 0 to 360, and the last modulo keeps the
        // index in range.
        return options.get((int) Math.floor((angle % 360 + 360) % 360 / sector) % options.size());
    }

    /**
     * Returns true even with nothing hovered, so the release or click is consumed either way.
     */
    private boolean choose() {
        m_7379_();
        if (hovered != null) onSelect.accept(hovered);
        return true;
    }

    @Override
    public boolean m_7920_(int keyCode, int scanCode, int modifiers) {
        // Only a keyboard key is matched here; a key bound to a mouse button is handled on mouse
        // release instead.
        if (key.m_84868_() != InputConstants.Type.MOUSE && keyCode == key.m_84873_()) return choose();
        return super.m_7920_(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        if (key.m_84868_() == InputConstants.Type.MOUSE && button == key.m_84873_()) {
            hovered = optionAt(mouseX, mouseY);
            return choose();
        }
        return super.m_6348_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Any left click chooses, whatever key opened the wheel.
        if (button != 0) return super.m_6375_(mouseX, mouseY, button);
        hovered = optionAt(mouseX, mouseY);
        return choose();
    }

    @Override
    public boolean m_7043_() {
        // False keeps the game from pausing while the wheel is open.
        return false;
    }
}
