// Stand-in for Minecraft's Entity with Forge's additions: position, level, id, persistent data and the
// capabilities attached to it, saved as Forge saves them (ForgeCaps, each under its id, and ForgeData).
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;

public abstract class Entity {
    /** Forge's AttachCapabilitiesEvent for entities: each listener runs for every new entity. */
    public static final List<Consumer<Entity>> CAPABILITY_ATTACHERS = new ArrayList<>();

    private final Level level;
    private final UUID uuid;
    private final Map<ResourceLocation, ICapabilitySerializable<CompoundTag>> capabilities = new LinkedHashMap<>();
    private CompoundTag persistentData = new CompoundTag();

    protected Entity(Level level, UUID uuid) {
        this.level = level;
        this.uuid = uuid;
        CAPABILITY_ATTACHERS.forEach(attacher -> attacher.accept(this));
    }

    public void addCapability(ResourceLocation key, ICapabilitySerializable<CompoundTag> provider) {
        capabilities.put(key, provider);
    }

    public <T> LazyOptional<T> getCapability(Capability<T> capability, Direction side) {
        for (ICapabilitySerializable<CompoundTag> provider : capabilities.values()) {
            LazyOptional<T> found = provider.getCapability(capability, side);
            if (found.isPresent()) return found;
        }
        return LazyOptional.empty();
    }

    public CompoundTag getPersistentData() { return persistentData; }

    /**
     * Writes only ForgeCaps and ForgeData; the game's entity save also holds the id, position,
     * motion and the rest.
     */
    public CompoundTag serializeNBT() {
        CompoundTag data = new CompoundTag();
        CompoundTag caps = new CompoundTag();
        capabilities.forEach((key, provider) -> caps.m_128365_(key.toString(), provider.serializeNBT()));
        data.m_128365_("ForgeCaps", caps);
        data.m_128365_("ForgeData", persistentData.m_6426_());
        return data;
    }

    public void deserializeNBT(CompoundTag data) {
        CompoundTag caps = data.m_128469_("ForgeCaps");
        capabilities.forEach((key, provider) -> {
            if (caps.m_128441_(key.toString())) provider.deserializeNBT(caps.m_128469_(key.toString()));
        });
        persistentData = data.m_128469_("ForgeData").m_6426_();
    }

    /** level */
    public Level m_9236_() { return level; }
    /** getX, getY, getZ: every entity stands at the world's origin */
    public double m_20185_() { return 0.5; }
    public double m_20186_() { return 64; }
    public double m_20189_() { return 0.5; }
    /** getStringUUID */
    public String m_20149_() { return uuid.toString(); }
    /** getScoreboardName */
    public String m_6302_() { return m_20149_(); }
    /** getServer */
    public MinecraftServer m_20194_() { return level.m_7654_(); }
    /** isSpectator */
    public boolean m_5833_() { return false; }
}
