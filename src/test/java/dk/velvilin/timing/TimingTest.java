/*
 * Tests the per-thread Marker and a directly used TimeMarker for named splits, stop behaviour and
 * the JSON report; real sleeps mean durations are checked only as lower bounds.
 */
package dk.velvilin.timing;

import static org.junit.Assert.*;

import java.util.List;
import org.junit.Test;

public class TimingTest {

    @Test
    public void markerTimesOneThread() throws Exception {
        Marker.init();
        Marker.mark(TimingTest.class, "run", "started");
        // The one-element array carries the lambda's result back, and it starts non-null so a null
        // afterwards can only come from Marker.get on the other thread.
        Object[] other = {""};
        Thread thread = new Thread(() -> other[0] = Marker.get());
        thread.start();
        thread.join();
        assertNull(other[0]);
        TimeMarker timeMarker = Marker.get();
        assertSame(timeMarker, Marker.stop());
        assertEquals(1, timeMarker.getMarks().size());
        assertNull(Marker.get());
        // Since get returned null above, no marker is left for this thread, and marking is
        // expected to throw NullPointerException.
        assertThrows(NullPointerException.class, () -> Marker.mark(TimingTest.class, "run", "late"));
    }

    @Test
    public void marksAreNamedWithSplitTimes() throws Exception {
        TimeMarker timeMarker = new TimeMarker();
        Thread.sleep(20);
        timeMarker.mark(TimingTest.class, "load", "read");
        Thread.sleep(30);
        timeMarker.mark(String.class, "parse", "done");
        timeMarker.stop();
        List<Mark> marks = timeMarker.getMarks();
        assertEquals("TimingTest::load::read", marks.get(0).name);
        assertEquals("String::parse::done", marks.get(1).name);
        assertTrue(marks.get(0).duration >= 20 && marks.get(1).duration >= 30);
        // Each split is at least its sleep (20 and 30 ms), and the two splits together must not
        // exceed the total from creation to stop.
        assertTrue(marks.get(0).duration + marks.get(1).duration <= timeMarker.getDuration());
    }

    @Test
    public void stopKeepsFirstEndAndDropsLaterMarks() throws Exception {
        TimeMarker timeMarker = new TimeMarker();
        Thread.sleep(10);
        assertTrue(timeMarker.getDuration() >= 10);
        timeMarker.stop();
        long duration = timeMarker.getDuration();
        Thread.sleep(10);
        timeMarker.stop();
        // A second stop must keep the first end time, and a mark made after stop must be dropped,
        // so the duration stays equal and the list stays empty.
        timeMarker.mark(TimingTest.class, "stop", "late");
        assertEquals(duration, timeMarker.getDuration());
        assertTrue(timeMarker.getMarks().isEmpty());
    }

    @Test
    public void reportIsJson() {
        TimeMarker timeMarker = new TimeMarker();
        // While not stopped, the report shows duration 0, and marks are joined by a comma and
        // newline inside the array.
        assertEquals("{\"duration\":0, \"marks\":[]}", timeMarker.toString());
        timeMarker.mark(TimingTest.class, "report", "a");
        timeMarker.mark(TimingTest.class, "report", "b");
        assertTrue(timeMarker.toString().matches("\\{\"duration\":0, \"marks\":\\[\n"
                + "\\{\"name\":\"TimingTest::report::a\", \"duration\":\\d+\\},\n"
                + "\\{\"name\":\"TimingTest::report::b\", \"duration\":\\d+\\}\\]\\}"));
    }
}
