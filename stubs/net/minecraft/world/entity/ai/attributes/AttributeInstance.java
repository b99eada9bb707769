// Stand-in for Minecraft's AttributeInstance: an attribute's base value on one entity.
package net.minecraft.world.entity.ai.attributes;

public class AttributeInstance {
    private double baseValue;

    public AttributeInstance(Attribute attribute) { baseValue = attribute.m_22082_(); }

    /** setBaseValue */
    public void m_22100_(double value) { baseValue = value; }
    /** getBaseValue */
    public double m_22115_() { return baseValue; }
}
