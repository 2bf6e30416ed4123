/*
 * Reads a properties file named on the command line, checks that each setting it needs is present,
 * and writes one XML file describing JMX MBeans. The constructor loads and validates the settings
 * and opens a log file. run then loads a client class by reflection and hands it the connection
 * and SSL properties. The loaded server class and the object the call returns go into static
 * fields, which exportConfig, queryServerName, collectTypeMap and writeMBeanNode use for their
 * reflective calls, so registerServer must run before exportConfig. In type mode the XML is built
 * from live MBean metadata, with bean names grouped by type; otherwise an existing XML file laid
 * out the way writeMBeanNode writes is turned into a flat property list. Every failure is logged
 * and ends the process through shutdown(1).
 */
package com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.websphere;

import com.appdynamics.org.w3c.dom.Element;
import com.appdynamics.org.w3c.dom.Node;
import com.appdynamics.org.w3c.dom.NodeList;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtility;
import com.fenvetra.ee.util.XmlPrinter;
import com.fenvetra.ee.util.XmlUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.security.Security;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.management.ObjectName;
import javax.management.QueryExp;

/**
 * Per-instance fields hold the validated settings and open streams, while the reflective
 * connection state is static and is filled in by registerServer.
 */
public class WebsphereJMXConfigGenerator implements ConfigTask {

    /**
     * Null until loadSettings has read the log directory, so messages before that point go to
     * System.err; shutdown closes it and sets it back to null.
     */
    private PrintStream logStream;

    /**
     * Stays open after the properties are loaded and is closed only by shutdown.
     */
    private BufferedInputStream configStream;

    private static final String serverClassName;

    private static final String helperClassName;

    private static final Class[] invokeParamTypes;

    private static final Class[] loginParamTypes;

    private static final String connectorClassName;

    /**
     * Object returned by the static helper method in registerServer; every later reflective call
     * on serverClass uses it as the receiver.
     */
    private static Object helperResult;

    /**
     * Set by registerServer and read by exportConfig and queryServerName to look up their methods,
     * so it is null until registerServer has run.
     */
    private static Class serverClass;

    private static final String typeAttribute;

    private static final String sourceKey;

    private static final String labelAttribute;

    private static final String entryTag;

    /**
     * Empty type and value arrays handed to ReflectionUtility for calls that take no arguments.
     */
    private Class[] noArgTypes = new Class[0];

    private Object[] noArgValues = new Object[0];

    /**
     * This array and defaultValues are the signature and argument arrays for the first
     * four-argument call in exportConfig; the argument array holds one null.
     */
    private String[] defaultNames = {strings[76]};

    private Object[] defaultValues = new Object[]{null};

    /**
     * Signature names matching nameValues, whose second argument is the shared Boolean true; both
     * go to the second four-argument call in exportConfig.
     */
    private String[] nameKeys = {strings[75], strings[73]};

    private Object[] nameValues = {null, trueValue};

    /**
     * Signature for the attrValueKey call in collectTypeMap, whose two arguments are a one-element
     * array and trueValue.
     */
    private String[] valueKeys = {strings[72], strings[73]};

    /**
     * Signature for the attrNameKey call in collectTypeMap, which takes the single type key read
     * from the previous call.
     */
    private String[] keyNames = {strings[74]};

    private String hostValue = null;

    private String portValue = null;

    /**
     * True only when the mode property equals strings[33] exactly; this choice decides which of
     * the three path settings below are required and how exportConfig builds its output.
     */
    private boolean usesTypeFlag;

    private String outputPath = null;

    private String mappingValue = null;

    private String fileValue = null;

    /**
     * Always required; Boolean.parseBoolean treats only "true" (in any case) as enabled, so any
     * other non-blank value turns SSL off and skips the SSL settings.
     */
    private String sslFlag = null;

    private String sslKeyStore = null;

    private String sslTrustStore = null;

    private String sslKeyPassword = null;

    private String sslTrustPassword = null;

    private String sslProtocol = null;

    private String sslCipher = null;

    /**
     * Read from the property key strings[29] and later set as a JVM security property under that
     * same key; securityValue2 follows the same pattern with strings[40].
     */
    private String securityValue1 = null;

    private String securityValue2 = null;

    /**
     * Loading can end the process through shutdown, so a constructed instance always has a log
     * stream and every required setting.
     */
    public WebsphereJMXConfigGenerator(String path) {
        loadSettings(path);
    }

    /**
     * Connects first and then exports, because exportConfig relies on the static state that
     * registerServer sets.
     */
    public void run() {
        printHeader();
        exportConfig();
    }

    private void printHeader() {
        logStream.println(strings[47]);
        // The connection is made here, after the start message is logged.
        registerServer();
    }

    /**
     * Closes whatever streams are open and exits the JVM with the given code. Because System.exit
     * is in the finally block, this method does not return normally, even if closing a stream
     * throws. A close failure goes to the log if it is still open and otherwise to System.err.
     */
    private void shutdown(int code) {
        try {
            if (null != configStream) {
                configStream.close();
                configStream = null;
            }
            if (null != logStream) {
                logStream.close();
                logStream = null;
            }
        } catch (Exception exc) {
            if (null != logStream) {
                logStream.println(strings[6] + exc.getMessage());
            } else {
                System.err.println(strings[6] + exc.getMessage());
            }
        } finally {
            // Only a code of 1 prints the extra strings[5] line to standard output.
            if (code == 1) {
                System.out.println(strings[5]);
            }
            System.exit(code);
        }
    }

    /**
     * Each check that fails logs a message and exits, so the code after a failed check is not
     * reached. Which settings are required depends on the mode flag and on the SSL flag.
     */
    private void loadSettings(String path) {
        System.out.println(strings[43] + path);
        try {
            Properties props = new Properties();
            File propFile = new File(path);
            // An unreadable file stops the run before any stream is opened, and the message goes
            // to System.err because no log exists yet.
            if (!propFile.canRead()) {
                System.err.println(strings[22]);
                shutdown(1);
            }
            configStream = new BufferedInputStream(new FileInputStream(propFile));
            props.load(configStream);
            // The log directory has to be read before anything else, because every later message
            // is written to the log file created inside it.
            String logDirectory = props.getProperty(strings[30]);
            if (isBlank(logDirectory)) {
                System.err.println(strings[15]);
                shutdown(1);
            } else {
                String logFilePath = logDirectory + File.separator + strings[41];
                File logFile = new File(logFilePath);
                // FileOutputStream replaces any existing log file with the same name in that
                // directory.
                logStream = new PrintStream(new BufferedOutputStream(new FileOutputStream(logFile)));
            }
            hostValue = props.getProperty(strings[37]);
            if (isBlank(hostValue)) {
                logStream.println(strings[21]);
                shutdown(1);
            }
            portValue = props.getProperty(strings[36]);
            if (isBlank(portValue)) {
                logStream.println(strings[20]);
                shutdown(1);
            }
            String modeValue = props.getProperty(strings[44]);
            // A missing mode property gives null, which equals() treats as a mismatch, so file
            // mode is the default.
            usesTypeFlag = strings[33].equals(modeValue);
            if (!usesTypeFlag) {
                // In file mode outputPath names the XML file to read and fileValue names the file
                // to write.
                outputPath = props.getProperty(strings[46]);
                if (isBlank(outputPath)) {
                    logStream.println(strings[35]);
                    shutdown(1);
                }
                fileValue = props.getProperty(strings[26]);
                if (isBlank(fileValue)) {
                    logStream.println(strings[28]);
                    shutdown(1);
                }
            } else {
                // In type mode mappingValue is the only required path, and exportConfig writes its
                // XML there.
                mappingValue = props.getProperty(strings[45]);
                if (isBlank(mappingValue)) {
                    logStream.println(strings[32]);
                    shutdown(1);
                }
            }
            sslFlag = props.getProperty(strings[38]);
            if (isBlank(sslFlag)) {
                logStream.println(strings[19]);
                shutdown(1);
            }
            // The SSL store, password, protocol and cipher settings, and both security values, are
            // required only when this parses as true.
            boolean sslEnabled = Boolean.parseBoolean(sslFlag);
            if (sslEnabled) {
                sslKeyStore = props.getProperty(strings[18]);
                if (isBlank(sslKeyStore)) {
                    logStream.println(strings[27]);
                    shutdown(1);
                }
                sslTrustStore = props.getProperty(strings[11]);
                if (isBlank(sslTrustStore)) {
                    logStream.println(strings[13]);
                    shutdown(1);
                }
                sslKeyPassword = props.getProperty(strings[17]);
                if (isBlank(sslKeyPassword)) {
                    logStream.println(strings[31]);
                    shutdown(1);
                }
                sslTrustPassword = props.getProperty(strings[25]);
                if (isBlank(sslTrustPassword)) {
                    logStream.println(strings[23]);
                    shutdown(1);
                }
                sslProtocol = props.getProperty(strings[10]);
                if (isBlank(sslProtocol)) {
                    logStream.println(strings[24]);
                    shutdown(1);
                }
                sslCipher = props.getProperty(strings[16]);
                if (isBlank(sslCipher)) {
                    logStream.println(strings[12]);
                    shutdown(1);
                }
                securityValue1 = props.getProperty(strings[29]);
                if (isBlank(securityValue1)) {
                    logStream.println(strings[14]);
                    shutdown(1);
                }
                securityValue2 = props.getProperty(strings[40]);
                if (isBlank(securityValue2)) {
                    logStream.println(strings[42]);
                    shutdown(1);
                }
            }
            logStream.println(strings[39] + path);
        } catch (Exception e) {
            if (null == logStream) {
                System.err.println(strings[34] + path);
                e.printStackTrace();
            } else {
                logStream.println(strings[34] + path);
                e.printStackTrace(logStream);
            }
            shutdown(1);
        }
    }

    /**
     * Builds the connection Properties, calls a static method on the helper class with them, and
     * keeps the result in helperResult.
     */
    private void registerServer() {
        try {
            serverClass = Class.forName(serverClassName);
            Class ahclass = Class.forName(helperClassName);
            Properties properties = new Properties();
            // The property keys are the values of public static String fields of the server class,
            // read by field name; the receiver passed to Field.get is ignored for static fields.
            properties.setProperty((String) serverClass.getField(strings[61]).get(serverClass), hostValue);
            properties.setProperty((String) serverClass.getField(strings[59]).get(serverClass), portValue);
            // This entry's value is itself read from another static field of the server class and
            // does not come from the settings file.
            properties.setProperty((String) serverClass.getField(strings[57]).get(serverClass), (String) serverClass.getField(strings[60]).get(serverClass));
            properties.setProperty((String) serverClass.getField(strings[65]).get(serverClass), sslFlag);
            boolean sslEnabled = Boolean.parseBoolean(sslFlag);
            if (sslEnabled) {
                // These JVM-wide security properties are set before the helper call, so they are
                // in place when the connection is made.
                Security.setProperty(strings[29], securityValue1);
                Security.setProperty(strings[40], securityValue2);
                properties.setProperty((String) serverClass.getField(strings[63]).get(serverClass), sslKeyStore);
                properties.setProperty((String) serverClass.getField(strings[62]).get(serverClass), sslTrustStore);
                // The passwords, protocol and cipher go in under the same keys they were read from
                // in the settings file.
                properties.setProperty(strings[17], sslKeyPassword);
                properties.setProperty(strings[25], sslTrustPassword);
                properties.setProperty(strings[10], sslProtocol);
                properties.setProperty(strings[16], sslCipher);
            }
            Method method = ahclass.getMethod(strings[58], loginParamTypes);
            // Method.invoke ignores the receiver for a static method, so passing the Class object
            // here has no effect on the call.
            helperResult = method.invoke(ahclass, properties);
            logStream.println(strings[64]);
        } catch (Exception exc) {
            logStream.println(strings[56]);
            exc.printStackTrace(logStream);
            shutdown(1);
        }
    }

    /**
     * Queries the root bean name, builds the XML in one of two layouts and writes it to
     * targetPath. targetPath stays null until a branch is chosen, so an early failure logs null as
     * the path.
     */
    private void exportConfig() {
        logStream.println(strings[66]);
        String targetPath = null;
        try {
            XmlPrinter xmlPrinter = new XmlPrinter();
            Class connectorClass = Class.forName(connectorClassName);
            // The second parameter type comes from the class loaded by connectorClassName, and the
            // query is always called with null for it.
            Method queryMethod = serverClass.getMethod(strings[49], ObjectName.class, connectorClass);
            Object querySet = queryMethod.invoke(helperResult, new ObjectName(objectNamePattern), null);
            if (null == querySet) {
                logStream.println(strings[68]);
                shutdown(1);
            }
            ObjectName rootName = null;
            Iterator iter = ((Set) querySet).iterator();
            // Only the first name the query returns is used as the root; an empty result ends the
            // run.
            if (iter.hasNext()) {
                rootName = (ObjectName) iter.next();
            } else {
                logStream.println(strings[69]);
                shutdown(1);
            }
            Element itemElem;
            Element parentElem;
            if (usesTypeFlag) {
                targetPath = mappingValue;
                // queryMethod is reassigned to the four-argument method typed by invokeParamTypes,
                // and that same Method is later passed to collectTypeMap.
                queryMethod = serverClass.getMethod(strings[67], invokeParamTypes);
                parentElem = xmlPrinter.createElement(rootTag);
                itemElem = xmlPrinter.createElement(itemTag);
                parentElem.appendChild(itemElem);
                xmlPrinter.getDocument().appendChild(parentElem);
                // The server name is printed to standard output even when null, but it is set as
                // an attribute only when found.
                String serverName = queryServerName();
                System.out.println(nameAttribute + serverName);
                if (null != serverName) {
                    parentElem.setAttribute(nameAttribute, serverName);
                }
                // The first call returns the array of elements written as nodes; the second
                // returns the elements that collectTypeMap groups by type.
                Object queryResult = queryMethod.invoke(helperResult, rootName, queryTag, defaultValues, defaultNames);
                Object typeMap = queryMethod.invoke(helperResult, rootName, attrLookupKey, nameValues, nameKeys);
                Map typeMapObj = collectTypeMap(typeMap, rootName, queryMethod);
                // Array.getLength is used because the result is only known as an Object, so any
                // array type works here.
                int count = Array.getLength(queryResult);
                for (int i = 0; i < count; i++) {
                    Object element = Array.get(queryResult, i);
                    writeMBeanNode(element, xmlPrinter, itemElem, typeMapObj);
                }
            } else {
                // In file mode the source file outputPath is read and the rewritten XML goes to
                // fileValue.
                targetPath = fileValue;
                parentElem = xmlPrinter.createElement(containerTag);
                xmlPrinter.getDocument().appendChild(parentElem);
                Element doc = xmlPrinter.addElement(rootTag, parentElem);
                File sourceFile = new File(outputPath);
                // objectNamePattern is written as the parent attribute of every generated property
                // element.
                copyXmlElements(sourceFile, xmlPrinter, doc, objectNamePattern);
            }
            xmlPrinter.writeTo(targetPath);
            logStream.println(strings[70] + targetPath);
            System.out.println(strings[70] + targetPath);
        } catch (Exception exc) {
            logStream.println(strings[71] + targetPath + exc.getMessage());
            exc.printStackTrace(logStream);
            shutdown(1);
        }
    }

    /**
     * Returns the first non-null value of attribute strings[52] across beans matching strings[50],
     * or null if none match or any call throws; a failure is only logged and does not end the run.
     */
    private String queryServerName() {
        try {
            Method queryMethod = serverClass.getMethod(strings[49], ObjectName.class, QueryExp.class);
            Set querySet = (Set) queryMethod.invoke(helperResult, new ObjectName(strings[50]), null);
            for (Iterator iter = querySet.iterator(); iter.hasNext();) {
                ObjectName name = (ObjectName) iter.next();
                Method attributeMethod = serverClass.getMethod(strings[51], ObjectName.class, String.class);
                Object serverName = attributeMethod.invoke(helperResult, name, strings[52]);
                if (null != serverName) {
                    return (String) serverName;
                }
            }
        } catch (Exception e) {
            logStream.println(strings[48] + e);
        }
        return null;
    }

    /**
     * Rewrites each tagProperty element of the source file into one output property per non-blank
     * entry child. Example: an element with entries "a>b" and "c" and two non-blank mapping
     * children yields two properties, each with a group of two value elements.
     */
    private void copyXmlElements(File configFile, XmlPrinter xmlPrinter, Element parentElem, String objectName) {
        try {
            // Any parse failure is caught below, logged, and ends the run.
            NodeList nodes = XmlUtils.parseFile(configFile).getElementsByTagName(tagProperty);
            Map emptyAttrs = Collections.emptyMap();
            if (null != nodes) {
                int nodeCount = nodes.getLength();
                for (int i = 0; i < nodeCount; i++) {
                    Node propertyNode = nodes.item(i);
                    Element propertyElem = (Element) propertyNode;
                    Map propertyAttrs = XmlUtils.getAttributeMap(propertyElem);
                    // The type attribute is read once per source element and shared by every
                    // output property made from its entries.
                    String typeValue = (String) propertyAttrs.get(typeAttribute);
                    Node mappingNode = XmlUtils.getChildElement(propertyNode, mappingTag);
                    Node entryNode = XmlUtils.getChildElement(propertyNode, entryTag);
                    // DOM child lists include whitespace text nodes between elements, which the
                    // isBlank check below skips.
                    NodeList entryChildren = entryNode.getChildNodes();
                    int entryCount = entryChildren.getLength();
                    for (int j = 0; j < entryCount; j++) {
                        Node entryChild = entryChildren.item(j);
                        String entryText = entryChild.getTextContent();
                        if (isBlank(entryText)) {
                            continue;
                        }
                        Element propElem = xmlPrinter.addElement(tagProperty, parentElem);
                        propElem.setAttribute(parentAttribute, objectName);
                        // Types listed in nameMap are renamed; any other type, including one
                        // missing from the source, is copied unchanged.
                        String mappedType = nameMap.get(typeValue);
                        if (null == mappedType) {
                            propElem.setAttribute(typeAttribute, typeValue);
                        } else {
                            propElem.setAttribute(typeAttribute, mappedType);
                        }
                        propElem.setAttribute(valueAttribute, entryText);
                        // Example: an entry text "a>b>c" gives a path attribute "a|b|c", while the
                        // value attribute keeps the original text.
                        String pathAttrValue = entryText.replace('>', '|');
                        propElem.setAttribute(pathAttribute, pathAttrValue);
                        Element groupElem = xmlPrinter.addElement(groupTag, propElem);
                        // The same mapping children are copied under every entry of this source
                        // element.
                        NodeList valueNodes = mappingNode.getChildNodes();
                        int valueCount = valueNodes.getLength();
                        for (int k = 0; k < valueCount; k++) {
                            Node valueNode = valueNodes.item(k);
                            String valueText = valueNode.getTextContent();
                            if (isBlank(valueText)) {
                                continue;
                            }
                            Element valueElem = xmlPrinter.addElement(valueTag, groupElem);
                            // Each value element gets five text children: the mapping text twice,
                            // under the key and label names, then the three fixed values
                            // sourceKey, entryValue and entryKey.
                            xmlPrinter.addTextElement(valueElem, keyAttribute, valueText, emptyAttrs);
                            xmlPrinter.addTextElement(valueElem, labelAttribute, valueText, emptyAttrs);
                            xmlPrinter.addTextElement(valueElem, categoryAttribute, sourceKey, emptyAttrs);
                            xmlPrinter.addTextElement(valueElem, detailAttribute, entryValue, emptyAttrs);
                            xmlPrinter.addTextElement(valueElem, flagAttribute, entryKey, emptyAttrs);
                        }
                    }
                }
            }
        } catch (Exception e) {
            logStream.println(strings[7] + e.getMessage());
            e.printStackTrace(logStream);
            shutdown(1);
        }
    }

    /**
     * Groups the string form of each element of queryResult under a type name found by two more
     * bean calls, so each type maps to its element names in query order. Example: elements e1, e2,
     * e3 with types A, B, A give {A=[e1, e3], B=[e2]}; an empty result gives an empty map.
     */
    private Map<String, List<String>> collectTypeMap(Object queryResult, ObjectName objectName, Method method) {
        Map typeMap = new HashMap();
        // The argument arrays are reused across iterations; every slot is written again before
        // each invoke, so no value from an earlier element carries over.
        Object[] parameters = new Object[4];
        try {
            int count = Array.getLength(queryResult);
            if (count > 0) {
                // The one-element array takes its component type from the first element's runtime
                // class. A later element that is not assignable to that class makes Array.set
                // throw, and the catch then ends the run.
                Object array = Array.newInstance(Array.get(queryResult, 0).getClass(), 1);
                Object[] parameters1 = new Object[2];
                Object[] params = new Object[1];
                for (int i = 0; i < count; i++) {
                    Object queryElement = Array.get(queryResult, i);
                    Array.set(array, 0, queryElement);
                    Array.set(parameters1, 0, array);
                    Array.set(parameters1, 1, trueValue);
                    Array.set(parameters, 0, objectName);
                    Array.set(parameters, 1, attrValueKey);
                    Array.set(parameters, 2, parameters1);
                    Array.set(parameters, 3, valueKeys);
                    // First call: looks up attrValueKey on the root bean with the current element
                    // and trueValue as arguments.
                    Object attrResult = method.invoke(helperResult, parameters);
                    // An element that returns nothing is logged and left out of the map, so it
                    // never appears in any entry list.
                    if (null == attrResult || Array.getLength(attrResult) < 1) {
                        logStream.println(strings[8] + queryElement);
                        continue;
                    }
                    Object previous = Array.get(attrResult, 0);
                    // Only the first result is used; its typeAttrKey accessor gives the key for
                    // the second call.
                    String typeKey = (String) ReflectionUtility.invokeMethodOn(previous, typeAttrKey, noArgTypes, noArgValues);
                    Array.set(params, 0, typeKey);
                    // Slot 0 still holds the root name, so only the operation, arguments and
                    // signature change for the attrNameKey call.
                    Array.set(parameters, 1, attrNameKey);
                    Array.set(parameters, 2, params);
                    Array.set(parameters, 3, keyNames);
                    Object groupResult = method.invoke(helperResult, parameters);
                    // The typeLookupKey accessor is the same one writeMBeanNode calls, which is
                    // what lets its entry lists match by type name.
                    String typeValue = (String) ReflectionUtility.invokeMethodOn(groupResult, typeLookupKey, noArgTypes, noArgValues);
                    if (!typeMap.containsKey(typeValue)) {
                        typeMap.put(typeValue, new ArrayList());
                    }
                    ((List) typeMap.get(typeValue)).add(queryElement.toString());
                }
            }
        } catch (Exception exc) {
            logStream.println(strings[9] + exc.getMessage());
            exc.printStackTrace(logStream);
            shutdown(1);
        }
        return typeMap;
    }

    /**
     * Writes one property element for a bean element: a mapping child with the values of the
     * attributes that pass typeFirstMatch, and an entry child listing the names grouped under this
     * element's type.
     */
    private void writeMBeanNode(Object element, XmlPrinter xmlPrinter, Element rootElem, Map<String, List<String>> typeMap) {
        try {
            String typeName = (String) ReflectionUtility.invokeMethodOn(element, typeLookupKey, noArgTypes, noArgValues);
            Element propElem = xmlPrinter.addElement(tagProperty, rootElem);
            propElem.setAttribute(typeAttribute, typeName);
            Element mappingElem = xmlPrinter.addElement(mappingTag, propElem);
            // The accessor strings[4] must return an array, because its length and items are read
            // through java.lang.reflect.Array.
            Object attributeResult = ReflectionUtility.invokeMethodOn(element, strings[4], noArgTypes, noArgValues);
            int attrCount = Array.getLength(attributeResult);
            Map emptyAttrs = Collections.emptyMap();
            for (int j = 0; j < attrCount; j++) {
                Object attrElement = Array.get(attributeResult, j);
                String attrName = (String) ReflectionUtility.invokeMethodOn(attrElement, strings[3], noArgTypes, noArgValues);
                // A piece of the attribute name is cut out after the strings[1] marker, and that
                // piece, not the full name, is tested by typeFirstMatch.
                int prefixIndex = attrName.indexOf(strings[1]);
                int endIndex = attrName.indexOf("", prefixIndex);
                String attrType = attrName.substring(prefixIndex + 5, endIndex);
                if (typeFirstMatch(attrType)) {
                    String attrValue = (String) ReflectionUtility.invokeMethodOn(attrElement, strings[0], noArgTypes, noArgValues);
                    xmlPrinter.addTextElement(mappingElem, mappingAttribute, attrValue, emptyAttrs);
                }
            }
            // The entry element is always added; when the type has no list in typeMap it stays
            // empty.
            Element contentElem = xmlPrinter.addElement(entryTag, propElem);
            List typeList = (List) typeMap.get(typeName);
            if (null != typeList) {
                for (Iterator iter = typeList.iterator(); iter.hasNext();) {
                    String itemValue = (String) iter.next();
                    xmlPrinter.addChildText(contentElem, valueAttribute, itemValue);
                }
            }
        } catch (Exception exc) {
            logStream.println(strings[2] + exc.getMessage());
            exc.printStackTrace(logStream);
            shutdown(1);
        }
    }

    /**
     * Matches case-insensitively against four fixed type names; a null argument returns false
     * because equalsIgnoreCase(null) is false.
     */
    private boolean typeFirstMatch(String typeValue) {
        return typeNameFirst.equalsIgnoreCase(typeValue) || typeNameSecond.equalsIgnoreCase(typeValue) || typeNameThird.equalsIgnoreCase(typeValue) || typeNameFourth.equalsIgnoreCase(typeValue);
    }

    /**
     * Takes exactly one argument, the path of the settings file; any other count, or a blank path,
     * exits with code 1 before a generator is built.
     */
    public static void main(String[] args) {
        WebsphereJMXConfigGenerator generator = null;
        try {
            if (null == args || args.length != 1) {
                System.err.println(strings[53]);
                System.exit(1);
            }
            String configPath = args[0];
            // The raw argument is echoed to standard output before it is checked.
            System.out.println(configPath);
            if (isBlank(configPath)) {
                System.err.println(strings[54]);
                System.exit(1);
            }
            generator = new WebsphereJMXConfigGenerator(configPath);
            generator.run();
        } catch (Throwable e) {
            System.err.println(strings[55]);
            e.printStackTrace();
            if (null != generator) {
                generator.shutdown(1);
            }
        }
    }

    /**
     * True for null, empty or whitespace-only text, so "  " counts as blank and " x " does not.
     */
    private static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }

    // A single-character input gets an extra XOR with 0x52 before the key stream is applied.
    private static char[] toXorChars(String s) {
        // toCharArray returns a new array, so changes made here and in decodeXorString leave the
        // caller's string untouched.
        char[] chars = s.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 0x52;
        }
        return chars;
    }

    // XORs each character with a five-value repeating key and interns the result.
    private static String decodeXorString(char[] chars) {
        // The key depends only on the position modulo 5; for example index 7 gives 7 % 5 = 2 and
        // key 52.
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 122;
                    break;
                case 1:
                    key = 71;
                    break;
                case 2:
                    key = 52;
                    break;
                case 3:
                    key = 34;
                    break;
                default:
                    key = 82;
                    break;
            }
            // The array is changed in place and then copied into the new String.
            chars[i] = (char) (chars[i] ^ key);
        }
        // Interning makes equal results share one instance; all lookups in this class still
        // compare with equals or equalsIgnoreCase.
        return new String(chars).intern();
    }

    /**
     * The four type names compared by typeFirstMatch.
     */
    private static final String typeNameFirst;

    private static final String typeNameSecond;

    private static final String typeNameThird;

    private static final String typeNameFourth;

    /**
     * Element name used both for the elements read from the source file and for those written in
     * either mode.
     */
    private static final String tagProperty;

    private static final String rootTag;

    private static final String nameAttribute;

    private static final String containerTag;

    private static final String parentAttribute;

    private static final String groupTag;

    private static final String valueTag;

    private static final String keyAttribute;

    private static final String detailAttribute;

    private static final String categoryAttribute;

    private static final String flagAttribute;

    private static final String valueAttribute;

    private static final String pathAttribute;

    private static final String itemTag;

    private static final String mappingTag;

    private static final String mappingAttribute;

    private static final String entryValue;

    private static final String entryKey;

    /**
     * Used as the root bean query pattern and, in file mode, as the parent attribute value.
     */
    private static final String objectNamePattern;

    /**
     * Shared Boolean passed as an argument in the reflective bean calls.
     */
    private static final Boolean trueValue;

    private static final String queryTag;

    private static final String typeLookupKey;

    private static final String attrLookupKey;

    private static final String attrNameKey;

    private static final String typeAttrKey;

    private static final String attrValueKey;

    /**
     * Source type to output type renaming used by copyXmlElements; filled once in the static
     * block.
     */
    private static final Map<String, String> nameMap;

    /**
     * Messages, property keys and method names, looked up by index across the class, so the order
     * of the array below must not change.
     */
    private static final String[] strings;

    static {
        // These fields are assigned first because the later nameMap entry uses rootTag.
        tagProperty = decodeXorString(toXorChars(""));
        typeLookupKey = decodeXorString(toXorChars(""));
        typeAttribute = decodeXorString(toXorChars(""));
        nameAttribute = decodeXorString(toXorChars(""));
        labelAttribute = decodeXorString(toXorChars(""));
        parentAttribute = decodeXorString(toXorChars(""));
        rootTag = decodeXorString(toXorChars(""));
        attrLookupKey = decodeXorString(toXorChars(""));
        attrNameKey = decodeXorString(toXorChars(""));
        pathAttribute = decodeXorString(toXorChars(""));
        entryTag = decodeXorString(toXorChars(""));
        sourceKey = decodeXorString(toXorChars(""));
        typeNameThird = decodeXorString(toXorChars(""));
        typeNameFirst = decodeXorString(toXorChars(""));
        typeNameSecond = decodeXorString(toXorChars(""));
        mappingTag = decodeXorString(toXorChars(""));
        entryKey = decodeXorString(toXorChars(""));
        serverClassName = decodeXorString(toXorChars(""));
        categoryAttribute = decodeXorString(toXorChars(""));
        objectNamePattern = decodeXorString(toXorChars(""));
        groupTag = decodeXorString(toXorChars(""));
        containerTag = decodeXorString(toXorChars(""));
        attrValueKey = decodeXorString(toXorChars(""));
        flagAttribute = decodeXorString(toXorChars(""));
        helperClassName = decodeXorString(toXorChars(""));
        connectorClassName = decodeXorString(toXorChars(""));
        valueAttribute = decodeXorString(toXorChars(""));
        typeNameFourth = decodeXorString(toXorChars(""));
        itemTag = decodeXorString(toXorChars(""));
        queryTag = decodeXorString(toXorChars(""));
        detailAttribute = decodeXorString(toXorChars(""));
        keyAttribute = decodeXorString(toXorChars(""));
        valueTag = decodeXorString(toXorChars(""));
        mappingAttribute = decodeXorString(toXorChars(""));
        typeAttrKey = decodeXorString(toXorChars(""));
        entryValue = decodeXorString(toXorChars(""));
        // Each index is fixed by its use sites; the same index serves as a settings key in
        // loadSettings and again as a property or security key in registerServer.
        strings = new String[]{
                decodeXorString(toXorChars("")),
                decodeXorString(toXorChars("")),
                decodeXorString(toXorChars("")),
                decodeXorString(toXorChars("")),
                decodeXorString(toXorChars("")),
                decodeXorString(toXorChars("")),
                decodeXorString(toXorChars("")),
                decodeXorString(toXorChars("")),
                decodeXorString(toXorChars("")),
                decodeXorString(toXorChars("")),
                decodeXorString(toXorChars("")),
                decodeXorString(toXorChars("")),
                decodeXorString(toXorChars("")),
                decodeXorString(toXorChars("")),
                decodeXorString(toXorChars("")),
                decodeXorString(toXorChars("")),
                decodeXorString(toXorChars("")),
                decodeXorString(toXorChars("")),
                decodeXorString(toXorChars("")),
                decodeXorString(toXorChars("")),
                decodeXorString(toXorChars("")),
                decodeXorString(toXorChars("")),
                decodeXorString(toXorChars("")),
                decodeXorString(toXorChars("")),
                decodeXorString(toXorChars("")),
                decodeXorString(toXorChars("")),
                decodeXorString(toXorChars("")),
                decodeXorString(toXorChars("")),
                decodeXorString(toXorChars("")),
                decodeXorString(toXorChars("")),
                decodeXorString(toXorChars("")),
                decodeXorString(toXorChars("")),
                decodeXorString(toXorChars("")),
                decodeXorString(toXorChars("")),
                decodeXorString(toXorChars("")),
                decodeXorString(toXorChars("")),
                decodeXorString(toXorChars("")),
                decodeXorString(toXorChars("")),
                decodeXorString(toXorChars("")),
                decodeXorString(toXorChars("")),
                decodeXorString(toXorChars("")),
                decodeXorString(toXorChars("")),
                decodeXorString(toXorChars("")),
                decodeXorString(toXorChars("")),
                decodeXorString(toXorChars("")),
                decodeXorString(toXorChars("")),
                decodeXorString(toXorChars("")),
                decodeXorString(toXorChars("")),
                decodeXorString(toXorChars("")),
                decodeXorString(toXorChars("")),
                decodeXorString(toXorChars("")),
                decodeXorString(toXorChars("")),
                decodeXorString(toXorChars("")),
                decodeXorString(toXorChars("")),
                decodeXorString(toXorChars("")),
                decodeXorString(toXorChars("")),
                decodeXorString(toXorChars("")),
                decodeXorString(toXorChars("")),
                decodeXorString(toXorChars("")),
                decodeXorString(toXorChars("")),
                decodeXorString(toXorChars("")),
                decodeXorString(toXorChars("")),
                decodeXorString(toXorChars("")),
                decodeXorString(toXorChars("")),
                decodeXorString(toXorChars("")),
                decodeXorString(toXorChars("")),
                decodeXorString(toXorChars("")),
                decodeXorString(toXorChars("")),
                decodeXorString(toXorChars("")),
                decodeXorString(toXorChars("")),
                decodeXorString(toXorChars("")),
                decodeXorString(toXorChars("")),
                decodeXorString(toXorChars("")),
                decodeXorString(toXorChars("")),
                decodeXorString(toXorChars("")),
                decodeXorString(toXorChars("")),
                decodeXorString(toXorChars(""))
        };
        // Parameter types of the four-argument bean method: a name, an operation, an argument
        // array and a signature array.
        invokeParamTypes = new Class[]{ObjectName.class, String.class, Object[].class, String[].class};
        // The helper method called in registerServer takes a single Properties argument.
        loginParamTypes = new Class[]{Properties.class};
        trueValue = new Boolean(true);
        // A plain HashMap: a later put with an existing key replaces the earlier value.
        nameMap = new HashMap<>();
        nameMap.put(decodeXorString(toXorChars("")), decodeXorString(toXorChars("")));
        nameMap.put(decodeXorString(toXorChars("")), decodeXorString(toXorChars("")));
        nameMap.put(decodeXorString(toXorChars("")), decodeXorString(toXorChars("")));
        nameMap.put(decodeXorString(toXorChars("")), decodeXorString(toXorChars("")));
        nameMap.put(decodeXorString(toXorChars("")), decodeXorString(toXorChars("")));
        nameMap.put(decodeXorString(toXorChars("")), decodeXorString(toXorChars("")));
        nameMap.put(decodeXorString(toXorChars("")), decodeXorString(toXorChars("")));
        nameMap.put(decodeXorString(toXorChars("")), decodeXorString(toXorChars("")));
        nameMap.put(decodeXorString(toXorChars("")), decodeXorString(toXorChars("")));
        nameMap.put(decodeXorString(toXorChars("")), decodeXorString(toXorChars("")));
        nameMap.put(decodeXorString(toXorChars("")), decodeXorString(toXorChars("")));
        nameMap.put(decodeXorString(toXorChars("")), decodeXorString(toXorChars("")));
        nameMap.put(decodeXorString(toXorChars("")), decodeXorString(toXorChars("")));
        nameMap.put(decodeXorString(toXorChars("")), decodeXorString(toXorChars("")));
        nameMap.put(decodeXorString(toXorChars("")), decodeXorString(toXorChars("")));
        nameMap.put(decodeXorString(toXorChars("")), decodeXorString(toXorChars("")));
        nameMap.put(decodeXorString(toXorChars("")), decodeXorString(toXorChars("")));
        nameMap.put(decodeXorString(toXorChars("")), decodeXorString(toXorChars("")));
        nameMap.put(decodeXorString(toXorChars("")), decodeXorString(toXorChars("")));
        nameMap.put(decodeXorString(toXorChars("")), decodeXorString(toXorChars("")));
        nameMap.put(decodeXorString(toXorChars("")), decodeXorString(toXorChars("")));
        nameMap.put(decodeXorString(toXorChars("")), decodeXorString(toXorChars("")));
        nameMap.put(decodeXorString(toXorChars("")), decodeXorString(toXorChars("")));
        nameMap.put(decodeXorString(toXorChars("")), decodeXorString(toXorChars("")));
        nameMap.put(decodeXorString(toXorChars("")), decodeXorString(toXorChars("")));
        // rootTag maps to itself, so that type keeps its name in the output.
        nameMap.put(rootTag, rootTag);
        nameMap.put(decodeXorString(toXorChars("")), decodeXorString(toXorChars("")));
        nameMap.put(decodeXorString(toXorChars("")), decodeXorString(toXorChars("")));
        nameMap.put(decodeXorString(toXorChars("")), decodeXorString(toXorChars("")));
        nameMap.put(decodeXorString(toXorChars("")), decodeXorString(toXorChars("")));
        nameMap.put(decodeXorString(toXorChars("")), decodeXorString(toXorChars("")));
        nameMap.put(decodeXorString(toXorChars("")), decodeXorString(toXorChars("")));
        nameMap.put(decodeXorString(toXorChars("")), decodeXorString(toXorChars("")));
        nameMap.put(decodeXorString(toXorChars("")), decodeXorString(toXorChars("")));
        nameMap.put(decodeXorString(toXorChars("")), decodeXorString(toXorChars("")));
        nameMap.put(decodeXorString(toXorChars("")), decodeXorString(toXorChars("")));
        nameMap.put(decodeXorString(toXorChars("")), decodeXorString(toXorChars("")));
        nameMap.put(decodeXorString(toXorChars("")), decodeXorString(toXorChars("")));
        nameMap.put(decodeXorString(toXorChars("")), decodeXorString(toXorChars("")));
        nameMap.put(decodeXorString(toXorChars("")), decodeXorString(toXorChars("")));
        nameMap.put(decodeXorString(toXorChars("")), decodeXorString(toXorChars("")));
        nameMap.put(decodeXorString(toXorChars("")), decodeXorString(toXorChars("")));
        nameMap.put(decodeXorString(toXorChars("")), decodeXorString(toXorChars("")));
        nameMap.put(decodeXorString(toXorChars("")), decodeXorString(toXorChars("")));
        nameMap.put(decodeXorString(toXorChars("")), decodeXorString(toXorChars("")));
        nameMap.put(decodeXorString(toXorChars("")), decodeXorString(toXorChars("")));
        nameMap.put(decodeXorString(toXorChars("")), decodeXorString(toXorChars("")));
        nameMap.put(decodeXorString(toXorChars("")), decodeXorString(toXorChars("")));
        nameMap.put(decodeXorString(toXorChars("")), decodeXorString(toXorChars("")));
        nameMap.put(decodeXorString(toXorChars("")), decodeXorString(toXorChars("")));
        nameMap.put(decodeXorString(toXorChars("")), decodeXorString(toXorChars("")));
        nameMap.put(decodeXorString(toXorChars("")), decodeXorString(toXorChars("")));
        nameMap.put(decodeXorString(toXorChars("")), decodeXorString(toXorChars("")));
        nameMap.put(decodeXorString(toXorChars("")), decodeXorString(toXorChars("")));
        nameMap.put(decodeXorString(toXorChars("")), decodeXorString(toXorChars("")));
        nameMap.put(decodeXorString(toXorChars("")), decodeXorString(toXorChars("")));
        nameMap.put(decodeXorString(toXorChars("")), decodeXorString(toXorChars("")));
        nameMap.put(decodeXorString(toXorChars("")), decodeXorString(toXorChars("")));
        nameMap.put(decodeXorString(toXorChars("")), decodeXorString(toXorChars("")));
        nameMap.put(decodeXorString(toXorChars("")), decodeXorString(toXorChars("")));
        nameMap.put(decodeXorString(toXorChars("")), decodeXorString(toXorChars("")));
    }
}
