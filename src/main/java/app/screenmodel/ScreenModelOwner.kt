package app.screenmodel

import cafe.adriel.voyager.core.model.ScreenModel

/**
 * A screen model that can be disposed; Voyager's ScreenModel, so koinScreenModel and the
 * ScreenModelStore take it.
 */
interface ScreenModelOwner : ScreenModel {

    /**
     * Called when the object triggers its disposal.
     */
    override fun onDispose() {}

}
