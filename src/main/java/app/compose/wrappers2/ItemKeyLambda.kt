/*
 * Gives lazy-list items a stable key taken from each plug's plugId.
 */
package app.compose.wrappers2

import app.section.MultiHeroSection

val multiHeroItemKey: (MultiHeroSection.Plug) -> Any = { it.plugId }
