/*
 * Registers dynamic MBeans with a JMX MBeanServer picked by the domain of the proposed ObjectName,
 * falling back to the first known server. It keeps a bounded map from each registered name to an
 * entry holding its server, a proxy and the DynamicService. The server list and the domain list
 * are looked up on first use and then cached in volatile fields. unregister finds the owning
 * server through that map.
 */
package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.agent.appagent.kernel.spi.DynamicService;
import com.fenvetra.ee.agent.appagent.services.bciengine.asm501.ControlFlags;
import com.fenvetra.ee.agent.appagent.kernel.spi.IDynamicMBeanBase;
import com.fenvetra.ee.agent.util.BoundedCache;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.lang.management.ManagementFactory;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.management.ObjectInstance;
import javax.management.ObjectName;

class MBeanRegistry  {
	
	private static final Logger logger;
	private volatile MBeanServer[] servers; 
	private volatile String[] domains; 
	/**
	 * Keyed by the name the server actually assigned, not the proposed one; capacity is given as
	 * 500.
	 */
	private final ConcurrentHashMap<ObjectName, RegistrationEntry> registrations =  
		new BoundedCache<ObjectName, RegistrationEntry>(500, MBeanRegistry.STRINGS[9], MBeanRegistry.STRINGS[10]);  
	private static final String[] STRINGS = {decode(toChars("")), decode(toChars("")),
			decode(toChars("")), decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars(""))};
	
	/**
	 * Returns null when no server is available or registration throws; failures are logged, never
	 * rethrown. The name returned comes from the ObjectInstance, which under JMX can differ from
	 * proposedName.
	 */
	public ObjectName register(IDynamicMBeanBase mbean, ObjectName proposedName, DynamicService dynamicService) {
		ObjectName registeredName = null;
		String targetDomain = proposedName.getDomain();
		MBeanServer server = findServerByDomain(targetDomain);
		if (logger.isDebugEnabled()) {
			logger.debug(STRINGS[7] + targetDomain + " " + server);
			logger.debug(STRINGS[2]  +(servers == null? STRINGS[1]:servers.length));
		}
		// findServerByDomain has already called getServers, so servers is filled here whenever any
		// server exists.
		if (server == null  && servers != null && servers.length > 0) {
			server = servers[0];
		}
		if (server == null) {
			logger.warn(STRINGS[4] + proposedName + "");
		}
		if (server != null) 
			try {
				ObjectInstance registeredBean = server.registerMBean(mbean, proposedName);					
				registeredName = registeredBean.getObjectName();
				logger.info(STRINGS[0] + registeredName.toString() + STRINGS[5]);
                // The entry is stored only after registerMBean succeeds, so a failed registration
                // leaves no entry behind.
                IDynamicMBeanBase mbeanProxy = createProxy(server, registeredName);
				registrations.put(registeredName, new RegistrationEntry(registeredName, server, mbeanProxy, dynamicService));
				mbeanProxy.setObjectName(registeredName);
			} catch (Exception e) {
				logger.error(STRINGS[3] + e.toString() + STRINGS[6] +proposedName.toString(), e);
			}
		return registeredName;
	}

	/**
	 * Returns null for any name that was never registered through this class or has since been
	 * unregistered.
	 */
	MBeanServer findServer(ObjectName objectName) {
		RegistrationEntry entry = registrations.get(objectName);
		if (entry != null) {
			return RegistrationEntry.serverOf(entry);
		}
		return null;
	}
	
	/**
	 * Returns the first server whose default domain equals domain, or null; domain must be
	 * non-null.
	 */
	MBeanServer findServerByDomain(final String domain) {
		MBeanServer ret = null;
		MBeanServer[] sl = getServers();
		if (sl != null) {
			for (final MBeanServer mBeanServer : sl) {
				if (domain.equals(mBeanServer.getDefaultDomain())) {
					ret = mBeanServer;
					break;
				}
			}
		}
		return ret;
	}


	/**
	 * The local list shadows the field, so the cached array is written through this.servers. If
	 * the factory knows no servers, the platform MBeanServer is used instead, so the array is
	 * non-empty once filled.
	 */
	MBeanServer[] getServers() {
		if (servers == null) {
			List<MBeanServer> servers = MBeanServerFactory.findMBeanServer(null);
			if (servers == null || servers.isEmpty()) {
				servers = Collections.singletonList(ManagementFactory.getPlatformMBeanServer());
			}
			if (servers != null && servers.size() > 0) {
                this.servers = servers.toArray(new MBeanServer[servers.size()]);
			}
		}
		return this.servers;
	}

    private IDynamicMBeanBase createProxy(MBeanServer server, ObjectName objectName) {    
        Object mbeanProxy = Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{IDynamicMBeanBase.class},
                new ServerProxyHandler(server, objectName));
        return (IDynamicMBeanBase) mbeanProxy;
    }

    /**
     * Names without an entry are ignored. The entry is removed even when the server's
     * unregisterMBean throws.
     */
    public void unregister(final ObjectName objectName) {
        RegistrationEntry entry = registrations.get(objectName);
        if(entry != null) {
            try {
                entry.getServer().unregisterMBean(objectName);
            } catch (Exception e) {
                logger.error(STRINGS[8] + objectName.toString(), e);
            }
            registrations.remove(objectName);
        }
    }
    
    
	/**
	 * Collects distinct non-null default domains into a HashSet, so the order of the array is
	 * unspecified. The result is cached once computed; if no servers were found, null is returned
	 * and the next call tries again. When ControlFlags.loopGuard is non-zero, only the first
	 * server is read.
	 */
	public String[] getDomains() {
		int loopGuard = ControlFlags.loopGuard;
		if (domains == null) {
			Set<String> domains = new HashSet<String>();
			// Called for its side effect of filling the servers field.
			getServers();
			MBeanServer[] sl = this.servers;
			if (sl != null) {
				for (MBeanServer mBeanServer : sl) {
					String domain = mBeanServer.getDefaultDomain();
					if (domain != null) {
						domains.add(domain);
					}					
					if (loopGuard != 0) {
						break;
					}
				}
				this.domains = domains.toArray(new String[domains.size()]);
			}
		}			
		return domains;
	}


	/**
	 * Appends each registered name in the map's iteration order; a non-zero loopGuard stops after
	 * the first.
	 */
	String describeRegistrations() {
		int loopGuard = ControlFlags.loopGuard;
		StringBuilder sb = new StringBuilder();
		for (RegistrationEntry entry : registrations.values()) {
			if (sb.length() > 0) {
				sb.append("");
			}
			sb.append(entry.getObjectName().toString());
			if (loopGuard != 0) {
				break;
			}
		}
		return sb.toString();
	}

	static Logger getLogger() {
		return logger;
	}

	// Strings are kept XOR-masked and unmasked when the class is loaded.
	private static char[] toChars(String s) {
		char[] chars = s.toCharArray();
		// A single-character string gets an extra XOR with 0x7a before decode.
		if (chars.length == 1) {
			chars[0] ^= 0x7a;
		}
		return chars;
	}

	/**
	 * The key cycles over five values by index: index 7 uses the index-2 key. The result is
	 * interned.
	 */
	private static String decode(char[] chars) {
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 19;
					break;
				case 1:
					key = 109;
					break;
				case 2:
					key = 106;
					break;
				case 3:
					key = 104;
					break;
				default:
					key = 122;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
	
	static {
		// The logger name is unmasked the same way as STRINGS.
		logger = Logger.getLogger(decode(toChars("")));
	}

}
