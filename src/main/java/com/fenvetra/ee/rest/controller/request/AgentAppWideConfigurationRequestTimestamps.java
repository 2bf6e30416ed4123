/*
 * Holds the timestamps of configuration that is applied application-wide: one application
 * timestamp, one data gatherer timestamp, one info point gatherer timestamp, and three maps from a
 * String key to a Long timestamp. It is a plain bean. Every accessor reads or writes one field
 * directly, with no validation, copying or defaults. The map fields therefore stay null until they
 * are set, and callers share the map instances they pass in or get back.
 */
package com.fenvetra.ee.rest.controller.request;

import com.fenvetra.ee.controller.api.dto.ConfigObjectType;
import com.fenvetra.ee.controller.api.dto.FieldIndex;
import com.fenvetra.ee.controller.api.dto.Persisted;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;

import java.util.Map;

@ConfigObjectType public class AgentAppWideConfigurationRequestTimestamps implements SingularitySerializable {
   @Persisted private static final long serialVersionUID = 1L;
   /**
    * The three long timestamps are 0 until set, while the three map fields are null until set.
    */
   @FieldIndex(2) private long applicationConfigurationTimestamp;
   @FieldIndex(3) private Map<String, Long> tierVsTransactionConfigTimestamp;
   @FieldIndex(4) private Map<String, Long> tierVsCustomExitPointDefinitionTimestamp;
   @FieldIndex(5) private long dataGathererConfigTimestamp;
   @FieldIndex(6) private long infoPointGathererConfigTimestamp;
   @FieldIndex(7) private Map<String, Long> tierVsServiceEndpointTimestamp;

   public long getApplicationConfigurationTimestamp() {
      return this.applicationConfigurationTimestamp;
   }

   public void setApplicationConfigurationTimestamp(long applicationConfigurationTimestamp) {
      this.applicationConfigurationTimestamp = applicationConfigurationTimestamp;
   }

   /**
    * Returns the stored map itself, so changes made through it show up in this object, and a map
    * passed to the setter stays shared with the caller.
    */
   public Map<String, Long> getTierVsTransactionConfigTimestamp() {
      return this.tierVsTransactionConfigTimestamp;
   }

   public void setTierVsTransactionConfigTimestamp(Map<String, Long> tierVsTransactionConfigTimestamp) {
      this.tierVsTransactionConfigTimestamp = tierVsTransactionConfigTimestamp;
   }

   public Map<String, Long> getTierVsCustomExitPointDefinitionTimestamp() {
      return this.tierVsCustomExitPointDefinitionTimestamp;
   }

   public void setTierVsCustomExitPointDefinitionTimestamp(Map<String, Long> tierVsCustomExitPointDefinitionTimestamp) {
      this.tierVsCustomExitPointDefinitionTimestamp = tierVsCustomExitPointDefinitionTimestamp;
   }

   public long getDataGathererConfigTimestamp() {
      return this.dataGathererConfigTimestamp;
   }

   public void setDataGathererConfigTimestamp(long dataGathererConfigTimestamp) {
      this.dataGathererConfigTimestamp = dataGathererConfigTimestamp;
   }

   public long getInfoPointGathererConfigTimestamp() {
      return this.infoPointGathererConfigTimestamp;
   }

   public void setInfoPointGathererConfigTimestamp(long infoPointGathererConfigTimestamp) {
      this.infoPointGathererConfigTimestamp = infoPointGathererConfigTimestamp;
   }

   public Map<String, Long> getTierVsServiceEndpointTimestamp() {
      return this.tierVsServiceEndpointTimestamp;
   }

   public void setTierVsServiceEndpointTimestamp(Map<String, Long> tierVsServiceEndpointTimestamp) {
      this.tierVsServiceEndpointTimestamp = tierVsServiceEndpointTimestamp;
   }
}
