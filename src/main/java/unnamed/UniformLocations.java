/*
 * Caches GL uniform locations of a shader program, one per program index. isEnabled and isVisible
 * each create the locations array on first use, sized from program.count. They then ask
 * glGetUniformLocation for the program at the given index, store the answer and report whether it
 * was found. The map and location getters only read entries already stored, so a lookup must come
 * first; before that, locations is null.
 */
package unnamed;

import jaggl.OpenGL;

public class UniformLocations extends TypeBase {
	ShaderProgram program;
	int[] locations = null;

	@Override
	public final int mapIndex(int val) {
		// Returns the stored location, or -1 if the lookup found nothing.
		return this.locations[val];
	}

	final int getFirstLocation() {
		// The index comes from locationIndexFor and must already have been looked up.
		return this.locations[this.program.locationIndexFor(-256278480)];
	}

	@Override
	public boolean isEnabled(int val) {
		// The array is created once. Later calls reuse it, and only the queried slot changes.
		if (this.locations == null)
			this.locations = new int[this.program.count(1606720513)];
		GlProgram programuniform = ((GlProgram) this.program
				.get(val, 484946368));
		// The same name from getNameFor is looked up in whichever program sits at index val.
		this.locations[val] = OpenGL.glGetUniformLocation(programuniform.handle, this
				.getNameFor((short) -11134));
		// GL returns -1 when the program has no active uniform by that name.
		return this.locations[val] != -1;
	}

	@Override
	public final int mapValue(int val) {
		return this.locations[val];
	}

	@Override
	public boolean isVisible(int val) {
		// Same lookup as isEnabled.
		if (this.locations == null)
			this.locations = new int[this.program.count(2007883540)];
		GlProgram programuniform = ((GlProgram) this.program
				.get(val, -733293590));
		this.locations[val] = OpenGL.glGetUniformLocation(programuniform.handle, this
				.getNameFor((short) -25379));
		return this.locations[val] != -1;
	}

	UniformLocations(ShaderProgram program, IndexData indexData) {
		super(indexData);
		this.program = program;
	}

	final int getSecondLocation() {
		// The index comes from locationIndexFor and must already have been looked up.
		return this.locations[this.program.locationIndexFor(-1164295863)];
	}

	final int getThirdLocation() {
		// The index comes from locationIndexFor and must already have been looked up.
		return this.locations[this.program.locationIndexFor(-332425828)];
	}
}
