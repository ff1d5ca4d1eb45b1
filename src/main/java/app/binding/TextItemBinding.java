/*
 * Holds a LinearLayout root and its single text view.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import binding.BindingRoot;

public final class TextItemBinding implements BindingRoot {

  public final TextView textView;

  public final LinearLayout rootLayout;

  public TextItemBinding(LinearLayout rootLayout, TextView textView) {
    this.rootLayout = rootLayout;
    this.textView=textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }


}
