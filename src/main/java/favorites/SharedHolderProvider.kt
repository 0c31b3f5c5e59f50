package favorites

import app.resources4.c_2
import app.resources4.e_2
import app.resources4.g_2

object SharedHolderProvider : e_2<c_2> {
    private val map: g_2 = g_2()

    /**
     * Created once, on first access to the object.
     */
    val holder: c_2 =
        c_2(R.drawable.holder)
}
