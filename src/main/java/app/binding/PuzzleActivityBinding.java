/*
 * Builds the puzzle screen's view holder from the puzzle_activity layout. inflate inflates without
 * attaching, adds the root to the parent only when asked, then hands it to bind. bind finds
 * thirteen child views by id, and the constructor stores them together with the root cast to
 * ConstraintLayout. puzzlePathView is a second name for piecePath. A layout missing any required
 * id makes bind throw instead of returning a half-filled binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import binding.BindingRoot;
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R;
import com.valvobex.wallpaper.ui.puzzle.view.PuzzlePathView;
import com.valvobex.wallpaper.ui.puzzle.view.PuzzleProgressView;
import com.valvobex.wallpaper.ui.views.ComerMarkLayout;

/**
 * Views of the puzzle screen: the board, the piece tray, score, health and progress, the origin,
 * hint and life buttons and the bottom ad area.
 */
public final class PuzzleActivityBinding implements BindingRoot {
    public final ConstraintLayout root;
    public final FrameLayout adLayout;
    public final AppCompatImageView ivOriginPuzzle;
    public final AppCompatImageView ivPuzzleStore;
    public final AppCompatImageView ivStopPuzzle;
    public final PuzzlePathView piecePath;
    public final PuzzleProgressView progressView;
    public final FrameLayout puzzleRootView;
    public final RecyclerView recyclerPiece;
    public final ComerMarkLayout sceneHint;
    public final ComerMarkLayout sceneLiveBox;
    public final ComerMarkLayout sceneOrigin;
    public final AppCompatTextView tvPuzzleGrade;
    public final AppCompatTextView tvPuzzleHealth;
    /** The board the placed pieces are drawn on (piecePath). */
    public final PuzzlePathView puzzlePathView;

    /**
     * Takes views that have already been found and stores each one. It also sets puzzlePathView to
     * the same object as piecePath, so both fields always refer to one board view.
     */
    public PuzzleActivityBinding(ConstraintLayout root, FrameLayout adLayout, AppCompatImageView ivOriginPuzzle, AppCompatImageView ivPuzzleStore, AppCompatImageView ivStopPuzzle, PuzzlePathView piecePath, PuzzleProgressView progressView, FrameLayout puzzleRootView, RecyclerView recyclerPiece, ComerMarkLayout sceneHint, ComerMarkLayout sceneLiveBox, ComerMarkLayout sceneOrigin, AppCompatTextView tvPuzzleGrade, AppCompatTextView tvPuzzleHealth) {
        this.root = root;
        this.adLayout = adLayout;
        this.ivOriginPuzzle = ivOriginPuzzle;
        this.ivPuzzleStore = ivPuzzleStore;
        this.ivStopPuzzle = ivStopPuzzle;
        this.piecePath = piecePath;
        this.progressView = progressView;
        this.puzzleRootView = puzzleRootView;
        this.recyclerPiece = recyclerPiece;
        this.sceneHint = sceneHint;
        this.sceneLiveBox = sceneLiveBox;
        this.sceneOrigin = sceneOrigin;
        this.tvPuzzleGrade = tvPuzzleGrade;
        this.tvPuzzleHealth = tvPuzzleHealth;
        this.puzzlePathView = piecePath;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Passes a null parent and false, so the root is inflated without layout params from a parent
     * and is never attached.
     */
    public static PuzzleActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PuzzleActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when a parent is given. This lets the parent's layout params
        // apply to the root while leaving any add to the explicit addView below. When
        // attachToParent is true, parent must be non-null for that addView.
        View root = inflater.inflate(R.layout.puzzle_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs on the inflated root whether or not it was added to the parent.
        return bind(root);
    }

    /**
     * Looks up every view by id; the first one missing is named in the exception.
     */
    public static PuzzleActivityBinding bind(View rootView) {
        // id holds the resource id currently being looked up, so when a lookup fails the break
        // leaves it naming exactly the missing view.
        int id;
        // The labeled block lets each failed lookup jump straight to the error path below.
        // Reaching the return inside it means all thirteen views were found.
        missingId: {
            // Lookups run in a fixed order, ad_layout first and tv_puzzle_health last. If several
            // ids are missing, only the first one in this order is reported.
            id = R.id.ad_layout;
            FrameLayout adLayout = ViewBindings.findChildViewById(rootView, id);
            if (adLayout == null) {
                break missingId;
            }
            id = R.id.iv_origin_puzzle;
            AppCompatImageView ivOriginPuzzle = ViewBindings.findChildViewById(rootView, id);
            if (ivOriginPuzzle == null) {
                break missingId;
            }
            id = R.id.iv_puzzle_store;
            AppCompatImageView ivPuzzleStore = ViewBindings.findChildViewById(rootView, id);
            if (ivPuzzleStore == null) {
                break missingId;
            }
            id = R.id.iv_stop_puzzle;
            AppCompatImageView ivStopPuzzle = ViewBindings.findChildViewById(rootView, id);
            if (ivStopPuzzle == null) {
                break missingId;
            }
            id = R.id.piece_path;
            PuzzlePathView piecePath = ViewBindings.findChildViewById(rootView, id);
            if (piecePath == null) {
                break missingId;
            }
            id = R.id.progress_view;
            PuzzleProgressView progressView = ViewBindings.findChildViewById(rootView, id);
            if (progressView == null) {
                break missingId;
            }
            id = R.id.puzzle_root_view;
            FrameLayout puzzleRootView = ViewBindings.findChildViewById(rootView, id);
            if (puzzleRootView == null) {
                break missingId;
            }
            id = R.id.recycler_piece;
            RecyclerView recyclerPiece = ViewBindings.findChildViewById(rootView, id);
            if (recyclerPiece == null) {
                break missingId;
            }
            id = R.id.scene_hint;
            ComerMarkLayout sceneHint = ViewBindings.findChildViewById(rootView, id);
            if (sceneHint == null) {
                break missingId;
            }
            id = R.id.scene_live_box;
            ComerMarkLayout sceneLiveBox = ViewBindings.findChildViewById(rootView, id);
            if (sceneLiveBox == null) {
                break missingId;
            }
            id = R.id.scene_origin;
            ComerMarkLayout sceneOrigin = ViewBindings.findChildViewById(rootView, id);
            if (sceneOrigin == null) {
                break missingId;
            }
            id = R.id.tv_puzzle_grade;
            AppCompatTextView tvPuzzleGrade = ViewBindings.findChildViewById(rootView, id);
            if (tvPuzzleGrade == null) {
                break missingId;
            }
            id = R.id.tv_puzzle_health;
            AppCompatTextView tvPuzzleHealth = ViewBindings.findChildViewById(rootView, id);
            if (tvPuzzleHealth == null) {
                break missingId;
            }
            // The root is cast to ConstraintLayout, so a layout whose top-level view is another
            // type throws ClassCastException here even when every child was found.
            return new PuzzleActivityBinding((ConstraintLayout) rootView, adLayout, ivOriginPuzzle, ivPuzzleStore, ivStopPuzzle, piecePath, progressView, puzzleRootView, recyclerPiece, sceneHint, sceneLiveBox, sceneOrigin, tvPuzzleGrade, tvPuzzleHealth);
        }
        // getResourceName turns the numeric id into its full package:type/name form. For example,
        // a missing scene_hint is reported by its resource name rather than by a bare integer.
        String missingName = rootView.getResources().getResourceName(id);
        // A missing required view is signalled with NullPointerException, and the caller gets no
        // binding back in that case.
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
