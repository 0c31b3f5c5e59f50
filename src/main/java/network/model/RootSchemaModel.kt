/*
 * Generic serializable root with named float breakpoints and a required layout; settings and
 * display become null when the input omits them.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class RootSchemaModel<Layout, Display, Settings>(
    val breakpoints: HashMap<String, Float>,
    val layout: Layout,
    val settings: Settings? = null,
    val display: Display? = null
)
