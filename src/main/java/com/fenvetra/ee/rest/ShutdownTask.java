package com.fenvetra.ee.rest;

import com.fenvetra.ee.util.javaspecific.JavaSpecificHook;

/**
 * Hook task that delegates to {@link Lifecycle}.
 */

class ShutdownTask implements JavaSpecificHook {
  public void run() {

    Lifecycle.handleHook();
  }
}
