/*
 * Wraps a mediation object and chooses, by type, the inner adapter stored in the inherited field
 * a. The int constructor builds a fresh j_2 with 2 and hands it to the first-kind adapter for 1,
 * the second-kind adapter for 2, or the basic adapter otherwise. The String constructor sets type
 * 3 and wraps the id in a KeyHolder around a StringKey. processor keeps whatever object the
 * adapter was built with.
 */
package image.adapter;

import basickind.BasicKindAdapter;
import com.bumptech.glide.j_2;
import com.unity3d.scar.adapter.common.b_2;
import com.unity3d.scar.adapter.common.f_2;
import firstkind.FirstKindAdapter;
import holder.KeyHolder;
import key.StringKey;
import secondkind.SecondKindAdapter;
import thirdkind.ThirdKindAdapter;

public final class ImageAdapter extends f_2 {
    public final Object processor;
    public final int type;

    public ImageAdapter(b_2 mediation, int i) {
        super(mediation);
        type = i;
        // Any value other than 1 or 2, including 3, takes the basic adapter, while type still
        // records the value given.
        switch (i) {
            case 1:
                j_2 map = new j_2(2);
                processor = map;
                a = new FirstKindAdapter(map);
                return;
            case 2:
                j_2 map2 = new j_2(2);
                processor = map2;
                a = new SecondKindAdapter(map2);
                return;
            default:
                j_2 map3 = new j_2(2);
                processor = map3;
                a = new BasicKindAdapter(map3);
                return;
        }
    }

    /**
     * Here type 3 marks the string-keyed path, which differs from the int constructor's default
     * branch even though that one also accepts 3.
     */
    public ImageAdapter(b_2 mediation, String unityId) {
        super(mediation);
        type = 3;
        KeyHolder holder = new KeyHolder(new StringKey(unityId));
        processor = holder;
        a = new ThirdKindAdapter(holder);
    }
}
