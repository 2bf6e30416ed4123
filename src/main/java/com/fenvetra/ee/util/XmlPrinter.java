/*
 * Builds an XML document through the Xerces DOM classes imported here, and turns nodes into text
 * or files. A printer owns one empty document; its create and add methods make elements owned by
 * that document, and the add methods also attach them to a parent. The static methods need no
 * printer: they serialize through the DOM Load and Save serializer of the node's own document,
 * with an XML declaration only when writing a file.
 */
package com.fenvetra.ee.util;

import com.appdynamics.javax.xml.parsers.ParserConfigurationException;
import com.appdynamics.org.apache.xerces.jaxp.DocumentBuilderFactoryImpl;
import com.appdynamics.org.w3c.dom.Document;
import com.appdynamics.org.w3c.dom.Element;
import com.appdynamics.org.w3c.dom.NamedNodeMap;
import com.appdynamics.org.w3c.dom.Node;
import com.appdynamics.org.w3c.dom.ls.DOMImplementationLS;
import com.appdynamics.org.w3c.dom.ls.LSOutput;
import com.appdynamics.org.w3c.dom.ls.LSSerializer;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;

/**
 * Builds an XML document element by element, and writes documents and elements out as text.
 */
public class XmlPrinter {

    /**
     * Owner of every element the instance methods create; the DOM rejects appending an element
     * from another document to these.
     */
    private final Document document;

    public XmlPrinter() throws ParserConfigurationException {
        // Starts with no root element, so getDocumentElement stays null until the caller appends
        // one to this document; writeTo throws a NullPointerException before that.
        this.document = new DocumentBuilderFactoryImpl().newDocumentBuilder().newDocument();
    }

    public Document getDocument() {
        return document;
    }

    public Element createElement(String tag) {
        // The element is owned by the document but attached nowhere, so it is neither printed nor
        // written until it is appended.
        return document.createElement(tag);
    }

    public Element addElement(String tag, Element parent) {
        Element child = document.createElement(tag);
        parent.appendChild(child);
        return child;
    }

    /**
     * Adds a child element that carries the attributes.
     */
    public Element addElement(Element parent, String tag, Map<String, String> attributes) {
        Element child = addElement(tag, parent);
        if (attributes != null) {
            for (Map.Entry<String, String> e : attributes.entrySet()) {
                child.setAttribute(e.getKey(), e.getValue());
            }
        }
        return child;
    }

    public Element write(Element parent, String tag, Map<String, String> attributes) {
        return addElement(parent, tag, attributes);
    }

    public Element addTextElement(Element parent, String tag, String text, Map<String, String> attributes) {
        Element child = addElement(parent, tag, attributes);
        // Replaces any children the element had with one text node; null text leaves it with no
        // children.
        child.setTextContent(text);
        return child;
    }

    public Element addChildText(Element parent, String tag, String text) {
        return addTextElement(parent, tag, text, null);
    }

    public void setAttribute(Element element, String name, String value) {
        element.setAttribute(name, value);
    }

    public void writeTo(String path) throws ArchiveIoException {
        writeToFile(document.getDocumentElement(), path);
    }

    private static LSSerializer serializer(Node node, boolean declaration) {
        // A Document has no owner document of its own, so it serves as its own source of the DOM
        // implementation.
        Document doc = node instanceof Document ? (Document) node : node.getOwnerDocument();
        LSSerializer serializer = ((DOMImplementationLS) doc.getImplementation()).createLSSerializer();
        serializer.getDomConfig().setParameter("xml-declaration", declaration);
        // Pretty printing is optional in DOM Load and Save, and setting an unsupported parameter
        // throws, so it is set only when offered; otherwise the text comes out unindented.
        if (serializer.getDomConfig().canSetParameter("format-pretty-print", Boolean.TRUE)) {
            serializer.getDomConfig().setParameter("format-pretty-print", Boolean.TRUE);
        }
        return serializer;
    }

    /**
     * The node and all it holds as indented XML text.
     */
    public static String print(Node node) {
        return serializer(node, false).writeToString(node);
    }

    public static String format(Element element) {
        return print(element);
    }

    /**
     * An element of the JVM's own DOM, as an application hands it over, as XML text.
     */
    public static String format(org.w3c.dom.Element element) {
        // Goes through the JVM's own serializer, since this element belongs to the JVM's DOM and
        // not to the imported one; pretty printing is not requested, so the text may be less
        // indented than print's.
        org.w3c.dom.ls.LSSerializer serializer = ((org.w3c.dom.ls.DOMImplementationLS) element.getOwnerDocument()
                .getImplementation()).createLSSerializer();
        serializer.getDomConfig().setParameter("xml-declaration", Boolean.FALSE);
        return serializer.writeToString(element);
    }

    public static String toXmlString(Element element) {
        return print(element);
    }

    /**
     * The element's start tag alone, with its attributes.
     */
    public static String toShortString(Element element) {
        // Child nodes are left out and attribute values are copied as they are: an item element
        // with id 7 gives <item id="7">.
        StringBuilder b = new StringBuilder("<").append(element.getTagName());
        NamedNodeMap attributes = element.getAttributes();
        for (int i = 0; i < attributes.getLength(); i++) {
            Node a = attributes.item(i);
            b.append(' ').append(a.getNodeName()).append("=\"").append(a.getNodeValue()).append('"');
        }
        return b.append('>').toString();
    }

    /**
     * Writes the element as an XML document, in UTF-8, to the file at path.
     */
    public static void writeToFile(Element element, String path) throws ArchiveIoException {
        // The declaration is on here because the file holds a whole document, unlike the fragments
        // print returns.
        LSSerializer serializer = serializer(element, true);
        LSOutput output = ((DOMImplementationLS) element.getOwnerDocument().getImplementation()).createLSOutput();
        try {
            OutputStream out = new FileOutputStream(path);
            try {
                output.setByteStream(out);
                output.setEncoding("UTF-8");
                serializer.write(element, output);
            } finally {
                // Closing in finally releases the file even when the serializer throws; only an
                // IOException from opening or closing the file becomes an ArchiveIoException.
                out.close();
            }
        } catch (IOException e) {
            throw new ArchiveIoException(e);
        }
    }
}
