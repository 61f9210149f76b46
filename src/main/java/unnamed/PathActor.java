/*
 * Declares the common contract for scene actors that move over a tile grid and carries the few
 * pieces of state every such actor shares: the plane it sits on, its movement type, a pool of path
 * nodes and the shared engine context. Subclasses supply almost all behaviour, while this class
 * gives permissive defaults for the capability checks and zero defaults for the last-position and
 * offset getters. The one shared routine, fillLinkedSubs, reads the packed per-tile location words
 * from the engine context and turns them into FadingPoint references. Subclasses must pass the
 * engine context up through the constructor before any method that reads camera runs.
 */
package unnamed;

public abstract class PathActor extends SceneNode2
{
	public abstract Sprite2 getMoveAction(CanvasRenderer paramRenderContext, byte paramByte);

	public abstract Sprite2 createPathAction(CanvasRenderer paramRenderContext);

	abstract boolean isFlagged(byte paramByte);

	abstract boolean isReady(int paramInt);

	abstract void moveTowards(CanvasRenderer paramRenderContext, PathActor paramPathActor, int paramInt1, int paramInt2, int paramInt3, boolean paramBoolean, int paramInt4);

	abstract void setDirection(byte paramByte);

	abstract EventDispatcher getAnimation(CanvasRenderer paramRenderContext, int paramInt);

	abstract void setPosition(CanvasRenderer paramRenderContext, byte paramByte);

	abstract int getNextSteps(FadingPoint[] paramArrayOfWaypoint, int paramInt);

	abstract void resetPath();

	abstract boolean isPassable(int paramInt);

	abstract boolean canMoveInto(CanvasRenderer paramRenderContext, int paramInt1, int paramInt2);

	public abstract int getMoveCost(byte paramByte);

	public boolean isAvailable(int flag)
	{
		return true;
	}

	/**
	 * Takes the negation of getMoveCost for the fixed code 6, so a subclass that returns 10 there
	 * yields -10 here.
	 */
	public int getReverseCost()
	{
		return -this.getMoveCost((byte) 6);
	}

	abstract boolean isMoving();

	abstract boolean isWaiting();

	abstract boolean isTurning();

	/**
	 * Ignores its argument and gives the same result as getReverseCost.
	 */
	public int getReverseCostBy(int flag)
	{
		return -this.getMoveCost((byte) 6);
	}

	public abstract int getStepCount();

	public abstract int getSpeed();

	int getLastX()
	{
		return 0;
	}

	int getLastY()
	{
		return 0;
	}

	/**
	 * Unpacks up to four 16-bit fields of packedLocs[plane][x][y], lowest field first, and stops
	 * at the first zero field. Each non-zero field is a 1-based index into locDefs, whose voice is
	 * stored. For example, the word 0x0000000000050002 gives locDefs[1].voice and
	 * locDefs[4].voice, returns 2 and nulls slots 2 and 3. outSubs must hold at least four
	 * entries, and x and y must index the grid for this plane.
	 */
	int fillLinkedSubs(int x, int y, FadingPoint[] outSubs, int unused)
	{
		long link = this.camera.packedLocs[this.plane][x][y];
		int count = 0;
		for (long shift = 0L; shift <= 48L; shift += 16L)
		{
			// Masking with 0xFFFF leaves 0 to 65535, so the break below fires only on a zero
			// field.
			int val = (int) ((link >> (int) shift) & 0xFFFF);
			if (val <= 0)
				break;
			outSubs[count++] = this.camera.locDefs[val - 1].voice;
		}
		// Clears the unused tail so stale references from an earlier call do not survive.
		for (int i = count; i < 4; ++i)
			outSubs[i] = null;
		return count;
	}

	/**
	 * Replaces pathNodes with count freshly built nodes and drops any nodes held before.
	 * allocateNodesSimple and allocateNodesCount below do the same.
	 */
	void allocateNodes(int count, byte unused)
	{
		this.pathNodes = new ComponentBox[count];
		for (int i = 0; i < this.pathNodes.length; ++i)
			this.pathNodes[i] = new ComponentBox();
	}

	void allocateNodesSimple(int count)
	{
		this.pathNodes = new ComponentBox[count];
		for (int i = 0; i < this.pathNodes.length; ++i)
			this.pathNodes[i] = new ComponentBox();
	}

	void allocateNodesCount(int count)
	{
		this.pathNodes = new ComponentBox[count];
		for (int i = 0; i < this.pathNodes.length; ++i)
			this.pathNodes[i] = new ComponentBox();
	}

	public boolean canRun()
	{
		return true;
	}

	public boolean canFollow()
	{
		return true;
	}

	public boolean canAttack()
	{
		return true;
	}

	abstract EventDispatcher getNodeFor(CanvasRenderer paramRenderContext);

	abstract int getWaypointsNorth(FadingPoint[] result);

	abstract int getWaypointsSouth(FadingPoint[] result);

	abstract boolean isClearTo(CanvasRenderer paramRenderContext, int paramInt1, int paramInt2);

	int getStartOffset(int unused)
	{
		return 0;
	}

	abstract boolean isSolid();

	abstract boolean isStuck();

	abstract boolean isBlockedNorth();

	abstract boolean isBlockedAt(int paramInt);

	abstract boolean canStep(CanvasRenderer paramRenderContext, int paramInt1, int paramInt2, byte paramByte);

	abstract void applyMove(CanvasRenderer paramRenderContext, PathActor paramPathActor, int paramInt1, int paramInt2, int paramInt3, boolean paramBoolean);

	abstract void advance(CanvasRenderer paramRenderContext, PathActor paramPathActor, int paramInt1, int paramInt2, int paramInt3, boolean paramBoolean);

	abstract EventDispatcher getFacing(CanvasRenderer paramRenderContext);

	abstract boolean isAtGoal();

	abstract void faceTarget(CanvasRenderer paramRenderContext);

	abstract void onStart();

	abstract void onFinish();

	abstract boolean canReach(CanvasRenderer paramRenderContext, int paramInt);

	abstract boolean canReachFrom(CanvasRenderer paramRenderContext);

	abstract boolean isWithinBounds();

	abstract boolean canEnter(CanvasRenderer paramRenderContext, int paramInt1, int paramInt2);

	PathActor(EngineContext camera)
	{
		this.camera = camera;
	}

	/**
	 * First index into the engine context's packedLocs grid.
	 */
	public byte plane;
	/**
	 * Passed to the culler's wall-visibility test by subclasses.
	 */
	public byte moveType;
	public ComponentBox[] pathNodes;
	PathActor next;
	int state;
	public EngineContext camera;
}
