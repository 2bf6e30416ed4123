package com.fenvetra.ee.agent.appagent.kernel.config;

import com.fenvetra.ee.agent.appagent.kernel.config.xml.ConfigNameResolver;
import com.fenvetra.ee.agent.commonservices.AgentContext;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtility;
import com.fenvetra.ee.agent.util.scrub.ScrubRule;
import com.fenvetra.ee.util.SystemProperties;
import com.fenvetra.ee.util.collections.CollectionUtil;
import com.fenvetra.ee.util.string.StringUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class AgentConfig {

    private static final String configKey;
    private static boolean enabled;


    private Logger logger = Logger.getLogger(strings[0]);

    /**
     * A mapping from changeable properties and the entities that are listening to them.
     */
    private Map<String, AgentContext> listeners = null;
    public static final String	tag;
    public static final String	marker;
    private Map<String, String> config = null;
    private Set<ScrubRule> scrubRules;

    private ConfigNameResolver xmlConfig;

    private static AgentConfig instance;

    public void setXmlConfig(ConfigNameResolver xmlConfig) {
        this.xmlConfig = xmlConfig;
    }

    private AgentConfig() {
        this.listeners = new HashMap<String, AgentContext>(11);
        this.config = new HashMap<String, String>(13);
    }

    public static AgentConfig getInstance() {
        return instance;
    }

    public void updateConfig(Map<String, String> updatedConfig)
    {
        if (logger.isDebugEnabled())
        {
            logger.debug(strings[2] + config + strings[1] + updatedConfig + "");
        }

        Map<String, String> oldConfig = new HashMap<String, String>(config);
        config.clear();
        CollectionUtil.putAll(config, updatedConfig);

        notifyChanged(oldConfig, updatedConfig);
    }

    /**
     * Retrieves the string value for the given key.
     * @param key The key to be retrieved.
     * @return The value, or null if the key is not defined.
     */
    public String get(String key)
    {
        return config.get(key);
    }

    public String getOrDefault(String key, String defaultValue)
    {
        String value = get(key);
        return value != null ? value : defaultValue;
    }

    /**
     * Gets the int value of the key.
     * @param key The key to use to obtain its int value.
     * @param defaultValue The defaultValue to use if the key does not exist or the value does not parse.
     * @return The int value for the key, or the defaultValue if the key doesn't exist or the value doesn't parse.
     */
    public int getInt(String key, int defaultValue)
    {
        String value = get(key);
        if (value == null)
        {
            return defaultValue;
        }

        try
        {
            int rtn = Integer.parseInt(value);
            return rtn;
        }
        catch (NumberFormatException e)
        {
            // It didn't parse as a number.
            return defaultValue;
        }
    }

    /**
     * Gets the boolean value of the key. The string value in the config
     * must match one of the two accepted values.
     *
     * @param key The key to use to obtain its string value.
     * @param defaultValue The default value to use if the key
     * does not exist or the value does not match.
     * @return The value as a boolean, or the defaultValue if the key
     * does not exist or the value does not match.
     */
    public boolean getBoolean(String key, boolean defaultValue)
    {
        String value = get(key);
        if ((value != null) && (value.equals(strings[13]) || value.equals(strings[14])))
        {
            return Boolean.parseBoolean(value);
        }
        else
        {
            return defaultValue;
        }
    }

    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * Adds an object that should be updated when a particular key changes in value
     * during the agent's operation.
     * @param key The key that is to be monitored for value changes.
     * @param listener The object adhering to the AgentContext interface that
     * is to be informed if the value is adjusted during operation.
     */
    public void addListener(final String key, AgentContext  listener)
    {
        // Update the listeners
        listeners.put(key, listener);

        // Give them an initial update
        String value = config.get(key);

        if (!StringUtil.isEmpty(value))
        {
            listener.onConfigChanged(key, value);
            logger.info(strings[5] + key + strings[4] + ReflectionUtility.getClassName(listener.getClass()) + strings[3] + value + "");
        }

        xmlConfig.registerKey(key);
    }

    /**
     * Informs the listeners whose keys changed value.
     * The objects passed in are compared to each other to see which things have changed.
     */
    private void notifyChanged(Map<String, String> oldConfig, Map<String, String> newConfig)
    {
        // Depending on which keys changed, go and inform the listeners that the key value changed.
        for (String key : this.listeners.keySet())
        {
            String value = newConfig.get(key);
            try
            {
                if (value == null)
                {
                    continue;
                }

                String valueBefore = oldConfig.get(key);
                if ((valueBefore != null) && valueBefore.equals(value))
                {
                    continue;
                }

                AgentContext listener = listeners.get(key);
                listener.onConfigChanged(key, value);
                this.logger.info(strings[9] + key + strings[8] + strings[11] + valueBefore + strings[12] + value + strings[10]
                        + ReflectionUtility.getClassName(listener.getClass()) + "");
            }
            catch (Exception e)
            {
                this.logger.error(strings[7] + key + strings[6] + value, e);
            }
        }
    }

    public Set<ScrubRule> getScrubRules() {
        return scrubRules;
    }

    public void setScrubRules(Set<ScrubRule> scrubRules) {
        this.scrubRules = scrubRules;
    }

    private static final String[] strings;

    static {
        String[] strArr = new String[15];
        tag = fromXorChars(toXorChars(""));
        marker = fromXorChars(toXorChars(""));
        strArr[0] = fromXorChars(toXorChars(""));
        strArr[1] = fromXorChars(toXorChars(""));
        strArr[2] = fromXorChars(toXorChars(""));
        strArr[3] = fromXorChars(toXorChars(""));
        strArr[4] = fromXorChars(toXorChars(""));
        strArr[5] = fromXorChars(toXorChars(""));
        strArr[6] = fromXorChars(toXorChars(""));
        strArr[7] = fromXorChars(toXorChars(""));
        strArr[8] = fromXorChars(toXorChars(""));
        strArr[9] = fromXorChars(toXorChars(""));
        strArr[10] = fromXorChars(toXorChars(""));
        strArr[11] = fromXorChars(toXorChars(""));
        strArr[12] = fromXorChars(toXorChars(""));
        strArr[13] = fromXorChars(toXorChars(""));
        strArr[14] = fromXorChars(toXorChars(""));
        strings = strArr;
        configKey = SystemProperties.getProperty(fromXorChars(toXorChars("")));
        enabled = StringUtil.startsWithNullSafe(configKey, marker);
        instance = new AgentConfig();
    }

    private static char[] toXorChars(String str) {
        char[] charArray = str.toCharArray();
        if (charArray.length == 1) {
            charArray[0] = (char) (charArray[0] ^ 103);
        }
        return charArray;
    }

    private static String fromXorChars(char[] cArr) {
        for (int i = 0; cArr.length > i; i++) {
            cArr[i] = (char) (cArr[i] ^ (i % 5 != 0 ? i % 5 != 1 ? i % 5 != 2 ? i % 5 != 3 ? 'g' : 'J' : '}' : 'B' : '&'));
        }
        return new String(cArr).intern();
    }
}
