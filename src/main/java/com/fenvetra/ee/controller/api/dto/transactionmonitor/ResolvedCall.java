/*
 * Describes one resolved call as an array of call-name strings, a CallType and an optional full
 * class name. The int constructor sizes the array, the one- to four-string fill methods write its
 * leading slots and set the type, and reset clears everything but keeps the array, so one instance
 * can be filled again and again.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor;

import com.fenvetra.ee.controller.api.constants.CallType;
import com.fenvetra.ee.controller.api.dto.Persisted;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;

@Persisted
public class ResolvedCall implements SingularitySerializable {

   @Persisted
   private static final long serialVersionUID = 1L;

   /**
    * Null after the no-argument constructor; the fill methods and reset need it set first.
    */
   private String[] callNames;
    private CallType callType;
    private String   fullClassName;

    public ResolvedCall() {

    }

    @Deprecated
   public ResolvedCall(String[] callNames, CallType callType) {
      this.callNames = callNames;
      this.callType = callType;
   }

    /**
     * The length must cover the fill method used: new ResolvedCall(2) followed by threeStringSet
     * throws ArrayIndexOutOfBoundsException.
     */
    public ResolvedCall(int length) {
        callNames = new String[length];
    }

    /**
     * Writes only slot 0, and later slots keep whatever an earlier fill left, so call reset first
     * when reusing an instance.
     */
    public void oneStringSet(String firstCallName, CallType callType) {
        callNames[0] = firstCallName;
        this.callType = callType;
    }

    public void twoStringSet(String firstCallName, String secondCallName, CallType callType) {
        callNames[0] = firstCallName;
        callNames[1] = secondCallName;
        this.callType = callType;
    }

    public void threeStringSet(String firstCallName, String secondCallName, String thirdCallName,
            CallType callType) {
        callNames[0] = firstCallName;
        callNames[1] = secondCallName;
        callNames[2] = thirdCallName;
        this.callType = callType;
    }

    public void fourStringSet(String firstCallName, String secondCallName, String thirdCallName, String fourthCallName, CallType callType) {
        callNames[0] = firstCallName;
        callNames[1] = secondCallName;
        callNames[2] = thirdCallName;
        callNames[3] = fourthCallName;
        this.callType = callType;
    }

    /**
     * Replaces the array itself, so later fills write into the array given here.
     */
    public void setCallNames(String[] callNames) {
        this.callNames = callNames;
    }
    
    public void setCallType(CallType callType) {
        this.callType = callType;
    }

    public String[] getCallNames() {
        return callNames;
    }

    public CallType getCallType() {
        return callType;
    }
    
    public void reset() {
        callType = null;
        // Sets each slot to null instead of making a new array, so the length set at construction
        // survives reuse.
        for (int i = 0; i < callNames.length; i++) {
            callNames[i] = null;
        }
        this.fullClassName = null;
    }

    public String getFullClassName() {
        return fullClassName;
    }

    public void setFullClassName(String className) {
        this.fullClassName = className;
    }

}
