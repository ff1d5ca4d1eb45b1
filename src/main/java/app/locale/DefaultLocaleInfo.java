/*
 * Answers LocaleInfo from the JVM defaults: the language of the default Locale and the ID of the
 * default TimeZone. Both are read fresh on every call, so later changes to the defaults are picked
 * up.
 */
package app.locale;

import com.android.billingclient.api.y_2;

import java.util.Locale;
import java.util.TimeZone;

public final class DefaultLocaleInfo implements LocaleInfo {
    @Override
    public String getLanguage() {
        String language = Locale.getDefault().getLanguage();
        y_2.q(language, "getDefault().language");
        return language;
    }

    @Override
    public String getTimeZoneId() {
        String id = TimeZone.getDefault().getID();
        y_2.q(id, "getDefault().id");
        return id;
    }
}
