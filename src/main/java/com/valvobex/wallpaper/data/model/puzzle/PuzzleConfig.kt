package com.valvobex.wallpaper.data.model.puzzle

/** Remote "puzzle_config": the store and how often the puzzle native ad refreshes. */
data class PuzzleConfig(
    val store: PuzzleStore? = null,
    val updateAdTime: Long = 0L
) {
    fun isEmpty(): Boolean = store == null
}
