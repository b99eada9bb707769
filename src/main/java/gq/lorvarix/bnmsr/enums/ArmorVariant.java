/*
 * Armour forms; getDisplayName capitalises only the first letter, so CATACLYSM gives Cataclysm.
 */
package gq.lorvarix.bnmsr.enums;

public enum ArmorVariant {
    CLASSIC, CLAW, EXTENDED, POLE, UMBRELLA, CATACLYSM, PHONE, BOX;

    public String getDisplayName() {
        return name().charAt(0) + name().substring(1).toLowerCase().replace('_', ' ');
    }
}
