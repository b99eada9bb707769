// Stand-in for the Minecraft server: its thread, and a single-player world that one player joins.
package net.minecraft.server;

import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.mojang.authlib.GameProfile;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

public class MinecraftServer implements Executor {
    private final ExecutorService thread = Executors.newSingleThreadExecutor(task -> {
        Thread server = new Thread(task, "Server thread");
        server.setDaemon(true);
        return server;
    });

    @Override
    public void execute(Runnable task) { thread.execute(task); }

    /** Opens a world in the given dimension and joins the named player to it: the server's player and the client's. */
    public ServerPlayer connect(String name, ResourceKey<Level> dimension) {
        GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes(name.getBytes()), name);
        ServerPlayer player = new ServerPlayer(new Level(dimension, this), profile);
        Minecraft minecraft = Minecraft.m_91087_();
        minecraft.f_91073_ = new ClientLevel(dimension);
        minecraft.f_91074_ = new LocalPlayer(minecraft.f_91073_, profile);
        minecraft.f_91080_ = null;
        minecraft.connection = new ClientPacketListener(player);
        return player;
    }
}
