package hook

/** Whether the main-thread handler callback has been tried; it is tried once per process. */
object HandlerHook {
    @JvmField
    var installed: Boolean = false
}
