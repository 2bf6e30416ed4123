/*
 * Tracks a small sample of live objects in three identity-keyed maps (plain references, objects
 * whose class passes a filter, and instances tagged with a class and member name) and caps them
 * together at 25 entries through one shared counter. The constructor wires reporters, a memory
 * size measurer and its logger from the initial properties, registers for changes to thirteen
 * property keys, and schedules a report task; start() must follow to schedule the cache trimmer
 * and apply the remaining initial settings. Later property changes arrive through
 * servicePropertyChanged, which re-applies the matching setting and clears any map whose tracking
 * rules changed.
 */
package com.fenvetra.ee.agent.appagent.services;

import com.fenvetra.ee.agent.appagent.kernel.spi.AgentKernel;
import com.fenvetra.ee.agent.appagent.kernel.spi.ServiceContext;
import com.fenvetra.ee.agent.appagent.kernel.spi.ServicePropertyListener;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.ee.agent.util.HistogramReporter;
import com.fenvetra.ee.agent.util.InstanceReporter;
import com.fenvetra.ee.agent.util.LoggerAdapter;
import com.fenvetra.ee.agent.util.ObjectTrackingListener;
import com.fenvetra.ee.agent.util.ReferenceReporter;
import com.fenvetra.ee.util.collections.ConcurrentClassMap;
import com.fenvetra.ee.util.collections.ConcurrentReferenceHashMap$Option;
import com.fenvetra.ee.util.memory.CalculatorManager;
import com.fenvetra.ee.util.memory.MemoryCalculatorFactory$CalculatorType;
import com.fenvetra.ee.util.memory.MemoryEventListener;
import com.fenvetra.ee.util.memory.MemoryEventLogger;
import com.fenvetra.ee.util.memory.MemoryThresholdListener;
import com.fenvetra.ee.util.memory.SizeMeasurer;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.ScheduledHandle;
import com.fenvetra.ee.util.string.StringUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.concurrent.atomic.AtomicInteger;

public class ObjectCacheService
  implements ServicePropertyListener, ObjectTrackingListener
{
  /**
   * Logger name and all text constants are decoded when the class loads, before the fields below
   * are used.
   */
  private static final Logger LOG = Logger.getLogger(decode(toChars("")));

  private static final String SUFFIX = decode(toChars(""));

  private static final String PREFIX = decode(toChars(""));

  /**
   * The track methods write the same cap of 25 as a literal.
   */
  private static final int MAX_CACHED_OBJECTS = 25;

  /**
   * Used as the fallback pool size through the literal 10 in the pool-size parses.
   */
  private static final int DEFAULT_POOL_SIZE = 10;

  /**
   * Counts the entries in objectNames, classNames and every instance's memberNames together; each
   * put adds one and each clear first subtracts the size of the map being cleared, e.g. clearing 3
   * class entries while the count is 7 leaves 4.
   */
  private static AtomicInteger entryCount = new AtomicInteger(0);

  /**
   * Identity comparisons mean two distinct but equal objects are separate keys; the value is the
   * object's wrapped simple class name.
   */
  private static Map<Object, String> objectNames = new ConcurrentClassMap(ConcurrentReferenceHashMap$Option.IDENTITY_COMPARISONS);
  private static Map<Object, String> classNames = new ConcurrentClassMap(ConcurrentReferenceHashMap$Option.IDENTITY_COMPARISONS);
  /**
   * Unlike the two static maps, each service instance has its own member map, created in the
   * constructor.
   */
  private Map<Object, String> memberNames;
  /**
   * An empty filter lets trackHistogramObject accept objects of any class; entries are fully
   * qualified class names.
   */
  private static Set<String> classFilter = new HashSet<>();
  /**
   * Holds names already passed through wrapName, so they are in the same form as the stored map
   * values; shared with the cache trimmer.
   */
  private static Set<String> methodFilter = new HashSet<>();
  private ServiceContext environment;
  private Map<String, String> config;
  private ReferenceReporter reporter;
  private HistogramReporter histogramReporter;
  private InstanceReporter instanceReporter;
  private CacheTrimmer cacheTrimmer;
  private SamplingTask samplingTask;
  /**
   * Volatile because property changes write it from the config callback thread.
   */
  private volatile boolean samplingEnabled = SamplingTask.DEFAULT_ENABLED;

  /**
   * Set only by startSampling and cancelled when sampling is switched off.
   */
  private ScheduledHandle samplingFuture;
  private CalculatorManager calculatorManager;
  private SizeMeasurer memoryMonitor;

  /**
   * Decoded constants used both as property keys and as log text; the constructor and
   * servicePropertyChanged refer to them by index, so entries must not be reordered.
   */
  private static final String[] STRINGS;

  static {
    String[] strings = new String[34];
    strings[0] = decode(toChars(""));
    strings[1] = decode(toChars(""));
    strings[2] = decode(toChars(""));
    strings[3] = decode(toChars(""));
    strings[4] = decode(toChars(""));
    strings[5] = decode(toChars(""));
    strings[6] = decode(toChars(""));
    strings[7] = decode(toChars(""));
    strings[8] = decode(toChars(""));
    strings[9] = decode(toChars(""));
    strings[10] = decode(toChars(""));
    strings[11] = decode(toChars(""));
    strings[12] = decode(toChars(""));
    strings[13] = decode(toChars(""));
    strings[14] = decode(toChars(""));
    strings[15] = decode(toChars(""));
    strings[16] = decode(toChars(""));
    strings[17] = decode(toChars(""));
    strings[18] = decode(toChars(""));
    strings[19] = decode(toChars(""));
    strings[20] = decode(toChars(""));
    strings[21] = decode(toChars(""));
    strings[22] = decode(toChars(""));
    strings[23] = decode(toChars(""));
    strings[24] = decode(toChars(""));
    strings[25] = decode(toChars(""));
    strings[26] = decode(toChars(""));
    strings[27] = decode(toChars(""));
    strings[28] = decode(toChars(""));
    strings[29] = decode(toChars(""));
    strings[30] = decode(toChars(""));
    strings[31] = decode(toChars(""));
    strings[32] = decode(toChars(""));
    strings[33] = decode(toChars(""));
    STRINGS = strings;
  }

  /**
   * Order matters here: memoryMonitor must be assigned before the two limit methods run, since
   * they push limits into it, and memberNames must exist before the cache trimmer is given it.
   */
  public ObjectCacheService(ServiceContext context, Map<String, String> properties)
  {
    int flag = AgentConfigLoader.initCount;
    this.memberNames = new ConcurrentClassMap(ConcurrentReferenceHashMap$Option.IDENTITY_COMPARISONS);

    this.environment = context;
    this.config = properties;

    // One engine context is shared by all three reporters.
    BciEngineContext bciEngineContext = (BciEngineContext)context.getService(BciEngineContext.class);

    this.reporter = new ReferenceReporter(bciEngineContext, EntryInterceptor.class);
    this.histogramReporter = new HistogramReporter(bciEngineContext, ExitInterceptor.class);
    this.instanceReporter = new InstanceReporter(bciEngineContext, context.getScheduler(), this);
    // Key 13 is the same key that servicePropertyChanged routes to updateInstanceTracking.
    this.instanceReporter.configure(properties.get(STRINGS[13]));

    Logger memoryLogger = Logger.getLogger(STRINGS[29]);
    LoggerAdapter loggerAdapter = new LoggerAdapter(memoryLogger);
    MemoryEventLogger memoryEventLogger = new MemoryEventLogger(loggerAdapter, context.getKernel().getLogsDir());

    // The context is cast to AgentKernel, so it must implement that interface as well as
    // ServiceContext or construction fails with ClassCastException.
    this.calculatorManager = new CalculatorManager(((AgentKernel)context).getInstrumentation(), loggerAdapter, MemoryCalculatorFactory$CalculatorType.ADVANCED);
    this.memoryMonitor = this.calculatorManager.getSizeMeasurer();

    AgentState.setTrackingEnabled(Boolean.parseBoolean(properties.get(STRINGS[15])));
    AgentState.setCalculatorType(properties.get(STRINGS[8])); applyPrimaryLimit(properties.get(STRINGS[7]));
    applySecondaryLimit(properties.get(STRINGS[6]));

    // The event logger serves as both listener kinds of the size measurer.
    this.memoryMonitor.addListener((MemoryThresholdListener)memoryEventLogger);
    this.memoryMonitor.addListener((MemoryEventListener)memoryEventLogger);

    // The trimmer receives the live maps and filter by reference, so later clears and filter
    // updates are visible to it.
    this.cacheTrimmer = new CacheTrimmer(context, objectNames, classNames, this.memberNames, methodFilter, this.calculatorManager);
    this.samplingTask = new SamplingTask();
    updateClassFilter(properties.get(STRINGS[14]));

    // These thirteen keys are exactly the keys servicePropertyChanged checks; adding a handled key
    // there requires adding it here too.
    String[] watchedProperties = { STRINGS[15], STRINGS[10], STRINGS[7], STRINGS[6], STRINGS[9], STRINGS[13], STRINGS[14], STRINGS[1], STRINGS[4], STRINGS[5], STRINGS[3], STRINGS[8], STRINGS[2] };

    context.getKernel().getConfigManager().registerConfigPropertyChangeListener(STRINGS[30], watchedProperties, this);
    // First report runs 60 seconds after construction, then every 60 seconds.
    context.getScheduler().schedule(new CacheReportTask(this), 60L, 60L, AgentTimeUnit.SECONDS);

    if (flag != 0) {
      AFastMethodInterceptor.enabled = !AFastMethodInterceptor.enabled;
    }
  }

  /**
   * Applies the histogram, reference and method-filter settings from the initial properties, which
   * the constructor leaves unapplied, and schedules the trimmer.
   */
  public void start()
  {
    startCacheTrimmer();

    updateHistogramTracking(this.config.get(STRINGS[9]));
    updateReferenceTracking(this.config.get(STRINGS[1]));
    updateMethodFilter(this.config.get(STRINGS[5]));

    LOG.info(STRINGS[21] + AgentState.getCalculatorType() + STRINGS[22] + AgentState.getPoolSize() + "");
  }

  /**
   * Tokens are collected into a new set first, so a blank or null value yields an empty filter,
   * which accepts every class.
   */
  private void updateClassFilter(String value) {
    int flag = AgentConfigLoader.initCount;
    HashSet tokens = new HashSet();
    String token;
    if (!StringUtil.isBlank(value)) {
      StringTokenizer tokenizer = new StringTokenizer(value, "");

      while (tokenizer.hasMoreTokens()) {
        token = tokenizer.nextToken().trim();
        if (!StringUtil.isBlank(token)) {
          tokens.add(token);
        }
        if (flag != 0)
          break;
      }
    }
    classFilter.clear();
    classFilter.addAll(tokens);

    // The subtraction must happen before the clear so the shared count drops by exactly the
    // entries removed.
    entryCount.getAndAdd(classNames.size() * -1);
    classNames.clear();
    LOG.info(STRINGS[26] + classFilter + STRINGS[25]);
  }

  /**
   * Tokens are wrapped before storing so they match the wrapped names kept in the maps; unlike the
   * class filter, no map is cleared and the count is untouched.
   */
  private void updateMethodFilter(String value)
  {
    int flag = AgentConfigLoader.initCount;
    HashSet tokens = new HashSet();
    String token;
    if (!StringUtil.isBlank(value)) {
      StringTokenizer tokenizer = new StringTokenizer(value, "");

      while (tokenizer.hasMoreTokens()) {
        token = tokenizer.nextToken().trim();
        if (!StringUtil.isBlank(token)) {
          tokens.add(wrapName(token));
        }
        if (flag != 0)
          break;
      }
    }
    methodFilter.clear();
    methodFilter.addAll(tokens);

    LOG.info(STRINGS[23] + methodFilter);
  }

  private void applyPrimaryLimit(String value)
  {
    // 500000 is passed as the fallback to the parse.
    int limit = StringUtil.parseInt(value, 500000);

    // The limit goes both to AgentState and to the size measurer so the reported setting and the
    // enforced one stay equal.
    AgentState.setPrimaryLimit(limit);
    this.memoryMonitor.setPrimaryLimit(limit);
  }

  private void applySecondaryLimit(String value)
  {
    int limit = StringUtil.parseInt(value, 500000);

    AgentState.setSecondaryLimit(limit);
    this.memoryMonitor.setSecondaryLimit(limit);
  }

  /**
   * Drops every reference tracked under the old setting before the reporter is reconfigured; any
   * exception is logged rather than rethrown, so the property callback continues.
   */
  private void updateReferenceTracking(String value)
  {
    try {
      LOG.info(STRINGS[20] + value + "");

      if (objectNames.size() > 0) {
        LOG.info(STRINGS[19] + objectNames);
        entryCount.getAndAdd(objectNames.size() * -1);
        objectNames.clear();
      }

      this.reporter.configure(value);
    } catch (Exception exception) {
      LOG.warn(STRINGS[18], exception);
    }
  }

  public static void trackReference(Object object)
  {
    // Skips objects already tracked and stops adding once the shared count reaches 25 across all
    // three maps.
    if ((objectNames.get(object) != null) || (entryCount.get() >= 25)) {
      return;
    }

    LOG.info(STRINGS[0] + object.getClass().getName() + "" + System.identityHashCode(object) + "");

    // An ArrayList instance, for example, is stored under the wrapped name built from ArrayList.
    objectNames.put(object, wrapName(object.getClass().getSimpleName()));
    entryCount.incrementAndGet();
  }

  /**
   * Reconfigures first and clears afterwards, so if configure throws, the existing class entries
   * and their count remain.
   */
  private void updateHistogramTracking(String value)
  {
    try {
      LOG.info(STRINGS[27] + value + "");
      this.histogramReporter.configure(value);

      LOG.info(STRINGS[28] + classNames);

      entryCount.getAndAdd(classNames.size() * -1);
      classNames.clear();
    } catch (Exception exception) {
      LOG.warn(STRINGS[18], exception);
    }
  }

  public static void trackHistogramObject(Object object)
  {
    // Three reasons to skip: already tracked, a non-empty filter that lacks the object's fully
    // qualified class name, or the shared cap of 25 reached. With a filter of only
    // java.util.ArrayList, a HashMap is skipped.
    if ((classNames.get(object) != null) || ((classFilter.size() != 0) && (!classFilter.contains(object.getClass().getName()))) || (entryCount.get() >= 25))
    {
      return;
    }

    LOG.info(STRINGS[24] + object.getClass().getName() + "" + System.identityHashCode(object) + "");
    classNames.put(object, wrapName(object.getClass().getSimpleName()));
    entryCount.incrementAndGet();
  }

  /**
   * Clears this instance's member map and adjusts the shared count before reconfiguring; failures
   * are logged at info level, not warn.
   */
  private void updateInstanceTracking(String value)
  {
    try {
      LOG.info(STRINGS[32] + value);

      LOG.info(STRINGS[31] + this.memberNames);

      entryCount.getAndAdd(this.memberNames.size() * -1);
      this.memberNames.clear();
      this.instanceReporter.configure(value);
    } catch (Exception exception) {
      LOG.info(STRINGS[33], exception);
    }
  }

  public void trackInstance(Object object, String className, String memberName)
  {
    // Same duplicate and cap checks as the static track methods, but against this instance's map.
    if ((this.memberNames.get(object) != null) || (entryCount.get() >= 25))
      return;
    LOG.info(STRINGS[17] + className + "" + memberName + "" + System.identityHashCode(object) + "");

    // Key is the simple class name followed by the member name.
    StringBuilder builder = new StringBuilder();
    // 46 is the code of '.', so com.example.Foo with member bar gives Foo.bar; a name with no dot
    // gives index -1 + 1 = 0 and is kept whole.
    builder.append(className.substring(className.lastIndexOf(46) + 1, className.length()))
      .append('.')
      .append(memberName);
    this.memberNames.put(object, wrapName(builder.toString()));
    entryCount.incrementAndGet();
  }

  /**
   * Every stored value and every method-filter entry passes through here, keeping them in one
   * comparable form.
   */
  private static String wrapName(String name) {
    StringBuilder builder = new StringBuilder(PREFIX);
    builder.append(name).append(SUFFIX);
    return builder.toString();
  }

  private void startCacheTrimmer()
  {
    // Pool size is read with a fallback of 10 before the trimmer first runs 60 seconds later, then
    // every 60 seconds.
    AgentState.setPoolSize(StringUtil.parseInt(this.config.get(STRINGS[10]), 10));

    this.environment.getScheduler().schedule(this.cacheTrimmer, 60L, 60L, AgentTimeUnit.SECONDS);
  }

  private void startSampling()
  {
    // The handle is kept so that turning sampling off can cancel it.
    this.samplingFuture = this.environment.getScheduler().schedule(this.samplingTask, SamplingTask.INTERVAL, SamplingTask.INTERVAL, AgentTimeUnit.SECONDS);
  }

  /**
   * Blank values are ignored; valueOf rejects unknown names with IllegalArgumentException, which
   * is swallowed, leaving the previous calculator type in place.
   */
  private void updateCalculatorType(String value)
  {
    if (!StringUtil.isBlank(value)) {
      try {
        MemoryCalculatorFactory$CalculatorType calculatorType = MemoryCalculatorFactory$CalculatorType.valueOf(value.trim());
        // AgentState receives the value as given, while the enum lookup used the trimmed value.
        AgentState.setCalculatorType(value);
        this.calculatorManager.setCalculatorType(calculatorType);
      }
      catch (IllegalArgumentException ignored)
      {
      }
    }
  }

  /**
   * Dispatches on the changed key; when the loader count is zero, each matching branch returns
   * after applying its setting.
   */
  public void servicePropertyChanged(String serviceName, String propertyName, String value)
  {
    int flag = AgentConfigLoader.initCount;
    LOG.info(STRINGS[12] + serviceName + STRINGS[11] + propertyName + STRINGS[16] + value);

    if (propertyName.equals(STRINGS[15])) {
      AgentState.setTrackingEnabled(Boolean.parseBoolean(value));
      if (flag == 0) return;
    }if (propertyName.equals(STRINGS[10])) {
      AgentState.setPoolSize(StringUtil.parseInt(value, 10));
      if (flag == 0) return;
    }if (propertyName.equals(STRINGS[1])) {
      updateReferenceTracking(value);
      if (flag == 0) return;
    }if (propertyName.equals(STRINGS[9])) {
      updateHistogramTracking(value);
      if (flag == 0) return;
    }if (propertyName.equals(STRINGS[13])) {
      updateInstanceTracking(value);
      if (flag == 0) return;
    }if (propertyName.equals(STRINGS[7])) {
      applyPrimaryLimit(value);
      if (flag == 0) return;
    }if (propertyName.equals(STRINGS[14])) {
      updateClassFilter(value);
      if (flag == 0) return;
    }if (propertyName.equals(STRINGS[8])) {
      updateCalculatorType(value);
      if (flag == 0) return;
    }if (propertyName.equals(STRINGS[6])) {
      applySecondaryLimit(value);
      if (flag == 0) return;
    }if (propertyName.equals(STRINGS[5])) {
      updateMethodFilter(value);
      if (flag == 0) return;
    }if (propertyName.equals(STRINGS[4])) {
      AgentState.setPrimaryLimitEnabled(Boolean.parseBoolean(value));
      this.memoryMonitor.setPrimaryLimitEnabled(Boolean.parseBoolean(value));
      if (flag == 0) return;
    }if (propertyName.equals(STRINGS[3])) {
      AgentState.setSecondaryLimitEnabled(Boolean.parseBoolean(value));
      this.memoryMonitor.setSecondaryLimitEnabled(Boolean.parseBoolean(value));
      if (flag == 0) return;
    }if (propertyName.equals(STRINGS[2])) {
      // Sampling-enabled key: turning it on schedules sampling; turning it off cancels any
      // scheduled run with cancel(false), letting a sample already running finish.
      this.samplingEnabled = StringUtil.parseBoolean(value, SamplingTask.DEFAULT_ENABLED);
      if (this.samplingEnabled) {
        startSampling();
        if (flag == 0) return;
      }if (this.samplingFuture != null)
        this.samplingFuture.cancel(false);
    }
  }

  /**
   * Package-level accessors hand out the live maps and counter themselves, so callers' changes
   * affect the tracked state directly.
   */
  static Map getObjectNames()
  {
    return objectNames;
  }

  static Map getClassNames() {
    return classNames;
  }

  static Map getMemberNames(ObjectCacheService service) {
    return service.memberNames;
  }

  static AtomicInteger getEntryCount() {
    return entryCount;
  }

  // Single-character constants get an extra mask on their only character.
  private static char[] toChars(String value) {
    char[] chars = value.toCharArray();
    if (chars.length == 1) {
      chars[0] ^= 0xa;
    }
    return chars;
  }

  // Decodes a string constant with a repeating five-value XOR mask.
  private static String decode(char[] chars) {
    for (int index = 0; index < chars.length; index++) {
      int mask;
      switch (index % 5) {
        case 0:
          mask = 29;
          break;
        case 1:
          mask = 59;
          break;
        case 2:
          mask = 15;
          break;
        case 3:
          mask = 45;
          break;
        default:
          mask = 10;
          break;
      }
      chars[index] = (char) (chars[index] ^ mask);
    }
    // The input array is overwritten in place; toChars gives each call its own array.
    return new String(chars).intern();
  }
}
