/*
 * Runs the JMS transaction monitor service. It owns a JmsInterceptorService listener built in the
 * constructor, forwards agent config to it, and pushes match point and service endpoint settings
 * into JmsInstrumentationBootstrap. initialize must come first, because it stores the
 * BciEngineContext that updateConfig, updateEndpoints and updateEndpointMatches later pass to
 * registerInstrumentation. Match point changes reach the listener only while the service is
 * enabled, and stop is not supported.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jms;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigData;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.AbstractTransactionMonitorService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ConfigException;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.config.MonitorConfig;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.config.MonitorConfigProvider;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.servlet.config.naming.ServletNamingConfig;
import com.fenvetra.ee.controller.api.dto.serviceendpoint.ServiceEndpointDefinition;
import com.fenvetra.ee.controller.api.dto.serviceendpoint.ServiceEndpointMatchConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.TransactionMatchPointConfig;
import com.fenvetra.config.ConfigProvider;
import com.fenvetra.config.DefaultConfigProvider;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.List;

public class JmsTransactionMonitorService2 extends AbstractTransactionMonitorService
{
    private static final Logger log;

    /**
     * Created in the constructor with this service as its owner, so it exists before configure or
     * initialize are called.
     */
    private JmsInterceptorService listener;
    /**
     * Null until initialize; every later update passes this value to registerInstrumentation.
     */
    private BciEngineContext instrumentation;
    /**
     * Returned by getConfig; the same instance for the service's whole lifetime.
     */
    private ServletNamingConfig configHolder = new ServletNamingConfig();
    
    private static final String serviceName;
    
    /**
     * Sets the name that getName returns, once at class load.
     */
    static 
    {
        String s;
        s = decodeString(decodeChars(""));
        serviceName = s;
    }
    
    
    /**
     * Returns the chars; a single-char input is also XORed with a fixed key.
     */
    private static char[] decodeChars(String str)
    {
        char[] chars = str.toCharArray();

        if (chars.length == 1)
        {
            chars[0] ^= 39;
        }
     
        return chars;
    }


    /**
     * XORs each char with a key chosen by index modulo 5, then interns the result.
     */
    private static String decodeString(char[] chars)
    {
        for (int char_idx = 0, n = chars.length; char_idx < n; char_idx++)
        {
            switch (char_idx % 5)
            {
                case 0 : chars[char_idx] ^= 41; break;
                case 1 : chars[char_idx] ^= 55; break;
                case 2 : chars[char_idx] ^= 63; break;
                case 3 : chars[char_idx] ^= 86; break;
                case 4 : chars[char_idx] ^= 39; break;
            }
        }
        return new String(chars).intern();
    }
    
    static
    {
        // Logger for this class, created at class load.
        log = Logger.getLogger(decodeString(decodeChars("")));
    }
    
    public JmsTransactionMonitorService2()
    {
        super();
        this.listener = new JmsInterceptorService(this);
    }

    @Override
    public void configure(ConfigData conf, IConfigManager configManager)
    {
        // Hands all agent config to the listener; the parent's configure is not called.
        this.listener.initialize(conf, configManager);
    }
    
    @Override
    protected ConfigProvider createSink()
    {
        // Each call returns a new DefaultConfigProvider.
        return new DefaultConfigProvider();
    }
    
    @Override
    public MonitorConfigProvider getConfig()
    {
        return this.configHolder;
    }
    
    @Override
    protected void registerHandlers()
    {
        // Adds a JmsPropertyMatcher bound to serviceContext to the inherited handler list, then
        // runs the bootstrap's client setup with this service.
        this.handlers.add(new JmsPropertyMatcher(serviceContext));
        JmsInstrumentationBootstrap.initRabbitMqClients(this, this.serviceContext);
    }
    
    @Override
    protected String getName()
    {
        return serviceName;
    }
    
    @Override
    public void updateConfig(MonitorConfig conf) throws ConfigException
    {
        // The parent applies the config first, so isEnabled and getMonitorConfig reflect it. Match
        // points are pushed and instrumentation registered again only when the service is enabled.
        super.updateConfig(conf);
        
        if (isEnabled())
        {
            JmsInstrumentationBootstrap.setMatchPointConfig(this.getMonitorConfig());
            JmsInstrumentationBootstrap.registerInstrumentation(this.instrumentation);
        }
    }
    
    @Override
    public void updateEndpoints(List<ServiceEndpointDefinition> endpointsConfig)
    {
        // Unlike updateConfig, endpoint updates push and re-register whether or not the service is
        // enabled.
        super.updateEndpoints(endpointsConfig);
        JmsInstrumentationBootstrap.setServiceEndpoints(this.getServiceEndpoints());
        JmsInstrumentationBootstrap.registerInstrumentation(this.instrumentation);
    }
    
    @Override
    public void updateEndpointMatches( List<ServiceEndpointMatchConfig> configs)
    {
        super.updateEndpointMatches(configs);
        JmsInstrumentationBootstrap.setServiceEndpoints(this.getServiceEndpoints());
        JmsInstrumentationBootstrap.registerInstrumentation(this.instrumentation);
    }
    
    @Override
    public void initialize(BciEngineContext bciEngine, SnapshotContext snapContext)
    {
        // Stores the engine first so later updates can re-register. It then starts the listener
        // and pushes the current match points and endpoints before registering with them.
        this.instrumentation = bciEngine;
        
        listener.start(bciEngine, snapContext);
        
        JmsInstrumentationBootstrap.setMatchPointConfig(this.getMonitorConfig());
        JmsInstrumentationBootstrap.setServiceEndpoints(this.getServiceEndpoints());
        JmsInstrumentationBootstrap.registerInstrumentation(bciEngine);
    }
    
    @Override
    public void stop()
    {
        // Every call throws UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }



    @Override
    public void updateMatchPoint(TransactionMatchPointConfig matchConf)
    {
        // Ignored while disabled; otherwise the listener gets the new match point and then has
        // clear called on it.
        if (isEnabled())
        {
            this.listener.setMatchPoint(matchConf);
            this.listener.clear();
        }
    }

    @Override
    public void clearMatchPoint()
    {
        // Passes null to the listener while enabled; unlike updateMatchPoint, clear is not called
        // here.
        if (isEnabled())
        {
            this.listener.setMatchPoint(null);
        }
    }
}
