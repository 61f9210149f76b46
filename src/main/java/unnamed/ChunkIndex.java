/*
 * Implements BankSet so that every bank getter returns MovementFlags.EMPTY, and carries one int
 * that arrives through three static factories. Each factory reads a nullable smart int from a
 * PacketBuffer. The class also holds static helpers that use no instance state: a Twitch event
 * handler that updates TwitchState and broadcasts webcam and live-stream events, a camera
 * destination reset, an ASCII digit test, and a whole-file reader.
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

public class ChunkIndex implements BankSet {

	@Override
	public MovementFlags getBank() {
		return MovementFlags.EMPTY;
	}

	public final int slot;

	@Override
	public MovementFlags getBankAt(int unused) {
		try {
			return MovementFlags.EMPTY;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "mb.e(" + ')');
		}
	}

	@Override
	public MovementFlags getDefaultBank() {
		return MovementFlags.EMPTY;
	}

	@Override
	public MovementFlags getLoopBank() {
		return MovementFlags.EMPTY;
	}

	@Override
	public MovementFlags getMuteBank() {
		return MovementFlags.EMPTY;
	}

	ChunkIndex(int slot) {
		try {
			this.slot = -19344295 * slot;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "mb.<init>(" + ')');
		}
	}

	@Override
	public MovementFlags getFxBank() {
		return MovementFlags.EMPTY;
	}

	@Override
	public MovementFlags getMusicBank() {
		return MovementFlags.EMPTY;
	}

	/**
	 * The three factories do the same read and construction, and each passes the raw value
	 * straight to the constructor.
	 */
	public static ChunkIndex readSlot(PacketBuffer buffer) {
		int slot = buffer.readSmartNullableInt(362969587);
		return new ChunkIndex(slot);
	}

	public static ChunkIndex readCount(PacketBuffer source) {
		int count = source.readSmartNullableInt(-1248234550);
		return new ChunkIndex(count);
	}

	public static ChunkIndex readIndex(PacketBuffer buffer) {
		int id = buffer.readSmartNullableInt(-2146569476);
		return new ChunkIndex(id);
	}

	/**
	 * Returns false when the event is dropped or handled here, which covers event types 7 to 9
	 * while webcams are disabled and every type 33 event. Returns true otherwise, including types
	 * 30 and 34 after their side effects.
	 */
	static boolean handleTwitchEvent(TwitchEvent event, long now) {
		try {
			if (!TwitchState.webcamsEnabled) {
				// webcam events are ignored while webcams are disabled
				switch (event.eventType) {
					case 7:
					case 8:
					case 9:
						return false;
				}
			}
			if (event.eventType == 33) {
				if (null == TwitchState.webcamFrame) {
					return false;
				}
				int frameId = ((TwitchEventResult) event).result;
				// A zero result means the frame data was copied into webcamFrame, which is then
				// mirrored and flipped as configured before the canvas refresh and broadcast. Any
				// other result drops the webcam device.
				if (MapRegionPreloader.twitchTV.GetWebcamFrameData(frameId, TwitchState.webcamFrame) == 0) {
					if (TwitchState.mirrorFrame) {
						TwitchState.webcamFrame.mirror();
					}
					if (TwitchState.flipFrame) {
						TwitchState.webcamFrame.flip();
					}
					LayoutDispatcher.refreshCanvasImage((byte) -70);
					TwitchState.lastWebcamTime = now * 8051115073649640929L;
					LinkNode2.broadcastTwitchEvent(33, 0, (byte) 0);
				} else {
					TwitchState.webcamDevice = null;
				}
				return false;
			}
			if (30 == event.eventType) {
				int status = ((TwitchEventResult) event).result;
				// Status 0 or 1 rescans webcam devices, status 2 only stamps lastWebcamTime, and
				// any other status changes nothing.
				if (0 == status || 1 == status) {
					WebcamOpcodes.refreshWebcamDevices(-2129966840);
				} else if (2 == status) {
					TwitchState.lastWebcamTime = now * 8051115073649640929L;
				}
			}
			if (34 == event.eventType) {
				AudioOutput.liveStreams = (TwitchEventLiveStreams) event;
				LinkNode2.broadcastTwitchEvent(34, 0, (byte) 0);
			}
			return true;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "mb.as(" + ')');
		}
	}

	/**
	 * Both destination fields and useAltSprite are assigned before CameraBlock.update runs.
	 */
	static final void resetCameraState(int baseX, int baseY, int unused) {
		try {
			SceneRenderer.destinationTileX = baseX * 250470807;
			SceneRenderer.destinationTileZ = baseY * -56860345;
			SceneRenderer.useAltSprite = false;
			CameraBlock.update(-2138482560);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "mb.jc(" + ')');
		}
	}

	public static boolean isDigitChar(char ch, byte unused) {
		try {
			// Only ASCII '0' to '9' pass, so other Unicode digits, such as full-width ones, return
			// false.
			return ch >= '0' && ch <= '9';
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "mb.u(" + ')');
		}
	}

	static void readFileInto(File file, byte[] data, int size, byte unused) throws IOException {
		try {
			DataInputStream stream = new DataInputStream(new BufferedInputStream(new FileInputStream(file)));
			try {
				// If the file is shorter than size, the EOFException is swallowed. The bytes read
				// so far stay in data, the rest of the array keeps its old contents, and finally
				// still closes the stream.
				stream.readFully(data, 0, size);
			} catch (EOFException e) {
			} finally {
				stream.close();
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "mb.p(" + ')');
		}
	}

}
