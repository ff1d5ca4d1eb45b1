/*
 * Callback with two entry points, a(call, throwable) and b(call, response), whose behaviour
 * depends on the integer kind. Kinds 0 and 1 pass the CompletableFuture stored in b to static
 * helpers. Any other kind builds a task from this object, field b as an f_2, and the event, then
 * submits it to the executor in field a of c, cast to l_2.
 */
package retrofit2;

import java.util.concurrent.CompletableFuture;

public final class g_2 implements f_2 {
    public final int a;
    public final Object c;
    public final Object b;

    public g_2(int i, Object obj, Object obj2) {
        this.a = i;
        this.c = obj;
        this.b = obj2;
    }

    @Override
    public final void a(c_2 call, Throwable t) {
        int kind = this.a;
        Object dummy = this.b;
        switch (kind) {
            case 0:
                kotlinx.coroutines.future.b_2.i((CompletableFuture) dummy, t);
                return;
            case 1:
                kotlinx.coroutines.future.b_2.i((CompletableFuture) dummy, t);
                return;
            default:
                ((l_2) this.c).a.execute(new com.unity3d.services.ads.operation.load.a(this, 16, (f_2) dummy, t));
                return;
        }
    }

    @Override
    public final void b(c_2 call, s0_2 response) {
        int kind = this.a;
        Object dummy = this.b;
        switch (kind) {
            case 0:
                // Kind 0 branches on the HTTP status: a successful response passes its b field to
                // d_2.x, and any other response is wrapped in HttpException and given to b_2.j.
                // Kind 1 forwards the whole response whatever its status.
                if (response.a.isSuccessful()) {
                    com.google.android.material.appbar.d_2.x((CompletableFuture) dummy, response.b);
                    return;
                } else {
                    kotlinx.coroutines.future.b_2.j((CompletableFuture) dummy, new HttpException(response));
                    return;
                }
            case 1:
                com.google.android.material.appbar.d_2.x((CompletableFuture) dummy, response);
                return;
            default:
                ((l_2) this.c).a.execute(new com.unity3d.services.ads.operation.load.a(this, 15, (f_2) dummy, response));
                return;
        }
    }
}
