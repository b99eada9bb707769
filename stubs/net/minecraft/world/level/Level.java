// Stand-in for Minecraft's Level: its dimension and, on the server, the server that runs it.
package net.minecraft.world.level;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;

public class Level {
    private static final ResourceLocation DIMENSION = new ResourceLocation("minecraft", "dimension");
    /** OVERWORLD, NETHER */
    public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(DIMENSION, new ResourceLocation("minecraft", "overworld"));
    public static final ResourceKey<Level> f_46429_ = ResourceKey.m_135785_(DIMENSION, new ResourceLocation("minecraft", "the_nether"));

    private final ResourceKey<Level> dimension;
    private final MinecraftServer server;

    public Level(ResourceKey<Level> dimension, MinecraftServer server) {
        this.dimension = dimension;
        // Returned as given; Minecraft's base Level's getServer gives null, only its server
        // subclass the server.
        this.server = server;
    }

    /** dimension */
    public ResourceKey<Level> m_46472_() { return dimension; }
    /** getServer */
    public MinecraftServer m_7654_() { return server; }
}
