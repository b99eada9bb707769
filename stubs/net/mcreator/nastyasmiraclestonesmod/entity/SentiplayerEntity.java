// Stand-in for the base mod's sentimonster: a living entity with its speed and sitting attributes.
package net.mcreator.nastyasmiraclestonesmod.entity;

import java.util.UUID;

import net.mcreator.nastyasmiraclestonesmod.init.NastyasMiracleStonesModModAttributes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class SentiplayerEntity extends LivingEntity {
    public SentiplayerEntity(Level level) {
        super(level, UUID.randomUUID());
        attributes.put(Attributes.f_22279_, new AttributeInstance(Attributes.f_22279_));
        attributes.put(NastyasMiracleStonesModModAttributes.SENTIMONSTERSITTING.get(),
                new AttributeInstance(NastyasMiracleStonesModModAttributes.SENTIMONSTERSITTING.get()));
    }
}
