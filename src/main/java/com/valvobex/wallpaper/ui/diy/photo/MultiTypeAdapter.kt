/*
 * Runs one RecyclerView adapter in one of three layouts, chosen once by viewType: 0 shows DIY
 * photo basics, 1 shows promotion cards, and any other value shows puzzle pieces. Creation,
 * binding and detaching all branch on that field, so every row in one adapter uses the same
 * layout. Callers fill the untyped items list with objects of the matching type, which
 * onBindViewHolder casts back. In puzzle mode the stored PuzzleFailureListener is handed to a new
 * PieceTouchListener for each bound piece.
 */
package com.valvobex.wallpaper.ui.diy.photo

import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ActionTextStateBinding as CardItemBinding
import app.binding.WallpaperPreviewBinding2 as ImageItemBinding
import app.binding.TextPairBinding as TextItemBinding
import com.android.billingclient.api.w_2
import com.bumptech.glide.g_2
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.data.model.diy.PhotoItem
import com.valvobex.wallpaper.data.model.promotion.PromotionItem
import com.valvobex.wallpaper.data.model.puzzle.PuzzlePiece
import com.valvobex.wallpaper.ui.feed.CardViewHolder
import com.valvobex.wallpaper.ui.feed.FeedLayoutConstants
import com.valvobex.wallpaper.ui.feed.PromotionClickListener
import com.valvobex.wallpaper.ui.puzzle.PieceTouchListener
import com.valvobex.wallpaper.ui.puzzle.PuzzleFailureListener
import com.valvobex.wallpaper.ui.puzzle.PuzzleItemViewHolder
import app.internal.n

/**
 * Multi-type RecyclerView adapter: [viewType] 0 shows the DIY photo basics,
 * 1 shows promotion cards and any other value shows puzzle pieces.
 */
class MultiTypeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Fixed for the adapter's lifetime, and separate from the per-position view type RecyclerView
     * passes in.
     */
    val viewType: Int

    // Click listener for the basics page, or the puzzle callback for puzzle pieces.
    var puzzleGame: Any? = null
    /**
     * Entries must match viewType (PhotoItem for 0, PromotionItem for 1, PuzzlePiece otherwise),
     * or the casts in onBindViewHolder throw ClassCastException.
     */
    val items = ArrayList<Any>()

    /**
     * Leaves puzzleGame null, so a puzzle-mode value other than 0 or 1 needs puzzleGame assigned
     * before any row is bound.
     */
    constructor(viewType: Int) {
        this.viewType = viewType
    }

    /**
     * Sets viewType to 2, which reaches the else branches and so selects puzzle pieces.
     */
    constructor(puzzleGame: PuzzleFailureListener) {
        this.viewType = 2
        this.puzzleGame = puzzleGame
    }

    /**
     * The viewType parameter is ignored; since getItemViewType is not overridden it is always 0,
     * and only the field decides the layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (this.viewType) {
            0 -> {
                val view = com.google.android.exoplayer2.a.f(parent, R.layout.item_diy_photo_basics, parent, false)
                    ?: throw NullPointerException("rootView")
                val textView = view as AppCompatTextView
                // The single AppCompatTextView is both the root and the firstText that binding
                // later fills.
                val binding = TextItemBinding(textView, textView, 1)
                val viewHolder = PhotoViewHolder(binding)
                // The listener is given both the holder and this adapter, so it can look up the
                // clicked row when tapped.
                viewHolder.itemView.setOnClickListener(com.google.android.material.snackbar.DispatchingClickListener(7, viewHolder, this))
                return viewHolder
            }
            1 -> {
                val view = com.google.android.exoplayer2.a.f(parent, R.layout.item_promotion_child_view, parent, false)
                val cardView = view as CardView
                // missingId always holds the ID being looked up, so the exception names the first
                // view not found; for example, if iv_ad_status is found but iv_child_promotion is
                // not, the message reports iv_child_promotion.
                var missingId = R.id.iv_ad_status
                val statusIcon = g_2.q(R.id.iv_ad_status, view) as ImageView?
                if (statusIcon != null) {
                    missingId = R.id.iv_child_promotion
                    val childImage = g_2.q(R.id.iv_child_promotion, view) as AppCompatImageView?
                    if (childImage != null) {
                        missingId = R.id.tv_child_promotion
                        val titleView = g_2.q(R.id.tv_child_promotion, view) as AppCompatTextView?
                        if (titleView != null) {
                            // cardView is passed twice, and binding reads it back as both cardRoot
                            // and cardClick.
                            val binding = CardItemBinding(cardView, cardView, statusIcon, childImage, titleView, 2)
                            return CardViewHolder(binding)
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            else -> {
                val view = com.google.android.exoplayer2.a.f(parent, R.layout.item_puzzle_piece, parent, false)
                val pieceView = g_2.q(R.id.iv_piece, view) as AppCompatImageView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.iv_piece)
                    )
                val layout = view as FrameLayout
                val binding = ImageItemBinding(layout, pieceView, 2)
                return PuzzleItemViewHolder(binding)
            }
        }
    }

    /**
     * Every mode reports the size of the same items list.
     */
    override fun getItemCount(): Int {
        when (viewType) {
            0 -> return items.size
            1 -> return items.size
            else -> return items.size
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                val basicsHolder = viewHolder as PhotoViewHolder
                val item = items[position] as PhotoItem
                val binding = basicsHolder.binding
                binding.firstText.text = item.text
                val srcCompat: Drawable? = item.srcCompat
                // In the relative order start, top, end, bottom, the drawable goes on top of the
                // text with its intrinsic size.
                binding.firstText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, srcCompat, null, null)
            }
            // Sets the title, shows or hides the status icon, loads the image with Glide and
            // attaches a PromotionClickListener that holds this adapter, the item and its
            // position.
            1 -> {
                val cardHolder = viewHolder as CardViewHolder
                val item = items[position] as PromotionItem
                val binding = cardHolder.binding
                val context = (binding.cardRoot as CardView).context

                val title = binding.titleView as AppCompatTextView
                title.text = item.name
                val statusIcon = binding.statusIcon as ImageView
                // Only type 1 promotions choose between n.s and n.H from the result of w_2.S on
                // the applicationId; all other types call n.s.
                if (item.type == 1) {
                    val applicationId = item.applicationId
                    val packageManager = context.packageManager
                    val installed = w_2.S(packageManager, applicationId)
                    if (installed) {
                        n.s(statusIcon)
                    } else {
                        n.H(statusIcon)
                    }
                } else {
                    n.s(statusIcon)
                }

                // One boolean picks the Glide transition options and also whether the memory cache
                // is skipped.
                val disableRefresh = com.android.billingclient.api.c_2.K(context)
                val options = if (disableRefresh) com.bumptech.glide.a.d() else com.bumptech.glide.a.c()
                val cardImage = binding.childImage as AppCompatImageView
                // override takes width then height, so the image is sized to the first and second
                // values of FeedLayoutConstants' childSize pair.
                com.bumptech.glide.Glide.with(context).load(item.imgUrl).transition(options)
                    .placeholder(R.color.bg_feed_item_place_holder).centerCrop().skipMemoryCache(disableRefresh)
                    .override(FeedLayoutConstants.`childSize$delegate`.value.first, FeedLayoutConstants.`childSize$delegate`.value.second)
                    .into(cardImage)

                (binding.cardClick as CardView).setOnClickListener(PromotionClickListener(this, item, position))
            }
            else -> {
                val puzzleHolder = viewHolder as PuzzleItemViewHolder
                val piece = items[position] as PuzzlePiece
                val puzzleGame = this.puzzleGame as PuzzleFailureListener

                val view = puzzleHolder.binding.contentView as AppCompatImageView
                val layoutParams = view.layoutParams as FrameLayout.LayoutParams
                // Size and horizontal margins come from the piece; assigning layoutParams back
                // afterwards makes the view lay out again with them.
                layoutParams.apply {
                    width = piece.width
                    height = piece.height
                    leftMargin = piece.marginStart
                    rightMargin = piece.marginEnd
                }
                view.layoutParams = layoutParams
                view.setImageBitmap(piece.bitmap)
                view.tag = piece.tag

                // A view holds only one touch listener, so a recycled view drops its old piece's
                // listener when rebound.
                view.setOnTouchListener(PieceTouchListener(piece, puzzleGame))
            }
        }
    }

    /**
     * Only mode 0 clears puzzleGame on detach, dropping its click listener; puzzle mode keeps its
     * PuzzleFailureListener.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        when (viewType) {
            0 -> {
                super.onDetachedFromRecyclerView(recyclerView)
                this.puzzleGame = null
            }
            else -> super.onDetachedFromRecyclerView(recyclerView)
        }
    }
}
