/*
 * Times a short run on the current thread by starting a marker and recording two named marks after
 * sleeps. It then stops the marker and prints its report and total milliseconds.
 */
import dk.velvilin.timing.Marker;
import dk.velvilin.timing.TimeMarker;

public class Example {
    public static void main(String[] args) throws InterruptedException {
        Marker.init();
        Thread.sleep(20);
        Marker.mark(Example.class, "main", "loaded");
        Thread.sleep(30);
        Marker.mark(Example.class, "main", "parsed");
        TimeMarker timeMarker = Marker.stop();
        System.out.println(timeMarker);
        System.out.println("duration: " + timeMarker.getDuration() + " ms");
    }
}
