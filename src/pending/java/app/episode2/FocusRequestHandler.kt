package app.episode2

class FocusRequestHandler(val focusNode: s0.D_2) : (s0.f_2) -> Unit {
    /**
     * Forwards the event's code unchanged to the focus node.
     */
    override fun invoke(event: s0.f_2) {
        focusNode.b(event.a())
    }
}
