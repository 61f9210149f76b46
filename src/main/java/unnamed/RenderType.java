/*
 * Defines ten fixed RenderType instances, type0 to type9, each built once in static initialisation
 * with its index stored through a constant multiplier in typeIndex. The class also carries static
 * script helpers that push login state, tile lookups and component text onto a ClientScriptState.
 */
package unnamed;

public class RenderType {
	
	public static RenderType type6;
	
	public static RenderType type1;
	
	public static RenderType type2;
	
	public static RenderType type3;
	
	public static RenderType type9;
	
	public static RenderType type5;
	
	public int typeIndex;
	
	public static RenderType type7;
	
	static RenderType type8;
	
	static SpriteLoader spriteLoader;
	
	public static RenderType type4;
	
	static RenderType type0 = new RenderType(0);
	
	static {
		type1 = new RenderType(1);
		type2 = new RenderType(2);
		type3 = new RenderType(3);
		type4 = new RenderType(4);
		type5 = new RenderType(5);
		type6 = new RenderType(6);
		type7 = new RenderType(7);
		type8 = new RenderType(8);
		type9 = new RenderType(9);
	}
	
	RenderType(int index) {
		this.typeIndex = index * -82065801;
	}
	
	static final void pushIsLoggedIn(ClientScriptState state, byte dummy) {
		state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = client.isLoggedIn?1:0;
	}
	
	static final void pushLocationHit(ClientScriptState state, short dummy) {
		// The popped int holds two 14-bit values, x = coords >> 14 & 16383 and y = coords & 16383.
		// For example, (100 << 14) | 200 gives x 100 and y 200.
		int coords = state.intStack[(state.intStackSize -= 201091009) * -40654783];
		TileResolver resolver = ToggleMode.getSharedState((short)7238);
		// Exactly two ints are always pushed. They are resultBuffer[1] and resultBuffer[2] when
		// the tile resolves, and -1, -1 when there is no resolver or resolveTile returns false.
		if(null != resolver) {
			if(resolver.resolveTile(coords >> 14 & 16383, coords & 16383, Session.resultBuffer, (byte)105)) {
				state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = Session.resultBuffer[1];
				state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = Session.resultBuffer[2];
			}
			else {
				state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = -1;
				state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = -1;
			}
		}
		else {
			state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = -1;
			state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = -1;
		}
	}
	
	static final void pushItemName(ClientScriptState state, byte dummy) {
		ObjectDefinition block = ComponentLoader.findBlock(state.intStack[(state.intStackSize -= 201091009) * -40654783], (short)-30808);
		// A null text is pushed as "", so the object stack always gets exactly one entry.
		if(block.text == null) {
			state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = "";
		}
		else {
			state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = block.text;
		}
	}
	
	public static void sendWidgetAction(int id, byte dummy) {
		// Looks up the cached entry for group 13 and this id, then schedules it.
		StoreException.lookupCachedEntry(13, id).scheduleAfter((short)-18441);
	}
}
