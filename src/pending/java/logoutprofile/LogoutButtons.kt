package logoutprofile

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors
import app.theme.LocalSelrilixTypography
import androidx.compose.ui.res.stringResource
import app.compose3.SelrilixText

/**
 * Holds the composable button label contents; each property pairs a fixed group key with a content
 * class so recomposition can match groups.
 */
object LogoutButtons {
  val confirmButtonStyle = composableLambdaInstance(
    1473740197,
    false,
    LogoutButtonContentD(),
  )

  val cancelButtonStyle = composableLambdaInstance(
    -636069796,
    false,
    LogoutButtonContentB(),
  )

  init {
    // These contents are created but not exposed as properties.
    composableLambdaInstance(-259790686, false, LogoutButtonContentA())
    composableLambdaInstance(1095561227, false, LogoutButtonContentC())
  }

  val retryButtonStyle = composableLambdaInstance(
    1850970208,
    false,
    LogoutButtonContentE(),
  )

  /**
   * Label content that shows the login-again text in the given content colour.
   */
  class LogoutButtonContentA : (Any, Color, Composer, Int) -> Unit {
    @OptIn(InternalComposeApi::class)
    override fun invoke(
      contentState: Any,
      contentColor: Color,
      composer: Composer,
      changed: Int,
    ) {
      var dirty = changed
      // Bits 0x30 carry the content colour's change state; when the caller left them unset, ask
      // the composer and record 32 for changed or 16 for unchanged.
      if ((dirty and 0x30) == 0) {
        dirty = dirty or (if (composer.changed(contentColor.value.toLong())) 32 else 16)
      }
      // Skip when the content colour is unchanged and the composer allows skipping.
      if ((dirty and 0x91) == 144 && composer.skipping) {
        composer.skipToGroupEnd()
      } else {
        val text = stringResource(R.string.logout_dialog_login_again, composer)
        val style = composer.consume(LocalSelrilixTypography).buttonLabel
        composer.startReplaceableGroup(5004770)
        // 32 in the 0x70 field means the colour changed, so the remembered colour lambda has to be
        // rebuilt.
        val colorChanged = (dirty and 0x70) == 32
        var onTextLayout = composer.rememberedValue()
        // Composer.Empty marks the first composition, when nothing has been remembered yet.
        if (colorChanged || onTextLayout === Composer.Empty) {
          onTextLayout = PosterUiModel(contentColor.value.toLong())
          composer.updateRememberedValue(onTextLayout)
        }
        composer.endReplaceableGroup()
        // The colour is passed as a lambda so the label picks up the remembered colour; 65530
        // marks the other parameters as defaulted.
        SelrilixText(text, null, onTextLayout as (SelrilixComposeColors) -> Color, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65530)
      }
    }
  }

  /**
   * Cancel label content; same skip and remember rules as LogoutButtonContentA.
   */
  class LogoutButtonContentB : (Any, Color, Composer, Int) -> Unit {
    @OptIn(InternalComposeApi::class)
    override fun invoke(
      contentState: Any,
      contentColor: Color,
      composer: Composer,
      changed: Int,
    ) {
      var dirty = changed
      if ((dirty and 0x30) == 0) {
        dirty = dirty or (if (composer.changed(contentColor.value.toLong())) 32 else 16)
      }
      if ((dirty and 0x91) == 144 && composer.skipping) {
        composer.skipToGroupEnd()
      } else {
        val text = stringResource(R.string.cancel, composer)
        val style = composer.consume(LocalSelrilixTypography).buttonLabel
        composer.startReplaceableGroup(5004770)
        val colorChanged = (dirty and 0x70) == 32
        var onTextLayout = composer.rememberedValue()
        if (colorChanged || onTextLayout === Composer.Empty) {
          onTextLayout = SelrilixTextColorA(contentColor.value.toLong())
          composer.updateRememberedValue(onTextLayout)
        }
        composer.endReplaceableGroup()
        SelrilixText(text, null, onTextLayout as (SelrilixComposeColors) -> Color, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65530)
      }
    }
  }

  /**
   * Cancel label content using SelrilixTextColorB for its colour.
   */
  class LogoutButtonContentC : (Any, Color, Composer, Int) -> Unit {
    @OptIn(InternalComposeApi::class)
    override fun invoke(
      contentState: Any,
      contentColor: Color,
      composer: Composer,
      changed: Int,
    ) {
      var dirty = changed
      if ((dirty and 0x30) == 0) {
        dirty = dirty or (if (composer.changed(contentColor.value.toLong())) 32 else 16)
      }
      if ((dirty and 0x91) == 144 && composer.skipping) {
        composer.skipToGroupEnd()
      } else {
        val text = stringResource(R.string.cancel, composer)
        val style = composer.consume(LocalSelrilixTypography).buttonLabel
        composer.startReplaceableGroup(5004770)
        val colorChanged = (dirty and 0x70) == 32
        var onTextLayout = composer.rememberedValue()
        if (colorChanged || onTextLayout === Composer.Empty) {
          onTextLayout = SelrilixTextColorB(contentColor.value.toLong())
          composer.updateRememberedValue(onTextLayout)
        }
        composer.endReplaceableGroup()
        SelrilixText(text, null, onTextLayout as (SelrilixComposeColors) -> Color, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65530)
      }
    }
  }

  /**
   * Login-again label content used by confirmButtonStyle.
   */
  class LogoutButtonContentD : (Any, Color, Composer, Int) -> Unit {
    @OptIn(InternalComposeApi::class)
    override fun invoke(
      contentState: Any,
      contentColor: Color,
      composer: Composer,
      changed: Int,
    ) {
      var dirty = changed
      if ((dirty and 0x30) == 0) {
        dirty = dirty or (if (composer.changed(contentColor.value.toLong())) 32 else 16)
      }
      if ((dirty and 0x91) == 144 && composer.skipping) {
        composer.skipToGroupEnd()
      } else {
        val text = stringResource(R.string.logout_dialog_login_again, composer)
        val style = composer.consume(LocalSelrilixTypography).buttonLabel
        composer.startReplaceableGroup(5004770)
        val colorChanged = (dirty and 0x70) == 32
        var onTextLayout = composer.rememberedValue()
        if (colorChanged || onTextLayout === Composer.Empty) {
          onTextLayout = SelrilixTextColorC(contentColor.value.toLong())
          composer.updateRememberedValue(onTextLayout)
        }
        composer.endReplaceableGroup()
        SelrilixText(text, null, onTextLayout as (SelrilixComposeColors) -> Color, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65530)
      }
    }
  }

  /**
   * Retry label content showing the logout error button text.
   */
  class LogoutButtonContentE : (Any, Color, Composer, Int) -> Unit {
    @OptIn(InternalComposeApi::class)
    override fun invoke(
      contentState: Any,
      contentColor: Color,
      composer: Composer,
      changed: Int,
    ) {
      var dirty = changed
      if ((dirty and 0x30) == 0) {
        dirty = dirty or (if (composer.changed(contentColor.value.toLong())) 32 else 16)
      }
      if ((dirty and 0x91) == 144 && composer.skipping) {
        composer.skipToGroupEnd()
      } else {
        val text = stringResource(R.string.logout_error_button, composer)
        val style = composer.consume(LocalSelrilixTypography).buttonLabel
        composer.startReplaceableGroup(5004770)
        val colorChanged = (dirty and 0x70) == 32
        var onTextLayout = composer.rememberedValue()
        if (colorChanged || onTextLayout === Composer.Empty) {
          onTextLayout = SelrilixTextColorD(contentColor.value.toLong())
          composer.updateRememberedValue(onTextLayout)
        }
        composer.endReplaceableGroup()
        SelrilixText(text, null, onTextLayout as (SelrilixComposeColors) -> Color, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65530)
      }
    }
  }
}
