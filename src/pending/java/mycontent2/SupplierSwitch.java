/*
 * Produces one of three values from a single capture. Kind 0 reads a Boolean from an a0.n1_2
 * state, and kind 1 builds a Modifier that draws through ColorfulDispatchLambda over that kind of
 * state. Any other kind creates a SpeechRecognizer from the context of a
 * SearchHeaderSectionViewAndroidTv view.
 */
package mycontent2;

import android.content.Context;
import android.speech.SpeechRecognizer;

import app.colorful.ColorfulDispatchLambda;

import modifiers.GraphicsModifiers;

import no.renrolor.tv.feature.search.ui.view.SearchHeaderSectionViewAndroidTv;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;

public final class SupplierSwitch implements Function0 {

	public final Object capture0;

	public final int kind;

	@Override
	public final Object invoke() {

		int kind = this.kind;
		Object capture0 = this.capture0;

		switch (kind) {
			case 0: {
				a0.n1_2 state = (a0.n1_2) capture0;
				// The cast throws if the held value is not a Boolean, and the unboxing throws on
				// null.
				Object aBoolean = ((Boolean) state.getValue()).booleanValue();
				return aBoolean;
			}
			case 1: {
				a0.n1_2 state2 = (a0.n1_2) capture0;
				ColorfulDispatchLambda drawLambda = new ColorfulDispatchLambda(0, state2);
				Modifier modifier = Modifier.Companion;

				return (Modifier) GraphicsModifiers.onDrawWithContent(modifier, drawLambda);

			}
			default: {
				int ignored = SearchHeaderSectionViewAndroidTv.$stable;
				SearchHeaderSectionViewAndroidTv view = (SearchHeaderSectionViewAndroidTv) capture0;

				Context context = view.getContext();
				// Each call creates a new recognizer instance.
				SpeechRecognizer speechRecognizer = SpeechRecognizer.createSpeechRecognizer(context);

				return (SpeechRecognizer) speechRecognizer;

			}
		}

	}

	public SupplierSwitch(int opcode, Object capture) {
		this.kind = opcode;
		this.capture0 = capture;
	}

}
