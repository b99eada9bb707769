// Stand-in for the base mod's procedure that applies a player's staff mode: it records whom it ran for.
package net.mcreator.nastyasmiraclestonesmod.procedures;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.world.entity.Entity;

public class StaffModeUpdateProcedure {
    public static final List<Entity> RAN_FOR = new CopyOnWriteArrayList<>();

    public static void execute(Entity entity) {
        if (entity != null) RAN_FOR.add(entity);
    }
}
