package app.inflate

class InterceptorChain(
    val interceptors: ArrayList<Q9.d_2>,
    val index: Int,
    val request: Q9.b_2,
) {

    /**
     * Each step gets a chain one index further on, so running past the last interceptor throws.
     */
    fun proceed(request: Q9.b_2): Q9.c_2 {
        if (index < interceptors.size) {
            val next = InterceptorChain(interceptors, index + 1, request)
            val interceptor = interceptors[index]
            return interceptor.b(next)
        }
        throw AssertionError("no interceptors added to the chain")
    }

}
