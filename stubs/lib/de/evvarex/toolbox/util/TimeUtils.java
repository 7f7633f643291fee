/*
 * Stand-in for de.evvarex.toolbox.util.TimeUtils, a library that no registry serves. Only the
 * members the app calls; the conversions hand on to java.util.concurrent.TimeUnit.
 */
package de.evvarex.toolbox.util;

/** Time helpers. */
public final class TimeUtils {

    private TimeUtils() {
    }

    /** Units that convert durations between each other. */
    public enum TimeUnit {
        MILLISECOND(java.util.concurrent.TimeUnit.MILLISECONDS),
        SECOND(java.util.concurrent.TimeUnit.SECONDS);

        private final java.util.concurrent.TimeUnit unit;

        TimeUnit(java.util.concurrent.TimeUnit unit) {
            this.unit = unit;
        }

        /** duration, given in sourceUnit, expressed in this unit (truncated). */
        public long convert(long duration, TimeUnit sourceUnit) {
            return unit.convert(duration, sourceUnit.unit);
        }
    }
}
