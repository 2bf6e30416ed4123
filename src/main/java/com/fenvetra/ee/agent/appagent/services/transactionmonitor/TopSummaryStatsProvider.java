/*
 * Builds the top summary stats report from a StatsStore that the constructor creates from
 * StatsEntry.PROTOTYPE. getTopStats sorts the store's entries with StatsEntryComparator and
 * converts the first ten or fewer into TopSummaryStatsItem objects. Each conversion copies timing
 * and count figures and resolves the entry's destination string into a
 * TransactionFlowItemIdentifier. A destination is treated as an application if it starts with the
 * prefix, as an unresolved backend call if it starts with "{", and as a component id otherwise.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.config.BackendIdParser;
import com.fenvetra.ee.controller.api.constants.EntityType;
import com.fenvetra.ee.controller.api.dto.EntityDefinition;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TopSummaryStatsItem;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.TransactionFlowItemIdentifier;
import com.fenvetra.ee.util.collections.CollectionUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

public class TopSummaryStatsProvider {
   private static final String prefix = unscrambleToString("");
   /**
    * Package-private and not final; set in the constructor.
    */
   StatsStore store;

   public Collection<TopSummaryStatsItem> getTopStats(long startTime) {
      boolean toggleFlag = StatsEntry.toggleFlag;
      StatsEntry[] ents = this.store.getEntries();
      // Sorts the array returned by getEntries in place, so the items taken are the first ones in
      // comparator order.
      Arrays.sort(ents, new StatsEntryComparator());
      // Capped at ten: a store of 25 entries yields 10 items and a store of 3 yields 3. The array
      // must hold at least this many entries.
      int size = this.store.size() < 10?this.store.size():10;
      ArrayList topEntries = new ArrayList(size);
      int i = 0;

      do {
         if(i >= size) {
            return topEntries;
         }

         TopSummaryStatsItem item = this.buildStatsItem(ents[i], startTime);
         topEntries.add(item);
         ++i;
      } while(!toggleFlag);

      return topEntries;
   }

   private TopSummaryStatsItem buildStatsItem(StatsEntry ent, long startTime) {
      boolean toggleFlag = StatsEntry.toggleFlag;
      TopSummaryStatsItem item = new TopSummaryStatsItem();
      item.setDetailString(ent.getDetailString());
      item.setType(ent.type);
      // Rollup type is always 0; only the start time comes from the caller.
      item.setRollupType(0);
      item.setStartTime(startTime);
      item.setMaxTime(ent.getMaxTime());
      item.setMinTime(ent.getMinTime());
      item.setTotalTime(ent.getTotalTime());
      item.setCount(ent.getCount());
      String entName = ent.getDestination();
      String entityId;
      TransactionFlowItemIdentifier ident;
      resolve: {
         // names with the application prefix point at another application
         if(entName.startsWith(prefix)) {
            // Skips the prefix and one more character, then parses the rest as a long application
            // id. A non-numeric remainder throws NumberFormatException.
            entityId = entName.substring(prefix.length() + 1);
            long appId = Long.parseLong(entityId);
            EntityDefinition entityDefn = new EntityDefinition(EntityType.APPLICATION, appId);
            ident = new TransactionFlowItemIdentifier(entityDefn);
            if(!toggleFlag) {
               break resolve;
            }
         }

         ident = new TransactionFlowItemIdentifier();
         if(entName.startsWith("{")) {
            // Braced names hold a backend id that BackendIdParser extracts; it is stored as an
            // unresolved backend call, not a component.
            entityId = BackendIdParser.extractId(entName);
            ident.setUnresolvedBackendCallId(Long.parseLong(entityId));
            ident.setComponentIdentifier(false);
            if(toggleFlag) {
               ident.setComponentId(Long.parseLong(entityId));
               ident.setComponentIdentifier(true);
            }
         } else {
            // Any other destination must be a plain decimal component id in full, or parseLong
            // throws.
            entityId = entName;
            ident.setComponentId(Long.parseLong(entityId));
            ident.setComponentIdentifier(true);
         }
      }

      item.setToIdentifier(ident);
      // The source side is this node's component id from TransactionMonitorService, the same for
      // every item.
      item.setFromComponentId(TransactionMonitorService.getComponentId());
      // Snapshot ids are copied into an array; with none, an empty array is set, never null.
      if(ent.getSnapshotIds().size() > 0) {
         String[] sids = new String[ent.getSnapshotIds().size()];
         CollectionUtil.copyToArray(ent.getSnapshotIds(), sids);
         item.setSnapshotIds(sids);
      } else {
         item.setSnapshotIds(new String[0]);
      }

      return item;
   }

   public StatsStore getStore() {
      return this.store;
   }

   public TopSummaryStatsProvider() {
      // The store starts from the StatsEntry prototype.
      this.store = new StatsStore(StatsEntry.PROTOTYPE);
   }

   /**
    * XORs each character with one of five keys cycling by position mod 5 and interns the result.
    */
   private static String unscrambleToString(String value) {
      char[] chars = value.toCharArray();
      int length = chars.length;

      for(int i = 0; length > i; ++i) {
         char c = chars[i];
         int key;
         switch(i % 5) {
         case 0:
            key = 8;
            break;
         case 1:
            key = 96;
            break;
         case 2:
            key = 10;
            break;
         case 3:
            key = 72;
            break;
         default:
            key = 22;
         }

         chars[i] = (char)(c ^ key);
      }

      return (new String(chars)).intern();
   }
}
