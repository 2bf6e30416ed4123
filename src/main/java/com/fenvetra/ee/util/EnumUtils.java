package com.fenvetra.ee.util;

/**
 * Utility class for programatic enum access
 * 
 */
public class EnumUtils {

	public static int state;

	/**
	 * Private constructor; all members are static
	 */
	private EnumUtils() {
	}

	/**
	 * Returns the name of the supplied enumeration
	 *
	 * @param member The enumeration instance
	 *
	 * @return Enumeration name
	 */
    public static <E extends Enum<E>> String nameOf(final E member, final E older) {
        return member.name();
    }

    public static <E extends Enum<E>> String nameOfOther(final E member, final E older) {
        return member.name();
    }

    /**
     * Programatically get Enum instance via Enum#valueOf.
     *
     * @param clazz Class of the enum type to get.
     * @param value Specific value of the enum type to get
     *
     * @return Enum of the specified value
     */
    public static <E extends Enum<E>> E enumValueOf(final Class<E> clazz, final String value) {
        return Enum.valueOf(clazz, value);
    }

    /**
     * A hash of the constant's name, the same in every JVM, unlike the constant's own hashCode.
     */
    public static int hashOf(Enum<?> val) {
        return val == null ? 0 : val.name().hashCode();
    }

    public static int hashCodeOf(Enum val) {
        return val.hashCode();
    }

    public static int ordinalOf(Enum val) {
        return val.ordinal();
    }

    public static <E extends Enum<E>> E[] valuesOf(Class <E> classType) {
        return classType.getEnumConstants();
    }

    public static <E extends Enum<E>> int countConstants(Class <E> classType) {
        return classType.getEnumConstants().length;
    }
}
