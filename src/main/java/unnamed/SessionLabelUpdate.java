/*
 * Decodes a session label change and applies it to a SessionState. Each of the six read variants
 * reads a nullable string and, only when it is present, one skipped unsigned byte and two signed
 * bytes. Each of the three apply variants stores the label unconditionally and copies the bytes
 * only alongside a present label.
 */
package unnamed;

/**
 * Replaces the label of a session; the two bytes are only present when the label is not null.
 */
public class SessionLabelUpdate extends SessionUpdate {
	byte secondByte;
	String label;
	byte firstByte;
	/**
	 * Queue given at construction; not read within this class.
	 */
	UpdateQueue owner;

	@Override
	void readStateE(Buffer buffer, int unused) {
		label = buffer.getNullableString(-1390227116);
		// When the label is null nothing more is read, and firstByte and secondByte keep their
		// earlier values, which apply then ignores.
		if (null != label) {
			// Skipped; read only to reach the two bytes that follow.
			buffer.getUnsignedByte(-759665440);
			firstByte = buffer.getByte(-1880235143);
			secondByte = buffer.getByte(-1963391864);
		}
	}

	@Override
	void applyStateB(SessionState session, byte unused) {
		// Assigned even when null, so a null update clears the label while the session keeps its
		// old byte values.
		session.label = label;
		if (null != label) {
			session.firstByte = firstByte;
			session.secondByte = secondByte;
		}
	}

	@Override
	void readStateB(Buffer buffer) {
		label = buffer.getNullableString(-1517409981);
		if (null != label) {
			buffer.getUnsignedByte(-1848427948);
			firstByte = buffer.getByte(-1482320209);
			secondByte = buffer.getByte(-1870954732);
		}
	}

	SessionLabelUpdate(UpdateQueue queue) {
		owner = queue;
	}

	@Override
	void readStateC(Buffer buffer) {
		label = buffer.getNullableString(-342237835);
		if (null != label) {
			buffer.getUnsignedByte(-1205893372);
			firstByte = buffer.getByte(-1653334119);
			secondByte = buffer.getByte(-1380301579);
		}
	}

	@Override
	void readStateD(Buffer buffer) {
		label = buffer.getNullableString(-566811552);
		if (null != label) {
			buffer.getUnsignedByte(-1115676722);
			firstByte = buffer.getByte(-1016569107);
			secondByte = buffer.getByte(-1712071008);
		}
	}

	@Override
	void readStateA(Buffer buffer) {
		label = buffer.getNullableString(-1003881637);
		if (null != label) {
			buffer.getUnsignedByte(-1314787096);
			firstByte = buffer.getByte(-2025980993);
			secondByte = buffer.getByte(-1045689465);
		}
	}

	@Override
	void readStateF(Buffer buffer) {
		label = buffer.getNullableString(6611958);
		if (null != label) {
			buffer.getUnsignedByte(-1831592335);
			firstByte = buffer.getByte(-1809395374);
			secondByte = buffer.getByte(-1215173170);
		}
	}

	@Override
	void applyStateC(SessionState session) {
		session.label = label;
		if (null != label) {
			session.firstByte = firstByte;
			session.secondByte = secondByte;
		}
	}

	@Override
	void applyStateA(SessionState session) {
		session.label = label;
		if (null != label) {
			session.firstByte = firstByte;
			session.secondByte = secondByte;
		}
	}
}
