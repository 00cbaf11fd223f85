package logoutprofile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import app.theme.TypographyStyles
import androidx.compose.ui.res.stringResource
import app.compose3.StyledText

/**
 * Holds the composable button label contents; each property draws one content class.
 */
object LogoutButtons {
  val confirmButtonStyle: @Composable RowScope.(Color) -> Unit = { LogoutButtonContentD()(it) }

  val cancelButtonStyle: @Composable RowScope.(Color) -> Unit = { LogoutButtonContentB()(it) }

  init {
    // These contents are created but not exposed as properties.
    LogoutButtonContentA()
    LogoutButtonContentC()
  }

  val retryButtonStyle: @Composable RowScope.(Color) -> Unit = { LogoutButtonContentE()(it) }

  /**
   * Label content that shows the login-again text in the given content colour.
   */
  class LogoutButtonContentA {
    @Composable
    operator fun invoke(contentColor: Color) {
      val text = stringResource(R.string.logout_dialog_login_again)
      val style = TypographyStyles.cache.current.label1
      // The colour lambda is remembered per content colour.
      val onTextLayout = remember(contentColor) { SelrilixTextColorA(contentColor.value.toLong()) }
      StyledText(text, color = onTextLayout, style = style)
    }
  }

  /**
   * Cancel label content; same remember rule as LogoutButtonContentA.
   */
  class LogoutButtonContentB {
    @Composable
    operator fun invoke(contentColor: Color) {
      val text = stringResource(R.string.cancel)
      val style = TypographyStyles.cache.current.label1
      // The colour lambda is remembered per content colour.
      val onTextLayout = remember(contentColor) { SelrilixTextColorA(contentColor.value.toLong()) }
      StyledText(text, color = onTextLayout, style = style)
    }
  }

  /**
   * Cancel label content using SelrilixTextColorB for its colour.
   */
  class LogoutButtonContentC {
    @Composable
    operator fun invoke(contentColor: Color) {
      val text = stringResource(R.string.cancel)
      val style = TypographyStyles.cache.current.label1
      // The colour lambda is remembered per content colour.
      val onTextLayout = remember(contentColor) { SelrilixTextColorB(contentColor.value.toLong()) }
      StyledText(text, color = onTextLayout, style = style)
    }
  }

  /**
   * Login-again label content used by confirmButtonStyle.
   */
  class LogoutButtonContentD {
    @Composable
    operator fun invoke(contentColor: Color) {
      val text = stringResource(R.string.logout_dialog_login_again)
      val style = TypographyStyles.cache.current.label1
      // The colour lambda is remembered per content colour.
      val onTextLayout = remember(contentColor) { SelrilixTextColorC(contentColor.value.toLong()) }
      StyledText(text, color = onTextLayout, style = style)
    }
  }

  /**
   * Retry label content showing the logout error button text.
   */
  class LogoutButtonContentE {
    @Composable
    operator fun invoke(contentColor: Color) {
      val text = stringResource(R.string.logout_error_button)
      val style = TypographyStyles.cache.current.label1
      // The colour lambda is remembered per content colour.
      val onTextLayout = remember(contentColor) { SelrilixTextColorD(contentColor.value.toLong()) }
      StyledText(text, color = onTextLayout, style = style)
    }
  }
}
