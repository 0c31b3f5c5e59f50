package app.telemetry

internal object ProviderListFactory : () -> List<TokenBase> {
    override fun invoke(): List<TokenBase> = listOf(
        LogSupportLevel.INSTANCE,
        LogTriggerLevel.INSTANCE
    )
}
