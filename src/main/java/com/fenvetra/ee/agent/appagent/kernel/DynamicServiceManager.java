/*
 * Finds plug-in services by scanning service directories on a fixed schedule, loading each newly
 * found service jar in its own class loader, starting it, and tracking it until its directory
 * disappears. The constructor schedules run() on the agent executor, and configure() later fills
 * in the directories and command-file names that each scan reads. A scan proceeds only after
 * registerMBean() reports success, which needs the JMX service from the service context and a
 * delay since start-up. It then gathers every visible service directory, starts unseen ones that
 * are not deactivated, and replays a command file through MBeanCommandProcessor when its
 * modification time advances. Last, it stops services whose directories vanished and retries
 * deferred MBean registrations, sharing the service maps and pending list with the methods
 * services call back into.
 */
package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.agent.appagent.kernel.config.ServiceConfigImpl;
import com.fenvetra.ee.agent.appagent.kernel.spi.AgentKernel;
import com.fenvetra.ee.agent.appagent.kernel.spi.DoNotObfuscate;
import com.fenvetra.ee.agent.appagent.kernel.spi.DynamicService;
import com.fenvetra.ee.agent.appagent.kernel.spi.IDynamicMBeanBase;
import com.fenvetra.ee.agent.appagent.kernel.spi.IKernel;
import com.fenvetra.ee.agent.appagent.kernel.spi.KernelEventListener;
import com.fenvetra.ee.agent.appagent.kernel.spi.ServiceConfigurationException;
import com.fenvetra.ee.agent.appagent.kernel.spi.ServiceContext;
import com.fenvetra.ee.agent.appagent.kernel.spi.ServiceLifecycleListener;
import com.fenvetra.ee.agent.appagent.kernel.spi.ServiceStartException;
import com.fenvetra.ee.agent.appagent.kernel.spi.ServiceStopException;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigData;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ServiceInfo;
import com.fenvetra.ee.agent.appagent.services.jmxservice.JmxConstants;
import com.fenvetra.ee.agent.appagent.services.jmxservice.JmxService;
import com.fenvetra.ee.agent.configuration.AgentConfigFacade;
import com.fenvetra.ee.agent.util.BoundedSet;
import com.fenvetra.ee.agent.util.LogAdapter;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtility;
import com.fenvetra.ee.controller.api.constants.EventType;
import com.fenvetra.ee.controller.api.constants.NotificationSeverity;
import com.fenvetra.ee.events.AgentEventData;
import com.fenvetra.ee.util.Clock;
import com.fenvetra.ee.util.ServiceClassLoader;
import com.fenvetra.ee.util.SystemProperties;
import com.fenvetra.ee.util.javaspecific.JavaSpecificHook;
import com.fenvetra.ee.util.spi.AgentEventSink;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.ScheduledHandle;
import com.fenvetra.ee.util.string.StringUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;

/**
 * Manages the various dynamic services
 */
public class DynamicServiceManager implements ServiceLifecycleListener,
                          JavaSpecificHook, KernelEventListener,
                          DynamicServiceManagerMBean, DoNotObfuscate {

	/**
	 * These constants are assigned once in the static initializer at the bottom of the class; the
	 * *_DEFAULT values seed the instance fields that configure() may replace.
	 */
	private static final String LOGGER_PREFIX;
	public static final String SERVICE_COMMANDS_FILE_DEFAULT;
	public static final String SERVICE_COMMANDS_RESULTS_FILE_DEFAULT;
	public static final String EXTERNAL_SERVICE_DIRECTORY_DEFAULT;
	public static final String SERVICE_PROPERTIES;
	
	/**
	 * Keys looked up in the ConfigData properties by configure().
	 */
	public static final String EXTERNAL_SERVICE_DIRECTORY_PROP_NAME;
	public static final String SERVICE_COMMANDS_FILE_PROP_NAME;
	public static final String SERVICE_COMMANDS_RESULTS_FILE_PROP_NAME;

	/**
	 * MBean type property value, which defaults to the simple name of the class.
	 */
	public static String MBEAN_TYPE_VALUE;

	/**
	 * Names of the command file and its results file looked for in each polled directory;
	 * configure() overwrites both, falling back to these defaults when the property is absent.
	 */
	private String serviceCommandsFileName = SERVICE_COMMANDS_FILE_DEFAULT;
	private String serviceCommandsResultsFileName = SERVICE_COMMANDS_RESULTS_FILE_DEFAULT;
	
	/**
	 * Keyed by a polled directory's absolute path, holding the command-file modification time
	 * already handled there; read and written only in pollDirectoryForNewServices.
	 */
	private final Map<String, Long> serviceCommandFileLastModifiedTimeMap = new HashMap<String, Long>();
	/**
	 * Keyed by service directory name; an entry is added only after the service's start() has
	 * returned, and activateService/deactivateService read it as well as the scan.
	 */
	private final Map<String, DynamicService> dynamicServiceMap = new ConcurrentHashMap<String, DynamicService>();

	/**
	 * Same key as dynamicServiceMap, holding the absolute home path; deleteRemovedServices
	 * iterates this map to decide which services to stop.
	 */
	private final Map<String, String> dynamicServiceHomeDirectoryMap = new ConcurrentHashMap<String, String>();
	
	/**
	 * Same key again, holding the properties the service was configured with;
	 * getRegisteredDynamicServices lists its keys.
	 */
	private final Map<String, Map<String, String>> servicePropertiesMap = new ConcurrentHashMap<String, Map<String, String>>();

	/**
	 * Service names the scan must not start, capped at 500 entries; every access in this class
	 * synchronizes on the set itself.
	 */
	private final Set<String> deactivatedServices = new BoundedSet<String>(500, stringTable[13], stringTable[12]);
	private ServiceContext serviceContext;
	private static Logger logger;
	private File installServicesDir;
	private File runtimeServicesDir;
	private String nodeName;
	
	/**
	 * When false, each scheduled run skips all scanning; running services are left as they are.
	 */
	private volatile boolean isMBeanEnabled = true;
	
	/**
	 * Set once this manager's MBean registration counts as done, or after a registration attempt
	 * threw, so registerMBean() stops retrying.
	 */
	private volatile boolean mbeanRegistered;
	/**
	 * Held only for getObjectName/setObjectName; the registration in registerMBean() builds its
	 * own name in getMBeanObjectName().
	 */
	private ObjectName objectName;

	/**
	 * Created in init(); performs every register and unregister here and is also handed to the
	 * command processor.
	 */
	private MBeanRegistry mbeanManager;
	
	/**
	 * Reset by configure() and setExternalServiceDirectory() so the next scan logs the directories
	 * in use again.
	 */
	private boolean usingMessageWritten;
	
	/**
	 * Built lazily on the first command file that needs processing and reused for later ones.
	 */
	private MBeanCommandProcessor commandFileProcessor;
	
	/**
	 * The number of seconds that we should sleep before beginning the routine to look for new DynamicServices
	 */
	public static final int INITIAL_DELAY_IN_SECONDS;
	/**
	 * How many seconds we should wait between each separate poll-period to check for new DynamicServices.
	 */
	public static final int POLL_INTERVAL_IN_SECONDS;
	/**
	 * The handle to the scheduled poll task.
	 */
	private ScheduledHandle future = null;
	
	/**
	 * Registrations the registry refused; retried at the start of every public registerMBean call
	 * and after each scan, always under this object's monitor.
	 */
	private final List<MBeanEntry> pendingMBeanRegistrations = new ArrayList<MBeanEntry>();

	/**
	 * Scheduling starts here, before setServiceContext() or configure() run; the first run comes
	 * INITIAL_DELAY_IN_SECONDS later, which gives those calls time to happen.
	 */
	public DynamicServiceManager () {
		init();
	}
	
	public void init() {
		try {
			// Taken first so registerMBean() can measure the JMX registration delay from this
			// moment.
			serviceStartTime = System.currentTimeMillis();
			this.mbeanManager = new MBeanRegistry();
			// Runs run() repeatedly; with the defaults of 30 both ways, the first scan is at about
			// 30 s and then every 30 s.
			future = AgentConfigFacade.getExecutor().scheduleAtFixedRate(this, INITIAL_DELAY_IN_SECONDS, POLL_INTERVAL_IN_SECONDS, AgentTimeUnit.SECONDS);
			logger.info(stringTable[26] + POLL_INTERVAL_IN_SECONDS + stringTable[25]);
		} catch (Throwable t){
			// Any failure here also cancels a task that was already scheduled, so no scan runs
			// against a half-built manager.
			logger.error(stringTable[1] + t.toString() + stringTable[27], t);
			if (future != null){
				cancelFuture();
			}
		}
		
	}
	
	/**
	 * cancel(false) lets a scan already in progress finish; callers check future for null first,
	 * and errors are only logged.
	 */
	private void cancelFuture() {
		try {
			future.cancel(false);
		} catch (Throwable t){
			logger.error(stringTable[1] + t.toString() + stringTable[0], t);
		}
	}

	/**
	 * Tries to register the management MBeans.
	 * 
	 * @return True if registering was successful, false if registering should be tried again later or if a required
	 * 	dependent service wasn't available at this time.
	 */
	private boolean registerMBean() {
		// Starts true so an already registered manager reports success without touching JMX.
		boolean success = true;
		if (!mbeanRegistered) {
			try {
				success = false;
				JmxService jmxService = (JmxService) serviceContext.getService(JmxService.class);
				if (jmxService != null) {
					long now = System.currentTimeMillis();
					// With a delay of, say, 60 s, polls before serviceStartTime + 60000 ms return
					// false and are counted as deferred by pollForNewServices.
					if (serviceStartTime + (JmxConstants.MBEAN_REGISTRATION_DELAY_SECONDS * 1000L) < now) {
						// The public overload returns the requested name even when it only queued
						// the entry, so a queued registration also counts as done here; the queued
						// entry is then retried by registerPendingMBeans.
						mbeanRegistered = (registerMBean(this, getMBeanObjectName(), null) != null);
						success = mbeanRegistered;
					}
					// Falls past this point only when the context has no JMX service, which
					// returns false after the debug line.
					return success;
				}
				if (logger.isDebugEnabled()) {
					logger
							.debug(stringTable[3]);
				}
			} catch (Throwable t) {
				logger.error(stringTable[2], t);
				// Preventing a ton of repeat attempts.
				mbeanRegistered = true;
			}
		}
		return success;
	}
		
		
	/**
	 * Returns a suitable JMX object name for this type.
	 * 
	 * @return A suitable JMX object name for this type.
	 * 
	 * @throws MalformedObjectNameException If the object name is messed up
	 */
	private ObjectName getMBeanObjectName() throws MalformedObjectNameException {
		// The name has the domain from stringTable[34] and one key, stringTable[35], set to
		// MBEAN_TYPE_VALUE; a malformed result throws into registerMBean()'s catch.
		ObjectName name = null;
		Hashtable<String, String> properties = new Hashtable<String, String>();
		properties.put(stringTable[35], MBEAN_TYPE_VALUE);
		name = new ObjectName(stringTable[34], properties);
		return name;
	}

	
	/**
	 * Called by the scheduler...
	 */
	public void run() {
		// Catches everything so a failed scan is logged here instead of the exception reaching the
		// executor.
		try {
			pollForNewServices();
		} catch (Throwable t) {
			logger.error(stringTable[28], t);
		}
	}
	
	/**
	 * The number of times that we've attempted to register the DynamicServiceManager MBean.
	 */
	private int numRegistrationAttempts;
	/**
	 * The first deferred poll logs at info and the fifth logs a warning; with 30 s defaults that
	 * warning appears about 150 s after construction.
	 */
	private static final int NUM_REGISTRATION_ATTEMPTS_WARN_THRESHOLD = 5;
	
	/**
	 * The time at which this service started up.
	 */
	private long serviceStartTime;
	
	/**
	 * Polls for the presence of any new dynamic services 
	 */
	private void pollForNewServices() throws IOException, ClassNotFoundException, InstantiationException, IllegalAccessException, ServiceConfigurationException, ServiceStartException {
		if (isMBeanEnabled) {
			if (!usingMessageWritten) {
				// Lists the install directory, the runtime directory, and, when a node name
				// exists, the runtime directory joined with that name, separated by
				// stringTable[30].
				StringBuilder usingStr = new StringBuilder();
				if (installServicesDir != null) { 
					usingStr.append(installServicesDir.getAbsolutePath());
				}
				if (runtimeServicesDir != null) { 
					if (usingStr.length() > 0) {
						usingStr.append(stringTable[30]);;
					}
					usingStr.append(runtimeServicesDir.getAbsolutePath());
					if (nodeName != null) {
						usingStr.append(stringTable[30]).append(runtimeServicesDir.getAbsolutePath()).append(File.separator).append(nodeName);
					}
				}
				logger.info(stringTable[29] +  usingStr.toString() + "");
				usingMessageWritten = true;
			}
			if (registerMBean()) {
				List<File> activeServiceDirectories = new ArrayList<File>();
				// poll external service directory
				if (installServicesDir != null) {
					activeServiceDirectories.addAll(pollDirectoryForNewServices(installServicesDir, null));
				}
				// poll registered services
				if (runtimeServicesDir!= null) {
					// further filter active list; prefer single physical id (nodeName) over all nodes directory
					if (nodeName != null) {
						activeServiceDirectories.addAll(pollDirectoryForNewServices(runtimeServicesDir, nodeName));
						// poll for configured services under single physical id
						activeServiceDirectories.addAll(pollDirectoryForNewServices(new File(runtimeServicesDir, nodeName), null));
					}
					else {
						activeServiceDirectories.addAll(pollDirectoryForNewServices(runtimeServicesDir, null));						
					}
				}

				// Must come after every poll, because any service whose home path is missing from
				// the combined list is stopped.
				deleteRemovedServices(activeServiceDirectories);
				// Gives registrations that services queued during this scan another try.
				registerPendingMBeans();
			} else {
				// log if registration keeps being deferred
				numRegistrationAttempts++;
				if (numRegistrationAttempts == 1) {
					logger.info(stringTable[31]);
				}
				else if (numRegistrationAttempts == NUM_REGISTRATION_ATTEMPTS_WARN_THRESHOLD) {
					logger.warn(String.format(stringTable[32], NUM_REGISTRATION_ATTEMPTS_WARN_THRESHOLD));
				}
			}
		} else {
			if (logger.isDebugEnabled()) {
				logger.debug(stringTable[33]);
			}
		}
	}
	
	/**
	 * Polls a particular directory for new services.
	 * 
	 * @param directory The directory to poll.
	 * @param exemptServiceDirectory The name of a subdirectory to skip, or null.
	 * @return A collection of directories that represent visible services.
	 */
	private Collection<File> pollDirectoryForNewServices(File directory, String exemptServiceDirectory) throws IOException, ClassNotFoundException, InstantiationException, IllegalAccessException, ServiceConfigurationException, ServiceStartException {
		// Stays the shared empty list when the directory is missing or cannot be listed, so the
		// caller's addAll adds nothing.
		Collection<File> visibleServiceDirectories = EMPTY_FILE_COLLECTION;
		Long lastModified = serviceCommandFileLastModifiedTimeMap.get(directory.getAbsolutePath());
		long lastModifiedTime = lastModified != null ? lastModified.longValue() : 0l;
		// Remembered so the map is written back only when the time actually changed.
		final long startingLastModifiedTime = lastModifiedTime;
		if (directory.isDirectory()) {
			File[] serviceDirsAndFiles = directory.listFiles();
			if (serviceDirsAndFiles != null) {
				visibleServiceDirectories = new ArrayList<File>();
				for (File serviceDirOrFile : serviceDirsAndFiles) {

					// Subdirectories are service candidates; plain files are only compared with
					// the command file name.
					if (serviceDirOrFile.isDirectory()) {
						if (logger.isDebugEnabled()) {
							logger.debug(stringTable[11] + serviceDirOrFile.getAbsolutePath());
						}
						if ((exemptServiceDirectory != null) &&  (exemptServiceDirectory.equals(serviceDirOrFile.getName()))){
							continue;
						}

						// Added before the validity and deactivation checks, so invalid or
						// deactivated directories still count as present and their services are
						// not stopped.
						visibleServiceDirectories.add(serviceDirOrFile);
						// Keyed by directory name alone, so a name already running from any polled
						// directory is not started a second time.
						if (!dynamicServiceMap.containsKey(serviceDirOrFile.getName())) {
							
							if (logger.isDebugEnabled()) {
								logger
										.debug(stringTable[15] + serviceDirOrFile.getName());
							}
							
							boolean serviceDeactivated = false;
							
							// Locks the set as deactivateService and activateService do.
							synchronized(deactivatedServices) {
								serviceDeactivated = deactivatedServices.contains(serviceDirOrFile.getName());
							}
							
							if (!serviceDeactivated) {
								if (logger.isDebugEnabled()) {
									logger.debug(serviceDirOrFile.getName() + stringTable[17]);
								}
								// Null when no jar in the directory carries the main-class
								// manifest attribute; such directories are retried on every scan.
								ServiceInfo serviceInfo = parseServiceInfo(serviceDirOrFile.getAbsolutePath(), serviceDirOrFile.getName());
								if (serviceInfo == null) {
									// this was not a valid service home dir.
									if (logger.isDebugEnabled()) {
										logger.debug(stringTable[19] + serviceDirOrFile.getName());						
									}
									continue;
								}
								String mainClass = serviceInfo.getConfig().getClassName();
								logger.info(stringTable[14] + mainClass);
								// Each service gets its own loader whose parent is this class's
								// loader, holding the service jar plus the optional subdirectory
								// named by stringTable[16].
								ServiceClassLoader scl = new ServiceClassLoader(this.getClass().getClassLoader(), new LogAdapter(logger));
								scl.addJar(serviceInfo.getJarPath());
								if(new File(serviceDirOrFile + File.separator + stringTable[16]).exists()){
									scl.addDirectory(serviceDirOrFile + File.separator + stringTable[16]);
								}
								Class clazz = scl.loadClass(mainClass);
								if (logger.isDebugEnabled()) {
									logger.debug(stringTable[18] + clazz);
								}
								// Setup runs in this order and the maps are filled only after
								// start() returns, so a throw leaves the service untracked, ends
								// this scan through run()'s catch, and the next scan tries again.
								DynamicService dynamicService = (DynamicService)ReflectionUtility.newInstance(clazz);
								dynamicService.setServiceContext(serviceContext);
								dynamicService.configure(serviceInfo.getConfig());
								dynamicService.setServiceManager(this);
								dynamicService.start();
								notifyControllerNewServiceStarted(serviceDirOrFile.getName(), mainClass);
								dynamicServiceMap.put(serviceDirOrFile.getName(), dynamicService);
								dynamicServiceHomeDirectoryMap.put(serviceDirOrFile.getName(), serviceDirOrFile.getAbsolutePath());
								servicePropertiesMap.put(serviceDirOrFile.getName(), serviceInfo.getConfig().getProperties());
							}
						}
						continue;
					}

					// Commands run only when the file is newer than the stored time and the stored
					// time is above zero. At start-up with a stored 0 and a file time of 1000,
					// nothing runs and 1000 is stored. A later time of 2000 runs the file and
					// stores 2000.
					if (serviceDirOrFile.getName().equals(serviceCommandsFileName)) {
						if (serviceDirOrFile.lastModified() > lastModifiedTime) {
							if (lastModifiedTime > 0) {
								if (commandFileProcessor == null) {
									commandFileProcessor = new MBeanCommandProcessor(mbeanManager);
								}
								// Results are written into the same directory as the command file.
								File resultsFile = new File(directory, serviceCommandsResultsFileName);
								// The two counts returned by processFile go into the controller
								// event together with both file paths.
								notifyControllerCommandFileProcessed(serviceDirOrFile, resultsFile, commandFileProcessor.processFile(serviceDirOrFile, resultsFile));
							}
							lastModifiedTime = serviceDirOrFile.lastModified();
						}
					}

				}
			}
		}
		// If the lastModifiedTime is zero, the command file may not have existed when we initialize the service.
		// Setting to 1 (aka the beginning of time) will allow us to invoke any commands not processed if the file
		// is created while the agent is running.
		if (lastModifiedTime == 0l) {
			lastModifiedTime = 1l;
		}
		// A scan that finds no command file moves 0 to 1 once; after that the entry is left
		// untouched.
		if (lastModifiedTime != startingLastModifiedTime) {
			serviceCommandFileLastModifiedTimeMap.put(directory.getAbsolutePath(), lastModifiedTime);			
		}
		return visibleServiceDirectories;
	}
	
	/**
	 * Shared immutable list; pollDirectoryForNewServices adds only after replacing it with its own
	 * ArrayList.
	 */
	private static final Collection<File> EMPTY_FILE_COLLECTION; 

	/**
	 * Compares each stored home path with every active directory's absolute path. Unmatched
	 * entries are removed from dynamicServiceMap and, through the iterator, from the
	 * home-directory map. A failure while stopping is only logged, and the entry is still dropped.
	 */
	private void deleteRemovedServices(List<File> activeServiceDirectories) {
		Iterator<Map.Entry<String, String>> dynamicServiceMapIterator = dynamicServiceHomeDirectoryMap.entrySet().iterator();
		while (dynamicServiceMapIterator.hasNext()) {
			Map.Entry<String, String> entry = dynamicServiceMapIterator.next();
			String name = entry.getKey();
			String homeDirectoryCanonical = entry.getValue();
			boolean foundDirectory = false;
			for (File activeServiceDirectory : activeServiceDirectories) {
				if (activeServiceDirectory.getAbsolutePath().equals(homeDirectoryCanonical)) {
					foundDirectory = true;
					break;
				}
			}
			if (!foundDirectory) {
				// rem from map
				DynamicService dynamicService = dynamicServiceMap.remove(name);
				if (dynamicService != null) {
					try {
						dynamicService.stop();
						logger.info(stringTable[38] + name + stringTable[40]);
						notifyControllerNewServiceStopped(name);
					}
					catch (Throwable t) {
						logger.error(stringTable[39] + name , t);
					}
				}
				dynamicServiceMapIterator.remove();
			}
		}
	}
	
	/**
	 * Each notify method builds an INFO agent event and hands it to AgentEventSender with the
	 * context's event sink and the executor, so serviceContext must already be set.
	 */
	private void notifyControllerNewServiceStarted(String serviceName, String mainClass) {
		AgentEventData data = new AgentEventData(Clock.now(), NotificationSeverity.INFO,
				EventType.AGENT_EVENT, null,
				stringTable[5] + serviceName + stringTable[4] + mainClass);
		AgentEventSink eventsink = AgentConfigFacade.getExecutor();
		AgentEventSender agentEventSender = new AgentEventSender(data, serviceContext.getEventSink(), eventsink);
		agentEventSender.send();
	}
	
	private void notifyControllerNewServiceStopped(String serviceName) {
		AgentEventData data = new AgentEventData(Clock.now(), NotificationSeverity.INFO,
				EventType.AGENT_EVENT, null,
				stringTable[37] + serviceName + stringTable[36]);
		AgentEventSink eventsink = AgentConfigFacade.getExecutor();
		AgentEventSender agentEventSender = new AgentEventSender(data, serviceContext.getEventSink(), eventsink);
		agentEventSender.send();
	}

	
	/**
	 * stats must hold at least two values; they fill the two counts in the message text.
	 */
	private void notifyControllerCommandFileProcessed(File serviceDirOrFile, File resultsFile, int [] stats) {
		AgentEventData data = new AgentEventData(Clock.now(), NotificationSeverity.INFO,
				EventType.AGENT_EVENT, null,
				stringTable[21] + serviceDirOrFile.toString() + stringTable[22] + 
				Integer.toString(stats[0]) + stringTable[23] + 
				Integer.toString(stats[1]) + stringTable[20] + resultsFile.toString());
		AgentEventSink eventsink = AgentConfigFacade.getExecutor();
		AgentEventSender agentEventSender = new AgentEventSender(data, serviceContext.getEventSink(), eventsink);
		agentEventSender.send();
	}
	
	
	/**
	 * The properties file name comes from the jar manifest or SERVICE_PROPERTIES, relative to the
	 * service directory. A missing file gives an empty property map, and an IOException from
	 * loading propagates to the scan.
	 */
	private ServiceInfo parseServiceInfo(String serviceDirPath, String serviceDirectoryName) throws IOException {
		// first, identify the service jar by its manifest.
		if (logger.isDebugEnabled()) {
			logger.debug(stringTable[11] + serviceDirPath);
		}
		String [] jarFileInfo = locateServiceJarFile(serviceDirPath);
		if (jarFileInfo == null) {
			return null;
		}
		String serviceClassName = jarFileInfo[1];
		logger.info(stringTable[10] + serviceClassName + "");
		String servicePropertiesPath = serviceDirPath + File.separator + jarFileInfo[2];
		Properties serviceProperties = new Properties();
		if (new File(servicePropertiesPath).exists()) {
			serviceProperties.load(new FileInputStream(servicePropertiesPath));
		}
		
		// Only the directory name, class name, properties and jar path are supplied; the other
		// fields are null.
		ServiceInfo serviceInfo = new ServiceConfigImpl(serviceDirectoryName, serviceClassName, null, null, convertNameValuePairsToMap(serviceProperties), null, null, null, jarFileInfo[0]);
		return serviceInfo;
	}
	
	/**
	 * Returns an array of:  absolute path to the service jar, service main class name and service properties file name.
	 */
	private String [] locateServiceJarFile(String serviceDirectory) {
		// Stays null when no plain file with the stringTable[6] suffix has the main-class
		// attribute. The first match in listFiles order wins, and jars that fail to open are
		// logged and skipped.
		String [] serviceJarFileInfo = null;
		File serviceDir = new File(serviceDirectory);
		File [] files = serviceDir.listFiles();
		for (File f : files) {
			// hey, why don't we support nested directories?
			if (!f.isDirectory()) {
				if (f.getName().endsWith(stringTable[6])) {
					try {
						Manifest manifest = new JarFile(f).getManifest();
						if (manifest != null) {
							// stringTable[9] names the service class attribute and stringTable[8]
							// the optional properties-file attribute.
							String serviceClassName = manifest.getMainAttributes().getValue(stringTable[9]);
							if (serviceClassName != null) {
								String servicePropertyFileName = manifest
										.getMainAttributes().getValue(
												stringTable[8]);
								if (servicePropertyFileName == null) {
									servicePropertyFileName = SERVICE_PROPERTIES;
								}
								serviceJarFileInfo = new String[] { f.getAbsolutePath(), serviceClassName, servicePropertyFileName };
								break;
							}
						}
					} catch (IOException e) {
						logger.warn(e.toString() + stringTable[7] + f.getAbsolutePath(), e);
						continue;
					}
				} 
			}
		}
		return serviceJarFileInfo;
	}
	
	/**
	 * propertyNames() also returns keys from the Properties defaults, and each value is read with
	 * getProperty; a null source gives an empty map.
	 */
	private Map<String, String> convertNameValuePairsToMap(Properties source) {
		Map<String, String> target = new HashMap<String, String>();
		if (source != null) {
			Enumeration<String> nameEnum = (Enumeration<String>) source.propertyNames();
			while (nameEnum.hasMoreElements()) {
				String name = nameEnum.nextElement();
				target.put(name, source.getProperty(name));
			}
		}
		return target;
	}

	public String getName() {
		return DynamicServiceManager.class.getSimpleName();
	}

	public void setServiceContext(ServiceContext serviceCtx) {
		this.serviceContext = serviceCtx;
	}
	
	/**
	 * The install directory is the property value if that path exists as a directory. Otherwise it
	 * is the kernel install dir plus the property value or the default; for a value "svc" that
	 * does not resolve, this gives <installDir>/svc. Any failure is logged and cancels polling.
	 */
	public void configure(ConfigData config)
			throws ServiceConfigurationException {
		try {
			String externalServicesDirProperty;
			externalServicesDirProperty = config.getProperties().get(
					EXTERNAL_SERVICE_DIRECTORY_PROP_NAME); 
			if (externalServicesDirProperty != null) {
				installServicesDir = new File(externalServicesDirProperty);
				// A relative value is resolved against the process working directory by File, not
				// against the install directory.
				if (!(installServicesDir.exists() && installServicesDir.isDirectory())) {
					installServicesDir = null;
				}
			}
			if (installServicesDir == null) {
				IKernel kernel = JavaAgent.getInstance().getKernel();
				StringBuilder pathBuilder = new StringBuilder();
				pathBuilder.append(kernel.getInstallDir()).append(File.separator);
				if (externalServicesDirProperty != null) {
					pathBuilder.append(externalServicesDirProperty);
				} else {
					pathBuilder.append(EXTERNAL_SERVICE_DIRECTORY_DEFAULT);
				}
				installServicesDir = new File(pathBuilder.toString());
			}
			serviceCommandsFileName = config.getProperties().get(
					SERVICE_COMMANDS_FILE_PROP_NAME);
			if (serviceCommandsFileName == null) {
				serviceCommandsFileName = SERVICE_COMMANDS_FILE_DEFAULT;    
			}
			serviceCommandsResultsFileName = config.getProperties().get(
					SERVICE_COMMANDS_RESULTS_FILE_PROP_NAME);
			if (serviceCommandsResultsFileName == null) {
				serviceCommandsResultsFileName = SERVICE_COMMANDS_RESULTS_FILE_DEFAULT;
			}
			AgentRuntime runtime = AgentRuntime.getInstance();
			String registeredServicesDir = runtime.getRuntimeDirectory();
			if (registeredServicesDir != null) {
				// The runtime services directory uses the same relative name under the runtime
				// directory; if it equals the install path, the install directory is dropped so it
				// is not polled twice.
				runtimeServicesDir = new File(registeredServicesDir, externalServicesDirProperty != null ? externalServicesDirProperty : EXTERNAL_SERVICE_DIRECTORY_DEFAULT);
				// no need to poll the same directory twice.
				if (runtimeServicesDir.getAbsolutePath().equals(installServicesDir.getAbsolutePath())) {
					installServicesDir = null;
				}
			}
			// A null node name makes the scan treat the runtime directory as a single flat root.
			nodeName = runtime.getNodeName();
			usingMessageWritten = false;
		} catch (Throwable t) {
			logger.error(stringTable[1] + t.toString() + stringTable[24], t);
			if (future != null) {
				cancelFuture();
			}
		}
	}

	/**
	 * These lifecycle callbacks do nothing; polling begins in the constructor and is cancelled
	 * only after a failed init() or configure().
	 */
	public void start() throws ServiceStartException {

	}

	public void allServicesStarted() {
	}

	public void stop() throws ServiceStopException {

	}

	public void hotDisable() {
		
	}

	public void hotEnable() {
		
	}

	/**
	 * Variant for services to call that allows the service to specify its own ObjectName. 
	 * 
	 * @return The registered ObjectName, or the given name if the registration was deferred.
	 * 
	 * @see #getMBeanServerDomainNames()
	 */
	public synchronized ObjectName registerMBean(IDynamicMBeanBase mbeanType, ObjectName mbeanName, DynamicService dynamicService) {
		// Queued entries are retried before the new one. Being synchronized, this shares its lock
		// with registerPendingMBeans, which is reentrant here.
		registerPendingMBeans();
		ObjectName objectName = _registerMBean(mbeanType, mbeanName, dynamicService);
		if (objectName == null) {
			// A refused registration is queued, and the caller gets back the name it asked for as
			// if it had succeeded.
			pendingMBeanRegistrations.add(new MBeanEntry(this, mbeanType, mbeanName, dynamicService));
			return mbeanName;
		}
		return objectName;
	}
	
	/**
	 * Entries stay queued until the registry returns a non-null name for them.
	 */
	private synchronized void registerPendingMBeans() {
		Iterator<MBeanEntry> iter = pendingMBeanRegistrations.iterator();
		while (iter.hasNext()) {
			MBeanEntry entry = iter.next();
			if (_registerMBean(MBeanEntry.getMBean(entry), MBeanEntry.getObjectName(entry), MBeanEntry.getMetadata(entry)) != null) {
				iter.remove();
			}
		}
	}
	
	/**
	 * A null result means the registry did not register the MBean; callers queue it or keep it
	 * queued.
	 */
	private ObjectName _registerMBean(IDynamicMBeanBase mbeanType, ObjectName mbeanName, DynamicService dynamicService) {
		return mbeanManager.register(mbeanType, mbeanName, dynamicService);
	}
	
	/**
	 * Convenience method for services to unregister an MBean at runtime.
	 * 
	 * @param name The name of the mbean.
	 */
	public void deregisterMBean(ObjectName name) {
		mbeanManager.unregister(name);
	}
	
	public String[] getMBeanServerDomainNames() {
		return mbeanManager.getDomains();
	}
	
	public ObjectName getObjectName() {
		return objectName;
	}
	
	/**
	 * Sets the ObjectName of this instance.
	 */
	public void setObjectName(ObjectName objectName) {
		this.objectName = objectName;
	}
	
	/**
	 * The given name is appended to LOGGER_PREFIX, placing service loggers under a common prefix.
	 */
	public Logger createLogger(String name) {
		return Logger.getLogger(LOGGER_PREFIX + name);
    }

	/**
	 * Returns the value of a node property from the agent configuration.
	 * 
	 * @param propertyName The name of the node property.
	 */
	public String getNodeProperty(String propertyName) {
		// Reads through the service context to the agent's config manager, so setServiceContext
		// must have been called.
		return (serviceContext.getAgent().getConfigManager().getNodeProperty(propertyName));
	}
	
	@Override
	public boolean isEnabled() {
		// Set through setEnabled; the next scheduled run reads the new value because the field is
		// volatile.
		return isMBeanEnabled;
	}

	@Override
	public void setEnabled(boolean enabled) {
		this.isMBeanEnabled = enabled;
	}
	
	public String getDynamicServiceMBeanObjectNames() {
		return mbeanManager.describeRegistrations();
	}

	/**
	 * Names come from servicePropertiesMap keys, which pollDirectoryForNewServices fills when it
	 * starts a service.
	 */
	public String getRegisteredDynamicServices() {
		StringBuilder registeredDynamicServicesDelimited = new StringBuilder();
		for (String name : servicePropertiesMap.keySet()) {
			if (registeredDynamicServicesDelimited.length() > 0) {
				registeredDynamicServicesDelimited.append("");
			}
			registeredDynamicServicesDelimited.append(name);
		}
		return registeredDynamicServicesDelimited.toString();
	}
	
    /**
     * The argument is matched against the service directory name keys used by the scan. The
     * running instance is hot-disabled but stays in dynamicServiceMap.
     */
    public void deactivateService(String className){
        // assuming we have invoked deactivate on this service, set a flag so that if it is 
        // erased from this directory tree and added again, we do NOT re-instantiate it.
        synchronized(deactivatedServices){
            deactivatedServices.add(className);
        }
        // now actually stop/unshare the service, if present
        DynamicService dynService = dynamicServiceMap.get(className);
        if (dynService != null){
            dynService.hotDisable();
        }
    }

    public void activateService(String className){
        // if we have previously deactivated this service, do what we can to activate it.
        boolean isDeactivated = false;
        synchronized (deactivatedServices){
            // Only a name that was actually in the set triggers re-enabling below.
            isDeactivated = deactivatedServices.remove(className);
        }
        // only bother to do anything if remove returned true.
        if (isDeactivated){
            // now, start/share the service, or if the service is not present when we get there,
            // we will not clear anything, but the DynamicServiceManager will start/share it when
            // it (re)appears in the external services directory.
            DynamicService dynService = dynamicServiceMap.get(className);
            if (dynService != null){
                dynService.hotEnable();
            }
            
        }
    }
    
    /**
     * Reports the install directory as last set by configure() or the setter below.
     */
    public String getExternalServiceDirectory() {
    	return installServicesDir.toString();
    }
    
    /**
     * Unlike configure(), no existence check is made here. Services started from the old directory
     * are stopped on the next scan because their paths no longer appear in the active list.
     */
    public void setExternalServiceDirectory(String externalServiceDirectory) {
    	installServicesDir = new File(externalServiceDirectory);
    	usingMessageWritten = false;
    }
    
    /**
     * 41 entries filled in the static initializer and read by index for log text, event messages,
     * manifest attribute names, the jar suffix and ObjectName parts.
     */
    private static final String[] stringTable;
    
    /**
     * Only a one-character input has its character XORed with 'A'; longer input comes back as its
     * char array unchanged.
     */
    private static char[] toScrambledChars(String s) {
    	char[] schars = s.toCharArray();
    	if (schars.length == 1) {
    		schars[0] = (char)(schars[0] ^ 'A');
    	}
    	return schars;
    }
    
    /**
     * XORs each character in place with a key that cycles every five positions: index 7 uses 7 % 5
     * = 2, the 'g' key. The result is interned, so equal strings share one instance.
     */
    private static String unscrambleToString(char[] schars) {
    	char[] chars = schars;
    	for (int i = 0, ilen = chars.length; i < ilen; i++) {
    		char k;
    		switch(i % 5) {
    		case 0 : k = 'E'; break;
    		case 1 : k = '/'; break;
    		case 2 : k = 'g'; break;
    		case 3 : k = 'y'; break;
    		default: k = 'A'; break;
    		}
    		chars[i] = (char)(chars[i] ^ k);
    	}
    	return new String(chars).intern();
    }
    
    static {
    	
    	// Runs after all static declarations above, none of which has an initializer that reads
    	// these values; instance fields such as deactivatedServices use stringTable only after
    	// class setup is complete.
    	String[] _stringTable = new String[41];
        LOGGER_PREFIX = unscrambleToString(toScrambledChars(""));
        SERVICE_COMMANDS_FILE_DEFAULT = unscrambleToString(toScrambledChars(""));
        SERVICE_COMMANDS_RESULTS_FILE_DEFAULT = unscrambleToString(toScrambledChars(""));
        EXTERNAL_SERVICE_DIRECTORY_DEFAULT = unscrambleToString(toScrambledChars(""));
        SERVICE_PROPERTIES = unscrambleToString(toScrambledChars(""));
        EXTERNAL_SERVICE_DIRECTORY_PROP_NAME = unscrambleToString(toScrambledChars(""));
        SERVICE_COMMANDS_FILE_PROP_NAME = unscrambleToString(toScrambledChars(""));
        SERVICE_COMMANDS_RESULTS_FILE_PROP_NAME = unscrambleToString(toScrambledChars(""));
        _stringTable[0] = unscrambleToString(toScrambledChars(""));
        _stringTable[1] = unscrambleToString(toScrambledChars(""));
        _stringTable[2] = unscrambleToString(toScrambledChars(""));
        _stringTable[3] = unscrambleToString(toScrambledChars(""));
        _stringTable[4] = unscrambleToString(toScrambledChars(""));
        _stringTable[5] = unscrambleToString(toScrambledChars(""));
        _stringTable[6] = unscrambleToString(toScrambledChars(""));
        _stringTable[7] = unscrambleToString(toScrambledChars(""));
        _stringTable[8] = unscrambleToString(toScrambledChars(""));
        _stringTable[9] = unscrambleToString(toScrambledChars(""));
        _stringTable[10] = unscrambleToString(toScrambledChars(""));
        _stringTable[11] = unscrambleToString(toScrambledChars(""));
        _stringTable[12] = unscrambleToString(toScrambledChars(""));
        _stringTable[13] = unscrambleToString(toScrambledChars(""));
        _stringTable[14] = unscrambleToString(toScrambledChars(""));
        _stringTable[15] = unscrambleToString(toScrambledChars(""));
        _stringTable[16] = unscrambleToString(toScrambledChars(""));
        _stringTable[17] = unscrambleToString(toScrambledChars(""));
        _stringTable[18] = unscrambleToString(toScrambledChars(""));
        _stringTable[19] = unscrambleToString(toScrambledChars(""));
        _stringTable[20] = unscrambleToString(toScrambledChars(""));
        _stringTable[21] = unscrambleToString(toScrambledChars(""));
        _stringTable[22] = unscrambleToString(toScrambledChars(""));
        _stringTable[23] = unscrambleToString(toScrambledChars(""));
        _stringTable[24] = unscrambleToString(toScrambledChars(""));
        _stringTable[25] = unscrambleToString(toScrambledChars(""));
        _stringTable[26] = unscrambleToString(toScrambledChars(""));
        _stringTable[27] = unscrambleToString(toScrambledChars(""));
        _stringTable[28] = unscrambleToString(toScrambledChars(""));
        _stringTable[29] = unscrambleToString(toScrambledChars(""));
        _stringTable[30] = unscrambleToString(toScrambledChars(""));
        _stringTable[31] = unscrambleToString(toScrambledChars(""));
        _stringTable[32] = unscrambleToString(toScrambledChars(""));
        _stringTable[33] = unscrambleToString(toScrambledChars(""));
        _stringTable[34] = unscrambleToString(toScrambledChars(""));
        _stringTable[35] = unscrambleToString(toScrambledChars(""));
        _stringTable[36] = unscrambleToString(toScrambledChars(""));
        _stringTable[37] = unscrambleToString(toScrambledChars(""));
        _stringTable[38] = unscrambleToString(toScrambledChars(""));
        _stringTable[39] = unscrambleToString(toScrambledChars(""));
        _stringTable[40] = unscrambleToString(toScrambledChars(""));
        stringTable = _stringTable;
        // Set to the class's simple name first, then possibly replaced by the system property read
        // at the end of this block.
        MBEAN_TYPE_VALUE = DynamicServiceManager.class.getSimpleName();
        logger = Logger.getLogger(unscrambleToString(toScrambledChars("")));
        // Both timings come from system properties and fall back to 30 seconds through
        // StringUtil.toIntOrDefault.
        INITIAL_DELAY_IN_SECONDS = StringUtil.toIntOrDefault(SystemProperties.getProperty(unscrambleToString(toScrambledChars(""))),30);
        POLL_INTERVAL_IN_SECONDS = StringUtil.toIntOrDefault(SystemProperties.getProperty(unscrambleToString(toScrambledChars(""))) ,  30);
        // A raw immutable list from Collections; any attempt to add to it throws.
        EMPTY_FILE_COLLECTION = Collections.EMPTY_LIST;
        MBEAN_TYPE_VALUE = SystemProperties.getPropertyOrDefault(unscrambleToString(toScrambledChars("")), MBEAN_TYPE_VALUE);
    }


}
