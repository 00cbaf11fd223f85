package listitems

/**
 * A list item's click binding, as the merged callbacks of avatarpicker.NavigationArgumentLambda
 * (kind 3) call it: a click on the item hands the item to [onItemClick].
 */
class ListItemBinder(val onItemClick: (Any) -> Unit)
