package androidx.navigation.compose

import androidx.compose.runtime.Composable
import app.bundle.types.b1_2
import app.bundle.types.j1_2
import app.bundle.types.v1_2

/**
 * Creates and remembers a [j1_2] with the default navigators included
 * along with any navigators passed in.
 */
@Composable
public fun a(
    vararg navigators: v1_2<out b1_2>
): j1_2 = rememberNavController(*navigators)
