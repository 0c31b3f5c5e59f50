package app.telemetry

import okhttp3.Response

internal object NoOpCallback : (Response) -> Unit {
    override fun invoke(response: Response) {}
}
