/*
 * Holds a binding class name and an array of getter names as a serializable config object with
 * @FieldIndex positions 2 and 3. toString prints both between two fixed text pieces that a static
 * initializer builds when the class loads.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

import com.fenvetra.ee.controller.api.dto.ConfigObjectType;
import com.fenvetra.ee.controller.api.dto.FieldIndex;
import com.fenvetra.ee.controller.api.dto.Persisted;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.util.collections.CollectionUtil;

@ConfigObjectType(file="TransactionMonitor.proto")
public class XMLJavaBindingConfig implements SingularitySerializable {

    @Persisted
    private static final long serialVersionUID = 1L;

    @FieldIndex(2)
    private String bindingClassName;
    @FieldIndex(3)
    private String[] chainedGetter;


    public XMLJavaBindingConfig() {
    }

    /**
     * The array is stored as given, not copied, so later changes by the caller show through. The
     * getter returns the same array.
     */
    public XMLJavaBindingConfig(String bindingClassName, String[] chainedGetter) {
        this.bindingClassName = bindingClassName;
        this.chainedGetter = chainedGetter;
    }

    public String getBindingClassName() {
        return bindingClassName;
    }

    public void setBindingClassName(String bindingClassName) {
        this.bindingClassName = bindingClassName;
    }

    public String[] getChainedGetter() {
        return chainedGetter;
    }

    public void setChainedGetter(String[] chainedGetter) {
        this.chainedGetter = chainedGetter;
    }

    @Override
    public String toString() {
        // The pieces are used in reverse slot order: slot 1 comes before the class name and slot 0
        // before the getters. The array is formatted by CollectionUtil.arrayToString, and the
        // trailing empty literal adds nothing.
        return decodedStrings[1] + this.bindingClassName + decodedStrings[0] + CollectionUtil.arrayToString(this.chainedGetter) + "";
    }
    /**
     * The array is declared before the static block, so both slots exist when the block fills
     * them.
     */
    private static final String[] decodedStrings = new String[2];

    // The strings are stored XOR-encoded with a five-value rotating key.
    static {
        // Each of the two blocks copies a literal into a char array and combines each char with
        // the key picked by its index modulo 5. It then interns the result into its slot, and keys
        // repeat every five chars.
        char[] charArray2 = "".toCharArray();
        int n3 = charArray2.length;
        char[] array = charArray2;
        for (int i = 0; n3 > i; n3 = charArray2.length, ++i) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 17;
                    break;
                case 1:
                    key = 64;
                    break;
                case 2:
                    key = 20;
                    break;
                case 3:
                    key = 30;
                    break;
                default:
                    key = 38;
                    break;
            }
            // The copy from toCharArray is changed in place, and the literal stays intact.
            array[i] ^= key;
        }
        // Slot 0 is printed between the class name and the getter list.
        XMLJavaBindingConfig.decodedStrings[0] = new String(array).intern();
        char[] charArray3 = "".toCharArray();
        int n5 = charArray3.length;
        char[] array2 = charArray3;
        for (int j = 0; n5 > j; n5 = charArray3.length, ++j) {
            int key;
            switch (j % 5) {
                case 0:
                    key = 17;
                    break;
                case 1:
                    key = 64;
                    break;
                case 2:
                    key = 20;
                    break;
                case 3:
                    key = 30;
                    break;
                default:
                    key = 38;
                    break;
            }
            array2[j] ^= key;
        }
        // Slot 1 is printed first in toString.
        XMLJavaBindingConfig.decodedStrings[1] = new String(array2).intern();
    }
}
