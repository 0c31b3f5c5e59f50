package app.development

/**
 * Zero-argument callback; each call delegates to DevelopmentTools.softRestartApp.
 */
internal class SoftRestartAction(private val tools: DevelopmentTools) : () -> Unit {
  override fun invoke() {
    tools.softRestartApp()
  }
}
