/*
 * Holds one named timing split and renders it as a small JSON object with its name and duration.
 */
package dk.velvilin.timing;

public class Mark {
    public String name;
    public long duration;

    @Override
    public String toString() {
        return new StringBuilder("{\"name\":\"").append(name).append("\", \"duration\":").append(duration).append("}").toString();
    }
}
