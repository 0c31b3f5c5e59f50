/*
 * Timer task from scheduleFetch; when it fires, it starts a new thread so the HTTP fetch runs off
 * the Timer thread.
 */
package app.monitor;

import java.util.TimerTask;

class RetryTask extends TimerTask {
    final ChallengeClient client;
    final int mode;

    RetryTask(ChallengeClient client, int mode) {
        this.client = client;
        this.mode = mode;
    }

    @Override
    public void run() {
        new Thread(new RetryRunnable(this)).start();
    }
}
