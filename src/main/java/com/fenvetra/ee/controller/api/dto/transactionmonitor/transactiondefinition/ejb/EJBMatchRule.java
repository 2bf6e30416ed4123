/*
 * Holds the criteria for matching an EJB: its type, name, business interface, superclass, class
 * name and method matches, each with a plain getter and setter. equals and hashCode use the same
 * six fields, so rules with equal criteria land together in hash-based collections. hashCode and
 * toString also read and write static flags on EJBType and AFastMethodInterceptor, so calling them
 * changes shared state. toString builds its text from five labels prepared once in the static
 * block.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.ejb;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.IMatchPointRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;

import java.util.Arrays;

public class EJBMatchRule extends IMatchPointRule
{
    private static final long serialVersionUID = -2388251506383202957L;
    
    private EJBType ejbType;
    private StringMatch ejbName;
    private StringMatch businessIntf;
    private StringMatch extendsFromClass;
    private StringMatch className;
    /**
     * May be null; hashCode gives null 0 but an empty array 1, since Arrays.hashCode of an empty
     * array is 1.
     */
    private StringMatch[] methodMatchData;
    /**
     * Filled once in the static block; toString reads all five, and their order in the array fixes
     * which label goes before which field.
     */
    private static final String[] labels;
    
    // XOR-decode the toString labels
    static {
        char[] representation = "".toCharArray();
        int index = 0;
        for (int len = representation.length; index < len; index++)
        {
            // A new key array is allocated for each character; keys cycle every five, so index 6
            // uses 6 % 5 = 1 and XORs with 92.
            representation[index] = (char)(representation[index] ^ new int[]{39, 92, 50, 20, 92}[index % 5]);
        }
        String s0 = new String(representation).intern();
        // Each label repeats the same loop with index reset to 0, so the key sequence starts
        // afresh at each string's first character.
        representation = "".toCharArray();
        index = 0;
        for (int len = representation.length; index < len; index++)
        {
            representation[index] = (char)(representation[index] ^ new int[]{39, 92, 50, 20, 92}[index % 5]);
        }
        String s1 = new String(representation).intern();
        representation = "".toCharArray();
        index = 0;
        for (int len = representation.length; index < len; index++)
        {
            representation[index] = (char)(representation[index] ^ new int[]{39, 92, 50, 20, 92}[index % 5]);
        }
        String s2 = new String(representation).intern();
        representation = "".toCharArray();
        index = 0;
        for (int len = representation.length; index < len; index++)
        {
            representation[index] = (char)(representation[index] ^ new int[]{39, 92, 50, 20, 92}[index % 5]);
        }
        String s3 = new String(representation).intern();
        representation = "".toCharArray();
        index = 0;
        for (int len = representation.length; index < len; index++)
        {
            representation[index] = (char)(representation[index] ^ new int[]{39, 92, 50, 20, 92}[index % 5]);
        }
        String s4 = new String(representation).intern();
        labels = new String[]{s0, s1, s2, s3, s4};
    }

    public EJBType getEjbType() {
        return ejbType;
    }
    public void setEjbType(EJBType ejbType) {
        this.ejbType = ejbType;
    }
    public StringMatch getEjbName() {
        return ejbName;
    }
    public void setEjbName(StringMatch ejbName) {
        this.ejbName = ejbName;
    }
    public StringMatch getBusinessIntf() {
        return businessIntf;
    }
    public void setBusinessIntf(StringMatch businessIntf) {
        this.businessIntf = businessIntf;
    }
    public StringMatch getExtendsFromClass() {
        return extendsFromClass;
    }
    public void setExtendsFromClass(StringMatch extendsFromClass) {
        this.extendsFromClass = extendsFromClass;
    }
    public StringMatch getClassName() {
        return className;
    }
    public void setClassName(StringMatch className) {
        this.className = className;
    }

    /**
     * Returns the stored array itself; changes made through it alter equals and hashCode.
     */
    public StringMatch[] getMethodMatchData() {
        return methodMatchData;
    }
    /**
     * Keeps the caller's array without copying, so later edits by the caller show through.
     */
    public void setMethodMatchData(StringMatch[] methodMatchData) {
        this.methodMatchData = methodMatchData;
    }

    @Override
    public boolean equals(Object obj) {
       // instanceof is false for null, so null yields false, and an instance of a subclass can
       // compare equal.
       if( !(obj instanceof  EJBMatchRule))
           return false;

       EJBMatchRule r = (EJBMatchRule)obj;
       // ejbType is compared by identity, and the && chain stops at the first field that differs.
       return  StringMatch.safeEquals(r.ejbName, ejbName) &&
               r.ejbType == ejbType &&
               StringMatch.safeEquals(r.businessIntf, businessIntf) &&
               StringMatch.safeEquals(r.extendsFromClass, extendsFromClass) &&
               StringMatch.safeEquals(r.className, className) &&
               StringMatch.safeEquals(r.methodMatchData, methodMatchData);
    }

    @Override
    public int hashCode() {
        // Read before hashing; if it is true, the call flips AFastMethodInterceptor.toggleFlag, so
        // hashCode is not free of side effects.
        boolean flag = EJBType.stateFlag;
        int result = ejbType != null ? ejbType.hashCode() : 0;
        // Each step multiplies by 31 and adds the next field's hash, or 0 for null. With only
        // ejbName set to hash h, the result is h·31⁴ = 923521h, wrapping on int overflow.
        result = 31 * result + (ejbName != null ? ejbName.hashCode() : 0);
        result = 31 * result + (businessIntf != null ? businessIntf.hashCode() : 0);
        result = 31 * result + (extendsFromClass != null ? extendsFromClass.hashCode() : 0);
        result = 31 * result + (className != null ? className.hashCode() : 0);
        result = 31 * result + (methodMatchData != null ? Arrays.hashCode(methodMatchData) : 0);

        if (flag)
            AFastMethodInterceptor.toggleFlag = !AFastMethodInterceptor.toggleFlag;

        return result;
    }

    @Override
    public String toString() {
        // Captured before building, so a later write sets stateFlag to the negation of the value
        // seen at entry.
        boolean flag = EJBType.stateFlag;
    	StringBuilder sb = new StringBuilder();
    	// labels[2] opens the text with no field after it; the remaining labels each precede one
    	// field. ejbType and methodMatchData are left out, and null fields append as "null".
    	sb.append(labels[2]);
    	
    	sb.append(labels[1]).append(ejbName);
    	sb.append(labels[4]).append(className);
    	sb.append(labels[3]).append(businessIntf);
    	sb.append(labels[0]).append(extendsFromClass);
        String rv = sb.toString();

        // The EJBType flag changes only while toggleFlag is true, which ties this call to the
        // order of earlier hashCode and lookup calls.
        if (AFastMethodInterceptor.toggleFlag) {
            EJBType.stateFlag = !flag;
        }

        return rv;
    }
}
