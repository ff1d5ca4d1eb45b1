/*
 * Converts the API's item models into the app's Wallpaper model family. Both entry points return
 * null when the item has no key or no title. Each one turns the optional ApiLock into a Lock with
 * zero defaults. The item's type code, together with which content fields are present, picks the
 * Wallpaper subclass. When the URLs a subclass needs are missing, the result falls back to a plain
 * Wallpaper of kind 0. Every result records the raw API type through setOriginType.
 */
package com.valvobex.wallpaper.data.apimodel;

import com.android.billingclient.api.w_2;
import com.android.billingclient.api.y_2;
import com.kk.parallax3d.model.Layer;
import com.kk.parallax3d.model.Parallax;
import com.kk.parallax3d.model.ParallaxElement;
import com.kk.parallax3d.model.ParallaxImage;
import com.kk.parallax3d.model.Power;
import com.valvobex.wallpaper.data.model.AnimImage;
import com.valvobex.wallpaper.data.model.AnimWallpaper;
import com.valvobex.wallpaper.data.model.Author;
import com.valvobex.wallpaper.data.model.GravityImage;
import com.valvobex.wallpaper.data.model.GravityWallpaper;
import com.valvobex.wallpaper.data.model.Lock;
import com.valvobex.wallpaper.data.model.ParallaxWallpaper;
import com.valvobex.wallpaper.data.model.SectionItem;
import com.valvobex.wallpaper.data.model.ThemeWallpaper;
import com.valvobex.wallpaper.data.model.UnityImage;
import com.valvobex.wallpaper.data.model.UnityWallpaper;
import com.valvobex.wallpaper.data.model.VideoWallpaper;
import com.valvobex.wallpaper.data.model.Wallpaper;
import com.valvobex.wallpaper.data.model.puzzle.PuzzleResult;
import com.valvobex.wallpaper.icon.model.IconContent;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ApiItemKt {
    /**
     * A type code of 11 marks items built as ThemeWallpaper. ApiSectionKt uses the literal 11 to
     * turn such items into native-ad placeholders in feeds.
     */
    public static final int BIG_NATIVE_AD_TYPE = 11;

    /**
     * Maps each element, in order, to a Layer holding its list position, its url and a Power built
     * from tx and ty, with null as the last argument. An empty list gives an empty list. For a
     * list [e0, e1], the layers get indexes 0 and 1.
     */
    public static final List<Layer> convertElementsToLayers(List<ParallaxElement> elements) {
        y_2.r(elements, "elements");
        Iterable<ParallaxElement> iterable = elements;
        // The capacity is the collection size, or 10 when the iterable is not a Collection.
        ArrayList<Layer> layers = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        int index = 0;
        for (Object element : iterable) {
            int nextIndex = index + 1;
            // The index can only be negative after int overflow, which needs more than
            // Integer.MAX_VALUE elements. In normal use this branch is never taken.
            if (index < 0) {
                w_2.s0();
                throw null;
            }
            ParallaxElement parallaxElement = (ParallaxElement) element;
            layers.add(new Layer(index, parallaxElement.getUrl(), new Power(parallaxElement.getTx(), parallaxElement.getTy()), null));
            index = nextIndex;
        }
        return layers;
    }

    /**
     * Builds a ThemeWallpaper of kind 11 only when the API type is 11 and a preview URL exists.
     * Every other item with a key and title becomes a plain kind-0 Wallpaper built from the
     * thumbnail, micro thumbnail and content image URL. The video, parallax, gravity, anim and
     * unity content is ignored on this path.
     */
    public static final Wallpaper toThemeWallpaper(ApiItem item, SectionItem section) {
        Integer adCount;
        Integer coinCount;
        int cc;
        Integer curCoins;
        y_2.r(item, "item");
        y_2.r(section, "section");
        String key = item.getKey();
        Wallpaper wallpaper;
        if (key == null) {
            return null;
        }
        String title = item.getTitle();
        if (title == null) {
            return null;
        }
        String thumbUrl = item.getThumbUrl();
        ApiContent content = item.getContent();
        String imageUrl = content == null ? null : content.getImageUrl();
        String microThumb = item.getMicroThumb();
        ApiAuthor author = item.getAuthor();
        Author author2 = author == null ? null : new Author(author.getName());
        ApiLock lock = item.getLock();
        int lockType = lock == null ? 0 : lock.getType();
        // A worked example for the adjustment below. With lock type 1 and a null adCount, cAdReq
        // becomes max(1, 0) = 1. With lock type 3 and adCount 4, it stays 4. With lock type 2 and
        // adCount 4, it becomes 0.
        int cAdReq = (lock == null || (adCount = lock.getAdCount()) == null) ? 0 : adCount.intValue();
        // Ads are only required when the ad bit of the lock type is set
        cAdReq = (lockType & 1) != 0 ? Math.max(1, cAdReq) : 0;
        int cCoinCnt = (lock == null || (coinCount = lock.getCoinCount()) == null) ? 0 : coinCount.intValue();
        // Missing lock, coin count or reward coin values all default to 0, so the Lock always gets
        // non-null ints. The puzzle is passed as null when there is no lock.
        if (lock == null || (curCoins = lock.getRewardCoin()) == null) {
            cc = 0;
        } else {
            cc = curCoins.intValue();
        }
        String previewUrl = item.getPreview();
        String lsmUrl = item.getLockscreen();
        String hsmUrl = item.getHomescreen();
        String chaUrl = item.getChat();
        IconContent iconContent = item.getIconContent();
        Lock lock2 = new Lock(lockType, cAdReq, cCoinCnt, cc, lock == null ? null : lock.getPuzzle());
        if (item.getType() == BIG_NATIVE_AD_TYPE && previewUrl != null) {
            wallpaper = new ThemeWallpaper(BIG_NATIVE_AD_TYPE, section, key, title, previewUrl, lsmUrl, hsmUrl, chaUrl, iconContent, author2, lock2, new Wallpaper.State());
        } else {
            wallpaper = new Wallpaper(0, section, key, title, thumbUrl, microThumb, imageUrl, null, null, null, null, null, author2, lock2, new Wallpaper.State());
        }
        // The origin type keeps the raw API code even when a fallback was built. For example, a
        // type-11 item with no preview becomes kind 0 with origin type 11.
        wallpaper.setOriginType(item.getType());
        return wallpaper;
    }

    /**
     * Wraps the item in a one-off SectionItem built from its own key and title, using "" for null
     * values, with grid 1 and index 1. A null key still returns null, because the three-argument
     * overload checks item.getKey() again.
     */
    public static final Wallpaper toWallpaper(ApiItem item, boolean parallaxEnable) {
        y_2.r(item, "<this>");
        String key = item.getKey();
        if (key == null) {
            key = "";
        }
        String title = item.getTitle();
        return toWallpaper(item, new SectionItem(key, title != null ? title : "", 1, 1), parallaxEnable);
    }

    /**
     * Branches are tested in this order: video (type 1), anim (type 4), the non-parallax group
     * (gravity 3, unity 16, then any item with a preview), and finally parallax (type 2). Each
     * subclass also needs a non-null thumbUrl and imageUrl, and otherwise falls back to a plain
     * kind-0 Wallpaper. Only the preview-based ThemeWallpaper skips that URL check.
     */
    public static final Wallpaper toWallpaper(ApiItem item, SectionItem section, boolean parallaxEnable) {
        Integer adCount;
        Integer coinCount;
        Integer rewardCoin;
        y_2.r(item, "item");
        y_2.r(section, "section");
        String key = item.getKey();
        Wallpaper wallpaper;
        if (key == null) {
            return null;
        }
        String title = item.getTitle();
        if (title == null) {
            return null;
        }
        String thumbUrl = item.getThumbUrl();
        ApiContent content = item.getContent();
        String imageUrl = content == null ? null : content.getImageUrl();
        String imageUrlGif = content == null ? null : content.getImageUrlGif();
        String videoUrl = content == null ? null : content.getVideoUrl();
        ParallaxImage parallaxImage = content == null ? null : content.getParallaxImage();
        Parallax iParallax = content == null ? null : content.getParallax();
        GravityImage gravityImage = content == null ? null : content.getGravityImage();
        AnimImage animImage = content == null ? null : content.getAnimImage();
        UnityImage unityImage = content == null ? null : content.getUnityImage();
        String microThumb = item.getMicroThumb();
        String previewUrl = item.getPreview();
        String lsmUrl = item.getLockscreen();
        String hsmUrl = item.getHomescreen();
        String chaUrl = item.getChat();
        IconContent iconContent = item.getIconContent();
        ApiAuthor author = item.getAuthor();
        Author author2 = author == null ? null : new Author(author.getName());
        ApiLock lock = item.getLock();
        int lockType = lock == null ? 0 : lock.getType();
        int cAdReq = (lock == null || (adCount = lock.getAdCount()) == null) ? 0 : adCount.intValue();
        // Ads are only required when the ad bit of the lock type is set
        cAdReq = (lockType & 1) != 0 ? Math.max(1, cAdReq) : 0;
        int cCoinCnt = (lock == null || (coinCount = lock.getCoinCount()) == null) ? 0 : coinCount.intValue();
        int cc2 = (lock == null || (rewardCoin = lock.getRewardCoin()) == null) ? 0 : rewardCoin.intValue();
        PuzzleResult puzzle = lock == null ? null : lock.getPuzzle();
        Lock lock2 = new Lock(lockType, cAdReq, cCoinCnt, cc2, puzzle);
        // An empty videoUrl counts as missing. Such a type-1 item falls to the later branches,
        // where it can still become a ThemeWallpaper if it has a preview.
        if (item.getType() == 1 && !(videoUrl == null || videoUrl.length() == 0)) {
            if (thumbUrl != null && imageUrl != null) {
                wallpaper = new VideoWallpaper(1, section, key, title, thumbUrl, microThumb, imageUrl, videoUrl, author2, lock2, new Wallpaper.State());
            } else {
                wallpaper = new Wallpaper(0, section, key, title, thumbUrl, microThumb, imageUrl, null, null, null, null, null, author2, lock2, new Wallpaper.State());
            }
        } else if (item.getType() == 4 && animImage != null) {
            if (thumbUrl != null && imageUrl != null) {
                wallpaper = new AnimWallpaper(4, section, key, title, thumbUrl, microThumb, imageUrl, animImage, author2, lock2, new Wallpaper.State());
            } else {
                wallpaper = new Wallpaper(0, section, key, title, thumbUrl, microThumb, imageUrl, null, null, null, null, null, author2, lock2, new Wallpaper.State());
            }
        } else if (!parallaxEnable || item.getType() != 2 || (parallaxImage == null && iParallax == null)) {
            if (item.getType() == 3 && gravityImage != null) {
                if (thumbUrl != null && imageUrl != null) {
                    wallpaper = new GravityWallpaper(3, section, key, title, thumbUrl, microThumb, imageUrl, gravityImage, author2, lock2, new Wallpaper.State());
                } else {
                    wallpaper = new Wallpaper(0, section, key, title, thumbUrl, microThumb, imageUrl, null, null, null, null, null, author2, lock2, new Wallpaper.State());
                }
            } else if (item.getType() == 16 && unityImage != null) {
                if (thumbUrl != null && imageUrl != null) {
                    String thumbUrlGif = item.getThumbUrlGif();
                    wallpaper = new UnityWallpaper(16, section, key, title, thumbUrl, thumbUrlGif, microThumb, imageUrl, imageUrlGif, unityImage, author2, lock2, new Wallpaper.State());
                } else {
                    wallpaper = new Wallpaper(0, section, key, title, thumbUrl, microThumb, imageUrl, null, null, null, null, null, author2, lock2, new Wallpaper.State());
                }
            } else if (previewUrl != null) {
                wallpaper = new ThemeWallpaper(BIG_NATIVE_AD_TYPE, section, key, title, previewUrl, lsmUrl, hsmUrl, chaUrl, iconContent, author2, lock2, new Wallpaper.State());
            } else {
                wallpaper = new Wallpaper(0, section, key, title, thumbUrl, microThumb, imageUrl, null, null, null, null, null, author2, lock2, new Wallpaper.State());
            }
        } else if (thumbUrl != null && imageUrl != null) {
            // The element-list form is used only when parallaxImage is absent. When both fields
            // are present, parallaxImage wins through the else branch.
            if (parallaxImage == null && iParallax != null) {
                List<Layer> layers = convertElementsToLayers(iParallax.getElements());
                String bgColor = iParallax.getBgColor();
                ParallaxImage parallaxImage2 = new ParallaxImage(bgColor, layers);
                wallpaper = new ParallaxWallpaper(2, section, key, title, thumbUrl, microThumb, imageUrl, parallaxImage2, author2, lock2, new Wallpaper.State());
            } else {
                // parallaxImage is non-null here. Reaching this branch requires parallaxImage or
                // iParallax to be non-null, and the case where parallaxImage is null was handled
                // just above.
                y_2.p(parallaxImage);
                wallpaper = new ParallaxWallpaper(2, section, key, title, thumbUrl, microThumb, imageUrl, parallaxImage, author2, lock2, new Wallpaper.State());
            }
        } else {
            wallpaper = new Wallpaper(0, section, key, title, thumbUrl, microThumb, imageUrl, null, null, null, null, null, author2, lock2, new Wallpaper.State());
        }
        wallpaper.setOriginType(item.getType());
        return wallpaper;
    }
}
