/*
 * Compiles a small Greeter class at test time and runs its bytes through ClassInstrumentingVisitor
 * with the bindings registered on an InstrumentationManager. It then loads the result in a private
 * loader and invokes it reflectively, checking what the recording interceptors saw. Recorder.calls
 * is one static list shared by every interceptor and filter here. createManager clears it before
 * each test, and each test asserts on its full contents in order. Further tests cover per-loader
 * template interceptors and how CompositeInterceptor chains its instruction filters.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.asm501;

import com.fenvetra.asm501.org.objectweb.asm.ClassReader;
import com.fenvetra.asm501.org.objectweb.asm.ClassWriter;
import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.AMethodInterceptor;
import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.IInlineInterceptor;
import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.MethodExecutionEnvironment;
import com.fenvetra.ee.agent.appagent.services.bciengine.AbstractInterceptor;
import com.fenvetra.ee.agent.appagent.services.bciengine.BciEngineService;
import com.fenvetra.ee.agent.appagent.services.bciengine.InstrumentationCallback;
import com.fenvetra.ee.agent.appagent.services.bciengine.InstrumentationLogger;
import com.fenvetra.ee.agent.appagent.services.bciengine.InstrumentationManager;
import com.fenvetra.ee.agent.appagent.services.bciengine.InterceptorMatcher;
import com.fenvetra.ee.agent.appagent.services.bciengine.PendingItem;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassMatchRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassRequest;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InstrumentationPoint;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorBinding;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.MethodMatchRule;
import com.fenvetra.ee.agent.util.AgentLogger;
import com.fenvetra.ee.agent.util.LogFileManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.tools.ToolProvider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class ClassInstrumentingVisitorTest {

    /**
     * JUnit makes a fresh folder per test; it holds the compiled source and the instrumentation
     * log.
     */
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /**
     * Each method probes one case: an object argument and result, a static method with a two-slot
     * long that can throw, recursion, a method no Greeter rule matches, and run from the Runnable
     * interface.
     */
    private static final String SOURCE = "package demo; public class Greeter implements Runnable {"
            + " public String greet(String who) { return \"hi \" + who; }"
            + " public static long twice(long n) { if (n < 0) throw new IllegalArgumentException(\"negative\"); return 2 * n; }"
            + " public int depth(int n) { return n <= 1 ? 1 : 1 + depth(n - 1); }"
            + " public String other() { return \"x\"; } public void run() { } }";

    private InstrumentationManager manager;

    @Before
    public void createManager() throws Exception {
        LogFileManager logFile = new LogFileManager(dir.getRoot().getPath(), "bci.log");
        manager = new InstrumentationManager(new InstrumentationLogger(logFile), logFile);
        // The static list outlives each test, so it is emptied here.
        Recorder.calls.clear();
    }

    @Test
    public void boundMethodCallsItsInterceptorOnBeginAndEnd() throws Exception {
        // The class rule for demo.Greeter and greet binds Recorder to that one method.
        manager.getRegistry().register(new InterceptorBinding(new ClassMatchRule("demo.Greeter", "greet"), Recorder.class));

        // instrument registers nothing itself; it uses whatever bindings the test registered just
        // before.
        Object greeter = instrument().getDeclaredConstructor().newInstance();
        Object result = greeter.getClass().getMethod("greet", String.class).invoke(greeter, "bob");

        assertEquals("hi bob", result);
        // Begin sees the argument array and end the return value, so one call gives exactly two
        // entries.
        assertEquals("[begin greet [bob], end greet hi bob]", Recorder.calls.toString());
    }

    @Test
    public void onlyTheMethodsThatARuleMatchesAreInterceptedAndAThrownErrorReachesTheEnd() throws Exception {
        // Three bindings: one on twice, one on a class never loaded here, and one by interface
        // method on Runnable.run.
        manager.getRegistry().register(new InterceptorBinding(new ClassMatchRule("demo.Greeter", "twice"), Recorder.class));
        manager.getRegistry().register(new InterceptorBinding(new ClassMatchRule("demo.Other", "other"), Recorder.class));
        manager.getRegistry().register(new InterceptorBinding(new MethodMatchRule("java.lang.Runnable", "run"), Recorder.class));

        Class<?> greeter = instrument();
        assertEquals(6L, greeter.getMethod("twice", long.class).invoke(null, 3L));
        Object instance = greeter.getDeclaredConstructor().newInstance();
        // other is called, but it must not show up in the recorded list, even though a rule
        // elsewhere names a method other.
        assertEquals("x", greeter.getMethod("other").invoke(instance));
        ((Runnable) instance).run();
        try {
            // With -1, twice throws; reflection wraps the exception for the caller, and
            // onMethodEnd still sees it.
            greeter.getMethod("twice", long.class).invoke(null, -1L);
            fail();
        } catch (InvocationTargetException e) {
            assertEquals("negative", e.getCause().getMessage());
        }

        // twice(3) ends with 6, run has no arguments and a null result, twice(-1) ends with the
        // exception message; other never appears.
        assertEquals("[begin twice [3], end twice 6, begin run [], end run null, begin twice [-1], end twice negative]",
                Recorder.calls.toString());
    }

    @Test
    public void anInterceptorThatThrowsBreaksNeitherTheMethodNorTheOtherInterceptors() throws Exception {
        // Failing is registered first, so Recorder runs after an interceptor whose begin and end
        // both throw.
        manager.getRegistry().register(new InterceptorBinding(new ClassMatchRule("demo.Greeter", "greet"), Failing.class));
        manager.getRegistry().register(new InterceptorBinding(new ClassMatchRule("demo.Greeter", "greet"), Recorder.class));

        Object greeter = instrument().getDeclaredConstructor().newInstance();

        // The method still returns its value and Recorder still records both events, so Failing's
        // exceptions do not reach the caller.
        assertEquals("hi ann", greeter.getClass().getMethod("greet", String.class).invoke(greeter, "ann"));
        assertEquals("[begin greet [ann], end greet hi ann]", Recorder.calls.toString());
    }

    @Test
    public void eachEndOfARecursiveCallGetsTheStateOfItsOwnBegin() throws Exception {
        // StateRecorder uses the raw interceptor API, where the value begin returns comes back to
        // end as state.
        manager.getRegistry().register(new InterceptorBinding(new ClassMatchRule("demo.Greeter", "depth"), StateRecorder.class));

        Object greeter = instrument().getDeclaredConstructor().newInstance();

        // depth(3) calls depth(2) and depth(1), so three begins nest before any end, and the ends
        // run innermost first.
        assertEquals(3, greeter.getClass().getMethod("depth", int.class).invoke(greeter, 3));
        // Each end pairs its own argument with the "begun n" state of its matching begin, so state
        // is kept per call, not per interceptor.
        assertEquals("[end 1 begun 1, end 2 begun 2, end 3 begun 3]", Recorder.calls.toString());
    }

    // Each loader's inlined methods call the template class that loader loads, not the one a loader asked first for.
    @Test
    public void aTemplateInterceptorIsTheOneItsLoaderLoads() throws Exception {
        BciEngineService engine = new BciEngineService(null);
        String name = Template.class.getName();
        // The compiled bytes of Template are read from the class path so that each loader can
        // define its own copy.
        byte[] bytes = Files.readAllBytes(Paths.get(Template.class.getResource("ClassInstrumentingVisitorTest$Template.class").toURI()));
        // Two loaders in turn: the second must not get the instance made from the first loader's
        // class.
        for (int i = 0; i < 2; i++) {
            TestLoader loader = new TestLoader();
            loader.define(name, bytes);
            // Comparing loaders shows which copy of Template the interceptor was made from.
            assertSame(loader, engine.getInterceptor(name, loader).getClass().getClassLoader());
        }
    }

    @Test
    public void eachFilterOfAMethodRewritesItsRunsWhateverTheOthersDid() {
        // Both filters start out rewriting, so the first apply must report true.
        Rewriting first = new Rewriting("first", true);
        Rewriting second = new Rewriting("second", true);
        CompositeInterceptor filter = new CompositeInterceptor(Arrays.<InterceptorMatcher>asList(first, second));
        List<PendingItem> run = new ArrayList<PendingItem>();

        // The last argument is the line number; the run list stays empty throughout.
        assertTrue(filter.apply(run, null, "greet", "()V", null, 1));
        // With rewriting off, each filter must still be called, whatever the others did.
        first.rewrites = second.rewrites = false;
        filter.apply(run, null, "greet", "()V", null, 2);

        // Four names in order: both filters ran on each of the two calls.
        assertEquals("[first, second, first, second]", Recorder.calls.toString());
        // Both filters match every kind, so the composite must match too.
        assertTrue(filter.matches("var"));
    }

    /**
     * Compiles the class for Java 8 (the newest class files that ASM 5 reads), transforms its bytes as the engine's
     * class transformer applies its bindings, and loads the result.
     */
    private Class<?> instrument() throws Exception {
        // The source goes in a folder named after its package; the compiler writes Greeter.class
        // beside it.
        Path source = dir.newFolder("demo").toPath().resolve("Greeter.java");
        Files.write(source, SOURCE.getBytes());
        // The compiler's exit code is not checked, so a failed compile surfaces on the next line
        // as a missing class file.
        ToolProvider.getSystemJavaCompiler().run(null, null, null, "--release", "8", source.toString());
        byte[] original = Files.readAllBytes(source.resolveSibling("Greeter.class"));
        TestLoader loader = new TestLoader();
        ClassRequest request = new ClassRequest(loader, "demo/Greeter");
        ClassReader reader = new ClassReader(original);
        // COMPUTE_FRAMES makes ASM recompute stack map frames and maximum sizes once the methods
        // have grown.
        ClassWriter writer = new CommonSuperClassWriter(reader, ClassWriter.COMPUTE_FRAMES + ClassWriter.COMPUTE_MAXS,
                loader, request.getClassName(), original, true);
        // EXPAND_FRAMES hands the visitor uncompressed frames. The bindings come from the manager
        // for this request, and no extra instrumentation points are given.
        reader.accept(new ClassInstrumentingVisitor(writer, manager, request, null, manager.getInterceptorBindings(request),
                new InstrumentationPoint[0], true, true, null, false), ClassReader.EXPAND_FRAMES);
        // Each test defines demo.Greeter in a fresh loader, so the copies stay apart.
        return loader.define("demo.Greeter", writer.toByteArray());
    }

    /**
     * Records begin with the method name and argument array, and end with either the thrown
     * exception's message or the return value.
     */
    public static class Recorder extends AMethodInterceptor {
        static final List<String> calls = new ArrayList<String>();

        public void onMethodBegin(MethodExecutionEnvironment env) {
            calls.add("begin " + env.getMethodName() + " " + Arrays.toString(env.getParamValues()));
        }

        public void onMethodEnd(MethodExecutionEnvironment env) {
            // A thrown exception takes precedence over the return value, which is how "end twice
            // negative" is recorded.
            Object outcome = env.getThrownException() != null ? env.getThrownException().getMessage() : env.getReturnValue();
            calls.add("end " + env.getMethodName() + " " + outcome);
        }
    }

    public static class StateRecorder extends AbstractInterceptor {
        public int getInterceptorId() {
            return 0;
        }

        /**
         * The returned string is the state handed back to the matching onMethodEnd.
         */
        public Object onMethodBegin(Object invoked, String className, String methodName, Object[] params, int methodId) {
            return "begun " + params[0];
        }

        public void onMethodEnd(Object state, Object invoked, String className, String methodName, Object[] params,
                Throwable thrown, Object returnValue, int methodId) {
            Recorder.calls.add("end " + params[0] + " " + state);
        }
    }

    /**
     * Throws from both callbacks, to show that interceptor failures stay contained.
     */
    public static class Failing extends AMethodInterceptor {
        public void onMethodBegin(MethodExecutionEnvironment env) {
            throw new IllegalStateException("begin");
        }

        public void onMethodEnd(MethodExecutionEnvironment env) {
            throw new IllegalStateException("end");
        }
    }

    /**
     * An empty template; only which loader defined its class matters.
     */
    public static class Template implements IInlineInterceptor {
        public void methodStart(Object receiver, String owner, String name, Object[] arguments, int flags, Object desc) {
        }

        public void methodEnd(Object receiver, String owner, String name, Object[] arguments, Throwable error,
                Object resultOrTarget, int flags, Object desc) {
        }
    }

    /** An instruction filter that records each run it is asked to rewrite. */
    static class Rewriting extends InterceptorMatcher {
        private final String name;
        /**
         * Not final, so the test can change what later apply calls return.
         */
        boolean rewrites;

        Rewriting(String name, boolean rewrites) {
            this.name = name;
            this.rewrites = rewrites;
        }

        public boolean matches(String kind) {
            return true;
        }

        public boolean matchesAny() {
            return true;
        }

        public boolean matchesMethod(int opcode, String owner, String name, String desc, InstrumentationCallback callback,
                List items) {
            // Never claims a call site, so only apply is exercised.
            return false;
        }

        public boolean apply(List items, Object visitor, String methodName, String methodDesc, AgentLogger logger, int line) {
            // Adds its name to the shared list on every run, whether or not it rewrites.
            Recorder.calls.add(name);
            return rewrites;
        }
    }

    /**
     * The parent is the test's own loader, so the defined class can see Recorder and the agent's
     * types.
     */
    static class TestLoader extends ClassLoader {
        TestLoader() {
            super(ClassInstrumentingVisitorTest.class.getClassLoader());
        }

        Class<?> define(String name, byte[] bytes) {
            return defineClass(name, bytes, 0, bytes.length);
        }
    }
}
