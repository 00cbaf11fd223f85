/*
 * Replays MultiHeroSectionKt.MultiHeroSection with nine captured values, the Composer from invoke
 * and two changed words. Only the first word is adjusted: bit 0 is set and the result is converted
 * by LazyKt.updateChangedFlags. changed1 goes through unchanged as the final argument. Arguments
 * follow constructor order. Several field names do not describe their types: color holds an
 * Image2, and fontFamily holds a PaddingValues.
 */
package app.compose.wrappers2;

import android.text.Layout;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import app.section.MultiHeroSection;
import app.util.Image2;
import app.util.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Anonymous Function2 composable that wraps MultiHeroSection with updateChangedFlags.
 */
public final class TextLabelComposable implements Function2 {

    public final MultiHeroSection.Plug text;
    public final Function1 onTextLayout;
    public final Modifier modifier;
    /**
     * An Image2 despite the name, forwarded in the sixth slot.
     */
    public final Image2 color;
    public final Layout.Alignment alignment;
    /**
     * softWrap and autoSize are both booleans, so their relative positions in the call must be
     * kept.
     */
    public final boolean softWrap;
    public final TextStyle style;
    public final boolean autoSize;
    /**
     * Holds PaddingValues, not a font; it is passed as the ninth argument.
     */
    public final PaddingValues fontFamily;
    public final int changed;
    public final int changed1;

    public TextLabelComposable(
            MultiHeroSection.Plug text,
            boolean softWrap,
            TextStyle style,
            Function1 onTextLayout,
            Modifier modifier,
            Image2 color,
            boolean autoSize,
            Layout.Alignment alignment,
            PaddingValues fontFamily,
            int changed,
            int changed1) {
        this.text = text;
        this.softWrap = softWrap;
        this.style = style;
        this.onTextLayout = onTextLayout;
        this.modifier = modifier;
        this.color = color;
        this.autoSize = autoSize;
        this.alignment = alignment;
        this.fontFamily = fontFamily;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public Object invoke(Object arg1, Object arg2) {
        Composer composer = (Composer) arg1;
        ((Number) arg2).intValue();

        // Example: a changed of 0 becomes 1; changed1 is not touched.
        int updatedChanged = LazyKt.updateChangedFlags(changed | 1);

        // changed1 follows the converted flags, as the last argument.
        MultiHeroSectionKt.MultiHeroSection(
                text,
                softWrap,
                style,
                onTextLayout,
                modifier,
                color,
                autoSize,
                alignment,
                fontFamily,
                composer,
                updatedChanged,
                changed1
        );

        return Unit.INSTANCE;
    }

}
