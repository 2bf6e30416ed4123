/*
 * Keeps a small map with the latest values of two configuration properties, fed by change
 * callbacks. The static block decodes five strings with one repeated position-keyed XOR loop. The
 * constructor registers this listener under decodedStrings[0] for the primary and secondary
 * property names. Each servicePropertyChanged call starts from the previously cached values and
 * overrides the one whose name matches. It then replaces the map only if the result holds at least
 * one value, so getCachedProperties returns null until a first non-null value arrives. A published
 * map is never modified by this class afterwards.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices;

import com.fenvetra.ee.agent.appagent.services.bciengine.asm331.RuntimeFlags;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigData;

import java.util.HashMap;
import java.util.Map;

public class WebServicePropertyListener implements com.fenvetra.ee.agent.appagent.kernel.spi.ServicePropertyListener {
    /**
     * Null until a callback produces a value. The primary value is stored under decodedStrings[2]
     * and the secondary value under decodedStrings[1].
     */
    private Map<String, String> cachedProperties;
    /**
     * [0] is the registration key passed to the config manager; [1] and [2] are map keys.
     */
    private static final String[] decodedStrings = new String[3];

    static {
        // Each of the five loops runs the same five-key cycle. The two name fields declared at the
        // end of the class are assigned here, which Java permits for a simple-name assignment. The
        // decodedStrings array already exists because its initializer comes earlier in source
        // order.
        char[] chars = "".toCharArray();
        int length = chars.length;
        char[] working = chars;
        for (int index = 0; length > index; ++index) {
            final char[] array = working;
            final int n = index;
            final char c = array[n];
            int n2;
            // Index 8 gives 8 % 5 = 3 and key 56; index 10 wraps to 0 and key 98.
            switch (index % 5) {
                case 0: {
                    n2 = 98;
                    break;
                }
                case 1: {
                    n2 = 67;
                    break;
                }
                case 2: {
                    n2 = 52;
                    break;
                }
                case 3: {
                    n2 = 56;
                    break;
                }
                default: {
                    n2 = 16;
                    break;
                }
            }
            array[n] = (char) (c ^ n2);
        }
        secondaryPropertyName = new String(working).intern();
        chars = "".toCharArray();
        length = chars.length;
        working = chars;
        for (int index = 0; length > index; ++index) {
            final char[] array = working;
            final int n = index;
            final char c = array[n];
            int n2;
            switch (index % 5) {
                case 0: {
                    n2 = 98;
                    break;
                }
                case 1: {
                    n2 = 67;
                    break;
                }
                case 2: {
                    n2 = 52;
                    break;
                }
                case 3: {
                    n2 = 56;
                    break;
                }
                default: {
                    n2 = 16;
                    break;
                }
            }
            array[n] = (char) (c ^ n2);
        }
        primaryPropertyName = new String(working).intern();
        chars = "".toCharArray();
        length = chars.length;
        working = chars;
        for (int index = 0; length > index; ++index) {
            final char[] array = working;
            final int n = index;
            final char c = array[n];
            int n2;
            switch (index % 5) {
                case 0: {
                    n2 = 98;
                    break;
                }
                case 1: {
                    n2 = 67;
                    break;
                }
                case 2: {
                    n2 = 52;
                    break;
                }
                case 3: {
                    n2 = 56;
                    break;
                }
                default: {
                    n2 = 16;
                    break;
                }
            }
            array[n] = (char) (c ^ n2);
        }
        WebServicePropertyListener.decodedStrings[0] = new String(working).intern();
        chars = "".toCharArray();
        length = chars.length;
        working = chars;
        for (int index = 0; length > index; ++index) {
            final char[] array = working;
            final int n = index;
            final char c = array[n];
            int n2;
            switch (index % 5) {
                case 0: {
                    n2 = 98;
                    break;
                }
                case 1: {
                    n2 = 67;
                    break;
                }
                case 2: {
                    n2 = 52;
                    break;
                }
                case 3: {
                    n2 = 56;
                    break;
                }
                default: {
                    n2 = 16;
                    break;
                }
            }
            array[n] = (char) (c ^ n2);
        }
        WebServicePropertyListener.decodedStrings[1] = new String(working).intern();
        chars = "".toCharArray();
        length = chars.length;
        working = chars;
        for (int index = 0; length > index; ++index) {
            final char[] array = working;
            final int n = index;
            final char c = array[n];
            int n2;
            switch (index % 5) {
                case 0: {
                    n2 = 98;
                    break;
                }
                case 1: {
                    n2 = 67;
                    break;
                }
                case 2: {
                    n2 = 52;
                    break;
                }
                case 3: {
                    n2 = 56;
                    break;
                }
                default: {
                    n2 = 16;
                    break;
                }
            }
            array[n] = (char) (c ^ n2);
        }
        WebServicePropertyListener.decodedStrings[2] = new String(working).intern();
    }
    
    public WebServicePropertyListener(final ConfigData configData, final IConfigManager configManager) {
        // The listener is registered for both property names at once, so one instance receives
        // changes to either.
        configManager.registerConfigPropertyChangeListener(WebServicePropertyListener.decodedStrings[0], new String[] { WebServicePropertyListener.primaryPropertyName, WebServicePropertyListener.secondaryPropertyName }, this);
    }
    
    @Override
    public void servicePropertyChanged(final String s, final String s2, final String s3) {
        String cachedProperty = null;
        String cachedProperty2 = null;
        // The previous values are copied first, so a change to one property keeps the other
        // property's cached value.
        if (this.cachedProperties != null) {
            cachedProperty = this.cachedProperties.get(WebServicePropertyListener.decodedStrings[2]);
            cachedProperty2 = this.cachedProperties.get(WebServicePropertyListener.decodedStrings[1]);
        }
        checkNames: {
            // When RuntimeFlags.enabled is false, a primary match leaves the block at once. When
            // it is true, the secondary name is also compared.
            if (s2.equals(WebServicePropertyListener.primaryPropertyName)) {
                cachedProperty = s3;
                if (!RuntimeFlags.enabled) {
                    break checkNames;
                }
            }
            if (s2.equals(WebServicePropertyListener.secondaryPropertyName)) {
                cachedProperty2 = s3;
            }
        }
        // A new map is built on every call, and the old one is left untouched.
        final HashMap<String, String> cachedProperties = new HashMap<String, String>();
        // A null value drops its key. Cached {primary:"a", secondary:"b"} plus a null secondary
        // gives {primary:"a"}. Cached {primary:"a"} plus a null primary leaves both values null,
        // so the map stays empty.
        if (cachedProperty != null) {
            cachedProperties.put(WebServicePropertyListener.decodedStrings[2], cachedProperty);
        }
        if (cachedProperty2 != null) {
            cachedProperties.put(WebServicePropertyListener.decodedStrings[1], cachedProperty2);
        }
        // An empty result keeps the old map, so in the second example {primary:"a"} survives, and
        // a null can never clear the last remaining value.
        if (cachedProperties.size() > 0) {
            this.cachedProperties = cachedProperties;
        }
    }
    
    /**
     * Returns the field's map itself, or null before any value has been cached.
     */
    public Map<String, String> getCachedProperties() {
        return this.cachedProperties;
    }
    
    /**
     * Declared after its uses but assigned in the static block before any constructor runs.
     */
    private static final String primaryPropertyName;
    private static final String secondaryPropertyName;
}
