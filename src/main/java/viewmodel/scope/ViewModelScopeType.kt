/*
 * Option keys for the view-model scope; currently just VIEWMODEL_SCOPE_FACTORY.
 */
package viewmodel.scope

enum class ViewModelScopeType {
    VIEWMODEL_SCOPE_FACTORY,
}
