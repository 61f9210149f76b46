/*
 * Tracks which GL program this shader has selected and which program the shared GlContext has in
 * use, and calls glUseProgram only when the two differ. The four set, bind, rebind and switch
 * overrides all delegate to applyProgram. applyProgram stores the program and its resolved index
 * and, if this shader was current in the context before the switch, makes the new program current
 * at once. Otherwise activate or useProgram bind it later. The five program factories each build a
 * GlProgram owned by this shader, and the three location factories each build UniformLocations.
 * The release methods and finalization release every held GlProgram before the base cleanup.
 */
package unnamed;

import jaggl.OpenGL;

public abstract class ShaderProgram extends ProgramBase
{

	int programHandle;
	final GlContext context;
	GlProgram currentProgram;
	
	ShaderProgram(GlContext context, StreamState state)
	{
		super(context, state);
		this.context = context;
	}

	void disposeProgram() throws Throwable
	{
		this.releaseAll();
		super.finalize();
	}
	
	@Override
	public boolean setProgram(StatCounterR program) {
		return applyProgram(program);
	}
	
	@Override
	public boolean rebindProgram(StatCounterR program) {
		return applyProgram(program);
	}
	
	@Override
	public boolean bindProgram(StatCounterR program) {
		return applyProgram(program);
	}
	
	@Override
	public boolean switchProgram(StatCounterR program) {
		return applyProgram(program);
	}

	private boolean applyProgram(StatCounterR program)
	{
		// Re-selecting the current program returns true at once, without consulting isValid.
		if (this.currentProgram == program)
		{
			return true;
		} else if (!program.isValid())
		{
			// An invalid program is rejected before any state changes.
			return false;
		} else
		{
			// This must be sampled before currentProgram changes, because isActive compares
			// context.activeProgram with currentProgram.
			boolean wasActive = this.isActive();
			this.currentProgram = (GlProgram) program;
			this.programIndex = this.resolveIndex(program, (byte) 3) * -1117311523;
			// A resolved index of -1 throws, but by this point currentProgram already refers to
			// the new program.
			if (this.programIndex * -1284468107 == -1)
			{
				throw new IllegalArgumentException();
			} else
			{
				this.programHandle = this.currentProgram.handle;
				// The switch reaches GL only when this shader was in use. Otherwise binding waits
				// for activate or useProgram.
				if (wasActive)
				{
					OpenGL.glUseProgram(this.programHandle);
					this.context.activeProgram = this.currentProgram;
				}

				return true;
			}
		}
	}

	@Override
	public boolean isBoundNow()
	{
		// Compares by identity, so the three status methods also report true when both sides are
		// null.
		return this.context.activeProgram == this.currentProgram;
	}
	
	@Override
	public boolean isActive()
	{
		return this.context.activeProgram == this.currentProgram;
	}

	@Override
	public void unbind() {
		;
	}

	@Override
	public boolean isBound()
	{
		return this.context.activeProgram == this.currentProgram;
	}

	@Override
	public void onBind() {
		;
	}
	
	@Override
	public void onDispose() {
		;
	}
	
	@Override
	public void onDetach() {
		;
	}

	@Override
	public void activate()
	{
		GlProgram program = this.currentProgram;
		// Returning early here also covers a null selection when the context has no active
		// program.
		if (this.context.activeProgram == program)
		{
			return;
		} else if (program == null)
		{
			// Reached only when another program is active and none is selected.
			throw new EmptyRuntimeException();
		} else
		{
			OpenGL.glUseProgram(this.programHandle);
			this.context.activeProgram = program;
		}
	}
	
	@Override
	public void useProgram() {
		GlProgram program = this.currentProgram;
		if (this.context.activeProgram == program)
		{
			return;
		} else if (program == null)
		{
			throw new EmptyRuntimeException();
		} else
		{
			OpenGL.glUseProgram(this.programHandle);
			this.context.activeProgram = program;
		}
	}

	@Override
	StatCounterR createProgramObject(GlContext owner, GroupDefinition definition) {
		return new GlProgram(owner, this, definition);
	}

	@Override
	StatCounterR createObject(GlContext owner, GroupDefinition definition)
	{
		return new GlProgram(owner, this, definition);
	}

	@Override
	StatCounterR createMaterial(GlContext owner, GroupDefinition definition) {
		return new GlProgram(owner, this, definition);
	}
	
	@Override
	StatCounterR createTexture(GlContext owner, GroupDefinition definition) {
		return new GlProgram(owner, this, definition);
	}
	
	@Override
	StatCounterR createShaderObject(GlContext owner, GroupDefinition definition) {
		return new GlProgram(owner, this, definition);
	}
	
	@Override
	TypeBase createUniformBuffer(IndexData indexData) {
		return new UniformLocations(this, indexData);
	}
	
	@Override
	TypeBase createUniforms(IndexData indexData) {
		return new UniformLocations(this, indexData);
	}

	@Override
	TypeBase createAttributes(IndexData indexData)
	{
		return new UniformLocations(this, indexData);
	}

	@Override
	void releaseAllPrograms() {
		// Each entry is cast to GlProgram and released before the base releaseAll runs, and the
		// same loop appears in all three release methods.
		for (int index = 0; index < this.count(1585293650); ++index)
		{
			GlProgram program = (GlProgram) this.get(index, -1311811854);
			program.release();
		}

		super.releaseAll();
	}

	@Override
	void releaseAllObjects()
	{
		for (int index = 0; index < this.count(1736807943); ++index)
		{
			GlProgram program = (GlProgram) this.get(index, -1983704849);
			program.release();
		}

		super.releaseAll();
	}

	@Override
	void releaseAll()
	{
		for (int index = 0; index < this.count(1749612334); ++index)
		{
			GlProgram program = (GlProgram) this.get(index, 387729508);
			program.release();
		}

		super.releaseAll();
	}
	
	/**
	 * Runs the same release as finalize and disposeProgram, then the superclass finalize.
	 */
	void disposeAll() throws Throwable {
		this.releaseAll();
		super.finalize();
	}
	
	@Override
	protected void finalize() throws Throwable
	{
		this.releaseAll();
		super.finalize();
	}
}
