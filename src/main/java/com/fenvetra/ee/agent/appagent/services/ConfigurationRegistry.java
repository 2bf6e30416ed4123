/*
 * Holds the process-wide provider that produces a ContextSource, and falls back to one shared
 * default state when no provider is set, when the provider returns nothing, or when it fails.
 * resolveState asks the current provider for a state through a SpanContext built on the
 * transaction monitor's configuration channel, and passes any non-default result to a shared
 * StateTracker before returning it. setProvider swaps the provider, resets the tracker and
 * switches the default state's enabled flag. All of this state is static and set up once in the
 * static initializer, which also creates the instance that getInstance returns.
 */
package com.fenvetra.ee.agent.appagent.services;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigurationChannel;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtility;
import com.fenvetra.util.org.apache.log4j.Logger;

public class ConfigurationRegistry {
    public static final String loggerName;
    private static final Logger logger;
    /**
     * Returned whenever the provider gives no usable state; setProvider toggles its enabled flag.
     */
    private static final ContextSource defaultState;
    /**
     * Receives each non-default state that resolveState returns, and is reset whenever the
     * provider changes or fails.
     */
    private static final StateTracker defaultProvider;
    /**
     * Sentinel meaning no provider; resolveState and setProvider compare it by identity.
     */
    private static final NameProvider nullProvider;
    /**
     * Public and mutable, so writing it directly skips the tracker reset and the logging that
     * setProvider does.
     */
    public static NameProvider provider;
    /**
     * Created once in the static initializer; the constructor is protected, so subclasses may
     * exist, but getInstance returns only this object.
     */
    private static ConfigurationRegistry instance;
    private static final String[] strings;

    protected ConfigurationRegistry() {
    }

    public static ConfigurationRegistry getInstance() {
        return instance;
    }

    public ContextSource resolveState() {
        try {
            // Returns early, without building a channel.
            if (provider == nullProvider) {
                return defaultState;
            }
            // A new SpanContext is built on every call.
            ContextSource state = provider.createSpanContext(createChannel());
            if (state != null) {
                // A returned default state is handed back untracked.
                if (state != defaultState) {
                    try {
                        // If tracking throws, the provider is dropped through setProvider(null),
                        // which resets the tracker, and the default state is returned.
                        defaultProvider.track(state);
                        return state;
                    } catch (Throwable error) {
                        logger.error(strings[1]);
                        setProvider(null);
                    }
                } else {
                    return state;
                }
            } else {
                // A null state is only logged at debug level; the provider stays in place.
                logger.debug(strings[2]);
            }
        } catch (Exception exception) {
            // A throwing provider is replaced with the sentinel directly, bypassing setProvider,
            // so the default state's enabled flag keeps its last value.
            logger.error(strings[3] + ReflectionUtility.getObjectClassName(provider) + "", exception);
            provider = nullProvider;
            defaultProvider.reset();
        }
        return defaultState;
    }

    public static void setProvider(NameProvider provider) {
        // Passing the current provider again does nothing: no reset and no log.
        if (provider != ConfigurationRegistry.provider) {
            defaultProvider.reset();
            if (provider == null) {
                ConfigurationRegistry.provider = nullProvider;
                defaultState.setEnabled(true);
                // With ContextSource.defaultEnabled set, the default state ends up disabled and
                // the field takes the passed value instead of the sentinel.
                if (ContextSource.defaultEnabled) {
                    defaultState.setEnabled(false);
                    ConfigurationRegistry.provider = provider;
                }
            } else {
                // A non-null provider disables the default state.
                defaultState.setEnabled(false);
                ConfigurationRegistry.provider = provider;
            }
            // Logs the name of whichever provider is now stored.
            logger.info(strings[0] + ConfigurationRegistry.provider.getName() + "");
        }
    }

    static {
        // decode the obfuscated string constants
        String[] values = new String[4];
        // Each constant is decoded with the same five-key XOR, using key index i % 5; index 6, for
        // example, uses key 88.
        char[] chars1 = "".toCharArray();
        int length1 = chars1.length;
        char[] decoded1 = chars1;
        for (int i = 0; length1 > i; i++) {
            char[] buffer = decoded1;
            int index = i;
            char ch = buffer[index];
            int key;
            switch (i % 5) {
                case 0:
                    key = 45;
                    break;
                case 1:
                    key = 88;
                    break;
                case 2:
                    key = 27;
                    break;
                case 3:
                    key = 58;
                    break;
                default:
                    key = 7;
                    break;
            }
            buffer[index] = (char) (ch ^ key);
        }
        String value1 = new String(decoded1).intern();
        loggerName = value1;
        char[] chars2 = "".toCharArray();
        int length2 = chars2.length;
        char[] decoded2 = chars2;
        for (int i = 0; length2 > i; i++) {
            char[] buffer = decoded2;
            int index = i;
            char ch = buffer[index];
            int key;
            switch (i % 5) {
                case 0:
                    key = 45;
                    break;
                case 1:
                    key = 88;
                    break;
                case 2:
                    key = 27;
                    break;
                case 3:
                    key = 58;
                    break;
                default:
                    key = 7;
                    break;
            }
            buffer[index] = (char) (ch ^ key);
        }
        String value2 = new String(decoded2).intern();
        values[0] = value2;
        char[] chars3 = "".toCharArray();
        int length3 = chars3.length;
        char[] decoded3 = chars3;
        for (int i = 0; length3 > i; i++) {
            char[] buffer = decoded3;
            int index = i;
            char ch = buffer[index];
            int key;
            switch (i % 5) {
                case 0:
                    key = 45;
                    break;
                case 1:
                    key = 88;
                    break;
                case 2:
                    key = 27;
                    break;
                case 3:
                    key = 58;
                    break;
                default:
                    key = 7;
                    break;
            }
            buffer[index] = (char) (ch ^ key);
        }
        String value3 = new String(decoded3).intern();
        values[1] = value3;
        char[] chars4 = "".toCharArray();
        int length4 = chars4.length;
        char[] decoded4 = chars4;
        for (int i = 0; length4 > i; i++) {
            char[] buffer = decoded4;
            int index = i;
            char ch = buffer[index];
            int key;
            switch (i % 5) {
                case 0:
                    key = 45;
                    break;
                case 1:
                    key = 88;
                    break;
                case 2:
                    key = 27;
                    break;
                case 3:
                    key = 58;
                    break;
                default:
                    key = 7;
                    break;
            }
            buffer[index] = (char) (ch ^ key);
        }
        String value4 = new String(decoded4).intern();
        values[2] = value4;
        char[] chars5 = "".toCharArray();
        int length5 = chars5.length;
        char[] decoded5 = chars5;
        for (int i = 0; length5 > i; i++) {
            char[] buffer = decoded5;
            int index = i;
            char ch = buffer[index];
            int key;
            switch (i % 5) {
                case 0:
                    key = 45;
                    break;
                case 1:
                    key = 88;
                    break;
                case 2:
                    key = 27;
                    break;
                case 3:
                    key = 58;
                    break;
                default:
                    key = 7;
                    break;
            }
            buffer[index] = (char) (ch ^ key);
        }
        String value5 = new String(decoded5).intern();
        values[3] = value5;
        strings = values;
        // The logger is created only after loggerName is set, and provider is set to the sentinel
        // before the instance exists.
        logger = Logger.getLogger(loggerName);
        defaultState = new StatementTypeSwitchMap(null);
        defaultProvider = new StateTracker(null);
        nullProvider = new DefaultNameProvider(null);
        provider = nullProvider;
        instance = new ConfigurationRegistry();
    }

    /**
     * Protected, so a subclass may override it; each call fetches TransactionMonitorService's
     * current configuration channel.
     */
    protected SpanContext createChannel() {
        IConfigurationChannel iConfigChannel = TransactionMonitorService.getInstance().getConfigurationChannel();
        return new SpanContext(iConfigChannel);
    }

    /**
     * Package-level accessors for the shared default state and logger.
     */
    static ContextSource getDefaultState() {
        return defaultState;
    }

    static Logger getLogger() {
        return logger;
    }
}
