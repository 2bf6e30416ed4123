package com.fenvetra.ee.agent.appagent.kernel.bootimpl;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.AMethodInterceptor;
import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.IInterceptorClassRegistry;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.concurrent.ConcurrentHashMap;

public class InterceptorClassRegistry implements IInterceptorClassRegistry {

    private static final ConcurrentHashMap<String, Class<? extends AMethodInterceptor>> interceptorClasses = new ConcurrentHashMap<>();
    private static final ConcurrentHashMap<String, AMethodInterceptor> interceptorInstances = new ConcurrentHashMap<>();

    private static final ConcurrentHashMap<String, String> interceptorNames = new ConcurrentHashMap<>(128);
    private static final ConcurrentHashMap<String, String> interceptorDescriptions = new ConcurrentHashMap<>(128);
    private static final ConcurrentHashMap<String, Integer> interceptorPriorities = new ConcurrentHashMap<>(128);
    private static final ConcurrentHashMap<String, String> interceptorClassNames = new ConcurrentHashMap<>(128);
    static Logger logger = Logger.getLogger(decodeChars(stringToChars("")));

    private static final String[] decodedStrings = new String[] {
        decodeChars(stringToChars("")),
        decodeChars(stringToChars(""))
    };

    public static int disabledFlag;

    public static final void register(String key, AMethodInterceptor ai) {
        interceptorInstances.put(key, ai);
        interceptorClasses.put(key, ai.getClass());
        registerClassMetadata(ai.getClass());
    }

    public final void bindClass(String key, Class<? extends AMethodInterceptor> value) {
        interceptorClasses.put(key, value);
        registerClassMetadata(value);
    }

    public static final Class<? extends AMethodInterceptor> getInterceptorClass(String key) {
        return interceptorClasses.get(key);
    }

    public static final AMethodInterceptor getInterceptorInstance(String key) {
        return interceptorInstances.get(key);
    }

    /**
     * If not already there, instantiate and grab metadata from an interceptor. Store it for later re-use.
     *
     * @param klass Klass linked to interceptor
     */
    protected static final void registerClassMetadata(Class<? extends AMethodInterceptor> klass) {
        String name = interceptorNames.get(klass.getName());
        String desc = interceptorDescriptions.get(klass.getName());

        if (name == null) {
            try {
                AMethodInterceptor ai = klass.newInstance();
                name = ai.getName();
                desc = ai.getDescription();
                int priority = ai.getPriority();

                interceptorNames.put(klass.getName(), name);
                interceptorDescriptions.put(klass.getName(), desc == null ? name : desc);
                interceptorClassNames.put(name, klass.getName());
                interceptorPriorities.put(klass.getName(), priority);
            } catch (Throwable t) {
                System.out.println(decodedStrings[0] + klass.getName() + decodedStrings[1] + t);
                t.printStackTrace(System.out);
                interceptorNames.put(klass.getName(), klass.getName());
                interceptorDescriptions.put(klass.getName(), klass.getName());
                interceptorClassNames.put(klass.getName(), klass.getName());
                interceptorPriorities.put(klass.getName(), 0);
            }
        }
    }

    /**
     * @param klass Klass linked to interceptor
     * @param ai    Interceptor object
     */
    protected final void unregisterClass(Class<? extends AMethodInterceptor> klass, AMethodInterceptor ai) {
        interceptorNames.remove(klass.getName());
        interceptorDescriptions.remove(klass.getName());
        interceptorClassNames.remove(ai.getName());
        interceptorPriorities.remove(klass.getName());
    }

    /**
     * Returns the stored name of an interceptor class
     *
     * @param interceptorClass Interceptor Klass instance
     */
    public final String getInterceptorName(Class<? extends AMethodInterceptor> interceptorClass) {
        return interceptorNames.get(interceptorClass.getName());
    }

    /**
     * Returns the stored description of an interceptor class
     *
     * @param interceptorClass Interceptor Klass instance
     */
    public final String getInterceptorDescription(Class<? extends AMethodInterceptor> interceptorClass) {
        return interceptorDescriptions.get(interceptorClass.getName());
    }

    /**
     * Returns the stored priority of an interceptor class, 0 if none
     *
     * @param interceptorClass Interceptor Klass instance
     */
    public final int getInterceptorPriority(Class<? extends AMethodInterceptor> interceptorClass) {
        Integer i = interceptorPriorities.get(interceptorClass.getName());
        return (i == null ? 0 : i.intValue());
    }

    public final String getInterceptorClassName(String name) {
        return interceptorClassNames.get(name);
    }

    /**
     * Converts a string to a char array; a string shorter than two characters
     * gets its first character XORed with 0x43.
     *
     * @param value String we need as a char array
     * @return char array
     */
    private static char[] stringToChars(String value) {
        char[] ret = value.toCharArray();
        if (ret.length == 1)
            ret[0] ^= 0x43;

        return ret;
    }

    /**
     * XOR-decodes the chars with a five-key cycle and interns the result.
     *
     * @param enc Encrypted char array
     * @return Decoded string
     */
    private static String decodeChars(char[] enc) {
        char[] dec = enc;

        for (int i = 0, leni = dec.length; leni > i; i++) {
            char encChar = dec[i];
            int key = 0;
            switch (i % 5) {
                case 0:
                    key = 40;
                    break;

                case 1:
                    key = 12;
                    break;

                case 2:
                    key = 40;
                    break;

                case 3:
                    key = 56;
                    break;

                default:
                    key = 67;
                    break;
            }

            encChar ^= key;
            dec[i] = encChar;
        }

        return new String(dec).intern();
    }
}
