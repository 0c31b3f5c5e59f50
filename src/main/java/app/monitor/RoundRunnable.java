/*
 * Calls runRound on the client with its RoundTask's mode, on the thread that RoundTask starts.
 */
package app.monitor;

/** Round task wrapper */
class RoundRunnable implements Runnable {
    final RoundTask roundTask;

    RoundRunnable(RoundTask roundTask)
    {
        this.roundTask = roundTask;
    }

    @Override
    public void run() {
        roundTask.client.runRound(roundTask.mode);
    }
}
