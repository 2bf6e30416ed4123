/*
 * Identifies an info point metric by counter type, name and optional parent name, and turns itself
 * into a Metric on demand. getMetricKey builds a segment path under MetricConfig.ROOT_PATH and
 * wraps it in a MetricDefinition, named after the parent name or after the type's mapped counter
 * name. It then caches the Metric that MetricDefinitions.createMetric returns. equals and hashCode
 * let keys act as lookups, and the hash comes from the counter type alone.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.config.MetricConfig;
import com.fenvetra.config.MetricDefinition;
import com.fenvetra.config.SegmentPath;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.Metric;
import com.fenvetra.ee.util.EnumUtils;
import com.fenvetra.ee.util.collections.CollectionEquality;
import com.fenvetra.util.org.apache.log4j.Logger;

/**
 * Key used to identify a metric information
 *
 */
public class MetricDefinitionKey {
  /**
   * Static fields initialize in textual order, so strings is still unset here and the logger name
   * is decoded directly.
   */
  private static final Logger logger = Logger.getLogger(decodeChars(toXorChars("")));

  protected final InfoPointPerformanceCounterType counterType;

  private String name;
  private String parentName;

  /**
   * Cached result of getMetricKey; it is null until the first call.
   */
  private Metric metricKey;


  /**
   * Metric definition key needs name and performance counter type to fully describe itself
   * @param counterType
   * @param name
   */
  public MetricDefinitionKey(InfoPointPerformanceCounterType counterType, String name) {
    this.counterType = counterType;
    this.name = name;
  }

  public MetricDefinitionKey(final InfoPointPerformanceCounterType counterType, final String parent, final String name) {
    this.counterType = counterType;
    this.name = name;
    this.parentName = parent;
  }

  public InfoPointPerformanceCounterType getCounterType() {
    return counterType;
  }

  protected SegmentPath buildRequest() {
    SegmentPath segmentPath = new SegmentPath(MetricConfig.ROOT_PATH);
    segmentPath.addSegment(strings[3]);
    segmentPath.addSegment(strings[2], name);
    return segmentPath;
  }

  public Metric getMetricKey() {
    // The Metric is built once, and later calls return the same instance.
    if (metricKey == null) {
      SegmentPath request = buildRequest();

      MetricDefinition def;
      // With no parent name, the definition takes the counter type's mapped name and leaves the
      // labelled block early while BusinessTransactionMetrics.unusedFlag is zero. A key with a
      // parent name always reaches the second assignment.
      defined: {
        if (parentName == null) {
          def = new MetricDefinition(request, CounterNameMapping.getCounterName(counterType));
          if (BusinessTransactionMetrics.unusedFlag == 0) {
            break defined;
          }
        }
        def = new MetricDefinition(request, parentName);
      }

      if(logger.isTraceEnabled()) {
        logger.trace(strings[1] + def + "");
      }

      metricKey = MetricDefinitions.createMetric(def.getName(), counterType);
    }

    return metricKey;
  }

  @Override
  public int hashCode() {
    // Only the counter type feeds the hash. Keys that differ just in name or parent share a hash
    // but stay unequal, which still keeps the equals/hashCode contract.
    if (counterType == null) {
      return 17;
    } else {
      return EnumUtils.hashCodeOf(counterType);
    }
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof MetricDefinitionKey)) return false;

    MetricDefinitionKey theOtherPeriod = (MetricDefinitionKey) obj;

    // Enum constants compare by identity.
    if (counterType != theOtherPeriod.getCounterType()) {
        return false;
    } else if (!CollectionEquality.areEqual(name, theOtherPeriod.name)) {
      return false;
    } else if ((parentName == null && theOtherPeriod.parentName != null)
        || (parentName != null && theOtherPeriod.parentName == null)) {
      return false;
    } else if (parentName != null && !parentName.equals(theOtherPeriod.parentName)) {
      // Two null parent names count as equal, and the case where exactly one is null was rejected
      // above.
      return false;
    } else {
      return true;
    }
  }

  public String getName() {
    return name;
  }

  @Override
  public String toString() {
    return strings[0] + EnumUtils.nameOfOther(counterType, counterType) + "";
  }

  private static final String[] strings;
  
  static
  {
	  strings = new String[] { decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")) };
  }
  
  private static char[] toXorChars(String chars) {
	    char[] result = chars.toCharArray();
	    // Only a one-char array is changed: its index 0 is XORed with '<' here, and then
	    // decodeChars XORs the same slot with '|'. Empty and longer arrays pass through unchanged.
	    if (result.length > 0 && result.length < 2) {
	    	result[0] ^= '<';
	    }
	    return result;
	  }
	  
  /**
   * Uses the same position-keyed XOR as CounterNameMapping with its own five keys. Index 4 uses
   * '<', and index 5 wraps back to '|'.
   */
  private static String decodeChars(char[] s) {
	    char last;
	    for (int i = 0; i < s.length; i++) {
	      last = s[i];
	      switch(i % 5) {
          case 0:
        	  s[i] = (char)(last ^ '|');
        	  break;
          case 1:
        	  s[i] = (char)(last ^ '\025');
        	  break;
          case 2:
        	  s[i] = (char)(last ^ '\036');
        	  break;
          case 3:
        	  s[i] = (char)(last ^ 'k');
        	  break;
          default:
        	  s[i] = (char)(last ^ '<');
	      }
	    }
	    return new String(s).intern();
	  }
}
