/*
 * Keeps agent configuration in step with an XML document, which is re-read whenever the watchdog
 * reports a change and read once at construction when the configuration is embedded. Each read
 * pushes root-level settings into AgentConfig, loads scrub rules, and hands each enabled service's
 * instance element to its registered ConfigHandler. It then either notifies
 * ServicePropertyListeners of changed service properties or, on the first embedded read, rebuilds
 * the cached per-service property maps. Node properties arriving in a ConfigRequest take a second
 * path: keys are routed by service name through the ConfigNameResolver to AgentConfig, to the
 * tracker or to the same listeners. The enabled flag decides which source, file or request, drives
 * the listeners, and both paths share the properties, listeners and tracker state.
 */
package com.fenvetra.ee.agent.appagent.kernel.config.xml;

import com.appdynamics.javax.xml.parsers.ParserConfigurationException;
import com.appdynamics.org.w3c.dom.Document;
import com.appdynamics.org.w3c.dom.Element;
import com.appdynamics.org.xml.sax.SAXException;
import com.fenvetra.ee.agent.appagent.kernel.AgentRuntime;
import com.fenvetra.ee.agent.appagent.kernel.config.AgentConfig;
import com.fenvetra.ee.agent.appagent.kernel.config.ConfigTracker;
import com.fenvetra.ee.agent.appagent.kernel.spi.ConfigChangeListener;
import com.fenvetra.ee.agent.appagent.kernel.spi.ConfigHandler;
import com.fenvetra.ee.agent.appagent.kernel.spi.ServicePropertyListener;
import com.fenvetra.ee.agent.util.BoundedAgentCollection;
import com.fenvetra.ee.agent.util.scrub.ScrubRuleParser;
import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.rest.controller.request.ConfigRequest;
import com.fenvetra.ee.util.XmlPrinter;
import com.fenvetra.ee.util.XmlUtils;
import com.fenvetra.ee.util.collections.CollectionEquality;
import com.fenvetra.ee.util.collections.CollectionUtil;
import com.fenvetra.ee.util.javaspecific.SafeMap;
import com.fenvetra.ee.util.javaspecific.ValueIterator;
import com.fenvetra.ee.util.string.StringUtil;
import com.fenvetra.ee.util.Clock;
import com.fenvetra.ee.util.DurationFormat;
import com.fenvetra.ee.rest.controller.request.NodeProperties;
import com.fenvetra.util.org.apache.log4j.Logger;
import com.fenvetra.util.org.apache.log4j.helpers.FileWatchdog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Marshals XML changes into config changes and service property changes
 *
 *
 */
public class XmlConfigWatcher extends FileWatchdog
        implements ConfigChangeListener
{
    /**
     * Timestamp from the last node properties received, echoed back by fillNodeProperties;
     * doOnChange resets it to 0 when the flag is off.
     */
    private long timestamp = 0;
    /**
     * Receives every key/value pair pushed to listeners or left unresolved by the name resolver,
     * and objects added through addObject.
     */
    private ConfigTracker tracker = new ConfigTracker();
    /**
     * Copy of the last node property map that passed the enabled gate in applyProperties; null
     * until then, so getConfigValue returns null.
     */
    private Map<String, String> configMap;
    /**
     * Create an instance of this watcher for the file filename. When the file filename changes, the current configuratoin will be parsed and any registered handlers will be notified of configuration for their namespace.
     *
     * @param filename path to configuration file
     * @param nameResolver resolves property names to their service
     */
    public XmlConfigWatcher(String filename, ConfigNameResolver nameResolver)
    {
        super(filename);
        // FileWatchdog is a Thread, so this names the watchdog thread.
        setName(strings[29]);
        this.nameResolver=nameResolver;
        // An embedded configuration is read from a stream rather than the watched file, so it is
        // loaded once here instead of waiting for a file change.
        if(AgentRuntime.getInstance().isEmbeddedConfig())
        {
            doOnChange();
        }
        // A non-null properties map switches every later doOnChange to incremental listener
        // notification, so rebuildProperties only runs when this map is still null.
        if (properties == null)
            properties = new SafeMap<String, Map<String, String>>();
    }

    private Document loadDocument()
            throws IOException, SAXException, ParserConfigurationException
    {
        // Picks the same source the constructor used to decide on the initial load: the located
        // config stream when embedded, otherwise the watched file path.
        if(AgentRuntime.getInstance().isEmbeddedConfig())
        {
            
            return XmlUtils.parseStream(ConfigFileLocator.openConfigStream());
        }
        else
        {
            return XmlUtils.parseFile(new File(XmlConfigWatcher.this.filename));
        }
    }

    /**
     * Handle config changes
     *
     */
    protected void doOnChange()
    {
        if (LOG.isDebugEnabled())
        {
            LOG.debug(strings[4] + DurationFormat.format(Clock.now()) + "");
        }
        try
        {
            // Any failure from parsing to dispatch falls to the Throwable handler below, which
            // logs it and leaves earlier state in place.
            Document doc = loadDocument();

            Element root = doc.getDocumentElement();

            if (LOG.isTraceEnabled())
            LOG.trace(strings[0] + XmlPrinter.print(root));
            
            // Child attribute map of this element becomes AgentConfig settings; if the element is
            // absent the enabled flag keeps its previous value.
            Element e = XmlUtils.getChildElement(root, strings[5]);
            if (e != null)
            {
                Map<String, String> map = XmlUtils.getChildAttributeMap(e, strings[1]);
                AgentConfig.getInstance().updateConfig(map);
                // The flag is read back from AgentConfig after the update, defaulting to false
                // when the key is missing.
                this.enabled = AgentConfig.getInstance().getBoolean(flagKey, false);
                LOG.info(strings[2] + this.enabled);
            }
            
            // For scrub rules, we need to use the root element
            try {
                // Parse errors in scrub rules are logged and skipped so handler dispatch and
                // property updates still run.
                Set scrubMap = ScrubRuleParser.parseRules(root);
                AgentConfig.getInstance().setScrubRules(scrubMap);
                LOG.info(strings[7] + scrubMap.size() + strings[3]);
            } catch (IllegalArgumentException iae) {
                LOG.warn(strings[9], iae);
            }
            
            // Instance elements reach their handlers whatever the flag says; only property
            // handling below depends on it.
            dispatchElements(doc);
            if (properties != null)
            {
                // With the flag off, file properties are not pushed to listeners and the timestamp
                // drops to 0, so the next fillNodeProperties request carries 0.
                if (!enabled) {
                    LOG.info(strings[8]);
                    timestamp = 0;
                    return;
                }
                applyListeners(doc);
                if (BootFlags.source == 0)
                    return;
            }
            rebuildProperties(doc);
        }
        catch (Throwable t)
        {
            LOG.warn(strings[6], t);
        }
    }
    
    private void rebuildProperties(Document doc) {
        
        // Fresh maps replace both caches, so listeners registered before this call are dropped;
        // registerListener must run after the first rebuild.
        properties = new SafeMap<String, Map<String, String>>();
        listeners = new SafeMap<String, Map<String, ServicePropertyListener>>();
        Element settings = XmlUtils.getChildElement(doc.getDocumentElement(), strings[27]);
        // Each service element under the settings element is handled the same way in
        // dispatchElements and applyListeners.
        List<Element> elements = XmlUtils.getChildElementsByName(settings, strings[23]);
        for (Element element : elements)
        {
            Object _v = XmlUtils.getAttributeMap(element).get(strings[26]);
            String senbleId = (String)_v;
            // Boolean.valueOf returns false for a missing attribute, so a service without it
            // counts as disabled.
            Boolean enabled = Boolean.valueOf(XmlUtils.getAttributeMap(element).get(strings[28]));
            if (enabled) {
                Element props = XmlUtils.getChildElement(element, strings[5]);
                if (props != null) {
                    Map<String, String> map = XmlUtils.getChildAttributeMap(props, strings[1]);
                    // Parsed as map == null || (map.isEmpty() && BootFlags.source == 0): empty
                    // maps are skipped only when source is 0.
                    if (map == null || map.isEmpty() && BootFlags.source == 0)
                        continue;
                    // The first element with a given id wins; later duplicates are logged but not
                    // merged. The copy keeps later merges from touching the parsed map.
                    if (properties.get(senbleId) == null) {
                        Map<String, String> tmpMap = new HashMap<String, String>();
                        tmpMap.putAll(map);                        
                        properties.put(senbleId, tmpMap);
                    }
                    if (LOG.isDebugEnabled())
                        LOG.debug(strings[41] + properties.get(senbleId) + "");
                }

            }
            // When BootFlags.source is nonzero, this loop and the ones below stop after their
            // first element.
            if (BootFlags.source != 0)
                break;
        }
        // Merge properties declared directly under the root element
        elements = XmlUtils.getChildElementsByName(doc.getDocumentElement(), strings[42]);
        for (Element element : elements)
        {
            Object _v = XmlUtils.getAttributeMap(element).get(strings[23]);
            String senbleName2 = (String)_v;
            if (StringUtil.isBlank(senbleName2) && BootFlags.source == 0)
                continue;
            Map<String, String> map = XmlUtils.getChildAttributeMap(element, strings[1]);
            if (map == null || map.isEmpty() && BootFlags.source == 0)
                continue;
            // getProperties returns the stored map when one exists, so putAll merges into it;
            // otherwise it returns a new map, which is stored by the put below.
            Map<String, String> tmpMap = this.getProperties(senbleName2);
            tmpMap.putAll(map);                    
            properties.put(senbleName2, tmpMap);
            if (LOG.isDebugEnabled())
                LOG.debug(strings[41] + properties.get(senbleName2) + "");
            if (BootFlags.source != 0) 
                break;
        }
        
        if (LOG.isInfoEnabled()) {
            ValueIterator it = properties.keyIterator();
            while(it.hasNext()) {
                Object _v = it.next();
                String senbleName = (String)_v;
                LOG.info(strings[40] + senbleName + strings[39] + properties.get(senbleName) + "");
                if (BootFlags.source != 0) 
                    break;
            }
        }
    }


    /**
     * Never returns null. A stored map comes back live, so callers' changes reach the cache, while
     * a missing name yields a new map that is not stored.
     */
    public Map<String, String> getProperties(String name) {
        Map <String, String> props = null;
        if (properties != null)
            props = properties.get(name);
        if (props == null)
            props = new HashMap<String, String>();
        return props;
    }

    /**
     * One handler per id; registering the same id again replaces the earlier handler.
     */
    public void registerHandler(String senbleId, ConfigHandler handler)
    {
        if (handlers == null)
        {
            handlers = new SafeMap<String, ConfigHandler>();
        }
        handlers.put(senbleId, handler);
    }

    /**
     * The property is also registered with the resolver so applyProperties can map an incoming key
     * back to this service. A later listener for the same service and property replaces the
     * earlier one.
     */
    public void registerListener(String senbleName, String propertyName,
            ServicePropertyListener listener)
    {
        if (listeners == null)
        {
            listeners = new SafeMap<String, Map<String, ServicePropertyListener>>();
        }
        nameResolver.registerProperty(senbleName, propertyName);
        Map<String, ServicePropertyListener> map = listeners.get(senbleName);
        if (map == null)
        {
            map = new HashMap<String, ServicePropertyListener>();
            if (LOG.isTraceEnabled())
                LOG.trace(strings[44] + propertyName
                    + strings[37] + senbleName + strings[43]
                    + listener + "");
            map.put(propertyName, listener);
            listeners.put(senbleName, map);
            // A new map already holds the listener, so the put below is needed only when the
            // service already had listeners.
            if (BootFlags.source == 0)
                return;
        }
        if (LOG.isTraceEnabled())
            LOG.trace(strings[44] + propertyName
            + strings[37] + senbleName + strings[43]
            + listener + "");
        map.put(propertyName, listener);
    }

    /**
     * Runs on each file change while the flag is on. For every enabled service with a properties
     * element, stale properties are cleared before new values are compared against the cache.
     */
    private void applyListeners(Document doc)
    {
        LOG.info(strings[36]);
        Element settings = XmlUtils.getChildElement(doc.getDocumentElement(), strings[27]);
        List<Element> elements = XmlUtils.getChildElementsByName(settings, strings[23]);

        LOG.info(strings[34]);
        for (Element element : elements)
        {
            Object _v = XmlUtils.getAttributeMap(element).get(strings[26]);
            String senbleName = (String)_v; 
            Boolean enabled = Boolean.valueOf(XmlUtils.getAttributeMap(element).get(strings[28]));
            if (enabled) {
                Element props = XmlUtils.getChildElement(element, strings[5]);
                if (props != null) {
                    Map<String, String> map = XmlUtils.getChildAttributeMap(props, strings[1]);
                    if (LOG.isDebugEnabled())
                        LOG.debug(strings[38] + map + strings[37] + senbleName + "");
                    removeStaleProperties(senbleName, map);
                    notifyPropertyChanges(senbleName, map);
                }
            }
            if (BootFlags.source != 0)
                break;
        }
        LOG.info(strings[35]);
    }

    /**
     * Only enabled service elements that contain an instance child are passed on; the rest are
     * silently skipped.
     */
    private void dispatchElements(Document doc)
    {
        if (LOG.isDebugEnabled())
            LOG.debug(strings[24]);
        Element settings = XmlUtils.getChildElement(doc.getDocumentElement(), strings[27]);
        List<Element> elements = XmlUtils.getChildElementsByName(settings, strings[23]);

        for (Element element : elements)
        {
            Object _v = XmlUtils.getAttributeMap(element).get(strings[26]);
            String senbleId = (String)_v;
            Boolean enabled = Boolean.valueOf(XmlUtils.getAttributeMap(element).get(strings[28]));
            if (enabled) {
                Element instance = XmlUtils.getChildElement(element, strings[22]);
                if (instance != null) {
                    if (LOG.isDebugEnabled())
                        LOG.debug(strings[25] + senbleId);
                    dispatchElement(senbleId, instance);
                }
            }
            if (BootFlags.source != 0)
                break;
        }
    }

    /**
     * Hands the object to the tracker, which later receives property values through track.
     */
    public void addObject(Object obj) {
        tracker.register(obj);
    }
    
    public String getConfigValue(String name) {
        String value = null;
        if (configMap != null)
            value = configMap.get(name);
        return value;
    }
    
    /**
     * The handler receives a ConfigDataReader filled from the instance element, not the raw DOM.
     * Missing handlers, or no handlers registered at all, are only logged at debug level.
     */
    private void dispatchElement(String senbleId, Element instance)
    {
        if (handlers != null)
        {
            ConfigHandler handler = handlers.get(senbleId);
            if (handler != null)
            {
                ConfigDataReader data = new ConfigDataReader();
                data.read(instance);
                handler.applyConfigData(data);
            }
            if (handler == null || BootFlags.source != 0)
            {
                if (LOG.isDebugEnabled())
                    LOG.debug(strings[11] + senbleId);
            }
            if (BootFlags.source == 0)
                return;
        }
        if (LOG.isDebugEnabled()) LOG.debug(strings[10]);
    }
    
    
    /**
     * Set in doOnChange from AgentConfig. When true the file drives the listeners and node
     * properties are ignored; when false the reverse holds.
     */
    private boolean enabled;


    private void applyProperties(Map<String, String> map)
    {
        LOG.info(strings[12]);
        // With the flag on, node properties are dropped entirely: configMap, overrides and
        // listeners are left unchanged.
        if (enabled) {
            LOG.info(strings[16]);
            return;
        }
        
        configMap = CollectionUtil.copyOf(map);
        BoundedAgentCollection.loadOverrides(map);
        
        Map<String, Map<String, String>> senbleProperties = new HashMap<String, Map<String, String>>();
        Map<String, String> appAgentProperties=new HashMap<String,String>();
        for (String key : map.keySet()) {
            String value = map.get(key);
            // Keys the resolver does not know go only to the tracker; each one that it rejects is
            // logged. Keys for the service named by strings[17] go to AgentConfig; all others are
            // grouped by service. Example: k1 and k2 resolving to svcA and k3 resolving to nothing
            // give {svcA: {k1, k2}}, with k3 tracked.
            String senbleName = nameResolver.getServiceName(key);
            if (StringUtil.isEmpty(senbleName)) {
                if (!tracker.track(key, value)) {
                    LOG.info(strings[15] + key + strings[14]);
                    if (BootFlags.source == 0) {
                        continue;
                    }
                }
                else
                {
                    continue;
                }
            }
            if (senbleName.equals(strings[17])) {
                appAgentProperties.put(key,value);
                if (BootFlags.source == 0) {
                    continue;
                }
            }
            Map<String, String> props = senbleProperties.get(senbleName);
            if (props == null) {
                props = new HashMap<String, String>();
                senbleProperties.put(senbleName, props);
            }
            props.put(key, value);
            if (BootFlags.source != 0) 
                break;
        }
        
        if ( appAgentProperties.size()>0 )
        {
            AgentConfig.getInstance().updateConfig(appAgentProperties);
        }
        
        LOG.info(strings[13]);

        // Each group first clears properties that disappeared, then pushes new or changed values.
        for (String senbleName : senbleProperties.keySet()) {
            Map<String, String> propsToApply = senbleProperties.get(senbleName);
            removeStaleProperties(senbleName, propsToApply);
            notifyPropertyChanges(senbleName, propsToApply);
            if (BootFlags.source != 0) {
                break;
            }
        }
        LOG.info(strings[18]);
    }

    /**
     * Only properties that have a listener are applied; others are neither notified nor cached.
     * Example: cached x=1, incoming x=1 makes no call; incoming x=2 calls the listener with 2 and
     * stores 2. An exception for one property is logged and the loop moves on to the next.
     */
    private void notifyPropertyChanges(String senbleName, Map<String, String> propsToApply)
    {
        Map<String, String> appProps = properties.get(senbleName);
        Map<String, ServicePropertyListener> listenerProps = listeners.get(senbleName);
        if (listenerProps != null) {
            for (String propName : propsToApply.keySet()) {
                try {
                    if (listenerProps.containsKey(propName)) {
                        // A true result means the property was new and its listener was already
                        // called, so the equality check is skipped.
                        if (applyServiceProperty(senbleName, appProps, propsToApply, propName, listenerProps.get(propName)) && BootFlags.source == 0)
                            continue;
                        String value = propsToApply.get(propName);
                        if (LOG.isDebugEnabled())
                            LOG.debug(strings[32] + appProps.get(propName) + value);
                        if (!CollectionEquality.areEqual(appProps.get(propName), value)) {
                            LOG.debug(strings[30] + senbleName + strings[21] + propName + strings[19] + value + "");
                            listenerProps.get(propName).servicePropertyChanged(senbleName, propName, value);
                            tracker.track(propName, value);
                            appProps.put(propName, value);
                        }
                    }
                } catch (Exception e) {
                    LOG.error(strings[31] + propName, e);
                }
                if (BootFlags.source != 0) {
                    break;
                }
            }
        }
    
    }

    /**
     * Covers a property with no cached value: the listener is called unconditionally and the value
     * is stored. A missing map is obtained through getProperties and put back into properties.
     * Returns false when a cached value exists, leaving the comparison to the caller.
     */
    private boolean applyServiceProperty(String senbleName, Map<String, String> appProps, Map<String, String> propsToApply, String propName, ServicePropertyListener listener)
    {
        if (appProps == null || appProps.isEmpty() || !appProps.containsKey(propName)) {
            String value = propsToApply.get(propName);
            LOG.debug(strings[20] + senbleName + strings[21] + propName + strings[19] + value + "");
            listener.servicePropertyChanged(senbleName, propName, value);
            tracker.track(propName, value);
            if (appProps == null)
                appProps = getProperties(senbleName);
            appProps.put(propName, value);
            properties.put(senbleName, appProps);
            return true;
        }
        return false;
    }

    /**
     * Cached properties that have a listener but are absent from the new map get an empty-string
     * notification and are then dropped. Example: cache {x=1, y=2} with listeners for both and new
     * map {x=1}: y's listener gets an empty value and y is removed.
     */
    private boolean removeStaleProperties(String senbleName, Map<String, String> propsToApply)
    {
        Map<String, String> appProps = properties.get(senbleName);
        if (appProps == null) {
            return false;
        }
        Map<String, ServicePropertyListener> listenerProps = listeners.get(senbleName);
        if (listenerProps != null) {
            Iterator<String> propNames = appProps.keySet().iterator();
            // Removal waits until after the loop because removing keys while iterating the keySet
            // would throw ConcurrentModificationException.
            Collection<String> keysToRemove = new ArrayList<String>();
            while (propNames.hasNext()) {
                String propName = propNames.next();
                if (listenerProps.containsKey(propName) && appProps.containsKey(propName)) {
                    if (!propsToApply.containsKey(propName)) { 
                        LOG.debug(strings[33] + senbleName + strings[21] + propName + "");
                        keysToRemove.add(propName);
                        listenerProps.get(propName).servicePropertyChanged(senbleName, propName, "");
                        tracker.track(propName, "");
                    }
                }
                if (BootFlags.source != 0) {
                    break;
                }
            }
            for (String key : keysToRemove) {
                appProps.remove(key);
                if (BootFlags.source != 0)
                    break;
            }
        }
        return false;
    }

    public void fillNodeProperties(ConfigRequest configRequest) {
        // When a full configuration is required the request carries -1 instead of the stored
        // timestamp.
        if (configRequest.requiresFullConfig()) {
            NodeProperties nodeProperties = new NodeProperties( -1, null);
            if (BootFlags.source == 0) {
                configRequest.setNodeProperties(nodeProperties);
                return;
            }
        } 
        NodeProperties nodeProperties = new NodeProperties(timestamp, null);
        configRequest.setNodeProperties(nodeProperties);
    }
    
    /**
     * A request without node properties changes nothing, including the timestamp.
     */
    public void applyNodeProperties(ConfigRequest configRequest) {
        NodeProperties nodeProperties = configRequest.getNodeProperties();
        if (nodeProperties == null)
            return;

        // The timestamp is stored before applyProperties runs, so it advances even when the
        // enabled flag makes that call ignore the values.
        this.timestamp = nodeProperties.getTimestamp();
        
        Map<String,String> valueMap=NameValuePair.convertNameValuePairsToMap(nodeProperties.getNameValuePairs());
        if(LOG.isDebugEnabled()){
            LOG.debug(strings[47] + timestamp);
            LOG.debug(strings[48]);
            for(String key : valueMap.keySet())
            {
                String value = valueMap.get(key);
                LOG.debug(strings[46] + key +  strings[45] + value + "");
                if (BootFlags.source != 0)
                    break;
            }
        }
        applyProperties(valueMap);
    }
    /**
     * Values last pushed to listeners or rebuilt from the file, keyed by service; compared against
     * incoming values to decide whether listeners are notified.
     */
    private SafeMap<String, Map<String, String>> properties; 
    /**
     * Listeners per service, then per property name; rebuildProperties replaces this map.
     */
    private SafeMap<String, Map<String, ServicePropertyListener>> listeners;
    private SafeMap<String, ConfigHandler> handlers;
    ConfigNameResolver nameResolver;
    /**
     * AgentConfig key whose boolean value doOnChange copies into the enabled field.
     */
    public static final String flagKey = fromCharArray(toCharArray(""));
    static Logger LOG = Logger.getLogger(fromCharArray(toCharArray("")));
    /**
     * Element names, attribute names and log text, indexed throughout the class and built once
     * when the class loads.
     */
    private static final String[] strings = new String[49];
    static {
        strings[0] = fromCharArray(toCharArray(""));
        strings[1] = fromCharArray(toCharArray(""));
        strings[2] = fromCharArray(toCharArray(""));
        strings[3] = fromCharArray(toCharArray(""));
        strings[4] = fromCharArray(toCharArray(""));
        strings[5] = fromCharArray(toCharArray(""));
        strings[6] = fromCharArray(toCharArray(""));
        strings[7] = fromCharArray(toCharArray(""));
        strings[8] = fromCharArray(toCharArray(""));
        strings[9] = fromCharArray(toCharArray(""));
        strings[10] = fromCharArray(toCharArray(""));
        strings[11] = fromCharArray(toCharArray(""));
        strings[12] = fromCharArray(toCharArray(""));
        strings[13] = fromCharArray(toCharArray(""));
        strings[14] = fromCharArray(toCharArray(""));
        strings[15] = fromCharArray(toCharArray(""));
        strings[16] = fromCharArray(toCharArray(""));
        strings[17] = fromCharArray(toCharArray(""));
        strings[18] = fromCharArray(toCharArray(""));
        strings[19] = fromCharArray(toCharArray(""));
        strings[20] = fromCharArray(toCharArray(""));
        strings[21] = fromCharArray(toCharArray(""));
        strings[22] = fromCharArray(toCharArray(""));
        strings[23] = fromCharArray(toCharArray(""));
        strings[24] = fromCharArray(toCharArray(""));
        strings[25] = fromCharArray(toCharArray(""));
        strings[26] = fromCharArray(toCharArray(""));
        strings[27] = fromCharArray(toCharArray(""));
        strings[28] = fromCharArray(toCharArray(""));
        strings[29] = fromCharArray(toCharArray(""));
        strings[30] = fromCharArray(toCharArray(""));
        strings[31] = fromCharArray(toCharArray(""));
        strings[32] = fromCharArray(toCharArray(""));
        strings[33] = fromCharArray(toCharArray(""));
        strings[34] = fromCharArray(toCharArray(""));
        strings[35] = fromCharArray(toCharArray(""));
        strings[36] = fromCharArray(toCharArray(""));
        strings[37] = fromCharArray(toCharArray(""));
        strings[38] = fromCharArray(toCharArray(""));
        strings[39] = fromCharArray(toCharArray(""));
        strings[40] = fromCharArray(toCharArray(""));
        strings[41] = fromCharArray(toCharArray(""));
        strings[42] = fromCharArray(toCharArray(""));
        strings[43] = fromCharArray(toCharArray(""));
        strings[44] = fromCharArray(toCharArray(""));
        strings[45] = fromCharArray(toCharArray(""));
        strings[46] = fromCharArray(toCharArray(""));
        strings[47] = fromCharArray(toCharArray(""));
        strings[48] = fromCharArray(toCharArray(""));
    }
    /**
     * A one-character input has that character XORed with '+' before fromCharArray's pass; longer
     * inputs pass through unchanged.
     */
    private static char[] toCharArray(String s)
    {
        char[] c = s.toCharArray();
        if (c.length == 1)
            c[0] ^= '+';
        return c;
    }
    /**
     * XORs each character in place with the key character at position i % 5, so the passed array
     * is modified. The result is interned so equal strings share one instance.
     */
    private static String fromCharArray(char[] chars)
    {
        for (int i = 0, n = chars.length; i < n; i++)
            chars[i] ^= "\u0018-\u0015{+".charAt(i % 5);
        return new String(chars).intern();
    }
}
