/*
 * Identifies an image format from a file's leading bytes. getImageExtension reads the first three
 * bytes, toHexString turns them into lowercase hex, and the upper-cased hex is looked up in
 * SIGNATURE_TO_EXTENSION. A signature that is not in the map, or a failed open or read, ends as an
 * empty string.
 */
package com.valvobex.util;

import com.android.billingclient.api.y_2;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Locale;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public abstract class FileTypeUtils {

    // Upper-case hex of the first three bytes of a file, mapped to its image extension.
    public static final Map SIGNATURE_TO_EXTENSION = MapsKt.mapOf(new Pair<>("FFD8FF", "jpg"),
            new Pair<>("89504E", "png"), new Pair<>("474946", "gif"),
            new Pair<>("524946", "webp"), new Pair<>("000001", "ico"),
            new Pair<>("424D36", "bmp"), new Pair<>("00000A", "tga"),
            new Pair<>("49492A", "tif"));

    /**
     * Each byte is masked with 255 so that negative bytes print as 80 to ff, with two digits per
     * byte. An empty array gives an empty string.
     */
    public static String toHexString(byte[] bytes) {
        if (bytes.length == 0) {
            return "";
        } else {
            StringBuilder builder = new StringBuilder();

            for (byte b : bytes) {
                int v = b & 255;
                String hv = String.format("%02x", Arrays.copyOf(new Object[]{v}, 1));
                y_2.q(hv, "format(format, *args)");
                builder.append(hv);
            }

            String result = builder.toString();
            y_2.q(result, "toString(...)");
            return result;
        }
    }

    public static String getImageExtension(File file) {
        y_2.r(file, "<this>");
        String extension;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file.getPath());
            byte[] b = new byte[3];
            fis.read(b, 0, b.length);
            String fileHex = toHexString(b);
            // The map keys are upper case while toHexString emits lower case, so the hex is
            // upper-cased with a fixed locale. For bytes 89 50 4E, "89504e" becomes "89504E",
            // which maps to "png".
            String ex = (String) SIGNATURE_TO_EXTENSION.get(fileHex.toUpperCase(Locale.ENGLISH));
            extension = ex;
        } catch (IOException e) {
            e.printStackTrace();
            extension = null;
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }

        }

        // A missing map entry and an IOException both give "", so callers get a string rather than
        // null.
        return extension != null ? extension : "";
    }
}
