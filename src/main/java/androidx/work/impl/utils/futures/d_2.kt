/*
 * Implements the s_2 compare-and-set and store operations with one AtomicReferenceFieldUpdater per
 * field, so no lock is taken. Each compare-and-set keeps retrying while the field still holds
 * expect and reports false as soon as the field holds some other reference. Both stores use
 * lazySet instead.
 */
package androidx.work.impl.utils.futures

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

import kotlin.jvm.internal.s_2

/** [s_2] backed by [AtomicReferenceFieldUpdater]s. */
class d_2(
    @JvmField val c: AtomicReferenceFieldUpdater<g_2, Thread?>,
    @JvmField val d: AtomicReferenceFieldUpdater<g_2, g_2?>,
    @JvmField val e: AtomicReferenceFieldUpdater<h_2, g_2?>,
    @JvmField val f: AtomicReferenceFieldUpdater<h_2, c_2?>,
    @JvmField val g: AtomicReferenceFieldUpdater<h_2, Any?>
) : s_2(null) {

    override fun e(future: h_2, expect: Any?, update: Any?): Boolean {
        // Comparison is by reference identity, so an equal but distinct object counts as a
        // mismatch and returns false.
        while (!g.compareAndSet(future, expect, update)) {
            if (g.get(future) !== expect) {
                return false
            }
        }
        return true
    }

    override fun d(future: h_2, expect: c_2?, update: c_2?): Boolean {
        while (!f.compareAndSet(future, expect, update)) {
            if (f.get(future) !== expect) {
                return false
            }
        }
        return true
    }

    override fun f(future: h_2, expect: g_2?, update: g_2?): Boolean {
        while (!e.compareAndSet(future, expect, update)) {
            if (e.get(future) !== expect) {
                return false
            }
        }
        return true
    }

    override fun i(waiter: g_2, next: g_2?) {
        // lazySet is an ordered write that other threads may observe later than a volatile write
        // would make it visible.
        d.lazySet(waiter, next)
    }

    override fun j(waiter: g_2, newValue: Thread?) {
        c.lazySet(waiter, newValue)
    }
}
