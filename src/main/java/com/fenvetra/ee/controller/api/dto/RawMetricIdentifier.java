/*
 * Identifies a raw metric by its name, by how its values combine across a cluster and over time,
 * by how gaps in the data are handled, and by a lite alert config id. Every field has a getter and
 * a setter.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.constants.MetricClusterRollupType;
import com.fenvetra.ee.controller.api.constants.MetricHoleHandlingType;
import com.fenvetra.ee.controller.api.constants.MetricTimeRollupType;

public class RawMetricIdentifier implements SingularitySerializable {
    private static final long serialVersionUID = 1L;

    /**
     * Every field starts null until its setter is called, so readers of a fresh instance must
     * handle null for all five.
     */
    private MetricClusterRollupType clusterRollupType;
    private MetricHoleHandlingType holeType;
    private String liteAlertConfigId;
    private String name;
    private MetricTimeRollupType timeRollupType;

    public MetricClusterRollupType getClusterRollupType() {
        return clusterRollupType;
    }

    public MetricHoleHandlingType getHoleType() {
        return holeType;
    }

    public String getLiteAlertConfigId() {
        return liteAlertConfigId;
    }

    public String getName() {
        return name;
    }

    public MetricTimeRollupType getTimeRollupType() {
        return timeRollupType;
    }

    /**
     * Each setter stores its argument as given, without checks, so null or any enum value is
     * accepted. Callers set the fields one by one, in any order.
     */
    public void setClusterRollupType(MetricClusterRollupType clusterRollupType) {
        this.clusterRollupType = clusterRollupType;
    }

    public void setHoleType(MetricHoleHandlingType holeType) {
        this.holeType = holeType;
    }

    public void setLiteAlertConfigId(String liteAlertConfigId) {
        this.liteAlertConfigId = liteAlertConfigId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTimeRollupType(MetricTimeRollupType timeRollupType) {
        this.timeRollupType = timeRollupType;
    }
}
