// Stand-in for Minecraft's Font: the game's renderer, which this host does not have.
package net.minecraft.client.gui;

public class Font {
}
