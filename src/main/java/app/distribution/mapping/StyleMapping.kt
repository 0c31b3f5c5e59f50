package app.distribution.mapping

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import network.model.ElementWrapper
import network.model.StatelessStylingBlock

/**
 * Applies transform to value and extra separately. Extra is transformed only when present;
 * otherwise the result's extra is null. transform may return null, so the result's value can be
 * null even when ownStyle.value is not.
 */
public fun <T, R : Any> mapOwnStyle(ownStyle: ElementWrapper<T>, transform: (T) -> R?): ElementWrapper<R> {
    return ElementWrapper(
        value = ownStyle.value?.let { transform(it) },
        extra = ownStyle.extra?.let { transform(it) }
    )
}

public fun <E : Any> wrapStyleList(
    styles: ImmutableList<StatelessStylingBlock<E>>?
): ImmutableList<ElementWrapper<E>>? {
    // A null list gives null, not an empty list. Each block keeps only its default, so every
    // wrapper's extra falls back to the ElementWrapper constructor default.
    return styles?.map { ElementWrapper(value = it.default) }?.toImmutableList()
}
