package app.telemetry

class RequestHandlerHost constructor(
    val requestHandler: HeaderDispatcher,
    methodToListenToState: (ResultCallback) -> Unit
) {
    constructor(methodToListenToState: (ResultCallback) -> Unit) : this(HeaderDispatcher(), methodToListenToState)

    init {
        methodToListenToState.invoke(requestHandler)
    }
}
