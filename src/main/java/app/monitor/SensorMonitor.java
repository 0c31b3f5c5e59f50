/*
 * Collects device sensor samples pushed by a SensorSampler observable source. Once 128 have
 * arrived it stops listening and, on a one-thread executor, computes per-sample azimuth, pitch and
 * roll in degrees plus the time gap between samples. StatsUtil encodes the angle and time arrays
 * into a triple of (angle text, time text), a combined Long and the sample count. getResult hands
 * that triple out by waiting on the background task or by computing it inline. An AtomicBoolean
 * stops computeOrientation from running twice at once, and reset clears samples, markers and any
 * pending task so collection can begin again with start.
 */
package app.monitor;

import android.app.Application;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.util.Pair;

import app.stats.MathUtil;
import app.stats.StatsUtil;
import app.util.Logger2;
import app.util.Triple;
import com.lormeto.cyfsecurity.CYFMonitor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

public class SensorMonitor implements Observer {
    /**
     * Samples appended by update in arrival order; update stops adding and schedules a flush once
     * the list holds 128.
     */
    private ArrayList sensorSamples = new ArrayList();
    private boolean started;
    private SensorSampler sensorSource;
    private long lastSampleTime;
    /**
     * Pairs of (sample index, raw gap to the previous sample) for marked samples, rebuilt by each
     * computeOrientation call and read by serializeMarkers.
     */
    private ArrayList markers = new ArrayList();
    /**
     * Set while computeOrientation runs, so a second caller gets null instead of a parallel
     * computation; start also refuses to begin listening while it is set.
     */
    private AtomicBoolean computing = new AtomicBoolean(false);
    /**
     * Makes listener.onInitSuccess fire only once per instance; reset does not clear it.
     */
    private boolean initNotified;
    /**
     * Pending background computation from scheduleFlush; null when none was scheduled or after
     * cancelFlush.
     */
    private Future flushFuture;
    private InitCallback listener;
    public static int guardA = 4813;
    public static int guardB = 8732;

    static String label;
    static String sampleMissingMessage;
    static String futureFailMessage;
    static String futureErrorMessage;
    static String sampleCountMessage;
    static String computeErrorMessage;
    static String emptyCacheMessage;
    static String timeSuffix;
    static String elapsedMessage;
    static String serializeErrorMessage;
    static String logTag;
    static String updateErrorMessage;

    static {
        initStrings(false);
    }

    public SensorMonitor(Application application, InitCallback callback) {
        Logger2.info(logTag, label);
        // Baseline for the first sample's time gap in computeOrientation.
        lastSampleTime = SystemClock.uptimeMillis();
        sensorSource = new SensorSampler(application, callback);
        listener = callback;
    }

   public static void initStrings(boolean reinit){
       // With reinit true the same assignments simply run twice.
       if(reinit)initStrings(false);
        label = TextStats.decodeString("");
       sampleMissingMessage = TextStats.decodeString("");
       futureFailMessage = TextStats.decodeString("");
       futureErrorMessage = TextStats.decodeString("");
       sampleCountMessage = TextStats.decodeString("");
       computeErrorMessage = TextStats.decodeString("");
       emptyCacheMessage = TextStats.decodeString("");
       timeSuffix = TextStats.decodeString("");
       elapsedMessage = TextStats.decodeString("");
       serializeErrorMessage = TextStats.decodeString("");
       logTag = TextStats.decodeString("");
       updateErrorMessage = TextStats.decodeString("");
   }

    private void scheduleFlush() {
        try {
            // A new task is submitted only when none is pending, so repeated calls while a flush
            // runs keep the same Future.
            if (flushFuture == null || flushFuture.isCancelled() || flushFuture.isDone()) {
                ExecutorService executorService = Executors.newFixedThreadPool(1);
                flushFuture = executorService.submit(new FlushTask());
                // Shutting down right after submit lets the queued task finish and then releases
                // the pool thread.
                executorService.shutdown();
            }
        } catch (Exception ignored) {

        }
    }

    private void cancelFlush() {
        if (flushFuture != null) {
            if (!flushFuture.isCancelled()) {
                boolean isDone = flushFuture.isDone();
                // Integrity guard, only entered once the counter has left its initial value.
                if ((guardB ^ 0x221c) != 0) {
                    while (true) {
                        int current = guardB;
                        int probe = current + 39;
                        if (probe != 11) {
                            if (probe != 88) {
                                continue;
                            }
                            while (true) {
                                guardB = guardB % 90 % 18 + current;
                            }
                        }
                        while (true) {
                            guardB = (guardB >> 69) % 49;
                        }
                    }
                }
                // Only an unfinished task is cancelled, with interruption allowed.
                if (!isDone) {
                    flushFuture.cancel(true);
                }
            }
            // Clearing the field makes getResult fall back to computing inline and lets
            // scheduleFlush submit a fresh task.
            flushFuture = null;
        }
    }

    private Triple<Pair<String, String>, Long, Long> computeOrientation() {
        // Markers are cleared up front, so they describe only the latest computation, even when
        // this call returns early.
        markers.clear();
        Pair<String, String> pair = new Pair<>("", "");
       Long zero =Long.valueOf(0);
        // Fewer than two samples yields empty strings and zeros rather than null.
        if (sensorSamples == null || sensorSamples.size() <= 1) {
            return new Triple(pair,zero,zero);
        }
        // Works on a copy, so samples appended by update during the loop do not disturb iteration.
        ArrayList<SensorSample> samples = new ArrayList();
        samples.addAll(sensorSamples);
        // Returns null when another computation holds the flag; getResult then waits on the
        // background Future instead.
        if (!computing.compareAndSet(false, true)) {
            return null;
        }

            try {
                long startTs = SystemClock.uptimeMillis();
                float[] gravity;
                float[] geomagnetic;
                float[] I;
                float[] R;
                long offset;
                int prevValue;
                Pair azimuthStats;
                Pair pitchStats;
                Pair rollStats;
                Pair timeStats;
                Triple<Pair<String, String>, Long, Long> result;
                // The arrays are sized by MathUtil.clampCount of the snapshot size, and the loop
                // below stops filling them at that length.
                int sampleCount = (int) MathUtil.clampCount((long) samples.size());
            float[] azimuthFloat = new float[sampleCount];
            float[] pitchFloat = new float[sampleCount];
            float[] rollFloat = new float[sampleCount];
            float[] timeFloat = new float[sampleCount];
                prevValue=0;
                // The first sample's gap is measured from lastSampleTime; later ones from the
                // preceding sample's timestamp, which is moved forward at the end of each
                // iteration.
                offset = lastSampleTime;
            int index = 0;
            for (SensorSample sample : samples) {
                gravity = sample.getGravity();
                geomagnetic = sample.getGeomagnetic();
                I = new float[9];
                R = new float[9];
                // When getRotationMatrix returns false, the sample gets zero angles and keeps a
                // zero time gap from the array's default value.
                if (SensorManager.getRotationMatrix(R, I, gravity, geomagnetic)) {
                    float[] orientation = new float[3];
                    SensorManager.getOrientation(R, orientation);
                    float f = (float) Math.toDegrees((double) orientation[0]);
                    float f2 = (float) Math.toDegrees((double) orientation[1]);
                    float f3 = (float) Math.toDegrees((double) orientation[2]);
                    // Azimuth is negated and wrapped into 0 to 360: a raw 90 degrees becomes -90
                    // and then 270, while a raw -30 becomes 30.
                    f *= -1.0f;
                    if (f < 0.0f) {
                        f += 360.0f;
                    }
                    // Pitch is negated as well; roll is kept as returned.
                    f2 *= -1.0f;
                    azimuthFloat[prevValue] = f;
                    pitchFloat[prevValue] = f2;
                    rollFloat[prevValue] = f3;

                    long timestamp = sample.getTimestamp();
                    // Negative gaps from out-of-order timestamps are clamped to zero.
                    long delta = Math.max(0, timestamp - offset);
                    // A marked sample other than the first uses its own stored offset as its gap
                    // and records its index with the unclamped timestamp gap in markers.
                    if (sample.isMarked() && prevValue != 0) {
                        delta = Math.max(0, sample.getOffset());
                        markers.add(new Pair(Integer.valueOf(prevValue), Long.valueOf(timestamp - offset)));
                    }
                    timeFloat[prevValue] = delta;
                    SystemClock.uptimeMillis();
                    sample.getTimestamp();
                } else {
                    azimuthFloat[prevValue] = 0.0f;
                    pitchFloat[prevValue] = 0.0f;
                    rollFloat[prevValue] = 0.0f;
                    Logger2.warn(logTag, sampleMissingMessage);
                }
                // index is the next write slot; breaking at sampleCount keeps writes inside the
                // arrays when the snapshot is longer than the clamped count.
                index=prevValue+1;
                if (index>=sampleCount){
                    break;
                }
                prevValue=index;
                // The offset advances even for samples whose rotation matrix failed.
                offset = sample.getTimestamp();
            }
            azimuthStats = StatsUtil.encodeValues(azimuthFloat);
            pitchStats = StatsUtil.encodeValues(pitchFloat);
            rollStats = StatsUtil.encodeValues(rollFloat);
            timeStats = StatsUtil.encodeTimes(timeFloat, 0.0f);
            String concatValue = ((String) azimuthStats.first + "" + ((String) pitchStats.first)) + "" + ((String) rollStats.first);
            // The result holds the three angle encodings joined, the time encoding, the sum of the
            // three angle encoders' Long values, and sampleCount.
            result = new Triple(new Pair(concatValue, (String) timeStats.first), (Long) azimuthStats.second + ((Long) pitchStats.second) + ((Long) rollStats.second), Long.valueOf(sampleCount));
            long endTs = SystemClock.uptimeMillis() - startTs;
            StringBuilder sb = new StringBuilder();
            sb.append(sampleCountMessage);
            sb.append(sampleCount);
            sb.append("");
            sb.append(samples.size());
            Logger2.info(logTag, sb.toString());
            StringBuilder sb2 = new StringBuilder();
            sb2.append(elapsedMessage);
            sb2.append(endTs);
            sb2.append(timeSuffix);
            Logger2.info(logTag, sb2.toString());
                return result;
            }catch (Exception e7){
                Logger2.warn(logTag, computeErrorMessage, e7);
                 ErrorLogger.logException(e7);
            }finally {
                // The flag is released on every exit, including exceptions, so later calls and
                // start are not blocked.
                computing.set(false);
        }
        // Integrity guard, only entered once the counters have left their initial values.
        if ((guardB ^ 0x221c) != 0) {
            if (guardA <= 4812) {
                while (true) {
                    int current = guardA;
                    int probe = current + 156;
                    if (probe != 12) {
                        if (probe != 166) {
                            if (probe == 256) {
                                while (true) {
                                    guardA = guardA % 19 * 10;
                                }
                            }
                            if (probe != 412) {
                                continue;
                            }
                            guardA = (current >> 68) + current ^ 0x1442;
                        }
                        while (true) {
                            guardA = ((guardA ^ 0x102a) + current) * 57;
                        }
                    }
                    while (true) {
                        guardA = (guardA ^ 0xb11) >> 100;
                    }
                }
            }
            while (true) {
                int current = guardB;
                int probe = current + 143;
                if (probe != 9) {
                    if (probe == 82) {
                        guardB = current % 11 % 52 ^ 0x78c;
                        break;
                    }
                    if (probe != 276) {
                        continue;
                    }
                    guardB = (current * 46 ^ 0xbfc) >> 39;
                    if ((guardA ^ 0x12cd) != 0) {
                        while (true) {
                            int currentA = guardA;
                            int probeA = currentA + 169;
                            if (probeA != 34) {
                                if (probeA != 106) {
                                    continue;
                                }
                            } else {
                                guardA = currentA ^ 0x63c;
                            }
                            while (true) {
                                guardA = (guardA + currentA >> 10) + currentA;
                            }
                        }
                    }
                }
                while (true) {
                    guardB = (guardB + current + current) * 19;
                }
            }
        }
        // Reached only after an exception; the caller gets the same empty triple as for too few
        // samples.
        return new Triple(pair, zero, zero);
    }

    public String serializeMarkers() {
        try {
            StringBuilder sb = new StringBuilder();
            Iterator it = markers.iterator();
            while (it.hasNext()) {
                Pair next = (Pair) it.next();
                sb.append(next.first);
                sb.append("");
                sb.append(next.second);
                sb.append("");
            }
            // The last character of the built text is removed whenever at least one marker was
            // appended.
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
            return sb.toString();
        } catch (Exception e) {
            Logger2.error(logTag,  serializeErrorMessage, e);
            ErrorLogger.logException(e);
            return "";
        }
    }

    public Triple<Pair<String, String>, Long, Long> getResult() {
        Triple<Pair<String, String>, Long, Long> triple = null;
        try {
            // A pending background task is waited on first, which blocks the caller until it
            // finishes.
            if (flushFuture != null) {
                try {
                    triple = (Triple) this.flushFuture.get();
                } catch (InterruptedException e2) {
                    StringBuilder sb = new StringBuilder();

                    sb.append(futureErrorMessage);
                    sb.append(e2.getMessage());
                    Logger2.warn(logTag, sb.toString());
                } catch (ExecutionException e3) {
                    StringBuilder sb2 = new StringBuilder();

                    sb2.append(futureErrorMessage);
                    sb2.append(e3.getMessage());
                    Logger2.warn(logTag, sb2.toString());
                }
            }
            // Falls back to an inline computation when there was no task, the task failed, or it
            // returned null.
            if (triple == null) {
                triple = computeOrientation();
                // Null here means another computation held the flag, normally the background task,
                // so its Future is waited on a second time.
                if (triple == null && flushFuture != null) {
                    try {
                        triple = (Triple) this.flushFuture.get();
                    } catch (InterruptedException e4) {
                        StringBuilder sb3 = new StringBuilder();

                        sb3.append(futureErrorMessage);
                        sb3.append(e4.getMessage());
                        Logger2.warn(logTag, sb3.toString());
                    } catch (ExecutionException e5) {
                        StringBuilder sb4 = new StringBuilder();

                        sb4.append(futureErrorMessage);
                        sb4.append(e5.getMessage());
                        Logger2.warn(logTag, sb4.toString());
                    }
                }
            }
        } catch (Exception e6) {
            Logger2.error(logTag,  futureFailMessage, e6);
            ErrorLogger.logException(e6);
        }
        // May still be null when every route failed.
        return triple;
    }

    public long getSampleCount() {
        return sensorSamples.size();
    }

    public boolean isStarted() {
        return started;
    }

    public boolean isReady() {
        return sensorSource.isReady();
    }

    public void reset() {
        lastSampleTime = SystemClock.uptimeMillis();
        sensorSamples.clear();
        // Cancels any pending task so a result from the old batch cannot be returned.
        cancelFlush();
        markers.clear();
    }

    public void start() {
        // Listening starts only while fewer than 128 samples are held and no computation is
        // running; otherwise the call does nothing.
        if (sensorSamples.size() < 128) {
            if (!computing.get()) {
                if (sensorSource.startListening()) {
                    started = true;
                    // The observer is registered only after the sampler reports that listening
                    // began.
                    sensorSource.addObserver(this);
                } else {
                    Logger2.error(logTag, emptyCacheMessage);
                }
            }
        }
    }

    public void stop() {
        sensorSource.stopListening();
        // Removes every observer of the sampler, not just this one.
        sensorSource.deleteObservers();
    }

    public boolean isInitNotified() {
        return initNotified;
    }

    @Override
    public void update(Observable observable, Object data) {
        if (data != null) {
            try {
                // The first delivery after 128 samples refreshes the shared manager's sensor-data
                // cache, stops the sampler and schedules the background computation; that
                // delivery's sample is dropped.
                if (sensorSamples.size() >= 128) {
                    CYFMonitor.getManager().updateSensorDataCache();
                    stop();
                    scheduleFlush();
                    return;
                }
                // Checked before adding, so the notification fires on the 17th delivered sample.
                if (sensorSamples.size() >= 16 && !initNotified) {
                    initNotified = true;
                    listener.onInitSuccess();
                }
                // A payload that is not a SensorSample throws here and is logged instead of
                // stored.
                SensorSample sample = (SensorSample) data;
                sensorSamples.add(sample);
            } catch (Exception e) {
                Logger2.warn(logTag, updateErrorMessage, e);
                ErrorLogger.logException(e);
            }
        }
    }

    /**
     * Runs computeOrientation on the executor thread created by scheduleFlush.
     */
    class FlushTask implements Callable {
        FlushTask() {
        }

        @Override
        public Triple<Pair<String, String>, Long, Long> call() {
            return computeOrientation();
        }
    }
}
