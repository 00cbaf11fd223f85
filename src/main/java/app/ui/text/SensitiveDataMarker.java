/*
 * Marks the given ViewStructure's data as sensitive for autofill and assist.
 */
package app.ui.text;

import android.view.ViewStructure;

public final class SensitiveDataMarker {

  public static void markSensitive(ViewStructure structure) {
    structure.setDataIsSensitive(true);
  }
}
