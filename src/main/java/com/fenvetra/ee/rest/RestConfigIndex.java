/*
 * Builds a name-keyed index of EndpointEntry objects from a list of RestConfig records, then
 * answers lookups by endpoint name. For each config, the values its attribute map holds under two
 * lookup names become one attribute pair, filed under the config's argument type. The shorter
 * constructor takes those two names from DEFAULT_KEYS. Lookups for an unknown name return null, or
 * a fresh empty map for attributes.
 */
package com.fenvetra.ee.rest;

import com.appdynamics.org.w3c.dom.Element;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RestConfigIndex implements RestConfigLookup {
  private Map<String, EndpointEntry> endpoints = new HashMap<>();
  private static final String[] DEFAULT_KEYS;

  static {
    String[] keys = new String[2];
    keys[0] = decode("");
    keys[1] = decode("");
    DEFAULT_KEYS = keys;
  }

  // keys are stored XOR-encoded with a five-value key
  private static String decode(String encoded) {
    char[] chars = encoded.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int key;
      // The key is picked by index modulo 5, so it cycles every five characters: index 5 uses the
      // same key as index 0.
      switch (i % 5) {
        case 0:
          key = 96;
          break;
        case 1:
          key = 13;
          break;
        case 2:
          key = 13;
          break;
        case 3:
          key = 16;
          break;
        default:
          key = 51;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }

  public RestConfigIndex(List<RestConfig> configs) {
    // DEFAULT_KEYS[1] names the attribute that supplies the key and DEFAULT_KEYS[0] the one that
    // supplies the value, which is the reverse of the array order.
    load(configs, DEFAULT_KEYS[1], DEFAULT_KEYS[0]);
  }

  public RestConfigIndex(List<RestConfig> configs, String key, String value) {
    load(configs, key, value);
  }

  private void load(List<RestConfig> configs, String key, String value) {
    boolean trace = Settings.TRACE;
    for (RestConfig config : configs) {
      String endpoint = config.getName();
      EndpointEntry entry = endpoints.get(endpoint);
      if (entry == null) {
        entry = new EndpointEntry();
        endpoints.put(endpoint, entry);
        // Only the first config seen for a name sets the body. For example, given two configs
        // named a, the body comes from the first, while both add attributes.
        entry.setBody(config.getBody());
      }
      if (config.getAttributes() != null) {
        // A lookup name absent from the map yields null, so the pair can have a null key or a null
        // value.
        entry.putAttribute(config.getArgumentType(), config.getAttributes().get(key), config.getAttributes().get(value));
      }
      if(config.getArgumentType() == RESTArgumentType.XML) {
        // Every XML config for a name overwrites the element, so the last one wins. It may be
        // null, because RestConfig's constructor never sets it.
        entry.setElement(config.getElement());
      }
      if (trace) {
        break;
      }
    }
  }

  public String getBody(String tagger) {
    EndpointEntry taggerEntry = endpoints.get(tagger);
    if (taggerEntry != null) {
      return taggerEntry.getBody();
    }
    return null;
  }

  public Element getElement(String tagger) {
    EndpointEntry taggerEntry = endpoints.get(tagger);
    if (taggerEntry != null) {
      return taggerEntry.getElement();
    }
    return null;
  }

  @Override
  public String toString() {
    return endpoints.toString();
  }

  public Map<String, String> getAttributes(String tagger, RESTArgumentType type) {
    EndpointEntry taggerEntry = endpoints.get(tagger);
    if (taggerEntry != null) {
      // Returns the entry's live inner map, so callers' changes to it alter the index.
      return taggerEntry.getAttributes(type);
    }
    return new HashMap<>();
  }
}
