package com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.collections;

import com.fenvetra.ee.util.javaspecific.JavaSpecificHook;

class DeferredStartTask implements JavaSpecificHook
{
    private static final String[] strings;
    
    static {
        strings = new String[] { decode(""), decode("") };
    }
    
    public void run() {
        CollectionRuleInstaller.setDisabled(true);
        CollectionRuleInstaller.removeAllRules();
        CollectionConstants.setReady(true);
        final String s = DeferredStartTask.strings[0] + CollectionConstants.timeout + DeferredStartTask.strings[1];
        CollectionConstants.getLogger().info(s);
        CollectionConstants.notifyEvent(s);
    }
    
    // XORs each character with a five-value repeating key and interns the result.
    private static String decode(final String s) {
        final char[] array = s.toCharArray();
        char c = '\0';
        for (int length = array.length, i = 0; i < length; ++i, c = (char)(i % 5)) {
            final int n = i;
            char c2 = array[n];
            switch (c) {
                case 0: {
                    c2 ^= 'w';
                    break;
                }
                case 1: {
                    c2 ^= '\\';
                    break;
                }
                case 2: {
                    c2 ^= '.';
                    break;
                }
                case 3: {
                    c2 ^= '3';
                    break;
                }
                default: {
                    c2 ^= '\u0003';
                    break;
                }
            }
            array[n] = c2;
        }
        return new String(array).intern();
    }
}
