/*
 * Holds a timestamp and three lists of data-gatherer configurations, one each for HTTP request,
 * POJO and SQL gatherers. The no-arg constructor leaves the timestamp at 0 and every list null, so
 * callers fill fields through the setters. Getters hand back the very list object last passed in,
 * so changes made through either reference are visible in both; a list never set comes back as
 * null.
 */
package com.fenvetra.ee.events;

import com.fenvetra.ee.controller.api.dto.ConfigObjectType;
import com.fenvetra.ee.controller.api.dto.FieldIndex;
import com.fenvetra.ee.controller.api.dto.Persisted;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.HTTPRequestDataGathererConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.POJODataGathererConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.SQLDataGathererConfig;

import java.util.List;

@ConfigObjectType
public class ProtocolBufferDataGathererConfigs implements SingularitySerializable {

    @Persisted
    private static final long serialVersionUID = 1L;
    @FieldIndex(2)
    private long timestamp;
    @FieldIndex(3)
    private List<HTTPRequestDataGathererConfig> httpDataGathererConfigs;
    @FieldIndex(4)
    private List<POJODataGathererConfig> pojoDataGathererConfigs;
    @FieldIndex(5)
    private List<SQLDataGathererConfig> sqlDataGathererConfigs;

    public ProtocolBufferDataGathererConfigs() {
    }



    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public List<HTTPRequestDataGathererConfig> getHttpDataGathererConfigs() {
        return httpDataGathererConfigs;
    }

    public void setHttpDataGathererConfigs(List<HTTPRequestDataGathererConfig> httpDataGathererConfigs) {
        this.httpDataGathererConfigs = httpDataGathererConfigs;
    }

    public List<POJODataGathererConfig> getPojoDataGathererConfigs() {
        return pojoDataGathererConfigs;
    }

    public void setPojoDataGathererConfigs(List<POJODataGathererConfig> pojoDataGathererConfigs) {
        this.pojoDataGathererConfigs = pojoDataGathererConfigs;
    }

    public List<SQLDataGathererConfig> getSqlDataGathererConfigs() {
        return sqlDataGathererConfigs;
    }

    public void setSqlDataGathererConfigs(List<SQLDataGathererConfig> sqlDataGathererConfigs) {
        this.sqlDataGathererConfigs = sqlDataGathererConfigs;
    }
}
