/*
 * Pairs a string name with a string value and supplies static helpers that convert between arrays
 * of pairs, maps and string lists. Instance methods copy, compare, hash and truncate a single
 * pair, and equals and hashCode both treat a null name or value as a state that matches only null.
 * The static converters return the shared empty array for null or empty input. The ordered
 * variants sort by name, either through a TreeMap or by sorting a copied list. Lookups scan the
 * array from the start and return the first pair whose name matches.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.util.collections.CollectionEquality;
import com.fenvetra.ee.util.collections.CollectionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * A name/value pair.
 */
@ConfigObjectType(protoFile = "Common.proto", protoMessage = ".appdynamics.pb.Common.NameValuePair", dtoProtoFile = "DtoBase.proto", generated = true)
public class NameValuePair extends APersistentObject implements SingularitySerializable {
  @Persisted
  private static final long serialVersionUID = 1L;

  @FieldIndex(2)
  private String name;
  @FieldIndex(3)
  private String value;

  /**
   * Shared zero-length result for empty input; since it has no elements, callers cannot change its
   * contents.
   */
  @Persisted
  public static final NameValuePair[] EMPTY_NAME_VALUE_PAIR_ARRAY = new NameValuePair[0];

  public NameValuePair() {
  }

  public NameValuePair(String name, String value) {
    this.name = name;
    this.value = value;
  }

  public NameValuePair(String name, Object value) {
    // Stores the value's toString, and keeps a null value as null.
    this(name, value == null ? null : value.toString());
  }

  /**
   * Copies into the argument, not from it: otherNVP receives this pair's name and value.
   */
  public void deepCopy(NameValuePair otherNVP) {
    otherNVP.setName(name);
    otherNVP.setValue(value);
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getValue() {
    return value;
  }

  public void setValue(String value) {
    this.value = value;
  }

  @Override
  public String toString() {
    return labels[0] +name+ labels[1] +value;
  }

  @Override
  public boolean equals(Object obj) {
    if (CollectionEquality.sameOrEqual(obj, this)) {
      return true;
    }
    if (obj instanceof NameValuePair) {
      NameValuePair other = (NameValuePair) obj;
      // A null name matches only a null name; the value check below follows the same rule.
      if (getName() == null) {
        if (other.getName() != null) {
          return false;
        }
      } else {
        if (!getName().equals(other.getName())) {
          return false;
        }
      }
      if (getValue() == null) {
        if (other.getValue() != null) {
          return false;
        }
      } else {
        if (!getValue().equals(other.getValue())) {
          return false;
        }
      }
      return true;
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Seed 17 and multiplier 37; with both fields null the result is 37*(37*17+0)+0 = 23273.
    int result = 17;
    result = 37 * result + (getName() == null ? 0 : getName().hashCode());
    result = 37 * result + (getValue() == null ? 0 : getValue().hashCode());
    return result;
  }

  public void truncateTo(int maxLength) {
    // A negative length is rejected before either field is changed.
    if (maxLength < 0) {
      throw new IllegalStateException(labels[2] +maxLength);
    }
    if (name != null) {
      // Keeps at most maxLength leading characters: maxLength 3 turns "abcdef" into "abc" and
      // leaves "ab" as it is, maxLength 0 gives an empty string, and null stays null.
      name = name.substring(0, Math.min(maxLength, name.length()));
    }

    if (value != null) {
      value = value.substring(0, Math.min(maxLength, value.length()));
    }
  }

  public static Map<String, String> convertNameValuePairsToMap(
          NameValuePair[] pairs) {
    // A later pair with a repeated name overwrites the earlier one; a null array gives an empty
    // map, and the HashMap's iteration order is unspecified.
    Map<String, String> map = new HashMap<String, String>();
    if (pairs != null) {
      for (NameValuePair pair : pairs) {
        map.put(pair.getName(), pair.getValue());
      }
    }
    return map;
  }


  public static Map<String, String> convertNameValuePairsToOrderedMap(
          NameValuePair[] pairs) {
    // LinkedHashMap keeps names in first-insertion order; a repeated name keeps its first position
    // but takes the last value.
    Map<String, String> map = new LinkedHashMap<String, String>();
    if (pairs != null) {
      for (NameValuePair pair : pairs) {
        map.put(pair.getName(), pair.getValue());
      }
    }
    return map;
  }

  public static NameValuePair[] convertMap(Map<String, String> nvps) {
    if (nvps == null || nvps.size() == 0) {
      return EMPTY_NAME_VALUE_PAIR_ARRAY;
    }
    // The array follows the map's keySet iteration order, so its order is whatever the given map
    // defines.
    NameValuePair[] pairs = new NameValuePair[nvps.size()];
    int i = 0;
    for (String name : nvps.keySet()) {
      pairs[i] = new NameValuePair(name, nvps.get(name));
      i++;
    }
    return pairs;
  }

  public static NameValuePair[] convertMapToOrderedNameValuePairs(
          Map<String, String> nvps) {
    if (nvps == null || nvps.isEmpty()) {
      return EMPTY_NAME_VALUE_PAIR_ARRAY;
    }
    // Copying into a TreeMap sorts the entries by name in natural String order before conversion.
    return convertMap(new TreeMap<String, String>(nvps));
  }

  public static NameValuePair[] orderNameValuePairs(NameValuePair[] pairs) {
    if (pairs == null || pairs.length == 0) {
      return EMPTY_NAME_VALUE_PAIR_ARRAY;
    }
    // Keyed by name, so only the last pair for a duplicate name survives and the result can be
    // shorter than the input.
    Map<String, NameValuePair> map = new TreeMap<String, NameValuePair>();
    for (NameValuePair pair : pairs) {
      if (pair.getName() == null) {
        throw new IllegalArgumentException(labels[3]);
      }
      map.put(pair.getName(), pair);
    }
    return CollectionUtil.toArray(map.values(), new NameValuePair[map.size()]);
  }

  public static NameValuePair[] convertListToOrderedNameValuePairs(
          List<String> stringList) {
    if (stringList == null || stringList.isEmpty()) {
      return EMPTY_NAME_VALUE_PAIR_ARRAY;
    }

    // A single entry skips the copy and sort but is still checked for null.
    if (stringList.size() == 1) {
      String header = stringList.get(0);
      if (header == null) {
        throw new IllegalArgumentException(labels[3]);
      }
      return new NameValuePair[] { new NameValuePair(header, null) };
    }

    // Sorts a copy so the caller's list is left unchanged; each sorted string becomes a name with
    // a null value.
    ArrayList<String> sortedStringList = new ArrayList<String>(stringList);
    CollectionUtil.sort(sortedStringList);
    NameValuePair[] nvps = new NameValuePair[sortedStringList.size()];
    for (int i = 0; i < nvps.length; i++) {
      String header = sortedStringList.get(i);
      if (header == null) {
        throw new IllegalArgumentException(labels[3]);
      }
      nvps[i] = new NameValuePair(header, null);
    }
    return nvps;
  }

  public static NameValuePair getByName(NameValuePair[] pairs, String name) {
    if (pairs == null) {
      return null;
    }

    // Returns the first match, so for a duplicate name the later pairs are never returned.
    for (NameValuePair pair : pairs) {
      if (pair.getName().equals(name)) {
        return pair;
      }
    }
    return null;
  }

  public static String convertNVPToCSV(NameValuePair[] parameters) {
    if (parameters == null) {
      return "";
    }

    StringBuilder builder = new StringBuilder();
    for (int i = 0; i < parameters.length; i++) {
      NameValuePair element = parameters[i];
      // Appends the name and then the value of each pair, and skips the between-pairs append after
      // the last element.
      builder.append(element.getName()).append("").append(element.getValue());
      if (i != parameters.length - 1) {
        builder.append("");
      }
    }
    return builder.toString();
  }

  public static String safeGetValueByName(NameValuePair[] pairs, String name) {
    // Returns null both when no pair matches and when the matching pair's value is null, so
    // callers cannot tell these cases apart.
    NameValuePair pair = getByName(pairs, name);
    return pair == null ? null : pair.getValue();
  }
  
  /**
   * Text fragments for toString and for the exception messages above, built once by the static
   * initializer.
   */
  private static final String[] labels;
  
  static {
    String[] strings = new String[4];
    strings[0] = "".intern();
    strings[1] = "".intern();
    strings[2] = "".intern();
    strings[3] = "".intern();
    labels = strings;
  }
  
}
