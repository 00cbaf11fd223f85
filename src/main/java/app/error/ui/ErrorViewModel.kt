/*
 * Error screen view model that adds nothing to BaseViewModel beyond its own type.
 */
package app.error.ui

import app.core.BaseViewModel

class ErrorViewModel : BaseViewModel()
