/*
 * Holds one XPath expression string and an optional flag as a serializable config object with
 * @FieldIndex positions 2 and 3. toString prints both between two fixed text pieces that a static
 * initializer builds when the class loads.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

import com.fenvetra.ee.controller.api.dto.ConfigObjectType;
import com.fenvetra.ee.controller.api.dto.FieldIndex;
import com.fenvetra.ee.controller.api.dto.Persisted;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;

@ConfigObjectType(file="TransactionMonitor.proto")
public class XPathExpressionConfig implements SingularitySerializable {

    @Persisted
    private static final long serialVersionUID = 1L;

    @FieldIndex(2)
    private boolean optional;
    @FieldIndex(3)
    private String expression;

    public XPathExpressionConfig() {
    }

    /**
     * The optional flag keeps its default of false.
     */
    public XPathExpressionConfig(String expression) {
        this.expression = expression;
    }

    public XPathExpressionConfig(boolean optional, String expression) {
        this.optional = optional;
        this.expression = expression;
    }

    public boolean isOptional() {
        return optional;
    }

    public void setOptional(boolean optional) {
        this.optional = optional;
    }

    public String getExpression() {
        return expression;
    }

    public void setExpression(String expression) {
        this.expression = expression;
    }

    @Override
    public String toString() {
        // Prints slot 0, the expression, slot 1, and then the flag as true or false. A null
        // expression prints as "null", and the trailing empty literal adds nothing.
        return decodedStrings[0] + this.expression + decodedStrings[1] + this.optional + "";
    }
    /**
     * The array is declared above the static block, so it exists when the block fills its two
     * slots.
     */
    private static final String[] decodedStrings = new String[2];

    // The strings are stored XOR-encoded with a five-value rotating key.
    static {
        // Each block copies a literal into a char array and combines each char with the key picked
        // by its index modulo 5. It then interns the result, and index 5 reuses the key of index
        // 0.
        char[] charArray2 = "".toCharArray();
        int n3 = charArray2.length;
        char[] array = charArray2;
        for (int i = 0; n3 > i; n3 = charArray2.length, ++i) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 107;
                    break;
                case 1:
                    key = 46;
                    break;
                case 2:
                    key = 31;
                    break;
                case 3:
                    key = 61;
                    break;
                default:
                    key = 70;
                    break;
            }
            // The copy returned by toCharArray is changed in place, and the literal stays
            // unchanged.
            array[i] ^= key;
        }
        // Slot 0 is printed before the expression.
        XPathExpressionConfig.decodedStrings[0] = new String(array).intern();
        char[] charArray3 = "".toCharArray();
        int n5 = charArray3.length;
        char[] array2 = charArray3;
        for (int j = 0; n5 > j; n5 = charArray3.length, ++j) {
            int key;
            switch (j % 5) {
                case 0:
                    key = 107;
                    break;
                case 1:
                    key = 46;
                    break;
                case 2:
                    key = 31;
                    break;
                case 3:
                    key = 61;
                    break;
                default:
                    key = 70;
                    break;
            }
            array2[j] ^= key;
        }
        // Slot 1 is printed between the expression and the flag.
        XPathExpressionConfig.decodedStrings[1] = new String(array2).intern();
    }
}
