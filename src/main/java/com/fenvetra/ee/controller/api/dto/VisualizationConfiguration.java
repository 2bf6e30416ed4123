/*
 * Configuration object holding one array of class loaders, placed at field index 2, with default
 * type metadata.
 */
package com.fenvetra.ee.controller.api.dto;

import com.appdynamics.ee.agent.proxy.bootstrap.multiagent.AgentClassLoader;

@ConfigObjectType()
public class VisualizationConfiguration {

    @FieldIndex(2)
    private AgentClassLoader[] values;

    public void setValues(AgentClassLoader[] values) {
        this.values = values;
    }

    public AgentClassLoader[] getValues() {
        return values;
    }


}
