package functions

/** Called once when a task is done. */
fun interface Callback {
    fun invoke()
}
