/*
 * Presenter over settings-view callbacks that accepts new values of type V.
 */
package app.lorrovia.base

import presenter.Presenter

interface EditableSettingPresenter<M, V> : Presenter<SettingsViewCallbacks> {
    fun updateValue(newValue: V)
}
