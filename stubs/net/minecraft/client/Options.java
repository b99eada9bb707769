// Stand-in for Minecraft's Options: the key mappings.
package net.minecraft.client;

public class Options {
    /**
     * Empty here; Minecraft fills it with every key mapping.
     */
    public KeyMapping[] f_92059_ = new KeyMapping[0];
}
