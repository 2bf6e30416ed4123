/*
 * Drives a ThreadDumpMonitor from service property changes: one property name starts or stops it,
 * one sets its extra prefixes from a split list, and one sets its sleep interval. The property
 * names, logger name and messages are all built once in the static block through decodeString.
 * lastValue holds the last value seen for the start/stop property, so a repeated identical value
 * does not start the monitor again.
 */
package com.fenvetra.ee.agent.appagent.services;

import com.fenvetra.ee.agent.appagent.kernel.spi.ServicePropertyListener;
import com.fenvetra.ee.util.string.StringUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

public class ServicePropertyHandler
        implements ServicePropertyListener {

    private static final Logger logger;
    public final static String STRING_PROPERTY;
    public final static String INT_PROPERTY;
    public final static String ERROR_PROPERTY;

    /*
     decoded strings
     */
    private static final String[] strings = new String[8];

    static {
        strings[0] = decodeString(prepareChars(""));
        strings[1] = decodeString(prepareChars(""));
        strings[2] = decodeString(prepareChars(""));
        strings[3] = decodeString(prepareChars(""));
        strings[4] = decodeString(prepareChars(""));
        strings[5] = decodeString(prepareChars(""));
        strings[6] = decodeString(prepareChars(""));
        strings[7] = decodeString(prepareChars(""));

        STRING_PROPERTY = decodeString(prepareChars(""));
        INT_PROPERTY = decodeString(prepareChars(""));
        ERROR_PROPERTY = decodeString(prepareChars(""));
        logger = Logger.getLogger(decodeString(prepareChars("")));
    }

    private String lastValue;
    private ThreadDumpMonitor updater = new ThreadDumpMonitor();
    private String applicationName;

    public ServicePropertyHandler(String agentName) {
        this.applicationName = agentName;
    }

    public void servicePropertyChanged(String serviceProvider, String name,
                                       String property) {
        // Empty values are ignored for every property name.
        if (StringUtil.isEmpty(property)) {
            return;
        }
        System.out.println(strings[6] + name + strings[0] + property);
        if (name.equals(ERROR_PROPERTY)) {
            // One specific value stops the monitor and is stored in lastValue, so any later
            // different value starts it again; a value equal to lastValue changes nothing.
            if (property.equals(strings[5])) {
                System.out.println(strings[4]);
                this.lastValue = property;
                this.updater.setRunning(false);
                return;
            } else if (!property.equals(this.lastValue)) {
                this.lastValue = property;
                System.out.println(strings[2]);
                logger.info(strings[2]);
                this.updater.setRunning(true);
                this.updater.start(this.applicationName);
            }
        }
        if (name.equals(STRING_PROPERTY)) {
            System.out.println(strings[3] + property);
            logger.info(strings[7] + property + "");
            // The property is split into an array that replaces the monitor's extra prefixes.
            this.updater.setExtraPrefixes(StringUtil.splitToArray(property));
        }
        if (name.equals(INT_PROPERTY)) {
            logger.info(strings[1] + property + "");
            // Integer.parseInt throws NumberFormatException for a non-numeric value, so the sleep
            // interval is not changed and the exception reaches the caller.
            this.updater.setSleepMillis(Integer.parseInt(property));
        }

    }

    private static char[] prepareChars(String edited) {
        char[] result = edited.toCharArray();
        if (result.length == 1) {
            result[0] ^= '\"';
        }
        return result;
    }

    /**
     * XORs each char in place with one of five values chosen by its index mod 5 and interns the
     * result, the same scheme as in ErrorTransactionMonitor but with different values.
     */
    private static String decodeString(char[] input) {
        char[] convert = input;
        int cnt = input.length;
        for (int i = 0; i < cnt; i++) {
            switch (i % 5) {
                case 0:
                    convert[i] ^= (char) 0x5f;
                    break;
                case 1:
                    convert[i] ^= (char) 0x4d;
                    break;
                case 2:
                    convert[i] ^= (char) 0x2a;
                    break;
                case 3:
                    convert[i] ^= (char) 0x18;
                    break;
                default:
                    convert[i] ^= (char) 0x22;
                    break;
            }
        }
        return new String(convert).intern();
    }

}
