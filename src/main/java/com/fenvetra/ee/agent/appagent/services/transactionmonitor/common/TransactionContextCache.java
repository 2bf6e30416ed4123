/*
 * Gives each thread's current transaction context a CorrelationContext and keeps the context in a
 * bounded map under that correlation context. getTransactionId and beginTransaction start from the
 * context provider's current context. createContext names a new correlation context with a
 * generated id, while bindTransaction names it after a business transaction, or renames an
 * existing one and remaps its id. The lookups by correlation id, updateContext, updateContextValue
 * and keyFor throw UnsupportedOperationException. reset clears the inherited thread state first
 * and then the map.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.CorrelationContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.CorrelationTimer;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionServices;
import com.fenvetra.ee.agent.util.BoundedCacheMap;
import com.fenvetra.ee.agent.util.IdGenerator;
import com.fenvetra.ee.util.javaspecific.CacheMap;
import com.fenvetra.util.org.apache.log4j.Logger;

/**
 * Cache of correlation contexts for the current thread context and 
 * transaction instances.
 *
 */
public class TransactionContextCache extends ThreadState implements TransactionContextStore {

    private static final Logger LOG;

    /**
     * Holds at most 2000 entries; the other two constructor arguments come from DECODED_STRINGS.
     */
    private final CacheMap<ContextKey, TransactionContext> cache =
            new BoundedCacheMap<ContextKey, TransactionContext>(2000, DECODED_STRINGS[1], DECODED_STRINGS[2]);

    @Override
    public String getTransactionId() {
        // Returns null only when the thread has no current transaction context. Otherwise a
        // context without a correlation context is given one, so its generated id is returned.
        CorrelationContext gc = resolveContext();
        if (gc != null) {
            return gc.getCorrelationId();
        }
        return null;
    }

    /**
     * Besides looking up the context, this has a side effect: on a miss, createContext stores a
     * new entry in the cache.
     */
    private CorrelationContext resolveContext() {
        TransactionContext txContext = TransactionServices.getContextProvider().getCurrentContext();
        if (txContext == null) {
            return null;
        }
        CorrelationContext gc = txContext.getCorrelationContext();
        if (gc == null) {
            gc = createContext(txContext);
        }
        return gc;
    }

    @Override
    public boolean beginTransaction(String transactionName) {
        // Returns false, and binds nothing, for a null name, for no current context, or for a
        // context that is already active. The active case is also logged with the running
        // transaction's name.
        if (transactionName == null) {
            return false;
        }
        TransactionContext txContext = TransactionServices.getContextProvider().getCurrentContext();
        if (txContext == null) {
            return false;
        }
        if (txContext.isActive()) {
            LOG.warn(DECODED_STRINGS[4] +
                txContext.getBusinessTransaction().getName() + "");
            return false;
        }
        // This may be null; bindTransaction then creates the correlation context.
        CorrelationContext gc = txContext.getCorrelationContext();
        bindTransaction(gc, transactionName, txContext);
        return true;
    }

    @Override
    public TransactionContext findByKey(String correlationId) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String updateContext(final TransactionContext context, final String transactionId) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void addContext(ContextKey key, TransactionContext value) {
        // For a duplicate key the first value is kept and the new one is ignored.
        cache.putIfAbsent(key, value);
    }

    @Override
    public TransactionContext getContext(ContextKey key) {
        return cache.get(key);
    }

    @Override
    public boolean removeContext(TransactionContext context) {
        // Uses the context's correlation context as the key. The method returns false only when
        // the context has none, and returns true even when nothing was cached under that key.
        CorrelationContext gc = context.getCorrelationContext();
        if (gc != null) {
            cache.remove(gc);
            if (LOG.isDebugEnabled()) {
                LOG.debug(DECODED_STRINGS[0]+context);
            }
            return true;
        }
        return false;
    }

    @Override
    public void updateContextValue(String key, String value, TransactionContext context) {
        throw new UnsupportedOperationException(DECODED_STRINGS[3]);
    }

    @Override
    public void bindTransaction(CorrelationContext gc, final String transactionName, TransactionContext context) {
        if (gc == null) {
            gc = new CorrelationContext(context, false, false, transactionName);
            context.setCorrelationContext(gc);
            cache.put(gc, context);
            // Returns early unless both hold: the context is a new transaction and correlation is
            // still pending.
            if (!context.isNewTransaction() || !CorrelationSupport.hasPendingCorrelation(context)) {
                return;
            }
            CorrelationSupport
                    .applyCorrelation(context, gc);

            // The timer starts from the context's timing key and start time, is set active and is
            // attached to gc only on the new-context path.
            CorrelationTimer timer =
                    new CorrelationTimer(context.getTimingKey(),
                            context.getTimingStart());
            timer.setActive(true);
            if (LOG.isDebugEnabled()) {
                LOG.debug(DECODED_STRINGS[7] + timer.isActive());
            }
            gc.setTimer(timer);
            // a freshly created context is renamed only when the monitor flag is set
            if (!TransactionMonitor.remapNewContexts) {
                return;
            }
        }
        // On the new-context path the name already equals transactionName, so the remap below maps
        // the name to itself.
        String gcId = gc.getName();
        TransactionServices.getIdMapper().remap(gcId, transactionName);
        // The entry is removed while gc still has its old name and is put back only after setName,
        // so the map never works with the key in a half-changed state.
        cache.remove(gc);
        gc.setName(transactionName);
        cache.put(gc, context);
    }

    @Override
    public String keyFor(TransactionContext context) {
        throw new UnsupportedOperationException();
    }

    /**
     * Creates a correlation context for the given transaction context and caches it.
     * @param context - transaction context
     * @return correlation context tracking the transaction thread context
     */
    @Override
    public CorrelationContext createContext(TransactionContext context) {
        // The context's correlation context is set before the put, so a lookup by this key finds a
        // context already linked to gc.
        String corrId = newCorrelationId();
        CorrelationContext gc = new CorrelationContext(context, false,
                false, corrId);
        context.setCorrelationContext(gc);
        cache.put(gc, context);
        if (LOG.isDebugEnabled()) {
            LOG.debug(DECODED_STRINGS[6]+context+
                      DECODED_STRINGS[5]+corrId);
        }

        return gc;
    }

    @Override
    public void clearCache() {
        cache.clear();
    }

    public void flush() {
    }

    /**
     * Forgets the cached contexts with the rest of the thread state.
     */
    @Override
    public void reset() {
        // The inherited thread state is reset first, then every cached context is dropped.
        super.reset();
        clearCache();
    }

    /**
     * Returns the decimal text of the next number from IdGenerator.
     */
    private String newCorrelationId() {
        // Generate a correlation ID to track this transaction.
        return String.valueOf(IdGenerator.nextId());
    }

    private static final String[] DECODED_STRINGS;
    static {
        // Static initialization runs in textual order, so these strings and LOG exist before any
        // instance can use them.
        DECODED_STRINGS = new String[8];
        DECODED_STRINGS[0] = decodeString(decodeChars(""));
        DECODED_STRINGS[1] = decodeString(decodeChars(""));
        DECODED_STRINGS[2] = decodeString(decodeChars(""));
        DECODED_STRINGS[3] = decodeString(decodeChars(""));
        DECODED_STRINGS[4] = decodeString(decodeChars(""));
        DECODED_STRINGS[5] = decodeString(decodeChars(""));
        DECODED_STRINGS[6] = decodeString(decodeChars(""));
        DECODED_STRINGS[7] = decodeString(decodeChars(""));
        LOG = Logger.getLogger(decodeString(decodeChars("")));
    }

    /**
     * Only a one-char array is changed here, by XOR with 0x41; empty and longer inputs pass
     * through as they are. For a one-char input, decodeString then XORs index 0 again with 0x53,
     * so the two steps together apply 0x41 ^ 0x53 = 0x12.
     */
    private static char[] decodeChars(String val) {
        char[] arr = val.toCharArray();
        if (arr.length > 0 && arr.length < 2) {
            arr[0] = (char) (arr[0] ^ 0x41);
        }
        return arr;
    }

    /**
     * Same scheme as in the other classes, with this class's five constants chosen by index mod 5.
     * The result is interned.
     */
    private static String decodeString(char[] arr) {
        for (int i = 0, n = arr.length; i < n; i++) {
            arr[i] = (char) (arr[i] ^ (i % 5 == 0 ? 0x53 : i % 5 == 1 ? 0x74 : i % 5 == 2 ? 0x0c : (i % 5 == 3 ? 0x33
                    : 0x41)));
        }
        return new String(arr).intern();
    }
}
