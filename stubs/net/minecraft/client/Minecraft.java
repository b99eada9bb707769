// Stand-in for the Minecraft client: its player, level, screen, options and connection.
package net.minecraft.client;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public LocalPlayer f_91074_;
    public ClientLevel f_91073_;
    public Screen f_91080_;
    public final Options f_91066_ = new Options();
    public ClientPacketListener connection;

    /** getInstance */
    public static Minecraft m_91087_() { return INSTANCE; }

    /** setScreen: the scaled window is 480 x 270 */
    public void m_91152_(Screen screen) {
        f_91080_ = screen;
        // The size is fixed here, where Minecraft passes the window's scaled width and height.
        if (screen != null) screen.m_6575_(this, 480, 270);
    }

    /** getConnection */
    public ClientPacketListener m_91403_() { return connection; }
}
