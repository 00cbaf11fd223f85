/*
 * Maps an index to the name stored at that position in the list.
 */
package logoutprofile

class ProfileNameLookup(
private val names: ArrayList<String>,
) : (Int) -> String {
override fun invoke(idx: Int): String = names[idx]
}
