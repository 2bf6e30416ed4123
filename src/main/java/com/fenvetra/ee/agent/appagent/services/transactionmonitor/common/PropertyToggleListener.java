/*
 * Keeps one boolean flag per registered property name and updates it whenever the configuration
 * manager reports a change to that property. Flags start false at registration, and isEnabled
 * reports false for any property never registered.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.kernel.spi.IServicePropertyChangeListener;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorContextHolder;
import com.fenvetra.ee.util.javaspecific.AtomicBooleanHolder;
import java.util.HashMap;
import com.fenvetra.ee.util.spi.IAtomicBoolean;
import com.fenvetra.ee.util.string.StringUtil;

public class PropertyToggleListener
        implements IServicePropertyChangeListener
{
    /**
     * Written by register and servicePropertyChanged and read by isEnabled.
     */
    private HashMap<String, IAtomicBoolean> flags = new HashMap<String, IAtomicBoolean>(3);

    private static final String CONFIG_CHANNEL = decode("");

    public void register(String property)
    {
        // The flag is stored before the listener is registered, so a change reported right away
        // finds its entry; registering the same name again replaces the flag with false.
        this.flags.put(property, new AtomicBooleanHolder(false));

        TransactionMonitorContextHolder.getContext().getConfigManager().registerConfigPropertyChangeListener(CONFIG_CHANNEL, property, this);
    }

    public boolean isEnabled(String property) {
        IAtomicBoolean flag = this.flags.get(property);

        if (flag != null) {
            return flag.get();
        }

        return false;
    }

    public void servicePropertyChanged(String serviceName, String propertyName, String newValue)
    {
        // Changes to unregistered properties and empty values are ignored, so an empty value keeps
        // the previous setting.
        if (!this.flags.containsKey(propertyName)) return;
        if (StringUtil.isEmpty(newValue)) return;

        // Boolean.parseBoolean gives true only for "true" in any case, e.g. "TRUE" sets true while
        // "yes" or "1" set false.
        this.flags.get(propertyName).set(Boolean.parseBoolean(newValue));
    }

    // Decodes an obfuscated string constant.
    private static String decode(String encoded) {
        // Each character is XORed with one of five keys chosen by position modulo 5, and the
        // result is interned.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 49;
                    break;
                case 1:
                    key = 10;
                    break;
                case 2:
                    key = 79;
                    break;
                case 3:
                    key = 91;
                    break;
                default:
                    key = 107;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
