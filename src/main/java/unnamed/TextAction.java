/*
 * When client.activeInterfaceId is not -1, apply, reapply and restore each pass message and
 * levelValue to InterfaceText.setText, and otherwise do nothing. The constructor reads a string
 * and then an unsigned short, and isEnabled returns FeatureFlags.enabled regardless of its
 * argument.
 */
package unnamed;

public class TextAction extends SceneAction {
	String message;
	static int sharedCounter = 0;
	int levelValue;
	public static ScriptOperand[] operands;

	@Override
	public void reapply() {
		if(-1 != client.activeInterfaceId * -297019945)
			InterfaceText.setText(client.activeInterfaceId * -297019945,
									 message, levelValue * 1570843351,
									 1626357828);
	}

	TextAction(PacketBuffer packet) {
		super(packet);
		message = packet.readString((byte) 68);
		levelValue = -1530042137 * packet.readUnsignedShort((byte) -9);
	}

	@Override
	public void restore() {
		if(-1 != client.activeInterfaceId * -297019945)
			InterfaceText.setText(client.activeInterfaceId * -297019945,
									 message, levelValue * 1570843351,
									 1578779274);
	}

	@Override
	public void apply(int i) {
		if(-1 != client.activeInterfaceId * -297019945)
			InterfaceText.setText(client.activeInterfaceId * -297019945,
									 message, levelValue * 1570843351,
									 2014291514);
	}

	static boolean isEnabled(byte b) {
		return FeatureFlags.enabled;
	}
}
