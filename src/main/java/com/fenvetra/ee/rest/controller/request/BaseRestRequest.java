/*
 * Builds, sends and parses the XML documents that pass between agent and controller. A request
 * holds named string parameters in insertion order plus a list of entities, each a name with an
 * attribute map. serialize writes these as a request element with parameter and entity children,
 * and readDocument reads the same shape back, so the servlet constructor can rebuild a request
 * from an incoming HTTP body. send posts the serialized body either to an absolute URL or to a
 * path resolved against the static settings from configureConnection. Those settings must be made
 * before any relative send, and send keeps its outcome as a RestResponse.
 */
package com.fenvetra.ee.rest.controller.request;

import com.appdynamics.javax.xml.parsers.ParserConfigurationException;
import com.appdynamics.org.w3c.dom.Document;
import com.appdynamics.org.w3c.dom.Element;
import com.appdynamics.org.xml.sax.SAXException;
import com.fenvetra.ee.agent.resolver.ControllerConnectionInfo;
import com.fenvetra.ee.rest.ControllerException;
import com.fenvetra.ee.rest.RESTArgumentType;
import com.fenvetra.ee.rest.RestConfig;
import com.fenvetra.ee.rest.RestConfigIndex;
import com.fenvetra.ee.rest.RestRequestException;
import com.fenvetra.ee.util.XmlUtils;
import com.fenvetra.ee.util.logging.AgentLogger;
import com.fenvetra.ee.util.spi.ControllerResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;
import javax.servlet.http.HttpServletRequest;

/**
 * A REST request between the agent and the controller: named parameters and entities (a name with attributes),
 * written to and read from an XML body.
 */
public class BaseRestRequest implements RequestParameters, ValueSetter {
    /**
     * These element and attribute names are shared by serialize and readDocument, so changing one
     * changes the wire format in both directions.
     */
    static final String REQUEST = "request";
    static final String PARAMETER = "parameter";
    static final String ENTITY = "entity";
    static final String ATTRIBUTE = "attribute";
    static final String NAME = "name";
    static final String NODE_ID = "nodeId";
    static final String CONFIG_CHANGES = "configChanges";

    public static int controlFlag;

    /**
     * These are static and so shared by every request. They are volatile so that values set by
     * configureConnection on one thread are visible to send on another.
     */
    protected static volatile ControllerConnectionInfo connectionInfo;
    protected static volatile boolean sslEnabled;
    protected static volatile KeyStore keyStore;

    protected final AgentLogger log;
    protected String url;
    protected String queryString;
    protected int timestamp;
    protected String sha1;
    /**
     * Null until send runs; each send overwrites it with that call's outcome.
     */
    protected ControllerResponse controllerResponse;

    /**
     * LinkedHashMap keeps the order in which names were first set, and serialize writes them in
     * that order. Setting an existing name replaces its value but keeps its position.
     */
    private final Map<String, String> parameters = new LinkedHashMap<String, String>();
    /**
     * Duplicate entity names are allowed; getEntityMap gathers them by name.
     */
    private final List<RestConfig> entities = new ArrayList<RestConfig>();
    /**
     * While entryKey is null, getEntityMap uses RestConfigIndex's own default key and value
     * attributes.
     */
    private String entryKey;
    private String entryValue;
    /**
     * Defaults to false, so serialize writes everything on one line.
     */
    private boolean outputOption;

    protected BaseRestRequest(AgentLogger logger) {
        this.log = logger;
    }

    /**
     * destUrl may be absolute (starting with "http") or a path that send resolves against the
     * configured controller.
     */
    protected BaseRestRequest(String destUrl, int timestamp, String sha1, AgentLogger logger) {
        this(logger);
        this.url = destUrl;
        this.timestamp = timestamp;
        this.sha1 = sha1;
    }

    /**
     * Copies each servlet parameter first and parses the body afterwards, so a body parameter with
     * the same name overwrites the servlet value. For multi-valued names, getParameter yields only
     * the first value.
     */
    protected BaseRestRequest(HttpServletRequest req, AgentLogger logger) throws RestRequestException {
        this(logger);
        this.url = req.getRequestURI();
        this.queryString = req.getQueryString();
        for (Enumeration<String> names = req.getParameterNames(); names.hasMoreElements(); ) {
            String name = names.nextElement();
            setParameter(name, req.getParameter(name));
        }
        readRequestBody(req);
    }

    /**
     * The controller that the requests go to, and how to reach it.
     */
    public static void configureConnection(ControllerConnectionInfo info, AgentLogger logger, boolean ssl, KeyStore ks) {
        connectionInfo = info;
        sslEnabled = ssl;
        keyStore = ks;
        // String.valueOf turns a null info into the text "null" rather than throwing.
        if (logger.isDebugEnabled()) {
            logger.debug(String.valueOf(info));
        }
    }

    /**
     * Wraps each of the three parse failures in RestRequestException so callers handle a single
     * type.
     */
    protected void readRequestBody(HttpServletRequest req) throws RestRequestException {
        try {
            readDocument(XmlUtils.parseStream(req.getInputStream()));
        } catch (IOException e) {
            throw new RestRequestException(e);
        } catch (SAXException e) {
            throw new RestRequestException(e);
        } catch (ParserConfigurationException e) {
            throw new RestRequestException(e);
        }
    }

    public void setParameter(String name, String value) {
        parameters.put(name, value);
    }

    public String getParameter(String name) {
        return parameters.get(name);
    }

    public void addEntity(String name, Map<String, String> attributes) {
        entities.add(new RestConfig(name, null, attributes, RESTArgumentType.STRING));
    }

    /**
     * Returns the live list; anything added to it is serialized too.
     */
    public List<RestConfig> getEntities() {
        return entities;
    }

    /**
     * The attributes that hold the key and the value of an entity, for {@link #getEntityMap}.
     */
    public void setEntryAttributes(String key, String value) {
        this.entryKey = key;
        this.entryValue = value;
    }

    /**
     * The entities of a name, as a map from their key attribute to their value attribute.
     */
    public Map<String, String> getEntityMap(String name, RESTArgumentType type) {
        // The index is rebuilt on every call, so entities added since the last call are included.
        RestConfigIndex index = entryKey == null ? new RestConfigIndex(entities) : new RestConfigIndex(entities, entryKey, entryValue);
        return index.getAttributes(name, type);
    }

    /**
     * Whether {@link #serialize()} puts each element on its own line.
     */
    public void setOutputOption(boolean outputOption) {
        this.outputOption = outputOption;
    }

    public String serialize() {
        String separator = outputOption ? "\n" : "";
        StringBuilder xml = new StringBuilder();
        xml.append('<').append(REQUEST).append('>').append(separator);
        for (Map.Entry<String, String> parameter : parameters.entrySet()) {
            appendNamed(xml, PARAMETER, parameter.getKey(), parameter.getValue());
            xml.append(separator);
        }
        for (RestConfig entity : entities) {
            xml.append('<').append(ENTITY).append(' ').append(NAME).append("=\"").append(escape(entity.getName())).append("\">");
            // A null attribute map writes an empty entity element. Attributes inside one entity
            // get no separator; only the closing entity tag is followed by one.
            if (entity.getAttributes() != null) {
                for (Map.Entry<String, String> attribute : entity.getAttributes().entrySet()) {
                    appendNamed(xml, ATTRIBUTE, attribute.getKey(), attribute.getValue());
                }
            }
            xml.append("</").append(ENTITY).append('>').append(separator);
        }
        return xml.append("</").append(REQUEST).append('>').toString();
    }

    /**
     * Adds to the state already held rather than replacing it; a parameter read here overwrites
     * one set earlier under the same name. The root element's name is not checked.
     */
    public void readDocument(Document document) {
        Element root = document.getDocumentElement();
        for (Element parameter : XmlUtils.getChildElementsByName(root, PARAMETER)) {
            setParameter(parameter.getAttribute(NAME), XmlUtils.getElementText(parameter));
        }
        for (Element entity : XmlUtils.getChildElementsByName(root, ENTITY)) {
            // LinkedHashMap keeps document order for a later serialize; if an attribute name
            // repeats, the last value wins.
            Map<String, String> attributes = new LinkedHashMap<String, String>();
            for (Element attribute : XmlUtils.getChildElementsByName(entity, ATTRIBUTE)) {
                attributes.put(attribute.getAttribute(NAME), XmlUtils.getElementText(attribute));
            }
            addEntity(entity.getAttribute(NAME), attributes);
        }
    }

    /**
     * Node id is stored as an ordinary parameter, so it is serialized like any other and
     * setParameter("nodeId", ...) replaces it.
     */
    public void setNodeId(String nodeId) {
        setParameter(NODE_ID, nodeId);
    }

    /**
     * Whether the controller's answer, read into this request, says the agent's configuration changed.
     */
    public boolean hasConfigChanges() {
        // parseBoolean gives true only for "true" in any letter case; a missing parameter (null)
        // gives false.
        return Boolean.parseBoolean(getParameter(CONFIG_CHANGES));
    }

    /**
     * Posts this request to the controller that {@link #configureConnection} names.
     */
    public ControllerResponse send() throws ControllerException {
        // The "http" prefix matches both http and https URLs.
        boolean absolute = url != null && url.startsWith("http");
        // A relative URL with no configured connection fails here, before any network access.
        if (!absolute && connectionInfo == null) {
            throw new ControllerException("no controller connection configured");
        }
        try {
            URL target = absolute ? new URL(url) : new URL(sslEnabled ? "https" : "http",
                    connectionInfo.getHost(), connectionInfo.getPort(), url == null ? "/" : url);
            HttpURLConnection connection = (HttpURLConnection) target.openConnection();
            // Custom trust applies only to HTTPS with a key store; otherwise the JVM default trust
            // is used. The key store serves only as a trust store, since no key managers are
            // given.
            if (connection instanceof HttpsURLConnection && keyStore != null) {
                TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                trust.init(keyStore);
                SSLContext context = SSLContext.getInstance("TLS");
                context.init(null, trust.getTrustManagers(), null);
                ((HttpsURLConnection) connection).setSSLSocketFactory(context.getSocketFactory());
            }
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            // UTF-8 bytes match the charset declared in Content-Type.
            out.write(serialize().getBytes("UTF-8"));
            out.close();
            // getResponseCode sends the request. From status 400 up, reading the input stream
            // would throw, so the error stream is read instead; it can be null, which leaves the
            // body null.
            int status = connection.getResponseCode();
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            String body = in == null ? null : new String(readAll(in), "UTF-8");
            controllerResponse = new RestResponse(status, connection.getResponseMessage(), body);
        } catch (IOException e) {
            controllerResponse = new RestResponse(e);
        } catch (GeneralSecurityException e) {
            throw new ControllerException(e);
        }
        // This is the same object that getControllerResponse returns afterwards.
        return controllerResponse;
    }

    /**
     * Reads in 4096-byte chunks until read returns -1, buffering the whole body in memory, then
     * closes the stream.
     */
    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n = in.read(buffer); n >= 0; n = in.read(buffer)) {
            bytes.write(buffer, 0, n);
        }
        in.close();
        return bytes.toByteArray();
    }

    public ControllerResponse getControllerResponse() {
        return controllerResponse;
    }

    /**
     * Writes <element name="name">value</element>, escaping both name and value.
     */
    private static void appendNamed(StringBuilder xml, String element, String name, String value) {
        xml.append('<').append(element).append(' ').append(NAME).append("=\"").append(escape(name)).append("\">")
                .append(escape(value)).append("</").append(element).append('>');
    }

    /**
     * Null becomes an empty string, so a null value serializes as an empty element. For example,
     * a<b&"c" becomes a&lt;b&amp;&quot;c&quot;. Apostrophes are left alone, since attribute values
     * are always in double quotes.
     */
    private static String escape(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder escaped = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '<':
                    escaped.append("&lt;");
                    break;
                case '>':
                    escaped.append("&gt;");
                    break;
                case '&':
                    escaped.append("&amp;");
                    break;
                case '"':
                    escaped.append("&quot;");
                    break;
                default:
                    escaped.append(c);
            }
        }
        return escaped.toString();
    }
}
