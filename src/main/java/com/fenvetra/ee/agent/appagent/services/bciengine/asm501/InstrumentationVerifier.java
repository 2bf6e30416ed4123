/*
 * Command-line check that instruments one class with a single default interceptor binding and then
 * verifies the result. main loads the named class, reads its bytes through its class loader,
 * prints an ASM text listing of them, runs them through ClassInstrumentingVisitor into a
 * ClassWriter, and prints the listing of the output. It then runs CheckClassAdapter.verify on the
 * new bytes, printing one message when the verifier reports nothing and another followed by the
 * report otherwise. All console text comes from the strings table that the static block builds
 * once when the class is initialized.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.asm501;

import com.fenvetra.asm501.org.objectweb.asm.ClassReader;
import com.fenvetra.asm501.org.objectweb.asm.ClassWriter;
import com.fenvetra.asm501.org.objectweb.asm.Type;
import com.fenvetra.asm501.org.objectweb.asm.util.CheckClassAdapter;
import com.fenvetra.asm501.org.objectweb.asm.util.TraceClassVisitor;
import com.fenvetra.ee.agent.appagent.services.bciengine.AgentServices;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassRequest;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.DefaultClassMatcher;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.DefaultHandler;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.DefaultInstrumentationAction;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.DefaultMethodMatcher;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InstrumentationPoint;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorBinding;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorRule;
import com.fenvetra.ee.agent.util.AgentContext;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;

public final class InstrumentationVerifier
{
    /**
     * Nine entries, indexed 0 to 8, used by main and printClassTrace; the field is set only once
     * the static block has built all of them.
     */
    private static final String[] strings;
    
    public static void main(final String[] array) throws Exception {
        // Exactly one argument, the fully qualified class name, is accepted; any other count
        // prints strings[5] to standard error and returns.
        if (array.length != 1) {
            System.err.println(InstrumentationVerifier.strings[5]);
            return;
        }
        // Class.forName loads and initializes the class with the caller's loader, so the target's
        // static initializers run here.
        final Class<?> forName = Class.forName(array[0]);
        // strings[4] and strings[7] are the two constructor arguments; init() runs before the
        // context is handed to AgentServices.
        final AgentContext agentContext = new AgentContext(InstrumentationVerifier.strings[4], InstrumentationVerifier.strings[7]);
        agentContext.init();
        final AgentServices agentServices = new AgentServices(null, agentContext);
        // One binding ties the default class matcher, handler, action and method matcher to
        // SampleInterceptor; it is both registered with the services and passed to the visitor
        // below.
        final InterceptorBinding interceptorBinding = new InterceptorBinding(new InterceptorRule(new DefaultClassMatcher(), new DefaultHandler(), new DefaultInstrumentationAction(), new DefaultMethodMatcher()), SampleInterceptor.class);
        agentServices.addBinding(interceptorBinding);
        // The class file is looked up as a resource named by its internal name plus strings[6]. A
        // class with a null loader, such as one from the bootstrap loader, fails here with
        // NullPointerException, as does a resource that cannot be found.
        final byte[] readAllBytes = readAllBytes(forName.getClassLoader().getResourceAsStream(Type.getType(forName).getInternalName() + InstrumentationVerifier.strings[6]));
        System.out.println(InstrumentationVerifier.strings[2]);
        printClassTrace(readAllBytes);
        final ClassReader classReader = new ClassReader(readAllBytes);
        // Flag 1 is ASM's COMPUTE_MAXS: the writer recomputes max stack and max locals for the
        // methods it writes, but not stack map frames.
        final ClassWriter classWriter = new ClassWriter(1);
        // Reading with flag 4, ASM's SKIP_FRAMES, drops the existing stack map frames, and
        // ClassWriter(1) does not rebuild them either. The request carries the class's loader and
        // internal name, and the single-element binding array holds the binding registered above.
        classReader.accept(new ClassInstrumentingVisitor(classWriter, agentServices, new ClassRequest(forName.getClassLoader(), Type.getType(forName).getInternalName()), null, new InterceptorBinding[] { interceptorBinding }, new InstrumentationPoint[0], false, false, null, false), 4);
        final byte[] byteArray = classWriter.toByteArray();
        System.out.println(InstrumentationVerifier.strings[0]);
        printClassTrace(byteArray);
        final StringWriter out = new StringWriter();
        // verify(reader, false, writer) writes each problem it finds into out without dumping the
        // bytecode, so an empty buffer means the instrumented class passed.
        CheckClassAdapter.verify(new ClassReader(byteArray), false, new PrintWriter(out));
        if (out.toString().length() == 0) {
            System.out.println(InstrumentationVerifier.strings[3]);
            if (AsmFlags.guard == 0) {
                return;
            }
        }
        // Prints strings[1] followed by the verifier's report on the instrumented class.
        System.out.println(InstrumentationVerifier.strings[1] + out.toString());
    }
    
    /**
     * Prints a textual ASM listing of the class bytes to standard output, with three strings[8]
     * lines before it and three after; flag 4 leaves stack map frames out of the listing.
     */
    private static void printClassTrace(final byte[] b) {
        System.out.println(InstrumentationVerifier.strings[8]);
        System.out.println(InstrumentationVerifier.strings[8]);
        System.out.println(InstrumentationVerifier.strings[8]);
        new ClassReader(b).accept(new TraceClassVisitor(new PrintWriter(System.out)), 4);
        System.out.println(InstrumentationVerifier.strings[8]);
        System.out.println(InstrumentationVerifier.strings[8]);
        System.out.println(InstrumentationVerifier.strings[8]);
    }
    
    /**
     * Copies the stream into memory in reads of up to 1024 bytes, e.g. a 2500-byte stream might
     * arrive as 1024, 1024 and 452 bytes. read() into a non-empty buffer blocks until at least one
     * byte is available, so a return of 0 or less means end of stream.
     */
    private static byte[] readAllBytes(final InputStream inputStream) throws IOException {
        final int e = AsmFlags.guard;
        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(1024);
        final byte[] b = new byte[1024];
        int n = inputStream.read(b);
        while (n > 0) {
            byteArrayOutputStream.write(b, 0, n);
            n = inputStream.read(b);
            if (e != 0) {
                break;
            }
        }
        return byteArrayOutputStream.toByteArray();
    }
    
    // XOR-decodes the string table
    static {
        // All nine entries are built the same way: their characters are XORed in place, with the
        // key cycling through 32, 56, 108, 31 and 73 by index mod 5, and the result is interned.
        // For example, the character at index 7 uses key 108, since 7 mod 5 is 2.
        final String[] strings2 = new String[9];
        char[] charArray = "".toCharArray();
        int length;
        // i mod 5 picks the key, so a string longer than five characters starts the sequence again
        // from 32 at index 5.
        for (int length2 = length = charArray.length, i = 0; length > i; ++i) {
            final char[] array = charArray;
            final int n = i;
            final char c = array[n];
            int n2 = 0;
            Label_0060: {
                switch (i % 5) {
                    case 0: {
                        n2 = 32;
                        break Label_0060;
                    }
                    case 1: {
                        n2 = 56;
                        break Label_0060;
                    }
                    case 2: {
                        n2 = 108;
                        break Label_0060;
                    }
                    case 3: {
                        n2 = 31;
                        break Label_0060;
                    }
                    default: {
                        n2 = 73;
                        break Label_0060;
                    }
                }
            }
            // Each character is replaced in place; toCharArray() returns a fresh copy, so the
            // literal itself is left untouched.
            array[n] = (char)(c ^ n2);
        }
        // Entry 0 is printed before the listing of the instrumented class; intern() makes equal
        // text share one String instance.
        strings2[0] = new String(charArray).intern();
        final char[] charArray2 = "".toCharArray();
        for (int length3 = length = charArray2.length, j = 0; length > j; ++j) {
            final char[] array2 = charArray2;
            final int n3 = j;
            final char c2 = array2[n3];
            int n4 = 0;
            Label_0173: {
                switch (j % 5) {
                    case 0: {
                        n4 = 32;
                        break Label_0173;
                    }
                    case 1: {
                        n4 = 56;
                        break Label_0173;
                    }
                    case 2: {
                        n4 = 108;
                        break Label_0173;
                    }
                    case 3: {
                        n4 = 31;
                        break Label_0173;
                    }
                    default: {
                        n4 = 73;
                        break Label_0173;
                    }
                }
            }
            array2[n3] = (char)(c2 ^ n4);
        }
        // Entry 1 comes before the verifier's report when main prints it.
        strings2[1] = new String(charArray2).intern();
        final char[] charArray3 = "".toCharArray();
        for (int length4 = length = charArray3.length, k = 0; length > k; ++k) {
            final char[] array3 = charArray3;
            final int n5 = k;
            final char c3 = array3[n5];
            int n6 = 0;
            Label_0286: {
                switch (k % 5) {
                    case 0: {
                        n6 = 32;
                        break Label_0286;
                    }
                    case 1: {
                        n6 = 56;
                        break Label_0286;
                    }
                    case 2: {
                        n6 = 108;
                        break Label_0286;
                    }
                    case 3: {
                        n6 = 31;
                        break Label_0286;
                    }
                    default: {
                        n6 = 73;
                        break Label_0286;
                    }
                }
            }
            array3[n5] = (char)(c3 ^ n6);
        }
        // Entry 2 is printed before the listing of the original class bytes.
        strings2[2] = new String(charArray3).intern();
        final char[] charArray4 = "".toCharArray();
        for (int length5 = length = charArray4.length, l = 0; length > l; ++l) {
            final char[] array4 = charArray4;
            final int n7 = l;
            final char c4 = array4[n7];
            int n8 = 0;
            Label_0399: {
                switch (l % 5) {
                    case 0: {
                        n8 = 32;
                        break Label_0399;
                    }
                    case 1: {
                        n8 = 56;
                        break Label_0399;
                    }
                    case 2: {
                        n8 = 108;
                        break Label_0399;
                    }
                    case 3: {
                        n8 = 31;
                        break Label_0399;
                    }
                    default: {
                        n8 = 73;
                        break Label_0399;
                    }
                }
            }
            array4[n7] = (char)(c4 ^ n8);
        }
        // Entry 3 is printed when the verifier reports no problems.
        strings2[3] = new String(charArray4).intern();
        final char[] charArray5 = "".toCharArray();
        for (int length6 = length = charArray5.length, n9 = 0; length > n9; ++n9) {
            final char[] array5 = charArray5;
            final int n10 = n9;
            final char c5 = array5[n10];
            int n11 = 0;
            Label_0512: {
                switch (n9 % 5) {
                    case 0: {
                        n11 = 32;
                        break Label_0512;
                    }
                    case 1: {
                        n11 = 56;
                        break Label_0512;
                    }
                    case 2: {
                        n11 = 108;
                        break Label_0512;
                    }
                    case 3: {
                        n11 = 31;
                        break Label_0512;
                    }
                    default: {
                        n11 = 73;
                        break Label_0512;
                    }
                }
            }
            array5[n10] = (char)(c5 ^ n11);
        }
        // Entry 4 is the first AgentContext constructor argument in main.
        strings2[4] = new String(charArray5).intern();
        final char[] charArray6 = "".toCharArray();
        for (int length7 = length = charArray6.length, n12 = 0; length > n12; ++n12) {
            final char[] array6 = charArray6;
            final int n13 = n12;
            final char c6 = array6[n13];
            int n14 = 0;
            Label_0625: {
                switch (n12 % 5) {
                    case 0: {
                        n14 = 32;
                        break Label_0625;
                    }
                    case 1: {
                        n14 = 56;
                        break Label_0625;
                    }
                    case 2: {
                        n14 = 108;
                        break Label_0625;
                    }
                    case 3: {
                        n14 = 31;
                        break Label_0625;
                    }
                    default: {
                        n14 = 73;
                        break Label_0625;
                    }
                }
            }
            array6[n13] = (char)(c6 ^ n14);
        }
        // Entry 5 goes to standard error when main gets other than exactly one argument.
        strings2[5] = new String(charArray6).intern();
        final char[] charArray7 = "".toCharArray();
        for (int length8 = length = charArray7.length, n15 = 0; length > n15; ++n15) {
            final char[] array7 = charArray7;
            final int n16 = n15;
            final char c7 = array7[n16];
            int n17 = 0;
            Label_0738: {
                switch (n15 % 5) {
                    case 0: {
                        n17 = 32;
                        break Label_0738;
                    }
                    case 1: {
                        n17 = 56;
                        break Label_0738;
                    }
                    case 2: {
                        n17 = 108;
                        break Label_0738;
                    }
                    case 3: {
                        n17 = 31;
                        break Label_0738;
                    }
                    default: {
                        n17 = 73;
                        break Label_0738;
                    }
                }
            }
            array7[n16] = (char)(c7 ^ n17);
        }
        // Entry 6 is appended to the internal class name to form the resource path.
        strings2[6] = new String(charArray7).intern();
        final char[] charArray8 = "".toCharArray();
        for (int length9 = length = charArray8.length, n18 = 0; length > n18; ++n18) {
            final char[] array8 = charArray8;
            final int n19 = n18;
            final char c8 = array8[n19];
            int n20 = 0;
            Label_0851: {
                switch (n18 % 5) {
                    case 0: {
                        n20 = 32;
                        break Label_0851;
                    }
                    case 1: {
                        n20 = 56;
                        break Label_0851;
                    }
                    case 2: {
                        n20 = 108;
                        break Label_0851;
                    }
                    case 3: {
                        n20 = 31;
                        break Label_0851;
                    }
                    default: {
                        n20 = 73;
                        break Label_0851;
                    }
                }
            }
            array8[n19] = (char)(c8 ^ n20);
        }
        // Entry 7 is the second AgentContext constructor argument in main.
        strings2[7] = new String(charArray8).intern();
        final char[] charArray9 = "".toCharArray();
        for (int length10 = length = charArray9.length, n21 = 0; length > n21; ++n21) {
            final char[] array9 = charArray9;
            final int n22 = n21;
            final char c9 = array9[n22];
            int n23 = 0;
            Label_0964: {
                switch (n21 % 5) {
                    case 0: {
                        n23 = 32;
                        break Label_0964;
                    }
                    case 1: {
                        n23 = 56;
                        break Label_0964;
                    }
                    case 2: {
                        n23 = 108;
                        break Label_0964;
                    }
                    case 3: {
                        n23 = 31;
                        break Label_0964;
                    }
                    default: {
                        n23 = 73;
                        break Label_0964;
                    }
                }
            }
            array9[n22] = (char)(c9 ^ n23);
        }
        // Entry 8 is printed three times before and three times after each class listing.
        strings2[8] = new String(charArray9).intern();
        // The static field is assigned once all nine entries are set, so readers never see a
        // partly filled table.
        strings = strings2;
    }
}
