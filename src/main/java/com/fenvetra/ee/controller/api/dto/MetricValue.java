/*
 * Holds one serializable measurement: a primary value, an optional min/max range, a current
 * reading, a running sum and count, a standard deviation and an occurrence count. Each constructor
 * fills only its own subset of fields and leaves the rest at zero or false. After that, accessors
 * read or change the fields one at a time. The copy constructor and copy() give an independent
 * snapshot. equals and hashCode both cover all nine instance fields in the same order.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.util.collections.CollectionEquality;

import java.io.Serializable;

public class MetricValue implements Serializable {

	private static final long serialVersionUID = 1L;
	private long value;
	private long min;
	private long max;
	private long current;
	private long sum;
	private long count;
	/**
	 * Set to true by the six-long constructor and taken as a parameter by the four- and
	 * five-argument ones; the other constructors leave it false.
	 */
	private boolean useRange;
	private int occurances;
	private double standardDeviation;
	/**
	 * Text fragments placed between the field values in toString, filled once by the static
	 * initializer.
	 */
	private static final String[] labels;
	
	static {
	  String[] strings = new String[7];
	  strings[0] = "".intern();
	  strings[1] = "".intern();
	  strings[2] = "".intern();
	  strings[3] = "".intern();
	  strings[4] = "".intern();
	  strings[5] = "".intern();
	  strings[6] = "".intern();
	  labels = strings;
	}
	
	public MetricValue()
  {
  }

  public MetricValue(long value, long min, long max, boolean useRange)
  {
    // Delegates with a standard deviation of 0.0, so current, sum, count and occurances stay zero.
    this(value, min, max, useRange, 0.0D);
  }

  public MetricValue(long aValue)
  {
    // Single-value form: the range is off and min and max are zero.
    this(aValue, 0L, 0L, false, 0.0D);
  }
  
  /**
   * Sets only value and count; occurances is not touched despite the parameter name, and useRange
   * stays false.
   */
  public MetricValue(long aValue, long occurrences)
  {
    this.value = aValue;
    count = occurrences;
  }

  public MetricValue(long aValue, long aMin, long aMax, boolean aUseRange, double aStandardDeviation)
  {
    value = aValue;
    min = aMin;
    max = aMax;
    useRange = aUseRange;
    standardDeviation = aStandardDeviation;
  }

  /**
   * Full aggregate form that always turns the range on, while standardDeviation and occurances
   * stay zero.
   */
  public MetricValue(long aValue, long aMin, long aMax, long aCurrent, long aSum, long aCount)
  {
    value = aValue;
    min = aMin;
    max = aMax;
    current = aCurrent;
    sum = aSum;
    count = aCount;
    useRange = true;
  }

  /**
   * Field-by-field copy; every field is a primitive, so the new object shares no state with the
   * source.
   */
  public MetricValue(MetricValue aValueObj) {
    count = aValueObj.count;
    current = aValueObj.current;
    max = aValueObj.max;
    min = aValueObj.min;
    occurances = aValueObj.occurances;
    standardDeviation = aValueObj.standardDeviation;
    sum = aValueObj.sum;
    useRange = aValueObj.useRange;
    value = aValueObj.value;
  }

  public long getValue()
  {
    return value;
  }

  public void setValue(long newValueParam)
  {
    value = newValueParam;
  }

  public long getMin()
  {
    return min;
  }

  public void setMin(long newMinParam)
  {
    min = newMinParam;
  }

  public long getMax()
  {
    return max;
  }

  public void setMax(long newMaxParam)
  {
    max = newMaxParam;
  }

  public long getCurrent()
  {
    return current;
  }

  public void setCurrent(long newCurrentParam)
  {
    current = newCurrentParam;
  }

  public long getSum()
  {
    return sum;
  }

  public void setSum(long newSumParam)
  {
    sum = newSumParam;
  }

  public long getCount()
  {
    return count;
  }

  public void setCount(long newCountParam)
  {
    count = newCountParam;
  }

  public boolean isUseRange()
  {
    return useRange;
  }

  public void setUseRange(boolean newUseRangeParam)
  {
    useRange = newUseRangeParam;
  }

  @Override
  public String toString()
  {
    // Includes the standard deviation and occurrences through their getters but leaves out current
    // and useRange, so two unequal instances can print the same.
    return labels[6] +value + labels[1] +min + labels[5] +max+ labels[4] +sum+ labels[2] + count + labels[3] +getStandardDeviation()+ labels[0] + getOccurances();
  }

  public void setStandardDeviation(double standardDeviation)
  {
    this.standardDeviation = standardDeviation;
  }

  public double getStandardDeviation()
  {
    return standardDeviation;
  }

  public int getOccurances()
  {
    return occurances;
  }

  public void setOccurances(int occurances)
  {
    this.occurances = occurances;
  }
  
  public MetricValue copy() {
    return new MetricValue(this);
  }
  
  @Override
  public boolean equals(final Object o)
  {
    if (o == this)
    {
      return true;
    }
    if (!(o instanceof MetricValue))
    {
      return false;
    }
    
    final MetricValue other = (MetricValue) o;

    // The standard deviation is compared through CollectionEquality.isEqual; every other field is
    // compared with exact ==.
    return (value == other.value) && (min == other.min) && (max == other.max) 
        && (current == other.current) && (sum == other.sum) && (count == other.count) && (useRange == other.useRange) 
        && CollectionEquality.isEqual(standardDeviation, other.standardDeviation) && (occurances == other.occurances);

  }
  
  @Override
  public int hashCode()
  {
    // Folds each long into an int by XORing its high and low halves, then chains the results with
    // multiplier 31 in the same field order as equals; for example, value 5 contributes (int)(5 ^
    // 0) = 5 as the innermost term.
    int result = 31 * (31 * (31 * (31 * (31 * (31 * (int) (value ^ (value >>> 32))
        + (int) (min ^ (min >>> 32)))
        + (int) (max ^ (max >>> 32)))
        + (int) (current ^ (current >>> 32)))
        + (int) (sum ^ (sum >>> 32)))
        + (int) (count ^ (count >>> 32)))
        + (useRange ? 1 : 0);
    // Hashes the raw bit pattern of the double, using the same folding as for the longs above.
    long l = Double.doubleToLongBits(standardDeviation);
    result = 31 * result + (int) (l ^ (l >>> 32));
    result = 31 * result + occurances;
    return result;
  }
}
