package app.inflate

class InflateInterceptor : Q9.d_2 {

    /**
     * Never calls proceed, so any interceptor after this one never runs.
     */
    override fun b(chain: InterceptorChain): Q9.c_2 {
        val request = chain.request
        // Throws IllegalStateException when request.c is null.
        val attrs = checkNotNull(request.c)
        val factory = request.e
        val parent = request.d
        val name = request.a
        val context = request.b
        val view = factory.onCreateView(parent, name, context, attrs)
        // A null view keeps the requested name.
        return Q9.c_2(view, view?.javaClass?.name ?: name, context, attrs)
    }

}
