/*
 * Collects operations for an agent: new AppAgentOperation entries and the ids of operations to
 * cancel. Both collections start as empty LinkedLists, so the add methods work on a fresh instance
 * without any setup.
 */
package com.fenvetra.ee.rest.controller.request;

import com.fenvetra.ee.controller.api.dto.AppAgentOperation;
import com.fenvetra.ee.controller.api.dto.CollectionElementType;
import com.fenvetra.ee.controller.api.dto.ConfigObjectType;
import com.fenvetra.ee.controller.api.dto.FieldIndex;
import com.fenvetra.ee.controller.api.dto.Persisted;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

@ConfigObjectType public class AppAgentOperationInfo implements SingularitySerializable {
   @Persisted private static final long serialVersionUID = 1L;
   @FieldIndex(2) @CollectionElementType(type = "AppAgentOperation") private Collection<AppAgentOperation> newOperations = new LinkedList<AppAgentOperation>();
   @FieldIndex(3) @CollectionElementType(type = "Long") private Collection<Long> cancelOperationIds = new LinkedList<Long>();

   public Collection<AppAgentOperation> getNewOperations() {
      return this.newOperations;
   }

   public void setNewOperations(Collection<AppAgentOperation> newOperations) {
      this.newOperations = newOperations;
   }

   public Collection<Long> getCancelOperationIds() {
      return this.cancelOperationIds;
   }

   public void setCancelOperationIds(Collection<Long> cancelOperationIds) {
      this.cancelOperationIds = cancelOperationIds;
   }

   /**
    * Casts the current collection to List before adding, which holds for the default LinkedList.
    * If a setter installed a Collection that is not a List, this cast throws ClassCastException.
    * If a setter installed null, the add throws NullPointerException. The same precondition
    * applies to addToCancelOperations.
    */
   public void addToNewOperation(AppAgentOperation operationInfo) {
      ((List<AppAgentOperation>) this.newOperations).add(operationInfo);
   }

   public void addToCancelOperations(Long operationId) {
      ((List<Long>) this.cancelOperationIds).add(operationId);
   }
}
