/*
 * A clickable text span that holds one url; a click hands the clicked widget's Context and that
 * url to w_2.c0.
 */
package com.valvobex.util;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.view.View;

import com.android.billingclient.api.w_2;
import com.android.billingclient.api.y_2;

public final class UrlClickableSpan extends ClickableSpan {
    public final String url;

    public UrlClickableSpan(String url) {
        this.url = url;
    }

    @Override
    public void onClick(View widget) {
        Context context = widget.getContext();
        y_2.q(context, "getContext(...)");
        w_2.c0(context, url);
    }
}
