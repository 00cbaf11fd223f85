// Stand-in for the NPAW plugin (com.npaw, not served by any registry here). Marks a function as
// the source of the analytics parameter named by key; priority orders sources with the same key.
package com.npaw.shared.core.params

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class Param(val key: String, val priority: Int)
