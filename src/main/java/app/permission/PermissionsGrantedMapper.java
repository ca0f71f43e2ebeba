package app.permission;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.Iterator;
import java.util.List;

/**
 * Maps a batch of Permission results to TRUE only if every entry is granted, and to FALSE at the
 * first denied entry. An empty batch maps to Observable.empty() instead.
 */
public final class PermissionsGrantedMapper implements Function {

    public static final PermissionsGrantedMapper INSTANCE = new PermissionsGrantedMapper();

    @Override
    public final Object apply(Object value) {
        List list = (List) value;
        if (list.isEmpty()) {
            return Observable.empty();
        }
        Iterator it = list.iterator();
        while (it.hasNext()) {
            if (!((Permission) it.next()).granted) {
                return Observable.just(Boolean.FALSE);
            }
        }
        return Observable.just(Boolean.TRUE);
    }
}
