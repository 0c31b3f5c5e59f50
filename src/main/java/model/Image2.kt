package model

import cafe.adriel.voyager.core.registry.ScreenProvider

/**
 * Registry key of the terms-of-use page; the web-view module registers it to the fixed
 * "terms-of-use" page, so it carries nothing.
 */
data object Image2 : ScreenProvider
