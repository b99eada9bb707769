// Stand-in for Minecraft's AdvancementProgress: one criterion, done once granted.
package net.minecraft.advancements;

public class AdvancementProgress {
    private boolean done;

    /** grantProgress */
    public boolean m_8196_(String criterion) {
        // Any criterion name counts, where Minecraft grants only a criterion the advancement has.
        boolean changed = !done;
        done = true;
        return changed;
    }

    /** isDone */
    public boolean m_8193_() { return done; }
}
