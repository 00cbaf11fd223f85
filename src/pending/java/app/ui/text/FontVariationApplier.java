/*
 * Sets font-variation settings on an AnimatedWeightTextView through setFontVariationSettings.
 */
package app.ui.text;

import no.renrolor.tv.core.ui.text.AnimatedWeightTextView;

public final class FontVariationApplier {

  public static void applyFontVariation(AnimatedWeightTextView view, String variationSettings) {
    view.setFontVariationSettings(variationSettings);
  }
}
