/*
 * Stand-in for the alarm panel, a device that is not rebuilt here. The panel only talks by SMS:
 * this class takes each SMS that the app has sent (Robolectric's shadow of SmsManager) and answers
 * it from the number it was sent to with a real incoming SMS, an SMS_RECEIVED broadcast carrying
 * 3GPP SMS-DELIVER PDUs. The answer quotes the text it got.
 */
package panel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.telephony.SmsManager;

import com.android.internal.telephony.gsm.SmsMessage;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSmsManager;

import java.util.ArrayList;
import java.util.List;

public class AlarmPanel {

	private final Application application = RuntimeEnvironment.getApplication();

	public AlarmPanel() {
		// On a phone the system's telephony, which delivers SMS, holds this permission.
		shadowOf(application).grantPermissions("android.permission.BROADCAST_SMS");
	}

	/** Answers the SMS that the app sent last; returns its text, or null when none waits. */
	public String answer() {
		ShadowSmsManager smsManager = shadowOf(SmsManager.getDefault());
		ShadowSmsManager.TextSmsParams sent = smsManager.getLastSentTextMessageParams();
		if (sent == null) {
			return null;
		}
		smsManager.clearLastSentTextMessageParams();
		receive(sent.getDestinationAddress(), "Received: " + sent.getText());
		return sent.getText();
	}

	/** Delivers one SMS from the given number to the phone, one PDU for each part of the text. */
	public void receive(String from, String text) {
		int partLength = text.chars().allMatch(c -> c < 0x7B) ? 150 : 67;
		List<byte[]> pdus = new ArrayList<byte[]>();
		for (int start = 0; start < text.length(); start += partLength) {
			String part = text.substring(start, Math.min(text.length(), start + partLength));
			byte[] tpdu = SmsMessage.getDeliverPdu(null, from, part, System.currentTimeMillis()).encodedMessage;
			byte[] pdu = new byte[tpdu.length + 1]; // leading 0x00: no service-centre address
			System.arraycopy(tpdu, 0, pdu, 1, tpdu.length);
			pdus.add(pdu);
		}
		Intent intent = new Intent("android.provider.Telephony.SMS_RECEIVED");
		intent.putExtra("pdus", pdus.toArray(new byte[0][]));
		intent.putExtra("format", "3gpp");
		application.sendBroadcast(intent);
		shadowOf(Looper.getMainLooper()).idle();
	}
}
