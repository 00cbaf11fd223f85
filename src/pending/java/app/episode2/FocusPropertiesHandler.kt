package app.episode2

class FocusPropertiesHandler(val focusNode: s0.D_2) : (s0.v_2) -> Unit {
    /**
     * Installs a handler that routes focus events to focusNode.
     */
    override fun invoke(scope: s0.v_2) {
        scope.a(FocusRequestHandler(focusNode))
    }
}
