// Stand-in for Forge's NetworkEvent: the context a message arrives in, with its sender and the server's thread.
package net.minecraftforge.network;

import java.util.concurrent.CompletableFuture;

import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {
    public static class Context {
        private final ServerPlayer sender;

        public Context(ServerPlayer sender) { this.sender = sender; }

        public ServerPlayer getSender() { return sender; }

        /** Runs the work on the server's thread. */
        public CompletableFuture<Void> enqueueWork(Runnable work) {
            // Queues even on the server thread, unlike Forge.
            return CompletableFuture.runAsync(work, sender.m_20194_());
        }

        public void setPacketHandled(boolean handled) {}
    }
}
