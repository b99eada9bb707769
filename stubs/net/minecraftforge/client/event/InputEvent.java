// Stand-in for Forge's InputEvent: a key or a mouse button pressed (action 1) or released (0).
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public abstract class InputEvent extends Event {
    public static class Key extends InputEvent {
        private final int key, action;

        /**
         * Drops scanCode and modifiers, which Forge's event keeps.
         */
        public Key(int key, int scanCode, int action, int modifiers) {
            this.key = key;
            this.action = action;
        }

        public int getKey() { return key; }
        public int getAction() { return action; }
    }

    /** The mouse button event as Forge posts it before the game handles it (MouseButton.Pre): cancelable. */
    public static class MouseButton extends InputEvent {
        private final int button, action;

        public MouseButton(int button, int action, int modifiers) {
            this.button = button;
            this.action = action;
        }

        public int getButton() { return button; }
        public int getAction() { return action; }

        @Override
        public boolean isCancelable() { return true; }
    }
}
