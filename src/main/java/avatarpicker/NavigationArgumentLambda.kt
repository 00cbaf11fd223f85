/*
 * A zero-argument callback whose body is picked by kind and works on two untyped values. Kinds 0
 * to 2 call first with second. Kind 3 forwards a non-null second to a ListItemBinder's
 * onItemClick. Every other kind reads a NavigationModel from an AcceptQrLoginFragment's arguments
 * and passes it, with second as the activity, to the fragment's view model.
 */
package avatarpicker

import android.os.Build
import android.os.Parcelable
import androidx.fragment.app.FragmentActivity
import app.common.NavigationModel
import app.qrcode.AcceptQrLoginFragment
import listitems.ListItemBinder

// Merged callback bodies, selected by kind.
class NavigationArgumentLambda(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            0 -> (first as (Any?) -> Unit).invoke(second)
            1 -> (first as (Any?) -> Unit).invoke(second)
            2 -> (first as (Any?) -> Unit).invoke(second)
            3 -> {
                // A null second throws NullPointerException here.
                val item = second!!
                ((first as ListItemBinder).onItemClick as (Any) -> Unit).invoke(item)
            }
            else -> {
                val fragment = first as AcceptQrLoginFragment
                val viewModel = fragment.viewModel
                val assertMessage = "Missing NavigationModel argument for ${AcceptQrLoginFragment::class}" +
                    ". Expected NavigationModel with argumentKey: argument:navigationModel"

                val arguments = fragment.arguments
                // Null arguments and a missing or differently typed entry both give null; API 33
                // and later use the typed lookup.
                val navModel: NavigationModel? = if (arguments == null) {
                    null
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    arguments.getParcelable("argument:navigationModel", NavigationModel::class.java)
                } else {
                    arguments.getParcelable<Parcelable>("argument:navigationModel") as? NavigationModel
                }

                if (navModel == null) {
                    // Throws rather than navigate without a model.
                    throw IllegalStateException(assertMessage)
                }
                viewModel.handleNavigationModel(navModel, second as FragmentActivity)
            }
        }
    }
}
