/*
 * Exposes static entry points that each pass their arguments unchanged to a same-named method on
 * one of six helper classes and return its result. Many names are overloaded on List, Collection
 * or Iterable. Java picks the overload from the argument's static type at compile time, so one
 * name can reach different helpers with different return types.
 */
package kotlin.collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.SortedSet;

import kotlin.jvm.functions.Function1;
import kotlin.ranges.IntRange;
import kotlin.sequences.Sequence;

public final class CollectionsKt extends CollectionsKt___CollectionsKt {
    /**
     * A call with one argument selects this overload over the varargs a(T...), because Java tries
     * varargs overloads only after fixed-arity ones fail.
     */
    public static <T> List<T> a(T element) {
        return CollectionsKt__CollectionsJVMKt.a(element);
    }

    public static <T> SortedSet<T> a(Iterable<? extends T> receiver, Comparator<? super T> comparator) {
        return CollectionsKt___CollectionsJvmKt.a(receiver, comparator);
    }

    public static <T extends Comparable<? super T>> T c(Iterable<? extends T> receiver) {
        return CollectionsKt___CollectionsKt.c(receiver);
    }

    public static <T> List<T> c(Collection<? extends T> receiver, Iterable<? extends T> elements) {
        return CollectionsKt___CollectionsKt.c(receiver, elements);
    }

    public static <T> T e(Iterable<? extends T> receiver) {
        return CollectionsKt___CollectionsKt.e(receiver);
    }

    public static <T> List<T> h(Iterable<? extends T> receiver) {
        return CollectionsKt___CollectionsKt.h(receiver);
    }

    public static String a(Iterable receiver, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, Function1 function1, int i, Object obj) {
        return CollectionsKt___CollectionsKt.a(receiver, separator, prefix, postfix, limit, truncated, function1, i, obj);
    }

    public static <T> List<T> b(List<? extends T> receiver) {
        return CollectionsKt__CollectionsKt.b(receiver);
    }

    /**
     * For an argument statically typed as List, this overload is chosen over e(Iterable), since
     * List is the more specific type.
     */
    public static <T> T e(List<? extends T> receiver) {
        return CollectionsKt___CollectionsKt.e(receiver);
    }

    /**
     * Never returns normally: if the delegate call returns, throw null raises a
     * NullPointerException.
     */
    public static void b() {
        CollectionsKt__CollectionsKt.b();
        throw null;
    }

    public static <T> boolean a(Iterable<? extends T> receiver, T element) {
        return CollectionsKt___CollectionsKt.a(receiver, element);
    }

    public static int f(Iterable<Integer> receiver) {
        return CollectionsKt___CollectionsKt.f(receiver);
    }

    public static <T> T b(Iterable<? extends T> receiver, int index) {
        return CollectionsKt___CollectionsKt.b(receiver, index);
    }

    public static <T> Set<T> b(Iterable<? extends T> receiver, Iterable<? extends T> other) {
        return CollectionsKt___CollectionsKt.b(receiver, other);
    }

    public static <T> List<T> b(Iterable<? extends T> receiver, Comparator<? super T> comparator) {
        return CollectionsKt___CollectionsKt.b(receiver, comparator);
    }

    public static <T> void a(List<T> receiver, Comparator<? super T> comparator) {
        CollectionsKt__MutableCollectionsJVMKt.a(receiver, comparator);
    }

    public static <T> T d(List<? extends T> receiver) {
        return CollectionsKt___CollectionsKt.d(receiver);
    }

    public static <T> List<T> d(Iterable<? extends T> receiver) {
        return CollectionsKt___CollectionsKt.d(receiver);
    }

    /**
     * Among b(Iterable), b(Collection) and b(List), the most specific static type wins. An
     * ArrayList argument selects b(List), a HashSet selects b(Collection), and a plain Iterable
     * selects this one.
     */
    public static <T> List<T> b(Iterable<? extends T> receiver) {
        return CollectionsKt___CollectionsKt.b(receiver);
    }

    public static <T> List<T> b(Collection<? extends T> receiver) {
        return CollectionsKt___CollectionsKt.b(receiver);
    }

    public static <T> ArrayList<T> a(T... elements) {
        return CollectionsKt__CollectionsKt.a(elements);
    }

    /**
     * A List paired with an int resolves to a(List, int) below, not here, because List is more
     * specific than Iterable.
     */
    public static <T> int a(Iterable<? extends T> receiver, int defaultValue) {
        return CollectionsKt__IterablesKt.a(receiver, defaultValue);
    }

    public static <T> Sequence<T> a(Iterable<? extends T> receiver) {
        return CollectionsKt___CollectionsKt.a(receiver);
    }

    /**
     * For a List argument with an element, a(List, T) below is chosen instead, and it returns an
     * int rather than this method's List.
     */
    public static <T> List<T> a(Collection<? extends T> receiver, T element) {
        return CollectionsKt___CollectionsKt.a(receiver, element);
    }

    /**
     * Preferred over the Collection and Iterable overloads whenever the first argument is
     * statically a List. This changes the return type to int from List or boolean.
     */
    public static <T> int a(List<? extends T> receiver, T element) {
        return CollectionsKt___CollectionsKt.a(receiver, element);
    }

    public static <T> T a(List<? extends T> receiver, int index) {
        return CollectionsKt___CollectionsKt.a(receiver, index);
    }

    public static IntRange a(Collection<?> receiver) {
        return CollectionsKt__CollectionsKt.a(receiver);
    }
}
