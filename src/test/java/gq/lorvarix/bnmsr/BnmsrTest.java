/*
 * Checks that parseDimension returns the same id for a bare id and for a dimension key's text, and
 * gives back an empty string unchanged.
 */
package gq.lorvarix.bnmsr;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class BnmsrTest {
    @Test
    void parseDimensionReadsBothSavedFormsAndEmpty() {
        assertEquals("minecraft:the_nether", Bnmsr.parseDimension("minecraft:the_nether"));
        assertEquals("minecraft:the_nether", Bnmsr.parseDimension("ResourceKey[minecraft:dimension / minecraft:the_nether]"));
        assertEquals("", Bnmsr.parseDimension(""));
    }
}
