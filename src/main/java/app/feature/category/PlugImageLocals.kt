package app.feature.category

import androidx.compose.runtime.staticCompositionLocalOf

/** Whether motion is reduced: plug images are then clipped to their shape and plugs are not animated. */
val LocalReduceMotion = staticCompositionLocalOf { false }
