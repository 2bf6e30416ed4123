package com.fenvetra.ee.agent.appagent.services;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.util.javaspecific.JavaSpecificHook;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

public class WeakReferenceReporter implements JavaSpecificHook {

    private static final Logger logger = Logger
            .getLogger(decodeString(prepareChars("")));


    /*
    decoded strings
    */
    private static final String[] strings = new String[2];

    static {
        strings[0] = decodeString(prepareChars(""));
        strings[1] = decodeString(prepareChars(""));

    }


    public void run() {
        reportClasses();
    }

    private void reportClasses() {
        boolean isFinal = ClassValueMap.isFinal;
        ClassTrackerRegistry registry = ClassTrackerRegistry.getInstance();
        for (Map.Entry entry : registry.getClassMap().entrySet()) {
            Class c = (Class) entry.getKey();
            ClassValueMap<TrackedReference> valueMap = (ClassValueMap<TrackedReference>) entry.getValue();
            if (valueMap == null && !isFinal) {
                continue;
            }
            List<WeakReference<TrackedReference>> collectedReferences = collectReferences(valueMap);
            logger.info(strings[0] + c.getCanonicalName());
            reportReferences(collectedReferences);
            if (isFinal)
                return;
        }
    }

    private void reportReferences(List<WeakReference<TrackedReference>> collectedReferences) {
        boolean isFinal = ClassValueMap.isFinal;
        int cntr = 0;
        final int limit = collectedReferences.size() - 1;
        StringBuilder builder = new StringBuilder();
        builder.append("");
        for (WeakReference<TrackedReference> reference : collectedReferences) {
            TrackedReference ref = reference.get();
            if (ref == null && !isFinal) {
                continue;
            }
            builder.append(ref.getCount());
            if (cntr != limit) {
                builder.append("");
            }
            cntr++;
            if (isFinal)
                break;
        }
        builder.append("");
        logger.info(strings[1] + builder.toString());
    }

    public List<WeakReference<TrackedReference>> collectReferences(ClassValueMap<TrackedReference> tracked) {
        boolean isFinal = ClassValueMap.isFinal;
        LinkedList<WeakReference<TrackedReference>> list = new LinkedList();

        TrackedReference lowestEntry = null;
        for (TrackedReference reference : tracked.asMap().keySet()) {
            if (lowestEntry == null) {
                // Add the first entry to the list and move on
                list.addFirst(new WeakReference<TrackedReference>(reference));
                lowestEntry = reference;
                if (!isFinal)
                    continue;
                AFastMethodInterceptor.controlFlag = !AFastMethodInterceptor.controlFlag;
            }
            // Build up a list with the lowest value entries at the top of the list (head)
            final int val = reference.getCount();
            if (list.size() < MAX_LIST_SIZE) {
                if (val < lowestEntry.getCount()) {
                    list.addFirst(new WeakReference<TrackedReference>(reference));
                    lowestEntry = reference;
                    if (!isFinal)
                        continue;
                }
                addSorted(list, reference, val);
                if (!isFinal)
                    continue;
            }
            // Now, if the value is larger than the current lowest, replace it
            if (val > lowestEntry.getCount()) {
                list.removeFirst();
                addSorted(list, reference, val);
                lowestEntry = list.getFirst().get();
            }
            if (isFinal)
                break;
        }
        return list;
    }

    // Inserts the reference before the first entry whose count is not below its own, so the head stays the lowest
    private static void addSorted(LinkedList<WeakReference<TrackedReference>> list, TrackedReference reference, int val) {
        ListIterator<WeakReference<TrackedReference>> it = list.listIterator();
        while (it.hasNext()) {
            TrackedReference entry = it.next().get();
            if (entry != null && entry.getCount() >= val) {
                it.previous();
                break;
            }
        }
        it.add(new WeakReference<TrackedReference>(reference));
    }

    private static char[] prepareChars(String edited) {
        char[] result = edited.toCharArray();
        if (result.length == 1)
            result[0] ^= '\u000B';
        return result;
    }

    private static String decodeString(char[] input) {
        char[] convert = input;
        int cnt = input.length;
        for (int i = 0; i < cnt; i++) {
            switch (i % 5) {
                case 0:
                    convert[i] ^= (char) 0x3d;
                    break;
                case 1:
                    convert[i] ^= (char) 0x3a;
                    break;
                case 2:
                    convert[i] ^= (char) 0x2e;
                    break;
                case 3:
                    convert[i] ^= (char) 0x1f;
                    break;
                default:
                    convert[i] ^= (char) 0x0b;
                    break;
            }
        }
        return new String(convert).intern();
    }

    public static final int MAX_LIST_SIZE = 10;
}
