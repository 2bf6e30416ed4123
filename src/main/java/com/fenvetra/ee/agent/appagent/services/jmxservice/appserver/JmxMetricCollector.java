/*
 * Polls JMX MBean servers on each cycle and turns configured attribute rules into agent metrics.
 * poll takes the context lock, may run the WebSphere collector, and then walks the active rules.
 * Rules that need key-property or domain handling go to a WebSphereDispatcher that is built on
 * first use. The remaining rules go to collectFor, which queries each MBean server mapped to the
 * rule's domain, reads attributes through fetchValue, names the metric with buildMetricName, and
 * registers and schedules the value. Attributes that keep failing are marked removed so later
 * cycles skip them, and ResourcePoolChecker reports pool limits once the lock is released.
 */
package com.fenvetra.ee.agent.appagent.services.jmxservice.appserver;

import com.fenvetra.config.MetricDefinition;
import com.fenvetra.ee.agent.appagent.services.jmxservice.JmxConstants;
import com.fenvetra.ee.agent.appagent.services.jmxservice.JmxService;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.JmxAccessor;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.JmxAttribute;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.JmxAttributeValues;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.JmxContext;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.JmxMetricRegistry;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.JmxMetricRuleContext;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.JmxRegistrationException;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.ManagedObjectRegistry;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.statistics.AManagedObject;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.websphere.WebSphereCollector;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.websphere.WebSphereDispatcher;
import com.fenvetra.ee.util.string.StringUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.Collection;
import java.util.Set;
import java.util.StringTokenizer;

import javax.management.AttributeNotFoundException;
import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.management.QueryExp;

public class JmxMetricCollector {
	private static final Logger LOG;

	public static final String emptyKeyValue = xorDecode(xorToChars(""));
		

	public static final String typeKeyProperty = xorDecode(xorToChars(""));

	public final static String targetServerType = xorDecode(xorToChars(""));
		

	/**
	 * Both WebSphere helpers are created lazily inside poll. Once websphereFailed is set by a
	 * failed dispatcher construction, it is never cleared, so from then on rules bypass dispatch
	 * and go to collectFor.
	 */
	private WebSphereDispatcher websphereDispatcher = null;
	private WebSphereCollector websphereCollector = null;
	private boolean websphereFailed = false;

	/**
	 * Counts JmxRegistrationException occurrences so that poll logs only one of each 20 *
	 * POLL_INTERVAL_SECONDS of them.
	 */
	private int errorCount = 0;

	/**
	 * Volatile so that start or stop called from another thread is seen by the next poll.
	 */
	private volatile boolean paused = false;

	public void start() {
		paused = false;
	}
 
	public void stop() {
		paused = true;
	}

	public void poll() {
		// b is read once per call and gates every skip below. When b is zero, each skip check
		// continues to the next rule. When it is non-zero, those checks fall through and the loop
		// ends after the first rule that reaches its end.
		int b = ServerConfigLoader.cycleFlag;
		// Returning here, before the try, means a paused collector takes no lock and reports no
		// pool limits.
		if (paused) {
			return;
		}
		try {
			 cycleCounter++;

			
			 // values are skipped once per minute's worth of poll cycles
			 boolean collectValues = true; 
			 // With a 10-second interval the divisor is 6, so every sixth poll sets collectValues
			 // to false and restarts the count. That is the one cycle in which collectFor reads
			 // forever-increasing attributes.
			 if (cycleCounter == (60/JmxConstants.POLL_INTERVAL_SECONDS)) { 
			     collectValues = false;
			     cycleCounter = 0;
			 }
			 
			 
			// The lock covers the WebSphere collection and the whole rule walk. The finally block
			// releases it on every exit path, including the early return after a registration
			// error.
			serverContext.lock();
			
			if (serverContext.hasServers()
				&& targetServerType.equals(JmxService.WEBSPHERE_TYPE)  && ServerConfigLoader.getServer() != null) {
				if (null == websphereCollector){
					websphereCollector = new WebSphereCollector(agentHandle);
					// A freshly built collector also drops any existing dispatcher, so the next
					// rule that needs dispatch builds a new one.
					websphereDispatcher = null;
				}
				websphereCollector.collect(serverContext.groupEnabledQueries());
			}

			for (JmxMetricRuleContext ruleContext : (Collection<JmxMetricRuleContext>) serverContext.getActiveRules().values()){
				try {
					if (ruleContext.getIgnoreFlag()) {
						if (LOG.isDebugEnabled()) {
							LOG.debug(strings[37]
									+ ruleContext.getMetricRule() + "");
						}
						if (b == 0) continue; 
					}
					if (!ruleContext.getMetricRule().isEnabled()) {
						if (LOG.isDebugEnabled()) {
							LOG.debug(strings[40]
									+ ruleContext.getMetricRule()
									+ strings[41]
									);
						}
						if (b == 0) continue; 
					}
					if (serverContext
							.isExcluded(ruleContext.getObjectName())) {
						if (LOG.isDebugEnabled()) {
							LOG.debug(strings[40]
									+ ruleContext.getMetricRule() + "");
						}
						if (b == 0) continue; 
					}
					
					// Rules with key-property or domain matching are handled here instead of by
					// collectFor, as long as servers exist and dispatcher construction has not
					// failed before.
					if ( serverContext.hasServers() && (ruleContext
										.getKeyPropertiesEnabled() || ruleContext
										.getDomainMatches()) && !websphereFailed) {
						if (null == websphereDispatcher){
								try{
									websphereDispatcher = new WebSphereDispatcher(agentHandle, serverContext);
								}catch(Throwable e){
									websphereFailed = true;
									LOG.error(strings[38]
									                    			                      	, e);
									if (b == 0) continue;
								}
						}
						if (ruleContext.getKeyPropertiesEnabled()
								&& !targetServerType.equals(JmxService.WEBSPHERE_TYPE  )) {
								// Key-property dispatch applies only when the target server type
								// is not WebSphere. Domain dispatch below runs for either type.
								websphereDispatcher.dispatchByKeyProperties(ruleContext);
								if (b == 0) continue; 
							}
							if (ruleContext.getDomainMatches()) {
								websphereDispatcher.dispatchByDomain(ruleContext);
							}
						// This continue is unconditional, so a dispatched rule never reaches
						// collectFor.
						continue;
					}
					
					collectFor(ruleContext, collectValues);
				}catch (Throwable e){
					if (e instanceof JmxRegistrationException ) {
						// errorCount starts at 0, so the first error is logged and the count
						// becomes 1. With a 10-second interval no further message is logged until
						// the count reaches 200, when it is reset.
						if ((errorCount % (20 * (JmxConstants.POLL_INTERVAL_SECONDS)))==0){
							LOG.error (e.getMessage());
							errorCount = 0;
						}
						errorCount++;
						// A registration error abandons the remaining rules for this poll. The
						// finally block still unlocks and reports pool limits.
						return;
					}
					else
						LOG.error(strings[39]
						                  				, e);
				}
				if (b != 0) break; 
			} 
		}//end of try
		finally{
			serverContext.unlock();
			if ( reporter != null) {
				reporter.reportPoolLimits();
			}
		}

	} 

	/**
	 * Reads every attribute of one rule from every MBean server registered for the rule's domain,
	 * once per matching ObjectName. Values of -1 or more are registered and scheduled, and may
	 * update a managed-object field. A JmxRegistrationException is rethrown to poll, while other
	 * per-name failures remove the attribute.
	 */
	private void collectFor(JmxMetricRuleContext ruleContext, boolean collectValues)
			throws Exception {
		final int b = ServerConfigLoader.cycleFlag;
		final String domain = ruleContext.getDomain();
		final Set<MBeanServer> targets = serverContext.getServerMap().get(
				domain);
		// A domain with no registered servers produces no metrics and only a debug message.
		if (null == targets || targets.size() == 0) {
			if (LOG.isDebugEnabled()) {
				LOG.debug(strings[6]
						+ domain + strings[29]);
			}
			return;
		}
		ObjectName objectName = ruleContext.getObjectName();
		QueryExp queryExp  = ruleContext.getQueryExp();

		boolean queryExecuted = false;

		for (JmxAttribute attr : ruleContext.getAttributes()) {
			if (attr.isRemoved()) {
				// When debug logging is off, a removed attribute is always skipped, whatever b is.
				if (!LOG.isDebugEnabled()) {
					continue;
				}
				LOG.debug(strings[7]+ attr
						+ "");
				if (b == 0)
					continue;
			}
			for (MBeanServer server : targets) {
				// The query runs again for every attribute, so a rule with three attributes
				// queries each server three times.
				Set<ObjectName> queryResult = MBeanQueryHelper.queryMBeans (objectName, queryExp, server);
				
					if (queryResult.size() == 0){
							if (!LOG.isDebugEnabled()) {
								continue;
							}
							LOG.debug(strings[11]
									+ objectName + strings[20]
									+ queryExp
									+ strings[8]
									+ server + "");
							if (b == 0)
								continue;
					}
					queryExecuted = true;
					for (ObjectName name : queryResult) {
						try {
							
							if (serverContext.isExcluded(name)){
								if (LOG.isDebugEnabled()) {
									LOG.debug(strings[32]
											+ name);
								}
								if (b == 0)
									continue;
							}
							
							// A forever-increasing attribute is skipped whenever collectValues is
							// true, so it is read only on the once-a-minute cycle.
							if (attr.isForeverIncreasing() && collectValues){
								if (LOG.isDebugEnabled()) {
									LOG
											.debug(strings[21]
													+ attr
													+ strings[26]);
								}
								if (b == 0)
									continue;
							}
							// ObjectNames recorded after an AttributeNotFoundException are
							// skipped, so a missing attribute warns once per name rather than on
							// every cycle.
							if (attr.containsObjectName(name)) {
								if (LOG.isDebugEnabled()) {
									LOG.debug(strings[19]
											+ name + strings[3]);
								}
								if (b == 0)
									continue;
							}
							Object value = null;
							
					

							try {

								value = fetchValue(server, attr, name);
							} catch (AttributeNotFoundException ex) {
								attr.addObjectName(name);
								LOG.warn(strings[16] + attr.getMbeanAttributeName() + strings[25]	 + name + strings[5] + server
										+ strings[28]);
								if (LOG.isDebugEnabled()) {
									LOG.debug(ex.toString(), ex);
								}
								continue;
							}
							// A fetch that throws nothing clears the dirty flag. An attribute
							// still dirty after all servers have been tried is removed further
							// down.
							attr.setDirty(false);
							if ( null != value) {

								final Long aV = JmxAttributeValues
										.getAttributeValue(value, attr
												.getDefinition());
								if (null != aV  ) {
									// Converted values of -1 or below are neither registered nor
									// scheduled, and they only produce a debug message.
									if ( aV > -1 ){
										String metricName = buildMetricName(ruleContext, name);
										MetricDefinition metric = agentHandle.register(ruleContext
												.getMetricCategory(), metricName,
												attr.getMetricName(), attr);
										agentHandle.schedule(metric, attr, aV);
										
										
										if ( !StringUtil.isEmpty(ruleContext.getBeanName()) && !StringUtil.isEmpty(attr.getFieldName()) ) {
									        AManagedObject bean = objectRegistry.loadManagedObject(ruleContext.getBeanName(), ruleContext.getMetricCategory(), name.getCanonicalName());
									        if ( bean != null ) {
									          // intValue keeps the low 32 bits, so a long above
									          // Integer.MAX_VALUE reaches the bean as a wrapped
									          // int.
									          bean.updateField(attr.getFieldName(), Integer.valueOf(aV.intValue()) );
									        }
									      }
										
										if (b == 0)
											continue;
									}
									if (!LOG.isDebugEnabled()) {
										continue;
									}
									LOG.debug(strings[33]
											+ ruleContext
											+ strings[18]
											+ strings[9]
											+ aV
											+ "");
									if (b == 0)
										continue;
								}	
								// A non-null value that getAttributeValue cannot convert marks the
								// attribute removed for later cycles.
								LOG.warn(strings[22]
												+ attr
														.getMbeanAttributeName()
												+ strings[10]
												+ value.getClass()
												+ strings[27]
												+ value
												+ strings[15]);
								attr.setRemoved(true);
								if (b == 0)
									continue;
							}
							LOG.warn(strings[4]
									+ attr.getMbeanAttributeName() + "");

							// Each null read adds to the counter, and once getCounter exceeds 2
							// the attribute is removed after the server loop.
							attr.incrementCounter();

						} catch (Exception e) {
							// Registration errors go up to poll, which throttles their logging and
							// ends the cycle. Any other error removes the attribute.
							if ( e instanceof JmxRegistrationException)
								throw e;
							else {
								attr.setRemoved(true);
							LOG
								.error(strings[31] + attr
										.getMbeanAttributeName()
										+ strings[25]
										+ name
										+ strings[5]
										+ server + strings[30],
										e);
							
							}
						}
						if (b != 0)
							break; 
					}
					if (b != 0)
						break; 
			}
			if (attr.isDirty()){
				attr.setRemoved(true);
				LOG.warn(strings[7]
						+ attr.getMbeanAttributeName()
						+ strings[14]
						+ strings[17]);
			}
			if (attr.getCounter() > 2){
				attr.setRemoved(true);
				LOG.warn(strings[7]
						+ attr.getMbeanAttributeName()
						+ strings[13]
						+ strings[24]);
			}
			if (b != 0)
				break; 
		}
		if (!queryExecuted && LOG.isDebugEnabled()) {
			LOG.debug(strings[12]
					+ objectName + strings[18]
					+ strings[23]
					+ queryExp + "");
		}
	}

	
	/**
	 * Chooses the metric-name suffix for one ObjectName. The rule's instance name wins if set.
	 * Otherwise each instance-identifier token names a key property whose non-blank value becomes
	 * the suffix. With no identifiers, the suffix is the value of the key property returned by
	 * getKeyPropertyName, and it is null when that property is absent.
	 */
	protected String buildMetricName(JmxMetricRuleContext ruleContext,
			ObjectName name) {
		final int b = ServerConfigLoader.cycleFlag;
		String suffix = ruleContext.getInstanceName();
		if (null == suffix) {
			final String instanceIdentifiers = ruleContext.getInstanceIdentifier();
			if (null != instanceIdentifiers) {
				final StringTokenizer tokenizer = new StringTokenizer(
						instanceIdentifiers, "");

				while (tokenizer.hasMoreTokens()) {
					String nextToken = tokenizer.nextToken();
					if (LOG.isTraceEnabled()) {
						LOG
								.trace(strings[34]
										+ nextToken
										+ strings[36]
										+ name
												.getKeyProperty(nextToken)
										+ "");
					}
					
					// When the identifier string equals emptyKeyValue, no suffix is taken from the
					// tokens.
					if (instanceIdentifiers.equals(emptyKeyValue)) {
						suffix = null;
						
					} else {
						String property = name.getKeyProperty(nextToken);
						if (!StringUtil.isBlank(property)) {
							if (!StringUtil.isBlank(suffix)) {
								suffix = suffix + "" + property;
								if (b != 0) suffix = property;
							} else {
								suffix = property;
							}
						}							
					}
					if (b != 0) break;
				}
				// When b is zero, the token result is returned even if it is null, without falling
				// back to the key property.
				if ( b == 0)
					return suffix;
			}
			
			if (LOG.isTraceEnabled()) {
				LOG.trace(strings[35]
						+ name.getKeyProperty(getKeyPropertyName()));
			}
			suffix = name.getKeyProperty(getKeyPropertyName());
		}
		return suffix;
	}
	
	/**
	 * Protected so subclasses can choose which ObjectName key property supplies the default
	 * suffix.
	 */
	protected String getKeyPropertyName() {
		return typeKeyProperty;
	}


	/**
	 * Reads one attribute value. When JmxAccessor reports the attribute as missing, the value is
	 * resolved through JmxAccessor; otherwise the standard MBeanServer.getAttribute is used.
	 * Exceptions propagate to collectFor, which handles AttributeNotFoundException separately.
	 */
	protected Object fetchValue(MBeanServer server, JmxAttribute attr,
			ObjectName name) throws Exception {
		String attribute = attr.getMbeanAttributeName();
		if (LOG.isDebugEnabled()) {
			LOG.debug(strings[0]
					+ attribute + strings[1] + name
					+ strings[2] + server + "");
		}

		if (JmxAccessor.isMissingAttribute(server, attribute, name)) {

			return JmxAccessor.resolveAttribute(server, attribute,
					name);
		} else {

			return server.getAttribute(name, attribute);
		}
	}

	private JmxContext serverContext;
	private JmxMetricRegistry agentHandle;
	private ObjectName objectName;
	private short cycleCounter = 0; 
	protected ManagedObjectRegistry objectRegistry;
	private ResourcePoolChecker reporter;

	public JmxMetricCollector() {
	}

	/**
	 * Each collector gets its own ManagedObjectRegistry. Its ResourcePoolChecker watches the map
	 * returned by the static ManagedObjectRegistry.getManagedObjects.
	 */
	public JmxMetricCollector(JmxMetricRegistry agentHandle,
			JmxContext serverContext ) {
		this.objectRegistry = new ManagedObjectRegistry();
		this.serverContext = serverContext ;
		this.agentHandle = agentHandle;
		this.reporter = new ResourcePoolChecker (this, ManagedObjectRegistry.getManagedObjects());
	}
	
	/**
	 * Package-private so that ResourcePoolChecker logs through the same logger.
	 */
	static Logger getLogger(){
		return LOG;
	}
	static
	{
		LOG = Logger
				.getLogger(xorDecode(xorToChars("")));
	}
	
	/**
	 * Log message fragments, indexed by the log calls above and built once when the class loads.
	 */
	private final static String strings[] = new String[] {
		   // 0 :
		   xorDecode(xorToChars("")),
			// 1 :
		    xorDecode(xorToChars("")),
			// 2 :
		    xorDecode(xorToChars("")),
			// 3 :
		    xorDecode(xorToChars("")),
			// 4 :
			xorDecode(xorToChars("")),
			// 5 :
		   xorDecode(xorToChars("")),
			// 6 :
		   xorDecode(xorToChars("")),
			// 7 :
		    xorDecode(xorToChars("")),
			// 8 :
			xorDecode(xorToChars("")),
			// 9 :
			xorDecode(xorToChars("")),
			// 10 :
			xorDecode(xorToChars("")),
			// 11 :
		   xorDecode(xorToChars("")),
			// 12 :
		   xorDecode(xorToChars("")),
			// 13 :
			xorDecode(xorToChars("")),
			// 14 :
			xorDecode(xorToChars("")),
			// 15 :
			xorDecode(xorToChars("")),
			// 16 :
		   xorDecode(xorToChars("")),
			// 17 :
			xorDecode(xorToChars("")),
			// 18 :
			xorDecode(xorToChars("")),
			// 19 :
		   xorDecode(xorToChars("")),
			// 20 :
		   xorDecode(xorToChars("")),
			// 21 :
		   xorDecode(xorToChars("")),
			// 22 :
			xorDecode(xorToChars("")),
			// 23 :
			xorDecode(xorToChars("")),
			// 24 :
			xorDecode(xorToChars("")),
			// 25 :
		   xorDecode(xorToChars("")),
			// 26 :
		   xorDecode(xorToChars("")),
			// 27 :	
			xorDecode(xorToChars("")),
			// 28 :
			xorDecode(xorToChars("")),
			// 29 :
			xorDecode(xorToChars("")),
			// 30 :
			xorDecode(xorToChars("")),
			// 31 :
			xorDecode(xorToChars("")),
			// 32 :
			xorDecode(xorToChars("")),
			// 33 :
		    xorDecode(xorToChars("")),
			// 34 :
			xorDecode(xorToChars("")),
			// 35 :
			xorDecode(xorToChars("")),
			// 36 :
			xorDecode(xorToChars("")),
			// 37 :
			xorDecode(xorToChars("")),
			// 38 :
			xorDecode(xorToChars("")),
			// 39 :
			xorDecode(xorToChars("")),
			// 40 :
			xorDecode(xorToChars("")),
			// 41 :
			xorDecode(xorToChars(""))
		};

  /**
   * Turns the text into a mutable char array, and applies one extra XOR when the text has exactly
   * one character.
   */
  private static char[] xorToChars(String s)
  {
    char[] arr = s.toCharArray();
    if ( arr.length == 1 ) {
      arr[0] ^= 22;
    }
    return arr;
  }

  /**
   * XORs each char in place with a key chosen by its index modulo 5, then returns the interned
   * string.
   */
  private static String xorDecode(char[] buf)
  {
    int len=buf.length; 
    for ( int idx=0; len>idx; ++idx) {
      buf[idx] ^= (idx % 5 == 0 ? 10 : idx % 5 == 1 ? 39 
                 : idx % 5 == 2 ? 72 : idx % 5 == 3 ? 118 
                 : 22) ;
    }
    return new String(buf).intern();
  }



}
