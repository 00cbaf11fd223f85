/*
 * Implements Binding by keeping a reference to the Button passed to the constructor, in a public
 * final field.
 */
package buttonbinding;

import android.widget.Button;
import binding.Binding;

public final class PrimaryButtonListener implements Binding {

    public final Button button;

    public PrimaryButtonListener(Button button) {
        this.button = button;
    }
}
