package injection

import androidx.fragment.app.FragmentActivity
import org.koin.androidx.fragment.android.KoinFragmentFactory

/** Joins an activity to the app's Koin container: the fragments it shows are created by Koin. */
class ActivityInjector {
    fun injectInto(activity: FragmentActivity) {
        activity.supportFragmentManager.fragmentFactory = KoinFragmentFactory()
    }
}
