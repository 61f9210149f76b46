/*
 * Declares three checks of a TestSlot, each given a packet source, value readers and an index; one
 * also takes an extra int.
 */
package unnamed;

public interface IdMatchPredicate {

	public boolean matchesIds(PacketSource packetSource, ValueReader[] valueReaders, int index, TestSlot testSlot);

	public boolean matchesAllIds(PacketSource packetSource, ValueReader[] valueReaders, int index, TestSlot testSlot);

	public boolean matchesIdsLimited(PacketSource packetSource, ValueReader[] valueReaders, int index, TestSlot testSlot, int unused);
}
