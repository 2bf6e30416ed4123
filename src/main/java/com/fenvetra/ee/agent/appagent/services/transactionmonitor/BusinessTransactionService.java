package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionKey;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMatchKey;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallRegistry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallStore;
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

public interface BusinessTransactionService {
   Collection<TransactionInfo> getTransactions();

   TransactionInfo getOrCreateTransaction(String name, TransactionEntryPointType entryPointType, DiscoveryNamingConfig namingConfig);

   TransactionInfo createTransactionWithRules(long id, List<BackendRule> rules);

   void deleteTransaction(String name, TransactionEntryPointType entryPointType);

   TransactionInfo addTransaction(String name, DiscoveryNamingConfig namingConfig, TransactionEntryPointType entryPointType, BusinessTransactionType transactionType, ExitCallMetrics metrics, long id);

   TransactionInfo registerTransaction(String name, DiscoveryNamingConfig namingConfig, TransactionEntryPointType entryPointType, BusinessTransactionType transactionType, ExitCallMetrics metrics, long id);

   TransactionInfo createTransaction(String name, TransactionEntryPointType entryPointType, BusinessTransactionType transactionType, ExitCallMetrics metrics, long id);

   TransactionInfo createRuleTransaction(String name, TransactionEntryPointType entryPointType, long id, List<BackendRule> rules);

   TransactionInfo createNamedRuleTransaction(String name, DiscoveryNamingConfig namingConfig, TransactionEntryPointType entryPointType, long id, List<BackendRule> rules);

   TransactionInfo findTransactionWithRules(long id, List<BackendRule> rules);

   ExitCallRegistry getExitCallRegistry();

   ExitCallStore getExitCallStore();

   void updateTransactionConfig(Long id, SLA sla, BTRequestThresholds thresholds, StallConfiguration stallConfiguration, long[] values);

   void setCounters(Long id, long[] values);

   void setTotals(Long id, long[] values);

   void clearTransactions();

   int getTransactionCount();

   int getActiveCount();

   TransactionInfo getTransaction(Long id);

   void configure(long id, BTConfiguration config);

   Collection<Long> getTransactionIds();

   void setEnabled(boolean enabled);

   void loadTransactions(Collection<BusinessTransaction> transactions);

   SafeMap<TransactionKey, BackendRef> getBackendsByKey();

   TransactionInfo getOrCreateTransactionForKey(String name, TransactionEntryPointType entryPointType, DiscoveryNamingConfig namingConfig, TransactionKey key);

   Collection<TransactionKey> getTransactionKeys();

   void refresh();

   Long getTransactionIdByName(String name, TransactionEntryPointType entryPointType);

   void addTransactionKey(TransactionKey key);

   void removeTransactionKey(TransactionKey key);

   SafeMap<TransactionMatchKey, TransactionInfo> getTransactionsByKey();

   SafeMap<Long, TransactionInfo> getTransactionsById();

   Collection<TransactionInfo> getActiveTransactions();

   TransactionInfo findTransaction(long id);

   TransactionInfo removeTransactionById(long id);

   void expireTransaction(long id);
}
