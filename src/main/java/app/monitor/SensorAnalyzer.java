/*
 * Collects motion samples from a MotionSensorMonitor and turns them into a statistical summary. As
 * an Observer, update() buffers PaymentCardFormState samples and calls InitCallback.onInitSuccess
 * once the buffer holds 16. When a notification arrives with 128 already buffered, it stops the
 * sensor and runs analyze() on a one-thread executor. analyze() splits the samples into nine
 * sensor channels plus a time-gap channel, summarizes each with StatsUtil, and returns the joined
 * channel summaries, the gap summary, a summed count and the array length. getResult() waits for
 * that background run or falls back to computing on the caller's thread. The running flag keeps
 * two analyze() calls from working at once, and reset() clears everything for a new round.
 */
package app.monitor;

import android.app.Application;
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

public class SensorAnalyzer implements Observer {
    public static int stateCode = 8495;
    static String tag; static String logTag; static String errorMessage; static String errorTag; static String lastResult; static String fallbackTag; static String startMessage; static String durationMessage; static String noDataMessage; static String failedMessage; static String suffixMessage;
    /**
     * Holds the pending or finished background analysis; null when none was scheduled or after
     * cancelAnalysis().
     */
    private Future future;
    private MotionSensorMonitor sensorSource;
    private ArrayList samples = new ArrayList();
    /**
     * Pairs of (sample index, raw time gap) for samples that carry their own interval; rebuilt by
     * every analyze() call.
     */
    private ArrayList spikes;
    private long startTime;
    private InitCallback initListener;
    private boolean initNotified;
    private boolean started;

    private AtomicBoolean running = new AtomicBoolean(false);

    static {
        initStrings(false);
    }

    public static void initStrings(boolean conditional) {
        if (conditional) {
            initStrings(false);
        }
        tag = TextStats.decodeString("");
        logTag = TextStats.decodeString("");
        errorMessage = TextStats.decodeString("");
        errorTag = TextStats.decodeString("");
        lastResult = TextStats.decodeString("");
        fallbackTag = TextStats.decodeString("");
        startMessage = TextStats.decodeString("");
        durationMessage = TextStats.decodeString("");
        noDataMessage = TextStats.decodeString("");
        failedMessage = TextStats.decodeString("");
        suffixMessage = TextStats.decodeString("");
    }

    /**
     * Runs analyze() of the enclosing instance on the executor thread.
     */
    class AnalysisTask implements Callable {
        AnalysisTask() {
        }

        public Triple<Pair<String, String>, Long, Long> call() {
            return SensorAnalyzer.this.analyze();
        }
    }

    private void scheduleAnalysis() {
        try {
            // Does not submit again while an earlier analysis is still pending.
            if (this.future != null && !this.future.isCancelled() && !this.future.isDone()) {
                return;
            }
            ExecutorService executor = Executors.newFixedThreadPool(1);
            this.future = executor.submit(new AnalysisTask());
            // Shutting down right after submit lets the single thread finish the queued task and
            // then exit.
            executor.shutdown();
        } catch (Exception e) { }
    }

    private void cancelAnalysis() {
        if (this.future != null) {
            if (!this.future.isCancelled() && !this.future.isDone()) {
                // Interrupts a pending task and drops the reference, so getResult() then computes
                // on the caller's thread.
                this.future.cancel(true);
            }
            this.future = null;
        }
    }

    private Triple<Pair<String, String>, Long, Long> analyze() {
        // spikes is cleared even on the early returns below, so it never mixes results from two
        // runs.
        this.spikes.clear();
        // Fewer than two samples give an empty result with zero counts.
        if (this.samples == null || this.samples.size() <= 1) {
            return new Triple(new Pair("", ""), 0L, 0L);
        }
        ArrayList fresh = new ArrayList();
        // Copied before claiming the running flag, so samples added later do not change this run.
        fresh.addAll(this.samples);
        if (!this.running.compareAndSet(false, true)) {
            // Returns null when another analyze() holds the flag; getResult() handles that case.
            return null;
        }
        long sum = 0L;
        String result;
        try {
            long start = SystemClock.uptimeMillis();
            // Arrays are sized from MathUtil's value for the sample count. The loop stops at n or
            // when samples run out; if n is larger, the trailing slots stay 0.
            int n = (int) MathUtil.sampleSize(fresh.size());
            float[] _a = new float[n];
            float[] _b = new float[n];
            float[] _c = new float[n];
            float[] _d = new float[n];
            float[] _e = new float[n];
            float[] _f = new float[n];
            float[] _g = new float[n];
            float[] _h = new float[n];
            float[] _i = new float[n];
            float[] _j = new float[n];
            int index = 0;
            long prev = this.startTime;
            Iterator iterator = fresh.iterator();
            while (iterator.hasNext()) {
                PaymentCardFormState state = (PaymentCardFormState) iterator.next();
                _a[index] = state.getAccelX();
                _b[index] = state.getAccelY();
                _c[index] = state.getAccelZ();
                _d[index] = state.getGravityX();
                _e[index] = state.getGravityY();
                _f[index] = state.getGravityZ();
                _g[index] = state.getRotationX();
                _h[index] = state.getRotationY();
                _i[index] = state.getRotationZ();
                // The gap is measured from the previous sample, and from startTime for the first
                // one, floored at 0. For example, prev 1000 and timestamp 1016 give 16.
                long delta = Math.max(0L, state.getTimestamp() - prev);
                // For a later sample that carries an interval, that interval is stored instead and
                // the raw gap goes to spikes. At index 3 with prev 1000, timestamp 1050 and
                // interval 16, _j[3] is 16 and spikes gains (3, 50).
                if (state.hasInterval() && index != 0) {
                    delta = Math.max(0L, state.getInterval());
                    this.spikes.add(new Pair(index, state.getTimestamp() - prev));
                }
                _j[index] = delta;
                SystemClock.uptimeMillis();
                state.getTimestamp();
                prev = state.getTimestamp();
                if (++index >= n) {
                    break;
                }
            }
            Pair p1 = StatsUtil.summarize(_a);
            Pair p2 = StatsUtil.summarize(_b);
            Pair p3 = StatsUtil.summarize(_c);
            Pair p4 = StatsUtil.summarize(_d);
            Pair p5 = StatsUtil.summarize(_e);
            Pair p6 = StatsUtil.summarize(_f);
            Pair p7 = StatsUtil.summarize(_g);
            Pair p8 = StatsUtil.summarize(_h);
            Pair p9 = StatsUtil.summarize(_i);
            // The gap channel is summarized with base 0.0F; its count is excluded from sum.
            Pair p10 = StatsUtil.summarizeWithBase(_j, 0.0F);
            StringBuilder fingerprintBuilder = new StringBuilder();
            result = (String) p1.first;
            fingerprintBuilder.append(result).append("");
            result = (String) p2.first;
            fingerprintBuilder.append(result).append("");
            result = (String) p3.first;
            fingerprintBuilder.append(result).append("");
            result = (String) p4.first;
            fingerprintBuilder.append(result).append("");
            result = (String) p5.first;
            fingerprintBuilder.append(result).append("");
            result = (String) p6.first;
            fingerprintBuilder.append(result).append("");
            result = (String) p7.first;
            fingerprintBuilder.append(result).append("");
            result = (String) p8.first;
            fingerprintBuilder.append(result).append("");
            result = fingerprintBuilder.append((String) p9.first).toString();
            // sum adds the second value of the nine sensor channel summaries.
            sum = (Long) p1.second + (Long) p2.second + (Long) p3.second + (Long) p4.second + (Long) p5.second + (Long) p6.second + (Long) p7.second + (Long) p8.second + (Long) p9.second;
            long elapsed = SystemClock.uptimeMillis() - start;
            Logger2.info(logTag, tag + n + "" + fresh.size());
            Logger2.info(logTag, durationMessage + elapsed + suffixMessage);
            // Returns the joined sensor summaries with the gap summary, the summed counts and the
            // array length n.
            return new Triple(new Pair(result, (String) p10.first), sum, (long) n);
        } catch (Exception ex) {
            // On failure, the exception is logged and the method continues past the finally block
            // to the empty result at the end.
            Logger2.warn(logTag, errorTag, ex);
            ErrorLogger.logException(ex);
        } finally {
            // Released on both success and failure, so later calls can claim the flag again.
            this.running.set(false);
        }
        // Guard on stateCode; never entered with its initial value.
        if (stateCode <= 8494) {
            while (true) {
                int code = stateCode;
                int next = code + 104;
                if (next != 25) {
                    if (next == 168) {
                        while (true) {
                            stateCode >>= 9;
                        }
                    }
                    if (next == 239) {
                        while (true) {
                            stateCode = stateCode * 86 % 66 >> 70;
                        }
                    }
                    if (next != 288) {
                        continue;
                    }
                    stateCode = code + code + code;
                }
                while (true) {
                    stateCode = stateCode * 83 % 113 + code;
                }
            }
        }
        return new Triple(new Pair("", ""), 0L, 0L);
    }

    /**
     * Lists each spike's index and gap from the latest analyze() call; any exception is logged and
     * yields an empty string.
     */
    public String getSpikeSummary() {
        try {
            StringBuilder builder = new StringBuilder();
            for (Pair pair : (ArrayList<Pair>) spikes) {
                builder.append(pair.first).append("").append(pair.second).append("");
            }
            if (builder.length() > 0) {
                builder.deleteCharAt(builder.length() - 1);
            }
            return builder.toString();
        } catch (Exception ex) {
            Logger2.error(logTag, fallbackTag, ex);
            ErrorLogger.logException(ex);
            return "";
        }
    }

    /**
     * Blocks on the background future first. If there is no future, it failed, or it returned
     * null, analyze() runs here. If that call finds the flag taken, the method waits on the future
     * again, and it can return null when every path fails.
     */
    public Triple<Pair<String, String>, Long, Long> getResult() {
        try {
            Triple result = null;
            if (this.future != null) {
                try {
                    result = (Triple) this.future.get();
                } catch (InterruptedException ex) {
                    Logger2.warn(logTag, failedMessage + ex.getMessage());
                } catch (ExecutionException ex) {
                    Logger2.warn(logTag, failedMessage + ex.getMessage());
                }
            }
            if (result == null) {
                result = analyze();
                if (result != null) {
                    return result;
                }
                if (this.future != null) {
                    try {
                        result = (Triple) this.future.get();
                    } catch (InterruptedException ex) {
                        Logger2.warn(logTag, failedMessage + ex.getMessage());
                    } catch (ExecutionException ex) {
                        Logger2.warn(logTag, failedMessage + ex.getMessage());
                    }
                }
            }
            return result;
        } catch (Exception ex) {
            Logger2.error(logTag, lastResult, ex);
            ErrorLogger.logException(ex);
            return null;
        }
    }

    /**
     * Samples buffered so far, at most 128.
     */
    public long getSampleCount() {
        return this.samples.size();
    }

    public boolean isStarted() {
        return this.started;
    }

    public boolean isReady() {
        return this.sensorSource.isAccuracyOk();
    }

    /**
     * The new startTime becomes the base for the first gap in the next analysis; any pending
     * analysis is cancelled.
     */
    public void reset() {
        this.startTime = SystemClock.uptimeMillis();
        this.samples.clear();
        cancelAnalysis();
        this.spikes.clear();
    }

    public void start() {
        // Does nothing when the buffer is already full or an analysis holds the running flag.
        if (this.samples.size() >= 128) {
            return;
        }
        if (this.running.get()) {
            return;
        }
        // If the sensor does not start, started stays false and no observer is added.
        if (!this.sensorSource.start3()) {
            Logger2.error(logTag, noDataMessage);
            return;
        }
        this.started = true;
        this.sensorSource.addObserver(this);
    }

    public void stop() {
        // Removes every observer, this one included, so no further samples arrive until start().
        this.sensorSource.stop();
        this.sensorSource.deleteObservers();
    }

    public boolean isInitialized() {
        return this.initNotified;
    }

    /**
     * startTime is set here so the first sample's gap has a base even without reset().
     */
    public SensorAnalyzer(Application app, InitCallback initCallback) {
        this.spikes = new ArrayList();
        Logger2.info(logTag, startMessage);
        this.startTime = SystemClock.uptimeMillis();
        this.sensorSource = new MotionSensorMonitor(app, initCallback);
        this.initListener = initCallback;
    }

    public void update(Observable observable, Object obj) {
        if (obj == null) {
            return;
        }
        try {
            // A notification that arrives with 128 buffered is not stored; it refreshes the sensor
            // cache, stops the sensor and schedules analysis.
            if (this.samples.size() >= 128) {
                CYFMonitor.getManager().updateSensorDataCache();
                stop();
                scheduleAnalysis();
                return;
            }
            // Checked before adding, so the callback fires on the 17th notification, when 16 are
            // buffered, and only once per instance.
            if (this.samples.size() >= 16 && !this.initNotified) {
                this.initNotified = true;
                this.initListener.onInitSuccess();
            }
            // An object of another type throws ClassCastException here, which is logged and then
            // ignored.
            this.samples.add((PaymentCardFormState) obj);
        } catch (Exception ex) {
            Logger2.warn(logTag, errorMessage, ex);
            ErrorLogger.logException(ex);
        }
    }
}
