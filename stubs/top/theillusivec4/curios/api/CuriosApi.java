// Stand-in for the Curios API: each living entity's curio slots, made as items are equipped in them.
package top.theillusivec4.curios.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.WeakHashMap;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.util.LazyOptional;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;
import top.theillusivec4.curios.api.type.util.ICuriosHelper;

public class CuriosApi {
    private static final Map<LivingEntity, ICuriosItemHandler> HANDLERS = new WeakHashMap<>();

    public static ICuriosHelper getCuriosHelper() {
        // Any living entity gets a handler, made on first resolve.
        return entity -> LazyOptional.of(() -> HANDLERS.computeIfAbsent(entity, e -> new Curios()));
    }

    private static class Curios implements ICuriosItemHandler {
        private final Map<String, ICurioStacksHandler> slots = new HashMap<>();

        @Override
        public Optional<ICurioStacksHandler> getStacksHandler(String identifier) {
            return Optional.ofNullable(slots.get(identifier));
        }

        @Override
        public void setEquippedCurio(String identifier, int index, ItemStack stack) {
            // Creates the slot type and grows it to fit the index, where Curios sets only existing
            // slots within range.
            slots.computeIfAbsent(identifier, id -> new Stacks()).getStacks().setStackInSlot(index, stack);
        }
    }

    private static class Stacks implements ICurioStacksHandler, IDynamicStackHandler {
        private final List<ItemStack> stacks = new ArrayList<>();

        @Override
        public IDynamicStackHandler getStacks() { return this; }

        @Override
        public int getSlots() { return stacks.size(); }

        @Override
        public ItemStack getStackInSlot(int slot) { return stacks.get(slot); }

        @Override
        public void setStackInSlot(int slot, ItemStack stack) {
            while (stacks.size() <= slot) stacks.add(ItemStack.f_41583_);
            stacks.set(slot, stack);
        }
    }
}
