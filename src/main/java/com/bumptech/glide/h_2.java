/*
 * Holds components as public mutable fields. Most fields start null and are left for the caller to
 * fill, while a, b, l and m get values when the object is constructed.
 */
package com.bumptech.glide;

import androidx.lifecycle.n0_2;

import com.bumptech.glide.load.engine.r_2;
import com.bumptech.glide.load.resource.bitmap.b0_2;

import java.util.List;

public final class h_2 {
    public r_2 c;
    public com.bumptech.glide.load.engine.bitmap_recycle.d_2 d;
    public com.bumptech.glide.load.engine.bitmap_recycle.h_2 e;
    public cache.MemoryCacheStore f;
    public executor.TaskExecutor g;
    public executor.TaskExecutor h;
    public cache.CacheFactory i;
    public monitor.MonitorFactory j;
    public b0_2 k;
    public manager.ManagerFactory n;
    public executor.TaskExecutor o;
    public List p;
    public final collection.KeyedMap a = new collection.KeyedMap();
    public final n0_2 b = new n0_2(1);
    /**
     * Final, and set to 4 by the only constructor.
     */
    public final int l;
    public b_2 m;

    public h_2() {
        l = 4;
        // m is not final, so this starting value can be replaced after construction.
        m = new retrofit2.a();
    }
}
