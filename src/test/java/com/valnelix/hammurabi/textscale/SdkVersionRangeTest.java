/*
 * Tests a chain of SDK ranges in which each link handles its own levels and passes any others on
 * to the next. The bounds 12, 13, 16, 17 and 1000 fall in the expected range, and the final link
 * refuses 0 and 1001.
 */
package com.valnelix.hammurabi.textscale;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.security.InvalidParameterException;

/** The SDK chain: each range's inclusive bounds, and the cap past them. */
public class SdkVersionRangeTest {

    @Test
    public void eachLevelFindsItsRangeAndTheCapRefusesTheRest() {
        // Order matters: a level is given to the first range in the chain that takes it, ending
        // with the unsupported range.
        SdkVersionRange chain = new LowSdkRange(new MidSdkRange(new HighSdkRange(new UnsupportedSdkRange())));
        assertEquals(LowSdkRange.class, chain.find(12).getClass());
        assertEquals(MidSdkRange.class, chain.find(13).getClass());
        assertEquals(MidSdkRange.class, chain.find(16).getClass());
        assertEquals(HighSdkRange.class, chain.find(17).getClass());
        assertEquals(HighSdkRange.class, chain.find(1000).getClass());
        // Levels 0 and 1001 fall outside every range and must throw InvalidParameterException; if
        // find returned, the test fails.
        for (int level : new int[] {0, 1001}) {
            try {
                chain.find(level);
                throw new AssertionError("level " + level + " accepted");
            } catch (InvalidParameterException expected) {
                // the cap
            }
        }
    }
}
