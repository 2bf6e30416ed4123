package com.fenvetra.ee.agent.appagent.kernel.config.xml;

import com.appdynamics.org.w3c.dom.Element;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ServiceConfigDataTypes;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ServiceDataConfig;

/**
 * A service's XML data configuration, as read from its element of the agent's configuration file.
 */
class ConfigDataReader implements ServiceDataConfig {

    private Element root;

    /**
     * Until read runs, the root and the data are both null.
     */
    void read(Element element) {
        this.root = element;
    }

    public Object getRootElement() {
        return root;
    }

    public ServiceConfigDataTypes getDataType() {
        return ServiceConfigDataTypes.XML;
    }

    public Object getData() {
        return root;
    }
}
