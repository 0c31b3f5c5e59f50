package chi.mobile.feature.search.results

import com.drabenix.android.R
import dev.icerock.moko.resources.StringResource

object MR {
    object strings {
        val Cancel: StringResource = StringResource(R.string.Cancel)
        val ScreenModelTitleFilter: StringResource = StringResource(R.string.ScreenModelTitleFilter)
        val ScreenModelTitleSort: StringResource = StringResource(R.string.ScreenModelTitleSort)
        val ViewList: StringResource = StringResource(R.string.ViewList)
        val ViewMap: StringResource = StringResource(R.string.ViewMap)
        val ViewPhoto: StringResource = StringResource(R.string.ViewPhoto)
    }
}
