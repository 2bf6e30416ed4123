/*
 * Collects what one endpoint needs: a body, an XML element and, for each RESTArgumentType, a
 * key-to-value attribute map. RestConfigIndex creates one entry per endpoint name while loading
 * and reads it back by name. Body and attribute values pass through TextUtil.FILTER when stored,
 * so the getters return the filtered form.
 */
package com.fenvetra.ee.rest;

import com.appdynamics.org.w3c.dom.Element;
import com.fenvetra.ee.util.TextUtil;

import java.util.HashMap;
import java.util.Map;

class EndpointEntry {
  private String body;
  /**
   * An inner map is created on the first putAttribute for its type, so a type that was never put
   * has no entry here.
   */
  private Map<RESTArgumentType, Map<String, String>> attributesByType = new HashMap<>();
  private Element element;
  private static final String[] LABELS;

  static {
    String[] labels = new String[2];
    labels[0] = decode("");
    labels[1] = decode("");
    LABELS = labels;
  }

  // labels are stored XOR-encoded with a five-value key
  private static String decode(String encoded) {
    char[] chars = encoded.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int key;
      // The key depends on the character's position modulo 5, so it repeats every five characters:
      // position 7 uses the same key as position 2.
      switch (i % 5) {
        case 0:
          key = 101;
          break;
        case 1:
          key = 110;
          break;
        case 2:
          key = 1;
          break;
        case 3:
          key = 5;
          break;
        default:
          key = 94;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }

  EndpointEntry() {
  }

  public String getBody() {
    return body;
  }

  public void setBody(String body) {
    this.body = TextUtil.FILTER.apply(body);
  }

  public Element getElement() {
    return element;
  }

  public void setElement(Element element) {
    this.element = element;
  }

  public void putAttribute(RESTArgumentType type, String key, String value) {

    Map<String, String> attr = attributesByType.get(type);
    if (attr == null) {
      attr = new HashMap<>();
      attributesByType.put(type, attr);
    }
    // Only the value is filtered; the key is stored as given, and putting the same key again
    // replaces the earlier value.
    attr.put(key, TextUtil.FILTER.apply(value));
  }

  public Map<String, String> getAttributes(RESTArgumentType type) {
    if (attributesByType.get(type) != null) {
      return attributesByType.get(type);
    }
    // For an unknown type a fresh empty map is returned and not stored, so writes to it are lost.
    // For a known type the live inner map is returned.
    return new HashMap<>();
  }

  @Override
  public String toString() {
    return LABELS[1] + body + LABELS[0] + attributesByType;
  }
}
