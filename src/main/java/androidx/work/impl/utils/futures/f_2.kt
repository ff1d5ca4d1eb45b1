/*
 * Gives the same operations as the field-updater version, using the future's own monitor instead.
 * Each compare-and-set reads and writes its field inside synchronized(future), so it is atomic
 * only with respect to other code that locks the same future. The two waiter stores take no lock.
 */
package androidx.work.impl.utils.futures

import kotlin.jvm.internal.s_2

/** [s_2] based on `synchronized`. */
class f_2 : s_2(null) {

    override fun e(future: h_2, expect: Any?, update: Any?): Boolean {
        synchronized(future) {
            // Uses ===, matching the identity semantics of the updater-based compareAndSet.
            if (future.a_4 === expect) {
                future.a_4 = update
                return true
            }
            return false
        }
    }

    override fun d(future: h_2, expect: c_2?, update: c_2?): Boolean {
        synchronized(future) {
            if (future.b === expect) {
                future.b = update
                return true
            }
            return false
        }
    }

    override fun f(future: h_2, expect: g_2?, update: g_2?): Boolean {
        synchronized(future) {
            if (future.c === expect) {
                future.c = update
                return true
            }
            return false
        }
    }

    override fun i(waiter: g_2, next: g_2?) {
        // Plain field write with no lock and no ordering guarantee beyond what the caller
        // provides.
        waiter.b = next
    }

    override fun j(waiter: g_2, thread: Thread?) {
        waiter.a = thread
    }
}
