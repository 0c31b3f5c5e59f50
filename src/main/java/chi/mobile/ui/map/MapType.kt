/*
 * Lists the map styles that the shared map state can select.
 */
package chi.mobile.ui.map

enum class MapType {
    Street,
    Hybrid;
}
