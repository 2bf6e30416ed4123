/*
 * Keeps one count threshold and one upper limit for each request counter type, read from
 * ThresholdSettings. The static initializer builds the table when the class loads, and
 * loadThresholds can be called again later to rebuild it from the current settings. getThreshold
 * and getLimit read from whichever map was published last. Each rebuild fills a new map completely
 * before the volatile field is switched to it, so readers see either the old table or the new one,
 * never a partly filled map.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * RequestCounterThresholds
 * <br/>
 * Holds the count threshold and limit for each request counter type.
 */
public class RequestCounterThresholds
{
    private static final Logger log;

    /**
     * The map is replaced as a whole and never changed after it is published, and volatile makes
     * the newest map visible to reader threads without locking.
     */
    private static volatile Map<RequestCounter$Type, CounterThresholdPair> thresholds;

    private static final String logPrefix = decodeString(toCharBuffer(""));
    
    static {
        log = Logger.getLogger(decodeString(toCharBuffer("")));
        // Gives the field a value before loadThresholds runs, and loadThresholds replaces it
        // straight away.
        thresholds = new HashMap<RequestCounter$Type, CounterThresholdPair>();
        loadThresholds();
    }
    
    public static void loadThresholds()
    {
        // Built in a local variable so that the shared field only ever points at a finished map.
        Map<RequestCounter$Type, CounterThresholdPair> freshThresholds = new HashMap<RequestCounter$Type, CounterThresholdPair>();
        
        freshThresholds.put(RequestCounter$Type.SLOW, 
                            new CounterThresholdPair(ThresholdSettings.getSlowThreshold(),
                                                    ThresholdSettings.getSlowLimit()));
        freshThresholds.put(RequestCounter$Type.STALL,
                            new CounterThresholdPair(ThresholdSettings.getStallThreshold(), 
                                                    ThresholdSettings.getStallLimit()));
        freshThresholds.put(RequestCounter$Type.ABANDONED,
                            new CounterThresholdPair(ThresholdSettings.getStallThreshold(), 
                                                    ThresholdSettings.getStallLimit()));
        freshThresholds.put(RequestCounter$Type.DIAGNOSTIC,
                            new CounterThresholdPair(ThresholdSettings.getDiagnosticThreshold(), 
                                                    ThresholdSettings.getDiagnosticLimit()));
        freshThresholds.put(RequestCounter$Type.ERROR, 
                            new CounterThresholdPair(ThresholdSettings.getErrorThreshold(), 
                                                    ThresholdSettings.getErrorLimit()));
        freshThresholds.put(RequestCounter$Type.THROWABLE,
                            new CounterThresholdPair(ThresholdSettings.getThrowableThreshold(),
                                                    ThresholdSettings.getThrowableLimit()));      
        freshThresholds.put(RequestCounter$Type.HOTSPOT,
                            new CounterThresholdPair(ThresholdSettings.getHotspotThreshold(),
                                                    ThresholdSettings.getHotspotLimit()));
        
        // The guard avoids building the map's string form when debug logging is off.
        if (log.isDebugEnabled()) {
            log.debug(logPrefix + freshThresholds);            
        }
        
        thresholds = freshThresholds;
    }

    /**
     * Prevent the instantiation of this class
     */
    private RequestCounterThresholds() {
    }

    /**
     * Gets the count threshold associated with a specific RequestCounter$Type.
     * 
     * @param type a non-null counter status type.
     * @return the count threshold for the type.
     */
    static int getThreshold(final RequestCounter$Type type)
    {
        // HashMap.get returns null for a null type or for a type with no entry, so in those cases
        // this line throws NullPointerException.
        return thresholds.get(type).getThreshold();
        
    }

    /**
     * Gets the count upper limit associated with a specific RequestCounter$Type.
     * 
     * @param type a non-null counter status type.
     * @return the count limit for the type.
     */
    static int getLimit(final RequestCounter$Type type)
    {
        // Uses the same lookup as getThreshold, so the same NullPointerException applies to a type
        // that has no entry.
        return thresholds.get(type).getLimit();
    }
        
    /**
     * Changes only a one-character input by XORing that character with a fixed mask; empty and
     * longer strings pass through unchanged.
     */
    private static char[] toCharBuffer(String str)
    {
        char[] out = str.toCharArray();
        if (out.length > 0 && out.length < 2) {
            out[0] ^= 0x6c;
        }
        return out;
    }

    /**
     * Works on the passed array in place, XORing each character with one of five key values picked
     * by index modulo 5, then interns the resulting string.
     */
    private static String decodeString(char[] in)
    {
        char[] out = in;
        char chr;
        for (int i = 0, length = out.length; i < length; i++)
        {
            switch (i % 5)
            {
                case 0:
                    chr = 0x62;
                    break;
                case 1:
                    chr = 0x3e;
                    break;
                case 2:
                    chr = 0x05;
                    break;
                case 3:
                    chr = 0x2c;
                    break;
                default:
                    chr = 0x6c;
                    break;
            }
            out[i] ^= chr;
        }
        return new String(out).intern();
    }
}
