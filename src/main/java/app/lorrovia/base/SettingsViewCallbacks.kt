/*
 * Accept and reject callbacks; EditableSettingPresenter uses this type as its Presenter type
 * argument.
 */
package app.lorrovia.base

interface SettingsViewCallbacks {
    fun onAccept()
    fun onReject()
}
