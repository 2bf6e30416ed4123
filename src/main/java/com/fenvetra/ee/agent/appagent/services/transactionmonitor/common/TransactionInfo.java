/*
 * Describes one business transaction as the agent tracks it. It holds the identity shared with the
 * controller (component id, entry point type, name and id), match criteria, descriptive text,
 * backend rules, ids of data gatherers and async transaction configs, and status flags. It
 * converts to and from the controller's BusinessTransaction DTO, which carries only component id,
 * entry point type, name and id. Metrics are built lazily through the agent kernel and also back
 * getMetricContext and getThresholdConfig. Registration follows the id: setId marks the
 * transaction registered exactly when the id is non-zero. Most string getters return "" for an
 * unset field.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.kernel.AgentKernelLoader;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.BackendRule;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.BusinessTransactionMetrics;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.BusinessTransaction;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.CustomMatchPointDefinition;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.MatchCriteria;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.BTRequestThresholds;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.List;

/**
 * Holds metadata for a transaction: name, label, display name, tags,
 * source, path and method.
 */
public class TransactionInfo {

    private static final Logger LOG;

    private String name;
    private String displayName;
    private String source;
    private String path;
    private String method;
    private boolean reported;
    private List<String> tags;
    private String label;
    /**
     * The volatile flags and metrics can be read from other threads without locking; the plain
     * fields carry no such guarantee.
     */
    private volatile boolean caller;
    private volatile boolean tracingRequested;
    /**
     * 0 means not yet registered; setId keeps registered consistent with it.
     */
    private long id;
    private TransactionEntryPointType entryPointType;
    private MatchCriteria matchCriteria;
    private volatile boolean registered;
    private long componentId;
    private List<BackendRule> backendRules;
    private long[] dataGathererIds;
    private long[] asyncTransactionConfigIds;
    private boolean overflow;
    /**
     * Must stay volatile for the double-checked locking in getMetrics, so another thread never
     * sees a partly constructed metrics object.
     */
    private volatile BusinessTransactionMetrics metrics;
    /**
     * A new instance starts active.
     */
    private volatile boolean active = true;

    /**
     * A business transaction known by its id alone, as the controller registered it.
     */
    public TransactionInfo(long id) {
        // Goes through setId, so new TransactionInfo(0) is unregistered and any other id is
        // registered.
        setId(id);
    }

    /**
     * Leaves id at 0, so the instance is unregistered and hasId is false until setId is called.
     */
    public TransactionInfo(long componentId, TransactionEntryPointType entryPointType, String name,
                           MatchCriteria matchCriteria) {
        this.componentId = componentId;
        this.entryPointType = entryPointType;
        this.name = name;
        this.matchCriteria = matchCriteria;
    }

    /**
     * Uses the DTO's internal name as the name and leaves the match criteria null. The id is set
     * afterwards through setId, so registered reflects the DTO's id.
     */
    public static TransactionInfo fromBusinessTransaction(BusinessTransaction transaction) {
        final TransactionInfo info = new TransactionInfo(transaction.getComponentId(),
                transaction.getEntryPointType(), transaction.getInternalName(), null);
        info.setId(transaction.getId());
        return info;
    }

    /**
     * @return the business transaction as it is registered with the controller
     */
    public BusinessTransaction toBusinessTransaction() {
        // Builds a new DTO on each call. Display name, tags, source, path, method, label and the
        // rule and id lists are not carried over.
        return new BusinessTransaction(componentId, entryPointType, id, name);
    }

    public long getComponentId() {
        return componentId;
    }

    /**
     * The list and the arrays below are stored and returned by reference; a caller's later change
     * to them is seen here.
     */
    public List<BackendRule> getBackendRules() {
        return backendRules;
    }

    public void setBackendRules(List<BackendRule> backendRules) {
        this.backendRules = backendRules;
    }

    public long[] getDataGathererIds() {
        return dataGathererIds;
    }

    public void setDataGathererIds(long[] dataGathererIds) {
        this.dataGathererIds = dataGathererIds;
    }

    public long[] getAsyncTransactionConfigIds() {
        return asyncTransactionConfigIds;
    }

    public void setAsyncTransactionConfigIds(long[] asyncTransactionConfigIds) {
        this.asyncTransactionConfigIds = asyncTransactionConfigIds;
    }

    /**
     * @return the metrics of the business transaction, made by the agent's kernel on first use
     */
    public BusinessTransactionMetrics getMetrics() {
        // The first null check avoids taking the lock once metrics exist. The second, made under
        // the lock, stops two threads that both saw null from each creating metrics. The kernel
        // builds them with the metric provider taken from the TransactionMonitor instance's metric
        // service.
        if (metrics == null) {
            synchronized (this) {
                if (metrics == null) {
                    metrics = AgentKernelLoader.getKernel().createMetrics(
                            TransactionMonitor.getInstance().getMetricService().getMetricProvider());
                }
            }
        }
        return metrics;
    }

    /**
     * @return what the exit calls of the business transaction are recorded under: its metrics
     */
    public BusinessTransactionMetrics getMetricContext() {
        // Calling this can create the metrics, just as getMetrics does.
        return getMetrics();
    }

    public boolean isOverflow() {
        return overflow;
    }

    public void setOverflow(boolean overflow) {
        this.overflow = overflow;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * @return whether the contexts of this business transaction start as callers (nothing in the agent sets it yet)
     */
    public boolean isCaller() {
        return caller;
    }

    /**
     * @return whether tracing was requested for this business transaction (nothing in the agent requests it yet)
     */
    public boolean isTracingRequested() {
        return tracingRequested;
    }

    public String getName() {
        return this.name;
    }

    /**
     * @return the id the controller registered the business transaction under, 0 until it is registered
     */
    public long getId() {
        return id;
    }

    public void setId(long id) {
        // registered is updated together with id. The four-argument constructor does not call
        // setId, so there both hasId and isRegistered start false.
        this.id = id;
        this.registered = id != 0L;
    }

    public boolean hasId() {
        return id != 0L;
    }

    public boolean isRegistered() {
        return registered;
    }

    public TransactionEntryPointType getEntryPointType() {
        return entryPointType;
    }

    public void setEntryPointType(TransactionEntryPointType entryPointType) {
        this.entryPointType = entryPointType;
    }

    public MatchCriteria getMatchCriteria() {
        return matchCriteria;
    }

    public BusinessTransaction getBusinessTransaction() {
        return toBusinessTransaction();
    }

    /**
     * @return the thresholds that the controller configured for the business transaction, or null while it has none
     */
    public BTRequestThresholds getThresholdConfig() {
        // Calling this creates the metrics if none exist yet.
        return getMetrics().getBtRequestThresholds();
    }

    /**
     * @return the custom match rule that names the business transaction, held by its match criteria
     */
    public CustomMatchPointDefinition getCustomRule() {
        // Returns null when no match criteria are set.
        return matchCriteria != null ? matchCriteria.getMatchRule() : null;
    }

    public void setCustomRule(CustomMatchPointDefinition customRule) {
        // Creates empty match criteria when none exist, so getMatchCriteria is non-null after any
        // call here, even one with a null rule.
        if (matchCriteria == null) {
            matchCriteria = new MatchCriteria();
        }
        matchCriteria.setMatchRule(customRule);
    }

    public void setMatchCriteria(MatchCriteria matchCriteria) {
        this.matchCriteria = matchCriteria;
    }

    public void setName(final String name) {
        this.name = name;
        // Logs after the assignment, so toString already shows the new name. A null name is logged
        // with a substitute string.
        if (LOG.isDebugEnabled()) {
            LOG.debug(DECODED_STRINGS[10] + toString() + DECODED_STRINGS[9] + (name != null ? name : DECODED_STRINGS[8]));
        }
    }

    /**
     * Maps null to "" so the string getters that use it never return null.
     */
    private String defaultIfNull(String s) {
        return s == null ? "" : s;
    }
    public String getDisplayName() {
        return defaultIfNull(displayName);
    }

    public String getDescription() {
        // A display name is preferred even when it is "", then the name, then "". With displayName
        // null and name "Checkout", the result is "Checkout".
        return displayName != null ? displayName : defaultIfNull(name);
    }

    /**
     * Tags and display name are always replaced together; passing null for either clears it.
     */
    public void setTagsAndDisplayName(final List<String> tags, final String displayName) {
        this.tags = tags;
        this.displayName = displayName;
    }

    public String getSource() {
        return defaultIfNull(source);
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getMethod() {
        return defaultIfNull(method);
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getPath() {
        return defaultIfNull(path);
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isReported() {
        return reported;
    }

    /**
     * One-way: nothing shown resets reported to false.
     */
    public void markReported() {
        this.reported = true;
    }

    public List<String> getTags() {
        return tags;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder(DECODED_STRINGS[3]);
        sb.append(name).append('\'');
        sb.append(DECODED_STRINGS[1]).append(displayName).append('\'');
        sb.append(DECODED_STRINGS[7]).append(source).append('\'');
        sb.append(DECODED_STRINGS[6]).append(path).append('\'');
        sb.append(DECODED_STRINGS[0]).append(method).append('\'');
        sb.append(DECODED_STRINGS[5]).append(reported);
        sb.append(DECODED_STRINGS[2]).append(tags);
        sb.append(DECODED_STRINGS[4]).append(label).append('\'');
        sb.append('}');
        return sb.toString();
    }
    
    public String getLabel() {
        return defaultIfNull(label);
    }
    
    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Built once in the static block below. The index into this array is fixed by each call site,
     * so moving an entry changes the text that site gets.
     */
    private static final String[] DECODED_STRINGS;
    static {
        DECODED_STRINGS = new String[11];
        DECODED_STRINGS[0] = decodeString(decodeChars(""));
        DECODED_STRINGS[1] = decodeString(decodeChars(""));
        DECODED_STRINGS[2] = decodeString(decodeChars(""));
        DECODED_STRINGS[3] = decodeString(decodeChars(""));
        DECODED_STRINGS[4] = decodeString(decodeChars(""));
        DECODED_STRINGS[5] = decodeString(decodeChars(""));
        DECODED_STRINGS[6] = decodeString(decodeChars(""));
        DECODED_STRINGS[7] = decodeString(decodeChars(""));
        DECODED_STRINGS[8] = decodeString(decodeChars(""));
        DECODED_STRINGS[9] = decodeString(decodeChars(""));
        DECODED_STRINGS[10] = decodeString(decodeChars(""));
        LOG = Logger.getLogger(decodeString(decodeChars("")));
    }

    /**
     * Only a one-char array is changed, by XOR with 0x32; decodeString then applies its own mask
     * at index 0 on top of it.
     */
    private static char[] decodeChars(String val) {
        char[] arr = val.toCharArray();
        if (arr.length > 0 && arr.length < 2) {
            arr[0] = (char) (arr[0] ^ 0x32);
        }
        return arr;
    }

    /**
     * XORs each char in place with one of five constants chosen by index mod 5, then interns the
     * result.
     */
    private static String decodeString(char[] arr) {
        for (int i = 0, n = arr.length; i < n; i++) {
            arr[i] = (char) (arr[i] ^ (i % 5 == 0 ? 0x0f : i % 5 == 1 ? 0x6e : i % 5 == 2 ? 0x44 : (i % 5 == 3 ? 0x19
                    : 0x32)));
        }
        return new String(arr).intern();
    }

}
