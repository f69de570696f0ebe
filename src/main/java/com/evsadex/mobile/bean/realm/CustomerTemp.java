/*
 * Declares a Realm model class that adds no fields of its own to RealmObject.
 */
package com.evsadex.mobile.bean.realm;

import io.realm.RealmObject;

public class CustomerTemp extends RealmObject
{
}
