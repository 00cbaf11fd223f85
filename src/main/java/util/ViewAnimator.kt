package util

import android.view.ViewPropertyAnimator
import androidx.viewbinding.ViewBinding

/**
 * The property animator of the binding's root view.
 */
fun viewAnimator(binding: ViewBinding): ViewPropertyAnimator = binding.root.animate()
