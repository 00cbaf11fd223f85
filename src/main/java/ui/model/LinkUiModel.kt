/*
 * A plain value that pairs a link target string with its title.
 */
package ui.model

data class LinkUiModel(val href: String, val title: String)
