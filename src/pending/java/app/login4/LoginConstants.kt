package app.login4

import app.di2.ModuleDefinitions

internal object LoginConstants {
    /**
     * Built once when LoginConstants is first touched and shared by every reader afterwards.
     */
    internal val defaultConfig: xj.a_2 = xj.a_2(0).also { ModuleDefinitions(4).invoke(it) }
}
