/*
 * Groups package-visible CounterValue and UniqueSuffixGenerator fields. When a ServiceHolder is
 * created, each field gets its own new FailureCounter or TimeSource instance, so no two fields
 * start out sharing an object.
 */
package com.fenvetra.ee.rest;

import com.fenvetra.ee.util.javaspecific.FailureCounter;
import com.fenvetra.ee.util.javaspecific.TimeSource;
import com.fenvetra.ee.util.spi.CounterValue;
import com.fenvetra.ee.util.spi.UniqueSuffixGenerator;

/**
 * Holds counter and suffix generator instances.
 */

final class ServiceHolder {

  CounterValue lockProvider = new FailureCounter();

  UniqueSuffixGenerator threadSource = new TimeSource();
  UniqueSuffixGenerator monitorSource = new TimeSource();
  UniqueSuffixGenerator hostSource = new TimeSource();
  UniqueSuffixGenerator pathSource = new TimeSource();
  CounterValue cacheProvider = new FailureCounter();
  CounterValue idProvider = new FailureCounter();

  ServiceHolder() {
  }

}
