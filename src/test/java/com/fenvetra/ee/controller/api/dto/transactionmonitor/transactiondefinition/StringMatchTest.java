/*
 * Exercises StringMatch through matchString alone, with one assertion per match type, then
 * inversion through setInverse, null input and the shared ALWAYS_MATCH instance.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StringMatchTest {

    @Test
    public void eachMatchTypeAppliesItsRule() {
        assertTrue(new StringMatch(StringMatchType.STARTSWITH, "com.acme").matchString("com.acme.Shop"));
        // The value "Shop" is a prefix of "ShopCart", not a suffix, so ENDSWITH must reject it.
        assertFalse(new StringMatch(StringMatchType.ENDSWITH, "Shop").matchString("ShopCart"));
        assertTrue(new StringMatch(StringMatchType.CONTAINS, "Cart").matchString("ShopCart"));
        assertTrue(new StringMatch(StringMatchType.REGEX, "^S.*t$").matchString("ShopCart"));
        // The list "a, b ,c" is expected to match "b", so entries must be compared after their
        // surrounding spaces are trimmed.
        assertTrue(new StringMatch(StringMatchType.INLIST, "a, b ,c").matchString("b"));
        assertFalse(new StringMatch(StringMatchType.NOT_EMPTY, "").matchString(""));
    }

    @Test
    public void inverseNegatesAndNullNeverMatches() {
        StringMatch match = new StringMatch(StringMatchType.EQUALS, "x");
        match.setInverse(true);
        assertFalse(match.matchString("x"));
        assertTrue(match.matchString("y"));
        // Null input is expected to fail even without inversion.
        assertFalse(new StringMatch(StringMatchType.EQUALS, "x").matchString(null));
    }

    @Test
    public void alwaysMatchMatchesEveryString() {
        assertTrue(StringMatch.ALWAYS_MATCH.matchString(""));
        assertTrue(StringMatch.ALWAYS_MATCH.matchString("anything"));
    }
}
