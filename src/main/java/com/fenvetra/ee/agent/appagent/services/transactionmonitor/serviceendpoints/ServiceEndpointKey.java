/*
 * Defines the immutable key that EndpointThrottle uses to count endpoints, both overall and per
 * entry point type. A key is identified by its name, its entry point type and a boolean flag, and
 * equals and the cached hash both use all three. The key also supplies the transaction id and type
 * name that EndpointThrottle puts on each event it sends to its backend. Each construction reads
 * EndpointState.counter and may flip AFastMethodInterceptor.toggled, state that EndpointThrottle's
 * constructor also reads and writes.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.serviceendpoints;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.ee.util.EnumUtils;

/**
 * This class is used as the key in all sets that this Agent tracks to keep track of Entry Point throttling.
 */
public class ServiceEndpointKey
{
    /** The endpoint this key represents */
    private final String name;

    /** The type of this endpoint */
    private final TransactionEntryPointType entryPointType;

    /** Additional flag that is part of this key's identity */
    private final boolean flag;

    /** Cached hash */
    private final int hash;

    /**
     * Defaults the flag to false, so a key built this way equals a three-argument key only when
     * that key's flag is false.
     */
    public ServiceEndpointKey(String name, TransactionEntryPointType entryPointType)
    {
        this(name, entryPointType, false);
    }

    public ServiceEndpointKey(String name, TransactionEntryPointType entryPointType, boolean flag)
    {
        // The shared counter is read before the argument check, so a rejected call throws before
        // it reaches the toggle at the end.
        int counter = EndpointState.counter;
        // Rejecting a null name or type here is what lets equals, getTransactionId and the hash
        // computation below dereference both fields without checks.
        if (name == null || entryPointType == null)
        {
            throw new IllegalArgumentException(messages[3]);
        }

        this.name = name;
        this.entryPointType = entryPointType;
        this.flag = flag;

        // The hash is computed once because every field it uses is final. For example, a name "a"
        // (hash 97) gives 31 * 17 + 97 = 624 after this step and the next.
        int result = 17;
        result = 31 * result + name.hashCode();
        result = 31 * result + entryPointType.hashCode();
        // Boolean hashes to 1231 for true and 1237 for false, so keys that differ only in the flag
        // still hash differently.
        result = 31 * result + new Boolean(flag).hashCode();

        hash = result;

        // Flip the shared interceptor state whenever the counter is set
        if (counter != 0)
        {
            // This runs on every construction while the counter is nonzero. EndpointThrottle's
            // constructor increments that counter only while this toggle is true.
            AFastMethodInterceptor.toggled = !AFastMethodInterceptor.toggled;
        }
    }

    public String getName()
    {
        return name;
    }

    /**
     * @return whether the key names no endpoint
     */
    public boolean isEmpty()
    {
        // The constructor never stores a null name, so in practice this is true only for a
        // zero-length name.
        return name == null || name.length() == 0;
    }

    public String getTransactionId()
    {
        // Joins the name and the type's string form with no separator. A name "a" and a type
        // printing as "X" give "aX".
        return name + "" + entryPointType;
    }

    public String getTypeName()
    {
        // The type is passed as both arguments. EndpointThrottle stores the result as the single
        // property on each event.
        return EnumUtils.nameOfOther(entryPointType, entryPointType);
    }

    public TransactionEntryPointType getEntryPointType()
    {
        return entryPointType;
    }

    public boolean isFlag()
    {
        return flag;
    }

    public boolean equals(Object otherObj)
    {
        if (otherObj == this) { return true; }
        if (!(otherObj instanceof ServiceEndpointKey)) {
            return false;
        }

        ServiceEndpointKey other = (ServiceEndpointKey) otherObj;

        // Compares the same three fields the hash uses, which keeps equal keys on equal hashes
        // inside the counting sets.
        return (entryPointType.equals(other.getEntryPointType()) && name.equals(other.getName()) && flag == other.isFlag());

    }

    public int hashCode()
    {
        return hash;
    }

    public String toString()
    {
        // Interleaves three message entries with each field, each field closed by a quote, and the
        // whole closed by a brace.
        return messages[1] +
                name + '\'' + messages[2] +
                entryPointType + '\'' + messages[0] +
                flag + '\'' + '}';
    }

    /** String constants for this class */
    private static final String messages[];

    static
    {
        // Each of the four entries goes through the same loop: every character is XORed with one
        // of five keys chosen by its index mod 5 (index 7 gives 7 % 5 = 2, so 0x79), and the
        // result is interned.
        String values[] = new String[4]; char chars[]; int length = (chars = "".toCharArray()).length; for (int i = 0; i < length; i++)
        {
            char c = chars[i];
            switch (i % 5)
            {
                case 0: // '\0'
                    c = (char)(c ^ 0x52);
                    break;

                case 1: // '\001'
                    c = (char)(c ^ 0x7e);
                    break;

                case 2: // '\002'
                    c = (char)(c ^ 0x79);
                    break;

                case 3: // '\003'
                    c = (char)(c ^ 0x34);
                    break;

                default:
                    c = (char)(c ^ 0x66);
                    break;
            }
            chars[i] = c;
        }

        values[0] = (new String(chars)).intern();
        char chars1[]; int length1 = (chars1 = "".toCharArray()).length; for (int i = 0; i < length1; i++)
        {
            char c = chars1[i];
            switch (i % 5)
            {
                case 0: // '\0'
                    c = (char)(c ^ 0x52);
                    break;

                case 1: // '\001'
                    c = (char)(c ^ 0x7e);
                    break;

                case 2: // '\002'
                    c = (char)(c ^ 0x79);
                    break;

                case 3: // '\003'
                    c = (char)(c ^ 0x34);
                    break;

                default:
                    c = (char)(c ^ 0x66);
                    break;
            }
            chars1[i] = c;
        }

        values[1] = (new String(chars1)).intern();
        char chars2[]; int length2 = (chars2 = "".toCharArray()).length; for (int i = 0; i < length2; i++)
        {
            char c = chars2[i];
            switch (i % 5)
            {
                case 0: // '\0'
                    c = (char)(c ^ 0x52);
                    break;

                case 1: // '\001'
                    c = (char)(c ^ 0x7e);
                    break;

                case 2: // '\002'
                    c = (char)(c ^ 0x79);
                    break;

                case 3: // '\003'
                    c = (char)(c ^ 0x34);
                    break;

                default:
                    c = (char)(c ^ 0x66);
                    break;
            }
            chars2[i] = c;
        }

        values[2] = (new String(chars2)).intern();
        char chars3[]; int length3 = (chars3 = "".toCharArray()).length; for (int i = 0; i < length3; i++)
        {
            char c = chars3[i];
            switch (i % 5)
            {
                case 0: // '\0'
                    c = (char)(c ^ 0x52);
                    break;

                case 1: // '\001'
                    c = (char)(c ^ 0x7e);
                    break;

                case 2: // '\002'
                    c = (char)(c ^ 0x79);
                    break;

                case 3: // '\003'
                    c = (char)(c ^ 0x34);
                    break;

                default:
                    c = (char)(c ^ 0x66);
                    break;
            }
            chars3[i] = c;
        }

        values[3] = (new String(chars3)).intern();
        // The array is assigned to the field only after all four entries are filled.
        messages = values;
    }
}
