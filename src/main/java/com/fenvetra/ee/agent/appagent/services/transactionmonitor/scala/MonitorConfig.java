/*
 * Holds two live agent switches in one shared instance: an enabled flag that defaults to true and
 * a debug flag that defaults to false. After register hands this instance and both property keys
 * to a config manager, servicePropertyChanged parses each incoming value and overwrites the
 * matching volatile flag. It logs only when a flag actually changes. Interceptors read isEnabled
 * on every call, so an update takes effect without rebuilding anything.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.scala;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.ConfigPropertyChangeListener;
import com.fenvetra.ee.util.string.StringUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

public class MonitorConfig
        implements ConfigPropertyChangeListener {
    private static final Logger LOGGER;
    private static final MonitorConfig INSTANCE;
    private static final String enabledKey;
    private static final boolean defaultEnabled = true;
    /**
     * Volatile so a write made in servicePropertyChanged is visible, without locking, to threads
     * that later call isEnabled.
     */
    private volatile boolean enabled = true;
    private static final String debugKey;
    private static final boolean defaultDebug = false;
    private volatile boolean debug = false;
    private static final String[] STRINGS;

    static {
        String[] strings = new String[3];
        enabledKey = decode(prepare(""));
        debugKey = decode(prepare(""));
        strings[0] = decode(prepare(""));
        strings[1] = decode(prepare(""));
        strings[2] = decode(prepare(""));
        STRINGS = strings;
        LOGGER = Logger.getLogger(decode(prepare("")));
        // Built last, after both keys, the message strings and the logger are assigned, so the
        // single instance never runs with any of them unset.
        INSTANCE = new MonitorConfig();
    }

    public static MonitorConfig getInstance() {
        return INSTANCE;
    }

    private MonitorConfig() {
    }

    public void register(IConfigManager configManager) {
        String[] keys = new String[]{enabledKey, debugKey};
        // Subscribes this instance for exactly the two keys, under the service name held in
        // STRINGS[0].
        configManager.registerConfigPropertyChangeListener(STRINGS[0], keys, this);
    }

    public void servicePropertyChanged(String serviceName, String propertyName, String value) {
        Object newValue;
        if (propertyName.equals(enabledKey)) {
            // true is passed as the fallback, matching defaultEnabled.
            newValue = StringUtil.toBoolean(value, true);
            // Compared before writing so the info log fires only on a real change; a repeated
            // identical value leaves the flag and the log untouched.
            if (this.enabled != (Boolean)newValue) {
                LOGGER.info(STRINGS[1] + newValue);
                this.enabled = (Boolean)newValue;
            }
            // When CorrelationStore.mode is 0 the method ends here; otherwise control falls
            // through to the debug-key check below.
            if(CorrelationStore.mode == 0) {
                return;
            }
        }

        if (propertyName.equals(debugKey)) {
            // false is passed as the fallback, matching defaultDebug.
            newValue = StringUtil.toBoolean(value, false);
            if (this.debug != (Boolean)newValue) {
                LOGGER.info(STRINGS[2] + newValue);
                this.debug = (Boolean)newValue;
            }
        }
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public boolean isDebug() {
        return this.debug;
    }

    /**
     * Flips only a one-character input with 0x57; longer or empty input passes through unchanged
     * before decode applies the index-based keys.
     */
    private static char[] prepare(String s) {
        char[] chars = s.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 0x57;
        }
        return chars;
    }

    // Reverses the XOR masking applied to the string constants.
    private static String decode(char[] chars) {
        // The key cycles every five characters by index, so position 7 uses the same key as
        // position 2, which is 30.
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 15;
                    break;
                case 1:
                    key = 64;
                    break;
                case 2:
                    key = 30;
                    break;
                case 3:
                    key = 107;
                    break;
                default:
                    key = 87;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
