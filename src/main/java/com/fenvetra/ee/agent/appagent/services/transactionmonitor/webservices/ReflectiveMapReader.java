/*
 * Reads a string map out of an object graph by reflection. From the given context it follows two
 * named members and then takes a third member from the second. That value is returned if it is a
 * Map. Member names and log text come from a table decoded when the class loads.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices;

import com.fenvetra.ee.agent.util.reflect.ReflectionException;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtility;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.Map;

public class ReflectiveMapReader {
    /**
     * Public and mutable, but nothing in this class reads it.
     */
    public static boolean debugMode = false;

    private static final String[] messages = {
        decode(""),
        decode(""),
        decode(""),
        decode(""),
        decode(""),
        decode(""),
    };

    // XORs each character with a key that repeats every five positions
    private static String decode(String seq) {
        // toCharArray gives a fresh array, so the input string is left untouched.
        final char[] chars = seq.toCharArray();
        final int len = chars.length;
        for (int i = 0; i < len; ++i) {
            // The starting 24 is replaced in every branch, since i % 5 is always 0 to 4 for a
            // non-negative i.
            int mask = 24;
            switch (i % 5) {
                case 0: mask = 68; break;
                case 1: mask = 100; break;
                case 2: mask = 95; break;
                case 3: mask = 4; break;
                case 4: mask = 24; break;
            }
            chars[i] = (char)(chars[i] ^ mask);
        }
        return new String(chars).intern();
    }

    // Walks three nested members reflectively; null if a step is missing or the last value is no map
    @SuppressWarnings("unchecked")
    public static Map<String, String> extractMap(Object context, Logger log) throws ReflectionException {

            if(context!=null){
                // The entries messages[1], messages[2] and messages[5] name the three members
                // walked in turn; a null at any step returns null.
                Object factoryContext = ReflectionUtility.getMember(context, messages[1]);
                if (factoryContext != null) {
                    Object rootContext = ReflectionUtility.getMember(factoryContext, messages[2]);
                    if (rootContext != null){
                        if(log.isDebugEnabled()){
                            log.debug(messages[3]);
                        }

                        Object map = ReflectionUtility.getMember(rootContext, messages[5]);
                        // The generic cast is unchecked: only a non-Map value fails here, and key
                        // and value types are not checked until entries are used.
                        try{
                            if (map == null){
                                return null;
                            }
                            return (Map<String, String>) map;
                        }
                        catch(ClassCastException cce){
                            // Logs the actual class of the value at info level, then returns null
                            // instead of throwing.
                            log.info(messages[4] + map.getClass().getName() + messages[0]);
                            return null;
                        }
                    }
                }
            }
            return null;
    }
}
