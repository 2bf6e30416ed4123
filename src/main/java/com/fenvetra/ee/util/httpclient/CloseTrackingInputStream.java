/*
 * Wraps an HTTP response's body stream so that closing the stream also closes the
 * CloseableHttpResponse it came from, and records that the close happened. close() sets the closed
 * flag and finalize() reads it: a stream that is garbage-collected without being closed logs a
 * warning made of warningPrefix plus the descriptor's description, and is then closed there. The
 * static block builds warningPrefix once by XOR-ing each char of a literal with a key chosen by
 * the char's index modulo 5.
 */
package com.fenvetra.ee.util.httpclient;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.client.methods.CloseableHttpResponse;

import com.fenvetra.ee.util.logging.AgentLogger;

class CloseTrackingInputStream
  extends FilterInputStream
{
  boolean closed = false;
  final CloseableHttpResponse response;
  final AgentLogger logger;
  final ResponseDescriptor descriptor;
  final ConnectionOwner connection;
  private static final String warningPrefix;
  
  static {
       String str=new String("");  
	   int len = str.length();
	   char[] arrayOfChar = new char[len];
	   for (int i = 0; i < arrayOfChar.length; i++) {
		char ch = str.charAt(i);
		int j = 0;
		switch (i % 5) {
		case 0: 
			j = 104;
			break;
		case 1: 
			j = 124;
			break;
		case 2: 
			j = 25;
			break;
		case 3: 
			j = 84;
			break;
		default: 
			j = 34;
		}
		arrayOfChar[i] = ((char)(ch ^ j));
 
	   }
    
    String str2 = new String(arrayOfChar);

    warningPrefix = str2.intern();
  }
  
  CloseTrackingInputStream(ConnectionOwner connection, InputStream is, CloseableHttpResponse response, AgentLogger logger, ResponseDescriptor descriptor)
  {
    super(is);
    this.connection = connection;
    this.response = response;
    this.logger = logger;
    this.descriptor = descriptor;
  }
  
  public void close()
    throws IOException
  {
    try
    {
      super.close();
    }
    finally
    {
      // Runs in finally so the response is released even when closing the wrapped stream throws,
      // and closed becomes true in either case.
      this.response.close();
      this.closed = true;
    }
  }
  
  protected void finalize()
    throws Throwable
  {
    if (!this.closed) {
      this.logger.warn(warningPrefix + this.descriptor.describe());
    }
    try
    {
      super.finalize();
    }
    finally
    {
      try
      {
        // An Exception from this late close is dropped so that it does not escape finalize().
        close();
      }
      catch (Exception e) {}
    }
  }
}
