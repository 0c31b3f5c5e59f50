/*
 * Each invocation counts Charge.latch down once; the companion keeps one shared instance.
 */
package app.telemetry

class CountDownAction : () -> Unit {
    companion object {
        val countDownAction = CountDownAction()
    }

    override fun invoke() {
        Charge.latch.countDown()
    }
}
