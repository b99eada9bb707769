/*
 * Mixin accessor that reads the private advancement-progress map of ClientAdvancements; remap =
 * false makes Mixin use the field name exactly as written.
 */
package gq.lorvarix.bnmsr.mixin;

import java.util.Map;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.client.multiplayer.ClientAdvancements;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(ClientAdvancements.class)
public interface ClientAdvancementsAccessor {
    @Accessor(value = "f_104390_", remap = false)
    Map<Advancement, AdvancementProgress> getProgress();
}
