/*
 * Provides a FlagProvider whose every lookup returns FlagValue.defaultValue whatever the argument,
 * keeping the constructor's int in flagValue. Static helpers handle stream events against shared
 * TwitchState, resize the viewport, test for digits and read a file into a buffer.
 */
package unnamed;

import com.jagex.twitchtv.TwitchEvent;
import com.jagex.twitchtv.TwitchEventLiveStreams;
import com.jagex.twitchtv.TwitchEventResult;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class DefaultFlagProvider implements FlagProvider {
	public int flagValue;
	@Override
	public FlagValue fetchFlag() {
		return FlagValue.defaultValue;
	}
	@Override
	public FlagValue flagFor(int i) {
		return FlagValue.defaultValue;
	}
	@Override
	public FlagValue activeFlag() {
		return FlagValue.defaultValue;
	}
	@Override
	public FlagValue resolveFlag() {
		return FlagValue.defaultValue;
	}
	@Override
	public FlagValue currentFlag() {
		return FlagValue.defaultValue;
	}
	DefaultFlagProvider(int i) {
		flagValue = i * -19344295;
	}
	@Override
	public FlagValue flag() {
		return FlagValue.defaultValue;
	}
	@Override
	public FlagValue getFlag() {
		return FlagValue.defaultValue;
	}
	static boolean handleTwitchEvent(TwitchEvent event, long l) {
		// While the feature is disabled, event types 7, 8 and 9 are rejected before any other
		// handling.
		if (!TwitchState.enabled) {
			switch (event.eventType) {
			case 8:
			case 9:
			case 7:
				return false;
			}
		}
		// Type 33 copies webcam frame data, applies the chosen frame options, stamps the time and
		// dispatches 33; a nonzero result clears webcamDevice instead, and false is returned in
		// every case.
		if (event.eventType == 33) {
			if (null == TwitchState.webcamFrame) return false;
			int i = ((TwitchEventResult) event).result;
			if (MapRegionPreloader.twitchTV.GetWebcamFrameData(i, TwitchState.webcamFrame) == 0) {
				if (TwitchState.frameOptionPrimary) TwitchState.webcamFrame.method8089();
				if (TwitchState.frameOptionSecondary) TwitchState.webcamFrame.method8090();
				WebcamController.updateFrame((byte) -70);
				TwitchState.lastWebcamTime = 8051115073649640929L * l;
				EventDispatcher.dispatch(33, 0, (byte) 0);
			} else TwitchState.webcamDevice = null;
			return false;
		}
		// For type 30, results 0 or 1 reset webcam support and result 2 only stamps the time; the
		// method then still returns true.
		if (30 == event.eventType) {
			int i = ((TwitchEventResult) event).result;
			if (0 == i || i == 1) WebcamSupport.reset(-2129966840);
			else if (i == 2) TwitchState.lastWebcamTime = 8051115073649640929L * l;
		}
		if (34 == event.eventType) {
			AudioOutput.liveStreams = (TwitchEventLiveStreams) event;
			EventDispatcher.dispatch(34, 0, (byte) 0);
		}
		return true;
	}
	final static void setViewportSize(int width, int height, int i) {
		ViewportState.width = width * 250470807;
		ViewportState.height = height * -56860345;
		ViewportState.sizeApplied = false;
		ViewportNode.refresh(-2138482560);
	}
	public static boolean isDigitChar(char c, byte b) {
		if (c >= '0' && c <= '9') return true;
		return false;
	}
	static void readFileBytes(File file, byte[] buffer, int length, byte b) throws IOException {
		DataInputStream input = new DataInputStream(new BufferedInputStream(new FileInputStream(file)));
		try {
			// A short file ends in an EOFException that is ignored, so buffer keeps what was read
			// and the rest stays unchanged.
			input.readFully(buffer, 0, length);
		} catch (EOFException e) {
		}
		input.close();
	}
}
