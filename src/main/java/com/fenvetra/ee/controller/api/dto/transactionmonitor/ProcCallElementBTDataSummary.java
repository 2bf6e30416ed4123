/*
 * Groups snapshot GUIDs under one bt id and defines the shared ALL_OTHER_CALLS label, built once
 * from a character array when the class loads.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor;

import com.fenvetra.ee.controller.api.dto.Persisted;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;

@Persisted
public class ProcCallElementBTDataSummary implements SingularitySerializable {

    @Persisted
    private static final long serialVersionUID = 1L;

    /**
     * BT id
     */
    @Persisted
    private long btId;

    /**
     * guid arr.. for above bt id
     */
    @Persisted
    private String[] guidArr;

    /**
     * Public and final but assigned in the static block below, so it is set before any code can
     * read it.
     */
    @Persisted
    public static final String ALL_OTHER_CALLS;

    // decoded when the class loads
    static {
        // Each character is XORed with one of five keys picked by its index modulo 5; interning
        // makes equal strings elsewhere share this instance.
        char[] chars = "".toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 45;
                    break;
                case 1:
                    key = 19;
                    break;
                case 2:
                    key = 7;
                    break;
                case 3:
                    key = 49;
                    break;
                default:
                    key = 107;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        ALL_OTHER_CALLS = new String(chars).intern();
    }

    /**
     * @return the btId
     */
    public long getBtId() {
        return btId;
    }

    /**
     * @param pBtId the btId to set
     */
    public void setBtId(long pBtId) {
        btId = pBtId;
    }

    /**
     * @return the guidArr
     */
    public String[] getGuidArr() {
        return guidArr;
    }

    /**
     * @param pGuidArr the guidArr to set
     */
    public void setGuidArr(String[] pGuidArr) {
        guidArr = pGuidArr;
    }
}
