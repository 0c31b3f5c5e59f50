package app.telemetry

class RequestHandlerHost constructor(
    val requestHandler: HeaderDispatcher,
    methodToListenToState: HandlerStateListener
) {
    constructor(methodToListenToState: HandlerStateListener) : this(HeaderDispatcher(), methodToListenToState)

    init {
        methodToListenToState.invoke(requestHandler)
    }
}
