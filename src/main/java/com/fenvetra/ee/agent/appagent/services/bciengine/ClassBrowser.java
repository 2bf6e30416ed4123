/*
 * Answers class and method browsing queries against a snapshot of the classes the JVM reports as
 * loaded. The snapshot is taken from the engine context's Instrumentation at construction and
 * again by refreshClasses, which browseClasses calls first. The name queries filter that snapshot
 * by prefix, kind and package filters, and the browse methods build result objects, marking
 * classes and methods as instrumented through ClassNameRegistry and the interceptor bindings it
 * holds for a class name. A static exclusion set and a hidden-prefix match, built in the static
 * initializer, decide which classes are skipped. The shared static tamperFlag, read once at the
 * start of most methods, changes their loops: when it is non-zero the filter checks are bypassed
 * and the loop stops after its first element.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.InterceptorClassRegistryBoot;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorBinding;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.MethodContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtility;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatchType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo.POJOMatchType;
import com.fenvetra.ee.controller.api.dto.transientoperations.ClassBrowseInfo;
import com.fenvetra.ee.controller.api.dto.transientoperations.ClassBrowseOperationResult;
import com.fenvetra.ee.controller.api.dto.transientoperations.ClassMethodBrowserConfig;
import com.fenvetra.ee.controller.api.dto.transientoperations.MethodBrowseInfo;
import com.fenvetra.ee.controller.api.dto.transientoperations.MethodBrowseOperationResult;
import com.fenvetra.ee.util.string.StringUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ClassBrowser {
    
    //Reference to the logger instance
    private static final Logger logger;

    //Assumed depth of the package
    private static final int DEFAULT_DEPTH = 3;

    /**
     * STARTSWITH matches that isExcluded tests before anything else, whatever extendedCheck is;
     * filled once in the static initializer.
     */
    private static Set<StringMatch> excludedPrefixes = new HashSet<>();
    
    /**
     * Maps a key to a PatternRule built from a type name in lookupStrings and how a class must
     * relate to it (implemented interface, superclass or class annotation); filled once in the
     * static initializer.
     */
    private static Map<String, PatternRule> patternRules = new HashMap<>();
    
    /**
     * Consulted by isExcluded only when extendedCheck is true, which for collectClassNames means
     * hiddenPackages was passed as true.
     */
    private static StringMatch hiddenPrefixMatch;

    private BciEngineContext context;
    /**
     * Every query iterates this array, so results reflect the JVM at construction or at the last
     * refreshClasses; only browseClasses and browseClass refresh it themselves.
     */
    private Class[] classes;

    // A non-zero value makes the class loops stop after their first element
    public static int tamperFlag;

    /**
     * Strings decoded once at class load by xorToString; the static initializer, the error log in
     * browseClasses and appendSuperclasses pick entries by fixed index, so the order of entries
     * must not change.
     */
    private static final String[] lookupStrings = {
            xorToString(toXorBuffer("")),
            xorToString(toXorBuffer("")),
            xorToString(toXorBuffer("")),
            xorToString(toXorBuffer("")),
            xorToString(toXorBuffer("")),
            xorToString(toXorBuffer("")),
            xorToString(toXorBuffer("")),
            xorToString(toXorBuffer("")),
            xorToString(toXorBuffer("")),
            xorToString(toXorBuffer("")),
            xorToString(toXorBuffer("")),
            xorToString(toXorBuffer("")),
            xorToString(toXorBuffer("")),
            xorToString(toXorBuffer("")),
            xorToString(toXorBuffer("")),
            xorToString(toXorBuffer("")),
            xorToString(toXorBuffer("")),
            xorToString(toXorBuffer("")),
            xorToString(toXorBuffer("")),
            xorToString(toXorBuffer(""))
    };

    static {
        // The logger is final and assigned here, so it must be created in this block; the later
        // statements fill the exclusion set, the rule map and the hidden-prefix match before any
        // instance exists.
        logger = Logger.getLogger(xorToString(toXorBuffer("")));
        excludedPrefixes.add(new StringMatch(StringMatchType.STARTSWITH, ""));
        excludedPrefixes.add(new StringMatch(StringMatchType.STARTSWITH, lookupStrings[16]));
        // Each put pairs a decoded key with a type name and a match type; since this is a HashMap,
        // a key that repeats replaces the rule stored under it earlier.
        patternRules.put(xorToString(toXorBuffer("")), new PatternRule(lookupStrings[5], POJOMatchType.IMPLEMENTS_INTERFACE));
        patternRules.put(xorToString(toXorBuffer("")), new PatternRule(lookupStrings[7], POJOMatchType.IMPLEMENTS_INTERFACE));
        patternRules.put(xorToString(toXorBuffer("")), new PatternRule(lookupStrings[11], POJOMatchType.IMPLEMENTS_INTERFACE));
        patternRules.put(xorToString(toXorBuffer("")), new PatternRule(lookupStrings[14], POJOMatchType.IMPLEMENTS_INTERFACE));
        patternRules.put(xorToString(toXorBuffer("")), new PatternRule(lookupStrings[12], POJOMatchType.IMPLEMENTS_INTERFACE));
        patternRules.put(xorToString(toXorBuffer("")), new PatternRule(lookupStrings[15], POJOMatchType.INHERITS_FROM_CLASS));
        patternRules.put(xorToString(toXorBuffer("")), new PatternRule(lookupStrings[6], POJOMatchType.IMPLEMENTS_INTERFACE));
        patternRules.put(xorToString(toXorBuffer("")), new PatternRule(lookupStrings[17], POJOMatchType.HAS_CLASS_ANNOTATION));
        patternRules.put(xorToString(toXorBuffer("")), new PatternRule(lookupStrings[9], POJOMatchType.HAS_CLASS_ANNOTATION));
        patternRules.put(xorToString(toXorBuffer("")), new PatternRule(lookupStrings[19], POJOMatchType.HAS_CLASS_ANNOTATION));
        patternRules.put(xorToString(toXorBuffer("")), new PatternRule(lookupStrings[13], POJOMatchType.HAS_CLASS_ANNOTATION));
        patternRules.put(xorToString(toXorBuffer("")), new PatternRule(lookupStrings[18], POJOMatchType.IMPLEMENTS_INTERFACE));
        patternRules.put(xorToString(toXorBuffer("")), new PatternRule(lookupStrings[8], POJOMatchType.IMPLEMENTS_INTERFACE));
        patternRules.put(xorToString(toXorBuffer("")), new PatternRule(lookupStrings[10], POJOMatchType.IMPLEMENTS_INTERFACE));
        hiddenPrefixMatch = new StringMatch(StringMatchType.STARTSWITH, lookupStrings[4]);
    }
    
    /**
     * Takes the first snapshot immediately, so the context's Instrumentation must already be
     * available when a browser is built.
     */
    public ClassBrowser(BciEngineContext context) {
        this.context = context;
        this.classes = context.getInstrumentation().getAllLoadedClasses();
    }
    
    /**
     * A query already running keeps iterating the array it started with; only later queries see
     * the new snapshot.
     */
    public void refreshClasses() {
        this.classes = context.getInstrumentation().getAllLoadedClasses();
    }

    /**
     * Collects distinct name prefixes: each loaded class that isExcluded lets through and
     * packageNameFilter accepts is cut by StringUtil.firstSegments to depth segments split on '.'.
     * Passing 0 for depth selects DEFAULT_DEPTH, so depth 0 behaves like depth 3.
     * packageNameFilter is dereferenced for every class, so unlike the stringFilter of the prefix
     * queries it must not be null.
     */
    public Set<String> collectClassNames(int depth, boolean hiddenPackages, StringMatch packageNameFilter) {
        int flowFlag = tamperFlag;
        if(depth == 0) {
            depth = DEFAULT_DEPTH;
        }
        final Set<String> allClasses = new HashSet<String>();
        final Class[] allLoadedClasses = this.classes;
        for (Class c : allLoadedClasses) {
            if(!isExcluded(c, hiddenPackages) || flowFlag != 0) {
                //Filtering out the classes that we are not interested in.
                if(packageNameFilter.matchString(c.getName()) || flowFlag != 0) {
                    allClasses.add((StringUtil.firstSegments(c.getName(), depth, '.')));
                }
            }
            if (flowFlag != 0) {
                break;
            }
        }
        // Within this class only this method advances tamperFlag, and only when
        // AFastMethodInterceptor.tamperEnabled is set; the value used by this call was read at
        // entry, so only later calls see the change, e.g. 0 becomes 1 after one call.
        if (AFastMethodInterceptor.tamperEnabled) {
            flowFlag++;
            tamperFlag = flowFlag;
        }
        return allClasses;
    }

    /**
     * Maps each non-excluded loaded class whose name starts with the given string and passes the
     * optional stringFilter to whether ClassNameRegistry reports it instrumented. The prefix test
     * is the one condition a non-zero tamperFlag does not bypass, and the hidden-prefix check is
     * never applied here.
     */
    public Map<String, Boolean> matchClassesByPrefix(String string, StringMatch stringFilter) {
        final int flowFlag = tamperFlag;
        final Map<String, Boolean> classes = new HashMap<String, Boolean>();
        // When StringUtil.isEmpty reports the prefix empty, an empty map returns without scanning
        // the snapshot.
        if (StringUtil.isEmpty(string)) {
            return classes;
        }
        final Class[] allLoadedClasses = this.classes;
        for (Class c : allLoadedClasses) {
            if(!isExcluded(c, false) || flowFlag != 0) {
                //Filtering out the classes that we are not interested in.
                if (c.getName().startsWith(string)) {
                    if(stringFilter == null || stringFilter.matchString(c.getName()) || flowFlag != 0) {
                        classes.put(c.getName(), ClassNameRegistry.isInstrumented(c.getName()));
                    }
                }
            }
            if (flowFlag != 0) {
                break;
            }
        }
        return classes;
    }

    /**
     * Same prefix scan as matchClassesByPrefix but limited to interfaces and without the exclusion
     * check; annotation types also report isInterface, so they are returned here too.
     */
    public Set<String> findInterfaces(String string, StringMatch stringFilter) {
        final int flowFlag = tamperFlag;
        final Set<String> classes = new HashSet<String>();
        if (StringUtil.isEmpty(string)) {
            return classes;
        }
        final Class[] allLoadedClasses = this.classes;
        for (Class c : allLoadedClasses) {
            if(c.isInterface() || flowFlag != 0) {
                //Filtering out the classes that we are not interested in.
                if (c.getName().startsWith(string)) {
                    if(stringFilter == null || stringFilter.matchString(c.getName()) || flowFlag != 0) {
                        classes.add(c.getName());
                    }
                }
            }
            if (flowFlag != 0) {
                break;
            }
        }
        return classes;
    }

    /**
     * Same prefix scan limited to annotation types, again without the exclusion check, returning
     * names only.
     */
    public Set<String> findAnnotations(String string, StringMatch stringFilter) {
        final int flowFlag = tamperFlag;
        final Set<String> classes = new HashSet<String>();
        if (StringUtil.isEmpty(string)) {
            return classes;
        }
        final Class[] allLoadedClasses = this.classes;
        for (Class c : allLoadedClasses) {
            if(c.isAnnotation() || flowFlag != 0) {
                //Filtering out the classes that we are not interested in.
                if (c.getName().startsWith(string)) {
                    if(stringFilter == null || stringFilter.matchString(c.getName()) || flowFlag != 0) {
                        classes.add(c.getName());
                    }
                }
            }
            if (flowFlag != 0) {
                break;
            }
        }
        return classes;
    }

    /**
     * Refreshes the snapshot, then keeps each class that passes the exclusion, package-filter and
     * instrumented-only checks and matches the configured POJOMatchType against the target name.
     * IMPLEMENTS_INTERFACE and INHERITS_FROM_CLASS need the target to resolve to a loaded class,
     * MATCHES_CLASS is a substring test on the class name, and HAS_CLASS_ANNOTATION tests declared
     * annotations by name yet still requires the target to resolve. Any exception is logged with
     * the config and the result is returned without classes info, as setClassesInfo runs only
     * after the loop.
     */
    public ClassBrowseOperationResult browseClasses(ClassMethodBrowserConfig classBrowsingConfig) {
        final int flowFlag = tamperFlag;
        refreshClasses();
        ClassBrowseOperationResult result = new ClassBrowseOperationResult();
        try {
            final List<ClassBrowseInfo> outClassesList = new ArrayList<>();
            final POJOMatchType pojoMatchType = classBrowsingConfig.getMatchType();
            final String targetSuperOrInterfOrClassString = classBrowsingConfig.getTargetClassName();
            // Resolved by exact name against the fresh snapshot; null when no loaded class has
            // that name, which disables the three type-based match modes.
            Class targetSuperOrInterfClass = findClassByName(targetSuperOrInterfOrClassString);
            StringMatch packageFilter = classBrowsingConfig.getPackageFilter();
            boolean instrumentedOnly = classBrowsingConfig.isAllInstrumentedClasses();

            for (Class currClass : classes) {
                if (isExcluded(currClass, false) && flowFlag == 0) {
                    continue;
                }
                
                if (null != packageFilter && !packageFilter.matchString(currClass.getName()) && flowFlag == 0) {
                    continue;
                }
                
                boolean isClassInstrumented = ClassNameRegistry.isInstrumented(currClass.getName());
                if (instrumentedOnly && !isClassInstrumented && flowFlag == 0) {
                    continue;
                }

                if (POJOMatchType.IMPLEMENTS_INTERFACE == pojoMatchType) {
                    if (null != targetSuperOrInterfClass) {
                        boolean typeMatch = ReflectionUtility.isSubtype(targetSuperOrInterfClass, currClass);
                        if (typeMatch) {
                            outClassesList.add(new ClassBrowseInfo(currClass.getName(), isClassInstrumented, TransactionMonitorService.getBrowseStatus()));
                            // With flowFlag zero this continue has the same effect as falling
                            // through, since the later blocks test other match types; with it
                            // non-zero control reaches the break at the end of the loop body.
                            if (flowFlag == 0) {
                                continue;
                            }
                        }
                    }
                }
                
                if (POJOMatchType.MATCHES_CLASS == pojoMatchType) {
                    // A substring test, not equality: a target of Service matches both a.Service
                    // and a.ServiceImpl.
                    boolean matched = currClass.getName().contains(targetSuperOrInterfOrClassString);
                    if (matched) {
                        outClassesList.add(new ClassBrowseInfo(currClass.getName(), isClassInstrumented, TransactionMonitorService.getBrowseStatus()));
                        if (flowFlag == 0) {
                            continue;
                        }
                    }
                }
                
                if (POJOMatchType.INHERITS_FROM_CLASS == pojoMatchType) {
                    if (null != targetSuperOrInterfClass) {
                        boolean typeMatch = ReflectionUtility.isAssignable(currClass, targetSuperOrInterfClass);
                        if (typeMatch) {
                            outClassesList.add(new ClassBrowseInfo(currClass.getName(), isClassInstrumented, TransactionMonitorService.getBrowseStatus()));
                            if (flowFlag == 0) {
                                continue;
                            }
                        }
                    }
                }
                if (POJOMatchType.HAS_CLASS_ANNOTATION == pojoMatchType) {
                    if (null != targetSuperOrInterfClass) {
                        boolean typeMatch = ReflectionUtility.hasDeclaredAnnotation(currClass, targetSuperOrInterfOrClassString);
                        if (typeMatch) {
                            outClassesList.add(new ClassBrowseInfo(currClass.getName(), isClassInstrumented, TransactionMonitorService.getBrowseStatus()));
                        }
                    }
                }
                if (flowFlag != 0) {
                    break;
                }
            }
            // When nothing matched, classesInfo is left unset rather than set to an empty array.
            if (!outClassesList.isEmpty()) {
                result.setClassesInfo(outClassesList.toArray(new ClassBrowseInfo[outClassesList.size()]));
            }
            return result;
        } catch (Exception e) {
            logger.error(lookupStrings[0] + classBrowsingConfig + lookupStrings[1] + e);
        }
        return result;
    }
    
    /**
     * Delegates to browseClasses, so it too refreshes the snapshot first.
     */
    public ClassBrowseOperationResult browseClass(ClassMethodBrowserConfig classBrowsingConfig) {
        return browseClasses(classBrowsingConfig);
    }

    /**
     * Linear scan of the current snapshot for an exact name; with tamperFlag non-zero only the
     * first class is compared, so null is likely.
     */
    private Class findClassByName(String fullClassName) {
        final int flowFlag = tamperFlag;
        for (Class loadedClass : classes) {
            if (loadedClass.getName().equals(fullClassName)) {
                return loadedClass;
            }
            if (flowFlag != 0) {
                break;
            }
        }
        return null;
    }

    /**
     * Finds classes by exact name in the current snapshot without refreshing it. Classes of the
     * same name from different class loaders each call setMethodsInfo in turn, so the last one in
     * snapshot order is what the result holds. A class with no declared methods leaves methodsInfo
     * unset.
     */
    public MethodBrowseOperationResult browseMethods(String classFullName) {
        final int flowFlag = tamperFlag;
        MethodBrowseOperationResult result = new MethodBrowseOperationResult();
        for(Class currClass : classes) {
            if(currClass.getName().equals(classFullName)) {
                List<MethodBrowseInfo> methodInfos = listMethods(currClass);
                if (null != methodInfos && !methodInfos.isEmpty()) {
                    result.setMethodsInfo(methodInfos.toArray(new MethodBrowseInfo[methodInfos.size()]));
                }
            }
            if (flowFlag != 0) {
                break;
            }
        }
        return result;
    }

    /**
     * Keys each same-named class by describeClassLine, so classes from different loaders with
     * differing hierarchy strings get separate entries while identical strings make the later one
     * replace the earlier. Unlike browseMethods, an empty method list is still stored.
     */
    public Map<String, List<MethodBrowseInfo>> browseMethodsByClass(String classFullName) {
        final int flowFlag = tamperFlag;
        Map<String, List<MethodBrowseInfo>> res = new HashMap<>();
        for (Class currClass : classes) {
            if (currClass.getName().equals(classFullName)) {
                List<MethodBrowseInfo> methodInfos = listMethods(currClass);
                res.put(describeClassLine(currClass), methodInfos);
            }
            if (flowFlag != 0) {
                break;
            }
        }
        return res;
    }
    
    /**
     * Describes only the class's own declared methods, of any access level and none inherited;
     * bindings for the class name are fetched once and shared by every method check.
     */
    private List<MethodBrowseInfo> listMethods(Class challengerClass) {
        final int flowFlag = tamperFlag;
        final Set<InterceptorBinding> bindings = ClassNameRegistry.getBindings(challengerClass.getName());
        final List<MethodBrowseInfo> methodInfos = new ArrayList<>();
        for (Method m : challengerClass.getDeclaredMethods()) {
            methodInfos.add(describeMethod(m, bindings));
            if (flowFlag != 0) {
                break;
            }
        }
        return methodInfos;
    }
    
    /**
     * Copies the name, parameter types, modifier flags and simple return type name, then marks the
     * method instrumented when any binding's method matcher accepts it. If several bindings match,
     * each overwrites the interceptor description, so the last in the set's iteration order is
     * kept.
     */
    private MethodBrowseInfo describeMethod(Method method, Set<InterceptorBinding> bindings) {
        final int flowFlag = tamperFlag;
        int mod = method.getModifiers();
        MethodBrowseInfo browseInfo = new MethodBrowseInfo();
        browseInfo.setName(method.getName());
        browseInfo.setParamLength(method.getParameterTypes() != null ? method.getParameterTypes().length : 0);
        // For a method with no parameters params becomes null rather than an empty array, while
        // paramLength is 0.
        browseInfo.setParams(paramTypeNames(method.getParameterTypes()));
        browseInfo.setAbstractMethod(Modifier.isAbstract(mod));
        browseInfo.setFinalMethod(Modifier.isFinal(mod));
        browseInfo.setNativeMethod(Modifier.isNative(mod));
        browseInfo.setStaticMethod(Modifier.isStatic(mod));
        browseInfo.setSynchronizedMethod(Modifier.isSynchronized(mod));
        browseInfo.setPrivateMethod(Modifier.isPrivate(mod));
        browseInfo.setProtectedMethod(Modifier.isProtected(mod));
        browseInfo.setPublicMethod(Modifier.isPublic(mod));
        browseInfo.setReturnType(ReflectionUtility.getSimpleName(method.getReturnType()));
        
        if (bindings != null && !bindings.isEmpty()) {
            Iterator<InterceptorBinding> iterator = bindings.iterator();
            while (iterator.hasNext()) {
                InterceptorBinding interceptorBinding = iterator.next();
                InterceptorRule applicableRule = interceptorBinding.getRule();
                if (applicableRule.getMethodMatcher().matches(new MethodContext(method))) {
                    browseInfo.setInstrumented(true);
                    browseInfo.setInterceptorDescription(InterceptorClassRegistryBoot.getInterceptorDescription(interceptorBinding.getInterceptorClass()));
                }
                if (flowFlag != 0) {
                    break;
                }
            }
        }
        return browseInfo;
    }
    
    /**
     * Uses Class.getName, so array parameters appear in JVM form such as [Ljava.lang.String; and
     * primitives as int, unlike the simple name used for the return type. With tamperFlag non-zero
     * only result[0] is filled and the remaining entries stay null.
     */
    private String[] paramTypeNames(Class[] paramTypes) {
        final int flowFlag = tamperFlag;
        if(null != paramTypes && paramTypes.length != 0) {
            String[] result = new String[paramTypes.length];
            for (int i = 0; i < paramTypes.length; i++) {
                result[i] = paramTypes[i].getName();
                if (flowFlag != 0) {
                    break;
                }
            }
            return result;
        }
        return null;
    }
    
    /**
     * Produces the class name, a tab, one separator-and-name pair per superclass walking upward,
     * then the interface names as Arrays.toString renders them, e.g. [x.A, x.B], with no tab
     * before that list.
     */
    private String describeClassLine(Class c) {
        StringBuilder sb = new StringBuilder();
        sb.append(c.getName());
        sb.append("\t");
        appendSuperclasses(c.getSuperclass(), sb);
        sb.append(Arrays.toString(ReflectionUtility.getAllInterfaceNames(c)));
        return sb.toString();
    }

    /**
     * Recurses from the direct superclass upward; the class whose name equals lookupStrings[2] and
     * anything above it are never written. Each written level adds lookupStrings[3], a tab and the
     * class name, so two superclasses below that stop point give two such groups.
     */
    private void appendSuperclasses(Class c, StringBuilder sb) {
        // Interfaces and the root class have no superclass
        if(c == null || c.getName().equals(lookupStrings[2])) {
            return;
        }
        sb.append(lookupStrings[3]).append("\t").append(c.getName());
        c.getSuperclass();
        appendSuperclasses(c.getSuperclass(), sb);
    }

    /**
     * Returns a flag indicating whether a given class is either from a hidden
     * package, or one of the {@link #excludedPrefixes}.
     *
     * @param candidateClass the given class
     * @param extendedCheck  flag indicating whether to perform more thorough
     *                       check
     * @return <code>true</code> if the given class is either from the hidden
     *         package, or one of the exclusion prefixes, <code>false</code>
     *         otherwise
     */
    public static boolean isExcluded(Class candidateClass, boolean extendedCheck) {
        // With tamperFlag non-zero only the first prefix in the HashSet's unspecified iteration
        // order is tested before falling through to the hidden-prefix check.
        final int flowFlag = tamperFlag;

        String n = candidateClass.getName();
        for (StringMatch excludedPrefix : excludedPrefixes) {
            if (excludedPrefix.matchString(n)) {
                return true;
            }
            if (flowFlag != 0) {
                break;
            }
        }
        return extendedCheck && hiddenPrefixMatch.matchString(n);
    }

    /**
     * Alters only a string of exactly one character, XORing that char with 113 before xorToString
     * applies its index-0 value 42; empty and longer strings pass through unchanged.
     */
    private static char[] toXorBuffer(String string) {
        char[] cArray = string.toCharArray();
        if (cArray.length == 1) {
            cArray[0] ^= 113;
        }
        return cArray;
    }

    /**
     * XORs each char in place with a value picked by index modulo 5 (42, 42, 13, 83, 113), so
     * index 7 uses 13. The passed array is modified, and interning makes equal decoded strings
     * share one instance.
     */
    private static String xorToString(char[] cArray) {
        for (int i = 0; i < cArray.length; ++i) {
            switch (i % 5) {
                case 0: {
                    cArray[i] = (char)(cArray[i] ^ 42);
                    break;
                }
                case 1: {
                    cArray[i] = (char)(cArray[i] ^ 42);
                    break;
                }
                case 2: {
                    cArray[i] = (char)(cArray[i] ^ 13);
                    break;
                }
                case 3: {
                    cArray[i] = (char)(cArray[i] ^ 83);
                    break;
                }
                default: {
                    cArray[i] = (char)(cArray[i] ^ 113);
                }
            }
        }
        return new String(cArray).intern();
    }
}
