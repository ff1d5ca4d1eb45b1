/*
 * Holds the puzzle config as a StateFlow that starts from a default PuzzleConfig and is replaced
 * once the repository returns one.
 */
package com.valvobex.wallpaper.ui.puzzle

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvobex.wallpaper.data.model.puzzle.PuzzleConfig
import com.valvobex.wallpaper.data.source.WallpapersRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class PuzzleViewModel(private val repository: WallpapersRepository) : ViewModel() {
    private var mutableBalance: MutableStateFlow<PuzzleConfig> = MutableStateFlow(PuzzleConfig())
    fun getBalance(): StateFlow<PuzzleConfig> { return mutableBalance.asStateFlow() }

    /**
     * Each call launches a new fetch in viewModelScope, cancelled when the ViewModel is cleared; a
     * result equal to the current value does not re-notify collectors.
     */
    internal fun fetchPuzzleConfig() {
        viewModelScope.launch {
            val puzzleConfig = repository.getPuzzleConfig()
            mutableBalance.value = puzzleConfig
        }
    }
}
