package com.valvobex.wallpaper.ui.puzzle.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.valvobex.wallpaper.data.model.puzzle.PuzzleBitmap;

import java.util.ArrayList;

/**
 * The puzzle board: draws every piece placed so far. A piece's bitmap includes its tabs, so it is
 * drawn offsetX/offsetY up and left of its cell rect. Callers add to bitmaps and then invalidate.
 */
public final class PuzzlePathView extends View {
    public final ArrayList<PuzzleBitmap> bitmaps = new ArrayList<>();

    public PuzzlePathView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (PuzzleBitmap piece : bitmaps) {
            RectF rect = piece.getRect();
            canvas.drawBitmap(piece.getBitmap(), rect.left - piece.getOffsetX(), rect.top - piece.getOffsetY(), null);
        }
    }
}
