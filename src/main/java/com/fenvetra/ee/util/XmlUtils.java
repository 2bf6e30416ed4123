/*
 * Builds DOM and SAX parsers and provides helpers that read child elements, texts, attributes and
 * numbers from a parsed DOM tree. Parsers come from per-thread holders installed by the
 * set...ErrorLogger methods; when there is no holder or no cached instance, a fresh parser with
 * fixed settings is built instead. String input passes through escapeBareAmpersands before
 * parsing, so a lone ampersand is replaced with AMPERSAND_ESCAPE, while text that already starts
 * with an ENTITY_REFERENCES entry is left unchanged. When the shared static singleNodeOnly flag is
 * set, each child, attribute and entity scan stops after its first step. The OrThrow methods log
 * parse failures and rethrow them as ArchiveException.
 */
package com.fenvetra.ee.util;

import com.appdynamics.javax.xml.parsers.DocumentBuilder;
import com.appdynamics.javax.xml.parsers.DocumentBuilderFactory;
import com.appdynamics.javax.xml.parsers.ParserConfigurationException;
import com.appdynamics.javax.xml.parsers.SAXParser;
import com.appdynamics.javax.xml.parsers.SAXParserFactory;
import com.appdynamics.org.apache.xerces.jaxp.DocumentBuilderFactoryImpl;
import com.appdynamics.org.apache.xerces.util.XMLChar;
import com.appdynamics.org.w3c.dom.Document;
import com.appdynamics.org.w3c.dom.Element;
import com.appdynamics.org.w3c.dom.NamedNodeMap;
import com.appdynamics.org.w3c.dom.Node;
import com.appdynamics.org.w3c.dom.NodeList;
import com.appdynamics.org.xml.sax.SAXException;
import com.fenvetra.ee.util.logging.AgentLogger;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class XmlUtils {
    /**
     * Returned by getChildInt both for a missing child and for non-numeric text, so a real child
     * value of -1 cannot be told apart from either case.
     */
    public static final int MISSING_INT = -1;
    public static final long MISSING_LONG = -1;
    public static final String DEFAULT_PREFIX = unscrambleString(toScrambledChars(""));
    /**
     * Matches give candidate positions for escapeBareAmpersands; getAmpersandReplacement then
     * checks each match start before anything is rewritten.
     */
    private static final Pattern ENTITY_PATTERN = Pattern.compile(unscrambleString(toScrambledChars("")));
    private static final String AMPERSAND_ESCAPE = unscrambleString(toScrambledChars(""));
    /**
     * Prefixes that mark an ampersand as already escaped; because AMPERSAND_ESCAPE is one of them,
     * text that already contains that escape is not escaped a second time.
     */
    private static final String[] ENTITY_REFERENCES = new String[]{
            unscrambleString(toScrambledChars("")),
            XmlUtils.AMPERSAND_ESCAPE,
            unscrambleString(toScrambledChars("")),
            unscrambleString(toScrambledChars("")),
            unscrambleString(toScrambledChars("")),
            unscrambleString(toScrambledChars("")),
            unscrambleString(toScrambledChars("")),
            unscrambleString(toScrambledChars("")),
            unscrambleString(toScrambledChars(""))};

    /**
     * Lookup table indexed by position: entries 0 to 2 are parser feature names, 3 and 4 are the
     * key and value attribute names for property elements, 5 to 7 are log message parts, 8 is the
     * property element name and 9 is the charset used by parseString.
     */
    private static final String[] strings = new String[]{
            unscrambleString(toScrambledChars("")),
            unscrambleString(toScrambledChars("")),
            unscrambleString(toScrambledChars("")),
            unscrambleString(toScrambledChars("")),
            unscrambleString(toScrambledChars("")),
            unscrambleString(toScrambledChars("")),
            unscrambleString(toScrambledChars("")),
            unscrambleString(toScrambledChars("")),
            unscrambleString(toScrambledChars("")),
            unscrambleString(toScrambledChars(""))
    };

    /**
     * Null until setDocumentBuilderErrorLogger runs. It is volatile so a holder installed on one
     * thread is seen by all threads, while each thread still gets its own builder from the
     * ThreadLocal.
     */
    private static volatile ThreadLocal<DocumentBuilder> documentBuilderHolder;
    private static volatile ThreadLocal<SAXParser> saxParserHolder = null;
    /**
     * Shared switch read at the start of each scan. When true, loops stop after one iteration, and
     * in getSaxParser a newly built parser is also reset before it is returned.
     */
    public static boolean singleNodeOnly;

    public static ThreadLocal<DocumentBuilder> getDocumentBuilderHolder() {
        return XmlUtils.documentBuilderHolder;
    }

    /**
     * Replaces any earlier holder, so builders cached in the previous ThreadLocal are no longer
     * handed out by getDocumentBuilder.
     */
    public static void setDocumentBuilderErrorLogger(final AgentLogger errorLogger) {
        XmlUtils.documentBuilderHolder = new DocumentBuilderThreadLocal(errorLogger);
    }

    /**
     * Builds a builder that is not namespace aware and not validating, with XInclude and
     * entity-reference expansion turned off, plus three features named in strings. The Xerces
     * factory is instantiated directly rather than looked up.
     */
    static DocumentBuilder newDocumentBuilder() throws ParserConfigurationException {
        final DocumentBuilderFactory docBuilderFactory = new DocumentBuilderFactoryImpl();
        docBuilderFactory.setNamespaceAware(false);
        docBuilderFactory.setValidating(false);
        docBuilderFactory.setFeature(strings[1], false);
        docBuilderFactory.setFeature(strings[2], false);
        docBuilderFactory.setFeature(strings[0], true);
        docBuilderFactory.setXIncludeAware(false);
        docBuilderFactory.setExpandEntityReferences(false);
        final DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
        return docBuilder;
    }

    /**
     * Reuses this thread's cached builder, resetting it first so state from a previous parse does
     * not carry over. With no holder, or a holder that yields null, every call builds a new
     * builder that is not cached.
     */
    public static  DocumentBuilder getDocumentBuilder() throws ParserConfigurationException {
        ThreadLocal<DocumentBuilder> tl = XmlUtils.documentBuilderHolder;
        if (tl != null) {
            DocumentBuilder docBuilder = tl.get();
            if (docBuilder != null) {
                docBuilder.reset();
                return docBuilder;
            }
        }
        return newDocumentBuilder();
    }

    public static void setSaxParserErrorLogger(final AgentLogger errorLogger) {
        XmlUtils.saxParserHolder = new SaxParserThreadLocal(errorLogger);
    }

    /**
     * Uses the same settings as newDocumentBuilder except the entity-expansion switch, but the
     * factory comes from SAXParserFactory.newInstance, so the implementation depends on the
     * platform's factory lookup.
     */
    static SAXParser newSaxParser() throws ParserConfigurationException, SAXException {
        final SAXParserFactory saxParserFactory = SAXParserFactory.newInstance();
        saxParserFactory.setNamespaceAware(false);
        saxParserFactory.setValidating(false);
        saxParserFactory.setFeature(strings[1], false);
        saxParserFactory.setFeature(strings[2], false);
        saxParserFactory.setFeature(strings[0], true);
        saxParserFactory.setXIncludeAware(false);
        final SAXParser saxParser = saxParserFactory.newSAXParser();
        return saxParser;
    }

    /**
     * There are three outcomes. With no holder, a fresh parser is returned. If the holder yields
     * null, a fresh parser is returned without reset unless singleNodeOnly is set. A cached parser
     * is always reset before reuse. A parser built here is never stored back into the holder.
     */
    public static SAXParser getSaxParser() throws ParserConfigurationException, SAXException {
        ThreadLocal<SAXParser> tl = XmlUtils.saxParserHolder;
        SAXParser saxParser;
        if (tl == null) {
            return newSaxParser();
        }

        saxParser = tl.get();
        if (saxParser == null) {
            saxParser = newSaxParser();
            if (!XmlUtils.singleNodeOnly) {
                return saxParser;
            }
        }
        saxParser.reset();
        return saxParser;
    }

    /**
     * Scans only direct children and compares getNodeName exactly; because the builders are not
     * namespace aware, a prefixed name such as x:item will not match item. A null node gives an
     * empty list. With singleNodeOnly set, only the first child node is examined, even when it is
     * a text node.
     */
    public static List<Element> getChildElementsByName(Node node, String childName) {
        boolean p = XmlUtils.singleNodeOnly;
        List<Element> childElements = new ArrayList<Element>();

        if (node == null) {
            return childElements;
        }

        NodeList childNodes = node.getChildNodes();
        for (int i = 0; i < childNodes.getLength(); i++) {
            Node child = childNodes.item(i);
            if (child instanceof Element && child.getNodeName().equals(childName)) {
                childElements.add((Element) child);
            }
            if (p) {
                break;
            }
        }
        return childElements;
    }

    /**
     * Unlike getChildElementsByName, there is no null guard here, so node must be non-null.
     */
    public static List<Element> getChildElements(Node node) {
        boolean p = XmlUtils.singleNodeOnly;
        List<Element> childElements = new ArrayList<Element>();

        NodeList childNodes = node.getChildNodes();
        for (int i = 0; i < childNodes.getLength(); i++) {
            Node child = childNodes.item(i);
            if (child instanceof Element) {
                childElements.add((Element) child);
            }
            if (p) {
                break;
            }
        }
        return childElements;
    }

    /**
     * Returns the first direct child with a matching name, or null. For children text, <a/>, <b/>
     * and childName b, the third node is returned; with singleNodeOnly set, the scan stops at the
     * text node and the method returns null.
     */
    public static Element getChildElement(Node node, String childName) {
        boolean p = XmlUtils.singleNodeOnly;
        if (node == null) {
            return null;
        }
        NodeList childNodes = node.getChildNodes();
        for (int i = 0; i < childNodes.getLength(); i++) {
            Node child = childNodes.item(i);
            if (child instanceof Element && child.getNodeName().equals(childName)) {
                return (Element) child;
            }
            if (p) {
                break;
            }
        }
        return null;
    }

    /**
     * Both the element name and the attribute value must match exactly; an element that lacks
     * attrName is skipped rather than compared.
     */
    public static Element getChildElementByAttribute(Node node, String childName, String attrName, String attrVal) {
        boolean p = XmlUtils.singleNodeOnly;
        if (node == null) {
            return null;
        }
        NodeList childNodes = node.getChildNodes();
        for (int i = 0; i < childNodes.getLength(); i++) {
            Node child = childNodes.item(i);
            if (child instanceof Element && child.getNodeName().equals(childName)) {
                Node attrNode = child.getAttributes().getNamedItem(attrName);
                if (attrNode != null && attrNode.getNodeValue().equals(attrVal)) {
                    return (Element) child;
                }
            }
            if (p) {
                break;
            }
        }
        return null;
    }

    /**
     * Two-level lookup: finds the first baseName child, then collects the trimmed texts of that
     * child's childName children. A missing base gives an empty array, never null.
     */
    public static String[] getChildrenTextsByName(Node node, String baseName, String childName) {
        Element baseNode = getChildElement(node, baseName);
        if (baseNode == null) {
            return new String[0];
        }
        return getChildTexts(baseNode, childName);
    }

    /**
     * When the base is missing, this returns an immutable empty list; otherwise it returns a
     * modifiable ArrayList.
     */
    public static Collection<Element> getGrandchildElements(Node node, String baseName, String childName) {
        Element baseNode = getChildElement(node, baseName);
        if (baseNode == null) {
            return Collections.emptyList();
        }
        return getChildElementsByName(baseNode, childName);
    }

    /**
     * Texts are trimmed and kept in document order; with singleNodeOnly set, the list has at most
     * one element, so the array holds at most one text.
     */
    public static String[] getChildTexts(Node node, String childName) {
        boolean p = XmlUtils.singleNodeOnly;
        List<Element> childElements = getChildElementsByName(node, childName);
        String[] childTexts = new String[childElements.size()];
        for (int i = 0; i < childElements.size(); i++) {
            childTexts[i] = childElements.get(i).getTextContent().trim();
            if (p) {
                break;
            }
        }
        return childTexts;
    }

    /**
     * Keys are element names, so when a name repeats, the later child's trimmed text overwrites
     * the earlier one.
     */
    public static Map<String, String> getChildTextMap(Node parent) {
        boolean p = XmlUtils.singleNodeOnly;
        Map<String, String> result = new HashMap<String, String>();
        NodeList childNodes = parent.getChildNodes();

        for (int childIndex = 0; childIndex < childNodes.getLength(); childIndex = childIndex + 1) {
            Node childNode = childNodes.item(childIndex);
            if (childNode instanceof Element) {
                result.put(childNode.getNodeName(), childNode.getTextContent().trim());
            }
            if (p) {
                break;
            }
        }
        return result;
    }

    /**
     * Reads the strings[8] children of the first nodeName child, using the strings[3] attribute as
     * the key and strings[4] as the value. An absent attribute gives an empty string through DOM
     * getAttribute, and a missing container gives empty Properties.
     */
    public static Properties getPropertiesFromChild(Element source, String nodeName) {
        boolean p = XmlUtils.singleNodeOnly;
        Properties props = new Properties();
        Element propertiesEl = getChildElement(source, nodeName);
        if (propertiesEl == null) {
            // return empty properties
            return props;
        }
        for (Element el : XmlUtils.getChildElementsByName(propertiesEl, strings[8])) {
            props.setProperty(el.getAttribute(strings[3]), el.getAttribute(strings[4]));
            if (p) {
                break;
            }
        }
        return props;
    }

    /**
     * Reads the same key and value attributes as getPropertiesFromChild, but directly from
     * source's nodeName children, with no container element in between.
     */
    public static Properties getPropertiesFromChildren(Element source, String nodeName) {
        boolean p = XmlUtils.singleNodeOnly;
        Properties props = new Properties();
        for (Element el : XmlUtils.getChildElementsByName(source, nodeName)) {
            props.put(el.getAttribute(strings[3]), el.getAttribute(strings[4]));
            if (p) {
                break;
            }
        }
        return props;
    }

    /**
     * Produces the same pairs as getPropertiesFromChildren, but in a HashMap; when keys are
     * duplicated, the last value wins.
     */
    public static Map<String, String> getChildAttributeMap(Element source, String childName) {
        boolean p = XmlUtils.singleNodeOnly;
        Map<String, String> rval = new HashMap<String, String>();
        for (Element el : XmlUtils.getChildElementsByName(source, childName)) {
            rval.put(el.getAttribute(strings[3]), el.getAttribute(strings[4]));
            if (p) {
                break;
            }
        }
        return rval;
    }

    /**
     * Returns null when either the container or the child is missing.
     */
    public static String getNestedText(Node parent, String container, String childName) {
        Element containerEl = getChildElement(parent, container);
        if (containerEl == null) {
            return null;
        } else {
            return getChildText(containerEl, childName);
        }
    }

    public static String getChildText(Node parent, String childName) {
        Element child = getChildElement(parent, childName);
        if (child == null) {
            return null;
        } else {
            return child.getTextContent().trim();
        }
    }

    /**
     * Attribute values are trimmed but names are not; a null element gives an empty map rather
     * than null.
     */
    public static Map<String, String> getAttributeMap  (Element el) {
        boolean p = XmlUtils.singleNodeOnly;
        Map<String, String> attributes = new HashMap<String, String>();
        if (el == null) {
            return attributes;
        }
        NamedNodeMap attrNodes = el.getAttributes();
        for (int i = 0; i < attrNodes.getLength(); i++) {
            Node attrNode = attrNodes.item(i);
            attributes.put(attrNode.getNodeName(), attrNode.getNodeValue().trim());
            if (p) {
                break;
            }
        }
        return attributes;
    }

    public static String getElementName(Element el) {
        return el.getNodeName();
    }

    public static String getElementText(Element el) {
        return el.getTextContent().trim();
    }

    /**
     * A missing child also gives MISSING_INT, because getChildText returns null and
     * Integer.parseInt throws NumberFormatException for null. Text is trimmed first, so a child
     * text of " 42 " gives 42.
     */
    public static int getChildInt(Element e, String childName) {
        int i;
        try {
            String intText = getChildText(e, childName);
            i = Integer.parseInt(intText);
        } catch (NumberFormatException ex) {
            i = MISSING_INT;
        }
        return i;
    }

    /**
     * Behaves like getChildInt but with the caller's fallback, so passing -1 as defaultValue
     * matches getChildInt exactly.
     */
    public static int getChildIntOrDefault(Element e, String childName, int defaultValue) {
        int i;
        try {
            String intText = getChildText(e, childName);
            i = Integer.parseInt(intText);
        } catch (NumberFormatException ex) {
            i = defaultValue;
        }
        return i;
    }


    /**
     * Long counterpart of getChildInt: a missing child or non-numeric text gives MISSING_LONG.
     */
    public static long getChildLong(Element e, String childName) {
        long l;
        try {
            String longText = getChildText(e, childName);
            l = Long.parseLong(longText);
        } catch (NumberFormatException ex) {
            l = MISSING_LONG;
        }
        return l;
    }

    public static long getChildLongOrDefault(Element e, String childName, long defaultValue) {
        long l;
        try {
            String longText = getChildText(e, childName);
            l = Long.parseLong(longText);
        } catch (NumberFormatException ex) {
            l = defaultValue;
        }
        return l;
    }

    public static Document parse(File file) throws IOException, SAXException, ParserConfigurationException {
        return parseFile(file);
    }

    public static Document parse(String input) throws SAXException, IOException, ParserConfigurationException {
        return parseString(input);
    }

    public static Map<String, String> getAttributes(Element el) {
        return getAttributeMap(el);
    }

    /**
     * The attribute as a number; 0 when it is missing or not a number.
     */
    public static long getLongAttribute(Element el, String name) {
        try {
            return Long.parseLong(el.getAttribute(name).trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /**
     * Opens the file itself and closes it in the finally block, even when parsing fails. The
     * builder comes from getDocumentBuilder, so it may be this thread's cached instance.
     */
    public static Document parseFile(File file) throws IOException, SAXException, ParserConfigurationException {
        DocumentBuilder builder = XmlUtils.getDocumentBuilder();
        FileInputStream is = new FileInputStream(file);
        try {
            return builder.parse(is);
        } finally {
            if (is != null){
                is.close();
            }
        }
    }

    public static Document parseStream(InputStream is) throws SAXException, IOException, ParserConfigurationException {
        DocumentBuilder builder = XmlUtils.getDocumentBuilder();
        final Document parsed = builder.parse(is);

        // the caller is responsible for closing the stream
        return parsed;
    }

    /**
     * Escapes bare ampersands first, then encodes with the charset named in strings[9] and parses
     * the bytes. For example, in "<a>x & y</a>", if ENTITY_PATTERN finds that position, the lone
     * ampersand is replaced by AMPERSAND_ESCAPE before the parser sees it.
     */
    public static Document parseString(String input) throws SAXException, IOException, ParserConfigurationException {
        InputStream inputStream = new ByteArrayInputStream(escapeBareAmpersands(input).getBytes(strings[9]) );
        return parseStream(inputStream);
    }

    /**
     * Each checked failure is logged with a message built from strings and fileType, then rethrown
     * wrapped in ArchiveException, so callers handle a single exception type; the file location is
     * not added to the message.
     */
    public static Document parseFileOrThrow(String location, String fileType, AgentLogger logger)
            throws ArchiveException {
        Document doc;
        try {
            doc = XmlUtils.parseFile(new File(location));
        } catch (IOException e) {
            logger.error(strings[5] + fileType + e.getLocalizedMessage(), e);
            throw new ArchiveException(e);
        } catch (SAXException e) {
            logger.error(strings[7] + fileType +  e.getLocalizedMessage(), e);
            throw new ArchiveException(e);
        } catch (ParserConfigurationException e) {
            logger.error(strings[7] + fileType + strings[6] + e.getLocalizedMessage(), e);
            throw new ArchiveException(e);
        }
        return doc;
    }

    /**
     * Stream counterpart of parseFileOrThrow, with the same logging and wrapping; the stream is
     * left open for the caller.
     */
    public static Document parseStreamOrThrow(InputStream in, String fileType, AgentLogger logger)
            throws ArchiveException {
        Document doc;
        try {
            doc = XmlUtils.parseStream(in);
        } catch (IOException e) {
            logger.error(strings[5] + fileType + e.getLocalizedMessage(), e);
            throw new ArchiveException(e);
        } catch (SAXException e) {
            logger.error(strings[7] + fileType +  e.getLocalizedMessage(), e);
            throw new ArchiveException(e);
        } catch (ParserConfigurationException e) {
            logger.error(strings[7] + fileType + strings[6] + e.getLocalizedMessage(), e);
            throw new ArchiveException(e);
        }
        return doc;
    }

    // Look for charaters that need to be escaped, but don't look to escape stuff that has already been escaped.
    private static String escapeBareAmpersands(String in) {
        boolean p = XmlUtils.singleNodeOnly;
        String out = in;
        Matcher m = ENTITY_PATTERN.matcher(out);
        int searchStart = 0;
        // After each rewrite, the matcher is reset on the new string and searching resumes past
        // the inserted replacement, so the escape text is never rescanned. For "a&b", if the
        // pattern finds index 1, out becomes a, the escape, then b, and searching resumes at 1
        // plus the escape's length.
        while (m.find(searchStart)) {
            int index = m.start();
            String ampersandReplacement = getAmpersandReplacement(out, index);
            if (ampersandReplacement != null) {
                StringBuilder edit = new StringBuilder();
                edit.append(out.substring(0, index)).append(ampersandReplacement);
                // An ampersand in the last position has nothing after it, so once it is replaced
                // the loop ends instead of searching further.
                if (index < out.length() - 1) {
                    edit.append(out.substring(index + 1));
                    searchStart = index + ampersandReplacement.length();
                    out = edit.toString();
                    m.reset(out);
                } else {
                    out = edit.toString();
                    break;
                }
            } else {
                // Matches that are already-escaped references, or that do not start with an
                // ampersand, are skipped by one character; the loop ends once the start passes the
                // end of the string.
                searchStart = index + 1;
                if (searchStart >= out.length()) {
                    break;
                }
            }
            if (p) {
                break;
            }
        }
        return out;
    }

    // Return the replacement string if the character falls on a non-escaped ampersand, null otherwise
    private static String getAmpersandReplacement(String s, int index) {
        boolean p = XmlUtils.singleNodeOnly;
        String replacement = null;
        // Only a literal ampersand can receive a replacement; any other matched character yields
        // null.
        if (s.charAt(index) == '&') {
            // An ampersand was found at index
            String substring = s.substring(index);
            boolean escaped = false;
            // With singleNodeOnly set, only the first entry of ENTITY_REFERENCES is compared.
            for (String entityRef : ENTITY_REFERENCES) {
                if (substring.startsWith(entityRef)) {
                    escaped = true;
                    if (!p) {
                        break;
                    }
                }
                if (p) {
                    break;
                }
            }
            if (!escaped) {
                replacement = AMPERSAND_ESCAPE;
            }
        }
        return replacement;
    }

    /**
     * Delegates to the Xerces XMLChar check for whether a code point is allowed in XML.
     */
    public static boolean isValidXmlChar(int checked) {
        return XMLChar.isValid(checked);
    }

    static SAXParser createSaxParser() throws ParserConfigurationException, SAXException {
        return newSaxParser();
    }

    /**
     * Input of any length other than one is returned as its plain char array, unchanged.
     */
    private static char[] toScrambledChars(String changed)
    {
        // A single-character string gets its only character masked.
        char[] temp = changed.toCharArray();
        if (temp.length == 1) {
            temp[0] ^= 116;
        }
        return temp;
    }

    /**
     * XORs each character in place with a key that repeats every five positions, then interns the
     * result, so equal inputs share a single String instance.
     */
    private static String unscrambleString(char[] changed)
    {
        for (int i = 0, j = changed.length; i < j; ++i)
        {
            char value = changed[i];
            final char mask;
            switch (i % 5) {
            case 0:
                mask = (char) 0x01;
                break;
            case 1:
                mask = (char) 0x010;
                break;
            case 2:
                mask = '\\';
                break;
            case 3:
                mask = 116;
                break;
            default:
                mask = 116;
                break;
            }
            value ^= mask;
            changed[i] = value;
        }
        return new String(changed).intern();
    }
}
