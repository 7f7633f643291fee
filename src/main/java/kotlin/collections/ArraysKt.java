/*
 * Exposes static entry points that each forward their arguments unchanged to the same-named method
 * on ArraysKt___ArraysJvmKt or ArraysKt___ArraysKt. The overloads differ only by parameter types,
 * which Java resolves at compile time.
 */
package kotlin.collections;

import java.util.Comparator;
import java.util.List;

import kotlin.sequences.Sequence;

public final class ArraysKt extends ArraysKt___ArraysKt {
    public static <T> List<T> a(T[] receiver) {
        return ArraysKt___ArraysJvmKt.a(receiver);
    }

    /**
     * Ignores the delegate's return value and returns the caller's own destination array
     * reference.
     */
    public static Object[] a(Object[] receiver, Object[] destination, int destinationOffset, int startIndex, int endIndex, int i, Object obj) {
        ArraysKt___ArraysJvmKt.a(receiver, destination, destinationOffset, startIndex, endIndex, i, obj);
        return destination;
    }

    public static <T> Sequence<T> b(T[] receiver) {
        return ArraysKt___ArraysKt.b(receiver);
    }

    public static <T> T c(T[] receiver) {
        return ArraysKt___ArraysKt.c(receiver);
    }

    public static <T> List<T> c(T[] receiver, Comparator<? super T> comparator) {
        return ArraysKt___ArraysKt.c(receiver, comparator);
    }

    /**
     * Shares the name a with three other overloads; the compiler picks this one for an object
     * array plus one element.
     */
    public static <T> boolean a(T[] receiver, T element) {
        return ArraysKt___ArraysKt.a(receiver, element);
    }

    public static char a(char[] receiver) {
        return ArraysKt___ArraysKt.a(receiver);
    }
}
