/*
 * Groups the three Realm classes into one schema module.
 */
package com.selverio.pgf.ldzg.entity;

import io.realm.annotations.RealmModule;

@RealmModule(classes = {

        HeartRateEntity.class,
        RateAdBean.class,
        RemindTimeBean.class,
})
public class RealmDataModule {

}
