/*
 * Pairs a chosen avatar with its index and with whether its selection should animate.
 */
package avatarpicker

import no.renrolor.tv.core.profiles.Avatar

data class SelectedAvatar(
	val index: Any,
	val avatar: Avatar,
	val animateSelected: Boolean
)
