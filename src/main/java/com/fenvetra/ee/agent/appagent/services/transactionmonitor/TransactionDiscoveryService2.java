/*
 * Transaction monitor service that plugs its own pieces into the shared base class. It supplies
 * its configuration element name, a new DefaultMonitorEngine as its config provider, and a single
 * TransactionConfigImpl as its monitor configuration. When discovery starts, it registers a POJO
 * transaction provider built from the base class's service context.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.config.ConfigProvider;
import com.fenvetra.config.DefaultMonitorEngine;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.config.MonitorConfigProvider;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.pojo.PojoTransactionProvider;

public class TransactionDiscoveryService2 extends AbstractTransactionMonitorService {

    private static final String serviceName;
    static {
        // The element name is rebuilt at class load by XORing each character with a key that
        // repeats every five positions.
        char[] cs = "".toCharArray();
        int length = cs.length;
        char[] cs1 = cs;
        for (int i = 0; (length = length) > i; i++) {
            char[] cs2 = cs1;
            int i1 = i;
            char c = cs2[i1];
            int i2;
            switch (i % 5) {
                case 0:
                    i2 = 44;
                    break;
                case 1:
                    i2 = 106;
                    break;
                case 2:
                    i2 = 66;
                    break;
                case 3:
                    i2 = 15;
                    break;
                default:
                    i2 = 107;
                    break;
            }
            cs2[i1] = (char) (c ^ i2);
        }
        serviceName = new String(cs1).intern();
    }

    /**
     * One configuration object per service instance; every getMonitorConfigProvider call returns
     * this same object.
     */
    private TransactionConfigImpl config = new TransactionConfigImpl();

    public TransactionDiscoveryService2() {
    }

    @Override
    protected String getConfigElementName() {
        return serviceName;
    }

    @Override
    protected ConfigProvider getConfigProvider() {
        // Each call creates a new engine, so callers that keep it get separate instances.
        return new DefaultMonitorEngine();
    }

    @Override
    public MonitorConfigProvider getMonitorConfigProvider() {
        return config;
    }

    @Override
    protected void initializeDiscovery() {
        // handlers and serviceContext come from the base class; each call appends another
        // provider.
        this.handlers.add(new PojoTransactionProvider(this.serviceContext));
    }
}
