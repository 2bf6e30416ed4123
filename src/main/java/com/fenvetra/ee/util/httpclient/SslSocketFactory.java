/*
 * Creates TLS client sockets for Apache HttpClient from an SSLContext built once in the
 * constructor. The constructor picks the trust managers. If the context provider's info string
 * contains messages[2], a standard TrustManagerFactory of algorithm messages[3] is initialised
 * with trustStore; otherwise a single KeyStoreTrustManager is used. connectSocket creates or
 * reuses a socket, binds and connects it, then either handshakes an existing SSLSocket or layers
 * TLS over the plain one through createLayeredSocket. The static block produces all four messages
 * entries with the same index-mod-5 XOR key.
 */
package com.fenvetra.ee.util.httpclient;


import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.security.KeyStore;

import javax.net.SocketFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import org.apache.http.HttpHost;
import org.apache.http.conn.socket.LayeredConnectionSocketFactory;
import org.apache.http.protocol.HttpContext;

import com.fenvetra.ee.util.logging.AgentLogger;
import com.fenvetra.ee.util.logging.NamedAgentLogger;

public class SslSocketFactory
  implements LayeredConnectionSocketFactory
{
  private AgentLogger logger;
  private SSLContext sslContext;
  /**
   * Read timeout in milliseconds (60 seconds). createSocket and createLayeredSocket both use the
   * same value, written as a literal.
   */
  private static final int SOCKET_TIMEOUT = 60000;
  /**
   * Entries are used by position: 0 prefixes the debug line in connectSocket, 1 prefixes the
   * protocol log line, 2 is matched against the provider info, and 3 names the TrustManagerFactory
   * algorithm.
   */
  private static final String[] messages;
  
  static {
       String str1=new String("");  
	   String str2=new String("");  
	   String str3=new String("");  
	   String str4=new String("");  
		int len1 = str1.length();
		char[] arrayOfChar1 = new char[len1];
		// Each char at index i is XOR-ed with the key for i % 5; at i = 7 that is case 2, key 61.
		// The three loops below repeat this with the same key.
		for (int i = 0; i < arrayOfChar1.length; i++) {
			char ch = str1.charAt(i);
			int j = 0;
			switch (i % 5) {
			case 0: 
				j = 75;
				break;
			case 1: 
				j = 114;
				break;
			case 2: 
				j = 61;
				break;
			case 3: 
				j = 12;
				break;
			default: 
				j = 11;
			}
			arrayOfChar1[i] = ((char)(ch ^ j));

		}

		String str5 = new String(arrayOfChar1).intern();

		int len2 = str2.length();
		char[] arrayOfChar2 = new char[len2];
		for (int i = 0; i < arrayOfChar2.length; i++) {
			char ch = str2.charAt(i);
			int j = 0;
			switch (i % 5) {
			case 0: 
				j = 75;
				break;
			case 1: 
				j = 114;
				break;
			case 2: 
				j = 61;
				break;
			case 3: 
				j = 12;
				break;
			default: 
				j = 11;
			}
			arrayOfChar2[i] = ((char)(ch ^ j));

		}

		String str6 = new String(arrayOfChar2).intern();

		int len3 = str3.length();
		char[] arrayOfChar3 = new char[len3];
		for (int i = 0; i < arrayOfChar3.length; i++) {
			char ch = str3.charAt(i);
			int j = 0;
			switch (i % 5) {
			case 0: 
				j = 75;
				break;
			case 1: 
				j = 114;
				break;
			case 2: 
				j = 61;
				break;
			case 3: 
				j = 12;
				break;
			default: 
				j = 11;
			}
			arrayOfChar3[i] = ((char)(ch ^ j));

		}

		String str7 = new String(arrayOfChar3).intern();

		int len4 = str4.length();
		char[] arrayOfChar4 = new char[len4];
		for (int i = 0; i < arrayOfChar4.length; i++) {
			char ch = str4.charAt(i);
			int j = 0;
			switch (i % 5) {
			case 0: 
				j = 75;
				break;
			case 1: 
				j = 114;
				break;
			case 2: 
				j = 61;
				break;
			case 3: 
				j = 12;
				break;
			default: 
				j = 11;
			}
			arrayOfChar4[i] = ((char)(ch ^ j));

		}

		String str8 = new String(arrayOfChar4).intern();

		messages = new String[] { str5, str6, str7, str8 };
  }
  
  public SslSocketFactory(AgentLogger agentLogger, String protocol)
  {
    this(agentLogger, protocol, false, null, TrustManagerShouldDoDefaultValidation.UNSPECIFIED);
  }
  
  public SslSocketFactory(AgentLogger logger, String protocol, boolean systemTrustStoreIsAvailable)
  {
    this(logger, protocol, systemTrustStoreIsAvailable, null, TrustManagerShouldDoDefaultValidation.UNSPECIFIED);
  }
  
  public SslSocketFactory(AgentLogger logger, String protocol, boolean systemTrustStoreIsAvailable, KeyStore trustStore, TrustManagerShouldDoDefaultValidation doDefaultValidation)
  {
    // A named fallback logger is set first, so the info and error calls below have a logger even
    // when the caller passes null.
    this.logger = new NamedAgentLogger(SslSocketFactory.class.getName());
    
    this.sslContext = null;
    if (logger != null) {
      this.logger = logger;
    }
    initContext:
    try
    {
      this.logger.info(messages[1] + protocol);
      this.sslContext = SSLContext.getInstance(protocol);
      if (this.sslContext.getProvider().getInfo().contains(messages[2]))
      {
        // Per the JSSE API, init with a null KeyStore makes the factory use the platform's default
        // trust material.
        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(messages[3]);
        trustManagerFactory.init(trustStore);
        
        this.sslContext.init(null, trustManagerFactory.getTrustManagers(), null);
        break initContext;
      }
      // Receives the logger argument as it was passed, not this.logger.
      TrustManager tm = new KeyStoreTrustManager(trustStore, logger, systemTrustStoreIsAvailable, doDefaultValidation);
      this.sslContext.init(null, new TrustManager[] { tm }, null);
    }
    catch (Exception e)
    {
      this.logger.error(e.getMessage(), e);
      // Any failure in getInstance or init is logged and turned into an Error, so a constructed
      // factory always has an initialised sslContext.
      throw new Error(e.toString());
    }
  }
  
  /**
   * Equality is by exact class: all SslSocketFactory instances compare equal whatever their
   * protocol or trust settings, and hashCode agrees.
   */
  public boolean equals(Object o)
  {
    return (o != null) && (o.getClass().equals(SslSocketFactory.class));
  }
  
  public int hashCode()
  {
    return SslSocketFactory.class.hashCode();
  }
  
  public Socket createLayeredSocket(Socket socket, String host, int port, HttpContext httpContext)
    throws IOException
  {
    SSLSocketFactory socketFactory = this.sslContext.getSocketFactory();
    // With autoClose set to true, closing the SSL socket also closes the plain socket underneath.
    // The handshake runs here so that certificate failures surface before the socket is returned.
    SSLSocket sslsocket = (SSLSocket)socketFactory.createSocket(socket, host, port, true);
    sslsocket.setSoTimeout(60000);
    sslsocket.startHandshake();
    return sslsocket;
  }
  
  public Socket createSocket(HttpContext context)
    throws IOException
  {
    SocketFactory factory = SocketFactory.getDefault();
    Socket socket = factory.createSocket();
    
    socket.setSoTimeout(60000);
    return socket;
  }

  public Socket connectSocket(int connectTimeout, Socket socket, HttpHost host, InetSocketAddress remoteAddress, InetSocketAddress localAddress, HttpContext context) throws IOException {
    
      Socket workingSocket = socket != null ? socket : createSocket(context);

      // Binding happens only when a local address is given, and it must come before connect.
      if (localAddress != null) {
			workingSocket.bind(localAddress);
	  }

      try {
         workingSocket.connect(remoteAddress, connectTimeout);
      } catch (IOException e) {
         try {
            // A failure to close is ignored so that the caller sees the connect exception.
            workingSocket.close();
         } catch (IOException closeException) {
         }
         throw e;
      }

      if (workingSocket instanceof SSLSocket) {
         SSLSocket sslSocket = (SSLSocket)workingSocket;
         sslSocket.startHandshake();
         return workingSocket;
      } else {
    	  if (this.logger.isDebugEnabled()) {
    		  this.logger.debug(messages[0] + workingSocket);
    	  }
    	  return createLayeredSocket(workingSocket, host.getHostName(), remoteAddress.getPort(), context);
      }
  }
 
}
