/*
 * Turns the XML configuration into method invocation rules. setConfigData stores the data.
 * configure reads the root element, parses each child element through one
 * MethodInvocationInterceptor, and replaces the rule list. instrument binds the interceptor class
 * in the registry only when there are rules. configure must run after setConfigData and before
 * instrument, or instrument sees the initial empty list and binds nothing.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.appdynamics.org.w3c.dom.Element;
import com.appdynamics.org.w3c.dom.Node;
import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.InterceptorClassRegistryBoot;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigData;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigData2;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AgentModule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.ee.util.XmlUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Records the method invocation data that the transaction monitor service's XML configuration asks for: it reads
 * the rules of its elements, and registers the interceptor that gathers the data of the matching invocations.
 */
public class DataRecorder {
    private final MethodInvocationInterceptor interceptor = new MethodInvocationInterceptor();
    private volatile ConfigData configData;
    /**
     * Volatile and replaced as a whole, so readers see either the old list or the new one.
     */
    private volatile List<AgentModule> rules = Collections.emptyList();

    public void setConfigData(ConfigData configData) {
        this.configData = configData;
    }

    public void configure() {
        final ConfigData data = configData;
        final ConfigData2 xml = data == null ? null : data.getXmlConfig();
        // Missing data, a missing XML config, or a root that is not an Element all leave no rules.
        if (xml == null || !(xml.getRootElement() instanceof Element)) {
            rules = Collections.emptyList();
            return;
        }
        final List<AgentModule> parsed = new ArrayList<AgentModule>();
        for (Element element : XmlUtils.getChildElements((Node) xml.getRootElement())) {
            final AgentModule rule = interceptor.parseRule(element);
            // An element that the interceptor cannot turn into a rule gives null and is skipped.
            if (rule != null) {
                parsed.add(rule);
            }
        }
        // The list is built in a local and published in a single write, so getRules never returns
        // a list that is still being filled.
        rules = parsed;
    }

    public List<AgentModule> getRules() {
        return rules;
    }

    public void instrument(BciEngineContext bciEngineContext) {
        // The bciEngineContext argument is not used; the class is bound by its name.
        if (!rules.isEmpty()) {
            InterceptorClassRegistryBoot.bindClass(MethodInvocationInterceptor.class.getName(),
                    MethodInvocationInterceptor.class);
        }
    }
}
