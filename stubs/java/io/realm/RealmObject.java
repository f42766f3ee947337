// Stand-in for Realm's base class of stored objects (io.realm). The stand-in Realm keeps the
// app's objects themselves, so nothing is needed here.
package io.realm;

public abstract class RealmObject {
}
