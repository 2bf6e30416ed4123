package com.fenvetra.ee.rest.controller.request;

import com.appdynamics.org.xml.sax.Attributes;
import com.appdynamics.org.xml.sax.helpers.DefaultHandler;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads the body of a REST request, as {@link BaseRestRequest#serialize()} writes it, into a {@link ValueSetter}.
 */
public class MetricXmlHandler extends DefaultHandler {
    private final ValueSetter setter;
    private final StringBuilder text = new StringBuilder();
    private String parameterName;
    private String entityName;
    private Map<String, String> entityAttributes;
    private String attributeName;

    public MetricXmlHandler(ValueSetter setter) {
        this.setter = setter;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        text.setLength(0);
        if (BaseRestRequest.PARAMETER.equals(qName)) {
            parameterName = attributes.getValue(BaseRestRequest.NAME);
        } else if (BaseRestRequest.ENTITY.equals(qName)) {
            entityName = attributes.getValue(BaseRestRequest.NAME);
            entityAttributes = new LinkedHashMap<String, String>();
        } else if (BaseRestRequest.ATTRIBUTE.equals(qName)) {
            attributeName = attributes.getValue(BaseRestRequest.NAME);
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        text.append(ch, start, length);
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        if (BaseRestRequest.PARAMETER.equals(qName)) {
            setter.setParameter(parameterName, text.toString());
        } else if (BaseRestRequest.ATTRIBUTE.equals(qName) && entityAttributes != null) {
            entityAttributes.put(attributeName, text.toString());
        } else if (BaseRestRequest.ENTITY.equals(qName)) {
            setter.addEntity(entityName, entityAttributes);
            entityAttributes = null;
        }
        text.setLength(0);
    }
}
