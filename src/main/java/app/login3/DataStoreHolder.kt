/*
 * Gives every Context a userProfileDataStore property backed by one shared UserStorageDelegate.
 */
package app.login3

import android.content.Context

object DataStoreHolder {
    val Context.userProfileDataStore by UserStorageDelegate()
}
