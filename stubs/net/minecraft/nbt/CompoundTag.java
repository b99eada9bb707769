// Stand-in for Minecraft's CompoundTag: a map of named values, copied deeply.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    /** getCompound: a new empty tag where there is none */
    public CompoundTag m_128469_(String key) {
        return values.get(key) instanceof CompoundTag tag ? tag : new CompoundTag();
    }

    /** put */
    public void m_128365_(String key, CompoundTag tag) { values.put(key, tag); }
    /** contains */
    public boolean m_128441_(String key) { return values.containsKey(key); }
    /** getString */
    public String m_128461_(String key) { return values.get(key) instanceof String s ? s : ""; }
    /** getInt */
    public int m_128451_(String key) { return values.get(key) instanceof Number n ? n.intValue() : 0; }
    /** getFloat */
    public float m_128457_(String key) { return values.get(key) instanceof Number n ? n.floatValue() : 0; }
    /** getDouble */
    public double m_128459_(String key) { return values.get(key) instanceof Number n ? n.doubleValue() : 0; }
    /** getBoolean */
    public boolean m_128471_(String key) { return m_128451_(key) != 0; }
    /** putInt */
    public void m_128405_(String key, int value) { values.put(key, value); }
    /** putString */
    public void m_128359_(String key, String value) { values.put(key, value); }
    /** putBoolean, stored as a byte */
    public void m_128379_(String key, boolean value) { values.put(key, (byte) (value ? 1 : 0)); }
    /** putFloat */
    public void m_128350_(String key, float value) { values.put(key, value); }
    /** putDouble */
    public void m_128347_(String key, double value) { values.put(key, value); }
    /** remove */
    public void m_128473_(String key) { values.remove(key); }

    /** copy */
    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        values.forEach((key, value) -> copy.values.put(key, value instanceof CompoundTag tag ? tag.m_6426_() : value));
        return copy;
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder("{");
        // Unlike the game's SNBT text, numbers carry no type suffix and strings are not escaped,
        // so a double 1.0 prints as 1.0 where the game writes 1.0d.
        values.forEach((key, value) -> text.append(text.length() > 1 ? "," : "").append(key).append(':')
                .append(value instanceof String ? "\"" + value + "\"" : value));
        return text.append('}').toString();
    }
}
