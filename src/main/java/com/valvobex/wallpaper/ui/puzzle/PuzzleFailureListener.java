/*
 * Applies a failed move to the activity's PuzzleControl: it records "Failed", settles the score,
 * takes one life, clamping at zero, counts one more error, refreshes lives and hints, plays a
 * sound and then updates the piece's visibility for the given content.
 */
package com.valvobex.wallpaper.ui.puzzle;

import com.android.billingclient.api.y_2;

public final class PuzzleFailureListener {

    public final PuzzleActivity activity;

    public PuzzleFailureListener(PuzzleActivity activity) {
        this.activity =  activity;
    }

    public void onFailure(String content) {
        PuzzleControl control = this.activity.control;
        // The activity's control must be set before any failure arrives; otherwise this throws.
        if (control == null) {
            y_2.Y("control");
            throw null;
        }
        control.results.add("Failed");
        control.settleScore();
        int newHealth = control.getHealth() - 1;
        // setHealth shows the new value through onHealthChanged.
        control.setHealth(newHealth < 0 ? 0 : newHealth);
        control.refreshLives();
        control.setErrorCount(control.getErrorCount() + 1);
        control.refreshHints(true);
        // Read after the clamp, so health 1 drops to 0 and picks 16, while health 3 drops to 2 and
        // picks 12.
        boolean isDead = control.getHealth() < 1;
        control.playSound(isDead ? 16 : 12);
        this.activity.setPieceVisibility(0, content);
    }

}
