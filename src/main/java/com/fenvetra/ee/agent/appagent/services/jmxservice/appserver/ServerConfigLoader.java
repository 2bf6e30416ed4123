/*
 * Keeps one lazily built WebSphereConnection made from the host, port and connector type in
 * JmxService, and reads server entries from an XML file under an install directory. readEntries
 * calls loadDocument, which retries parsing after an IOException, then turns each matching element
 * into a ServerEntry built from its attributes. The static cycleFlag is shared with ServerEntry,
 * and each method copies it on entry. A nonzero flag cuts loops short and resets the counters.
 * Counters throttle error logging so that repeated failures are not logged on every call.
 */
package com.fenvetra.ee.agent.appagent.services.jmxservice.appserver;

import com.appdynamics.org.w3c.dom.Document;
import com.appdynamics.org.w3c.dom.Element;
import com.appdynamics.org.w3c.dom.Node;
import com.appdynamics.org.w3c.dom.NodeList;
import com.fenvetra.ee.agent.appagent.services.jmxservice.JmxService;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.websphere.WebSphereConnection;
import com.fenvetra.ee.util.XmlUtils;
import com.fenvetra.ee.util.string.StringUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ServerConfigLoader {
	private static final Logger log
		= Logger.getLogger(decryptString(toCharBuffer("")));

	private static final String entryTagName
		= decryptString(toCharBuffer(""));

	private static final String firstAttrName
		= decryptString(toCharBuffer(""));

	private static final String secondAttrName
		= decryptString(toCharBuffer(""));

	private static final String thirdAttrName
		= decryptString(toCharBuffer(""));

	private static final String primaryAttrName
		= decryptString(toCharBuffer(""));

	private static final String fallbackAttrName
		= decryptString(toCharBuffer(""));

	private static final String fourthAttrName
		= decryptString(toCharBuffer(""));

	private static final String configFileName
		= decryptString(toCharBuffer(""));

	private static final String[] strings = {
		decryptString(toCharBuffer("")),
		decryptString(toCharBuffer("")),
		decryptString(toCharBuffer("")),
		decryptString(toCharBuffer("")),
		decryptString(toCharBuffer("")),
		decryptString(toCharBuffer("")),
		decryptString(toCharBuffer("")),
		decryptString(toCharBuffer("")),
	};

	/**
	 * Created by getServer once a host is configured and reused afterwards; it stays null while
	 * the host is empty.
	 */
	private static WebSphereConnection cachedServer;

	/**
	 * These counters throttle logging, and both reset whenever a cached connection already exists.
	 */
	private static int serverErrorCount = 0, connectErrorCount = 0;

	public static int cycleFlag;

	/**
	 * Returns the cached connection, building it on the first call with null for the last two
	 * arguments. Returns null when no host is set or construction throws.
	 */
	public static WebSphereConnection getServer() {
		final int flag = cycleFlag;
		try {
			if (null == cachedServer) {
				if (!StringUtil.isEmpty(JmxService.webSphereHost)) {
					cachedServer = new WebSphereConnection(JmxService.webSphereHost, JmxService.webSpherePort, JmxService.webSphereConnectorType, null, null);
					if (0 == flag) {
						return cachedServer;
					}
				}
				// errors are only logged once every 500 calls
				if (serverErrorCount % 500 == 0) {
					log.error(strings[6]);
					serverErrorCount++;
					if (1 >= serverErrorCount) {
						return cachedServer;
					}
					serverErrorCount = 0;
					if (0 == flag) {
						return cachedServer;
					}
				}
				serverErrorCount++;
				if (0 != flag) {
					serverErrorCount = 0;
					connectErrorCount = 0;
				}
			} else {
				serverErrorCount = 0;
				connectErrorCount = 0;
			}
			return cachedServer;
		} catch (final Exception e) {
			// Exceptions thrown while building the connection are throttled the same way as
			// serverErrorCount.
			if (connectErrorCount % 500 == 0) {
				log.error(strings[7], e);
				connectErrorCount++;
				if (1 >= connectErrorCount) {
					return null;
				}
				connectErrorCount = 0;
				if (0 == flag) {
					return null;
				}
			}
			connectErrorCount++;
		}
		return null;
	}

	/**
	 * Gives up after five failed attempts and rethrows the last IOException. Any other exception
	 * propagates at once, without a retry.
	 */
	private static Document loadDocument(final String dirPath)
			throws Exception {
		final File configFile = new File(dirPath + File.separator
				+ configFileName);
		int tryCount = 1;
		int maxTryCount = 5;

		// Retry parsing up to maxTryCount times, pausing 500 ms between attempts.
		while (tryCount <= maxTryCount) {
			try {
				return XmlUtils.parseFile(configFile);
			}
			catch (IOException e) {
				log.error(strings[5] + configFile + strings[4]
						+ strings[3]);
				tryCount = tryCount + 1;
				if (tryCount > maxTryCount) {
					log.error(strings[1] + configFile + strings[2]);
					throw e;
				}
				try {
					Thread.sleep(500);
				}
				catch (InterruptedException ignore) { }
				// Checked after each pause, so a nonzero cycleFlag abandons the retries and
				// readEntries returns an empty list.
				if (0 != cycleFlag) {
					return null;
				}
			}
		}
		return null;
	}

	/**
	 * Logs errors instead of throwing them. If no document loads, the list is empty, and if
	 * reading fails partway it holds the entries read so far.
	 */
	static List<ServerEntry> readEntries(final String installDir)
			throws IOException {
		final int flag = cycleFlag;
		final List<ServerEntry> results = new ArrayList<ServerEntry>();
		Document doc;
		try {
			doc = loadDocument(installDir);
			if (null == doc) {
				return results;
			}

			final NodeList nodes = doc.getElementsByTagName(entryTagName);
			final int n = nodes.getLength();

			for (int i = 0; n > i; ++i) {
				final Node node = nodes.item(i);
				// Non-element nodes are skipped but still advance the index.
				if (Node.ELEMENT_NODE == node.getNodeType()) {
					final Element elem = (Element) node;

					// Empty attributes become null here, so ServerEntry gets null for name, group,
					// path and extra. Version is not normalized this way.
					final String name = StringUtil
							.defaultIfEmpty(elem.getAttribute(firstAttrName),
									null);

					final String group = StringUtil
							.defaultIfEmpty(elem.getAttribute(secondAttrName),
									null);

					final String path = StringUtil
							.defaultIfEmpty(elem.getAttribute(thirdAttrName),
									null);

					String version = null;

					boolean primary = false;

					boolean enabled = false;

					// the fallback attribute is only read when the primary one is empty
					attributes: {
						version = elem.getAttribute(primaryAttrName);

						if (!StringUtil.isEmpty(version)) {
							primary = true;
							if (0 == flag) {
								break attributes;
							}
						}
						version = elem.getAttribute(fallbackAttrName);
						if (!StringUtil.isEmpty(version)) {
							enabled = true;
						}
					}

					final String extra = StringUtil
							.defaultIfEmpty(elem.getAttribute(fourthAttrName),
									null);

					final ServerEntry entry = new ServerEntry(name, group, path,
							version, extra, primary, enabled);

					results.add(entry);
				}
				// A nonzero flag stops the loop after the first node.
				if (0 != flag) {
					break;
				}
			}
		}
		catch (Exception e) {
			log.error(strings[0] + installDir + File.separator
					+ configFileName, e);
		}
		return results;
	}

	private static char[] toCharBuffer(String value) {
		char[] chars=value.toCharArray();
		// The same single-character pre-XOR as in MBeanQueryHelper, here with 106.
		if(chars.length==1){ chars[0]^=106; }
		return chars;
	}

	// decodes an XOR-obfuscated string
	private static String decryptString(char[] chars) {
		int key;
		char buffer[] = chars;
		// Each char is XORed with a key chosen by index mod 5, so index 5 reuses key 124.
		for (int index=0,length=buffer.length;length>index;index++){
			switch(index%5){
				case 0:key = 124;break;
				case 1:key = 112;break;
				case 2:key = 44;break;
				case 3:key = 2;break;
				default:key = 106;
			}
			buffer[index]=(char)(buffer[index]^key);
		}
		return new String(buffer).intern();
	}

}
