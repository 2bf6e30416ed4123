/*
 * Holds one REST argument record: a name, a body, attributes and an argument type, all set by the
 * constructor. The element and path are set only through their setters and stay null until then.
 * getBody hides the body for XML arguments and returns null. RestConfigIndex reads these records
 * by name, attributes and type to build its per-endpoint entries. toString concatenates the
 * decoded labels with the raw fields.
 */
package com.fenvetra.ee.rest;

import com.appdynamics.org.w3c.dom.Element;

import java.util.HashMap;
import java.util.Map;

/**
 * A named REST argument with its body, XML element, path and attributes.
 */

public class RestConfig {
  private String name;
  private String body;
  private Element element;
  private String path;
  /**
   * The constructor always replaces this initial map with its argument, which may be null.
   * RestConfigIndex checks for null before reading it.
   */
  private Map<String, String> attributes = new HashMap<>();
  private RESTArgumentType argumentType;
  private static final String[] LABELS;

  static {
    String[] labels = new String[4];
    labels[0] = decode("");
    labels[1] = decode("");
    labels[2] = decode("");
    labels[3] = decode("");
    LABELS = labels;
  }

  // labels are stored XOR-encoded with a five-value key
  private static String decode(String encoded) {
    char[] chars = encoded.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int key;
      // Each character is XORed with the key chosen by its index modulo 5. For example, index 6
      // reuses the key of index 1. The result is interned, so equal decoded strings share one
      // instance.
      switch (i % 5) {
        case 0:
          key = 93;
          break;
        case 1:
          key = 27;
          break;
        case 2:
          key = 107;
          break;
        case 3:
          key = 117;
          break;
        default:
          key = 3;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }

  public RestConfig(String name, String body, Map<String, String> attributes, RESTArgumentType argumentType) {
    this.name = name;
    this.body = body;
    // The caller's map is kept by reference, so the caller's later changes to it show up here.
    this.attributes = attributes;
    this.argumentType = argumentType;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getBody() {
    // XML arguments report no body whatever was stored. As a result, an endpoint whose first
    // config is XML gets a null body in RestConfigIndex.
    if (argumentType == RESTArgumentType.XML) {
      return null;
    }
    return body;
  }

  public void setBody(String body) {
    this.body = body;
  }

  public Element getElement() {
    return element;
  }

  public void setElement(Element element) {
    this.element = element;
  }

  public String getPath() {
    return path;
  }

  public void setPath(String path) {
    this.path = path;
  }

  public Map<String, String> getAttributes() {
    return attributes;
  }

  public void setAttributes(Map<String, String> attributes) {
    this.attributes = attributes;
  }

  public RESTArgumentType getArgumentType() {
    return argumentType;
  }

  public void setArgumentType(RESTArgumentType argumentType) {
    this.argumentType = argumentType;
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder();
    // Appends the raw body field, not getBody, so the stored body appears here even for XML
    // arguments.
    sb.append(LABELS[3]).append(name).append(LABELS[1]).append(body).append(LABELS[0]).append(attributes).append(LABELS[2]).append(argumentType);
    return sb.toString();
  }
}
