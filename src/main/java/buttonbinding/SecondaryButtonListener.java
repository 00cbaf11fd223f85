/*
 * Implements Binding by keeping a reference to the Button passed to the constructor, in a public
 * final field.
 */
package buttonbinding;

import android.widget.Button;
import binding.Binding;

public final class SecondaryButtonListener implements Binding {

    public final Button button;

    public SecondaryButtonListener(Button button) {
        this.button = button;
    }
}
