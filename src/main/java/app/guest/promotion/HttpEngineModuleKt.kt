package app.guest.promotion

import io.ktor.client.engine.okhttp.OkHttp

private val HttpEngineModule: mn0.a_2 = un0.b_2.b(false) {
    // The OkHttp engine is registered as a singleton, so one engine instance is created and
    // reused.
    val engineFactory = kn0.h_2(
            in0.b_2(
                qn0.d_2.e.a(),
                ih0.a_2::class,
                pn0.d_2(ActualWebViewScreenModel::class),
                fun(scope: sn0.b_2, parameters: on0.a_2): ih0.a_2 = OkHttp.b(),
                in0.d_2.Singleton,
                emptyList()
            )
    )
    this.h(engineFactory)
    if(
        this.e()) {
        this.i(engineFactory)
    }
    in0.e_2(this, engineFactory)

    // This String binding has the fixed value "ANDROID". It is separate from the String the client
    // resolves under the "userAgent" name.
    val platformFactory = kn0.h_2(
            in0.b_2(
                qn0.d_2.e.a(),
                String::class,
                pn0.d_2(ErrorReporter::class),
                fun(scope: sn0.b_2, parameters: on0.a_2): String = "ANDROID",
                in0.d_2.Singleton,
                emptyList()
            )
    )
    this.h(platformFactory)
    if(
        this.e()) {
        this.i(platformFactory)
    }
    in0.e_2(this, platformFactory)
}

fun getHttpEngineModule(): mn0.a_2 = HttpEngineModule
