/*
 * Defines a client hook that adds its own stage named AfterState and runs the handler there;
 * proceedWith passes a new response on through context.f.
 */
package client.logging.hooks

internal object ResponseAfterEncodingHook :
    mh0.a_2<suspend ResponseAfterEncodingHook.ResponseHookContext.(response: uh0.c_2) -> Unit> {

    class ResponseHookContext(
        private val context: ii0.e_2<uh0.c_2, Unit>,
    ) {
        suspend fun proceedWith(response: uh0.c_2) = context.f(response)
    }

    override fun install(
        client: fh0.c_2,
        handler: suspend ResponseHookContext.(response: uh0.c_2) -> Unit,
    ) {
        val afterState = ii0.i_2("AfterState")
        // The new stage is passed to j, relative to uh0.b_2.h.c(), before l attaches the handler
        // to it.
        client.z().j(uh0.b_2.h.c(), afterState)
        client.z().l(afterState) { pipelineContext, _ -> handler(ResponseHookContext(pipelineContext), pipelineContext.d()) }
    }
}
