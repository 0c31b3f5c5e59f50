package chi.mobile.feature.home.base.ui

import chi.mobile.design.ThemeTokens
import icons.BackgroundStyle
import app.resources4.Icon2
import app.keys.PaletteRegistry
import app.resourceids.ScreenSpecs

/**
 * 图标查找工具
 * 
 * 按家族优先级查找图标
 */
object IconLookup {
    /**
     * 根据 key 查找图标
     * 
     * 按家族优先级查找：ScreenSpecs -> ThemeTokens -> PaletteRegistry
     * 
     * @param name 图标的 key 名称
     * @param fallback 备用图标（如果在所有家族中找不到）
     * @return 找到的图标，如果都找不到则返回备用图标（可能为 null）
     */
    fun resolveIcon(name: String, fallback: Icon2? = null): Icon2? {
        // The first family holding the key wins, so a name in ScreenSpecs hides the same name in
        // later families.
        return BackgroundStyle.lookup(ScreenSpecs, name)
            ?: BackgroundStyle.lookup(ThemeTokens, name)
            ?: BackgroundStyle.lookup(PaletteRegistry, name)
            ?: fallback
    }
}
