/*
 * Names two platforms, and AppRestarter's top-level value selects Android.
 */
package app.development

enum class Platform {
    Android,
    iOS,
}
