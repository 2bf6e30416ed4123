package com.fenvetra.ee.agent.appagent.kernel.classloader;

import com.fenvetra.ee.agent.appagent.AgentEntryPoint;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricAggregation;
import com.fenvetra.ee.agent.appagent.IAgentClassLoader;
import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.IAgentBootLogger;
import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.SysOutAgentBootLogger;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.security.CodeSource;
import java.security.ProtectionDomain;
import java.security.SecureClassLoader;
import java.security.cert.Certificate;
import java.text.Collator;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public abstract class AgentClassLoader extends URLClassLoader implements IAgentClassLoader {
	protected static IAgentBootLogger logger = new SysOutAgentBootLogger();
	private static final String[] agentPackagePrefixes = { 
		bXorString(bXorChars("")), bXorString(bXorChars("")), bXorString(bXorChars("")), bXorString(bXorChars("")),
			bXorString(bXorChars(""))};
	private static String preloadListFileName = bXorString(bXorChars(""));	

	public static final String asm501Marker = bXorString(bXorChars("")); 
	public static final String nonAsm501Marker = bXorString(bXorChars(""));
	public static final String excludedMarker = bXorString(bXorChars(""));

	private volatile boolean preloading;
	private Map<String, Class<?>> preloadedClasses;
	private final Lock lock;
	private volatile Method findBootstrapClassMethod;
	private volatile Method bootstrapResourceMethod;
	private volatile boolean bootstrapMethodUnavailable;
	private volatile ClassLoader bootstrapLoader;
	private volatile boolean bootstrapLoaderUnavailable;
	private volatile boolean bootstrapResourceUnavailable;
	private final String directory;
	private Set<String> preloadNames;
	private volatile Method fallbackFindBootstrapMethod;
	private volatile boolean fallbackUnavailable;
	private static String[] classNamePatterns;
	private final Map<String, GeneratedClassEntry> generatedClasses;
	private final ConcurrentHashMap<String, Class<?>> loadedClassCache;
	private volatile Method defineClassMethod;
	private static final Class<?> sentinelClass = AgentClassLoader.class;

	public static boolean debugMode;
    private static final String[] stringTable = new String[25];
	static {
         stringTable[0] = bXorString(bXorChars(""));
         stringTable[1] = bXorString(bXorChars(""));
         stringTable[2] = bXorString(bXorChars(""));
         stringTable[3] = bXorString(bXorChars(""));
         stringTable[4] = bXorString(bXorChars(""));
         stringTable[5] = bXorString(bXorChars(""));
         stringTable[6] = bXorString(bXorChars(""));
         stringTable[7] = bXorString(bXorChars(""));
         stringTable[8] = bXorString(bXorChars(""));
         stringTable[9] = bXorString(bXorChars(""));
         stringTable[10] = bXorString(bXorChars(""));
         stringTable[11] = bXorString(bXorChars(""));
         stringTable[12] = bXorString(bXorChars(""));
         stringTable[13] = bXorString(bXorChars(""));
         stringTable[14] = bXorString(bXorChars(""));
         stringTable[15] = bXorString(bXorChars(""));
         stringTable[16] = bXorString(bXorChars(""));
         stringTable[17] = bXorString(bXorChars(""));
         stringTable[18] = bXorString(bXorChars(""));
         stringTable[19] = bXorString(bXorChars(""));
         stringTable[20] = bXorString(bXorChars(""));
         stringTable[21] = bXorString(bXorChars(""));
         stringTable[22] = bXorString(bXorChars(""));
         stringTable[23] = bXorString(bXorChars(""));
         stringTable[24] = bXorString(bXorChars(""));

	}
	
	protected AgentClassLoader(URL[] url, ClassLoader parent, String directory) {   
		super(url, parent == null ? (ClassLoader.getSystemClassLoader()).getParent() : parent);
		boolean debug = debugMode;
		this.directory = directory;
		this.lock = new ReentrantLock();
		this.generatedClasses = new ConcurrentHashMap<String, GeneratedClassEntry>();
		this.loadedClassCache = new ConcurrentHashMap<String, Class<?>>();
		if(debug) {
			AFastMethodInterceptor.toggleFlag = !AFastMethodInterceptor.toggleFlag;
		}		
	}

	protected AgentClassLoader(URL[] url, String directory) {
		super(url, null);
        this.directory = directory;
		this.lock = new ReentrantLock();
		this.generatedClasses = new ConcurrentHashMap<String, GeneratedClassEntry>();
		this.loadedClassCache = new ConcurrentHashMap<String, Class<?>>();
	}

	
	@Override
	protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
		Class<?> clazz = null;
		if (!this.preloading && this.preloadedClasses != null) {
			// Attempt to delegate to the bootstrap class loader if the given
			// class is of a package that should be delegated, or if the class
			// was preloaded
			clazz = this.loadPreloadedOrBootstrap(name, resolve);    
		}
		
		if (clazz == null) {
			// check whether the class was already loaded
			clazz = this.loadedClassCache.get(name.replace('.', '/'));
			if (clazz == null || clazz == sentinelClass) {
				// Attempt to find the class by calling doLoadClass()
				boolean tookLock = this.lockIfNotHeld();
				try {
					clazz = this.doLoadClass(name, resolve);
				} finally {
					this.releaseIfLocked(tookLock);
				}
			}
		}	
		return clazz;
	}

	/**
	 * If the given class is of a package that should be delegated to the
	 * bootstrap class loader, or if the class was preloaded, then it should be
	 * attempted to be loaded by this method and either returned (if loaded) or a
	 * ClassNotFoundException should be thrown
	 * 
	 * @param name
	 *            the name of the class to load
	 * @param resolve
	 *            whether to resolve the class before returning it
	 * @return the requested Class, null if it is neither a bootstrap-delegate
	 *         class nor a preloaded class
	 * @throws ClassNotFoundException
	 *             If a bootstrap-delegate class could not be loaded
	 */
	private Class<?> loadPreloadedOrBootstrap(String name, boolean resolve) throws ClassNotFoundException {
		Class<?> clazz = null;
		if (name.startsWith(stringTable[8]) || (this.preloadNames != null && this.preloadNames.contains(name))) {
			// Delegate to bootstrap loader
			clazz = this.findBootstrapClassWithReflection(name);
			if (clazz == null) {
				throw new ClassNotFoundException(stringTable[9] + name);
			}

		} else if (name.startsWith(stringTable[10])) {
			// Get from preloaded classes if available
			clazz = this.preloadedClasses.get(name);
		}

		// Make sure the class is resolved if requested
		if (clazz != null && resolve) {
			this.resolveClass(clazz);
		}

		return clazz;
	}

	protected abstract Class<?> doLoadClass(String name, boolean resolve) throws ClassNotFoundException;

	protected Class<?> loadClassWithParent(String name, boolean resolve) throws ClassNotFoundException {
		boolean debug = debugMode;
		Class<?> clazz = null;      
		
		lookup: {
			// First check if it's already been loaded by this classloader
			if ((clazz = this.findLoadedClass(name)) == null) {
				// Check whether we should delegate to the parent
				if (name.startsWith(stringTable[8]) && this.getParent() == null) {
					// Delegate to bootstrap loader (parent is null)
					clazz = this.loadFromParent(name);
					if (!debug) {
						break lookup;
					}
				}
				if (this.matchesPatterns(name)) {
					// Try delegating to parent first if pattern matching
					try {    
						clazz = this.loadFromParent(name);
						break lookup;
					} catch (ClassNotFoundException e) {
						// Load from here
						clazz = this.findClass(name);
						if (!debug) {
							break lookup;
						}
					}
				}

				// Try loading it from here
				try {
					clazz = this.findClass(name);
				} catch (ClassNotFoundException e) {
					// Check generated classes
					try {
						clazz = this.defineFromGenerated(name);     
						if (clazz == null) {
							// If class is still not found, try parent
							clazz = this.loadFromParent(name);
						}
					} catch (ClassNotFoundException e2) {
						throw e;
					}
				}
			}
		}

		if (resolve) {
			this.resolveClass(clazz);
		}

		return clazz;
	}

	private Class<?> loadFromParent(String name) throws ClassNotFoundException {
		Class<?> clazz;   
		if (getParent() != null) {
			clazz = this.getParent().loadClass(name);
			if (!debugMode) {
				return clazz;
			}
		} 
		// Try direct access to bootstrap class loader
		clazz = findBootstrapClassWithReflection(name);
		return clazz;
	}

	public Class<?> findBootstrapClassWithReflection(String name) throws ClassNotFoundException {
		boolean debug = debugMode;
		Class<?> clazz = null;
		try {
			// Get our method for finding a bootstrap class
			if (this.findBootstrapClassMethod == null && !this.bootstrapMethodUnavailable) {
				Method method = null;
				try {
					method = ClassLoader.class.getDeclaredMethod(stringTable[4], String.class);
				} catch (NoSuchMethodException e) {
					// Try the alternative method name
					try {
						method = ClassLoader.class.getDeclaredMethod(stringTable[7], String.class);
					} catch (NoSuchMethodException e2) {
						// No method available
						this.bootstrapMethodUnavailable = true;
						if (!this.tryInitFallbackMethod()) {
							this.findBootstrapLoader();
						}
					}
				}
				
				if (method != null) {
					method.setAccessible(true);
					this.findBootstrapClassMethod = method;
				}
			 }  
			// Use method
			if (this.findBootstrapClassMethod != null) {
				clazz = (Class<?>) this.findBootstrapClassMethod.invoke(this, name);
			} else if (this.fallbackFindBootstrapMethod != null) {
				// Try using invoker method with null class loader
				clazz = (Class<?>) this.fallbackFindBootstrapMethod.invoke(null, name);
			} else if (this.bootstrapLoader != null) {
				// Invoke loadClass of bootstrap loader using normal reflection
				// (do not catch a ClassNotFoundException!)
				clazz = this.bootstrapLoader.loadClass(name);
			} else {
				// No bootstrap loader found
				throw new ClassNotFoundException(stringTable[6] + name + stringTable[5]);
			}
		} catch (ClassNotFoundException e) {
			throw e;
		} catch (InvocationTargetException e) {
			Throwable cause = e.getCause();
			if (cause instanceof ClassNotFoundException) {
				throw (ClassNotFoundException) cause;
			}
			// Strange exception, but can happen
			throw new ClassNotFoundException(stringTable[6] + name, cause);
		} catch (Throwable e) {
			// Exception during reflection or invocation
			throw new ClassNotFoundException(stringTable[6] + name, e);
		}
		if (AFastMethodInterceptor.toggleFlag) {
			AgentClassLoader.debugMode = !debug;
		}
		return clazz;
	} 

	/**
	 * Look up the bootstrap class loader through one of the static ClassLoader
	 * fields named by {@link #getBootstrapLoaderFieldNames()}.
	 * 
	 * @return the bootstrap class loader, or null if none was found
	 */
	private final ClassLoader findBootstrapLoader() {
        boolean debug = debugMode;
		if (this.bootstrapLoader == null && !this.bootstrapLoaderUnavailable) {
			Throwable ex = null;
			for (String fieldName : getBootstrapLoaderFieldNames()) {
				Field field = null;
				try {
					field = ClassLoader.class.getDeclaredField(fieldName);
					field.setAccessible(true);
					this.bootstrapLoader = (ClassLoader) field.get(null);
					break;
				} catch (Throwable t) {
					ex = t;
				}
				if (ex != null) {
					// Exception caught
					Throwable target = ex;
					if (target instanceof InvocationTargetException) {
						target = ((InvocationTargetException) target).getCause();
					}
					if (!(target instanceof NoSuchFieldException)) {
						logger.warn(stringTable[1] + target.toString() + stringTable[23] + fieldName, target);
						if (!debug) {
							break;
						}
					}
					ex = null;
					if (debug) {
						break;
					}
				}
			}
		}

		if (this.bootstrapLoader == null) {
			logger.warn(stringTable[22]);
			this.bootstrapLoaderUnavailable = true;
		} 
		return this.bootstrapLoader;
	}

	/**
	 * Return names of ClassLoader fields that may hold the bootstrap class
	 * loader. Field names differ between JDK versions.
	 */
	protected abstract String[] getBootstrapLoaderFieldNames();

	public InputStream getBootstrapResource(String name) throws Throwable {
		InputStream stream = null;
		if (this.bootstrapResourceMethod == null && !this.bootstrapResourceUnavailable) {
			try {
				// Create bootstrap resource method
				this.bootstrapResourceMethod = ClassLoader.class.getDeclaredMethod(stringTable[21], String.class);
				this.bootstrapResourceMethod.setAccessible(true);
			} catch (NoSuchMethodException exc) {
				// No resource method available
				this.bootstrapResourceUnavailable = true;
				// Try finding bootstrap loader if not done already 
				this.findBootstrapLoader();
			}
		}

		if (this.bootstrapResourceMethod != null) {
			URL url;
			url = (URL) this.bootstrapResourceMethod.invoke(null, name); 
			if (url != null) {
				stream = url.openStream();
			}
		} else if (this.bootstrapLoader != null) {
			// Try bootstrap loader directly
			stream = this.bootstrapLoader.getResourceAsStream(name);
		}  
		return stream;
	}

	public boolean tryToLock() {
		return this.lock.tryLock();
	}

	public void releaseLock() {
		this.lock.unlock(); 
	}

	/**
	 * Queues a metric value, in the asynchronous metric mode, until {@link #flush()} records it.
	 */
	public void enqueue(long value, MetricAggregation aggregation) {
		this.pendingMetrics.add(new PendingMetric(value, aggregation));
	}

	/**
	 * Records the queued metric values in their aggregations.
	 */
	public void flush() {
		PendingMetric pending;
		while ((pending = this.pendingMetrics.poll()) != null) {
			pending.aggregation.recordUnchecked(pending.value);
		}
	}

	private static final class PendingMetric {
		final long value;
		final MetricAggregation aggregation;

		PendingMetric(long value, MetricAggregation aggregation) {
			this.value = value;
			this.aggregation = aggregation;
		}
	}

	private final ConcurrentLinkedQueue<PendingMetric> pendingMetrics = new ConcurrentLinkedQueue<PendingMetric>();

	public static AgentClassLoader getAgentClassLoader(URL[] url, ClassLoader parent, String directory) {
		AgentClassLoader acl = null; 
		String versionStr = System.getProperty(stringTable[2]);
		// Choose the implementation by comparing a system property with a reference value
		if (Collator.getInstance().compare(versionStr, stringTable[3]) >= 0) {
			acl = new ParallelAgentClassLoader(url, parent, directory);
		} else {
			acl = new SerialAgentClassLoader(url, parent, directory);
		}
		return acl;
	}

	public static AgentClassLoader getAgentClassLoader(URL[] url, String directory) {
		AgentClassLoader acl = null;
		String version = System.getProperty(stringTable[2]);
		// Choose the implementation by comparing a system property with a reference value
		if (Collator.getInstance().compare(version, stringTable[3]) >= 0) {
			acl = new ParallelAgentClassLoader(url, directory);
		} else {
			acl = new SerialAgentClassLoader(url, directory);
		}
		return acl;
	}

	protected boolean lockIfNotHeld() {
		boolean locked = false;
		if (!Thread.holdsLock(this)) {
			this.lock.lock();
			locked = true;
		}
		return locked;
	}

	protected void releaseIfLocked(boolean locked) {
		if (locked) {
			this.lock.unlock();
		}
	}

	public void preLoadAgentClasses() {
		boolean debug = debugMode;
		// Prepare preloader
		this.preloading = true;
		try {
			URL[] URLs = this.getURLs();
			
			this.preloadedClasses = new HashMap<String, Class<?>>();
			for (URL url : URLs) {
				this.preloadJar(url);
				if (debug) {
					break;
				}
			}

			// Load preload names for resource loading
			this.loadPreloadNames();
		} catch (Exception e) {
			logger.warn(stringTable[1] + e.toString() + stringTable[24], e);
		} finally {
			// Disable preloading
			this.preloading = false;
		}
	}

	/**
	 * Try to pre-load all classes in the given jar file
	 * 
	 * @param url
	 *            The url referencing the file in which the classes to load
	 *            reside
	 * @throws IOException
	 *             if jar file cannot be opened
	 */
	private final void preloadJar(URL url) throws IOException {
		boolean debug = debugMode;
		File file = new File(url.getFile());
		if (file.getName().endsWith(stringTable[16]) || file.getName().endsWith(stringTable[17])) {
			// Jar file, open
			ZipFile zipFile = new ZipFile(file);

			// Iterate over entries
			Enumeration<? extends ZipEntry> entries = zipFile.entries();
			while (entries.hasMoreElements()) {
				// Preload suitable entry
				ZipEntry entry = entries.nextElement();
				this.preloadEntry(zipFile, entry, url);
				if (debug) {
					break;
				}
			}
			// Close jar file
			zipFile.close();
		}
	}

	/**
	 * Try to pre-load the given ZIP Entry to contain a Java class file. The entry
	 * is loaded by this class loader only if it starts with one of the agent
	 * package prefixes.
	 * 
	 * @param zipFile
	 *            The jar file that contains the entry
	 * @param entry
	 *            The entry to pre-load
	 * @param url
	 *            The url from which the entry was loaded
	 */
	private final void preloadEntry(ZipFile zipFile, ZipEntry entry, URL url) throws IOException {
		boolean debug = debugMode;
		//从Zipentry中获得类的名字，并去掉后缀，将/替换成.
		String entryName = entryToClassName(entry);
		if (entryName != null) {
			// Skip entries that do not fit the ASM variant in use or are excluded
			if(entryName.contains(AgentClassLoader.nonAsm501Marker) && !AgentEntryPoint.useASM501){return;}
			if(entryName.contains(AgentClassLoader.asm501Marker) && AgentEntryPoint.useASM501){return;}
			if(entryName.contains(AgentClassLoader.excludedMarker)){return;}
			// Do not load if class was already loaded
			boolean startsWithPrefix = false;
			if (this.findLoadedClass(entryName) == null) {
				// Found a class that wasn't already loaded, check if we should load it
				// Check if the class name starts with our prefix
				for (String prefix : agentPackagePrefixes) {
					if (entryName.startsWith(prefix)) {
						startsWithPrefix = true;
						if (!debug) {
							break;
						}
					}
					if (debug) {
						break;
					}
				}
				// Now perform the preloading and storing
				if (startsWithPrefix && this.preloadedClasses.get(entryName) == null) {
					byte[] bytes = readEntryBytes(entry, zipFile);
					try {
						Class<?> clazz = this.defineClass(entryName, bytes, 0, bytes.length,
								new CodeSource(url, (Certificate[]) null));
						this.preloadedClasses.put(entryName, clazz);
					} catch (Exception e) {
						logger.warn(stringTable[1] + e.toString() + stringTable[0] + entryName, e);
					}
				}
			}
		}
	}

	private static final String entryToClassName(ZipEntry entry) {
        String name = entry.getName();
		if (name.endsWith(stringTable[13])) {
			return name.substring(0, name.length() - 6).replace('/', '.');
		}
		return null; 
	}

	private static byte[] readEntryBytes(ZipEntry entry, ZipFile zipFile) throws IOException {
		boolean debug = debugMode;
		InputStream istream = null;
		BufferedInputStream inStrm = null;
		ByteArrayOutputStream byteOut = null;
		BufferedOutputStream outStrm = null;
		try {
			istream = zipFile.getInputStream(entry);
			inStrm = new BufferedInputStream(istream);
			byteOut = new ByteArrayOutputStream();
			outStrm = new BufferedOutputStream(byteOut);
			byte[] bytes; 
			do {
				int available = inStrm.available();
				if (available == 0 && !debug) {
					break;
				}
				bytes = new byte[available];
				int read = inStrm.read(bytes);  
				if (read < 0 && !debug) {
					break;
				}
				outStrm.write(bytes, 0, read);
			} while (!debug);
			outStrm.close();
			outStrm = null;
			return byteOut.toByteArray();
		} finally {
			if (inStrm != null) {
				inStrm.close();
			}
			if (outStrm != null) {
				outStrm.close();
			}
		}
	}

	private void loadPreloadNames() {
		if (this.directory != null) {
			// Preparation of preload names list. Check if list file exists
			File dir = new File(this.directory);
			if (dir.exists() && dir.isDirectory()) {
				File listFile = new File(dir, preloadListFileName);
				if (listFile.exists() && !listFile.isDirectory()) {
					// List exists, get names and prepare preload names map
					this.preloadNames = new HashSet<String>();

					ZipFile zipFile = null;
					try {
						try {
							// Open the list file
							zipFile = new ZipFile(listFile);
							// Iterate entries
							Enumeration<? extends ZipEntry> entries = zipFile.entries();
							while (entries.hasMoreElements()) {
								ZipEntry entry = entries.nextElement();
								// Register entry
								String entryName = entryToClassName(entry);
								if (entryName != null) {
									this.preloadNames.add(entryName);
								}
							}
						} finally {
							// Close list file
							if (zipFile != null) {
								zipFile.close();
							}
						}
					} catch (IOException e) {
						logger.warn(stringTable[1] + e.toString() + stringTable[18], e);
						e.printStackTrace(System.err);
					}

				}
			}
		}

		// Warn if no names are available
		if (this.preloadNames == null) {
			logger.warn(stringTable[19] + preloadListFileName
					+ stringTable[20]);
		}
	}

	private boolean tryInitFallbackMethod() {
		boolean result = false;
		if (!this.fallbackUnavailable) {
			try {
				this.fallbackFindBootstrapMethod = super.loadClass(stringTable[15], true).getDeclaredMethod(stringTable[14],
						String.class);
				this.fallbackFindBootstrapMethod.setAccessible(true);
				// Fallback find bootstrap method was created
				result = true;
			} catch (Exception e) {
				this.fallbackUnavailable = true;
			}
		}
		return result;
	}

	// Public methods for setting parameter values
	public void setLogger(IAgentBootLogger logger) {
		AgentClassLoader.logger = logger;
	}

	public static void setClassNamePatterns(String[] classNamePatterns) {
		AgentClassLoader.classNamePatterns = classNamePatterns;
	}

	private static boolean matchesPatterns(String className) {
		boolean debug = debugMode;
		boolean matches = false;
		if (classNamePatterns != null) {
			for (String pattern : classNamePatterns) {
				if (className.matches(pattern)) {
					matches = true;
					if (!debug) {
						break;
					}
				} 
				if (debug) {
					break;
				}
			}
		}
		return matches;
	}

	public void defineGeneratedClass(String className, byte[] classBytes, ProtectionDomain domain) {
		this.generatedClasses.put(className.replace('/', '.'), new GeneratedClassEntry(classBytes, domain));
	}

	private Class<?> defineFromGenerated(String name) {
		Class<?> clazz = null;
		GeneratedClassEntry entry = this.generatedClasses.remove(name.replace('/', '.'));
		if (entry != null) {
			clazz = defineClass(name, entry.getClassBytes(), 0, entry.getClassBytes().length, entry.getProtectionDomain());
		}
		return clazz;
	}

	public void addURLToClassPath(URL url) {
		this.addURL(url);
	}

	
	public boolean defineImplementedInterface(String name) {
		boolean success = false;
		String resourceName = name.replace('.', '/');

		try {
			if (getParent() != null && this.loadedClassCache.putIfAbsent(resourceName, sentinelClass) == null) {

				// Prepare class loading
				ClassLoader cl = Thread.currentThread().getContextClassLoader();
				Thread.currentThread().setContextClassLoader(this);

				try {  
					// Get class bytes from stream
					InputStream stream = this.getResourceAsStream(resourceName + stringTable[13]);
					if (stream != null) {
						byte[] classBytes = readStream(stream);

						// Get defineClass method from SecureClassLoader (as
						// protected
						// usually)
						if (this.defineClassMethod == null) {
							this.defineClassMethod = getDefineClassMethod();
						}

						Class<?> clazz = (Class<?>) this.defineClassMethod.invoke(this.getParent(), resourceName.replace('/', '.'),
								classBytes, 0, classBytes.length, null);
						resolveClass(clazz);

						this.loadedClassCache.put(resourceName, clazz);
						success = true;
					}
				} finally {
					Thread.currentThread().setContextClassLoader(cl);
				}   
			}
		} catch (Throwable e) {
			logger.warn(String.format(stringTable[12], resourceName, e), e);
		}
		return success;
	}

	private byte[] readStream(InputStream stream) throws IOException {
		boolean debug = debugMode;
		BufferedInputStream bufStream = new BufferedInputStream(stream);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {   
			// Read fully
			for (int read; (read = bufStream.available()) > 0;) {
				byte[] sb2 = new byte[read];
				int i = bufStream.read(sb2);
				if (i < 0 && !debug) {
					break;
				}
				out.write(sb2, 0, i);
				if (debug) {
					break;
				}
			}
		} finally {
			bufStream.close();
			out.close();
		}
		return out.toByteArray();
	}

	private Method getDefineClassMethod() throws NoSuchMethodException {
		Method m = SecureClassLoader.class.getDeclaredMethod(stringTable[11], String.class, byte[].class, int.class,
				int.class, CodeSource.class);
		m.setAccessible(true);
		return m;
	}

	public boolean hasLoadedClass(String name) {
		return this.loadedClassCache.get(name.replace('.', '/')) != null;
	}
	
	private static char[] bXorChars(String s){
		char chars[] = s.toCharArray();
		if(chars.length == 1){
			chars[0] = (char)(chars[0] ^ '{');
			return chars;
		} 
		return chars;
	}
	private static String bXorString(char chars[]){
		int len = chars.length;
		for(int i = 0; i < len; i++){
			int key = 123;
			switch(i % 5){
		    case 0:
			key = 10;	
			break;
		    case 1:
			key = 0x1e;
			break;
		    case 2:
			key = 0x48;
			break;
		    case 3:
			key = 0x14;
			break;
		    default:
			key = 123;
			break;
			}
			chars[i] = (char)(chars[i] ^ key);
		}
		return (new String(chars)).intern();
	}
}
