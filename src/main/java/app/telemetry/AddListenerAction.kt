package app.telemetry

/**
 * Adds a listener to the [registry].
 *
 * @property registry The registry to which the listener will be added.
 */
internal class AddListenerAction(private val registry: InterrogationSdk) : Function1<ResultCallback, Unit> {
    /**
     * Lets addStateListener be passed wherever a one-argument function is expected.
     */
    override fun invoke(listener: ResultCallback) = registry.addStateListener(listener)
}
