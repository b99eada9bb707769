// Stand-in for Minecraft's KeyMapping: a named key binding.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

public class KeyMapping {
    private final String name;
    private final InputConstants.Key key;

    public KeyMapping(String name, int keyCode, String category) {
        this(name, InputConstants.Type.KEYSYM, keyCode, category);
    }

    /**
     * Unlike the game's constructor, this registers the mapping nowhere and drops the category.
     */
    public KeyMapping(String name, InputConstants.Type type, int keyCode, String category) {
        this.name = name;
        this.key = type.m_84895_(keyCode);
    }

    /** getName */
    public String m_90860_() { return name; }

    public InputConstants.Key getKey() { return key; }
}
