/*
 * A RecyclerView that decides during each touch gesture whether its parent may intercept. On down
 * it records the point and claims the gesture. Each move then compares the travel from that point
 * against touchSlop, handing the gesture back for vertical drags or when the list cannot scroll
 * further the dragged way.
 */
package com.valvobex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.core.view.ViewConfigurationCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.y_2;

public final class HorizontalRecyclerView extends RecyclerView {

    /**
     * These are the down coordinates of the current gesture; each move is measured from them.
     */
    public float downX;

    public float downY;

    public final int touchSlop;


    public HorizontalRecyclerView(Context mContext, AttributeSet attrs) {
        this(mContext, attrs, 0);
        y_2.r(mContext, "mContext");
    }


    public HorizontalRecyclerView(Context mContext, AttributeSet attrs, int defStyleAttr) {
        super(mContext, attrs, defStyleAttr);

        y_2.r(mContext, "mContext");
        // The threshold is taken from the scaled hover slop of the view configuration.
        this.touchSlop = ViewConfigurationCompat.getScaledHoverSlop(ViewConfiguration.get(mContext));
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // If the view cannot scroll horizontally in either direction, it leaves interception alone
        // and only passes the event on.
        if (event != null && (this.canScrollHorizontally(-1) || this.canScrollHorizontally(1))) {
            switch (event.getActionMasked()) {
                // On down, the gesture is claimed until a move shows its direction. Up and
                // cancel release it.
                case MotionEvent.ACTION_DOWN:
                    this.downX = event.getX();
                    this.downY = event.getY();
                    this.getParent().requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_UP:
                    this.getParent().requestDisallowInterceptTouchEvent(false);
                    break;
                case MotionEvent.ACTION_MOVE:
                    float moveX = event.getX() - this.downX;
                    float moveY = event.getY() - this.downY;
                    // Horizontal travel is halved before the comparison. With dx 30 and dy 10, 10
                    // is compared against 15, so the move counts as horizontal. Moves still within
                    // touchSlop change nothing, so the claim made on down stands.
                    float halfDistanceX = Math.abs(moveX) * 0.5F;
                    float distanceY = Math.abs(moveY);
                    // Mostly vertical moves go to the parent; horizontal ones stay here while this view can still scroll that way.
                    if (distanceY > halfDistanceX) {
                        this.getParent().requestDisallowInterceptTouchEvent(false);
                    } else if (halfDistanceX > (float) this.touchSlop) {
                        // A finger moving right (positive moveX) scrolls toward the start, so the
                        // direction checked is the negated sign of moveX.
                        if (this.canScrollHorizontally(-(int) Math.signum(moveX))) {
                            this.getParent().requestDisallowInterceptTouchEvent(true);
                        } else {
                            this.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    this.getParent().requestDisallowInterceptTouchEvent(false);
                    break;
                default:
                    break;
            }
        }

        return super.dispatchTouchEvent(event);
    }
}
