/*
 * Runs a proof-of-work challenge. fetchConfig downloads a JSON config over HTTP. applyConfig
 * stores its fields and builds a prefix and header from the device key, start time, salt, nonce
 * base and challenge, then schedules runRound on threads started by Timer tasks. Each round tries
 * random suffixes until the digest of prefix, target and suffix is divisible by the target. After
 * ten rounds, buildPayload joins the header and the recorded suffixes, durations and attempt
 * counts into the payload that nextPayload returns and publish saves. The state field coordinates
 * the threads: 0 lets a fetch start, 1 is set while fetching and solving, and 2 makes rounds and
 * fetches stop and call onFinished.
 */
package app.monitor;

import android.app.Application;
import android.os.SystemClock;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.Logger2;

public class ChallengeClient {

    /**
     * These counters are read and written only by the two blocks in fetchConfig that are guarded
     * by stateZ <= 6105; with these starting values neither guard holds.
     */
    public static int stateY = 6698;
    public static int stateZ = 6106;

    /**
     * Single shared instance; timers, round threads and nextPayload callers all work on its
     * fields.
     */
    private static final ChallengeClient INSTANCE = new ChallengeClient();
    private static final java.util.Locale LOCALE = java.util.Locale.US;

    /**
     * 0 lets fetchConfig start, 1 is set by fetchConfig and stays set through the rounds, and 2
     * makes runRound and fetchConfig call onFinished instead of working.
     */
    private int state = 0;
    /**
     * Config status from the server, -1 until the first config is applied; 0 makes nextPayload
     * return an empty string.
     */
    private int status = -1;

    private String baseUrl;
    private String deviceKey;

    private String salt;
    private String challenge;
    private String prefix;
    private String header = "";
    /**
     * Stays empty until the first ten rounds finish; while it is empty, nextPayload falls back to
     * the header or a stored token.
     */
    private String payload = "";

    private long timeoutSeconds;
    private long nonceBase;
    private long retryDelay;
    private long expiry;
    private long maxWait;
    private long startTime;
    private long roundStart;

    private int round;
    private int attempts;
    /**
     * Number of times nextPayload has handed out the current payload; it is compared against
     * expiry and reset when a new payload is built.
     */
    private int useCount = 0;

    /**
     * Failed fetches retried so far, capped at 10; reset when a config with nonzero status is
     * applied.
     */
    private int retryCount = 0;

    private String statusMessage = "";

    /**
     * Three parallel lists with one entry per solved round: the winning suffix, the round duration
     * and the attempt count.
     */
    private java.util.ArrayList hashes = new java.util.ArrayList();
    private java.util.ArrayList durations = new java.util.ArrayList();
    private java.util.ArrayList indices = new java.util.ArrayList();

    ChallengeClient() {}

    public static ChallengeClient getInstance() {
        return INSTANCE;
    }


    /**
     * Concatenates the header and the three lists in that order, then times the whole run from
     * startTime, which covers all ten rounds and the delays between them.
     */
    private void buildPayload() {
        try {
            StringBuilder sb = new StringBuilder();

            sb.append(header).append("");
            for (Object o : hashes) {
                sb.append(o).append("");
            }
            // Removes the last character appended before the next section starts; if the builder
            // is empty, the StringIndexOutOfBoundsException is caught below and payload is left
            // unchanged.
            sb.deleteCharAt(sb.length() - 1).append("");
            for (Object dur : durations) {
                sb.append(dur).append("");
            }
            sb.deleteCharAt(sb.length() - 1).append("");
            for (Object idx : indices) {
                sb.append(idx).append("");
            }
            sb.deleteCharAt(sb.length() - 1);

            // Uses the same lock as nextPayload, so a caller never sees the new payload with the
            // old use count.
            synchronized (this) {
                payload = sb.toString();
                useCount = 0;
            }

            Logger2.info(StringDecoder.decode(""), StringDecoder.decode("") + payload);

            long elapsed = SystemClock.uptimeMillis() - startTime;
            Logger2.info(StringDecoder.decode(""),
                    StringDecoder.decode("") + elapsed + StringDecoder.decode(""));
            statusMessage = StringDecoder.decode("") + elapsed + StringDecoder.decode("");
        } catch (Exception ex) {
            ErrorLogger.logException(ex);
        }
    }

    /**
     * Returns false when any required key is missing or has the wrong type, because the
     * JSONException is caught; fetchConfig then counts this as a failed fetch. Only mode 0 reads
     * expiry and schedules the next periodic fetch.
     */
    private Boolean applyConfig(JSONObject json, int mode) {
        try {
            status = json.getInt(StringDecoder.decode(""));
            salt = json.getString(StringDecoder.decode(""));
            timeoutSeconds = json.getLong(StringDecoder.decode(""));
            nonceBase = json.getLong(StringDecoder.decode(""));
            retryDelay = json.getLong(StringDecoder.decode(""));
            if (mode == 0) {
                expiry = json.getLong("");
            }
            maxWait = json.getLong(StringDecoder.decode(""));
            challenge = json.getString(StringDecoder.decode(""));

            Logger2.debug(StringDecoder.decode(""),
                    StringDecoder.decode("") + status
                            + StringDecoder.decode("") + salt
                            + StringDecoder.decode("") + timeoutSeconds
                            + StringDecoder.decode("") + nonceBase
                            + StringDecoder.decode("") + retryDelay
                            + StringDecoder.decode("") + expiry
                            + StringDecoder.decode("") + maxWait
                            + StringDecoder.decode("") + challenge);

            // Status 0 means no challenge: state goes back to 0 and no rounds are scheduled.
            if (status == 0) {
                setState(0);
                statusMessage = StringDecoder.decode("");
            } else {
                statusMessage = StringDecoder.decode("");
                retryCount = 0;
                // startTime is built into both the prefix and the header, and it is also the base
                // for the elapsed time and the timeout check in runRound.
                startTime = SystemClock.uptimeMillis();
                prefix = deviceKey + startTime + salt;
                header = deviceKey + "" + startTime + "" + salt
                        + "" + nonceBase + "" + challenge;
                roundStart = SystemClock.uptimeMillis();
                round = 0;

                // A stop requested before the first round finishes here, without scheduling any
                // round.
                if (state == 2) {
                    Logger2.warn(StringDecoder.decode(""), StringDecoder.decode(""));
                    onFinished();
                    return true;
                }
                scheduleRound(100, mode);
            }

            if (mode == 0) {
                // Example: timeoutSeconds 300 schedules a fetch in 300000 ms. If rounds are still
                // running then, state is 1 and that fetch returns at once; runRound then schedules
                // its own fetch when it finishes.
                scheduleFetch(timeoutSeconds * 1000L, mode);
            }
            return true;
        } catch (Exception ex) {
            Logger2.error(StringDecoder.decode(""), StringDecoder.decode("") + ex);
            ex.printStackTrace();
            return false;
        }
    }
    /** Schedule round execution on background thread */
    private void scheduleRound(long delayMs, int mode) {
        // A zero or negative delay schedules nothing; each call creates a new Timer with its own
        // thread.
        if (delayMs > 0) {
            try {
                new java.util.Timer().schedule(new RoundTask(this, mode), delayMs);
            } catch (IllegalArgumentException iae) {
                Logger2.error(StringDecoder.decode(""), StringDecoder.decode("") + iae);
            }
        }
    }

    /**
     * Solves one round and then either schedules the next round or, after round ten, builds and
     * publishes the payload.
     */
    final void runRound(int mode) {
        if (state == 2) {
            reset();
            return;
        }
        Logger2.info(StringDecoder.decode(""), StringDecoder.decode("") + round);
        statusMessage = StringDecoder.decode("") + round;

        try {
            long start = SystemClock.uptimeMillis();
            // Example: nonceBase 1000 at round 3 gives target 1003; a candidate solves the round
            // when its digest modulo 1003 is 0, which takes about 1003 tries on average.
            long target = nonceBase + round;
            Random rand = new Random();
            DecimalFormat df = (DecimalFormat) NumberFormat.getNumberInstance(LOCALE);
            df.applyPattern(StringDecoder.decode(""));

            boolean solved = false;
            long elapsed = 0L;

            while (!solved) {
                String random = df.format(rand.nextDouble());
                String input = prefix + target + random;
                MessageDigest md = MessageDigest.getInstance(StringDecoder.decode(""));
                md.update(input.getBytes());
                long digestMod = digestMod(md.digest(), target);

                if (digestMod == 0L) {
                    long now = SystemClock.uptimeMillis();
                    elapsed = now - start;
                    long roundTime = now - roundStart;
                    Logger2.info(StringDecoder.decode(""),
                            StringDecoder.decode("") + input + StringDecoder.decode("") + round
                                    + StringDecoder.decode("") + attempts + StringDecoder.decode("") + roundTime
                                    + StringDecoder.decode(""));
                    solved = true;
                    hashes.add(random);
                    indices.add(attempts);
                    durations.add(roundTime);
                } else if (++attempts % 1000 == 0) {
                    elapsed = SystemClock.uptimeMillis() - start;
                    if (elapsed > maxWait && state != 2) {
                        scheduleRound(maxWait + 1000, mode);
                        break;
                    }
                }

                // Checked after every attempt, so a stop takes effect within one hash.
                if (state == 2) {
                    reset();
                    return;
                }
            }

            // Reached after the maxWait break: the round is neither counted nor recorded, because
            // the rescheduled run retries it.
            if (!solved) return;

            round++;
            roundStart = SystemClock.uptimeMillis();
            onRoundDone(round);

            if (round < 10) {
                attempts = 0;
                // Example: a round that took 400 ms with retryDelay 200 schedules the next one in
                // 600 ms.
                scheduleRound(elapsed + retryDelay, mode);
            } else {
                attempts = 0;
                // After the tenth round the payload is built before the lists are cleared, so it
                // holds all ten entries.
                buildPayload();
                hashes = new java.util.ArrayList();
                durations = new java.util.ArrayList();
                indices = new java.util.ArrayList();

                setState(0);
                // A periodic fetch that fired during the rounds found state 1 and did nothing. If
                // the timeout has already passed in mode 0, a fetch is scheduled here in 100 ms.
                if (SystemClock.uptimeMillis() - startTime > timeoutSeconds * 1000L
                        && mode == 0) {
                    scheduleFetch(100L, mode);
                }
                publish();
            }
        } catch (NoSuchAlgorithmException ex) {
            Logger2.error(StringDecoder.decode(""), StringDecoder.decode("") + ex.toString());
        } catch (Exception ex) {
            Logger2.error(StringDecoder.decode(""), StringDecoder.decode("") + ex.toString());
        }
    }
    private void reset() {
        round = 0;
        attempts = 0;
        hashes = new java.util.ArrayList();
        durations = new java.util.ArrayList();
        indices = new java.util.ArrayList();
        onFinished();
    }

    /**
     * Reads the digest as a big-endian unsigned number and reduces it modulo mod one byte at a
     * time. Example: bytes 01 02 modulo 7 give 1, then 258 % 7 = 6. Keeping r below mod means the
     * shift cannot overflow while mod is below 2^55. A mod of 0 throws ArithmeticException, which
     * is caught, and the unreduced value is returned.
     */
    private long digestMod(byte[] digest, long mod) {
        long r = 0L;
        try {
            for (int i = 0; i < digest.length; i++) {
                r = (r << 8) | (digest[i] & 0xFF);
                r = r % mod;
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
        return r;
    }

    /** Schedule a config refresh */
    void scheduleFetch(long delayMs, int mode) {
        // Same rules as scheduleRound: a non-positive delay is ignored, and each call creates a
        // new Timer.
        if (delayMs > 0) {
            try {
                new java.util.Timer().schedule(new RetryTask(this, mode), delayMs);
            } catch (IllegalArgumentException iae) {
                Logger2.error(StringDecoder.decode(""), StringDecoder.decode("") + iae);
            }
        }
    }

    /** Fetch config from server */
    final void fetchConfig(int mode) {
        // The check and the change to state 1 happen under the lock, so two timers that fire
        // together cannot both fetch.
        boolean success = false;
        synchronized (this) {
            if (state != 0) {
                if (state == 2) onFinished();
                return;
            }
            state = 1;
        }

        Logger2.info(StringDecoder.decode(""), StringDecoder.decode(""));

        JSONObject json = null;
        HttpURLConnection conn = null;
        boolean invalidJson = false;
        try {
            URL url = new URL(buildUrl());
            conn = (HttpURLConnection) url.openConnection();
            // Connect timeout is 15 s and read timeout is 10 s; a timeout is caught by the generic
            // handler and counts as a failed fetch.
            conn.setReadTimeout(10000);
            conn.setConnectTimeout(15000);
            conn.setRequestMethod(StringDecoder.decode(""));
            conn.setUseCaches(false);
            conn.setRequestProperty(StringDecoder.decode(""), DeviceInfo2.headerValue());

            int code = conn.getResponseCode();
            // Only HTTP 200 is read. Lines are joined without newlines before JSON parsing; any
            // other code leaves json null.
            if (code == 200) {
                BufferedReader in = new BufferedReader(
                        new InputStreamReader(conn.getInputStream()));
                StringBuffer sb = new StringBuffer();
                String line;
                while ((line = in.readLine()) != null) sb.append(line);
                in.close();
                json = new JSONObject(sb.toString());
                success = true;
            } else {
                Logger2.error(StringDecoder.decode(""), StringDecoder.decode("") + code);
            }
        } catch (JSONException e) {
            invalidJson = true;
            Logger2.error(StringDecoder.decode(""), StringDecoder.decode("") + e.toString());
        } catch (Exception e) {
            Logger2.error(StringDecoder.decode(""), StringDecoder.decode("") + e.toString());
            e.printStackTrace();
        } finally {
            if (conn != null) conn.disconnect();
        }

        if (conn != null && !invalidJson && stateZ <= 6105) {
            // Mixes the shared state counters; this loop never exits
            while (true) {
                int z = stateZ;
                int sum = z + 104;
                if (sum == 52) {
                    stateZ = z * 2944;
                    if (stateY <= 6697) {
                        int y;
                        do {
                            y = stateY;
                        } while (y + 234 != 70);
                        while (true) {
                            stateY = stateY * 20 % 50 + y;
                        }
                    }
                } else if (sum == 182) {
                    while (true) {
                        stateZ = (stateZ + z) * 4180;
                    }
                } else if (sum != 70) {
                    continue;
                }
                stateZ = (stateZ >> 24) + z + z;
                if (stateY <= 6697) {
                    while (true) {
                        int y = stateY;
                        int ySum = y + 117;
                        if (ySum == 42) {
                            stateY = y * 83 % 12;
                            break;
                        }
                        if (ySum == 22) {
                            while (true) {
                                stateY *= 4425;
                            }
                        }
                    }
                }
            }
        }

        try {
            // A fetch fails if there is no JSON or applyConfig returns false.
            if (json != null) success = applyConfig(json, mode);
            if (!success) {
                reportError(StringDecoder.decode(""));
                // Mode 1 never retries. Other modes retry every 5 s up to 10 times, and state is
                // set back to 0 so the retry can claim it.
                if (mode != 1 && retryCount < 10) {
                    retryCount++;
                    scheduleFetch(5000L, mode);
                }
                setState(0);
                return;
            }
        } catch (Exception ex) {
            ErrorLogger.logException(ex);
            return;
        }

        if (stateZ <= 6105) {
            // Mixes the shared state counter
            int z;
            while (true) {
                z = stateZ;
                int sum = z + 182;
                if (sum == 159) break;
                if (sum == 63) {
                    stateZ = z * 93 + z;
                    break;
                }
                if (sum == 348) stateZ = (z >> 79) % 5;
                if (sum == 117 || sum == 348) {
                    stateZ = (stateZ + z) * 43;
                    break;
                }
            }
            stateZ = stateZ % 34 + z;
        }
    }

    /** Build final URL */
    String buildUrl() {
        // Appends a fixed path to the base URL set by init.
        return baseUrl + StringDecoder.decode("");
    }

    /** Initialize with base URL and device key */
    void init(Application app, String url) {
        // A null Application or URL leaves the base URL and device key unchanged.
        if (app == null || url == null) return;
        baseUrl = url;
        deviceKey = DeviceInfo2.getDeviceKey(app);
    }

    /** Return current token */
    public synchronized String nextPayload() {
        // Checked in order: status 0 gives an empty string; with no payload yet, the header is
        // returned, or the stored token if the header is also empty.
        if (status == 0) return "";
        if (payload.length() == 0) {
            if (header.length() == 0) return SharedPrefsStore.getInstance().peekStoredToken();
            return header;
        }
        // Example: with expiry 100, the 90th use schedules a fetch in 100 ms. Each later use
        // schedules another until buildPayload resets useCount. expiry is only set by mode 0
        // configs.
        if (++useCount >= expiry * 0.9) scheduleFetch(100L, 0);
        return payload;
    }


    void setState(int st) {
        // Uses the same lock as fetchConfig's check, so a state change is not lost between its
        // read and its write.
        synchronized (this) {
            state = st;
        }
    }

    /** Error hook: override if needed */
    protected void reportError(String msg) {
        Logger2.error(StringDecoder.decode(""), StringDecoder.decode("") + msg);
    }

    /** Done hook: override if needed */
    protected void onFinished() {}

    /** Round-completed hook: override if needed */
    protected void onRoundDone(int round) {}

    /** Token publish hook: override if needed */
    protected void publish() {
        // Saves the payload to shared preferences, where nextPayload's fallback reads a stored
        // token.
        SharedPrefsStore.getInstance().saveToken(payload);
    }

    public void start2(Application app, String api2URL, JSONObject config) {
        init(app, api2URL);
        // Without a config, the first fetch runs after 1 s; with one, it is applied at once. Both
        // use mode 0, so periodic refetching is on.
        if(config == null) scheduleFetch(1000L, 0);
        else applyConfig(config, 0);
    }

    // Accessors
    int getState() { return state; }
    long getTimeoutSeconds() { return timeoutSeconds; }
    String getBaseUrl() { return baseUrl; }
    public String getStatusMessage() { return statusMessage; }
    String getPayload() { return payload; }
}
