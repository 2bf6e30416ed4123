package com.fenvetra.ee.controller.api.dto;

public class RawMetricData implements SingularitySerializable {
    private static final long serialVersionUID = 1L;

}
