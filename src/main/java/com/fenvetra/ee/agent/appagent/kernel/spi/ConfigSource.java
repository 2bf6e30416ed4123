package com.fenvetra.ee.agent.appagent.kernel.spi;

import com.fenvetra.ee.agent.appagent.kernel.spi.data.DataDefinition;

import java.util.Set;

/**
 * The service definitions: those of the enabled services, and those of the disabled ones.
 */
public interface ConfigSource {

    /**
     * Looks up a service's definition by name. The two sets below tell which names are enabled and
     * which are disabled.
     */
    public DataDefinition getDefinition(String name);

    public Set<String> getEnabledServices();

    public Set<String> getDisabledServices();
}
