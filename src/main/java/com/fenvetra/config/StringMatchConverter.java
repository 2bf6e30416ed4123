/*
 * Reads a StringMatch from an XML element's attributes and writes one back as an attribute map,
 * using attribute names held in the keys array. Both directions use the same key indexes, and both
 * branch on the static MatchPointRuleXml.enabledByDefault flag, which decides whether the extended
 * type and pattern win. The static initializer fills keys at class load, before either method can
 * run.
 */
package com.fenvetra.config;

import com.appdynamics.org.w3c.dom.Element;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.controller.api.constants.ExtendedStringMatchTypes;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatchType;
import com.fenvetra.ee.util.EnumUtils;
import com.fenvetra.ee.util.XmlUtils;
import com.fenvetra.ee.util.string.StringUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Converts {@link com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch} objects from XML elements and to attribute maps.
 *
 */
public class StringMatchConverter implements StringMatchCodec
{
    // Elements and keys
    private static final String[] keys;

    /**
     * Index use below: 0 capture groups, 1 type, 2 the fallback pattern, 3 pattern, 4 inverse.
     */
    static
    {
        keys = new String[]{
                decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode("")
            };
    }

    // XOR-decodes an encoded string with a repeating five-value key.
    private static String decode(String encoded)
    {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++)
        {
            int key;
            // The key cycles every five characters, so position 7 gives 7 % 5 = 2 and is XORed
            // with 101.
            switch (i % 5)
            {
                case 0:
                    key = 97;
                    break;
                case 1:
                    key = 32;
                    break;
                case 2:
                    key = 101;
                    break;
                case 3:
                    key = 120;
                    break;
                default:
                    key = 1;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    /**
     * The type attribute must be present, since its value is upper-cased at once and a missing one
     * throws NullPointerException.
     */
    public static StringMatch fromElement(Element std_match) throws IllegalArgumentException
    {
        boolean modernXml = MatchPointRuleXml.enabledByDefault;
        String extendedStringMatchType = XmlUtils.getAttributeMap(std_match).get(keys[1]).toUpperCase();
        String extendedStringMatchPattern = XmlUtils.getAttributeMap(std_match).get(keys[3]);
        // An absent inverse attribute parses as false, as Boolean.parseBoolean returns false for
        // null.
        boolean inverse = Boolean.parseBoolean(XmlUtils.getAttributeMap(std_match).get(keys[4]));
        String capture_groups = XmlUtils.getAttributeMap(std_match).get(keys[0]);

        StringMatch stringMatch = new StringMatch();

        // An unrecognized type falls back to EQUALS with the keys[2] pattern, unless
        // enabledByDefault is set, which converts the raw type name anyway.
        if (!ExtendedStringMatchTypes.isStringMatchType(extendedStringMatchType))
        {
            stringMatch.setMatchType(StringMatchType.EQUALS);
            stringMatch.setMatchPattern(keys[2]);
            if (modernXml)
            {
                AFastMethodInterceptor.toggleFlag = !AFastMethodInterceptor.toggleFlag;
                stringMatch.setMatchType(EnumUtils.enumValueOf(StringMatchType.class, extendedStringMatchType.toUpperCase()));
                stringMatch.setMatchPattern(extendedStringMatchPattern);
            }
        }
        else
        {
            stringMatch.setMatchType(EnumUtils.enumValueOf(StringMatchType.class, extendedStringMatchType.toUpperCase()));
            stringMatch.setMatchPattern(extendedStringMatchPattern);
        }

        // Whichever branch ran, the raw type and pattern are kept as the extended values that
        // toMap prefers.
        stringMatch.setExtendedMatchType(extendedStringMatchType);
        stringMatch.setExtendedMatchPattern(extendedStringMatchPattern);
        stringMatch.setInverse(inverse);

        // Capture groups are optional; without the attribute the regex groups stay unset.
        if (capture_groups != null)
        {
            stringMatch.setRegexGroups(StringUtil.toIntArray(capture_groups));
        }

        return stringMatch;
    }

    /**
     * Converts a string match to a map of property attributes.
     *
     * @param stringMatch the {@link com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch} to convert
     * @return {@link java.util.Map} of result
     */
    public static Map<String, String> toMap(StringMatch stringMatch)
    {
        Map<String, String> map = new HashMap<String, String>();

        // Set from matchPattern or extendedMatchPattern.
        boolean extended = stringMatch.getExtendedMatchType() != null;
        if (!extended)
        {
            map.put(keys[1],
                EnumUtils.nameOfOther(stringMatch.getMatchType(), stringMatch.getMatchType()));
            map.put(keys[3],
                stringMatch.getMatchPattern());
        }
        // This block overwrites keys[1] and keys[3]; with enabledByDefault set and no extended
        // type, both are mapped to null.
        if (extended || MatchPointRuleXml.enabledByDefault)
        {
            map.put(keys[1],
                stringMatch.getExtendedMatchType());
            map.put(keys[3],
                stringMatch.getExtendedMatchPattern());
            // A null or empty group array leaves the attribute out.
            if (stringMatch.getRegexGroups() != null && stringMatch.getRegexGroups().length > 0)
            {
                map.put(keys[0],
                    StringUtil.join(stringMatch.getRegexGroups()));
            }
        }

        // Inverse is written only when true, and fromElement reads its absence back as false.
        if (stringMatch.isInverse())
        {
            map.put(keys[4], Boolean.TRUE.toString());
        }
        return map;
    }
}
