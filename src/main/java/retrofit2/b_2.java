package retrofit2;

import com.valvobex.wallpaper.misc.ad.LoadRequestConverter;
import com.valvobex.wallpaper.misc.ad.MediaAdSpec;
import com.valvobex.wallpaper.misc.ad.NativeLoadConverter;
import com.valvobex.wallpaper.misc.ad.NewDownloadAdConfig;
import com.valvobex.wallpaper.misc.ad.PreviewAdConfig;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Field a starts true and is cleared only when the kotlin.s_2 class cannot be loaded.
 */
public final class b_2 extends j_2 {
    public boolean a = true;

    @Override
    public final k_2 a(Type type) {
        // Any RequestBody subtype gets this converter, not just the exact class.
        if (RequestBody.class.isAssignableFrom(t_2.e(type))) {
            return LoadRequestConverter.SECONDARY_INSTANCE;
        }
        return null;
    }

    @Override
    public final k_2 b(Type type, Annotation[] annotations, u0_2 retrofit) {
        // These are exact-type checks only, so subclasses of ResponseBody fall through to the
        // later checks.
        if (type == ResponseBody.class) {
            // The annotation check chooses which of the two ResponseBody converters is used.
            return t_2.h(annotations, annotations.ResponseBodyMarker.class) ? NewDownloadAdConfig.SECONDARY_INSTANCE : NativeLoadConverter.SECONDARY_INSTANCE;
        }
        if (type == Void.class) {
            return MediaAdSpec.SECONDARY_INSTANCE;
        }
        // Once a is false, every later call skips the kotlin.s_2 check.
        if (!a) {
            return null;
        }
        // the Kotlin class may be missing at runtime; stop checking once it is
        try {
            if (type == kotlin.s_2.class) {
                return PreviewAdConfig.SECONDARY_INSTANCE;
            }
            return null;
        } catch (NoClassDefFoundError e) {
            a = false;
            return null;
        }
    }
}
