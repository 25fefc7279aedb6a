/*
 * Checks that Version compares dotted parts as numbers, treats missing trailing parts as zero, and
 * rejects input with an empty part.
 */
package com.jalvivel.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class VersionTest {

    @Test
    public void comparesPartsAsNumbersAndMissingPartsAsZero() {
        // As numbers 19 > 9, even though "19" sorts before "9" as text.
        assertTrue(new Version("1.0.19").compareTo(new Version("1.0.9")) > 0);
        assertTrue(new Version("1.0.19").compareTo(new Version("1.1")) < 0);
        assertEquals(0, new Version("1.0.19").compareTo(new Version("1.0.19.0")));
    }

    @Test(expected = IllegalArgumentException.class)
    public void rejectsAMalformedVersion() {
        new Version("1..2");
    }
}
