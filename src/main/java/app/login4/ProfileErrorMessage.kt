package app.login4

/**
 * A message about a failed profile change, shown to the user as it is.
 */
data class ProfileErrorMessage(val message: String)
