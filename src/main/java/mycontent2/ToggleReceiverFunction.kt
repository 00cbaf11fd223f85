/*
 * Toggles the child-profile flag on a MyContentViewModel receiver, then reloads its content.
 */
package mycontent2

class ToggleReceiverFunction(private val receiver: Any) : ()->Unit {
    override fun invoke() {
        val mycontentviewModel = receiver as MyContentViewModel
        mycontentviewModel.isChildProfile = mycontentviewModel.isChildProfile.not()
        mycontentviewModel.loadMyContent(true)
    }
}
