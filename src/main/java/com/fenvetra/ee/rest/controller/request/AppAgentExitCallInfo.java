/*
 * Carries exit-call backend data: a configuration timestamp, arrays of backend ids and component
 * ids, a boolean array, a flag and a nested ExitCallInfo. Accessors store and return the arrays
 * and the nested object as given, without copying them. toString builds a one-line description by
 * placing the field values between eight text fragments. The static initializer produces these
 * fragments once, at class load, by running each through decode. Class initialization finishes
 * before any instance exists, so the table is always filled before toString can run.
 */
package com.fenvetra.ee.rest.controller.request;

import com.fenvetra.ee.controller.api.dto.ConfigObjectType;
import com.fenvetra.ee.controller.api.dto.FieldIndex;
import com.fenvetra.ee.controller.api.dto.Persisted;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.util.collections.CollectionUtils;

@ConfigObjectType public class AppAgentExitCallInfo implements SingularitySerializable {
   @Persisted private static final long serialVersionUID = 1L;
   /**
    * Two public sentinel component ids, -1 and 0, are kept distinct so the two cases can be told
    * apart. Neither constant is referenced inside this class.
    */
   @Persisted public static final long COMP_ID_FOR_NON_EXISTENT_BACKEND = -1L;
   @Persisted public static final long COMP_ID_FOR_UNRESOLVED_BACKEND = 0L;
   @FieldIndex(2) private long configurationTimestamp;
   /**
    * The array fields are null until set. Their getters hand back the same array instance, so
    * writing into a returned array changes this object.
    */
   @FieldIndex(3) private long[] exitCallBackendIdsToResolveToComponent;
   @FieldIndex(4) private boolean[] exitCallBackendIdsHistoricalState;
   @FieldIndex(5) private boolean fullBackendResolutionMapResponse;
   @FieldIndex(6) private long[] resolvedBackendComponentIds;
   @FieldIndex(7) private long[] agentSelfResolutionBackendIds;
   @FieldIndex(8) private ExitCallInfo exitCallInfo;
   private static final String[] decodedStrings;

   public long getConfigurationTimestamp() {
      return this.configurationTimestamp;
   }

   public void setConfigurationTimestamp(long configurationTimestamp) {
      this.configurationTimestamp = configurationTimestamp;
   }

   public long[] getExitCallBackendIdsToResolveToComponent() {
      return this.exitCallBackendIdsToResolveToComponent;
   }

   public void setExitCallBackendIdsToResolveToComponent(long[] exitCallBackendIdsToResolveToComponent) {
      this.exitCallBackendIdsToResolveToComponent = exitCallBackendIdsToResolveToComponent;
   }

   public boolean[] getExitCallBackendIdsHistoricalState() {
      return this.exitCallBackendIdsHistoricalState;
   }

   public void setExitCallBackendIdsHistoricalState(boolean[] exitCallBackendIdsHistoricalState) {
      this.exitCallBackendIdsHistoricalState = exitCallBackendIdsHistoricalState;
   }

   public boolean isFullBackendResolutionMapResponse() {
      return this.fullBackendResolutionMapResponse;
   }

   public void setFullBackendResolutionMapResponse(boolean fullBackendResolutionMapResponse) {
      this.fullBackendResolutionMapResponse = fullBackendResolutionMapResponse;
   }

   public long[] getResolvedBackendComponentIds() {
      return this.resolvedBackendComponentIds;
   }

   public void setResolvedBackendComponentIds(long[] resolvedBackendComponentIds) {
      this.resolvedBackendComponentIds = resolvedBackendComponentIds;
   }

   public long[] getAgentSelfResolutionBackendIds() {
      return this.agentSelfResolutionBackendIds;
   }

   public void setAgentSelfResolutionBackendIds(long[] agentSelfResolutionBackendIds) {
      this.agentSelfResolutionBackendIds = agentSelfResolutionBackendIds;
   }

   public ExitCallInfo getExitCallInfo() {
      return this.exitCallInfo;
   }

   public void setExitCallInfo(ExitCallInfo exitCallInfo) {
      this.exitCallInfo = exitCallInfo;
   }

   @Override
   public String toString() {
      // The fragments are used in the order 7, 1, 6, 4, 2, 0, 5, 3, placed between the values.
      // Arrays go through CollectionUtils.safeToString. A null exitCallInfo is replaced by
      // fragment 3, so this method does not throw on it. The trailing empty string adds nothing to
      // the result.
      return decodedStrings[7] + this.configurationTimestamp + decodedStrings[1] + CollectionUtils.safeToString((Object) this.exitCallBackendIdsToResolveToComponent) + decodedStrings[6] + CollectionUtils.safeToString(this.exitCallBackendIdsHistoricalState) + decodedStrings[4] + this.fullBackendResolutionMapResponse + decodedStrings[2] + CollectionUtils.safeToString((Object) this.resolvedBackendComponentIds) + decodedStrings[0] + CollectionUtils.safeToString((Object) this.agentSelfResolutionBackendIds) + decodedStrings[5] + (this.exitCallInfo == null ? decodedStrings[3] : this.exitCallInfo.toString()) + "";
   }

   static {
      // Fills a local array first and assigns the static field only at the end, so decodedStrings
      // is set once, fully populated.
      String[] strings = new String[8];
      strings[0] = decode("");
      strings[1] = decode("");
      strings[2] = decode("");
      strings[3] = decode("");
      strings[4] = decode("");
      strings[5] = decode("");
      strings[6] = decode("");
      strings[7] = decode("");
      decodedStrings = strings;
   }

   // XORs each character with a key chosen by its position modulo 5
   private static String decode(String encoded) {
      // toCharArray returns a fresh array, so the XOR below works in place on that array without
      // touching the input. An empty input gives an empty result.
      char[] chars = encoded.toCharArray();
      for (int index = 0; index < chars.length; index++) {
         int key;
         // For example, the character at index 7 falls in case 2 (7 % 5 = 2) and is XORed with 62.
         // Index 10 wraps back to case 0 and uses key 57.
         switch (index % 5) {
            case 0:
               key = 57;
               break;
            case 1:
               key = 52;
               break;
            case 2:
               key = 62;
               break;
            case 3:
               key = 3;
               break;
            default:
               key = 42;
               break;
         }
         chars[index] = (char) (chars[index] ^ key);
      }
      // intern returns the pooled canonical instance, so equal decoded fragments share one String
      // object.
      return new String(chars).intern();
   }
}
