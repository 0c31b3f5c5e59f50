package app.network.observer

internal object ResponseObserverPlugin :
    mh0.a_2<suspend (ResponseObserverPlugin.ResponseObserverContext, uh0.c_2) -> Unit> {
  override fun a(
    client: fh0.c_2,
    handler: suspend (ResponseObserverContext, uh0.c_2) -> Unit
  ) {
    client.z().l(uh0.b_2.h.a()) {
      // Each handler call gets a fresh context wrapping this block's receiver.
      handler(ResponseObserverContext(this), d())
    }
  }

  class ResponseObserverContext(
    private val context: ii0.e_2<uh0.c_2, Unit>
  ) {
    suspend fun sendResponse(response: uh0.c_2): uh0.c_2 {
      return context.f(response)
    }
  }
}
