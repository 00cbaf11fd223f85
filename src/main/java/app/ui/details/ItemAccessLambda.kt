/*
 * Used as the contributors list's content-type lambda; reads the item at the index, then returns
 * null.
 */
package app.ui.details

import app.contributor.ContributorUiModel

class ItemAccessLambda(val items: List<ContributorUiModel>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? { items.get(index); return null; }
}
