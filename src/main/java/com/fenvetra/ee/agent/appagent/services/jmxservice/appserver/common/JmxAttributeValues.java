/*
 * Converts a JMX attribute value into a Long for metric reporting, optionally first walking a
 * getter chain taken from the attribute definition. getAttributeValue either hands the raw value
 * straight to toLong or resolves the chain through ReflectionUtility and converts the result, and
 * a failure in the chain is logged and yields null. Log text comes from the static encodedStrings
 * table, which decodeString fills when the class initialises, before the static block creates the
 * logger.
 */
package com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common;

import com.fenvetra.ee.agent.util.reflect.ReflectionException;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtility;
import com.fenvetra.ee.controller.api.dto.jmx.JMXAttributeDefinition;
import com.fenvetra.ee.util.string.StringUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

public class JmxAttributeValues {
    private static Logger logger;
    /**
     * Each entry is built by XOR-ing its characters with a key that repeats every five positions.
     * Index 0 prefixes the getter-chain error, and indexes 2 and 1 wrap the debug message in
     * toLong.
     */
    private static final String[] encodedStrings = new String[]{decodeString(encodeChars("")),
            decodeString(encodeChars("")),
            decodeString(encodeChars(""))
    };

    static {
        logger = Logger.getLogger(decodeString(encodeChars("")));
    }

    /**
     * Returns null when the getter chain throws or resolves to null, so callers must treat a
     * missing value differently from zero.
     */
    public static Long getAttributeValue(Object attributeValue,
                                         JMXAttributeDefinition attributeDefinition) {
        String getterChain = attributeDefinition.getGetterChain();

        if (StringUtil.isEmpty(getterChain)) {
            return toLong(attributeValue);
        }

        // Stays null if the reflection call throws, so both the failure path and a null result
        // reach the return null below.
        Object value = null;
        try {
            value = ReflectionUtility.getValueByPath(attributeValue,
                    getterChain);

        } catch (ReflectionException e) {
            logger.error(encodedStrings[0] + getterChain, e);
        }
        if(value == null){
            return null;
        }
        return toLong(value);


    }

    /**
     * Maps Long, Integer, Short, Double, Float, Boolean and numeric strings to Long. Any other
     * type, including null, Byte or BigDecimal, returns null.
     */
    protected static Long toLong(Object attributeValue){
        if(logger.isDebugEnabled()){
            logger.debug(encodedStrings[2] + attributeValue + encodedStrings[1]);
        }  
        Long attributeValueLong = null;
        if (attributeValue instanceof Long) {
            attributeValueLong = ((Long) attributeValue).longValue();
        } else if (attributeValue instanceof Integer) {
            attributeValueLong = ((Integer) attributeValue).longValue();
        } else if (attributeValue instanceof Short) {
            attributeValueLong = ((Short) attributeValue).longValue();
        } else if (attributeValue instanceof Double) {
            attributeValueLong = ((Double) attributeValue).longValue();
        } else if (attributeValue instanceof Float) {
            attributeValueLong = ((Float) attributeValue).longValue();
        } else if (attributeValue instanceof Boolean) {
            attributeValueLong = ((Boolean) attributeValue).booleanValue() ? 1L
                    : 0L;
        } else if (attributeValue instanceof String) {
            // "42" parses directly. "42.7" fails the long parse, then parses as a double and
            // truncates to 42. "abc" fails both parses and leaves the result null.
            try {
                // Try parse as long first
                attributeValueLong = Long.valueOf(Long
                        .parseLong((String) attributeValue));
            } catch (NumberFormatException ex) {
                // if it fails try parsing as double and convert to long
                try {
                    attributeValueLong = Double.valueOf(
                            Double.parseDouble((String) attributeValue))
                            .longValue();
                } catch (NumberFormatException ex2) {
                }
            }
        }

        return attributeValueLong;
    }

    /**
     * Only a one-character input is changed here, XOR-ed with '3'. Empty or longer input comes
     * back as its plain char array.
     */
    private static char[] encodeChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= '3';
        }
        return chars;
    }

    /**
     * XORs each char in place with a key chosen by index modulo 5, so index 7 uses the key for
     * case 2. Interning makes equal results share one instance.
     */
    private static String decodeString(char[] chars) {
        for (int i = 0, len = chars.length; i < len; i++) {
            chars[i] ^= switch (i % 5) {
                case 0 -> 'm';
                case 1 -> 'G';
                case 2 -> '\004';
                case 3 -> 'j';
                default -> '3';
            };
        }
        return new String(chars).intern();
    }

}
