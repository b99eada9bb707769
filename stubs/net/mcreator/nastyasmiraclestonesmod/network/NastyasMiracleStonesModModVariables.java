// Stand-in for the base mod's player variables: a capability on every player, saved under its id.
package net.mcreator.nastyasmiraclestonesmod.network;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;

public class NastyasMiracleStonesModModVariables {
    public static final Capability<PlayerVariables> PLAYER_VARIABLES_CAPABILITY = new Capability<>();

    /** The base mod's AttachCapabilitiesEvent handler. */
    public static void attach(Entity entity) {
        if (entity instanceof Player)
            entity.addCapability(new ResourceLocation("nastyas_miracle_stones_mod", "player_variables"), new PlayerVariablesProvider());
    }

    public static class PlayerVariablesProvider implements ICapabilitySerializable<CompoundTag> {
        private final PlayerVariables variables = new PlayerVariables();

        @Override
        @SuppressWarnings("unchecked")
        public <C> LazyOptional<C> getCapability(Capability<C> capability, Direction side) {
            return capability == PLAYER_VARIABLES_CAPABILITY ? LazyOptional.of(() -> (C) variables) : LazyOptional.empty();
        }

        @Override
        public CompoundTag serializeNBT() { return variables.writeNBT(); }

        @Override
        public void deserializeNBT(CompoundTag nbt) { variables.readNBT(nbt); }
    }

    public static class PlayerVariables {
        public String boxDimension = "";
        public String lastDimension = "";
        public double selectedSlot = 0;
        public String selectedCurio = "";
        public String staffMode = "";
        /** How often they were sent to the player's client; this host has no network to send them over. */
        public int syncs;

        /**
         * Only counts the call and ignores the entity, where the base mod's generated code sends
         * these variables to that player's client when the entity is a server player.
         */
        public void syncPlayerVariables(Entity entity) { syncs++; }

        public CompoundTag writeNBT() {
            CompoundTag nbt = new CompoundTag();
            nbt.m_128359_("boxDimension", boxDimension);
            nbt.m_128359_("lastDimension", lastDimension);
            nbt.m_128347_("selectedSlot", selectedSlot);
            nbt.m_128359_("selectedCurio", selectedCurio);
            nbt.m_128359_("staffMode", staffMode);
            return nbt;
        }

        public void readNBT(CompoundTag nbt) {
            boxDimension = nbt.m_128461_("boxDimension");
            lastDimension = nbt.m_128461_("lastDimension");
            selectedSlot = nbt.m_128459_("selectedSlot");
            selectedCurio = nbt.m_128461_("selectedCurio");
            staffMode = nbt.m_128461_("staffMode");
        }
    }
}
