/*
 * Listens to the accelerometer and gyroscope on its own HandlerThread and keeps their latest
 * readings, plus a gravity-removed linear acceleration, for Observers. The constructor only
 * obtains the SensorManager. start3 registers the listeners and resets timing, onSensorChanged
 * stores values and decides when to notify, and stop unregisters and quits the thread. Readiness
 * flags make each PaymentCardFormState snapshot wait until every registered sensor has reported
 * since the last one. TimingState.pendingFlag can force an early snapshot and is cleared when one
 * is sent.
 */
package app.monitor;

import android.app.Application;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;

import com.lormeto.cyfsecurity.SDKInitFailure;

import app.util.Logger2;

import java.util.Observable;

class MotionSensorMonitor extends Observable implements SensorEventListener {

    private Sensor gyroscopeSensor;
    private Sensor accelerometerSensor;

    /**
     * Uptime in ms of the last notification, or of start3; keeps notifications at least 100 ms
     * apart.
     */
    private long lastNotifyTime = 0 ;

    private final InitCallback callback;
    private boolean accelRegistered = false;
    private boolean gyroRegistered = false;

    /**
     * Each flag turns true when its sensor reports and is reset after every notification; both
     * must be true to notify.
     */
    private boolean gyroReady = false;
    private boolean accelReady = false;
    private SensorManager sensorManager;

    /**
     * Becomes true on the first event reporting accuracy 0 and is cleared only by stop.
     */
    private boolean accuracyOk = false;

    /**
     * Accelerometer and linear values are stored sign-inverted; all readings stay -1 until their
     * sensor first reports.
     */
    private float accelX = -1;
    private float accelY = -1;
    private float accelZ = -1;
    private float linearX = -1;
    private float linearY = -1;
    private float linearZ = -1;
    private float gyroX = -1;
    private float gyroY = -1;
    private float gyroZ = -1;
    /**
     * Filter time constant, weighed against RC, which is in seconds.
     */
    final private static float ALPHA_CUTOFF_FREQUENCY = 0.18f;
    /**
     * System.nanoTime at start3; together with sampleCount it gives the average accelerometer rate
     * used by the filter.
     */
    private float lastFilterNanos = 0;
    /**
     * Running gravity estimate per axis; start3 does not reset it, so it carries over between
     * runs.
     */
    private final float[] gravity = {0,0,0};

    private int sampleCount = 0;
    /**
     * True until the first notification after start3, so observers can tell which snapshot is the
     * first.
     */
    private boolean sentFirstEvent = true;
    private HandlerThread sensorThread;

    static {
        initStrings(false);
    }
    static String registrationLogSeparator;
    static String initFailureMessage;
    static String sensorEventErrorMessage;
    static String noSensorRegisteredMessage;
    static String registrationLogPrefix;
    static String sensorThreadName;

    static String logTag;
    static String unreliableAccuracyMessage;
    static String sensorServiceName;
    static String sensorManagerErrorMessage;
    /**
     * Runs from the static initializer, so the texts are set before any constructor uses them;
     * with reInit true the assignments just run twice.
     */
    public static void initStrings(boolean reInit){
        if(reInit){
            initStrings(false);
        }
        registrationLogPrefix = TextStats.decodeString("");
        sensorThreadName = TextStats.decodeString("");
        registrationLogSeparator = TextStats.decodeString("");
        sensorEventErrorMessage = TextStats.decodeString("");
        initFailureMessage = TextStats.decodeString("");
        noSensorRegisteredMessage = TextStats.decodeString("");
        logTag = TextStats.decodeString("");
        unreliableAccuracyMessage = TextStats.decodeString("");
        sensorServiceName = TextStats.decodeString("");
        sensorManagerErrorMessage = TextStats.decodeString("");
    }




    /**
     * If getting the SensorManager fails, the error is logged and the field stays null, and start3
     * relies on it being set.
     */
    public MotionSensorMonitor(Application application, InitCallback callback) {
        this.callback = callback;
        try {
            sensorManager = (SensorManager) application.getSystemService(sensorServiceName);
        } catch (Exception e) {
            Logger2.d(logTag, sensorManagerErrorMessage, e);
            ErrorLogger.logException(e);
        }
    }

    // Tracks gravity with a low-pass filter and returns the remaining linear acceleration.
    private float[] highPassFilter(float[] input) {
        float dT = System.nanoTime();
        // Rate is samples per second since start3: the 50th sample 1 s in gives 50 Hz, so RC =
        // 0.02 s and alpha = 0.18/0.20 = 0.9, keeping 90% of the old gravity.
        float rate = ++sampleCount/((dT-lastFilterNanos)/1000000000.0f);
        float RC;
        float alpha;
        RC = 1.0f / rate;
        // Zero elapsed time makes the rate infinite and RC 0; a non-finite RC is also forced to 0,
        // giving alpha 1, so gravity keeps its previous value.
        if (Float.isNaN(RC) || Float.isInfinite(RC)) {
            RC = 0;
        }
        alpha = ALPHA_CUTOFF_FREQUENCY / (ALPHA_CUTOFF_FREQUENCY + RC);
        gravity[0] = alpha * gravity[0] + (1 - alpha) * input[0];
        gravity[1] = alpha * gravity[1] + (1 - alpha) * input[1];
        gravity[2] = alpha * gravity[2] + (1 - alpha) * input[2];

        float[] out = new float[3];
        // Linear acceleration is input minus gravity; with gravity 9.8 and input 10.3, the axis
        // reads 0.5.
        out[0] = input[0] - gravity[0];
        out[1] = input[1] - gravity[1];
        out[2] = input[2] - gravity[2];

        // Non-finite results are zeroed so a bad sample never reaches the observers.
        if (Float.isNaN(out[0]) || Float.isInfinite(out[0]))
            out[0] = 0;

        if (Float.isNaN(out[1]) || Float.isInfinite(out[1]))
            out[1] = 0;

        if (Float.isNaN(out[2]) || Float.isInfinite(out[2]))
            out[2] = 0;

        return out;
    }

    public boolean isAccuracyOk() {
        return accuracyOk;
    }

    /**
     * Registers both sensors at SENSOR_DELAY_GAME on one new HandlerThread, so their callbacks run
     * one after another off the main thread. Returns false and reports MOTION_SENSOR_FAILURE when
     * neither registers; otherwise resets timing and sample state for a fresh run.
     */
    boolean start3() {
        accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        gyroscopeSensor = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);

        sensorThread =  new HandlerThread(sensorThreadName);
        sensorThread.start();
        Handler handler = new Handler(sensorThread.getLooper());
        accelRegistered = sensorManager.registerListener(this, accelerometerSensor, SensorManager.SENSOR_DELAY_GAME,handler);
        gyroRegistered = sensorManager.registerListener(this, gyroscopeSensor, SensorManager.SENSOR_DELAY_GAME,handler);
        Logger2.f(logTag, registrationLogPrefix + gyroRegistered + registrationLogSeparator + accelRegistered);

        if (!accelRegistered && !gyroRegistered) {
            Logger2.d(logTag, noSensorRegisteredMessage);
            if (callback != null)callback.onInitFailure(initFailureMessage, SDKInitFailure.MOTION_SENSOR_FAILURE);
            stop();
            return false;
        }
        // A sensor that could not be registered counts as always ready.
        accelReady = !accelRegistered;
        gyroReady = !gyroRegistered;
        // Both reference points are taken here, so the first notification waits 100 ms and the
        // filter's rate counts from this moment.
        lastNotifyTime = SystemClock.uptimeMillis();
        lastFilterNanos = System.nanoTime();
        sampleCount = 0;
        sentFirstEvent = true;
        return true;
    }

    /**
     * Unregisters only sensors still registered and clears their flags, so a second call
     * unregisters nothing; quitSafely lets messages already due finish first.
     */
    public void stop() {
        if (gyroRegistered) {
            sensorManager.unregisterListener(this, gyroscopeSensor);
            gyroRegistered = false;
        }
        if (accelRegistered) {
            sensorManager.unregisterListener(this, accelerometerSensor);
            accelRegistered = false;
        }
        accuracyOk = false;

        if ( sensorThread != null && (sensorThread.isAlive())) {
            sensorThread.quitSafely();
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        try {
            long curNotifyTime = SystemClock.uptimeMillis();
            // Only the first event with accuracy 0 logs and sets the flag; later events leave it
            // as is.
            if (!accuracyOk && event.accuracy == 0) {
                Logger2.j(logTag, unreliableAccuracyMessage);
                accuracyOk = true;
            }
            switch (event.sensor.getType()) {
            case Sensor.TYPE_GYROSCOPE: {
                // These checks ignore events that are still queued after stop has unregistered the
                // sensor.
                if (gyroRegistered) {
                    gyroX = event.values[0];
                    gyroY = event.values[1];
                    gyroZ = event.values[2];
                    gyroReady = true;
                }
            }
            break;

            case Sensor.TYPE_ACCELEROMETER: {
                if (accelRegistered) {
                    accelX = event.values[0];
                    accelY = event.values[1];
                    accelZ = event.values[2];
                    // The filter gets the raw values before negation, so gravity is tracked in the
                    // sensor's own sign.
                    float[] linearAccelData = highPassFilter(event.values);
                    linearX = linearAccelData[0];
                    linearY = linearAccelData[1];
                    linearZ = linearAccelData[2];
                    accelX = accelX * -1;
                    accelY = accelY * -1;
                    accelZ = accelZ * -1;
                    linearX = linearX * -1;
                    linearY = linearY * -1;
                    linearZ = linearZ * -1;
                    accelReady = true;
                }
            }
            break;
            }

            // Notifies when both flags are set and either 100 ms have passed or pendingFlag is 1;
            // events at 40 and 100 ms after the last notification trigger only at 100.
            if (gyroReady && accelReady && ( (curNotifyTime - lastNotifyTime >= 100) || TimingState.pendingFlag == 1) ) {
                long timeSinceLast = curNotifyTime - lastNotifyTime ;
                lastNotifyTime = curNotifyTime;
                // Any nonzero pendingFlag marks the snapshot with mode 2 instead of 1, and
                // clearing the flag returns later snapshots to mode 1.
                boolean reset = TimingState.pendingFlag != 0;
                TimingState.pendingFlag = 0;
                setChanged();
                // The snapshot carries this event's uptime, now in lastNotifyTime, and the gap
                // since the previous notification.
                notifyObservers(new PaymentCardFormState(accelX, accelY, accelZ, linearX, linearY, linearZ, gyroX, gyroY, gyroZ,lastNotifyTime, reset ? 2 : 1, sentFirstEvent, timeSinceLast));
                // Resets readiness so the next notification needs fresh data from each registered
                // sensor.
                gyroReady = !gyroRegistered;
                accelReady = !accelRegistered;
                sentFirstEvent = false;
            }
        } catch (Exception e) {
            Logger2.j(logTag, sensorEventErrorMessage, e);
            ErrorLogger.logException(e);
        }
    }

    @Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	
}
