/*
 * Keeps one ExitCallStats per JDBC Connection in a ConcurrentClassMap built with the
 * IDENTITY_COMPARISONS option. recordTiming and recordStatement each create the entry on first
 * sight of a connection, seeding it with the SQL text passed at that moment, then add a duration
 * or a url/driver call to it. getStats reads the entry, removeStats drops it, and dumpStats writes
 * entries to the debug log. The log text and the logger name come from the strings table built in
 * the static block.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import com.fenvetra.ee.util.collections.ConcurrentClassMap;
import com.fenvetra.ee.util.collections.ConcurrentReferenceHashMap$Option;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.sql.Connection;
import java.util.Iterator;

public class ConnectionStatsTracker {
    private ConcurrentClassMap<Connection, ExitCallStats> statsByConnection = new ConcurrentClassMap<Connection, ExitCallStats>(ConcurrentReferenceHashMap$Option.IDENTITY_COMPARISONS);
    private static final Logger logger;

    public void recordTiming(Connection connection, String query, long duration) {
        ExitCallStats stats = this.statsByConnection.get(connection);
        if (stats == null) {
            // Only the query given on the first call for a connection seeds the entry. Later calls
            // with different SQL only add durations to that same entry.
            stats = new ExitCallStats(query);
            if (logger.isDebugEnabled()) {
                // The isDebugEnabled guard skips building the message string when debug logging is
                // off.
                logger.debug(strings[6] + connection + "");
            }
            this.statsByConnection.put(connection, stats);
        }
        stats.addDuration(duration);
    }

    public void recordStatement(Connection connection, String noticeSql, String url, String driver) {
        ExitCallStats stats = this.statsByConnection.get(connection);
        if (stats == null) {
            // recordStatement seeds a new entry with noticeSql, just as recordTiming seeds it with
            // its query. Whichever method sees the connection first decides the stored text.
            stats = new ExitCallStats(noticeSql);
            if (logger.isDebugEnabled()) {
                logger.debug(strings[5] + connection + strings[4] + url + "");
            }
            this.statsByConnection.put(connection, stats);
        }
        // The url and driver are recorded on every call, including the one that just created the
        // entry.
        stats.recordCall(url, driver);
    }

    public ExitCallStats getStats(Connection connection) {
        // Returns null when nothing has been recorded for the connection, or after removeStats has
        // dropped it.
        return this.statsByConnection.get(connection);
    }

    public void removeStats(Connection connection) {
        this.statsByConnection.remove(connection);
    }

    public void dumpStats() {
        // singlePass is read once before the loop. When it is true, the do-while stops after one
        // pass, so at most one connection is logged. When it is false, the loop runs until the
        // iterator is exhausted.
        boolean singlePass = AbstractJdbcInterceptor.singlePass;
        if (logger.isDebugEnabled()) {
            logger.debug(strings[0]);
            Iterator<Connection> it = this.statsByConnection.keySet().iterator();
            do {
                // hasNext is checked at the top of each pass, so an empty map logs only the header
                // line from strings[0].
                if (!it.hasNext()) break;
                Connection c = it.next();
                logger.debug(strings[2] + c);
                logger.debug(strings[1] + this.statsByConnection.get(c).getDuration());
                logger.debug(strings[3] + this.statsByConnection.get(c).describeCalls());
            } while (!singlePass);
        }
    }

    private static final String[] strings;

    /**
     * Only a one-character input is altered here, by XOR with 90; inputs of any other length pass
     * through unchanged. For example, a single char ends up XORed with 90 here and then with 48 in
     * decodeString.
     */
    private static char[] toXorChars(String string) {
        char[] chars = string.toCharArray();
        if (chars.length != 1) return chars;
        chars[0] = (char)(chars[0] ^ 90);
        return chars;
    }

    // reverses the XOR obfuscation of the string constants
    private static String decodeString(char[] chars) {
        int length = chars.length;
        // Each char is XORed with a key chosen by i % 5, and the result is interned. The array is
        // modified in place.
        for (int i = 0; i < length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 48;
                    break;
                case 1:
                    key = 23;
                    break;
                case 2:
                    key = 122;
                    break;
                case 3:
                    key = 17;
                    break;
                default:
                    key = 90;
                    break;
            }
            chars[i] = (char)(chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    static {
        String[] decoded = new String[7];
        decoded[0] = ConnectionStatsTracker.decodeString(ConnectionStatsTracker.toXorChars(""));
        decoded[1] = ConnectionStatsTracker.decodeString(ConnectionStatsTracker.toXorChars(""));
        decoded[2] = ConnectionStatsTracker.decodeString(ConnectionStatsTracker.toXorChars(""));
        decoded[3] = ConnectionStatsTracker.decodeString(ConnectionStatsTracker.toXorChars(""));
        decoded[4] = ConnectionStatsTracker.decodeString(ConnectionStatsTracker.toXorChars(""));
        decoded[5] = ConnectionStatsTracker.decodeString(ConnectionStatsTracker.toXorChars(""));
        decoded[6] = ConnectionStatsTracker.decodeString(ConnectionStatsTracker.toXorChars(""));
        strings = decoded;
        // The logger is created in the same static block, after strings, so logging calls find
        // both fields set.
        logger = Logger.getLogger(ConnectionStatsTracker.decodeString(ConnectionStatsTracker.toXorChars("")));
    }
}
