package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.FieldIndex;
import com.fenvetra.ee.controller.api.dto.ConfigObjectType;
import com.fenvetra.ee.controller.api.dto.Persisted;

@ConfigObjectType(protoFile = "TransactionMonitor.proto")
public class RequestThreshold implements SingularitySerializable {

  @Persisted
  private static final long serialVersionUID = 1L;

  /**
   * The type of Evaluation to use for a request
   */
  @FieldIndex(2)
  private ThresholdEvaluationType evaluationType;

  /**
   * The percentage increase above the default average from which a request is considered slow
   */
  @FieldIndex(3)
  private int percentageThreshold;

  /**
   * The duration over which the evaluation window will be calculated
   */
  @FieldIndex(4)
  private int percentageThresholdEvaluationMinutes;

  /**
   * A static evaluation threshold value in millis
   */
  @FieldIndex(5)
  private int staticThresholdInMillis;

  /**
   * The standard deviation threshold above which datapoints are considered slow, number of std devs from average
   */
  @FieldIndex(6)
  private float standardDeviationThreshold;

  public RequestThreshold() {
  }

  public RequestThreshold(ThresholdEvaluationType evaluationType, int percentageThreshold, int percentageThresholdEvaluationMinutes) {
    this.evaluationType = evaluationType;
    this.percentageThreshold = percentageThreshold;
    this.percentageThresholdEvaluationMinutes = percentageThresholdEvaluationMinutes;
  }


  public int getPercentageThresholdEvaluationMinutes() {
    return percentageThresholdEvaluationMinutes;
  }

  public void setPercentageThresholdEvaluationMinutes(int percentageThresholdEvaluationMinutes) {
    this.percentageThresholdEvaluationMinutes = percentageThresholdEvaluationMinutes;
  }

  public int getStaticThresholdInMillis() {
    return staticThresholdInMillis;
  }

  public void setStaticThresholdInMillis(int staticThresholdInMillis) {
    this.staticThresholdInMillis = staticThresholdInMillis;
  }

  public ThresholdEvaluationType getEvaluationType() {
    return evaluationType;
  }

  public void setEvaluationType(ThresholdEvaluationType evaluationType) {
    this.evaluationType = evaluationType;
  }

  public float getStandardDeviationThreshold() {
    return standardDeviationThreshold;
  }

  public void setStandardDeviationThreshold(float standardDeviationThreshold) {
    this.standardDeviationThreshold = standardDeviationThreshold;
  }

  public int getPercentageThreshold() {
    return percentageThreshold;
  }

  public void setPercentageThreshold(int percentageThreshold) {
    this.percentageThreshold = percentageThreshold;
  }
}
