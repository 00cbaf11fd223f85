/*
 * Holds the parts of a launching Intent that deeplink handling reads: its URI, action, an optional
 * navigation model extra and a login-callback flag.
 */
package deeplink

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Parcelable
import app.common.NavigationModel

/**
 * Below API 33 the extra is read untyped and safe-cast, so a wrong type gives null; a null data
 * string means not a login intent.
 */
data class DeeplinkDataObject( val uri: Uri?, val action: String?, val navigationModel: NavigationModel?, val isLoginIntent: Boolean ){ companion object DeeplinkDataFactory { fun fromIntent(intent : Intent) : DeeplinkDataObject{ val navigationModel = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){ intent.getParcelableExtra("argument:navigationModel", NavigationModel::class.java) } else { @Suppress("DEPRECATION") intent.getParcelableExtra<Parcelable>("argument:navigationModel") as? NavigationModel }; return DeeplinkDataObject(intent.data, intent.action, navigationModel, intent.dataString?.contains("nrktv://sso/callback") ?: false)}}}
