/*
 * Exposes static entry points that each forward their arguments unchanged to a same-named method
 * on SequencesKt__SequencesKt or SequencesKt___SequencesKt and return its result. Several methods
 * share the name a. The compiler tells them apart by the number of arguments and the static type
 * of the second one.
 */
package kotlin.sequences;

import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class SequencesKt extends SequencesKt___SequencesKt {
    public static <T> Sequence<T> a(Iterator<? extends T> receiver) {
        return SequencesKt__SequencesKt.a(receiver);
    }

    /**
     * The no-argument a resolves here, separate from a(Iterator), purely by argument count.
     */
    public static <T> Sequence<T> a() {
        return SequencesKt__SequencesKt.a();
    }

    /**
     * Chosen when the second argument is a Function1. The overloads a(Sequence, Iterable) and
     * a(Sequence, Comparator) cover the other second-argument types.
     */
    public static <T, K> Sequence<T> a(Sequence<? extends T> receiver, Function1<? super T, ? extends K> function1) {
        return SequencesKt___SequencesKt.a(receiver, function1);
    }

    public static <T> Iterable<T> c(Sequence<? extends T> receiver) {
        return SequencesKt___SequencesKt.c(receiver);
    }

    /**
     * An Iterable second argument selects this overload, distinct from the Function1 and
     * Comparator ones.
     */
    public static <T> Sequence<T> a(Sequence<? extends T> receiver, Iterable<? extends T> elements) {
        return SequencesKt___SequencesKt.a(receiver, elements);
    }

    public static <T> List<T> d(Sequence<? extends T> receiver) {
        return SequencesKt___SequencesKt.d(receiver);
    }

    public static <T, R> Sequence<R> c(Sequence<? extends T> receiver, Function1<? super T, ? extends R> transform) {
        return SequencesKt___SequencesKt.c(receiver, transform);
    }

    public static <T> Sequence<T> b(Sequence<? extends T> receiver, Function1<? super T, Boolean> predicate) {
        return SequencesKt___SequencesKt.b(receiver, predicate);
    }

    /**
     * A Comparator second argument selects this overload. A one-parameter lambda cannot target
     * Comparator, whose method takes two arguments, so it resolves to the Function1 overload
     * instead.
     */
    public static <T> Sequence<T> a(Sequence<? extends T> receiver, Comparator<? super T> comparator) {
        return SequencesKt___SequencesKt.a(receiver, comparator);
    }

    public static String a(Sequence receiver, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, Function1 function1, int i, Object obj) {
        // All nine arguments pass through untouched, including the trailing int and Object.
        return SequencesKt___SequencesKt.a(receiver, separator, prefix, postfix, limit, truncated, function1, i, obj);
    }
}
