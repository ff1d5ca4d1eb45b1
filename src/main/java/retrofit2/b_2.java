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
 * Field a starts true and is cleared only when the kotlin.Unit class cannot be loaded.
 */
public final class b_2 extends Converter.Factory {
    public boolean a = true;

    @Override
    public final Converter requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // Any RequestBody subtype gets this converter, not just the exact class.
        if (RequestBody.class.isAssignableFrom(Utils.getRawType(type))) {
            return LoadRequestConverter.INSTANCE_B;
        }
        return null;
    }

    @Override
    public final Converter responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // These are exact-type checks only, so subclasses of ResponseBody fall through to the
        // later checks.
        if (type == ResponseBody.class) {
            // The annotation check chooses which of the two ResponseBody converters is used.
            return Utils.isAnnotationPresent(annotations, retrofit2.http.Streaming.class) ? NewDownloadAdConfig.SECONDARY_INSTANCE : NativeLoadConverter.INSTANCE_B;
        }
        if (type == Void.class) {
            return MediaAdSpec.INSTANCE_B;
        }
        // Once a is false, every later call skips the kotlin.Unit check.
        if (!a) {
            return null;
        }
        // the Kotlin class may be missing at runtime; stop checking once it is
        try {
            if (type == kotlin.Unit.class) {
                return PreviewAdConfig.SECONDARY_INSTANCE;
            }
            return null;
        } catch (NoClassDefFoundError e) {
            a = false;
            return null;
        }
    }
}
