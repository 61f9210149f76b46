/*
 * Defines a fixed set of named build channels as shared static instances that are compared by
 * identity. It also holds static helpers that set the cache directory, return PacketBuffer.crc32Of
 * over a byte array, and pop a script int into a local slot.
 */
package unnamed;

import java.io.File;

public class BuildChannel {
	public static BuildChannel LIVE = new BuildChannel("LIVE", 0);
	public int channelIndex;
	public static BuildChannel BUILDLIVE = new BuildChannel("BUILDLIVE", 3);
	static BuildChannel INTBETA = new BuildChannel("INTBETA", 4);
	public static BuildChannel RC = new BuildChannel("RC", 1);
	public static BuildChannel WIP = new BuildChannel("WIP", 2);
	public String name;

	BuildChannel(String name, int k) {
		this.name = name;
		channelIndex = k * 1903201409;
	}

	/**
	 * True when this is the given channel.
	 */
	boolean matches(BuildChannel other, int dummy) {
		return this == other;
	}

	/**
	 * Throws a RuntimeException when the directory does not exist, so FileCache.initialized is set
	 * only after that check passes.
	 */
	static void setDataFile(File dataFile, int unused) {
		CacheLocation.directory = dataFile;
		if (!CacheLocation.directory.exists()) {
			throw new RuntimeException("");
		}
		

		FileCache.initialized = true;

	}
	
	public static int bzip2Decompress(byte[] dst, int maxLength, byte unused) {
		return PacketBuffer.crc32Of(dst, 0, maxLength);
		
	}
	
	/**
	 * Pops the top int. The stack size is reduced before the read, so the slot read is the former
	 * top. It is stored in the local chosen by the current instruction's operand.
	 */
	static final void popIntToLocal(ClientScriptState script, int unused) {
		script.intLocals[script.intOperands[script.programCounter * 1776597551]] = script.intStack[(script.intStackSize -= 201091009) * -40654783];
	}
}
