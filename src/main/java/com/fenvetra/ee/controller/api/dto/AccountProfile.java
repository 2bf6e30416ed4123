package com.fenvetra.ee.controller.api.dto;

public interface AccountProfile {
    boolean isDataCollectorsEnabled();

    boolean isInformationPointsEnabled();
}
