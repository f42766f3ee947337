// Stand-in for Realm's module annotation (io.realm.annotations): the classes it names are the
// tables of the stand-in Realm, read at run time by RealmConfiguration.Builder.modules.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RealmModule {
    Class<?>[] classes();
}
