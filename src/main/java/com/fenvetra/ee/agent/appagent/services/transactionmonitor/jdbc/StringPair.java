/*
 * Holds a pair of strings whose equality and hash code depend only on the first one. Two pairs
 * with the same first value but different second values are therefore equal and collapse into one
 * entry in hash-based collections. toString joins the two strings with a separator built at class
 * load. Neither field is reassigned after construction, and outside code creates instances through
 * the constructor that takes an AccessMarker.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import com.fenvetra.ee.util.AccessMarker;

class StringPair
{

    private String first;
    private String second;
    private static final String separator;

    private StringPair(String first, String second)
    {
        this.first = first;
        this.second = second;
    }

    public String getFirst()
    {
        return first;
    }

    public String getSecond()
    {
        return second;
    }

    @Override
    public String toString()
    {
        return first + separator + second;
    }

    @Override
    public boolean equals(Object other)
    {
        if (other instanceof StringPair)
        {
            StringPair op = (StringPair)other;
            // The second value is ignored, and first must be non-null here and in hashCode.
            return first.equals(op.getFirst());
        } else
        {
            return false;
        }
    }

    @Override
    public int hashCode()
    {
        return first.hashCode();
    }

    /**
     * The AccessMarker argument is not used; it only selects this package-visible constructor,
     * which delegates to the private one.
     */
    StringPair(String first, String second, AccessMarker x2)
    {
        this(first, second);
    }

    static 
    {
        // Decodes the obfuscated separator constant.
        char[] chars = "".toCharArray();
        // Each character is XORed with one of five keys chosen by position modulo 5, and the
        // interned result becomes the separator.
        for (int pos = 0; pos < chars.length; pos++)
        {
            int key;
            switch (pos % 5)
            {
            case 0:
                key = 105;
                break;

            case 1:
                key = 67;
                break;

            case 2:
                key = 52;
                break;

            case 3:
                key = 31;
                break;

            default:
                key = 87;
                break;
            }
            chars[pos] ^= key;
        }

        separator = (new String(chars)).intern();
    }
}
