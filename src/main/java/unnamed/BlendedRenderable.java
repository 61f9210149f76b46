/*
 * Colour math helpers and a base renderable holding a GroupCache and a sized ClientEvents.
 */
package unnamed;

/**
 * Base class holding a cache of the given size.
 */
public abstract class BlendedRenderable implements Renderable {
	ClientEvents cache;
	GroupCache requirement;
	
	BlendedRenderable(GroupCache requirement, int cacheSize) {
		this.requirement = requirement;
		cache = new ClientEvents(cacheSize);
	}

	/**
	 * Scales the low 7 bits by shade/128, clamps to 2..126 and keeps bits 7-15: low bits 100 with
	 * shade 64 give 50.
	 */
	public static int shadeColor(int colour, int shade, int ignored) {
		int r = shade * (colour & 0x7f) >> 7;

		if (r < 2)
			r = 2;
		else if (r > 126)
			r = 126;

		return (colour & 0xff80) + r;
	}

	/**
	 * Per RGB channel, c1*(255-weight)/256 plus c2*weight/256; the top byte is dropped and size
	 * plays no part.
	 */
	public static int blendColors(int c1, int c2, int weight, int size) {
		int invw = 255 - weight;

		int i = ((c1 & 0xff00ff) * invw & 0xff00ff00 | (c1 & 0xff00) * invw & 0xff0000) >>> 8;
		int j = (weight * (c2 & 0xff00ff) & 0xff00ff00 | weight * (c2 & 0xff00) & 0xff0000) >>> 8;

		return i + j;
	}

	static int sharedValue;

	static final void updateEntity(ClientScriptState state, int ignored) {
		ScriptFrame target = state.useSecondary ? state.secondaryFrame : state.primaryFrame;
		MapObjectSpawner.spawn(target.table, target.key, state, 121600061);
	}
}
