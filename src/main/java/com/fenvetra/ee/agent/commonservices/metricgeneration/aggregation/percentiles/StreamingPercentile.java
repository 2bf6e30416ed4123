/*
 * Estimates several percentiles of a stream of long values without keeping the values, by tracking
 * a small, fixed set of markers. addValue first stores raw values until every marker has one, then
 * sorts them and from then on moves the markers toward target ranks. getPercentile either
 * interpolates over the stored raw values or returns the marker height nearest the requested
 * fraction. addValue synchronizes on the instance while it updates the shared marker arrays, the
 * sample count and the min/max. The debug helpers recompute an exact percentile from a full array
 * so it can be logged next to the estimate.
 */
package com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.percentiles;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.agent.util.StringPair;
import com.fenvetra.ee.util.collections.CollectionUtils;
import com.fenvetra.ee.util.logging.AgentLogger;

public class StreamingPercentile extends PercentileBase {
  /**
   * Three markers per requested percentile plus one each for the minimum and maximum, so all four
   * arrays below have this length.
   */
  private int markerCount;
  /**
   * Raw samples while fewer than markerCount values have arrived; after that, the current height
   * estimate of each marker, kept in ascending order.
   */
  private double[] markerHeights;
  /**
   * Sorted target fractions, each in 0..1; each new sample advances every desired position by its
   * fraction.
   */
  private double[] increments;
  /**
   * Ideal 1-based rank of each marker, as a double that grows by the marker's increment on every
   * sample.
   */
  private double[] desiredPositions;
  /**
   * Actual 1-based rank of each marker among the samples seen so far.
   */
  private int[] actualPositions;
  private final StringPair recorder = new StringPair();
  private static final String[] messages;

  /**
   * The marker arrays are sized from the same percentiles array handed to the base class.
   */
  public StreamingPercentile(double[] percentiles, AgentLogger averageTimeGenerator) {
    super(percentiles, averageTimeGenerator);
    initialize(percentiles);
  }

  /**
   * Copies the collected longs into doubles, computes the exact value of the first configured
   * percentile from them, and logs it next to the streaming estimate and the min, max and average
   * passed in.
   */
  private void logSummary(long percentile, long minimum, long average, long[] collector) {
    boolean addMarkers = PercentileBase.loopFlag;
    double[] arrBoolean = new double[collector.length];
    for (int i = 0; i < collector.length; ++i) {
      arrBoolean[i] = collector[i];
      if (addMarkers) break;
    }
    // exactPercentile expects 0..100, while percentiles holds fractions, hence the factor of 100.
    double prevHeight = this.exactPercentile(arrBoolean, 0, arrBoolean.length, percentiles[0] * 100.0);
    this.logger.debug(messages[5]);
    this.logger.debug(CollectionUtils.safeToString(arrBoolean));
    this.logger.debug(messages[5]);
    this.logger.debug(messages[4]);
    this.logger.debug(messages[2] + arrBoolean.length);
    this.logger.debug(messages[0] + percentiles[0] + messages[6] + Math.round(prevHeight));
    this.logger.debug(messages[9] + percentiles[0] + messages[6] + percentile);
    this.logger.debug(messages[3] + this.minimum(arrBoolean));
    this.logger.debug(messages[7] + minimum);
    this.logger.debug(messages[8] + this.maximum(arrBoolean));
    this.logger.debug(messages[1] + average);
    this.logger.debug(messages[5]);
  }

  /**
   * Starting from Double.MAX_VALUE means an empty array returns Double.MAX_VALUE.
   */
  private double minimum(double[] arrDouble) {
    boolean newDesiredPosition = PercentileBase.loopFlag;
    double temp = Double.MAX_VALUE;
    for (int i = 0; i < arrDouble.length; ++i) {
      if (arrDouble[i] < temp) temp = arrDouble[i];
      if (newDesiredPosition) break;
    }
    return temp;
  }

  private double maximum(double[] arrDouble) {
    boolean prevHeight = PercentileBase.loopFlag;
    double temp = Double.MIN_VALUE;
    for (int i = 0; i < arrDouble.length; ++i) {
      if (arrDouble[i] > temp) temp = arrDouble[i];
      if (prevHeight) break;
    }
    return temp;
  }

  /**
   * Two phases: until sampleCount reaches markerCount the value is stored raw; afterwards it
   * updates marker heights and positions, and both phases finish by updating minValue and
   * maxValue.
   */
  @Override
  public void addValue(long value) {
    boolean adjust = PercentileBase.loopFlag;
    int kval = -1;
    StreamingPercentile streamingPercentile = this;
    synchronized (streamingPercentile) {
      double prevHeight;
      update:
      {
        if (this.sampleCount >= this.markerCount) {
          ++this.sampleCount;
          // locate the cell that holds the new value, extending the extremes if needed
          findCell:
          {
            // A value below every marker becomes the new minimum height; kval 1 means every marker
            // except the first gains one rank.
            if (value < this.markerHeights[0]) {
              this.markerHeights[0] = value;
              kval = 1;
              if (!adjust) break findCell;
            }
            // A value at or above the top marker becomes the new maximum; only the last marker's
            // rank grows.
            if (value >= this.markerHeights[this.markerCount - 1]) {
              this.markerHeights[this.markerCount - 1] = value;
              kval = this.markerCount - 1;
              if (!adjust) break findCell;
            }
            // Otherwise the first marker higher than the value marks its cell, and markers from
            // there upward shift one rank.
            for (int i = 1; i < this.markerCount; ++i) {
              if (value < this.markerHeights[i]) {
                kval = i;
                if (!adjust) break;
              }
              if (!adjust) continue;
              break;
            }
          }
          for (int i = kval; i < this.markerCount; ++i) {
            int n = i;
            this.actualPositions[n] = this.actualPositions[n] + 1;
            this.desiredPositions[i] = this.desiredPositions[i] + this.increments[i];
            if (!adjust) continue;
            break;
          }
          // Markers below the cell keep their rank, but their desired positions still advance by
          // their increments.
          for (int i = 0; i < kval; ++i) {
            this.desiredPositions[i] = this.desiredPositions[i] + this.increments[i];
            if (!adjust) continue;
            break;
          }
          // move inner markers that drifted from their desired positions
          int i = 1;
          do {
            if (i >= this.markerCount - 1) break update;
            double d = this.desiredPositions[i] - (double)this.actualPositions[i];
            // A marker moves only if it is at least one rank off target and moving one step would
            // not make its rank equal a neighbour's, so ranks stay strictly increasing.
            if (d >= 1.0 && this.actualPositions[i + 1] - this.actualPositions[i] > 1 || d <= -1.0 && this.actualPositions[i - 1] - this.actualPositions[i] < -1) {
              prevHeight = this.parabolic(i, this.sign(d));
              // The parabolic estimate is kept only if it lies strictly between the neighbouring
              // heights; otherwise the linear step is used, which keeps heights ordered.
              if (this.markerHeights[i - 1] < prevHeight && prevHeight < this.markerHeights[i + 1]) {
                this.markerHeights[i] = prevHeight;
                if (adjust) {
                  this.markerHeights[i] = this.linear(i, this.sign(d));
                }
              } else {
                this.markerHeights[i] = this.linear(i, this.sign(d));
              }
              // d's magnitude is at least 1 here, so the rank moves exactly one step toward its
              // target.
              this.actualPositions[i] = this.actualPositions[i] + this.sign(d);
            }
            ++i;
          } while (!adjust);
        }
        // still filling the markers: store the raw value
        this.markerHeights[this.sampleCount] = value;
        ++this.sampleCount;
        // Once the last slot is filled the raw samples are sorted into initial heights and ranks
        // 1..markerCount; for example, with 5 markers, values 7,3,9,1,5 become heights 1,3,5,7,9
        // at ranks 1..5.
        if (this.sampleCount == this.markerCount) {
          CollectionUtils.sort(this.markerHeights);
          for (int i = 0; i < this.markerCount; ++i) {
            this.actualPositions[i] = i + 1;
            if (!adjust) continue;
            break;
          }
        }
      }
      // The first sample seeds both extremes, so the zero values set by initialize never count as
      // observations.
      if (this.sampleCount == 1) {
        this.minValue = value;
        maxValue = value;
        if (adjust) {
          this.minValue = value < this.minValue ? value : this.minValue;
          maxValue = value > maxValue ? value : maxValue;
        }
      } else {
        this.minValue = value < this.minValue ? value : this.minValue;
        maxValue = value > maxValue ? value : maxValue;
      }
      // The value goes to the recorder only when debug logging is enabled, which skips that work
      // otherwise.
      if (this.logger.isDebugEnabled()) {
        this.recorder.record(value);
      }
    }
  }

  /**
   * Takes the percentile as a fraction in 0..1 and returns 0 when no sample has arrived.
   */
  @Override
  protected long getPercentile(double percentile) {
    double kval;
    int index;
    boolean threshold = PercentileBase.loopFlag;
    if (this.sampleCount < this.markerCount) {
      if (this.sampleCount == 0) {
        return 0;
      }
      // Sorting only the filled prefix leaves the unused slots alone; order does not matter during
      // filling, since all values are sorted once the markers are full.
      CollectionUtils.sort(this.markerHeights, 0, this.sampleCount);
      if (this.sampleCount == 1) {
        return (long)this.markerHeights[0];
      }
      // Interpolates at 1-based rank p*(n+1): with 3 samples and p 0.5 the rank is 2.0, giving the
      // middle value; p 0.9 gives 3.6, which is at least n and so returns the largest.
      double tempIndex = percentile * ((double)this.sampleCount + 1.0);
      kval = Math.floor(tempIndex);
      index = (int)kval;
      double fraction = tempIndex - kval;
      if (tempIndex < 1.0) {
        return (long)this.markerHeights[0];
      }
      if (tempIndex >= (double)this.sampleCount) {
        return (long)this.markerHeights[this.sampleCount - 1];
      }
      kval = this.markerHeights[index - 1];
      return (long)(kval + fraction * (this.markerHeights[index] - kval));
    }
    // pick the marker whose increment is closest to the requested percentile
    index = 1;
    // Searches inner markers 1..markerCount-2; the strict comparison keeps the lower marker on
    // ties, so with percentiles {0.5} the increments 0, 0.25, 0.5, 0.75, 1 give marker 2.
    for (kval = 2; kval < (double)(this.markerCount - 1); ++kval) {
      if (!(Math.abs(this.increments[(int)kval] - percentile) < Math.abs(this.increments[index] - percentile))) {
        if (!threshold) continue;
        break;
      }
      index = (int)kval;
      if (!threshold) continue;
      break;
    }
    return (long)this.markerHeights[index];
  }

  /**
   * Resets counts and extremes, then gives each percentile p the target fractions p/2, p and
   * (1+p)/2, plus 0 and 1 for the extreme markers.
   */
  @Override
  protected void initialize(double[] percentiles) {
    boolean i = PercentileBase.loopFlag;
    this.sampleCount = 0;
    this.minValue = 0L;
    maxValue = 0L;
    this.markerCount = 3 * percentiles.length + 2;
    this.markerHeights = new double[this.markerCount];
    this.increments = new double[this.markerCount];
    this.desiredPositions = new double[this.markerCount];
    this.actualPositions = new int[this.markerCount];
    int index = 0;
    for (int i2 = 0; i2 < percentiles.length; ++i2) {
      this.increments[index++] = percentiles[i2];
      this.increments[index++] = percentiles[i2] / 2.0;
      this.increments[index++] = (percentiles[i2] + 1.0) / 2.0;
      if (i) {
        AFastMethodInterceptor.toggleFlag = !AFastMethodInterceptor.toggleFlag;
        break;
      }
    }
    this.increments[index++] = 0.0;
    this.increments[index] = 1.0;
    CollectionUtils.sort(this.increments);
    for (int k = 0; k < this.markerCount; ++k) {
      // Maps each fraction to a rank over markerCount samples: with {0.5, 0.9} the 8 sorted
      // fractions 0, 0.25, 0.45, 0.5, 0.75, 0.9, 0.95, 1 give desired positions 1, 2.75, 4.15,
      // 4.5, 6.25, 7.3, 7.65, 8.
      this.desiredPositions[k] = 1.0 + (double)(this.markerCount - 1) * this.increments[k];
      if (!i) continue;
      break;
    }
  }

  /**
   * Zero counts as positive, but callers pass only values with magnitude at least 1.
   */
  private int sign(double d) {
    if (!(d >= 0.0)) return -1;
    return 1;
  }

  /**
   * Predicts marker i's height after moving d ranks, by fitting a parabola through it and both
   * neighbours, weighted by their rank gaps.
   */
  private double parabolic(int i, int d) {
    return this.markerHeights[i] + (double)d / (double)(this.actualPositions[i + 1] - this.actualPositions[i - 1]) * ((double)(this.actualPositions[i] - this.actualPositions[i - 1] + d) * (this.markerHeights[i + 1] - this.markerHeights[i]) / (double)(this.actualPositions[i + 1] - this.actualPositions[i]) + (double)(this.actualPositions[i + 1] - this.actualPositions[i] - d) * (this.markerHeights[i] - this.markerHeights[i - 1]) / (double)(this.actualPositions[i] - this.actualPositions[i - 1]));
  }

  /**
   * Moves marker i along the straight line toward neighbour i+d, scaled to a one-rank step.
   */
  private double linear(int i, int d) {
    return this.markerHeights[i] + (double)d * (this.markerHeights[i + d] - this.markerHeights[i]) / (double)(this.actualPositions[i + d] - this.actualPositions[i]);
  }

  /**
   * Takes the percentile on a 0..100 scale and returns NaN for an empty range.
   */
  private double exactPercentile(double[] d, int start, int length, double percentile) {
    if (length == 0) {
      return Double.NaN;
    }
    if (length == 1) {
      return d[start];
    }
    double temp = (double)length;
    // Example: 4 values at percentile 50 give rank 2.5, so the result lies halfway between the
    // second and third smallest.
    double tempIndex = percentile * (temp + 1.0) / 100.0;
    double kval = Math.floor(tempIndex);
    int index = (int)kval;
    double fraction = tempIndex - kval;
    // Sorting a copy leaves the caller's array in its original order.
    double[] data = new double[length];
    System.arraycopy(d, start, data, 0, length);
    CollectionUtils.sort(data);
    if (tempIndex < 1.0) {
      return data[0];
    }
    if (tempIndex >= temp) {
      return data[length - 1];
    }
    return data[index - 1] + fraction * (data[index] - data[index - 1]);
  }

  // xor key used to decode the message table
  private static int xorKey(int index) {
    // The key cycles through five values by character position.
    switch (index % 5) {
      case 0:
        return 29;
      case 1:
        return 100;
      case 2:
        return 10;
      case 3:
        return 54;
      default:
        return 110;
    }
  }

  static {
    // Builds ten logging strings by XORing each character with xorKey of its position and
    // interning the result; logSummary reads them by index.
    String[] stringArray = new String[10];
    char[] cArray = "".toCharArray();
    for (int i = 0; i < cArray.length; ++i) {
      cArray[i] = (char)(cArray[i] ^ xorKey(i));
    }
    stringArray[0] = new String(cArray).intern();
    cArray = "".toCharArray();
    for (int i = 0; i < cArray.length; ++i) {
      cArray[i] = (char)(cArray[i] ^ xorKey(i));
    }
    stringArray[1] = new String(cArray).intern();
    cArray = "".toCharArray();
    for (int i = 0; i < cArray.length; ++i) {
      cArray[i] = (char)(cArray[i] ^ xorKey(i));
    }
    stringArray[2] = new String(cArray).intern();
    cArray = "".toCharArray();
    for (int i = 0; i < cArray.length; ++i) {
      cArray[i] = (char)(cArray[i] ^ xorKey(i));
    }
    stringArray[3] = new String(cArray).intern();
    cArray = "".toCharArray();
    for (int i = 0; i < cArray.length; ++i) {
      cArray[i] = (char)(cArray[i] ^ xorKey(i));
    }
    stringArray[4] = new String(cArray).intern();
    cArray = "".toCharArray();
    for (int i = 0; i < cArray.length; ++i) {
      cArray[i] = (char)(cArray[i] ^ xorKey(i));
    }
    stringArray[5] = new String(cArray).intern();
    cArray = "".toCharArray();
    for (int i = 0; i < cArray.length; ++i) {
      cArray[i] = (char)(cArray[i] ^ xorKey(i));
    }
    stringArray[6] = new String(cArray).intern();
    cArray = "".toCharArray();
    for (int i = 0; i < cArray.length; ++i) {
      cArray[i] = (char)(cArray[i] ^ xorKey(i));
    }
    stringArray[7] = new String(cArray).intern();
    cArray = "".toCharArray();
    for (int i = 0; i < cArray.length; ++i) {
      cArray[i] = (char)(cArray[i] ^ xorKey(i));
    }
    stringArray[8] = new String(cArray).intern();
    cArray = "".toCharArray();
    for (int i = 0; i < cArray.length; ++i) {
      cArray[i] = (char)(cArray[i] ^ xorKey(i));
    }
    stringArray[9] = new String(cArray).intern();
    messages = stringArray;
  }
}
