/*
 * Pairs an optional contributor role with its immutable list of names.
 */
package app.contributor

import kotlinx.collections.immutable.ImmutableList

data class ContributorUiModel(val role: String?, val names: ImmutableList<String>)
