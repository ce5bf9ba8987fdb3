/*
 * Measures wall-clock milliseconds from construction: each mark records the time since the
 * previous mark or the start, and stop fixes the total duration. toString prints the result as
 * JSON-like text.
 */
package dk.velvilin.timing;

import java.util.ArrayList;
import java.util.List;

public class TimeMarker {
    private long start;
    private long end;
    private boolean stopped;
    private long lastMark;
    private List<Mark> marks = new ArrayList<>();
    private long duration;

    public TimeMarker() {
        this.lastMark = this.start = System.currentTimeMillis();
    }

    public void stop() {
        // A repeated stop keeps the first end time.
        if(stopped) {
            return;
        }
        end = System.currentTimeMillis();
        this.stopped = true;
        this.duration = end - start;
    }

    public void mark(Class clazz, String methodName, String eventName) {
        // After stop, marks are ignored so the list stays fixed.
        if(stopped) {
            return;
        }
        long now = System.currentTimeMillis();
        long duration = now - lastMark;
        lastMark = now;
        // For example, mark(Foo.class, "run", "load") gives the name "Foo::run::load".
        String name = String.format("%s::%s::%s", clazz.getSimpleName(), methodName, eventName);
        Mark mark = new Mark();
        mark.name = name;
        mark.duration = duration;
        marks.add(mark);
    }

    public long getDuration() {
        if(stopped) {
            return duration;
        }
        // Before stop, returns the time elapsed so far without stopping.
        return System.currentTimeMillis() - start;
    }

    public List<Mark> getMarks() {
        return marks;
    }

    @Override
    public String toString() {
        // Reads the duration field, which stays 0 until stop is called.
        StringBuilder sb = new StringBuilder("{\"duration\":").append(duration).append(", \"marks\":[");
        boolean first = true;
        for(Mark mark : getMarks()) {
            if(first) {
                sb.append("\n").append(mark);
                first = false;
            } else {
                sb.append(",\n").append(mark);

            }
        }
        sb.append("]}");
        return sb.toString();
    }
}
