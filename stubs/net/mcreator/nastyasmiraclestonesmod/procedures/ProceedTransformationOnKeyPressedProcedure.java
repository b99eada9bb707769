// Stand-in for the base mod's transformation procedure: it records whom it ran for.
package net.mcreator.nastyasmiraclestonesmod.procedures;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ProceedTransformationOnKeyPressedProcedure {
    public static final List<Entity> RAN_FOR = new CopyOnWriteArrayList<>();

    public static void execute(Level world, double x, double y, double z, Entity entity) {
        if (entity != null) RAN_FOR.add(entity);
    }
}
