// Stand-in for Minecraft's AdvancementList: the advancements a client knows, by id.
package net.minecraft.advancements;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class AdvancementList {
    public final Map<ResourceLocation, Advancement> f_139326_ = new LinkedHashMap<>();

    /** getAllAdvancements */
    public Collection<Advancement> m_139344_() { return f_139326_.values(); }
}
