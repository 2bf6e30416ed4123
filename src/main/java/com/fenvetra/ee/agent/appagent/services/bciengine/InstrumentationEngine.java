/*
 * Abstract base for engines that re-instrument already loaded classes through
 * java.lang.instrument: it holds the kernel, the Instrumentation handle and a BciEngineContext,
 * while subclasses supply transformer registration, rule application, reloading and the
 * instrumentable check. retransformMatching walks every loaded class, skips unmodifiable and
 * excluded ones, and matches each against include and exclude bindings. It then either applies
 * paired bindings directly through applyMatches or queues the class for one batched
 * retransformClasses2 call. setKernel must run before retransformByName, retransformMatching,
 * sendEvent and filterUnloaded, which dereference the kernel. Log and property texts come from the
 * static strings array, decoded once at class load.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine;

import com.fenvetra.ee.agent.AgentInfo;
import com.fenvetra.ee.agent.appagent.kernel.AgentRuntime;
import com.fenvetra.ee.agent.appagent.kernel.spi.AgentKernel;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassBytesHolder;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassRequest;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.DefaultHandler;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorBinding;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorRule;
import com.fenvetra.ee.controller.api.constants.EventType;
import com.fenvetra.ee.controller.api.constants.NotificationSeverity;
import com.fenvetra.ee.events.AgentEventData;
import com.fenvetra.ee.util.Clock;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class InstrumentationEngine {

    /**
     * Final, but assigned in the static block at the end of the class rather than here.
     */
    private static final Logger logger;
    /**
     * Defaults to false; while false, retransformByName and retransformMatching return without
     * doing anything.
     */
    private boolean enabled;
    protected static final int LOG_LIMIT = 10;
    /**
     * Counts classes dropped by filterUnloaded; the first LOG_LIMIT of them, ten, are logged at
     * info, and later ones only at debug when that level is enabled.
     */
    protected volatile int loggedCount;

    /**
     * Created during field initialization, before the constructor body sets bciConfig, and handed
     * this engine.
     */
    protected RetransformQueue helper = new RetransformQueue(this);

    private Instrumentation instrumentation;
    private AgentKernel kernel;
    private BciEngineContext bciConfig;

    public InstrumentationEngine() {
        // Leaves bciConfig null until setBciConfig or setKernel supplies one.
        this(null);
    }
    
    public InstrumentationEngine(BciEngineContext bciConfig) {
        this.bciConfig = bciConfig;
    }

    public void setKernel(AgentKernel k) {
        this.kernel = k;
        // Overwrites any Instrumentation set earlier with the kernel's own; a BciEngineContext
        // registered with the kernel replaces the constructor's, but a missing one leaves the
        // current value as it was.
        this.instrumentation = k.getInstrumentation();
        BciEngineContext registered = (BciEngineContext) kernel.findService(BciEngineContext.class);
        if (registered != null) {
            setBciConfig(registered);
        }
    }

    public void setBciConfig(BciEngineContext bciConfig) {
        this.bciConfig = bciConfig;
    }

    public AgentKernel getKernel() {
        return kernel;
    }

    public void setInstrumentation(Instrumentation ins) {
        this.instrumentation = ins;
    }

    public Instrumentation getInstrumentation() {
        return instrumentation;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public abstract void registerTransformer(ClassFileTransformer transformer);

    public abstract void applyRules(ClassRetransformRequest[] bciRequests) throws InstrumentationException;

    public abstract void reloadClasses(ClassListener listener, Class[] classes) throws InstrumentationException;

    /**
     * Retransforms the classes and tells the listener; an engine implements this or retransform, which answer for
     * each other.
     */
    public void retransformClasses2(ClassListener listener, Class<?>... classes) throws InstrumentationException {
        retransform(listener, classes);
    }

    public void retransform(ClassListener listener, Class<?>... classes) throws InstrumentationException {
        // Each default delegates to the other, so a subclass overriding neither makes these two
        // calls recurse without end.
        retransformClasses2(listener, classes);
    }

    public void retransformByName(ClassListener reloadListener, String... classNames) throws InstrumentationException {
        if (!enabled) return;

        // Names are compared with Class.getName, so they must be in dotted binary form such as
        // a.B$C; the set also removes duplicates.
        Set<String> toLookFor = new HashSet<String>();
        for (int i = classNames.length - 1; i >= 0; --i)
            toLookFor.add(classNames[i]);

        // The context is only checked for presence here; without it the call warns and
        // retransforms nothing.
        BciEngineContext engine = (BciEngineContext) kernel.getService(BciEngineContext.class);
        if (engine == null) {
            logger.warn(strings[15]);
            return;
        }

        // Every loaded class with a listed name is retransformed in its own call, including
        // same-named classes from different loaders.
        for (Class cl : this.instrumentation.getAllLoadedClasses())
            if (toLookFor.contains(cl.getName()))
                retransformClasses2(reloadListener, cl);
    }

    public void retransformMatching(ClassListener reloadListener, Set<InterceptorBinding> includeBindings,
            Set<InterceptorBinding> excludeBindings, boolean force) throws InstrumentationException {
        if (!enabled) return;
        
        // With no bindings on either side nothing could match, so the scan of all loaded classes
        // is skipped.
        if(includeBindings.isEmpty() && excludeBindings.isEmpty())
            return;

        final BciEngineContext engine = (BciEngineContext) kernel.getService(BciEngineContext.class);
        if (engine == null) {
            logger.warn(strings[15]);
            return;
        }

        // A deferred runtime postpones this work unless force is set; the check comes after the
        // context lookup, so a missing context still logs its warning.
        if (AgentRuntime.getInstance().isRetransformDeferred() && !force) return;
        
        try {
            Set<Class<?>> toReload = new HashSet<Class<?>>();
            for (Class<?> c : instrumentation.getAllLoadedClasses()) {
                // Unmodifiable classes are skipped before any binding is tested.
                if(UnmodifiableClassCheck.isUnmodifiable(c)) {
                    if(logger.isDebugEnabled()) {
                        logger.debug(strings[13] + c.getName() + strings[17]); 
                    }
                    continue;
                }
                // Slash form is what the exclusion filter, ClassRequest and name-based bindings
                // compare against.
                final String className = c.getName().replace('.', '/');
                final ClassLoader loader = c.getClassLoader();
                if(engine.getExclusionFilter().isExcluded(className, loader)) { //Skip excluded
                    continue;
                }

                // Null means no binding of that kind matched; each list is created only on its
                // first match.
                List<InterceptorBinding> matchingIncludes = null;
                List<InterceptorBinding> matchingExcludes = null;
                
                for(InterceptorBinding binding : includeBindings) {
                    if(matchesRule(c, loader, binding)) {
                        if(matchingIncludes == null)
                            matchingIncludes = new ArrayList<InterceptorBinding>();
                        matchingIncludes.add(binding);
                    }
                }
                
                for(InterceptorBinding binding : excludeBindings) {
                    // Name-based exclude bindings match by membership of the slash name in their
                    // class-name set, without running the rule.
                    if(binding.isNameBased()) {
                        if(!binding.getClassNames().contains(className))
                            continue;
                        if(matchingExcludes == null)
                            matchingExcludes = new ArrayList<InterceptorBinding>();
                        matchingExcludes.add(binding);
                        continue;
                    }
                    if(matchesRule(c, loader, binding)) {
                        if(matchingExcludes == null)
                            matchingExcludes = new ArrayList<InterceptorBinding>();
                        matchingExcludes.add(binding);
                    }
                }
                
                // Classes matched by neither kind are left alone; for a matched class,
                // applyMatches either applies the bindings directly and returns true, or returns
                // false and the class is queued for retransform.
                if(matchingIncludes != null || matchingExcludes != null) {
                    boolean match = applyMatches(c, matchingIncludes, matchingExcludes);
                    if(!match) {
                        toReload.add(c);
                        logMismatches(c, matchingIncludes, matchingExcludes);
                    } else if(logger.isTraceEnabled()) {
                        logger.trace(String.format(strings[16], c.getName()));
                    }
                }
            }

            if(toReload.size() > 0) {
                logger.info(strings[12] + toReload.size() + strings[11]);
                // All queued classes go to retransformClasses2 in one call.
                retransformClasses2(reloadListener, toReload.toArray(new Class<?>[toReload.size()]));
            }
        } catch (InstrumentationException e) {
            // InstrumentationException reaches the caller; any other Throwable, errors included,
            // is logged with the include bindings and swallowed, and nothing gathered so far is
            // retransformed.
            throw e;
        } catch (Throwable ex) {
            logger.warn(strings[14] + includeBindings, ex);
        }
    }

    /**
     * Returns true only when the rule's class filter accepts the class, its handler matches the
     * class bytes, and the subclass says the class is instrumentable; DefaultHandler rules never
     * match, and any Throwable yields false after a warning.
     */
    private boolean matchesRule(Class<?> c, ClassLoader parentLoader, InterceptorBinding bb) {
        try {
            InterceptorRule r = bb.getRule();
            if(r.getHandler() instanceof DefaultHandler) {
                return false;
            }

            // The request uses the slash name with the class's own loader as passed by the caller,
            // while the byte lookup uses the dotted name.
            ClassRequest request = new ClassRequest(parentLoader, c.getName().replace('.', '/'));
            BciEngineContext engine = (BciEngineContext) kernel.getService(BciEngineContext.class);
            byte[] code = engine.getClassBytes(c.getName());

            ClassBytesHolder classBytes = new ClassBytesHolder(c, code);

            if(r.getClassFilter().accepts(request)) {
                if(r.getHandler().matches(request, classBytes)) {
                    if(isInstrumentable(c))
                        return true;
                    // Reached when the rule matches but isInstrumentable refuses the class.
                    logger.info(c + strings[7]); 
                }
            }
        } catch (Throwable e) {
            logger.warn(strings[5] + c + strings[6] + bb, e);
        }
        return false;
    }

    protected abstract boolean isInstrumentable(Class<?> classType);

    /**
     * Publishes an INFO agent event stamped with Clock.now(), carrying the agent name and version
     * as properties and shortName as its subtype.
     */
    protected final void sendEvent(String shortName, String message) {
        Map<String, String> properties = new HashMap<String, String>();
        properties.put(strings[4], AgentInfo.getAgentName());
        properties.put(strings[3], AgentInfo.getAgentVersion());
        AgentEventData event = new AgentEventData(Clock.now(), NotificationSeverity.INFO,
                EventType.AGENT_EVENT, properties,
                message);
        event.setSubType(shortName);
        kernel.getCommonServices().getAgentServices().publish(event);
    }

    /**
     * Keeps, in input order, only the classes the context does not exclude from retransform; the
     * result is a new array that may be shorter.
     */
    protected Class<?>[] filterUnloaded(Class<?>... classes) {
        BciEngineContext engine = (BciEngineContext) this.getKernel().getService(BciEngineContext.class);
        List<Class<?>> toReturn = new ArrayList<Class<?>>(classes.length);
        for (Class<?> c : classes) {
            if (!engine.isExcludedFromRetransform(c)) {
                toReturn.add(c);
            } else {
                // Post-increment, so the first ten exclusions see counts 0 to 9 and log at info.
                if (loggedCount++ < LOG_LIMIT) {
                    logger.info(strings[2] + c.getName());
                } else if (logger.isDebugEnabled()) {
                    logger.debug(strings[2] + c.getName());
                } else if (loggedCount == LOG_LIMIT) {
                    logger.info(strings[1]);
                }
            }
        }
        return toReturn.toArray(new Class<?>[toReturn.size()]);
    }

    /**
     * Applies bindings directly only when includes and excludes pair off one to one; a null list
     * or lists of different sizes return false at once.
     */
    private boolean applyMatches(Class<?> c, List<InterceptorBinding> matchingIncludes, List<InterceptorBinding> matchingExcludes) {
        if(matchingIncludes != null && matchingExcludes != null && matchingIncludes.size() == matchingExcludes.size()) {
            // Working on copies keeps the caller's lists intact for logMismatches.
            List<InterceptorBinding> includes = new ArrayList<InterceptorBinding>(matchingIncludes);
            List<InterceptorBinding> excludes = new ArrayList<InterceptorBinding>(matchingExcludes);
            List<InterceptorBinding[]> joined = new ArrayList<InterceptorBinding[]>(includes.size());
            //Allow for multiple matching Interceptors: first match is good enough
            for (Iterator<InterceptorBinding> iterator = includes.iterator(); iterator.hasNext();) {
                InterceptorBinding includeBinding = iterator.next();
                for (Iterator<InterceptorBinding> pit2 = excludes.iterator(); pit2.hasNext();) {
                    InterceptorBinding excludeBinding = pit2.next();
                    // Each include pairs with the first remaining exclude it matches, and both
                    // leave the copies so no binding pairs twice. Example: includes [A, B] and
                    // excludes [X, Y], with A matching Y and B matching X, give joined [[Y, A],
                    // [X, B]] and true; if B matched nothing, B stays and the result is false.
                    if(includeBinding.matches(excludeBinding)) {
                        iterator.remove();
                        pit2.remove();
                        joined.add(new InterceptorBinding[] { excludeBinding, includeBinding });
                        break;
                    }
                }
            }
            //both lists must match
            if(includes.size() == 0) {
                if(logger.isTraceEnabled()) {
                    logger.trace(String.format(strings[0], c.getName()));
                }
                // Uses the bciConfig field, set by the constructor or setKernel, rather than a
                // kernel service lookup; each pair holds the exclude first, then the include.
                bciConfig.applyBindings(c, joined);
                return true;
            }
        }
        return false;
    }
    
    /**
     * Logs at info each matched binding that is not name-based, separately for includes and
     * excludes, so name-based matches stay silent.
     */
    private void logMismatches(Class<?> c, List<InterceptorBinding> matchingIncludes, List<InterceptorBinding> matchingExcludes) {
        if(matchingIncludes != null) {
            for (Iterator<InterceptorBinding> iterator = matchingIncludes.iterator(); iterator.hasNext();) {
                InterceptorBinding includeBinding = iterator.next();
                if(!includeBinding.isNameBased()) {
                    logger.info(strings[8] + c.getName() + strings[10] + includeBinding + ""); 
                }
            }
        }
        
        if(matchingExcludes != null) {
            for (Iterator<InterceptorBinding> iterator = matchingExcludes.iterator(); iterator.hasNext();) {
                InterceptorBinding excludeBinding = iterator.next();
                if(!excludeBinding.isNameBased()) {
                    logger.info(strings[8] + c.getName() + strings[9] + excludeBinding + ""); 
                }
            }
        }
    }

    /**
     * Message texts used by index throughout the class, decoded once at class load; every index
     * used, 0 to 17, must stay within the array.
     */
    private static final String[] strings = new String[]{
        xorDecode(toXorChars("")),
        xorDecode(toXorChars("")),
        xorDecode(toXorChars("")),
        xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), 
        xorDecode(toXorChars("")),
        xorDecode(toXorChars("")),
        xorDecode(toXorChars("")),
        xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
        xorDecode(toXorChars("")), xorDecode(toXorChars("")),
        xorDecode(toXorChars("")), 
        xorDecode(toXorChars("")),
        xorDecode(toXorChars(""))
    };
    static {
        // Runs after the strings array is built, since static initializers run in textual order.
        logger = Logger.getLogger(xorDecode(toXorChars("")));
    }
    
    /**
     * Only a one-character input is XORed with 'e' before decoding, and other lengths pass through
     * unchanged; toCharArray returns a new array, so decoding never alters the source string.
     */
    private static char[] toXorChars(String source) {
        char[] arr = source.toCharArray();
        if (arr.length == 1) {
            arr[0] ^= 'e';
        }
        return arr;
    }

    // XOR-decodes the characters in place with a five-character key
    private static String xorDecode(char[] enclevents) {
        // Character i is XORed with key character i % 5, so index 7 uses 'E'; the array is changed
        // in place, and the interned result lets equal texts share one instance.
        for (int i = 0, j = enclevents.length; i < j; i++) {
            switch (i % 5) {
                case 0:
                    enclevents[i] ^= '\062'; /* 50 */
                    break;
                case 1:
                    enclevents[i] ^= 'n'; /* 110 */
                    break;
                case 2:
                    enclevents[i] ^= 'E'; /* 69 */
                    break;
                case 3:
                    enclevents[i] ^= '\023'; /* 19 */
                    break;
                default:
                    enclevents[i] ^= 'e'; /* 101 */
            }
        }
        return new String(enclevents).intern();
    } 
}
