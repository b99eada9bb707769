// Stand-in for Forge's Event: an event that may be cancelable.
package net.minecraftforge.eventbus.api;

public class Event {
    public boolean isCancelable() { return false; }

    /**
     * Keeps no canceled state, unlike Forge's Event.
     */
    public void setCanceled(boolean cancel) {
        if (!isCancelable()) throw new UnsupportedOperationException("not a cancelable event");
    }
}
