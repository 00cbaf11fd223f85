/*
 * Holds a private composable lambda that renders ChannelEpgEntryComposables.
 */
package app.navigation.tv

import androidx.compose.runtime.Composable

private val contentLambda: @Composable () -> Unit = { ChannelEpgEntryComposables() }
