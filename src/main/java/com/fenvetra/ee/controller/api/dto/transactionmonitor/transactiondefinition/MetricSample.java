/*
 * Wraps one metric reading (an id, a float value, a standard deviation and an optional
 * MetricValue) for transaction definitions. The static factories turn MetricData into samples, and
 * the protected constructor reads only the first timeslice. The other constructors set just the id
 * and the value. copy and equals work across all four fields, so any new field must be added to
 * both.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

import com.fenvetra.ee.controller.api.dto.MetricData;
import com.fenvetra.ee.controller.api.dto.MetricDataTimeslice;
import com.fenvetra.ee.controller.api.dto.MetricValue;
import com.fenvetra.ee.util.collections.CollectionEquality;

public class MetricSample {
    private long   metricId;
    private float  value;
    private double standardDeviation;
    private MetricValue metricValue;
    
    /**
     * Three interned strings filled in the static block below; toString uses entries 1 and 0 as
     * text pieces, and hashCode uses entry 2 as its exception message.
     */
    private static final String[] labels;
    static {
    	String[] s = new String[3];
    	s[1] = "".intern();
    	s[0] = "".intern();
    	s[2] = "".intern();
    	labels = s;
    	
    }

    public MetricSample() {
    }
    
    /**
     * The value is set to -1 before the timeslice check, so MetricData with null or empty
     * timeslices yields value -1, standard deviation 0 and a null metricValue. With three
     * timeslices, only index 0 is read and the others are ignored.
     */
    protected MetricSample(MetricData metricData) {
        
        metricId = metricData.getMetricId();
        value = -1;

        MetricDataTimeslice[] timeslices = metricData.getDataTimeslices();
        if ((timeslices == null) || (timeslices.length == 0)) {
            return;
        }
        
        MetricValue metricValue = timeslices[0].getMetricValue();
        
        value = metricValue.getValue();
        standardDeviation = metricValue.getStandardDeviation();
        this.metricValue = metricValue;
    }

	public MetricSample(long metricId, float value) {
        this.metricId = metricId;
        this.value = value;
    }

    /**
     * A null id becomes 0 and a null metricValue gives value 0. Only getValue is taken from
     * metricValue, so standardDeviation stays 0 and the metricValue field stays null.
     */
    public MetricSample(Long metricId, MetricValue metricValue) {
        this.metricId = (metricId == null ? 0 : metricId.longValue());
        this.value = (metricValue == null ? 0 : metricValue.getValue());
    }

    public long getMetricId() {
        return metricId;
    }

    public void setMetricId(long metricId) {
        this.metricId = metricId;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    /**
     * Accumulates instead of replacing, so a value of 2.5 followed by addValue(1.5) gives 4.0.
     */
    public void addValue(float value) {
        this.value += value;
    }

    public String toString() {
        return labels[1] + metricId + labels[0] + value + "";
    }

    public double getStandardDeviation() {
        return this.standardDeviation;
    }

    public void setStandardDeviation(double standardDeviation) {
        this.standardDeviation = standardDeviation;
    }

    public static MetricSample fromMetricData(MetricData metricData) {
        
        // A null input gives id -1 and value -1, unlike the Long/MetricValue constructor, which
        // uses 0 for nulls.
        if (metricData == null) {
            return new MetricSample(-1, -1);
        }
        
        return new MetricSample(metricData);
    }
    
    public static MetricSample[] fromMetricDataArray(MetricData[] metricDatas) {
        // The flag is read once before the loop, so a change made during the loop has no effect.
        // When the loop breaks early, the later slots of the result array stay null.
        int controlFlag = StringMatch.controlFlag;
        
        // The result is always the same length as the input; a null array throws
        // NullPointerException at length.
        MetricSample[] metricSamples = new MetricSample[metricDatas.length];
        for (int i = 0; i < metricDatas.length; i++) {
            metricSamples[i] = fromMetricData(metricDatas[i]);
            // stops after the first element when the shared control flag is set
            if (controlFlag != 0) {
                break;
            }
        }

        return metricSamples;
    }

    /**
     * Returns the safe MetricValue of a metric data.
     *
     * @param metricData a metric data
     * @return a MetricValue
     * @deprecated use {@link MetricData#getSafeMetricValueForTimeslice(MetricData)} instead.
     */
    @Deprecated
	public static MetricValue getSafeMetricValue(MetricData metricData) {
        return MetricData.getSafeMetricValueForTimeslice(metricData);
    }

    /**
     * Returns the MetricValue from first timeslice
     *
     * @param metricData a metric data
     * @return a MetricValue
     * @deprecated use {@link MetricData#getMetricValueForFirstTimeslice(MetricData)}
     */
    @Deprecated
    public static MetricValue getFirstTimesliceMetricValue(MetricData metricData) {
        return MetricData.getMetricValueForFirstTimeslice(metricData);
    }

    /**
     * Gets the first timeslice long from a metric data
     *
     * @param metricData a metric data
     * @param isTypeValue passed on to the delegate
     * @return the timeslice long
     * @deprecated use {@link MetricData#getMetricValueForFirstTimeslice(MetricData, boolean)} instead
     */
    @Deprecated
    public static long getFirstTimesliceLong(MetricData metricData, boolean isTypeValue) {
        return MetricData.getMetricValueForFirstTimeslice(metricData, isTypeValue);
    }

    /**
     * Always throws a RuntimeException, whatever the field values are.
     */
    public int hashCode() {
        throw new RuntimeException(labels[2]);
    }



    public static MetricSample create() {
        return new MetricSample();
    }

    /**
     * Goes through the (id, value) constructor, then sets the standard deviation and a copy of
     * metricValue made by its own copy method; a null metricValue stays null.
     */
    public MetricSample copy() {
        MetricSample copy = new MetricSample(metricId, value);
        copy.setStandardDeviation(this.standardDeviation);
        copy.setMetricValue(this.metricValue == null ? null : this.metricValue.copy());
        return copy;
    }

    public static MetricSample copyOf(MetricSample source) {
        // A null source gives null instead of throwing.
        return source == null ? null : source.copy();
    }

    public MetricValue getMetricValue2() {
        return metricValue;
    }

    public void setMetricValue(MetricValue metricValue) {
        this.metricValue = metricValue;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof MetricSample)) {
            return false;
        }
        final MetricSample other = (MetricSample)obj;
        // Value and standard deviation are compared through CollectionEquality.areEqual, not ==.
        // metricValue is compared null-aware: two nulls are equal, and one null against a non-null
        // is not.
        return metricId == other.metricId
                && CollectionEquality.areEqual(value, other.value)
                && CollectionEquality.areEqual(standardDeviation, other.standardDeviation)
                && (metricValue != null ? metricValue.equals(other.metricValue) : other.metricValue == null);
    }
}
