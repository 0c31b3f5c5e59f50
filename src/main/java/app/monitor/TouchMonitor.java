/*
 * Records touch events delivered through an ObservableWindowCallback, which attachTo wraps around
 * a window's existing callback. update turns each accepted TouchRecord into TouchSample entries,
 * keeping at most 50 for records with index 1 and 50 for the rest, with times relative to the
 * previous accepted event. When both quotas are full, a one-thread executor runs collectRecord,
 * which joins every sample into one text record and a numeric total. getRecordResult returns that
 * pair by waiting on the task or by building it inline. The flushing flag stops update from adding
 * samples while a record is being built.
 */
package app.monitor;

import android.os.SystemClock;
import android.util.Pair;
import android.view.Window;

import app.util.Logger2;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

public class TouchMonitor implements Observer {
    /**
     * Baseline for relative sample times; set by attachTo and reset, then moved to each accepted
     * event's time.
     */
    private long lastEventTime = 0;
    /**
     * Counts every TouchRecord passed to update while not flushing, including ones dropped because
     * their quota is full.
     */
    private long eventCount = 0;
    private String accumulated = "";
    /**
     * Uses a fixed US locale so formatted coordinates do not change with the device locale.
     */
    private DecimalFormat formatter = (DecimalFormat) NumberFormat.getNumberInstance(LOCALE);
    /**
     * TouchSample list, kept across flushes and cleared only by reset.
     */
    private ArrayList samples = new ArrayList();
    private int singleTouchCount;
    private int multiTouchCount;
    private long dataBytes;
    /**
     * Held during collectRecord; a second caller gets null, and update ignores events meanwhile.
     */
    private AtomicBoolean flushing = new AtomicBoolean(false);
    private Future flushFuture;
    public static int guard = 1483;

    private static final Locale LOCALE = Locale.US;

    public TouchMonitor() {
        formatter.applyPattern("");
    }

    private void scheduleFlush() {
        try {
            // Submits only when no task is pending, and shuts the pool down so its thread exits
            // once the task completes.
            if (flushFuture == null || flushFuture.isCancelled() || flushFuture.isDone()) {
                ExecutorService executorService = Executors.newFixedThreadPool(1);
                FlushTask flushTask = new FlushTask();
                flushFuture = executorService.submit(flushTask);
                executorService.shutdown();
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    private void cancelFlush() {
        if (flushFuture != null) {
            // An unfinished task is cancelled with interruption; clearing the field makes
            // getRecordResult build the record inline next time.
            if (!flushFuture.isCancelled() && !flushFuture.isDone()) {
                flushFuture.cancel(true);
            }
            flushFuture = null;
        }
    }

    private Pair<String, Long> collectRecord() {
        String str = "";
        // No samples yields an empty record and a zero total instead of null.
        if (samples.isEmpty()) {
            return new Pair<>(str, Long.valueOf(0));
        }
        // Returns null when a build is already under way; getRecordResult then waits on the
        // Future.
        if (!flushing.compareAndSet(false, true)) {
            return null;
        }
        String newRecord = str;
        try {
            long startTs = SystemClock.uptimeMillis();
            // The samples stay until reset, so the record is rebuilt from all of them on each call.
            accumulated = "";
            dataBytes = 0;
            Iterator it = samples.iterator();
            while (it.hasNext()) {
                TouchSample sample = (TouchSample) it.next();
                StringBuilder sb = new StringBuilder();
                sb.append(sample.getAction());
                sb.append("");
                sb.append(sample.getTime());
                sb.append("");
                sb.append(formatter.format((double) sample.getX()));
                sb.append("");
                sb.append(formatter.format((double) sample.getY()));
                sb.append("");
                sb.append(sample.getPointerCount());
                sb.append(TextStats.decodeString(""));
                sb.append(sample.getToolType());
                sb.append(TextStats.decodeString(""));
                newRecord = sb.toString();
                String accumulated = this.accumulated + newRecord;
                this.accumulated = accumulated;
                // Adds the sample's time and action plus the formatted coordinates parsed by
                // TextUtils2; for time 120, action 1 and coordinates parsing to 35 and 80, the
                // total grows by 236.
                dataBytes += (long) (sample.getTime() + sample.getAction() + TextUtils2.parseLongOrZero(formatter.format((double) sample.getX())) + TextUtils2.parseLongOrZero(formatter.format((double) sample.getY())));
            }
            long gTime = SystemClock.uptimeMillis() - startTs;
            StringBuilder sb2 = new StringBuilder();
            sb2.append(TextStats.decodeString(""));
            sb2.append(samples.size());
            sb2.append(TextStats.decodeString(""));
            sb2.append(singleTouchCount);
            sb2.append(TextStats.decodeString(""));
            sb2.append(multiTouchCount);
            sb2.append(str);
            String sb3 = sb2.toString();
            Logger2.info(TextStats.decodeString(""), sb3);
            StringBuilder sb4 = new StringBuilder();
            sb4.append(TextStats.decodeString(""));
            sb4.append(gTime);
            sb4.append(TextStats.decodeString(""));
            String sb5 = sb4.toString();
            Logger2.info(TextStats.decodeString(""), sb5);
            // Uses the field accumulated, since the local of the same name exists only inside the
            // loop.
            Pair<String, Long> pair = new Pair<>(accumulated, dataBytes);
            return pair;
        } catch (Exception e) {
            Logger2.warn(TextStats.decodeString(""), TextStats.decodeString(""), e);
            ErrorLogger.logException(e);
        } finally {
            flushing.set(false);
        }
        // Integrity guard, only entered once the counter has left its initial value.
        if ((guard ^ 0x5cb) != 0) {
            while (true) {
                int current = guard;
                int probe = current + 65;
                if (probe != 26) {
                    if (probe != 42) {
                        continue;
                    }
                    guard = (current + current + current) * 116;
                }
                while (true) {
                    guard = ((guard >> 94) + current) % 32;
                }
            }
        }
        // Reached only after an exception, and returns the same empty pair as for no samples.
        return new Pair<>(str, Long.valueOf(0));
    }

    public int getSingleTouchCount() {
        return singleTouchCount;
    }


    public Pair<String, Long> getRecordResult() {
        Pair<String, Long> result = null;
        // The whole lookup runs under the instance lock, so concurrent callers are served one at a
        // time.
        synchronized (this) {
            String string;
            if (flushFuture != null) {
                try {
                    result = (Pair<String, Long>) flushFuture.get();
                } catch (InterruptedException e) {
                    string = TextStats.decodeString("");
                    StringBuilder sb = new StringBuilder();
                    sb.append(TextStats.decodeString(""));
                    sb.append(e.getMessage());
                    Logger2.warn(string, sb.toString());
                } catch (ExecutionException e2) {
                    string = TextStats.decodeString("");
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append(TextStats.decodeString(""));
                    sb2.append(e2.getMessage());
                    Logger2.warn(string, sb2.toString());
                }
            }
            if (result == null) {
                result = (Pair<String, Long>) collectRecord();
                // Null means collectRecord was busy, usually inside the background task, so its
                // Future is waited on again.
                if (result == null && flushFuture != null) {
                    try {
                        result = (Pair<String, Long>) flushFuture.get();
                    } catch (InterruptedException e3) {
                        string = TextStats.decodeString("");
                        StringBuilder sb3 = new StringBuilder();
                        sb3.append(TextStats.decodeString(""));
                        sb3.append(e3.getMessage());
                        Logger2.warn(string, sb3.toString());
                    } catch (ExecutionException e4) {
                        string = TextStats.decodeString("");
                        StringBuilder sb4 = new StringBuilder();
                        sb4.append(TextStats.decodeString(""));
                        sb4.append(e4.getMessage());
                        Logger2.warn(string, sb4.toString());
                    }
                }
            }
        }
        // Can be null if every route failed.
        return result;
    }

    public long getEventCount() {
        return eventCount;
    }

    public int getMultiTouchCount() {
        return multiTouchCount;
    }

    public void attachTo(Window window) {
        Logger2.info(TextStats.decodeString(""), TextStats.decodeString(""));
        lastEventTime = SystemClock.uptimeMillis();
        Window.Callback callback = window.getCallback();
        ObservableWindowCallback observableWindowCallback = new ObservableWindowCallback(callback);
        // The wrapper, built around the previous callback, replaces it on the window, and this
        // monitor then observes the wrapper.
        window.setCallback(observableWindowCallback);
        observableWindowCallback.addObserver(this);
    }

    public void reset() {
        singleTouchCount = 0;
        multiTouchCount = 0;
        eventCount = 0;
        accumulated = "";
        dataBytes = 0;
        lastEventTime = SystemClock.uptimeMillis();
        samples.clear();
        // Does not touch the flushing flag, which collectRecord clears itself.
        cancelFlush();
    }

    public void detachFrom(Window window) {
        Window.Callback callback = window.getCallback();
        // Only observers are removed; the wrapper callback stays installed on the window.
        if (callback instanceof ObservableWindowCallback) {
            ((ObservableWindowCallback) callback).deleteObservers();
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        try {
            // Events are skipped entirely while a record is being built.
            if (data != null && !flushing.get() && (data instanceof TouchRecord)) {
                eventCount++;
                TouchRecord event = (TouchRecord) data;
                int nPoints = event.getEvent().getPointerCount();
                // Proceeds only when the quota for this record's kind, index 1 or other, still has
                // room.
                if ((event.getIndex() != 1 || singleTouchCount < 50) && (event.getIndex() == 1 || multiTouchCount < 50)) {
                    if (event.getIndex() == 1) {
                        // Index-1 records add one sample per pointer until the quota fills: with
                        // 48 stored and a 3-pointer event, two are added.
                        for (int x = 0; x < nPoints; x++) {
                            if (singleTouchCount < 50) {
                                long relTs = event.getEvent().getEventTime() - lastEventTime;
                                TouchSample sample = new TouchSample(event.getFlags(), relTs, event.getIndex(), nPoints, event.getEvent().getY(x), event.getEvent().getX(x), event.getEvent().getToolType(x));
                                samples.add(sample);
                                singleTouchCount = singleTouchCount + 1;
                            }
                        }
                    }
                    if (event.getIndex() != 1) {
                        long relTs2 = event.getEvent().getEventTime() - lastEventTime;
                        // Other records add a single sample from the first pointer's coordinates,
                        // with the tool type of the pointer at the action index.
                        TouchSample sample2 = new TouchSample(event.getFlags(), relTs2, event.getIndex(), nPoints, event.getEvent().getY(), event.getEvent().getX(), event.getEvent().getToolType(event.getEvent().getActionIndex()));
                        samples.add(sample2);
                        multiTouchCount = multiTouchCount + 1;
                    }
                    // Once both quotas are full the check above rejects every later event, so no
                    // second flush is scheduled until reset.
                    if (singleTouchCount >= 50 && multiTouchCount >= 50) {
                        scheduleFlush();
                    }
                    // Only accepted events move the baseline, so a gap spans any rejected events
                    // in between.
                    lastEventTime = event.getEvent().getEventTime();
                    return;
                }
            }
        } catch (Exception e) {
            Logger2.warn(TextStats.decodeString(""), TextStats.decodeString(""), e);
            ErrorLogger.logException(e);
        }
    }

    /**
     * Runs collectRecord on the executor thread created by scheduleFlush.
     */
    class FlushTask implements Callable {
        FlushTask() {
        }

        @Override
        public Pair<String,Long> call() {
            return collectRecord();
        }
    }
}
