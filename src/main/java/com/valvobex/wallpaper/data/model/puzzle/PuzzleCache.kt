package com.valvobex.wallpaper.data.model.puzzle

/** Hint and life props kept between puzzle sessions (puzzle_cache.json). */
class PuzzleCache(
    var sceneHint: Int = 0,
    var sceneLive: Int = 0,
    var time: Long = 0L
) {
    fun clear() {
        sceneHint = 0
        sceneLive = 0
        time = 0L
    }

    /** Copies this cache's values into target. */
    fun copyTo(target: PuzzleCache) {
        target.sceneHint = sceneHint
        target.sceneLive = sceneLive
        target.time = time
    }
}

fun emptyPuzzleCache(): PuzzleCache = PuzzleCache()
