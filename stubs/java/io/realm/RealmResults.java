// Stand-in for Realm's query results (io.realm): a list of the stored objects that matched, from
// which rows can be deleted out of the stand-in Realm and out of the list itself.
package io.realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RealmResults<E extends RealmObject> extends ArrayList<E> {

    RealmResults(List<E> rows) {
        super(rows);
    }

    public boolean deleteAllFromRealm() {
        if (isEmpty()) {
            return false;
        }
        Realm.delete(this);
        clear();
        return true;
    }

    public void deleteFromRealm(int location) {
        Realm.delete(Collections.singletonList(get(location)));
        remove(location);
    }
}
