/*
 * Describes how to match a POJO method: match type, class, method name, parameter types and
 * invocation match conditions, plus a source file name, start and end line and gatherer type.
 * equals and hashCode cover the same nine fields, and hashCode caches its result in two transient
 * volatile fields. getRuleContextID derives a separate int from most of those fields, and copy
 * builds a new instance from them.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.controller.api.dto.APersistentObject;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.FieldIndex;
import com.fenvetra.ee.controller.api.dto.ConfigObjectType;
import com.fenvetra.ee.controller.api.dto.Persisted;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo.POJOMatchType;
import com.fenvetra.ee.util.collections.CollectionUtil;
import com.fenvetra.ee.util.collections.CollectionEquality;
import com.fenvetra.ee.util.collections.HashUtil;

@ConfigObjectType(protoFile = "TransactionMonitor.proto")
public class POJOMethodDefinition extends APersistentObject implements SingularitySerializable {

  @Persisted
  private static final long serialVersionUID = 1L;

  @FieldIndex(2)
  private POJOMatchType matchType;

  @FieldIndex(3)
  private String className;

  @FieldIndex(4)
  private String methodName;

  @FieldIndex(5)
  private String[] methodParameterTypes;

  @FieldIndex(6)
  private MethodInvocationDataMatchCondition[] matchConditions;

  @Persisted
  private String fileName;

  @Persisted
  private int startLineNo;

  @Persisted
  private int endLineNo;

  @Persisted
  private POJOGathererType gathererType;

  /**
   * Cached hashCode result, valid only while hashValueDetermined is true. Being transient, it is
   * not written by Java serialization, and volatile makes a value cached by one thread visible to
   * others.
   */
  @Persisted
  private transient volatile int hashValue;
  /**
   * Set once hashCode has computed hashValue. No setter except setHashValueDetermined clears it,
   * so fields changed after the first hashCode call are not reflected in the hash.
   */
  @Persisted
  private transient volatile boolean hashValueDetermined;

  public POJOMethodDefinition() {

  }

  /**
   * Leaves fileName, gathererType and matchConditions null and both line numbers 0.
   */
  public POJOMethodDefinition(POJOMatchType matchType, String className, String methodName,
      String... methodParameterTypes) {
    this.matchType = matchType;
    this.className = className;
    this.methodName = methodName;
    this.methodParameterTypes = methodParameterTypes;
  }

  public POJOMatchType getMatchType() {
    return matchType;
  }

  public void setMatchType(POJOMatchType matchType) {
    this.matchType = matchType;
  }

  public String getClassName() {
    return className;
  }

  public void setClassName(String className) {
    this.className = className;
  }

  public String getMethodName() {
    return methodName;
  }

  public void setMethodName(String methodName) {
    this.methodName = methodName;
  }

  public String getFileName() {
    return fileName;
  }

  public void setFileName(String fileName) {
    this.fileName = fileName;
  }

  public int getStartLineNo() {
    return startLineNo;
  }

  public void setStartLineNo(int startLineNo) {
    this.startLineNo = startLineNo;
  }

  public int getEndLineNo() {
    return endLineNo;
  }

  public void setEndLineNo(int endLineNo) {
    this.endLineNo = endLineNo;
  }

  public POJOGathererType getGathererType() {
    return gathererType;
  }

  public void setGathererType(POJOGathererType gathererType) {
    this.gathererType = gathererType;
  }

  public String[] getMethodParameterTypes() {
    return methodParameterTypes;
  }

  public void setMethodParameterTypes(String... methodParameterTypes) {
    this.methodParameterTypes = methodParameterTypes;
  }

  public MethodInvocationDataMatchCondition[] getMatchConditions() {
    return matchConditions;
  }

  public void setMatchConditions(MethodInvocationDataMatchCondition... matchConditions) {
    this.matchConditions = matchConditions;
  }

  public int getRuleContextID() {
    // Folds fields with the usual 31-multiplier scheme, with int overflow wrapping silently.
    // matchType and className are dereferenced without a null check, so both must be set or this
    // throws NullPointerException. matchConditions is not included, so definitions that differ
    // only in conditions share an ID.
    int ruleContextID = 31 * matchType.hashCode() + className.hashCode();
    // A null methodName contributes 0, as do the other nullable fields below.
    ruleContextID = 31 * ruleContextID + (methodName != null ? methodName.hashCode() : 0);
    ruleContextID = 31 * ruleContextID + (fileName != null ? fileName.hashCode() : 0);
    // Example step: if ruleContextID is 10 and startLineNo is 5, the result is 31 * 10 + 5 = 315.
    ruleContextID = 31 * ruleContextID + startLineNo;
    ruleContextID = 31 * ruleContextID + endLineNo;
    ruleContextID = 31 * ruleContextID + (gathererType != null ? gathererType.hashCode() : 0);
    ruleContextID =
        31 * ruleContextID + (methodParameterTypes != null ? CollectionUtil.arrayHashCode(methodParameterTypes) : 0);
    ruleContextID = 31 * ruleContextID + encodedStrings[11].hashCode();
    return ruleContextID;
  }

  /**
   * Discards the argument; getRuleContextID always recomputes the value from the fields.
   */
  public void setRuleContextID(int id) {
    // ignore
  }

  @Override
  public POJOMethodDefinition copy() {
    // The hash cache fields are not carried over, so the copy starts with hashValueDetermined
    // false and computes its own hash.
    POJOMethodDefinition copy = new POJOMethodDefinition();
    copy.setClassName(className);
    copy.setMatchType(matchType);
    copy.setMethodName(methodName);
    copy.setFileName(fileName);
    copy.setStartLineNo(startLineNo);
    copy.setEndLineNo(endLineNo);
    copy.setGathererType(gathererType);
    // Null parameter types stay null; otherwise the copy receives a new array of the same length.
    copy.setMethodParameterTypes(methodParameterTypes != null ? CollectionUtil.toArray(CollectionUtil.asList(methodParameterTypes), new String[methodParameterTypes.length]) : null);
    // Match conditions go through the inherited getCopies helper with the element class it needs.
    copy.setMatchConditions(getCopies(MethodInvocationDataMatchCondition.class, matchConditions));
    return copy;
  }

  public int getHashValue() {
    return hashValue;
  }

  public void setHashValue(int hashValue) {
    this.hashValue = hashValue;
  }

  public boolean isHashValueDetermined() {
    return hashValueDetermined;
  }

  public void setHashValueDetermined(boolean hashValueDetermined) {
    this.hashValueDetermined = hashValueDetermined;
  }

  @Override
  public int hashCode() {
    // Computed only on the first call; later calls return the cached value even if fields changed
    // in between.
    if(!hashValueDetermined) {
      // Three partial hashes are combined by XOR: the identity fields, the source-location fields,
      // then the two arrays.
      hashValue = HashUtil.hash(matchType, className, methodName);
      // The ints are boxed into the Object array so that they can be hashed alongside fileName and
      // gathererType.
      hashValue ^= HashUtil.arrayHash(new Object[]{fileName, startLineNo, endLineNo, gathererType});
      hashValue ^= HashUtil.arrayHash(methodParameterTypes);
      hashValue ^= HashUtil.arrayHash(matchConditions);
      hashValueDetermined = true;
    }
    return hashValue;
  }

  @Override
  public boolean equals(Object obj) {
    // The same instance returns true at once. A null or other-typed argument fails instanceof, so
    // b stays false and false is returned.
    boolean b = this == obj;
    if (!b && obj instanceof POJOMethodDefinition) {
      POJOMethodDefinition pojoMethodDefinition = (POJOMethodDefinition)obj;
      // Compares the same nine fields that hashCode uses and ignores the cache fields, keeping
      // equal objects' hashes equal.
      return CollectionEquality.isEqual(matchType, pojoMethodDefinition.matchType) &&
          CollectionEquality.isEqual(className, pojoMethodDefinition.className) &&
          CollectionEquality.isEqual(methodName, pojoMethodDefinition.methodName) &&
          CollectionEquality.isEqual(fileName, pojoMethodDefinition.fileName) &&
          CollectionEquality.isEqual(startLineNo, pojoMethodDefinition.startLineNo) &&
          CollectionEquality.isEqual(endLineNo, pojoMethodDefinition.endLineNo) &&
          CollectionEquality.isEqual(gathererType, pojoMethodDefinition.gathererType) &&
          CollectionEquality.isEqual(methodParameterTypes, pojoMethodDefinition.methodParameterTypes) &&
          CollectionEquality.isEqual(matchConditions, pojoMethodDefinition.matchConditions);
    }
    return b;
  }
  
  // Strings are stored XOR-encoded and decoded when the class is loaded.
  private static final String[] encodedStrings = new String[]{decode(""), decode(""), decode(""), decode(""),
      decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode("")};

  /**
   * Each char is XORed with a key picked by its index modulo 5, so the key sequence repeats every
   * five characters, and the result is interned.
   */
  private static String decode(String encoded) {
    char[] chars = encoded.toCharArray();
    for (int index = 0; index < chars.length; index++) {
      int key;
      switch (index % 5) {
        case 0:
          key = 13;
          break;
        case 1:
          key = 1;
          break;
        case 2:
          key = 97;
          break;
        case 3:
          key = 89;
          break;
        default:
          key = 9;
          break;
      }
      chars[index] = (char) (chars[index] ^ key);
    }
    return new String(chars).intern();
  }

  @Override
  public String toString() {
    int checkFlag = StringMatch.checkFlag;
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append(encodedStrings[6]);
    stringBuilder.append(encodedStrings[2]).append(matchType);
    stringBuilder.append(encodedStrings[9]).append(className).append('\'');
    stringBuilder.append(encodedStrings[0]).append(methodName).append('\'');
    stringBuilder.append(encodedStrings[8]).append(fileName).append('\'');
    stringBuilder.append(encodedStrings[10]).append(startLineNo).append('\'');
    stringBuilder.append(encodedStrings[5]).append(endLineNo).append('\'');
    stringBuilder.append(encodedStrings[1]).append(endLineNo).append('\'');
    // Non-null arrays print through their list form, so the elements appear instead of the array
    // identity.
    stringBuilder.append(encodedStrings[7]).append(methodParameterTypes == null ? encodedStrings[3] : CollectionUtil.asList(methodParameterTypes).toString());
    stringBuilder.append(encodedStrings[4]).append(matchConditions == null ? encodedStrings[3] : CollectionUtil.asList(matchConditions).toString());
    stringBuilder.append('}');
    String string = stringBuilder.toString();
    if(checkFlag != 0) {
      AFastMethodInterceptor.toggleFlag = !AFastMethodInterceptor.toggleFlag;
    }
    return string;
  }

}
