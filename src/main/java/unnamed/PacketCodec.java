/*
 * Codec contract: header, body and footer reads and writes on a PacketBuffer, plus version,
 * length, offset and key-to-code lookup.
 */
package unnamed;

public interface PacketCodec
	{
	int getVersion();

	void encodeHeader(PacketBuffer buffer, int pad);

	void decodeBody(PacketBuffer buffer, byte flag);

	int getLength();

	int getOffset();

	void writeFooter(PacketBuffer buffer);

	void readFooter(PacketBuffer buffer);

	int lookupCode(int key);

	void flushPacket(PacketBuffer buffer);

	void skipPacket(PacketBuffer buffer);
	}
