package app.model

/** Route of a hotel's full-screen map (PropertyMapScreenBridgeActivity). */
data class PropertyMap(val hotelId: String) : NavRoute
