/*
 * Gives each thread its own 256-byte array, created on first get.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

final class ThreadLocalByteBuffer extends ThreadLocal<byte[]> {
  @Override
  protected byte[] initialValue() {
    return new byte[256];
  }
}
