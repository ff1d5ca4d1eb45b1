package functions

/** An action run with no value (IdleActionHandler runs one when its queue goes idle). */
fun interface Action {
    fun invoke()
}
