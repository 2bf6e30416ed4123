/*
 * Adds logging of failed TCP connects to SslSocketFactory. connectSocket connects a supplied or
 * newly created socket; on an IOException it closes the socket, logs logMessage with the exception
 * at info level and rethrows. After a successful connect, a socket that is already an SSLSocket is
 * handshaken directly. Any other socket goes to the inherited createLayeredSocket, which wraps it
 * in TLS using the context built by the parent constructor. The static block decodes logMessage
 * once by XOR with a five-entry key cycled by index.
 */
package com.fenvetra.ee.util.httpclient;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.security.KeyStore;

import javax.net.ssl.SSLSocket;

import org.apache.http.HttpHost;
import org.apache.http.conn.socket.LayeredConnectionSocketFactory;
import org.apache.http.protocol.HttpContext;

import com.fenvetra.ee.util.logging.AgentLogger;

public class LoggingSslSocketFactory
  extends SslSocketFactory
  implements LayeredConnectionSocketFactory
{
  final AgentLogger logger;
  private static final String logMessage;
  
  static {
	    String str1=new String("");  
		int len1 = str1.length();
		char[] arrayOfChar1 = new char[len1];
		for (int i = 0; i < arrayOfChar1.length; i++) {
			char ch = str1.charAt(i);
			int j = 0;
			switch (i % 5) {
			case 0: 
				j = 116;
				break;
			case 1: 
				j = 36;
				break;
			case 2: 
				j = 94;
				break;
			case 3: 
				j = 10;
				break;
			default: 
				j = 14;
			}
			arrayOfChar1[i] = ((char)(ch ^ j));

		}

		String str3 = new String(arrayOfChar1).intern();

		logMessage = str3;
		 
	  }
  
  public LoggingSslSocketFactory(AgentLogger agentLogger, String protocol, boolean systemTrustStoreIsAvailable, KeyStore trustStore, TrustManagerShouldDoDefaultValidation doDefaultValidation)
  {
    super(agentLogger, protocol, systemTrustStoreIsAvailable, trustStore, doDefaultValidation);
    this.logger = agentLogger;
  }
  
  /**
   * Every LoggingSslSocketFactory equals every other, and hashCode returns the class's hash to
   * match. A plain SslSocketFactory is not equal to one, because the classes differ.
   */
  public boolean equals(Object o)
  {
    return (o != null) && (o.getClass().equals(LoggingSslSocketFactory.class));
  }
  
  public int hashCode()
  {
    return LoggingSslSocketFactory.class.hashCode();
  }

  public Socket connectSocket(int connectTimeout, Socket socket, HttpHost host, InetSocketAddress remoteAddress, InetSocketAddress localAddress, HttpContext context) throws IOException {
      Socket workingSocket = socket != null ? socket : createSocket(context);

      try {
         workingSocket.connect(remoteAddress, connectTimeout);
      } catch (IOException e) {
         try {
            // A failure to close is ignored so that the original connect exception is the one
            // logged and thrown.
            workingSocket.close();
         } catch (IOException closeException) {
         }

         this.logger.info(logMessage, e);
         throw e;
      }

      if (workingSocket instanceof SSLSocket) {
         SSLSocket sslSocket = (SSLSocket)workingSocket;
         sslSocket.startHandshake();
         return workingSocket;
      } else {
         return createLayeredSocket(workingSocket, host.getHostName(), remoteAddress.getPort(), context);
      }
   }
}
