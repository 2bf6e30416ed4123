package com.fenvetra.ee.agent.util.reflect;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.NameMatcher;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.scala.Converter;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * The reflective reads of the interceptors: those of {@link ReflectionUtility}, with a few more names, and the reads
 * of the collections and arrays that a library hands over.
 */
public class ReflectionHelper extends ReflectionUtility {
    private static final String NAME = "name";

    public static Object readFieldValue(Object obj, String field) throws ReflectionException {
        return getFieldValue(obj, field);
    }

    /**
     * Follows a chain of members ("a.b.c") from the object.
     */
    public static Object evaluateChain(Object obj, String chain) throws ReflectionException {
        return getValueByPath(obj, chain);
    }

    /**
     * @return the elements of the array or collection in an array of the given type; empty for anything else
     */
    @SuppressWarnings("unchecked")
    public static <T> T[] toTypedArray(Logger logger, Object values, Class<T> type) {
        // A null input, or one that is neither an array nor a collection, gives an empty array of
        // the type, never null.
        final List<Object> elements = elementsOf(logger, values);
        final T[] result = (T[]) Array.newInstance(type, elements.size());
        for (int i = 0; i < result.length; i++) {
            // type.cast throws ClassCastException for an element of another type; no element is
            // skipped.
            result[i] = type.cast(elements.get(i));
        }
        return result;
    }

    /**
     * @return the elements of the array or collection, each converted; an element that fails to convert is left out
     */
    public static <T> List<T> convertAll(Logger logger, Object values, Converter<Object, T> converter) {
        final List<T> result = new ArrayList<T>();
        for (Object element : elementsOf(logger, values)) {
            try {
                // Only Exception is caught, so an Error from the converter still propagates.
                result.add(converter.convert(element));
            } catch (Exception e) {
                logger.debug(converter.getClass().getSimpleName(), e);
            }
        }
        return result;
    }

    /**
     * @return the first element of the array or collection whose name the matcher takes, or null
     */
    public static Object findFirst(Logger logger, Object values, NameMatcher matcher) {
        for (Object element : elementsOf(logger, values)) {
            // An element whose name reads as null is passed over; any other name is matched
            // through String.valueOf.
            final Object name = getMemberQuietly(logger, element, NAME);
            if (name != null && matcher.matches(String.valueOf(name))) {
                return element;
            }
        }
        return null;
    }

    /**
     * Adds the element to the collection; anything else is left as it is.
     */
    @SuppressWarnings("unchecked")
    public static void add(Logger logger, Object collection, Object element) {
        // An unmodifiable collection throws UnsupportedOperationException from add, and that is
        // not caught here.
        if (collection instanceof Collection) {
            ((Collection<Object>) collection).add(element);
        } else if (logger.isDebugEnabled()) {
            logger.debug(String.valueOf(collection));
        }
    }

    private static List<Object> elementsOf(Logger logger, Object values) {
        if (values instanceof Collection) {
            // Copied, so callers walk a snapshot rather than the library's live collection.
            return new ArrayList<Object>((Collection<?>) values);
        }
        if (values != null && values.getClass().isArray()) {
            final int length = Array.getLength(values);
            final List<Object> elements = new ArrayList<Object>(length);
            for (int i = 0; i < length; i++) {
                // Array.get boxes primitive elements, so an int[] yields Integer objects.
                elements.add(Array.get(values, i));
            }
            return elements;
        }
        // Logs the class of any non-null input that is neither, then falls back to an empty list.
        if (values != null && logger.isDebugEnabled()) {
            logger.debug(values.getClass().getName());
        }
        return Collections.emptyList();
    }
}
