/*
 * Keeps one TimeMarker per thread: init starts it, mark adds steps to it, and stop ends it and
 * removes it from the thread.
 */
package dk.velvilin.timing;

public class Marker {

    private static ThreadLocal<TimeMarker> current = new ThreadLocal<>();

    public static void init() {
        current.set(new TimeMarker());
    }

    public static void mark(Class clazz, String methodName, String eventName) {
        // Needs init on this thread first, and again after each stop.
        current.get().mark(clazz, methodName, eventName);
    }

    public static TimeMarker stop() {
        TimeMarker timeMarker = current.get();
        timeMarker.stop();
        current.set(null);
        return timeMarker;
    }

    public static TimeMarker get() {
        return current.get();
    }
}
