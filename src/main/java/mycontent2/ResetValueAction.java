package mycontent2;

import kotlin.Unit;

import app.qrcode.QrCodeView;

import kotlin.jvm.functions.Function0;

/**
 * Both kinds set the captured state to false; the default also reads QrCodeView.getQrCodeSize() and
 * discards it.
 */
public final class ResetValueAction implements Function0 {

	public final androidx.compose.runtime.MutableState capture0;

	public final int kind;

	@Override
	public final Object invoke() {
		switch (kind) {
			case 0:
				this.capture0.setValue(Boolean.valueOf(false));
				break;
			default:
				float contentHeight = QrCodeView.getQrCodeSize();
				this.capture0.setValue(Boolean.valueOf(false));
				break;
		}
		return Unit.INSTANCE;
	}

	public ResetValueAction(androidx.compose.runtime.MutableState fixedSeekController,
			int opcode) {
		this.kind = opcode;
		this.capture0 = fixedSeekController;
	}

}
