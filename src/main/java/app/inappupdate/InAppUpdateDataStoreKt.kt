package app.inappupdate

import X1.b_2
import W1.a_2
import app.search2.StorageAndInitLambda
import android.content.Context

/**
 * The name identifies the on-disk file, so it must stay stable across releases.
 */
private val Context.inAppUpdateDataStore by b_2.g(
    "in_app_update",
    a_2(StorageAndInitLambda(3)),
)
