/*
 * Item forms, each shown with only its first letter capitalised, as Storage.
 */
package gq.lorvarix.bnmsr.enums;

public enum ItemVariant {
    CLASSIC, SHIELD, LASSO, STORAGE, CHARM, BOX;

    public String getDisplayName() {
        return name().charAt(0) + name().substring(1).toLowerCase().replace('_', ' ');
    }
}
