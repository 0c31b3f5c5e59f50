/*
 * Timer task from scheduleRound; when it fires, it starts a new thread for the hash search, which
 * leaves the Timer thread free.
 */
package app.monitor;

import java.util.TimerTask;

class RoundTask extends TimerTask {
    final ChallengeClient client;
    final int mode;

    /** Task that runs one round */
    RoundTask(ChallengeClient client, int mode) {
        this.client = client;
        this.mode = mode;
    }
    @Override
    public void run() {
        new Thread(new RoundRunnable(this)).start();
    }
}
