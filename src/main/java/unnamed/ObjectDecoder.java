/*
 * Turns raw bytes into sprites for the Decoder interface and also holds static client helpers. All
 * three decode methods run SpriteDecoder.decodeSprites and hand the result, the loader and the
 * enabled flag to ScriptOps3.cachedHandler.createSprite, so they give the same result for the same
 * input. applyGraphicsFlags builds one bitmask from two settings and pushes it to each graphics
 * subsystem in turn.
 */
package unnamed;

final class ObjectDecoder implements Decoder {
	
	@Override
	public Object decodeAll(byte[] data, ArchiveEntry loader, boolean enabled) {
		return ScriptOps3.cachedHandler.createSprite(loader, SpriteDecoder.decodeSprites(data), enabled);
	}
	
	@Override
	public Object decodeWith(byte[] data, ArchiveEntry loader, boolean enabled, byte dummy) {
		return ScriptOps3.cachedHandler.createSprite(loader, SpriteDecoder.decodeSprites(data), enabled);
	}
	
	@Override
	public Object decodeStream(byte[] data, ArchiveEntry loader, boolean enabled) {
		return ScriptOps3.cachedHandler.createSprite(loader, SpriteDecoder.decodeSprites(data), enabled);
	}
	
	public static void resetClientTimer(int dummy) {
		// Sets SceneRenderer.currentPlane to a fixed stored constant.
		SceneRenderer.currentPlane = 1923091919;
	}
	
	public static void applyGraphicsFlags(byte dummy) {
		int flags = 0;
		// A flag setting of 1 turns on bits 1, 2, 4, 16 and 32 (55 in total), and a font level of
		// 0 adds 64. With both set the mask is 119, and with neither it is 0.
		if(AccountSession.settings.flagSetting.getFlagValue(2057373313) == 1) {
			flags = flags | 1 | 16 | 32 | 2 | 4;
		}
		if(ConfigRegistry.current.fontSettings.getLevelValue(620540732) == 0) {
			flags |= 64;
		}
		Session.setTimeoutAndClear(flags, -2077639976);
		client.world.getDefinitions(-813982884).setPosition(flags, 1150218942);
		ClientUtils.uiHandler.getProcessorByKey((short)9459).getDefinitions(-813982884).setPosition(flags, 2048550492);
		FileCache.lookup.setLevelIndex(flags, 1313193933);
		ModelLoader2.fontLoader.setValuePair(flags, 363814995);
		BufferedImageHolder.imageComponent.apply(flags, -617234703);
		InputHandler.handleInput(flags, -606089812);
		ModelCache.setModelFlags(flags, (byte)70);
		ClientOpcodes.setCycle(flags, -2035658100);
		HitBarRenderer.apply(flags, -1993814897);
		SharedStateClip.resetSharedState(flags, -1436444340);
		// The world flush comes after every subsystem has received the same mask.
		client.world.flush(-249040292);
	}
	
	// Blends two packed HSL colours channel by channel; alpha is out of 128.
	static final int blendColor(int from, int to, int alpha, int dummy) {
		// Equal colours come back unchanged. Otherwise each of the three masked fields (64512, 896
		// and 127) is mixed on its own and shifted down by 7. For example, from=0, to=127 and
		// alpha=64 give a low field of (64*127)>>7 = 63.
		if(to == from) {
			return from;
		}
		int inverse = 128 - alpha;
		return (to & 64512) * alpha + inverse * (from & 64512) >> 7 & 64512 | alpha * (to & 896) + inverse * (from & 896) >> 7 & 896 | alpha * (to & 127) + inverse * (from & 127) >> 7 & 127;
	}
	
	static final void pushIsFeatureEnabled(ClientScriptState state, int dummy) {
		// Pushes 1 when the toggle setting is enabled and 0 otherwise.
		state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = AccountSession.settings.toggleSetting.isEnabled(310660153)?1:0;
	}
}
