/*
 * Declares the two values callers read: a language code and a time-zone ID.
 */
package app.locale;

public interface LocaleInfo {
    String getLanguage();

    String getTimeZoneId();
}
