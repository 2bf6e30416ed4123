/*
 * Checks that CallStackSettings drops null entries in its excluded and included package lists, so
 * a class name matches neither list.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot.callstack;

import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class CallStackSettingsTest {

    @Test
    public void nullPackageEntryIsDroppedNotMatched() {
        final CallStackSettings settings = new CallStackSettings("app", 0);
        settings.setExcludedPackages(new String[] { null });
        settings.setIncludedPackages(new String[] { null });

        assertFalse(settings.isExcluded("com.acme.Order"));
        assertFalse(settings.isIncluded("com.acme.Order"));
    }
}
