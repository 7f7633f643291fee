/*
 * Stand-in for icepick.Icepick (the library is served by no registry). Instead of generated
 * helpers it saves and restores the @State fields of the target and its superclasses by
 * reflection. Values that are neither Parcelable nor Serializable are not saved.
 */
package icepick;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public final class Icepick {

    private Icepick() {
    }

    private static String key(Field field) {
        return "icepick:" + field.getDeclaringClass().getName() + "." + field.getName();
    }

    public static void saveInstanceState(Object target, Bundle state) {
        if (target == null || state == null) return;
        for (Class<?> type = target.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (!field.isAnnotationPresent(State.class) || Modifier.isStatic(field.getModifiers())) continue;
                try {
                    field.setAccessible(true);
                    Object value = field.get(target);
                    if (value instanceof Parcelable) {
                        state.putParcelable(key(field), (Parcelable) value);
                    } else if (value instanceof Serializable) {
                        state.putSerializable(key(field), (Serializable) value);
                    } else if (value == null) {
                        state.putSerializable(key(field), null);
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException("Cannot save " + field, e);
                }
            }
        }
    }

    /**
     * A null Bundle, or one without a field's key, leaves that field as it is.
     */
    public static void restoreInstanceState(Object target, Bundle state) {
        if (target == null || state == null) return;
        for (Class<?> type = target.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (!field.isAnnotationPresent(State.class) || Modifier.isStatic(field.getModifiers())) continue;
                String key = key(field);
                if (!state.containsKey(key)) continue;
                Object value = state.get(key);
                if (value == null && field.getType().isPrimitive()) continue;
                try {
                    field.setAccessible(true);
                    field.set(target, value);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException("Cannot restore " + field, e);
                }
            }
        }
    }
}
