/*
 * Shovel forms, each shown with only its first letter capitalised, as Venom.
 */
package gq.lorvarix.bnmsr.enums;

public enum ShovelVariant {
    CLASSIC, VENOM, PHONE, BOX;

    public String getDisplayName() {
        return name().charAt(0) + name().substring(1).toLowerCase().replace('_', ' ');
    }
}
