/*
 * Defines a client hook whose install wraps the pipeline context at one phase in a
 * ReceiveHookContext and passes it to the handler, along with that context's b() value.
 */
package client.logging.hooks

internal object ReceiveHook : mh0.a_2<suspend ReceiveHook.ReceiveHookContext.(response: gh0.e_2) -> Unit> {

    class ReceiveHookContext(
        private val context: ii0.e_2<uh0.d_2, gh0.e_2>
    ) {
        suspend fun awaitBody() = context.e()
    }

    override fun install(
        client: fh0.c_2,
        handler: suspend ReceiveHookContext.(response: gh0.e_2) -> Unit
    ) {
        client.P().l(uh0.f_2.h.b()) { pipelineContext, _ ->
            handler(ReceiveHookContext(pipelineContext), pipelineContext.b())
        }
    }
}
