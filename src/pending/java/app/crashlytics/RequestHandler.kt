package app.crashlytics

import ob.j0_2
import pb.g_2
import hb.i_2
import ya.e_2

/**
 * Declares two ways to build an i_2 from a request, with or without an owning j0_2.
 */
abstract class RequestHandler : e_2 {
	abstract fun createHandle(request: g_2): i_2
	abstract fun createHandleFor(owner: j0_2, request: g_2): i_2
}
