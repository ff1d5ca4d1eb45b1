/*
 * Abstract base for the mystery gift layout's binding. It holds the verify button, the gift image
 * and the title text.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

public abstract class MysteryGiftBaseBinding extends androidx.databinding.t_2 {

  public static final int NONE = 0;

  public final AppCompatTextView verifyButton;

  public final AppCompatImageView giftImage;

  public final AppCompatTextView titleText;

  /**
   * Verify comes first here even though the subclass takes it from slot 3.
   */
  public MysteryGiftBaseBinding(View _root,
      AppCompatTextView verifyButton, AppCompatImageView giftImage, AppCompatTextView titleText) {
    super(_root, 0, null);
    this.verifyButton = verifyButton;
    this.giftImage = giftImage;
    this.titleText = titleText;
  }
}
