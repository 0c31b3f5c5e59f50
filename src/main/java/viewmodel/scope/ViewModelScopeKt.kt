package viewmodel.scope

import registry.OptionRegistry

// True only when the view-model scope factory option is set to true.
val OptionRegistry.isViewModelScopeEnabled: Boolean
    get() = get(ViewModelScopeType.VIEWMODEL_SCOPE_FACTORY) == true
