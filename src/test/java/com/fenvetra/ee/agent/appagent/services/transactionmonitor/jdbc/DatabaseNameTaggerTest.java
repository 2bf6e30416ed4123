/*
 * Checks that appendDatabaseNameParam adds one pair holding the database name after the given
 * pairs, queries the connection for that name only once per connection URL, and returns the input
 * array itself when the connection fails. connection() builds the connection, metadata, statement
 * and result set as dynamic proxies, and counts each executeQuery in queries.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.fenvetra.ee.controller.api.dto.NameValuePair;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;

public class DatabaseNameTaggerTest {

    /**
     * JUnit creates a new instance for each test method, so this count starts at 0 in every test.
     */
    private final AtomicInteger queries = new AtomicInteger();

    @Test
    public void databaseNameIsAppendedAndQueriedOncePerUrl() throws Exception {
        final NameValuePair sql = new NameValuePair("sql", "select 1");
        NameValuePair[] pairs = DatabaseNameTagger.appendDatabaseNameParam(new NameValuePair[] {sql},
                connection("jdbc:test://a/orders", "orders"));
        assertEquals(2, pairs.length);
        // The original pair stays in place, and the name comes after it.
        assertSame(sql, pairs[0]);
        assertEquals("orders", pairs[1].getValue());

        pairs = DatabaseNameTagger.appendDatabaseNameParam(new NameValuePair[0],
                connection("jdbc:test://a/orders", "other"));
        // Same URL, but this connection would report "other"; the cached "orders" is returned
        // instead, and the count stays at 1.
        assertEquals("orders", pairs[0].getValue());
        assertEquals(1, queries.get());

        DatabaseNameTagger.appendDatabaseNameParam(new NameValuePair[0], connection("jdbc:test://b", null));
        pairs = DatabaseNameTagger.appendDatabaseNameParam(new NameValuePair[0], connection("jdbc:test://b", "late"));
        // URL b returned no row the first time. That empty result is cached as a null value too,
        // so the later connection that would answer "late" is never queried.
        assertNull(pairs[0].getValue());
        // Two queries in all: one for URL a and one for URL b.
        assertEquals(2, queries.get());
    }

    @Test
    public void failingConnectionLeavesThePairsAsTheyAre() {
        final NameValuePair[] pairs = {new NameValuePair("sql", "select 1")};
        // Every method on this connection throws SQLException, getMetaData included.
        final Connection broken = (Connection) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {Connection.class}, (proxy, method, args) -> {
                    throw new SQLException("down");
                });
        // assertSame requires the very array passed in, not a copy holding the same pairs.
        assertSame(pairs, DatabaseNameTagger.appendDatabaseNameParam(pairs, broken));
    }

    private Connection connection(final String url, final String databaseName) {
        // next() returns true once when a name is given and never when it is null, so a null name
        // means an empty result set.
        final AtomicInteger rows = new AtomicInteger(databaseName == null ? 0 : 1);
        final ResultSet results = jdbc(ResultSet.class, (proxy, method, args) ->
                method.getName().equals("next") ? rows.getAndDecrement() > 0
                        : method.getName().equals("getString") ? databaseName : null);
        final Statement statement = jdbc(Statement.class, (proxy, method, args) -> {
            if (method.getName().equals("executeQuery")) {
                queries.incrementAndGet();
                return results;
            }
            return null;
        });
        // Every metadata method returns url, so the URL that keys the cache is whatever the tagger
        // asks for.
        final DatabaseMetaData metaData = jdbc(DatabaseMetaData.class, (proxy, method, args) -> url);
        // Any Connection method other than getMetaData, such as creating a statement, returns the
        // statement proxy.
        return jdbc(Connection.class, (proxy, method, args) ->
                method.getName().equals("getMetaData") ? metaData : statement);
    }

    @SuppressWarnings("unchecked")
    private static <T> T jdbc(Class<T> type, java.lang.reflect.InvocationHandler handler) {
        return (T) Proxy.newProxyInstance(DatabaseNameTaggerTest.class.getClassLoader(), new Class[] {type}, handler);
    }
}
