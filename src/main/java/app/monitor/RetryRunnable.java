/*
 * Calls fetchConfig on the client with its RetryTask's mode; RetryTask runs it on a new thread.
 */
package app.monitor;

/** Retry task wrapper */
class RetryRunnable implements Runnable {
    final RetryTask retryTask;

    RetryRunnable(RetryTask retryTask)
    {
        this.retryTask = retryTask;
    }

    @Override
    public void run() {
        retryTask.client.fetchConfig(retryTask.mode);
    }
}
