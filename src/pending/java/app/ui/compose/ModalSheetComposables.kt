/*
 * Holds singleton composable lambdas for the sheet, each built with composableLambdaInstance under
 * a fixed key with tracking off. Two of them draw a close icon, chosen by LocalWhiteIcons, with
 * the localized close label; the two three-argument ones only handle skipping and emit nothing.
 * The init block builds one more instance from ModalSheetBoxLambda without storing it.
 */
package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import app.R
import app.icons.LocalWhiteIcons
import app.theme.StringResources

object ModalSheetComposables {

    val lambda1: ComposableLambda = composableLambdaInstance(
        -805431480, false, ModalSheetEmptyLambda
    )

    val lambda2: ComposableLambda = composableLambdaInstance(
        2134142103, false, ModalSheetIconLambda
    )

    /**
     * Runs between the initializers of lambda2 and lambda3, following declaration order.
     */
    init {
        composableLambdaInstance(467553866, false, ModalSheetBoxLambda)
    }

    val lambda3: ComposableLambda = composableLambdaInstance(
        -638749330, false, ModalSheetCloseIconLambda
    )

    object ModalSheetCloseIconLambda : Function2<Composer, Int, Unit> {
        @OptIn(InternalComposeApi::class)
        override fun invoke(composer: Composer, changed: Int) {
            // Draws unless the composer is skipping and the low two changed bits equal 2; with
            // changed = 2 while skipping, the whole group is skipped.
            if ((changed and 3) != 2 || !composer.skipping) {
                composer.startReplaceableGroup(-1461525736)
                // consume reads the current LocalWhiteIcons value, picking the white close
                // drawable when it is true and the black one otherwise.
                val iconRes = if (composer.consume(LocalWhiteIcons)) R.drawable.ic_close_white else R.drawable.ic_close_black
                val icon = S0.c_2.a(iconRes, 0, composer)
                composer.endReplaceableGroup()
                X.q0_2.b(
                    icon,
                    StringResources.getString(R.string.close, composer),
                    null,
                    0L,
                    composer,
                    0,
                    12
                )
            } else {
                composer.skipToGroupEnd()
            }
        }
    }

    object ModalSheetEmptyLambda : Function3<G.z0_2, Composer, Int, Unit> {
        override fun invoke(scope: G.z0_2, composer: Composer, changed: Int) {
            // Only skips: with changed = 0x10 the masked value is 16 and a skipping composer jumps
            // to the group end; with 0x11 it is 17 and nothing happens.
            if ((changed and 0x11) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            }
        }
    }

    object ModalSheetIconLambda : Function2<Composer, Int, Unit> {
        @OptIn(InternalComposeApi::class)
        override fun invoke(composer: Composer, changed: Int) {
            // Same body as ModalSheetCloseIconLambda, registered under a different key as lambda2.
            if ((changed and 3) != 2 || !composer.skipping) {
                composer.startReplaceableGroup(-1461525736)
                val iconRes = if (composer.consume(LocalWhiteIcons)) R.drawable.ic_close_white else R.drawable.ic_close_black
                val icon = S0.c_2.a(iconRes, 0, composer)
                composer.endReplaceableGroup()
                X.q0_2.b(
                    icon,
                    StringResources.getString(R.string.close, composer),
                    null,
                    0L,
                    composer,
                    0,
                    12
                )
            } else {
                composer.skipToGroupEnd()
            }
        }
    }

    object ModalSheetBoxLambda : Function3<G.z0_2, Composer, Int, Unit> {
        override fun invoke(scope: G.z0_2, composer: Composer, changed: Int) {
            if ((changed and 0x11) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            }
        }
    }
}
