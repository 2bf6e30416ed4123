package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.ServicePropertyListener;
import com.fenvetra.ee.util.string.StringUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

/**
 * This holds an enabled flag that follows a config property.
 * It listens for changes to the config to pick up enablement/disablement.
 * 
 */
public class MonitorEnabledFlag implements ServicePropertyListener {

	private static Logger log = Logger.getLogger(decodeString(toCharArrayXor("")));

	/**
	 * Config property key this flag listens on.
	 */
	public static final String configPropertyKey = 
		decodeString(toCharArrayXor(""));
	
	public static final boolean defaultEnabled = true;
	
	private static volatile boolean enabled = defaultEnabled;
	
	public static int revision = 0;
	
	/**
	 * Registers for listening on a service property from the configManager.
	 * @param configManager Config Manager supplied in the Service.
	 */
	public void registerListener(IConfigManager configManager) {
		String[] propertyNames = new String[] { configPropertyKey };
        configManager.registerConfigPropertyChangeListener(stringTable[1], propertyNames, this);
	}

	public void servicePropertyChanged(String serviceName, String propertyKey, String newValue) {
		if (propertyKey.equals(configPropertyKey)) {
			// get the new value
			boolean enabledFlag = StringUtil.toBoolean(newValue, defaultEnabled);
			// update only when the value changed
			if (enabled != enabledFlag) {
				log.info(stringTable[0] + enabledFlag);
				enabled = enabledFlag;
			}
		}
	}

	/**
	 * @return True if the flag is enabled.
	 */
	public static boolean isEnabled() {
		return enabled;
	}
	
	private static final String[] stringTable = {decodeString(toCharArrayXor("")), decodeString(toCharArrayXor(""))};

    private static char[] toCharArrayXor(String s) {
        final char[] cs = s.toCharArray();
        if (cs.length > 0 && cs.length < 2) cs[0] = (char) (cs[0] ^ 29);
        return cs;
    }

    private static String decodeString(char[] cs) {
        int i0 = cs.length;
        for (int i = 0; i0 > i; i++)
            cs[i] = (char) ((int) cs[i] ^ (int) ("[\u0014m_\u001dmp".charAt(i % 5)));
        return new String(cs).intern();
    }
}
