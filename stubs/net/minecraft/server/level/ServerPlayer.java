// Stand-in for Minecraft's ServerPlayer: the server's player, with its game mode and camera.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;

/**
 * setGameMode always returns true here; the game returns false when the mode is already set.
 */
public class ServerPlayer extends Player {
    private GameType gameMode = GameType.SURVIVAL;
    private Entity camera = this;

    public ServerPlayer(Level level, GameProfile profile) {
        super(level, profile);
    }

    /** setGameMode */
    public boolean m_143403_(GameType gameMode) { this.gameMode = gameMode; return true; }
    /** isSpectator */
    @Override
    public boolean m_5833_() { return gameMode == GameType.SPECTATOR; }
    /** getCamera */
    public Entity m_8954_() { return camera; }
    /** setCamera */
    public void m_9213_(Entity entity) { camera = entity == null ? this : entity; }
    /** hasDisconnected */
    public boolean m_9232_() { return false; }
}
