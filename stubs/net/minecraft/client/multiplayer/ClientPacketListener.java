// Stand-in for Minecraft's ClientPacketListener: the client's connection, here to the server player it speaks for.
package net.minecraft.client.multiplayer;

import net.minecraft.server.level.ServerPlayer;

public class ClientPacketListener {
    private final ClientAdvancements advancements = new ClientAdvancements();
    public final ServerPlayer serverPlayer;

    public ClientPacketListener(ServerPlayer serverPlayer) { this.serverPlayer = serverPlayer; }

    /** getAdvancements */
    public ClientAdvancements m_105145_() { return advancements; }
}
