/*
 * Zero-argument callback; each call delegates to DevelopmentTools.crashApp.
 */
package app.development

internal class CrashAppAction(private val tools: DevelopmentTools) : () -> Unit {
  override fun invoke() {
    tools.crashApp()
  }
}
