/*
 * Options the proceed wheel can offer, each with a Curios slot type, a curio id and a colour. The
 * stored slot number is the ordinal as a double, so NECKLACE is 3.0, and reordering the constants
 * changes the stored numbers.
 */
package gq.lorvarix.bnmsr.enums;

public enum CuriosSlot {
    /**
     * PROCEED names no slot type or curio and is drawn white.
     */
    PROCEED("", "", 0xFFFFFF),
    HEAD("head", "ladybug", 0xE53935),
    RING("ring", "cat", 0x43A047),
    NECKLACE("necklace", "fox", 0xFB8C00),
    BRACELET("bracelet", "turtle", 0x00897B),
    CHARM("charm", "peacock", 0x3949AB);

    private final String slotIdentifier;
    private final String curioId;
    private final int color;

    CuriosSlot(String slotIdentifier, String curioId, int color) {
        this.slotIdentifier = slotIdentifier;
        this.curioId = curioId;
        this.color = color;
    }

    public String getDisplayName() {
        return name().charAt(0) + name().substring(1).toLowerCase();
    }

    /** The Curios slot type it looks in. */
    public String getSlotIdentifier() { return slotIdentifier; }

    /** The curio the client selects. */
    public String getCurioId() { return curioId; }

    public int getColor() { return color; }

    /** The slot number the server stores. */
    public double value() { return ordinal(); }
}
