/*
 * Holds one sensor reading for SensorMonitor: gravity and geomagnetic vectors for the rotation
 * matrix, a timestamp, and a marked flag whose offset replaces the computed time gap.
 */
package app.monitor;

class SensorSample {
    private final long offset;
    private float[] gravity;
    private float[] geomagnetic;
    private final long timestamp;
    /**
     * Stored but not exposed by any getter here.
     */
    private final int accuracy;
    private final boolean marked;

    SensorSample(float[] gravity, float[] geomagnetic, long timestamp, int accuracy, boolean marked, long offset) {
        this.gravity = gravity;
        this.geomagnetic = geomagnetic;
        this.timestamp = timestamp;
        this.accuracy = accuracy;
        this.marked = marked;
        this.offset = offset;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public long getOffset() {
        return offset;
    }

    /**
     * Returns the stored array itself, so callers share it.
     */
    public float[] getGravity() {
        return gravity;
    }

    public float[] getGeomagnetic() {
        return geomagnetic;
    }

    public boolean isMarked() {
        return marked;
    }
}
