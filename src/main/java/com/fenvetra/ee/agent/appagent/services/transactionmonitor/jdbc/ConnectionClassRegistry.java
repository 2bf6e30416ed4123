/*
 * Keeps a process-wide set of JDBC Connection classes, matched by identity, and serves as a
 * ClassFilter whose matches reports whether a class is in that set. register adds a class, logs it
 * and calls ConnectionClassChangeNotifier; isRegistered and matches only read, and clear empties
 * the set without any notification.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import com.fenvetra.ee.agent.util.LoggerAdapter;
import com.fenvetra.ee.agent.util.reflect.ClassFilter;
import com.fenvetra.ee.util.collections.ConcurrentClassMap;
import com.fenvetra.ee.util.collections.ConcurrentReferenceHashMap$Option;
import com.fenvetra.ee.util.logging.AgentLogger;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.sql.Connection;
import java.util.concurrent.ConcurrentMap;

public class ConnectionClassRegistry implements ClassFilter {

    /**
     * Declared ahead of logger because static fields initialize in textual order, so messages[1]
     * is set when the logger is built.
     */
    private static final String[] messages = new String[]{
            decode(""),
            decode("")
    };

    private static AgentLogger logger = new LoggerAdapter(Logger.getLogger(messages[1]));
    
    private static ConnectionClassRegistry instance = new ConnectionClassRegistry();
    
    private static Object lock = new Object();

    /**
     * Used as a set: every value is the shared lock object and only the keys matter. Identity
     * comparison keeps two distinct Class objects with the same name, such as ones from different
     * class loaders, as separate entries.
     */
    private static ConcurrentMap<Class<? extends Connection>, Object> registeredClasses = new ConcurrentClassMap<Class<? extends Connection>, Object>(ConcurrentReferenceHashMap$Option.IDENTITY_COMPARISONS);

    public static void setLogger(AgentLogger l) {
        logger = l;
    }

    public static ConnectionClassRegistry getInstance() { return instance; };

    public void clear() {
        this.registeredClasses.clear();
    }

    public void register(Class<? extends Connection> klass) {
        // The containsKey check skips the log and the notification for a class already present,
        // and putIfAbsent leaves any existing entry in place.
        if (!this.registeredClasses.containsKey(klass)) {
            this.registeredClasses.putIfAbsent(klass, lock);

            logger.info(messages[0] + klass + "");

            /**
             * Notify anyone who needs to know about the change.
             */
            ConnectionClassChangeNotifier.getInstance().notifyChanged();
        }
    }

    public boolean isRegistered(Class<? extends Connection> klass) {
        return matches(klass);
    }

    public boolean matches(Class klass) {
        return this.registeredClasses.containsKey(klass);
    }

    // Decodes the class's obfuscated string constants.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0, len = chars.length; i < len; i++) {
            int k = i % 5;
            chars[i] ^= (k == 0 ? 37 : k == 1 ? 92 : k == 2 ? 44 : k == 3 ? 48 : 21);
        }
        return new String(chars).intern();
    }
}
