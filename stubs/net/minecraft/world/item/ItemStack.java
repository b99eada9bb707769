// Stand-in for Minecraft's ItemStack: item, count and tag; enchantments live in the tag.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

public final class ItemStack {
    /** EMPTY */
    public static final ItemStack f_41583_ = new ItemStack((ItemLike) null);

    private final Item item;
    private final int count;
    private CompoundTag tag;

    public ItemStack(ItemLike item) {
        this.item = item == null ? null : item.m_5456_();
        this.count = item == null ? 0 : 1;
    }

    /** isEmpty */
    public boolean m_41619_() { return item == null || count <= 0; }
    /** getItem */
    public Item m_41720_() { return item; }
    /** hasTag */
    public boolean m_41782_() { return tag != null; }
    /** getTag */
    public CompoundTag m_41783_() { return tag; }
    /** setTag */
    public void m_41751_(CompoundTag tag) { this.tag = tag; }

    /** is(TagKey) */
    public boolean m_204117_(TagKey<Item> tagKey) { return !m_41619_() && tagKey.contains(ForgeRegistries.ITEMS.getKey(item)); }

    /** enchant */
    public void m_41663_(Enchantment enchantment, int level) {
        if (tag == null) tag = new CompoundTag();
        // Kept as one compound from enchantment id to level, where Minecraft appends id and level
        // entries to a list; a repeat here overwrites.
        CompoundTag enchantments = tag.m_128469_("Enchantments");
        enchantments.m_128405_(ForgeRegistries.ENCHANTMENTS.getKey(enchantment).toString(), level);
        tag.m_128365_("Enchantments", enchantments);
    }

    @Override
    public String toString() {
        return m_41619_() ? "empty" : ForgeRegistries.ITEMS.getKey(item) + (tag == null ? "" : " " + tag);
    }
}
