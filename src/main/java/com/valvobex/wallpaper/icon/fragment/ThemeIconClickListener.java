/*
 * Serves several controls of ThemeIconFragment as one click listener, with the action chosen by
 * kind. Kind 0 closes the limited dialog and restores the limited-event icon. Kind 1 toggles icon
 * selection: a plain select-all or clear for users with ad removal, and a batch-install mode with
 * its own views for everyone else. Kind 2 logs an analytics event and opens IconHelpActivity, and
 * any other kind starts the subscribe flow through the fragment's resultLauncher. Every branch
 * reads fragment fields directly, so the fragment's adapter and binding must be set before clicks
 * arrive.
 */
package com.valvobex.wallpaper.icon.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import binding.BindingRoot;

import app.binding.FragmentThemeIconBinding;

import com.android.billingclient.api.y_2;
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R;
import com.valvobex.jbox2d.gl.NetworkUtils;
import com.valvobex.wallpaper.icon.adapter.ChangeIconAdapter;
import com.valvobex.wallpaper.icon.ui.IconHelpActivity;
import com.valvobex.wallpaper.misc.report.AnalyticsReporter;
import com.valvobex.wallpaper.ui.subscribe.SubscribeActivity;
import com.valvobex.wallpaper.ui.subscribe.SubscriptionState;

public final class ThemeIconClickListener implements View.OnClickListener {
    public final int kind;
    public final ThemeIconFragment fragment;

    public ThemeIconClickListener(ThemeIconFragment themeIconFragment, int i) {
        this.kind = i;
        this.fragment = themeIconFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        ThemeIconFragment themeIconFragment = this.fragment;
        switch (i) {
            case 0:
                int i10 = ThemeIconFragment.DEFAULT_ZERO;
                y_2.r(themeIconFragment, "this$0");
                // Same steps as the kind 0 path in CancelDialogListener, so tapping this control
                // and cancelling the dialog end in the same state.
                Dialog dialog = themeIconFragment.limitDialog;
                y_2.p(dialog);
                themeIconFragment.dismissLimitedDialog(dialog);
                themeIconFragment.showLimitedEventIcon();
                return;
            case 1:
                int i11 = ThemeIconFragment.DEFAULT_ZERO;
                y_2.r(themeIconFragment, "this$0");
                // When hasRemoveAds is true, a tap with nothing selected selects every icon, and
                // otherwise it clears the selection. Button text and view visibility stay as they
                // are, and the notifyDataSetChanged call below is skipped on this path.
                if (SubscriptionState.hasRemoveAds()) {
                    ChangeIconAdapter changeIconAdapter = themeIconFragment.adapter;
                    y_2.p(changeIconAdapter);
                    if (changeIconAdapter.selectedIcons.isEmpty()) {
                        ChangeIconAdapter changeIconAdapter2 = themeIconFragment.adapter;
                        y_2.p(changeIconAdapter2);
                        changeIconAdapter2.selectAllIcon();
                    } else {
                        ChangeIconAdapter changeIconAdapter3 = themeIconFragment.adapter;
                        y_2.p(changeIconAdapter3);
                        changeIconAdapter3.clearSelectIconList();
                    }
                } else {
                    BindingRoot bindingRoot = themeIconFragment.binding;
                    y_2.p(bindingRoot);
                    // The install button's current text acts as the mode flag. If it equals the
                    // install_in_batches string, batch mode is entered; any other text, including
                    // cancel_batch, leaves it. Changing either string or setting the button text
                    // elsewhere therefore changes which branch runs.
                    if (y_2.g(((FragmentThemeIconBinding) bindingRoot).installButton.getText(), themeIconFragment.getString(R.string.install_in_batches))) {
                        BindingRoot bindingRoot2 = themeIconFragment.binding;
                        y_2.p(bindingRoot2);
                        ((FragmentThemeIconBinding) bindingRoot2).installButton.setText(themeIconFragment.getString(R.string.cancel_batch));
                        ChangeIconAdapter changeIconAdapter4 = themeIconFragment.adapter;
                        y_2.p(changeIconAdapter4);
                        changeIconAdapter4.selectNotVipIconList();
                        BindingRoot bindingRoot3 = themeIconFragment.binding;
                        y_2.p(bindingRoot3);
                        ((FragmentThemeIconBinding) bindingRoot3).batchInfoView.setVisibility(View.GONE);
                        BindingRoot bindingRoot4 = themeIconFragment.binding;
                        y_2.p(bindingRoot4);
                        ((FragmentThemeIconBinding) bindingRoot4).batchProgressView.setVisibility(View.GONE);
                        BindingRoot bindingRoot5 = themeIconFragment.binding;
                        y_2.p(bindingRoot5);
                        ((FragmentThemeIconBinding) bindingRoot5).cancelBatchButton.setVisibility(View.VISIBLE);
                        ChangeIconAdapter changeIconAdapter5 = themeIconFragment.adapter;
                        y_2.p(changeIconAdapter5);
                        changeIconAdapter5.vipMode = true;
                    } else {
                        // Leaving batch mode reverses each step and clears the non-VIP selection.
                        // The cancel button becomes INVISIBLE rather than GONE, so it still takes
                        // up its space in the layout.
                        BindingRoot bindingRoot6 = themeIconFragment.binding;
                        y_2.p(bindingRoot6);
                        ((FragmentThemeIconBinding) bindingRoot6).batchInfoView.setVisibility(View.VISIBLE);
                        BindingRoot bindingRoot7 = themeIconFragment.binding;
                        y_2.p(bindingRoot7);
                        ((FragmentThemeIconBinding) bindingRoot7).batchProgressView.setVisibility(View.VISIBLE);
                        BindingRoot bindingRoot8 = themeIconFragment.binding;
                        y_2.p(bindingRoot8);
                        ((FragmentThemeIconBinding) bindingRoot8).installButton.setText(themeIconFragment.getString(R.string.install_in_batches));
                        ChangeIconAdapter changeIconAdapter6 = themeIconFragment.adapter;
                        y_2.p(changeIconAdapter6);
                        changeIconAdapter6.clearSelectNotVipList();
                        ChangeIconAdapter changeIconAdapter7 = themeIconFragment.adapter;
                        y_2.p(changeIconAdapter7);
                        changeIconAdapter7.vipMode = false;
                        BindingRoot bindingRoot9 = themeIconFragment.binding;
                        y_2.p(bindingRoot9);
                        ((FragmentThemeIconBinding) bindingRoot9).cancelBatchButton.setVisibility(View.INVISIBLE);
                    }
                    RecyclerView.Adapter adapter = themeIconFragment.adapter;
                    y_2.p(adapter);
                    // Rebinds the whole list after either mode change, so each row redraws with
                    // the new selection and vipMode.
                    adapter.notifyDataSetChanged();
                }
                return;
            case 2:
                int i12 = ThemeIconFragment.DEFAULT_ZERO;
                y_2.r(themeIconFragment, "this$0");
                AnalyticsReporter.logEvent(null, "w_theme_icon", "guide");
                NetworkUtils companion = IconHelpActivity.companion;
                FragmentActivity requireActivity = themeIconFragment.requireActivity();
                y_2.q(requireActivity, "requireActivity(...)");
                // Opens IconHelpActivity with an explicit Intent from the host activity.
                // requireActivity throws IllegalStateException if the fragment is not attached.
                requireActivity.startActivity(new Intent(requireActivity, IconHelpActivity.class));
                return;
            case 3:
                int i13 = ThemeIconFragment.DEFAULT_ZERO;
                y_2.r(themeIconFragment, "this$0");
                SubscribeActivity.Companion companion2 = SubscribeActivity.Companion;
                FragmentActivity requireActivity2 = themeIconFragment.requireActivity();
                y_2.q(requireActivity2, "requireActivity(...)");
                // The Intent built by retrofit2.a.K for the host activity is handed, together with
                // the fragment's resultLauncher, to y_2.K.
                Intent createSubscribeIntent = retrofit2.a.K(requireActivity2);
                y_2.K(themeIconFragment.resultLauncher, createSubscribeIntent);
                return;
            default:
                int i14 = ThemeIconFragment.DEFAULT_ZERO;
                y_2.r(themeIconFragment, "this$0");
                // Repeats case 3 exactly, so kind 3 and any larger kind behave the same.
                SubscribeActivity.Companion companion3 = SubscribeActivity.Companion;
                FragmentActivity requireActivity3 = themeIconFragment.requireActivity();
                y_2.q(requireActivity3, "requireActivity(...)");
                Intent createSubscribeIntent2 = retrofit2.a.K(requireActivity3);
                y_2.K(themeIconFragment.resultLauncher, createSubscribeIntent2);
                return;
        }
    }
}
