package synthetic.support

import kotlin.jvm.internal.DefaultConstructorMarker

// Stateless holder; only constructible through the default-constructor marker.
class SyntheticConstructorHolder(@Suppress("UNUSED_PARAMETER") marker: DefaultConstructorMarker?)
