/*
 * Loads the image at imgUrl with Glide, shows it in originImageView, then cuts it into a grid of
 * jigsaw-shaped bitmaps. startCuter launches innerImageCuter on the main dispatcher.
 * innerImageCuter clamps the grid size, clears coordItems, installs a fresh pieceCoord, and runs
 * cutterPuzzleCheck on the IO dispatcher. cutterPuzzleCheck reads the bitmap back from the view's
 * drawable, gets each cell's outline from PathGenerateUtils, and masks the image to that outline
 * through clipBitmap. imgUrl and originImageView must be set before startCuter; rows, cols and the
 * callbacks are read only when a cut runs.
 */
package com.valvobex.wallpaper.ui.puzzle.cuter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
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
import com.valvobex.wallpaper.data.model.puzzle.CoordItem
import com.valvobex.wallpaper.data.model.puzzle.PieceCoord
import com.valvobex.wallpaper.data.model.puzzle.PuzzlePiece
import java.util.ArrayList
import java.util.Collections
import java.util.Random
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Cuts the image at imgUrl into puzzle-piece bitmaps off the main thread. The pieces go to
 * onPiecesCut shuffled; their board places go to coordItems and the grid layout to pieceCoord.
 */
class PuzzleImageCuter(compatActivity: AppCompatActivity, private val scope: LifecycleCoroutineScope) {
    private val context: Context = compatActivity.applicationContext
    var imgUrl: String = ""
    /**
     * Only 4..20 rows and 3..10 cols are accepted by innerImageCuter; any other value falls back
     * to 6 or 3.
     */
    var rows: Int = 6
    var cols: Int = 3
    /**
     * The mask is opaque black, so only its alpha matters to the SRC_IN draw that follows it in
     * clipBitmap.
     */
    private val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        style = Paint.Style.FILL
    }
    private val clipPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        clipPaint.set(maskPaint)
        // SRC_IN keeps source pixels only where the destination already has alpha, so the image
        // shows inside the painted outline and stays transparent outside it.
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

    /**
     * Passed to PathGenerateUtils.generatePuzzleShape for every cell.
     */
    private val radius = compatActivity.resources.getDimensionPixelSize(R.dimen.puzzle_path_view_radius)
    private val chipChildWidth = compatActivity.resources.getDimensionPixelSize(R.dimen.puzzle_chip_child_view_width)
    private val chipChildMargin =
        compatActivity.resources.getDimensionPixelSize(R.dimen.puzzle_chip_child_view_margin_value)
    private val chipChildHeight =
        compatActivity.resources.getDimensionPixelSize(R.dimen.puzzle_chip_child_view_height).toFloat()
    private val chipChildHorizontalSize = compatActivity.resources.getDimensionPixelSize(R.dimen.puzzle_chip_child_view_horizontal_size)
    private val chipChildVerticalSize = compatActivity.resources.getDimensionPixelSize(R.dimen.puzzle_chip_child_view_vertical_size)

    /**
     * Glide is bound to this view for the load, and loadBitmap reads the cut source back from its
     * drawable.
     */
    var originImageView: ImageView? = null
    private var loader: (() -> Unit)? = null

    fun setLoader(loader: (() -> Unit)?) {
        this.loader = loader
    }

    /** Receives the tray pieces, shuffled; their board places are in coordItems. */
    var onPiecesCut: ((pieces: List<PuzzlePiece>) -> Unit)? = null
    /** Runs instead of onPiecesCut when loading or cutting the image fails. */
    var onCutFailed: (() -> Unit)? = null
    /** The board place of every piece of the last cut, in grid order; tags match the pieces'. */
    val coordItems = ArrayList<CoordItem>()
    /** The last cut's layout. */
    var pieceCoord: PieceCoord? = null

    /**
     * Walks the grid row by row, adding a RowInfo per row and a ColInfo per cell to pieceCoord.
     * For each cell it picks left and right edge styles (0 or 1), builds the outline, and clips
     * the image. It then appends a PuzzlePiece and a CoordItem that share the tag "row_col". It
     * returns with nothing added when the view has no drawable.
     */
    @WorkerThread
    private fun cutterPuzzleCheck(
        cuter: PuzzleImageCuter,
        rows: Int,
        cols: Int,
        pieces: ArrayList<PuzzlePiece>,
        pieceCoord: PieceCoord
    ) {
        // Every cell is an equal share of the source image.
        val source = cuter.loadBitmap() ?: return
        // Integer division drops the remainder: a 1000x1999 image with 3 cols and 6 rows gives
        // 333x333 cells, so 1 pixel column and 1 pixel row are never used.
        val cellWidth = source.width / cols
        val cellHeight = source.height / rows
        // Both styles carry across iterations; a cell whose branches set neither (i > 0 and j > 0)
        // reuses the values the previous cell left.
        var leftStyle = 0
        var rightStyle = 0

        for (i in 0 until rows) {
            pieceCoord.addRow(PieceCoord.RowInfo())
            for (j in 0 until cols) {
                pieceCoord.currentRow?.addCol(PieceCoord.ColInfo())
                val left = j * cellWidth
                val top = i * cellHeight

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

                // Every row's first cell gets a random leftStyle. For the top-left cell,
                // rightStyle is then set equal to it, replacing the random value chosen above.
                if (j == 0) {
                    leftStyle = Random().nextInt(2)
                    if (i == 0) {
                        rightStyle = if (i  % 2 == 0) leftStyle else (leftStyle + 1) % 2
                        pieceCoord.currentRow?.cols?.get(j)?.rightStyle = rightStyle
                    }
                }

                // The returned shape supplies the path, the piece bitmap size (maxWidth,
                // maxHeight) and tabLeft, which clipBitmap and CoordItem use.
                val pathHelper = PathGenerateUtils.generatePuzzleShape(
                    left,
                    top,
                    cellWidth,
                    cellHeight,
                    cuter.radius,
                    leftStyle,
                    rightStyle
                )

                // iwidth is recorded only for the top-left cell and iheight for each row's first
                // cell, while the current size is stored for every cell.
                if (j == 0 && i == 0) {
                    pieceCoord.currentRow?.cols?.get(j)?.iwidth = pathHelper.maxWidth
                    pieceCoord.currentRow?.cols?.get(j)?.iheight = pathHelper.maxHeight
                }
                if (j == 0) {
                    pieceCoord.currentRow?.cols?.get(j)?.iheight = pathHelper.maxHeight
                }
                pieceCoord.currentRow?.cols?.get(j)?.currentWidth = pathHelper.maxWidth
                pieceCoord.currentRow?.cols?.get(j)?.currentHeight = pathHelper.maxHeight

                val originBitmap = cuter.loadBitmap()

                // clipBitmap returns null only without a source image; skipping here drops both
                // the piece and its CoordItem, so the two lists stay matched by tag.
                val bitmap = clipBitmap(originBitmap, pathHelper) ?: continue

                // For example, row 2, column 1 gives "2_1"; this lets a shuffled piece be matched
                // to its board place.
                val tag = "${i}_$j"
                pieces.add(PuzzlePiece(tag, bitmap, bitmap.width, bitmap.height, cuter.chipChildMargin, cuter.chipChildMargin))
                cuter.coordItems.add(
                    CoordItem(
                        tag, pathHelper.tabLeft.toFloat(), 0f, PathGenerateUtils.cellRect(pathHelper), bitmap,
                        0, i, j, leftStyle, rightStyle
                    )
                )
            }
        }


    }

    /**
     * The part of origin inside shape's outline, with the outline drawn over it; null when there
     * is no source image.
     */
    private fun clipBitmap(origin: Bitmap?, shape: PuzzleShape): Bitmap? {
        origin ?: return null
        // ARGB_8888 keeps an alpha channel, so the area outside the outline can stay transparent.
        val piece = Bitmap.createBitmap(shape.maxWidth, shape.maxHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(piece)
        // The mask has to be drawn before the image for SRC_IN to have something to keep.
        canvas.drawPath(shape.path, maskPaint)
        // The source is shifted so the cell's top-left lands at (tabLeft, 0) in the piece.
        canvas.drawBitmap(origin, (shape.tabLeft - shape.left).toFloat(), (-shape.top).toFloat(), clipPaint)
        // The border is drawn last so it stays visible over the image's edge.
        canvas.drawPath(shape.path, borderPaint)
        return piece
    }


    /**
     * Returns null until the view has a drawable; innerImageCuter sets the loaded bitmap before
     * cutting.
     */
    private fun loadBitmap(): Bitmap? {
        return originImageView?.drawable?.toBitmap()
    }

    /**
     * Throws IllegalArgumentException when imgUrl is empty or originImageView is null, and lets
     * load errors from get() propagate; startCuter turns all of these into onCutFailed.
     */
    suspend fun innerImageCuter() {
        require(imgUrl.isNotEmpty()) { "imgUrl is empty" }
        require(originImageView != null) { "originImageView is null" }
        val url = imgUrl
        val bitmap = withContext(Dispatchers.IO) {
            // submit().get() blocks until Glide finishes, which is why it runs on the IO
            // dispatcher.
            Glide.with(originImageView!!).asBitmap().load(url).submit().get()
        } ?: throw IllegalArgumentException("bitmap fail")

        // Back on the caller's thread, this gives loadBitmap the drawable it reads during the cut.
        originImageView?.setImageBitmap(bitmap)

        // 开始 切图
        val currentRows = if (rows in 4..20) rows else 6
        val currentCols = if (cols in 3..10) cols else 3
        val pieces = ArrayList<PuzzlePiece>(currentRows * currentCols)
        // coordItems is reused across cuts and must be emptied before new places are appended.
        coordItems.clear()
        val pieceCoord = PieceCoord()
        this.pieceCoord = pieceCoord
        pieceCoord.rows = currentRows
        pieceCoord.cols = currentCols
        // 切图
        withContext(Dispatchers.IO) {
            cutterPuzzleCheck(this@PuzzleImageCuter, currentRows, currentCols, pieces, pieceCoord)
        }

        // Only the tray list is shuffled; coordItems keeps grid order.
        Collections.shuffle(pieces)
        onPiecesCut?.let {
            it(pieces)
        }
    }

    fun startCuter() {
        // Runs on Main, so the image view update and onPiecesCut happen on the main thread. A
        // failed require or load reaches onCutFailed.
        scope.launch(Dispatchers.Main) {
            try {
                innerImageCuter()
            } catch (e: Exception) {
                // Cancellation is rethrown so that cancelling the scope is not reported as a
                // failed cut.
                if (e is CancellationException) throw e
                onCutFailed?.invoke()
            }
        }
    }
}
