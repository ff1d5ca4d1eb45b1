/*
 * Interface with two methods: one returns a reflected Type, the other takes a Call.
 */
package retrofit2;

import java.lang.reflect.Type;

public interface e_2 {

    Type b();

    Object d(Call call);

}
