/*
 * Keeps a static lookup from four JMSNamingSchemeType values to their NamingSchemeEntry, each
 * holding a primary name and, for two of the types, alternate names. Static initializers run in
 * textual order, so the string table is built before the block that registers the schemes reads
 * it. After class load the map is only read. findSchemeType resolves a name to a type, and
 * getPrimaryName and getAlternateNames read the entry stored for a type.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.jms;

import com.fenvetra.ee.util.EnumUtils;
import com.fenvetra.ee.util.string.StringUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * A registry of naming schemes and alternate names of JMS naming
 * scheme types. 
 */
public class JmsNamingSchemeRegistry {
    
    /**
     * Shared by all static methods and written only in the static block below. It is a HashMap, so
     * its key iteration order is unspecified.
     */
    private static final Map<JMSNamingSchemeType, NamingSchemeEntry> schemes =
        new HashMap<JMSNamingSchemeType, NamingSchemeEntry>();
    
    // XOR-decoded string table, decoded at class load before the schemes are registered
    private static final String[] strings;static{String[]tmpStrings=new String[5];char[]buf;buf="".toCharArray();for(int i=0,len=buf.length;i<len;i++){char ch=buf[i];char mod;switch(i%5){case 0:mod=(char)2;break;case 1:mod=(char)99;break;case 2:mod=(char)97;break;case 3:mod=(char)34;break;default:mod=(char)105;break;}buf[i]=(char)(ch^mod);}tmpStrings[0]=new String(buf).intern();buf="".toCharArray();for(int i=0,len=buf.length;i<len;i++){char ch=buf[i];char mod;switch(i%5){case 0:mod=(char)2;break;case 1:mod=(char)99;break;case 2:mod=(char)97;break;case 3:mod=(char)34;break;default:mod=(char)105;break;}buf[i]=(char)(ch^mod);}tmpStrings[1]=new String(buf).intern();buf="".toCharArray();for(int i=0,len=buf.length;i<len;i++){char ch=buf[i];char mod;switch(i%5){case 0:mod=(char)2;break;case 1:mod=(char)99;break;case 2:mod=(char)97;break;case 3:mod=(char)34;break;default:mod=(char)105;break;}buf[i]=(char)(ch^mod);}tmpStrings[2]=new String(buf).intern();buf="".toCharArray();for(int i=0,len=buf.length;i<len;i++){char ch=buf[i];char mod;switch(i%5){case 0:mod=(char)2;break;case 1:mod=(char)99;break;case 2:mod=(char)97;break;case 3:mod=(char)34;break;default:mod=(char)105;break;}buf[i]=(char)(ch^mod);}tmpStrings[3]=new String(buf).intern();buf="".toCharArray();for(int i=0,len=buf.length;i<len;i++){char ch=buf[i];char mod;switch(i%5){case 0:mod=(char)2;break;case 1:mod=(char)99;break;case 2:mod=(char)97;break;case 3:mod=(char)34;break;default:mod=(char)105;break;}buf[i]=(char)(ch^mod);}tmpStrings[4]=new String(buf).intern();strings=tmpStrings;}
    
    static {
        // The destination-name and correlation-id entries use the one-argument constructor, so
        // getAlternateNames returns null for them. The two property schemes share the same single
        // alternate name, strings[2].
        schemes.put(JMSNamingSchemeType.DESTINATION_NAME, new NamingSchemeEntry(strings[4]));
        schemes.put(JMSNamingSchemeType.MESSAGE_PROPERTY, new NamingSchemeEntry(strings[0], new String[] {strings[2]}));
        schemes.put(JMSNamingSchemeType.MAP_MESSAGE_PROPERTY, new NamingSchemeEntry(strings[1], new String[] {strings[2]}));
        schemes.put(JMSNamingSchemeType.CORRELATION_ID, new NamingSchemeEntry(strings[3]));
    }
    
    /**
     * Walks the registered types in map iteration order and returns the first one whose primary
     * name or enum name passes StringUtil.containsNonEmpty against the argument. Alternate names
     * are not consulted. If several types pass, the winner depends on HashMap order. If none pass,
     * it throws an IllegalArgumentException without a message.
     */
    public static JMSNamingSchemeType findSchemeType(String schemeName) {
        for (JMSNamingSchemeType namingSchemeType: schemes.keySet()) {
            if (StringUtil.containsNonEmpty(schemes.get(namingSchemeType).name, schemeName) ||
                StringUtil.containsNonEmpty(EnumUtils.nameOf(namingSchemeType, namingSchemeType), schemeName))
            {
                return namingSchemeType;
            }
        }
        throw new IllegalArgumentException();
    }
    
    public static String[] getAlternateNames(JMSNamingSchemeType namingSchemeType) {
        // Returns the stored array itself, so changes made by a caller affect every later lookup.
        // A type missing from the map causes a NullPointerException when its entry is
        // dereferenced.
        return schemes.get(namingSchemeType).alternateNames;
    }
    
    public static String getPrimaryName(String namingSchemeName) {
        // Resolves the argument through EnumUtils.enumValueOf rather than through the containment
        // test in findSchemeType, so only what that method accepts as a JMSNamingSchemeType will
        // work here.
        JMSNamingSchemeType namingSchemeType = EnumUtils.enumValueOf(JMSNamingSchemeType.class, namingSchemeName);
        return schemes.get(namingSchemeType).name;
    }
}
