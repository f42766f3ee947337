// Stand-in for Realm's sort order (io.realm), used by the stand-in RealmQuery.sort.
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
