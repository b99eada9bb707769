// Stand-in for Minecraft's LivingEntity: hands, active effects and attributes.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    private final ItemStack[] hands = {ItemStack.f_41583_, ItemStack.f_41583_};
    /**
     * Effects are only appended: the same effect added twice gives two entries, where the game
     * keeps one per effect.
     */
    private final List<MobEffectInstance> effects = new ArrayList<>();
    protected final Map<Attribute, AttributeInstance> attributes = new HashMap<>();

    protected LivingEntity(Level level, UUID uuid) { super(level, uuid); }

    /** getItemInHand */
    public ItemStack m_21120_(InteractionHand hand) { return hands[hand.ordinal()]; }
    /** setItemInHand */
    public void m_21008_(InteractionHand hand, ItemStack stack) { hands[hand.ordinal()] = stack; }
    /** addEffect */
    public boolean m_7292_(MobEffectInstance effect) { return effects.add(effect); }
    /** getActiveEffects */
    public Collection<MobEffectInstance> m_21220_() { return effects; }
    /** getAttribute */
    public AttributeInstance m_21051_(Attribute attribute) { return attributes.get(attribute); }
}
