package environment

import chi.mobile.environment.Environment
import chi.mobile.environment.Stack

data class EnvironmentAdapter(
    val environment: Environment,
    val stack: Stack,
) {
    val baseUrl: String

    init {
        baseUrl = when (environment) {
            Environment.PROD -> "https://www.site.example"
            Environment.EXT -> "https://ext1.site.example"
            Environment.UAT -> "https://uat1.site.example"
            Environment.QA -> "https://qa1.site.example"
            Environment.AWS -> {
                // Only AWS needs a Stack.Named. AWS with any other Stack throws
                // IllegalArgumentException at construction.
                require(stack is Stack.Named) { "AWS Stack must be Named" }
                "https://webui-${stack.name}-local.dev.cloud.site.example"
            }
        }
    }

    /**
     * Relative image paths (the CMS banners' images) are served from the web site's host.
     */
    val imageBaseUrl: String
        get() = baseUrl

    /**
     * A relative image path is served from [imageBaseUrl]; a full URL is kept as it is.
     */
    fun resolveImageUrl(path: String): String =
        if (path.startsWith("http://") || path.startsWith("https://")) path else imageBaseUrl + path

    /**
     * No separator is added, so path should start with "/". "/login" gives "…/login?source=app",
     * and "/a?x=1" gives "…/a?x=1&source=app".
     */
    fun buildUrl(path: String): String {
        val baseWithPath = baseUrl + path

        return if (baseWithPath.contains("?")) {
            "$baseWithPath&source=app"
        } else {
            "$baseWithPath?source=app"
        }
    }
}
