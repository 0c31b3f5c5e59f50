/*
 * Holds one creative's identifiers and token, plus its response options, copy, images, links and
 * icons, each kept in a container keyed by string.
 */
package app.creative

data class CreativeModel(
    val referralCreativeId: String,
    val instanceGuid: String,
    val token: String,
    val responseOptions: rk0.d_2<String, PerfStats>,
    val copy: rk0.d_2<String, String>,
    val images: rk0.d_2<String, Image2>,
    val links: rk0.d_2<String, CreativeLink>,
    val icons: rk0.d_2<String, Icon2>
)
