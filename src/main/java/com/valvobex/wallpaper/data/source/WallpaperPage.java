/*
 * Holds the page names used to pick a wallpaper source and maps them to source names. The
 * interface constants and the Companion constants repeat the same six values, and toSource is
 * reached through the shared COMPANION because the Companion constructor is private.
 */
package com.valvobex.wallpaper.data.source;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * With SOURCE retention the annotation is dropped at compile time, but its constant fields stay
 * usable as ordinary static strings.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface WallpaperPage {
   String GRAVITY = "gravity";
   String HOME = "home";
   String MORE = "more";
   String PARALLAX = "4d";
   String THEME = "theme";
   String VIDEO = "live";
   Companion COMPANION = Companion.INSTANCE;

   final class Companion {
      public static final String GRAVITY = "gravity";
      public static final String HOME = "home";
      public static final String MORE = "more";
      public static final String PARALLAX = "4d";
      public static final String THEME = "theme";
      public static final String VIDEO = "live";
      static final WallpaperPage.Companion INSTANCE = new WallpaperPage.Companion();

      // Maps a page name to its source name; any other page gives "unsupported".
      public final String toSource(String page) {
         String source;
         // The hash picks a candidate case and equals confirms it, so a different string landing
         // on a label breaks out to "unsupported". A null page throws NullPointerException here.
         switch (page.hashCode()) {
            case 1712:
               source = page;
               if (!page.equals("4d")) {
                  break;
               }

               // Example: "4d" returns "parallax", and "live" likewise returns "video" below,
               // while "home", "theme" and "gravity" come back unchanged.
               source = "parallax";
               return source;
            case 3208415:
               source = page;
               if (!page.equals("home")) {
                  break;
               }

               return page;
            case 3322092:
               source = page;
               if (!page.equals("live")) {
                  break;
               }

               source = "video";
               return source;
            case 110327241:
               source = page;
               if (!page.equals("theme")) {
                  break;
               }

               return page;
            case 280523342:
               source = page;
               if (!page.equals("gravity")) {
                  break;
               }

               return page;
         }

         // Reached by every unmatched name, including "more", which has a constant but no case.
         source = "unsupported";
         return source;
      }

      private Companion() {
      }
   }
}
