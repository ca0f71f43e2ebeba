package app.permission;

import e.a.j_2;

import java.util.Iterator;
import java.util.List;

/**
 * Maps a batch of Permission results to TRUE only if every entry is granted, and to FALSE at the
 * first denied entry. An empty batch maps to j_2.h() instead.
 */
public final class PermissionsGrantedMapper implements e.a.x.c_2 {

    public static final PermissionsGrantedMapper INSTANCE = new PermissionsGrantedMapper();

    @Override
    public final Object apply(Object obj) {
        List list = (List) obj;
        String str = RxPermissions.TAG;
        if (list.isEmpty()) {
            return j_2.h();
        }
        Iterator it = list.iterator();
        while (it.hasNext()) {
            if (!((Permission) it.next()).granted) {
                return j_2.l(Boolean.FALSE);
            }
        }
        return j_2.l(Boolean.TRUE);
    }
}
