package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices;

import com.fenvetra.ee.agent.appagent.services.bciengine.asm331.RuntimeFlags;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigData;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.AbstractMonitorComponent;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.serviceendpoints.ServiceEndpointConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.TransactionMatchPointConfig;
import com.fenvetra.util.org.apache.log4j.Logger;

public class WebServicesMonitor extends AbstractMonitorComponent {
    
    private static final Logger log;
    
    private WebServiceInstrumentation servletBindings;
    private SoapRequestTracker soapRequestTracker;
    private WebServiceMonitorBootstrap restResourceTracker;
    private WsServiceRegistrar wsServiceRegistrar;
    private SoapFaultHandler soapFaultHandler;
    private WsdlCallTracker wsdlCallTracker;
    private JaxwsEndpointInstrumentor jaxwsEndpointInstrumentor;
    private ServiceEndpointCollector serviceEndpointCollector;
    private WebServiceDispatchTracker webServiceDispatchTracker;
    private com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices.WebServicesAgentRegistrar serviceInvocationTracker;
    private com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices.ServiceEndpointRegistry serviceEndpointRegistry;
    private com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices.WebServicesRuleRegistrar servletEndpointTracker;
    private com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices.jaxrs.JaxRsInterceptorRegistrar jaxrsEndpointInstrumentor;
    
    private volatile TransactionMatchPointConfig matchPointConfig;
    private volatile ServiceEndpointConfig serviceEndpointConfig;
    
    public void initializeComponents(final BciEngineContext bciEngineContext, final SnapshotContext snapshotContext, final TransactionMatchPointConfig matchPointConfig, final ServiceEndpointConfig serviceEndpointConfig) {
        final boolean runtimeFlag = RuntimeFlags.enabled;
        this.matchPointConfig = matchPointConfig;
        this.serviceEndpointConfig = serviceEndpointConfig;
        this.servletBindings = new WebServiceInstrumentation(bciEngineContext, snapshotContext);
        this.soapRequestTracker = new SoapRequestTracker(bciEngineContext, snapshotContext);
        this.restResourceTracker = new WebServiceMonitorBootstrap(bciEngineContext, snapshotContext);
        this.wsServiceRegistrar = new WsServiceRegistrar(bciEngineContext, snapshotContext);
        this.soapFaultHandler = new SoapFaultHandler(bciEngineContext, snapshotContext);
        this.wsdlCallTracker = new WsdlCallTracker(bciEngineContext, snapshotContext);
        this.jaxwsEndpointInstrumentor = new JaxwsEndpointInstrumentor(bciEngineContext, snapshotContext);
        this.serviceEndpointCollector = new ServiceEndpointCollector(bciEngineContext, snapshotContext);
        this.webServiceDispatchTracker = new WebServiceDispatchTracker(bciEngineContext, snapshotContext);
        this.serviceInvocationTracker = new com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices.WebServicesAgentRegistrar(bciEngineContext, snapshotContext);
        this.serviceEndpointRegistry = new com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices.ServiceEndpointRegistry(bciEngineContext);
        this.servletEndpointTracker = new com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices.WebServicesRuleRegistrar(bciEngineContext, snapshotContext);
        this.jaxrsEndpointInstrumentor = new com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices.jaxrs.JaxRsInterceptorRegistrar(bciEngineContext);
        if (runtimeFlag) {
            AFastMethodInterceptor.toggled = !AFastMethodInterceptor.toggled;
        }
    }
    
    public void onConfigManagerReady(final ConfigData configData, final IConfigManager configManager) {
    }
    
    public void runComponents() {
        if (this.matchPointConfig.isEnabled() || this.isEndpointDisabled() || this.isForceEnabled()) {
            this.servletBindings.installBindings();
            this.soapRequestTracker.installInterceptors();
            this.servletEndpointTracker.install();
            this.restResourceTracker.install();
            this.wsServiceRegistrar.install();
            this.soapFaultHandler.install();
            this.wsdlCallTracker.install();
            this.jaxwsEndpointInstrumentor.installInterceptors();
            this.serviceEndpointCollector.install();
            this.webServiceDispatchTracker.install();
            this.serviceInvocationTracker.install();
            this.serviceEndpointRegistry.install();
            this.jaxrsEndpointInstrumentor.registerInterceptors();
            if (!RuntimeFlags.enabled) {
                return;
            }
        }
        log.debug(decodedString);
    }
    
    public void setMatchPointConfig(final TransactionMatchPointConfig matchPointConfig) {
        this.matchPointConfig = matchPointConfig;
    }
    
    public void setServiceEndpointConfig(final ServiceEndpointConfig serviceEndpointConfig) {
        this.serviceEndpointConfig = serviceEndpointConfig;
    }
    
    private boolean isEndpointDisabled() {
        return null != this.serviceEndpointConfig && this.serviceEndpointConfig.isConfigured();
    }
    
    private static final String decodedString = decode(prepare(""));
    
    private static char[] prepare(final String s) {
        final char[] charArray = s.toCharArray();
        if (charArray.length == 1) {
            charArray[0] ^= '\u0019';
        }
        return charArray;
    }
    
    // Reverses the position-keyed XOR applied to the string table.
    private static String decode(final char[] array) {
        final int length = array.length;
        for (int i = 0; length > i; ++i) {
            final char c = array[i];
            char c2;
            switch (i % 5) {
                case 0: {
                    c2 = 'c';
                    break;
                }
                case 1: {
                    c2 = '\u000f';
                    break;
                }
                case 2: {
                    c2 = '$';
                    break;
                }
                case 3: {
                    c2 = '.';
                    break;
                }
                default: {
                    c2 = '\u0019';
                    break;
                }
            }
            array[i] = (char)(c ^ c2);
        }
        return new String(array).intern();
    }
    
    static {
        log = Logger.getLogger(decode(prepare("")));
    }
}
