/*
 * Bundles configuration applied application-wide. It holds an application timestamp, an error
 * configuration, and String-keyed maps of transaction monitoring service names,
 * BusinessTransaction exclusions, custom exit point definitions and service endpoint definitions.
 * It also holds data gatherer and info point gatherer configurations. Fields 2 to 9 carry
 * @FieldIndex numbers, and two more carry only @Persisted. Accessors pass values through without
 * copying.
 */
package com.fenvetra.ee.rest.controller.request;

import com.fenvetra.ee.controller.api.dto.ConfigObjectType;
import com.fenvetra.ee.controller.api.dto.DotNetErrorConfiguration;
import com.fenvetra.ee.controller.api.dto.FieldIndex;
import com.fenvetra.ee.controller.api.dto.Persisted;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.serviceendpoint.ServiceEndpointDefinitions;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.BusinessTransaction;
import com.fenvetra.ee.events.ProtocolBufferDataGathererConfigs;

import java.util.Map;

@ConfigObjectType public class AppWideConfiguration implements SingularitySerializable {
   @Persisted private static final long serialVersionUID = 1L;
   @FieldIndex(2) private long applicationConfigurationTimestamp;
   @FieldIndex(3) private DotNetErrorConfiguration errorConfiguration;
   @FieldIndex(4) private Map<String, String> tierVsTransactionMonitoringService;
   @FieldIndex(5) private Map<String, BusinessTransaction> tierVsBTExcludeConfiguration;
   @FieldIndex(6) private Map<String, CustomExitPointDefinitons> tierVsCustomExitPointDefinitions;
   @FieldIndex(7) private ProtocolBufferDataGathererConfigs dataGathererConfigurations;
   @FieldIndex(8) private InfoPointGathererConfigs infoPointGathererConfigurations;
   @FieldIndex(9) private Map<String, ServiceEndpointDefinitions> tierVsServiceEndpointDefinitionsWrapper;
   @Persisted private Map<String, TransactionConfigs> tierVsTransactionConfigs;
   @Persisted private DataGathererConfigs internalDataGathererConfigs;

   public long getApplicationConfigurationTimestamp() {
      return this.applicationConfigurationTimestamp;
   }

   public void setApplicationConfigurationTimestamp(long applicationConfigurationTimestamp) {
      this.applicationConfigurationTimestamp = applicationConfigurationTimestamp;
   }

   public DotNetErrorConfiguration getErrorConfiguration() {
      return this.errorConfiguration;
   }

   public void setErrorConfiguration(DotNetErrorConfiguration errorConfiguration) {
      this.errorConfiguration = errorConfiguration;
   }

   public Map<String, String> getTierVsTransactionMonitoringService() {
      return this.tierVsTransactionMonitoringService;
   }

   public void setTierVsTransactionMonitoringService(Map<String, String> tierVsTransactionMonitoringService) {
      this.tierVsTransactionMonitoringService = tierVsTransactionMonitoringService;
   }

   public Map<String, BusinessTransaction> getTierVsBTExcludeConfiguration() {
      return this.tierVsBTExcludeConfiguration;
   }

   /**
    * The parameter is named list, but it is the whole map from key to BusinessTransaction, stored
    * as given.
    */
   public void setTierVsBTExcludeConfiguration(Map<String, BusinessTransaction> list) {
      this.tierVsBTExcludeConfiguration = list;
   }

   public Map<String, CustomExitPointDefinitons> getTierVsCustomExitPointDefinitions() {
      return this.tierVsCustomExitPointDefinitions;
   }

   public Map<String, ServiceEndpointDefinitions> getTierVsServiceEndpointDefinitionsWrapper() {
      return this.tierVsServiceEndpointDefinitionsWrapper;
   }

   public void setTierVsServiceEndpointDefinitionsWrapper(Map<String, ServiceEndpointDefinitions> tierVsServiceEndpointDefinitionsWrapper) {
      this.tierVsServiceEndpointDefinitionsWrapper = tierVsServiceEndpointDefinitionsWrapper;
   }

   public void setTierVsCustomExitPointDefinitions(Map<String, CustomExitPointDefinitons> tierVsCustomExitPointDefinitions) {
      this.tierVsCustomExitPointDefinitions = tierVsCustomExitPointDefinitions;
   }

   public Map<String, TransactionConfigs> getTierVsTransactionConfigs() {
      return this.tierVsTransactionConfigs;
   }

   public void setTierVsTransactionConfigs(Map<String, TransactionConfigs> tierVsTransactionConfigs) {
      this.tierVsTransactionConfigs = tierVsTransactionConfigs;
   }

   public DataGathererConfigs getDataGathererConfigurations() {
      return this.internalDataGathererConfigs;
   }

   public void setDataGathererConfigurations(DataGathererConfigs dataGathererConfigurations) {
      this.internalDataGathererConfigs = dataGathererConfigurations;
   }

   public InfoPointGathererConfigs getInfoPointGathererConfigurations() {
      return this.infoPointGathererConfigurations;
   }

   public void setInfoPointGathererConfigurations(InfoPointGathererConfigs infoPointGathererConfigurations) {
      this.infoPointGathererConfigurations = infoPointGathererConfigurations;
   }
}
