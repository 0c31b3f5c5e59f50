package app.screenmodel

/**
 * A screen model that can be disposed.
 */
interface ScreenModelOwner {

    /**
     * Called when the object triggers its disposal.
     */
    fun onDispose() {}

}
