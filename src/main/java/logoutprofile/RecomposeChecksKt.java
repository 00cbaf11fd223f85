/*
 * Ends the open replace group, starts one keyed by key, then returns whether block differs from
 * the value stored there.
 */
package logoutprofile;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;

public final class RecomposeChecksKt {

    public static boolean changedAfterRestart(int key, Composer composer, Function1 block) {
        composer.endReplaceGroup();
        composer.startReplaceGroup(key);
        return composer.changed(block);
    }
}
