/*
 * Records a timestamp and, for each String key, a collection of Long ids to exclude.
 * addToExcludeList creates the collection for a key on first use and then hands the id to
 * CollectionUtil.add. The map starts empty rather than null, so adding works on a fresh instance.
 */
package com.fenvetra.ee.rest.controller.request;

import com.fenvetra.ee.controller.api.dto.ConfigObjectType;
import com.fenvetra.ee.controller.api.dto.FieldIndex;
import com.fenvetra.ee.controller.api.dto.Persisted;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.util.collections.CollectionUtil;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

@ConfigObjectType public class ApplicationDiagnosticDataInfo implements SingularitySerializable {
   @Persisted private static final long serialVersionUID = 1L;
   @FieldIndex(2) private long timestamp;
   @FieldIndex(3) private Map<String, Collection<Long>> aDDTypeVsExcludedIds = new HashMap<String, Collection<Long>>();

   /**
    * The Long argument is unboxed into the primitive field, so passing null throws
    * NullPointerException. The no-argument constructor leaves the timestamp at 0.
    */
   public ApplicationDiagnosticDataInfo(Long timestamp) {
      this.timestamp = timestamp;
   }

   public ApplicationDiagnosticDataInfo() {
   }

   public long getTimestamp() {
      return this.timestamp;
   }

   public void setTimestamp(long timestamp) {
      this.timestamp = timestamp;
   }

   public Map<String, Collection<Long>> getADDTypeVsExcludedIds() {
      return this.aDDTypeVsExcludedIds;
   }

   public void setADDTypeVsExcludedIds(Map<String, Collection<Long>> aDDTypeVsExcludedIds) {
      this.aDDTypeVsExcludedIds = aDDTypeVsExcludedIds;
   }

   /**
    * Example: on an empty map, addToExcludeList("a", 5L) finds no entry, puts a new LinkedList
    * under "a", and passes that list and 5 to CollectionUtil.add. A later call with "a" and 7L
    * reuses the same list. The map must not be null, which holds unless setADDTypeVsExcludedIds
    * was given null.
    */
   public void addToExcludeList(String addType, Long id) {
      Collection<Long> excludedIds = this.aDDTypeVsExcludedIds.get(addType);
      if (excludedIds == null) {
         excludedIds = new LinkedList<Long>();
         this.aDDTypeVsExcludedIds.put(addType, excludedIds);
      }

      CollectionUtil.add(excludedIds, id);
   }
}
