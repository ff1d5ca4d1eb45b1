/*
 * Static helpers that share some process-wide state. The path-data parser f turns a string of
 * command letters and numbers into nodes; g renders those nodes into an android Path, and d and h
 * compare or copy them. The other methods are separate utilities for edge-effect pulls,
 * list-as-set edits, comparing bundle paging extras, loading and caching drawables, trace checks
 * and cursor columns. Static fields hold values created on first use: four cached drawables, two
 * double-checked singletons, the reflected trace method with its tag, a depth counter and a flag
 * that n clears. When x builds its singleton, it first obtains w's instance.
 */
package com.bumptech.glide;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.Trace;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EdgeEffect;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.versionedparcelable.ParcelImpl;

import com.android.billingclient.api.y_2;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;



public abstract class f_2 {
    /**
     * Trace tag read by reflection in v and passed to the cached isTagEnabled method; it is
     * meaningful only once b is non-null.
     */
    public static long a_4;
    /**
     * Reflected isTagEnabled method; once it is set, v skips the direct Trace.isEnabled call and
     * uses reflection every time.
     */
    public static Method b;
    /**
     * Depth counter that k lowers and never takes below zero.
     */
    public static int c;
    /**
     * Created lazily by x with double-checked locking; being volatile, a thread that reads a
     * non-null value also sees the fully built instance.
     */
    public static volatile store.StoreManager d;
    public static volatile store.ContextStore e;
    /**
     * The drawables cached by t, q, o and r respectively, each loaded once from its own resource
     * id.
     */
    public static Drawable f;
    public static Drawable g;
    public static Drawable h_3;
    public static Drawable i;
    /**
     * Cleared by n when its first load path throws NoClassDefFoundError, so later calls go
     * straight to the ResourcesCompat fallback.
     */
    public static volatile boolean j = true;

    /**
     * On API 31 and later the pull goes through onPullDistance, which returns the distance
     * actually consumed; older versions give no such result, so the whole delta is reported after
     * onPull.
     */
    public static float A(EdgeEffect effect, float delta, float displacement) {
        if (Build.VERSION.SDK_INT >= 31) {
            return effect.onPullDistance(delta, displacement);
        }
        effect.onPull(delta, displacement);
        return delta;
    }

    /**
     * Removes item and returns null instead of an empty list, so the returned value, not the
     * argument, is the list to keep; e.g. removing "x" from [x] gives null, and a null list stays
     * null.
     */
    public static ArrayList B(Object item, ArrayList list) {
        if (list != null) {
            list.remove(item);
            if (list.isEmpty()) {
                list = null;
            }
        }
        return list;
    }

    public static final collection.StoreView C(collection.SparseStore receiver) {
        y_2.t(receiver, "receiver$0");
        return new collection.StoreView(receiver, 0);
    }

    /**
     * Creates the list when it is null and adds item only if absent, so the contents stay
     * set-like; e.g. adding "x" twice to null gives [x].
     */
    public static ArrayList a(Object item, ArrayList list) {
        if (list == null) {
            list = new ArrayList<>();
        }
        if (!list.contains(item)) {
            list.add(item);
        }
        return list;
    }

    /**
     * Compares only the page and page-size extras, with -1 standing for an absent key; a null
     * bundle matches the other one only if that one sets neither key, so null against a bundle
     * with PAGE=0 gives false.
     */
    public static boolean b(Bundle bundle, Bundle other) {
        boolean same = true;
        if (bundle == other) {
            return true;
        }
        if (bundle == null) {
            return other.getInt("android.media.browse.extra.PAGE", -1) != -1
                    || other.getInt("android.media.browse.extra.PAGE_SIZE", -1) != -1 ? false : same;
        }
        if (other == null) {
            return bundle.getInt("android.media.browse.extra.PAGE", -1) != -1
                    || bundle.getInt("android.media.browse.extra.PAGE_SIZE", -1) != -1 ? false : same;
        }
        return bundle.getInt("android.media.browse.extra.PAGE", -1)
                != other.getInt("android.media.browse.extra.PAGE", -1)
                || bundle.getInt("android.media.browse.extra.PAGE_SIZE", -1)
                != other.getInt("android.media.browse.extra.PAGE_SIZE", -1) ? false : same;
    }

    /**
     * Appends a short identity tag made of the class name, '{' and the hex identity hash, e.g.
     * "Foo{1b6d3586".
     */
    public static void c(StringBuilder builder, Object object) {
        if (object == null) {
            builder.append("null");
        } else {
            String simpleName = object.getClass().getSimpleName();
            // Anonymous classes have an empty simple name, so the full name is cut after its last
            // '.' (char code 46); e.g. "a.b.Outer$1" becomes "Outer$1".
            if (simpleName.length() <= 0) {
                simpleName = object.getClass().getName();
                int lastIndexOf = simpleName.lastIndexOf(46);
                if (lastIndexOf > 0) {
                    lastIndexOf++;
                    simpleName = simpleName.substring(lastIndexOf);
                }
            }
            builder.append(simpleName);
            builder.append('{');
            builder.append(Integer.toHexString(System.identityHashCode(object)));
        }
    }

    /**
     * True only when both arrays are non-null, have the same length and agree node by node in
     * command type and parameter count; the parameter values themselves are not compared.
     */
    public static boolean d(pathparser.PathNode[] from, pathparser.PathNode[] to) {
        if (from != null && to != null) {
            if (from.length != to.length) {
                return false;
            }
            for (int i = 0; i < from.length; i++) {
                pathparser.PathNode fromNode = from[i];
                char fromType = fromNode.type;
                pathparser.PathNode toNode = to[i];
                if (fromType != toNode.type || fromNode.params.length != toNode.params.length) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Returns a new array of newLength holding the first min(newLength, source.length) values,
     * zero-padded when longer; f uses it to trim its oversized scratch array to the count of
     * parsed numbers.
     */
    public static float[] e(float[] source, int newLength) {
        if (newLength < 0) {
            throw new IllegalArgumentException();
        }
        int length = source.length;
        if (length < 0) {
            throw new ArrayIndexOutOfBoundsException();
        }
        int size = newLength - 0;
        int min = Math.min(size, length - 0);
        float[] copy = new float[size];
        System.arraycopy(source, 0, copy, 0, min);
        return copy;
    }

    /**
     * Makes one node per command letter, holding the numbers that follow it; null input gives
     * null, and an empty string gives an empty array.
     */
    public static pathparser.PathNode[] f(String pathData) {
        if (pathData == null) {
            return null;
        }
        ArrayList list = new ArrayList<>();
        int start = 0;
        int end = 1;
        int count = 0;
        // Each pass takes the segment from start, a command letter, up to the next letter; e.g.
        // "M10,20L30-5z" yields M[10,20] and L[30,-5] here, and z from the tail check below.
        while (end < pathData.length()) {
            // advance to the next command letter; 'e' and 'E' belong to exponents
            for (; end < pathData.length(); end++) {
                char current = pathData.charAt(end);
                // Each product is non-positive exactly when the char lies in 'A'..'Z' (65..90) or
                // 'a'..'z' (97..122).
                if (((current - 90) * (current - 65) <= 0 || (current - 122) * (current - 97) <= 0) && current != 'e'
                        && current != 'E') {
                    break;
                }
            }
            String segment = pathData.substring(start, end).trim();
            if (segment.length() > 0) {
                float[] values;
                // Close commands z and Z take no numbers and get an empty array.
                if (segment.charAt(0) != 'z' && segment.charAt(0) != 'Z') {
                    try {
                        // A segment cannot hold more numbers than characters, so its length bounds
                        // count.
                        float[] parsed = new float[segment.length()];
                        pathparser.FloatExtraction extraction = new pathparser.FloatExtraction(0);
                        int length = segment.length();
                        int position = 1;
                        int separator = 0;
                        // Each pass scans one number from position and stops at a space, a comma,
                        // a second '.', or a '-' that is neither first nor right after an
                        // exponent.
                        while (position < length) {
                            extraction.endsAtNextNumber = false;
                            int hasDot = 0;
                            int afterExponent = 0;
                            int index;
                            for (index = position; index < segment.length(); index++) {
                                char current = segment.charAt(index);
                                if (current != ' ') {
                                    // afterExponent keeps the sign in "1e-5" inside the number;
                                    // any other character resets it.
                                    if (current == 'E' || current == 'e') {
                                        afterExponent = 1;
                                    } else {
                                        switch (current) {
                                            case ',':
                                                separator = 1;
                                                break;
                                            case '-':
                                                // In "30-5" the '-' ends "30", and endsAtNextNumber
                                                // makes it the first char of "-5".
                                                if (index != position && afterExponent == 0) {
                                                    extraction.endsAtNextNumber = true;
                                                    separator = 1;
                                                }
                                                break;
                                            case '.':
                                                if (hasDot == 0) {
                                                    hasDot = 1;
                                                    break;
                                                }
                                                extraction.endsAtNextNumber = true;
                                                separator = 1;
                                                break;
                                            default:
                                                break;
                                        }
                                        afterExponent = 0;
                                    }
                                } else {
                                    separator = 1;
                                    afterExponent = 0;
                                }
                                if (separator != 0) {
                                    break;
                                }
                            }
                            extraction.endPosition = index;
                            // Back-to-back separators such as ", " leave an empty span, which is
                            // skipped rather than parsed.
                            if (position < index) {
                                parsed[count] = Float.parseFloat(segment.substring(position, index));
                                count++;
                            }
                            // a '-' or second '.' starts the next number, so it is not skipped
                            if (!extraction.endsAtNextNumber) {
                                index++;
                            }
                            position = index;
                            separator = 0;
                        }
                        values = e(parsed, count);
                    } catch (NumberFormatException ex) {
                        // A malformed number is rethrown with the offending segment in its
                        // message.
                        throw new RuntimeException("error in parsing \"" + segment + "\"", ex);
                    }
                } else {
                    values = new float[0];
                }
                char type = segment.charAt(0);
                list.add(new pathparser.PathNode(type, values));
            }
            // count restarts for the next segment's array, and start moves to the letter just
            // found while end steps past it.
            count = 0;
            start = end++;
        }
        // A single trailing letter such as the final "z" is never reached by the loop, because end
        // already equals the length, so it is added here with no values.
        if (end - start == 1 && start < pathData.length()) {
            char type = pathData.charAt(start);
            float[] values = new float[0];
            list.add(new pathparser.PathNode(type, values));
        }
        return (pathparser.PathNode[]) list.toArray(new pathparser.PathNode[list.size()]);
    }

    /**
     * Renders the parsed nodes into a new Path; null path data gives null rather than an empty
     * Path, and a failure while building is rethrown with the whole path string.
     */
    public static Path g(String pathData) {
        Path path = new Path();
        pathparser.PathNode[] nodes = f(pathData);
        if (nodes != null) {
            try {
                pathparser.PathNode.nodesToPath(nodes, path);
                return path;
            } catch (RuntimeException ex) {
                throw new RuntimeException("Error in parsing " + pathData, ex);
            }
        }
        return null;
    }

    /**
     * Fills a new array with a node built from each input node by the PathNode(PathNode)
     * constructor, so the result shares no array slots with the input; null gives null.
     */
    public static pathparser.PathNode[] h(pathparser.PathNode[] nodes) {
        if (nodes == null) {
            return null;
        }
        pathparser.PathNode[] copies = new pathparser.PathNode[nodes.length];
        for (int i = 0; i < nodes.length; i++) {
            copies[i] = new pathparser.PathNode(nodes[i]);
        }
        return copies;
    }

    /**
     * Walks a directory recursively and returns false when a listing fails or any child returns
     * false.
     */
    public static boolean i(File file) {
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files == null) {
                return false;
            }
            boolean deleted = true;
            for (File child : files) {
                // The recursive call comes first, so every child is still visited after an earlier
                // failure.
                if (i(child) && deleted) {
                    deleted = true;
                } else {
                    deleted = false;
                }
            }
            return deleted;
        }
        file.delete();
        return true;
    }

    /**
     * Converts dp to pixels with the system display density, rounding half up: at density 2.75,
     * 10dp gives 27.5 + 0.5 = 28.
     */
    public static final int j(float dp) {
        Resources system = Resources.getSystem();
        y_2.m(system, "Resources.getSystem()");
        return (int) (dp * system.getDisplayMetrics().density + 0.5F);
    }

    public static void k() {
        int depth = c;
        if (depth > 0) {
            depth--;
            c = depth;
        }
    }

    /**
     * Looks the column up by its plain name, then by the backtick-quoted name;
     * getColumnIndexOrThrow throws IllegalArgumentException when neither exists.
     */
    public static int l(Cursor cursor, String name) {
        int columnIndex = cursor.getColumnIndex(name);
        if (columnIndex >= 0) {
            return columnIndex;
        }
        return cursor.getColumnIndexOrThrow("`" + name + "`");
    }

    /**
     * Returns the current stretch distance of the effect; versions before API 31 cannot report it,
     * so 0 is returned.
     */
    public static float m(EdgeEffect effect) {
        if (Build.VERSION.SDK_INT >= 31) {
            return effect.getDistance();
        }
        return 0.0F;
    }

    /**
     * Tries up to three load paths in order: the first attempt while j holds, ContextCompat when
     * that attempt throws IllegalStateException for a foreign package, and ResourcesCompat
     * otherwise.
     */
    public static Drawable n(Context context, Context resourceContext, int id, Resources.Theme theme) {
        try {
            if (j) {
                // A given theme is applied by wrapping resourceContext in a ContextThemeWrapper.
                return e_2.h(theme != null ? new androidx.appcompat.view.ContextThemeWrapper(resourceContext, theme) : resourceContext, id);
            }
        } catch (NoClassDefFoundError ex) {
            j = false;
        } catch (IllegalStateException ex) {
            // For the caller's own package the IllegalStateException is rethrown rather than
            // hidden.
            if (context.getPackageName().equals(resourceContext.getPackageName())) {
                throw ex;
            }
            Object compatState = androidx.core.app.i_2.a_4;
            return androidx.core.content.ContextCompat.getDrawable(resourceContext, id);
        } catch (Resources.NotFoundException ex) {
            // fall back to loading from the resources below
        }
        // Reached when j is false, after NoClassDefFoundError or after NotFoundException; without
        // a theme, resourceContext's own theme is used.
        Resources.Theme drawableTheme = theme == null ? resourceContext.getTheme() : theme;
        Resources resources = resourceContext.getResources();
        return androidx.core.content.res.ResourcesCompat.getDrawable(resources, id, drawableTheme);
    }

    /**
     * Loads the drawable once through the application context and keeps it in h_3; later calls
     * ignore their context.
     */
    public static final Drawable o(Context context) {
        if (h_3 == null) {
            Context applicationContext = context.getApplicationContext();
            Object compatState = androidx.core.app.i_2.a_4;
            h_3 = androidx.core.content.ContextCompat.getDrawable(applicationContext, 2131231417);
        }
        return h_3;
    }

    /** The owner's lifecycleScope: the one stored in its lifecycle, installed on first use. */
    public static final androidx.lifecycle.LifecycleCoroutineScope p(LifecycleOwner owner) {
        y_2.r(owner, "<this>");
        return androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(owner);
    }

    /**
     * Same one-time caching as o, into g.
     */
    public static final Drawable q(Context context) {
        if (g == null) {
            Context applicationContext = context.getApplicationContext();
            Object compatState = androidx.core.app.i_2.a_4;
            g = androidx.core.content.ContextCompat.getDrawable(applicationContext, 2131231471);
        }
        return g;
    }

    /**
     * Same one-time caching as o, into the field i.
     */
    public static final Drawable r(Context context) {
        Drawable drawable = f_2.i;
        if (drawable == null) {
            Context applicationContext = context.getApplicationContext();
            Object compatState = androidx.core.app.i_2.a_4;
            drawable = androidx.core.content.ContextCompat.getDrawable(applicationContext, 2131231364);
            f_2.i = drawable;
        }
        return drawable;
    }

    /**
     * Reads the session token bundle and sets this class's loader on it so the nested ParcelImpl
     * can be unparceled, then returns that parcel's versioned object. A missing token gives null,
     * and so does any RuntimeException, including the invalid-parcel error thrown below.
     */
    public static androidx.versionedparcelable.VersionedParcelable s(Bundle bundle) {
        try {
            Bundle tokenBundle = (Bundle) bundle.getParcelable("android.support.v4.media.session.SESSION_TOKEN2");
            if (tokenBundle == null) {
                return null;
            }
            tokenBundle.setClassLoader(f_2.class.getClassLoader());
            Parcelable parcelable = tokenBundle.getParcelable("a");
            if (!(parcelable instanceof ParcelImpl)) {
                throw new IllegalArgumentException("Invalid parcel");
            }
            return ((ParcelImpl) parcelable).getVersionedParcel();
        } catch (RuntimeException ex) {
            return null;
        }
    }

    /**
     * Same one-time caching as o, into f.
     */
    public static final Drawable t(Context context) {
        if (f == null) {
            Context applicationContext = context.getApplicationContext();
            Object compatState = androidx.core.app.i_2.a_4;
            f = androidx.core.content.ContextCompat.getDrawable(applicationContext, 2131231514);
        }
        return f;
    }

    /**
     * Maps a single-bit flag to its bit position, from 1 giving 0 up to 256 giving 8 (e.g. 16
     * gives 4); zero, combined flags such as 3, and anything above 256 throw.
     */
    public static int u(int type) {
        if (type != 1) {
            if (type != 2) {
                if (type != 4) {
                    if (type != 8) {
                        if (type != 16) {
                            if (type != 32) {
                                if (type != 64) {
                                    if (type != 128) {
                                        if (type != 256) {
                                            throw new IllegalArgumentException("type needs to be >= FIRST and <= LAST, type=" + type);
                                        }
                                        return 8;
                                    }
                                    return 7;
                                }
                                return 6;
                            }
                            return 5;
                        }
                        return 4;
                    }
                    return 3;
                }
                return 2;
            }
            return 1;
        }
        return 0;
    }

    public static boolean v() {
        try {
            // The direct Trace.isEnabled call is used only until reflection has been set up; if
            // that method or class is missing, the error falls through to the reflective path.
            if (b == null) {
                return Trace.isEnabled();
            }
        } catch (NoSuchMethodError | NoClassDefFoundError ex) {
            // Trace.isEnabled is unavailable; fall back to reflection
        }
        boolean enabled = false;
        try {
            // The tag and the method are looked up once and cached in a_4 and b.
            if (b == null) {
                a_4 = Trace.class.getField("TRACE_TAG_APP").getLong(null);
                b = Trace.class.getMethod("isTagEnabled", long.class);
            }
            enabled = (Boolean) b.invoke(null, a_4);
        } catch (Exception ex) {
            // An exception thrown inside isTagEnabled is unwrapped and rethrown; lookup failures
            // are only logged, and the result stays false.
            if (ex instanceof InvocationTargetException) {
                Throwable cause = ex.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                throw new RuntimeException(cause);
            }
            Log.v("Trace", "Unable to call isTagEnabled via reflection", ex);
        }
        return enabled;
    }

    /**
     * Double-checked lazy creation: the volatile field is read again inside the lock so racing
     * threads build only one instance, and only the application context is stored.
     */
    public static store.ContextStore w(Context context) {
        Context applicationContext = context.getApplicationContext();
        store.ContextStore instance = e;
        if (instance == null) {
            synchronized (store.ContextStore.class) {
                instance = e;
                if (instance == null) {
                    instance = new store.ContextStore(new content.ContextSource(applicationContext, 0), 0);
                    e = instance;
                }
            }
        }
        return instance;
    }

    /**
     * Same double-checked pattern as w; building this instance first obtains w's instance.
     */
    public static store.StoreManager x(Context context) {
        store.StoreManager instance = d;
        if (instance == null) {
            synchronized (store.StoreManager.class) {
                instance = d;
                if (instance == null) {
                    // The original owner object (an unidentified merged class) is not kept; nothing reads it.
                    instance = new store.StoreManager(w(context), null);
                    d = instance;
                }
            }
        }
        return instance;
    }

    public static void y(View view, EditorInfo info, InputConnection connection) {
        if (connection != null && info.hintText == null) {
            // walks up the parent views without acting on them
            for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {}
        }
    }

    public abstract void z(Object target, int type, Object value, Object extra);
}
