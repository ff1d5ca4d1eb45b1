package com.valvobex.wallpaper.ui.puzzle.cuter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.widget.ImageView
import androidx.annotation.WorkerThread
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.LifecycleCoroutineScope
import com.bumptech.glide.Glide
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.data.model.puzzle.PieceCoord
import java.util.ArrayList
import java.util.Collections
import java.util.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Cuts the image at imgUrl into puzzle-piece bitmaps off the main thread. The pieces go to
 * onPiecesCut shuffled, together with their PieceCoord layout.
 */
class PuzzleImageCuter(compatActivity: AppCompatActivity, private val scope: LifecycleCoroutineScope) {
    /**
     * Only the application context is kept as a field. The activity itself is used just while
     * construction reads colors and dimensions.
     */
    private val context: Context = compatActivity.applicationContext
    var imgUrl: String = ""
    var rows: Int = 6
    var cols: Int = 3
    private val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        style = Paint.Style.FILL
    }
    private val clipPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        clipPaint.set(maskPaint)
        // SRC_IN keeps source pixels only where the destination is already drawn, so painting with
        // this over the black mask limits the image to the mask's shape.
        clipPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    }

    private val borderPaint: Paint

    init {
        val transparent_ = ContextCompat.getColor(compatActivity, R.color.puzzle_piece_border_color)
        borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = transparent_
            strokeWidth = 2f
            style = Paint.Style.STROKE
        }
    }

    private val radius = compatActivity.resources.getDimensionPixelSize(R.dimen.puzzle_path_view_radius)
    private val chipChildWidth = compatActivity.resources.getDimensionPixelSize(R.dimen.puzzle_chip_child_view_width)
    private val chipChildMargin =
        compatActivity.resources.getDimensionPixelSize(R.dimen.puzzle_chip_child_view_margin_value)
    private val chipChildHeight =
        compatActivity.resources.getDimensionPixelSize(R.dimen.puzzle_chip_child_view_height).toFloat()
    private val chipChildHorizontalSize = compatActivity.resources.getDimensionPixelSize(R.dimen.puzzle_chip_child_view_horizontal_size)
    private val chipChildVerticalSize = compatActivity.resources.getDimensionPixelSize(R.dimen.puzzle_chip_child_view_vertical_size)

    var originImageView: ImageView? = null
    private var loader: (() -> Unit)? = null

    fun setLoader(loader: (() -> Unit)?) {
        this.loader = loader
    }

    private var onPiecesCut: ((pieces: ArrayList<Bitmap>, coordinate: PieceCoord) -> Unit)? = null

    fun setOnPiecesCut(onPiecesCut: ((ArrayList<Bitmap>, PieceCoord) -> Unit)) {
        this.onPiecesCut = onPiecesCut
    }

    /**
     * Adds one RowInfo per row and one ColInfo per column to pieceCoord, and clips one bitmap per
     * cell. A cell whose clip returns null is skipped, so pieces can hold fewer than rows * cols
     * bitmaps.
     */
    @WorkerThread
    private fun cutterPuzzleCheck(
        cuter: PuzzleImageCuter,
        rows: Int,
        cols: Int,
        pieces: ArrayList<Bitmap>,
        pieceCoord: PieceCoord
    ) {
        var leftStyle = 0
        var rightStyle = 0

        for (i in 0 until rows) {
            pieceCoord.addRow(PieceCoord.RowInfo())
            for (j in 0 until cols) {
                pieceCoord.currentRow?.addCol(PieceCoord.ColInfo())
                val left = cuter.radius
                val top = cuter.chipChildHeight.toInt()

                // Edge styles are 0 or 1. In row 0, column j's left style copies the previous
                // right style on even j and flips it on odd j.
                if (i == 0 && j == 0) {
                    rightStyle = Random().nextInt(2)
                    val bottomStyle = Random().nextInt(2)
                    pieceCoord.currentRow?.cols?.get(j)?.rightStyle = rightStyle
                    pieceCoord.currentRow?.cols?.get(j)?.bottomStyle = bottomStyle
                } else if (i == 0) {
                    leftStyle = if (j % 2 == 0) {
                        rightStyle
                    } else {
                        (rightStyle + 1) % 2
                    }
                    rightStyle = Random().nextInt(2)
                    val bottomStyle = Random().nextInt(2)
                    pieceCoord.currentRow?.cols?.get(j)?.rightStyle = rightStyle
                    pieceCoord.currentRow?.cols?.get(j)?.bottomStyle = bottomStyle
                }

                // The first column of every row gets a fresh random left style, replacing anything
                // set above.
                if (j == 0) {
                    leftStyle = Random().nextInt(2)
                    if (i == 0) {
                        rightStyle = if (i  % 2 == 0) leftStyle else (leftStyle + 1) % 2
                    }
                }

                val pathHelper = PathGenerateUtils.generatePuzzleShape(
                    left,
                    top,
                    cuter.chipChildWidth,
                    cuter.chipChildVerticalSize,
                    cuter.chipChildHorizontalSize,
                    leftStyle,
                    rightStyle
                )

                // iwidth comes only from the very first cell and iheight from each row's first
                // cell. The current size is recorded for every cell.
                if (j == 0 && i == 0) {
                    pieceCoord.currentRow?.cols?.get(j)?.iwidth = pathHelper.maxWidth
                    pieceCoord.currentRow?.cols?.get(j)?.iheight = pathHelper.maxHeight
                }
                if (j == 0) {
                    pieceCoord.currentRow?.cols?.get(j)?.iheight = pathHelper.maxHeight
                }
                pieceCoord.currentRow?.cols?.get(j)?.currentWidth = pathHelper.maxWidth
                pieceCoord.currentRow?.cols?.get(j)?.currentHeight = pathHelper.maxHeight

                // The source bitmap is read again from originImageView's drawable for each cell.
                val originBitmap = cuter.loadBitmap()

                val bitmap = clipBitmap(originBitmap, pathHelper) ?: continue

                pieces.add(bitmap)
            }
        }


    }


    private fun loadBitmap(): Bitmap? {
        return originImageView?.drawable?.toBitmap()
    }

    suspend fun innerImageCuter() {
        // Both preconditions throw IllegalArgumentException before anything is loaded.
        require(imgUrl.isNotEmpty()) { "imgUrl is empty" }
        require(originImageView != null) { "originImageView is null" }
        val url = imgUrl
        // submit().get() blocks until Glide finishes and throws if the load fails, so it must stay
        // on the IO dispatcher.
        val bitmap = withContext(Dispatchers.IO) {
            Glide.with(originImageView!!).asBitmap().load(url).submit().get()
        } ?: throw IllegalArgumentException("bitmap fail")

        originImageView?.setImageBitmap(bitmap)

        // 开始 切图
        val currentRows = if (rows in 4..20) rows else 6
        val currentCols = if (cols in 3..10) cols else 3
        val pieces = ArrayList<Bitmap>(currentRows * currentCols)
        val pieceCoord = PieceCoord()
        pieceCoord.rows = currentRows
        pieceCoord.cols = currentCols
        // 切图
        withContext(Dispatchers.IO) {
            // pieces and pieceCoord are filled on IO and read here only after withContext returns.
            cutterPuzzleCheck(this@PuzzleImageCuter, currentRows, currentCols, pieces, pieceCoord)
        }

        // After shuffling, list order no longer follows the grid; pieceCoord still does.
        Collections.shuffle(pieces)
        onPiecesCut?.let {
            it(pieces, pieceCoord)
        }
    }

    fun startCuter() {
        // Runs on Main, so the image view update and onPiecesCut happen on the main thread. A
        // failed require ends this coroutine with its exception.
        scope.launch(Dispatchers.Main) {
            innerImageCuter()
        }
    }
}
