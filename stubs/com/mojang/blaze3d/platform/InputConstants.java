// Stand-in for Minecraft's InputConstants: keys and mouse buttons as the game names them.
package com.mojang.blaze3d.platform;

import java.util.HashMap;
import java.util.Map;

public class InputConstants {
    public enum Type {
        KEYSYM, SCANCODE, MOUSE;

        private final Map<Integer, Key> keys = new HashMap<>();

        /** getOrCreate */
        public Key m_84895_(int value) {
            return keys.computeIfAbsent(value, v -> new Key(this, v));
        }
    }

    /**
     * Unlike Minecraft's Key, this stub holds only a type and a value, with no name or display
     * name.
     */
    public static final class Key {
        private final Type type;
        private final int value;

        private Key(Type type, int value) {
            this.type = type;
            this.value = value;
        }

        /** getType */
        public Type m_84868_() { return type; }
        /** getValue */
        public int m_84873_() { return value; }
    }
}
