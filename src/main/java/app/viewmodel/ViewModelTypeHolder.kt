/*
 * Holds a single value computed by pn0.d_2 from l1_2's class reference.
 */
package app.viewmodel

import androidx.lifecycle.l1_2

object ViewModelTypeHolder {
    val viewModelType = pn0.d_2(l1_2::class)
}
