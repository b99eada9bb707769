// Stand-in for Minecraft's ClientAdvancements: the advancements and their progress the server sent.
// The game applies the mod's Mixin accessor to this class at load; without Mixin, it implements it here.
package net.minecraft.client.multiplayer;

import java.util.HashMap;
import java.util.Map;

import gq.lorvarix.bnmsr.mixin.ClientAdvancementsAccessor;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementList;
import net.minecraft.advancements.AdvancementProgress;

public class ClientAdvancements implements ClientAdvancementsAccessor {
    public final AdvancementList f_104389_ = new AdvancementList();
    public final Map<Advancement, AdvancementProgress> f_104390_ = new HashMap<>();

    /** getAdvancements */
    public AdvancementList m_104396_() { return f_104389_; }

    @Override
    public Map<Advancement, AdvancementProgress> getProgress() { return f_104390_; }
}
