/*
 * Pairs a name with a TransactionEntryPointType as a value with no setters, annotated for value
 * equality. equals checks the class through CollectionEquality and then compares the two fields
 * pairwise, and hashCode is built from the same two fields through HashCodes, keeping the two
 * methods in step. toString joins the name and type with labels from the STRINGS table.
 */
package com.fenvetra.ee.rest.controller.request;

import com.fenvetra.ee.controller.api.dto.ConfigObjectType;
import com.fenvetra.ee.controller.api.dto.FieldIndex;
import com.fenvetra.ee.controller.api.dto.Persisted;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.ee.util.HashCodes;
import com.fenvetra.ee.util.collections.CollectionEquality;

@ConfigObjectType(valueEquality = true)
public class ExcludedBT
        implements SingularitySerializable {

    @Persisted
    private static final long serialVersionUID = 1L;

    @FieldIndex(value = 2)
    private String name;

    @FieldIndex(value = 3)
    private TransactionEntryPointType entryPointType;

    public ExcludedBT(String name,
                      TransactionEntryPointType entryPointType) {
        this.name = name;
        this.entryPointType = entryPointType;
    }

    public String getName() {
        return this.name;
    }

    public TransactionEntryPointType getEntryPointType() {
        return this.entryPointType;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!CollectionEquality.isSameClass(this, obj)) {
            return false;
        }
        ExcludedBT other = (ExcludedBT) obj;
        // Both arrays list the fields in the same order, name first and entry point type second,
        // so they are compared position by position.
        return CollectionEquality.arraysEqual(new Object[]{this.name, this.entryPointType}, new Object[]{other.name, other.entryPointType});
    }

    @Override
    public int hashCode() {
        // Hashes exactly the two fields that equals compares, so equal instances get equal hash
        // codes as long as hashEntryPoint depends only on its arguments.
        return HashCodes.hashEntryPoint(this.name, this.entryPointType);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(STRINGS[1]);
        sb.append(this.name);
        sb.append(STRINGS[0]);
        sb.append((Object) this.entryPointType);
        sb.append("");
        return sb.toString();
    }

    // XOR-decodes an obfuscated string literal with a repeating five-value key
    private static String decode(String encoded) {
        char[] c = encoded.toCharArray();
        int l = c.length;
        // Each character is XORed with the key value at index i mod 5, so positions 5 and 6 reuse
        // the first two key values, and the result is interned.
        for (int i = 0; i < l; ++i) {
            char ch = c[i];
            ch = (char) ((int) ch ^ new int[]{89, 107, 22, 107, 23}[i % 5]);
            c[i] = ch;
        }
        return new String(c).intern();
    }

    private static final String[] STRINGS;

    static {
        STRINGS = new String[]{ExcludedBT.decode(""), ExcludedBT.decode("")};
    }
}
