/*
 * Each speed fixes fade and slide durations; Unknown uses 500 for both.
 */
package app.creative

enum class Speed(val fadeInOutDuration: Int, val slideInOutDuration: Int) {
    Slow(1000, 2000),
    Medium(400, 1000),
    Fast(200, 200),
    Unknown(500, 500)
}
