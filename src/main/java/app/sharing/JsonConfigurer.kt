package app.sharing

import fc.e_2

internal class JsonConfigurer : Function1<e_2, Unit> {

    /**
     * Sets the single flag b on the builder and changes nothing else.
     */
    override fun invoke(builder: e_2) {
        builder.b = true
    }
}
