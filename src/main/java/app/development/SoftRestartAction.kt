package app.development

/**
 * Zero-argument callback; each call delegates to DevelopmentTools.restartApp.
 */
internal class SoftRestartAction(private val tools: DevelopmentTools) : () -> Unit {
  override fun invoke() {
    tools.restartApp()
  }
}
