/*
 * Declares the operations of the node's business transaction registry, with no behaviour of its
 * own. Transactions come back as TransactionInfo and can be found by name with an entry point
 * type, by numeric id, by an id with a list of BackendRule, or as unnamed entries keyed by id. The
 * get-or-create variants differ only in which extra inputs they take: naming config, transaction
 * type, exit call metrics or rules. Other methods push controller configuration in by transaction
 * id, expose the backing SafeMap views and exit call objects, and control enabling, the report and
 * idle intervals, reset and shutdown.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.BackendRuleKey;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.BusinessTransactionKey;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionInfo;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallRegistry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallTracker;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.ExitCallMetrics;
import com.fenvetra.ee.agent.util.BackendRef;
import com.fenvetra.ee.controller.api.dto.StallConfiguration;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.BusinessTransactionType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.BTRequestThresholds;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.BusinessTransaction;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.DiscoveryNamingConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.SLA;
import com.fenvetra.ee.rest.controller.request.BTConfiguration;
import com.fenvetra.ee.util.javaspecific.SafeMap;

import java.util.Collection;
import java.util.List;

/**
 * The business transactions of the node, by name, id and correlation: common.TransactionRegistry keeps them.
 */
public interface BusinessTransactionService {
   Collection<TransactionInfo> getAllTransactions();

   /**
    * Lookup by name and entry point type; the naming config is passed with them, so callers must
    * have one at hand even for a plain lookup.
    */
   TransactionInfo getTransaction(String name, TransactionEntryPointType entryPointType, DiscoveryNamingConfig namingConfig);

   /**
    * Keyed by an id together with the backend rules, unlike the name-based variants below.
    */
   TransactionInfo getOrCreateTransactionByParams(long id, List<BackendRule> rules);

   void removeTransaction(String name, TransactionEntryPointType entryPointType);

   /**
    * Takes the same arguments as the discovered variant that follows, so the two differ only in
    * which path a caller picks.
    */
   TransactionInfo getOrCreateNamedTransaction(String name, DiscoveryNamingConfig namingConfig, TransactionEntryPointType entryPointType, BusinessTransactionType transactionType, ExitCallMetrics metrics, long id);

   TransactionInfo getOrCreateDiscoveredTransaction(String name, DiscoveryNamingConfig namingConfig, TransactionEntryPointType entryPointType, BusinessTransactionType transactionType, ExitCallMetrics metrics, long id);

   /**
    * Takes no DiscoveryNamingConfig, unlike the named and discovered variants.
    */
   TransactionInfo getOrCreateCustomMatchTransaction(String name, TransactionEntryPointType entryPointType, BusinessTransactionType transactionType, ExitCallMetrics metrics, long id);

   TransactionInfo getOrCreateParameterizedTransaction(String name, TransactionEntryPointType entryPointType, long id, List<BackendRule> rules);

   /**
    * Same inputs as the parameterized variant above, plus a naming config.
    */
   TransactionInfo getOrCreateParameterizedTransactionWithConfig(String name, DiscoveryNamingConfig namingConfig, TransactionEntryPointType entryPointType, long id, List<BackendRule> rules);

   TransactionInfo getTransactionByParams(long id, List<BackendRule> rules);

   ExitCallRegistry getExitCallRegistry();

   ExitCallTracker getExitCallTracker();

   /**
    * The id here is a boxed Long, while most id parameters in this interface are primitive long.
    */
   void setConfiguration(Long id, SLA sla, BTRequestThresholds thresholds, StallConfiguration stallConfiguration, long[] values);

   /**
    * Takes the same boxed id and long array shape as the async config setter that follows.
    */
   void setDataGathererIds(Long id, long[] values);

   void setAsyncTransactionConfigIds(Long id, long[] values);

   void reset();

   int getTransactionCount();

   int getPendingCount();

   TransactionInfo getTransactionById(Long id);

   /**
    * Applies a BTConfiguration from the REST request layer to the transaction with the given
    * primitive id.
    */
   void applyConfiguration(long id, BTConfiguration config);

   Collection<Long> getTransactionIdSet();

   void setEnabled(boolean enabled);

   /**
    * Takes controller-side BusinessTransaction definitions rather than TransactionInfo objects.
    */
   void updateTransactionIds(Collection<BusinessTransaction> transactions);

   /**
    * Exposes the map from BusinessTransactionKey to BackendRef, typed as a SafeMap like the other
    * map views here.
    */
   SafeMap<BusinessTransactionKey, BackendRef> getIdMappings();

   /**
    * Takes a BusinessTransactionKey in addition to the name, entry point type and naming config
    * used by the plain lookup.
    */
   TransactionInfo discoverTransaction(String name, TransactionEntryPointType entryPointType, DiscoveryNamingConfig namingConfig, BusinessTransactionKey key);

   Collection<BusinessTransactionKey> getExcludedKeys();

   void run();

   Long getTransactionId(String name, TransactionEntryPointType entryPointType);

   /**
    * Promote and demote both take only a BusinessTransactionKey.
    */
   void promoteCandidate(BusinessTransactionKey key);

   void demoteCandidate(BusinessTransactionKey key);

   /**
    * Map view keyed by BackendRuleKey, matching the id-plus-rules lookups above.
    */
   SafeMap<BackendRuleKey, TransactionInfo> getTransactionsByParams();

   SafeMap<Long, TransactionInfo> getTransactionsById();

   Collection<TransactionInfo> getUnnamedTransactions();

   TransactionInfo getUnnamedTransaction(long id);

   /**
    * Unnamed transactions are addressed only by a primitive id.
    */
   TransactionInfo getOrCreateUnnamedTransaction(long id);

   void registerGathererFlag(long id);

   void setReportIntervalSeconds(int seconds);

   void setIdleIntervalSeconds(int seconds);

   void shutdown();

   CorrelationBackendRegistry getCrossAppCorrelationBackends();
}
