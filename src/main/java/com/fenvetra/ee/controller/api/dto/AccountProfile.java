/*
 * Carries two account-level switches: whether data collectors are enabled and whether information
 * points are enabled. Both start false and can only be read.
 */
package com.fenvetra.ee.controller.api.dto;

public class AccountProfile implements SingularitySerializable {
    private static final long serialVersionUID = 1L;

    private boolean dataCollectorsEnabled;
    private boolean informationPointsEnabled;

    public boolean isDataCollectorsEnabled() {
        return dataCollectorsEnabled;
    }

    public boolean isInformationPointsEnabled() {
        return informationPointsEnabled;
    }
}
