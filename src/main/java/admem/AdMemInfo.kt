package admem

/**
 * Debug switch of the ad layer: when on, the loaders log what they do ("AdLib").
 */
object AdMemInfo {
    var isDebug: Boolean
        get() = kotlin.reflect.y_2.j
        set(value) {
            kotlin.reflect.y_2.j = value
        }
}
