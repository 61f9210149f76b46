/*
 * Player is the scene actor for a player character: readUpdate decodes one player's update block
 * from a PacketBuffer and hands its appearance part to readAppearance, which fills a SyncCache
 * with equipment, customisations and colours. prepareModel turns that appearance into
 * childModels[0], applies tilt and tint, and records height and radius. The buildDrawable
 * variants, hit tests and overlay renderers all call it first. childModels is shared scratch
 * state, so each of those callers nulls every slot after use. moveTo, pushWaypoint and teleportTo
 * keep the newest waypoint in pathX[0]/pathY[0], and the size getters defer to an NPC definition
 * while the appearance carries an npc id.
 */
package unnamed;

public class Player extends SceneActor
{
	/**
	 * Set from the low bit of the update flags byte; readAppearance passes the comparison with 1
	 * to the appearance update.
	 */
	public byte gender = 0;
	/**
	 * Null until the first readAppearance call; the hit tests, draw builders and overlay renderers
	 * all return early while it is null.
	 */
	public SyncCache appearance;
	public int runAnim = 652022383;
	public String name;
	/**
	 * Eight entries kept in parallel with overrideValues, where -1 in both means the slot has no
	 * override; readOverrides fills both from one mask.
	 */
	public int[] overrideSlots = new int[8];
	/**
	 * Cleared at the start of each readAppearance, then set from the npc height byte or from the
	 * last worn item whose team value is non-zero.
	 */
	public int heightOffset = 0;
	/**
	 * Copied from name on every readUpdate; the hit bar getters check this value against the list
	 * in chat mode 1.
	 */
	public String displayName;
	public int turnAnim = 1023042865;
	public int healthPercent = 603828755;
	public int healthBarIndex = 0;
	public int interactionCooldown = 2056008693;
	public int chatColor = 0;
	/**
	 * When true, prepareModel leaves out the secondary controller and skips updateEffects.
	 */
	public boolean noChildModels = false;
	public int idleAnim = 1701726921;
	public int walkAnim = 1194494807;
	/**
	 * Read as an unsigned short at the end of readAppearance and returned unchanged by the five
	 * flag and slot getters.
	 */
	int size2;
	/**
	 * A non-zero byte here means five movement animation fields follow in the update; zero means
	 * defaults are applied and nothing more is read.
	 */
	public int pathIndex = 0;
	public boolean busy;
	/**
	 * Read from the update block; live staff clients override it back to false so hidden players
	 * stay visible to them.
	 */
	public boolean hidden;
	public int chatTimer = 0;
	public int idleDelay = 644508411;
	public ActorState state = ActorState.INITIAL;
	public int[] overrideValues = new int[8];
	/**
	 * Both optional affixes are null when their flag bit is clear, and getDisplayName wraps them
	 * around the name.
	 */
	String prefix;
	String suffix;

	/**
	 * Hands out a fresh pooled vector and ignores the actor's position.
	 */
	@Override public Vector3 getOrigin(byte dummy)
	{
		return Vector3.obtain();
	}

	/**
	 * Both constructors leave hidden and busy false and fill both override arrays with -1 before
	 * any update is read.
	 */
	public Player(World world, int id)
	{
		super(world, id, EntityKinds.player);
		this.hidden = false;
		this.busy = false;
		this.resetOverrides(-1372915904);
	}

	public Player(World world)
	{
		super(world, EntityKinds.player);
		this.hidden = false;
		this.busy = false;
		this.resetOverrides(-1143967503);
	}

	/**
	 * The read order below is fixed by the wire layout: flags, prefix, suffix, hidden byte,
	 * appearance, name, colour, the health-bar branch, then the path index and optional
	 * animations.
	 */
	public final void readUpdate(PacketBuffer buffer, int dummy)
	{
		// Rewinds to offset 0, so the buffer must hold exactly this one player's block from its
		// start.
		buffer.position = 0;
		// Bit 0 is the gender, bit 2 picks the health-bar branch, bits 3 to 5 hold size minus one,
		// bit 6 marks a prefix and bit 7 a suffix. For example, flags 73 (64+8+1) give gender 1,
		// no health-bar branch, size 1+(9&7)=2, a prefix and no suffix.
		int flags = buffer.readUnsignedByte(-991697369);
		byte genderFlag = (byte) (flags & 1);
		int hasHealthBar = (flags & 4) != 0 ? 1 : 0;
		// The old size is captured before setSize so the position can be shifted by the change.
		int oldSize = super.getSize(1390178159);
		this.setSize(1 + (flags >> 3 & 7), -925552414);
		int hasPrefix = (flags & 64) != 0 ? 1 : 0;
		int hasSuffix = (flags & 128) != 0 ? 1 : 0;
		// Each size unit moves x and z by 256, which is half of the 512-unit tile used in
		// teleportTo. Growing from size 1 to 2 therefore adds 256 to both, keeping the actor
		// centred on its larger footprint.
		Vector3 position = Vector3.obtainCopy(this.getTransform().position);
		position.x += (float) (this.getSize(1390178159) - oldSize << 8);
		position.z += (float) (this.getSize(1390178159) - oldSize << 8);
		this.setPosition(position);
		// The pooled vector goes back to the pool only after setPosition has consumed it.
		position.returnToPool();
		if (hasPrefix != 0)
			this.prefix = buffer.readString(-2052331994);
		else
			this.prefix = null;
		if (hasSuffix != 0)
			this.suffix = buffer.readString(-1549186500);
		else
			this.suffix = null;
		this.hidden = buffer.readBoolByte(-1645126012) == 1;
		// This check runs after the hidden byte has been consumed, so the buffer position is the
		// same whichever way it goes.
		if (Environment.mode == EnvironmentMode.LIVE && 1925762073 * client.staffLevel >= 2)
			this.hidden = false;
		// Appearance bytes sit between the hidden flag and the name, so this call must come
		// exactly here for the later reads to line up.
		this.readAppearance(buffer, genderFlag, -656789913);
		this.name = buffer.readText((byte) 119);
		this.displayName = this.name;
		// Only the local player's name is copied into the exception reporter.
		if (Session.localPlayer == this)
			ReportedException.localPlayerName = this.name;
		this.chatColor = buffer.readUnsignedByte(-1616628201) * 2111966813;
		// With bit 2 set, a two-byte health-bar index is read, the chat timer is derived from the
		// colour just read, and healthPercent returns to the value the field starts with. Without
		// it, no index is read; two single bytes give the timer and the percent instead.
		if (hasHealthBar != 0)
		{
			this.healthBarIndex = buffer.readUnsignedShort((byte) -9) * 1846110475;
			// The all-ones short 65535 is treated as a sentinel and replaced with a fixed stored
			// value.
			if (65535 == -563799389 * this.healthBarIndex)
				this.healthBarIndex = -1846110475;
			this.chatTimer = 1580802205 * this.chatColor;
			this.healthPercent = 603828755;
		} else
		{
			this.healthBarIndex = 0;
			this.chatTimer = buffer.readUnsignedByte(-2011332591) * -836538615;
			this.healthPercent = buffer.readUnsignedByte(-1930064318) * -603828755;
			// A percent byte of 255 also falls back to the field's starting value, the same result
			// as the health-bar branch.
			if (-760211483 * this.healthPercent == 255)
				this.healthPercent = 603828755;
		}
		// The previous path index is kept so a change to it alone also triggers an animation
		// refresh.
		int oldPathIndex = this.pathIndex * -383990425;
		this.pathIndex = buffer.readUnsignedByte(-2015882688) * 1557366359;
		// A non-zero index is followed by four unsigned shorts (idle, walk, run, turn) and one
		// delay byte. MovementAnimations.refresh runs only when at least one of the six values
		// differs from before; a zero index reads nothing more and applies DefaultAnimations.
		if (0 != this.pathIndex * -383990425)
		{
			int oldIdleAnim = -136703865 * this.idleAnim;
			int oldWalkAnim = -559911015 * this.walkAnim;
			int oldRunAnim = -1098026127 * this.runAnim;
			int oldTurnAnim = this.turnAnim * -502059985;
			int oldIdleDelay = this.idleDelay * 2068390605;
			this.idleAnim = buffer.readUnsignedShort((byte) -38) * -1701726921;
			this.walkAnim = buffer.readUnsignedShort((byte) -82) * -1194494807;
			this.runAnim = buffer.readUnsignedShort((byte) -104) * -652022383;
			this.turnAnim = buffer.readUnsignedShort((byte) -7) * -1023042865;
			this.idleDelay = buffer.readUnsignedByte(-1357674008) * 154114565;
			if (-383990425 * this.pathIndex != oldPathIndex
					|| oldIdleAnim != this.idleAnim * -136703865 || -559911015 * this.walkAnim != oldWalkAnim || this.runAnim * -1098026127
							!= oldRunAnim
					|| -502059985 * this.turnAnim != oldTurnAnim || this.idleDelay * 2068390605 != oldIdleDelay)
				MovementAnimations.refresh(this, -40654783);
		} else
			DefaultAnimations.apply(this, -87077860);
	}

	/**
	 * Players report as not selectable here whatever their state.
	 */
	@Override final boolean isSelectable(int dummy)
	{
		return false;
	}

	/**
	 * These animation getters report -1 unconditionally for players.
	 */
	@Override public int getIdleAnim()
	{
		return -1;
	}

	@Override public int getAttackAnim()
	{
		return -1;
	}

	@Override public int getDefaultAnim(int dummy)
	{
		return -1;
	}

	/**
	 * For an index reading k this returns -k - 1, so k 0 gives -1 and k 5 gives -6; every
	 * non-negative index maps to a negative slot.
	 */
	@Override public int getRenderSlot(int dummy)
	{
		return -(-1633046203 * this.index) - 1;
	}

	/**
	 * Sets all eight entries of both override arrays to -1, the same state readOverrides writes
	 * for a cleared mask bit.
	 */
	void resetOverrides(int dummy)
	{
		for (int slot = 0; slot < this.overrideSlots.length; slot++)
			this.overrideSlots[slot] = -1;
		for (int slot = 0; slot < this.overrideValues.length; slot++)
			this.overrideValues[slot] = -1;
	}

	/**
	 * Same effect as resetOverrides: every entry of both arrays becomes -1.
	 */
	void clearOverrides()
	{
		for (int slot = 0; slot < this.overrideSlots.length; slot++)
			this.overrideSlots[slot] = -1;
		for (int slot = 0; slot < this.overrideValues.length; slot++)
			this.overrideValues[slot] = -1;
	}

	/**
	 * A third copy of the same reset; all three leave both arrays full of -1.
	 */
	void resetOverrideArrays()
	{
		for (int slot = 0; slot < this.overrideSlots.length; slot++)
			this.overrideSlots[slot] = -1;
		for (int slot = 0; slot < this.overrideValues.length; slot++)
			this.overrideValues[slot] = -1;
	}

	/**
	 * Every one of these draw entry points throws IllegalStateException unconditionally, so the
	 * scene must never route a player through them.
	 */
	@Override final void rejectDraw(SceneBuilder sceneBuilder, SceneEntity entity, int x, int y, int z, boolean flag, int dummy)
	{
		throw new IllegalStateException();
	}

	@Override final void rejectDrawA(byte dummy)
	{
		throw new IllegalStateException();
	}

	@Override final void rejectDrawB()
	{
		throw new IllegalStateException();
	}

	@Override final void rejectDrawC()
	{
		throw new IllegalStateException();
	}

	@Override final void rejectDrawE(SceneBuilder sceneBuilder, SceneEntity entity, int x, int y, int z, boolean flag)
	{
		throw new IllegalStateException();
	}

	@Override final void rejectDrawF(SceneBuilder sceneBuilder, SceneEntity entity, int x, int y, int z, boolean flag)
	{
		throw new IllegalStateException();
	}

	@Override final void rejectDrawD()
	{
		throw new IllegalStateException();
	}

	/**
	 * All three cache checks return false for players.
	 */
	@Override final boolean canUseCacheA()
	{
		return false;
	}

	@Override final boolean canUseCacheB()
	{
		return false;
	}

	@Override final boolean canUseCacheC()
	{
		return false;
	}

	@Override public int getIdleAnimSafe()
	{
		return -1;
	}

	/**
	 * Both placeholder lookups return null for players.
	 */
	@Override public ModelContextPlaceholder getPlaceholder(SceneBuilder sceneBuilder)
	{
		return null;
	}

	@Override public ModelContextPlaceholder findPlaceholder(SceneBuilder sceneBuilder, byte dummy)
	{
		return null;
	}

	/**
	 * The move mode, secondary move mode and render priority getters all report EntityType.player.
	 */
	@Override public EntityType getMoveMode()
	{
		return EntityType.player;
	}

	@Override public EntityType getMoveModeB()
	{
		return EntityType.player;
	}

	@Override public EntityType getRenderPriority(int dummy)
	{
		return EntityType.player;
	}

	/**
	 * Like getRenderSlot, this gives -k - 1 for an index reading k.
	 */
	@Override public int getBodyStyle()
	{
		return -(-1633046203 * this.index) - 1;
	}

	@Override public int getBodyType()
	{
		return -(-1633046203 * this.index) - 1;
	}

	/**
	 * These three return the index reading k itself, without the sign flip used by the slot and
	 * body getters.
	 */
	@Override public int getHeightValue()
	{
		return this.index * -1633046203;
	}

	@Override public int getHeightB()
	{
		return this.index * -1633046203;
	}

	@Override public int getEntityIndex(int dummy)
	{
		return this.index * -1633046203;
	}

	@Override public int getHeightOffset()
	{
		return -(-1633046203 * this.index) - 1;
	}

	/**
	 * While the appearance carries an npc id, the footprint comes from that NPC's definition size;
	 * otherwise it is the base actor size. The same rule is repeated in the four getters below.
	 */
	@Override public int getSizeDepth()
	{
		if (null != this.appearance && 439660771 * this.appearance.npcId != -1)
			return ((NpcDefinition) NpcTypes.npcLoader.get(this.appearance.npcId * 439660771, -72801319))
					.size * 396126073;
		return super.getSize(1390178159);
	}

	@Override public int getStance()
	{
		return -1;
	}

	/**
	 * readUpdate and teleportTo place the actor with this value, so an npc appearance changes
	 * where the actor is centred even though setSize only changes the base size.
	 */
	@Override public int getSize(int dummy)
	{
		if (null != this.appearance && 439660771 * this.appearance.npcId != -1)
			return ((NpcDefinition) NpcTypes.npcLoader.get(this.appearance.npcId * 439660771, -1764142591))
					.size * 396126073;
		return super.getSize(1390178159);
	}

	@Override public int getFrameHeight()
	{
		if (null != this.appearance && 439660771 * this.appearance.npcId != -1)
			return ((NpcDefinition) NpcTypes.npcLoader.get(this.appearance.npcId * 439660771, 196122268))
					.size * 396126073;
		return super.getSize(1390178159);
	}

	@Override public int getSizeHeight()
	{
		if (null != this.appearance && 439660771 * this.appearance.npcId != -1)
			return ((NpcDefinition) NpcTypes.npcLoader.get(this.appearance.npcId * 439660771, 838944869))
					.size * 396126073;
		return super.getSize(1390178159);
	}

	@Override public int getSizeOffset()
	{
		if (null != this.appearance && 439660771 * this.appearance.npcId != -1)
			return ((NpcDefinition) NpcTypes.npcLoader.get(this.appearance.npcId * 439660771, -1348471268))
					.size * 396126073;
		return super.getSize(1390178159);
	}

	/**
	 * All five of these getters return the same value read from the end of the appearance block.
	 */
	@Override int getWalkFlag()
	{
		return -1147532135 * this.size2;
	}

	@Override int getTargetSlot()
	{
		return -1147532135 * this.size2;
	}

	@Override int getRunFlag()
	{
		return -1147532135 * this.size2;
	}

	@Override int getStanceFlag()
	{
		return -1147532135 * this.size2;
	}

	@Override int getTargetIndex(int dummy)
	{
		return -1147532135 * this.size2;
	}

	/**
	 * Prepares the model with flag 131072 and tests only non-null, pickable child models, stopping
	 * at the first hit. Every slot is then nulled, hit or not, so the next prepareModel starts
	 * from empty scratch state.
	 */
	@Override boolean hitTestTilesC(SceneBuilder sceneBuilder, int centerX, int centerY)
	{
		if (null == this.appearance || !this.prepareModel(sceneBuilder, 131072, (short) -1062))
			return false;
		ModelContext modelContext = this.getModelContext();
		boolean hit = false;
		for (int slot = 0; slot < this.childModels.length; slot++)
		{
			if (this.childModels[slot] != null && this.childModels[slot].pickable
					&& this.childModels[slot].hitTest(centerX, centerY, modelContext, true, 0))
			{
				hit = true;
				break;
			}
		}
		for (int slot = 0; slot < this.childModels.length; slot++)
			this.childModels[slot] = null;
		return hit;
	}

	/**
	 * Identical to hitTestTilesC apart from the value it passes to prepareModel.
	 */
	@Override boolean hitTestTilesB(SceneBuilder sceneBuilder, int centerX, int centerY)
	{
		if (null == this.appearance || !this.prepareModel(sceneBuilder, 131072, (short) 1650))
			return false;
		ModelContext modelContext = this.getModelContext();
		boolean hit = false;
		for (int slot = 0; slot < this.childModels.length; slot++)
		{
			if (this.childModels[slot] != null && this.childModels[slot].pickable
					&& this.childModels[slot].hitTest(centerX, centerY, modelContext, true, 0))
			{
				hit = true;
				break;
			}
		}
		for (int slot = 0; slot < this.childModels.length; slot++)
			this.childModels[slot] = null;
		return hit;
	}

	/**
	 * Builds the shadow, any hint arrows and the body models into drawables, returning null only
	 * when there is no appearance or no model.
	 */
	@Override DrawResult buildDrawableB(SceneBuilder sceneBuilder)
	{
		if (null == this.appearance || !this.prepareModel(sceneBuilder, 2048, (short) 5356))
			return null;
		ModelContext context = sceneBuilder.createModelContext();
		ModelContext actorContext = this.getModelContext();
		Transform transform = this.getTransform();
		// The angle is read once and reused for both shadow paths so they match the body's facing.
		int angle = this.orientation.getAngle(-860342304);
		// Position is divided by 512 (>> 9) to find the tile, so the actor must stand inside the
		// world's tile arrays.
		Tile tile = this.world.tiles[this.plane][(int) transform.position.x >> 9][(int) transform.position.z >> 9];
		// The hover value moves one tenth of the way toward the ground object's elevation on each
		// call. For example, with hover 100 and elevation 40 the delta is 60 and the new hover is
		// 100 - 6 = 94. With no ground object it decays toward zero by a tenth per call.
		if (null != tile && tile.groundObject != null)
		{
			int heightDelta = this.hoverOffset * -162389771
					- tile.groundObject.elevation;
			this.hoverOffset = 1276218205 * (int) (this.hoverOffset * -162389771 - heightDelta / 10.0F);
		} else
			this.hoverOffset = 1276218205 * (int) (this.hoverOffset * -162389771 - this.hoverOffset * -162389771 / 10.0F);
		// The shadow context sits 20 units above the actor plus the hover, higher than the 5-unit
		// lift used for the body further down.
		context.copyFrom(actorContext);
		context.translate(0.0F, -20 - this.hoverOffset * -162389771, 0.0F);
		DrawResult result = null;
		// The draw flag is cleared first so it ends up true only if a shadow was drawn or a child
		// model asks for a redraw.
		this.hasDrawn = false;
		// A shadow is drawn only with shadow level 1 and a definition that has a shadow, and then
		// either for no npc appearance or for an npc that casts shadows.
		if (ClientOptions.options.shadows.getShadowLevel(-136213381) == 1 && this.getDefinition(1773506696).hasShadow
				&& (-1 == this.appearance.npcId * 439660771 || ((NpcDefinition) NpcTypes.npcLoader.get(439660771
						* this.appearance.npcId, 2069507665)).castsShadow))
		{
			// Unlike prepareModel, which uses the path controller only when it is not layered, the
			// shadow follows it only when it is layered.
			MovementController movement = (this.pathController.isActive(601022590)) && (this.pathController.isLayered(255984540)) ?
					this.pathController : null;
			// The secondary controller is used unless it is linked while a layered movement
			// controller is also present; when both are chosen the secondary one wins.
			SecondaryMovementController secondary = (this.secondaryController.isActive(1481521046)) && (!this.secondaryController.linked || null
					== movement) ? this.secondaryController : null;
			short shadowColour = Defaults.playerDefaults.shadowColour;
			byte shadowIntensity = Defaults.playerDefaults.shadowIntensity;
			if (439660771 * this.appearance.npcId != -1)
			{
				shadowColour = ((NpcDefinition) NpcTypes.npcLoader.get(
						this.appearance.npcId * 439660771, 1021437390)).shadowColour;
				shadowIntensity = ((NpcDefinition) NpcTypes.npcLoader.get(
						this.appearance.npcId * 439660771, 1219027072)).shadowIntensity;
			}
			RenderModel shadow = null;
			// A coloured shadow needs a non-negative colour and detail level 1; in any other case
			// the plain shadow builder is used with fixed parameters.
			if (shadowColour > -1 && ClientOptions.options.detail.getDetailLevel(1473612219) == 1)
				shadow = ColouredShadows.create(
						sceneBuilder, angle, this.targetYaw * 2067582123, this.targetPitch * 1551871541, this.targetHeight * -2025862193, this.childModels[0],
						shadowColour,
						shadowIntensity, null != secondary ? secondary : movement, -1632320543);
			else
				shadow = Shadows.build(sceneBuilder, angle, 2067582123 * this.targetYaw,
						1551871541 * this.targetPitch, -2025862193 * this.targetHeight, 1, this.childModels[0], 0,
						0, 160, 240, null != secondary ? secondary : movement, 2062356384);
			if (shadow != null)
			{
				// The shadow occupies the extra drawable slot just past the child models, so the
				// array needs childModels.length + 1 entries.
				if (null == this.drawables || this.drawables.length < this.childModels.length + 1)
					this.resizeDrawables(this.childModels.length + 1, (byte) -102);
				result = DrawResults.next(true, -1386344328);
				this.hasDrawn = true;
				// Depth testing is switched off only while the shadow is drawn and is switched
				// back on straight after.
				sceneBuilder.setDepthTest(false);
				shadow.draw(context, this.drawables[this.childModels.length], 0);
				sceneBuilder.setDepthTest(true);
			}
		}
		// Hint arrows are only drawn around the local player
		if (this == Session.localPlayer)
			for (int arrowIndex = client.hintArrows.length - 1; arrowIndex >= 0; arrowIndex--)
			{
				// Arrows are visited from the last entry back to the first; empty entries and
				// those with a model id of -1 are skipped.
				HintArrow arrow = client.hintArrows[arrowIndex];
				if (arrow != null && 798918385 * arrow.modelId != -1)
				{
					// Type 1 follows an npc found in the npc table. The fixed limit of 92160000 is
					// compared with a squared distance, giving a radius of 9600 units, which is
					// 18.75 tiles of 512 units.
					if (arrow.type * -197413305 == 1)
					{
						TableNode node = (TableNode) client.npcTable
								.get(arrow.entityIndex * 577414233);
						if (node != null)
						{
							Vector3 offset = Vector3.difference(
									((Npc) node.value).getTransform().position,
									Session.localPlayer.getTransform().position);
							int dx = (int) offset.x;
							int dz = (int) offset.z;
							this.drawSpotOverlay(sceneBuilder, context, this.childModels[0], dx, dz, arrow.modelId
									* 798918385, 92160000L);
						}
					}
					// Type 2 points at fixed coordinates; the limit is the arrow's range in tiles
					// converted to units and squared, so a range of 3 allows up to 1536 units.
					if (2 == arrow.type * -197413305)
					{
						Vector3 localPosition = Session.localPlayer.getTransform().position;
						long dx = arrow.x * -136662465 - (int) localPosition.x;
						long dz = arrow.y * -95610875 - (int) localPosition.z;
						long range = -21479889 * arrow.range << 9;
						this.drawSpotOverlay(sceneBuilder, context, this.childModels[0], dx, dz, 798918385
								* arrow.modelId, range * range);
					}
					// Type 10 follows another player and is bounds-checked against the players
					// array first; a missing player draws nothing.
					if (arrow.type * -197413305 == 10 && 577414233 * arrow.entityIndex >= 0
							&& 577414233 * arrow.entityIndex < client.players.length)
					{
						Player player = client.players[arrow.entityIndex * 577414233];
						if (player != null)
						{
							Vector3 offset = Vector3.difference(player.getTransform().position,
									Session.localPlayer.getTransform().position);
							int dx = (int) offset.x;
							int dz = (int) offset.z;
							this.drawSpotOverlay(sceneBuilder, context, this.childModels[0], dx, dz, arrow.modelId
									* 798918385, 92160000L);
						}
					}
				}
			}
		// The context is restored from the actor before the body pass, dropping the extra shadow
		// lift.
		context.copyFrom(actorContext);
		context.translate(0.0F, -5 - this.hoverOffset * -162389771, 0.0F);
		// The array must hold at least one drawable per child model; if the shadow pass already
		// grew it, no resize is needed.
		if (null == this.drawables || this.drawables.length < this.childModels.length)
			this.resizeDrawables(this.childModels.length, (byte) -28);
		// A result is taken here only if the shadow pass did not already take one, so each call
		// takes at most one.
		if (result == null)
			result = DrawResults.next(true, -1381376510);
		this.buildModel(sceneBuilder, this.childModels, context, false, -310117067);
		// The local player's models are drawn with flag 1 and everyone else with 0; an empty slot
		// instead marks its drawable invisible.
		for (int slot = 0; slot < this.childModels.length; slot++)
			if (null != this.childModels[slot])
				this.childModels[slot].draw(context, this.drawables[slot],
						Session.localPlayer == this ? 1 : 0);
			else
				this.drawables[slot].visible = false;
		if (null != this.overlay)
		{
			ModelContext overlayContext = this.overlay.getContext();
			sceneBuilder.applyContext(overlayContext);
		}
		// Redraw requests are gathered before the slots are nulled, since the slot references are
		// lost afterwards.
		for (int slot = 0; slot < this.childModels.length; slot++)
		{
			if (this.childModels[slot] != null)
				this.hasDrawn |= this.childModels[slot].needsRedraw();
			this.childModels[slot] = null;
		}
		// Records the client cycle on which this actor was last built.
		this.targetIndex = client.cycle * -433147349;
		return result;
	}

	/**
	 * The model argument is not used; length is passed on to ArrowModels as the arrow's model id.
	 */
	void drawSpotOverlay(SceneBuilder sceneBuilder, ModelContext transform, RenderModel childModels, long dx, long dy, int length,
	                     long limit)
	{
		// Squared distance avoids a square root; 262144 is 512 squared, one tile.
		long rSq = dy * dy + dx * dx;
		// Only drawn when the target is at least one tile away and within range
		if (rSq >= 262144L && rSq <= limit)
		{
			// atan2 in radians times 2607.594… (16384 / 2π) gives 14-bit angle units, the actor's
			// facing is subtracted, and & 0x3fff wraps the result into 0..16383. For example, a
			// target straight ahead along dy with facing 4096 gives (0 - 4096) & 0x3fff = 12288.
			RenderModel arrowModel = ArrowModels.forAngle(sceneBuilder,
					(int) (Math.atan2(dx, dy) * 2607.5945876176133 - this.orientation.getAngle(-860342304)) & 0x3fff,
					2067582123 * this.targetYaw, 1551871541 * this.targetPitch, -2025862193 * this.targetHeight, length, -1760247584);
			if (arrowModel != null)
			{
				// Arrows are drawn without depth testing, and depth testing is restored right
				// after.
				sceneBuilder.setDepthTest(false);
				arrowModel.draw(transform, null, 0);
				sceneBuilder.setDepthTest(true);
			}
		}
	}

	/**
	 * Builds childModels[0] from the appearance and returns false only when no model was produced;
	 * the memory reserve work runs before that check in either case.
	 */
	boolean prepareModel(SceneBuilder sceneBuilder, int flags, short dummy)
	{
		// The caller's flags are kept aside so updateEffects gets them without the extra bits
		// added below.
		int requestedFlags = flags;
		RenderDefinition definition = this.getDefinition(-986709451);
		// Only a non-layered path controller animates the body; layered ones are left to the
		// shadow path.
		MovementController movement = this.pathController.isActive(928573891) && !this.pathController.isLayered(255984540) ? this.pathController
				: null;
		SecondaryMovementController secondary = this.secondaryController.isActive(1036396541) && !this.noChildModels
				&& (!this.secondaryController.linked || movement == null) ? this.secondaryController : null;
		int offsetX = definition.offsetX * 1146992267;
		int offsetZ = definition.offsetZ * -1548054181;
		// Any offset or tilt in the definition adds the low three flag bits.
		if (0 != offsetX || 0 != offsetZ || 0 != definition.tiltX * 2034873695 || -1075891813 * definition.tiltZ != 0)
			flags |= 7;
		int angle = this.orientation.getAngle(-860342304);
		// The tint is active for ticks from start up to but not including end; a start of 100 and
		// end of 110 tints ticks 100 through 109.
		boolean tinted = this.overlayAlpha != 0 && client.tick >= this.overlayStart * 556854353
				&& client.tick < this.overlayEnd * 1539439317;
		if (tinted)
			flags |= 0x80000;
		// The model is written straight into slot 0, which every caller of this method reads and
		// later clears.
		RenderModel model = this.childModels[0] = this.appearance.getModel(sceneBuilder, flags, EntityType.definitionLoader,
				KitTypes.kitLoader, NpcTypes.npcLoader, ItemTypes.itemLoader,
				MapArea.modelCache, MapArea.modelCache, movement, secondary, this.layeredControllers, this.layerIds,
				angle, true, WearLayouts.current, -1375745926);
		// With a maximum memory below 96 and more than half the memory free, a collection is
		// requested.
		int freePercent = MemoryMonitor.getFreePercent((short) -805);
		// The reserve check below runs only outside live mode.
		if (HardwareInfo.maxMemoryMb * -1814986017 < 96 && freePercent > 50)
			MemoryCleaner.collect(1439491423);
		// Keeps one 100 KB reserve block per missing percent of free memory
		if (Environment.mode != EnvironmentMode.LIVE && freePercent < 50)
		{
			// The target block count is 50 minus the free percentage; 40% free gives 10 blocks of
			// 102400 bytes, allocated or released one at a time until the count matches.
			int wantedBlocks = 50 - freePercent;
			while (wantedBlocks > 561063947 * client.reserveBlockCount)
			{
				MemoryReserve.blocks[561063947 * client.reserveBlockCount] = new byte[102400];
				client.reserveBlockCount += 799941539;
			}
			// The count is decremented before nulling so it indexes the last allocated block.
			while (wantedBlocks < client.reserveBlockCount * 561063947)
			{
				client.reserveBlockCount -= 799941539;
				MemoryReserve.blocks[561063947 * client.reserveBlockCount] = null;
			}
		} else if (Environment.mode != EnvironmentMode.LIVE)
		{
			// At 50% or more free, the reserve is replaced by 50 empty slots and the count goes
			// back to zero.
			MemoryReserve.blocks = new byte[50][];
			client.reserveBlockCount = 0;
		}
		if (null == model)
			return false;
		// Height and radius are recorded before tilt and rotation change the model.
		this.modelHeight = model.getHeight() * -1578672881;
		this.modelRadius = model.getRadius() * -1063727659;
		model.prepare();
		this.storeModel(model, -354057204);
		// Without offsets, tilt uses the full footprint in units, size << 9, so size 2 gives 1024
		// on both axes and no pitch or roll limits.
		if (offsetX == 0 && offsetZ == 0)
			this.applyTilt(angle, this.getSize(1390178159) << 9, this.getSize(1390178159) << 9, 0, 0, (byte) -71);
		else
		{
			// With offsets, the definition's limits apply, and any non-zero yaw, pitch or height
			// target is applied to the model directly.
			this.applyTilt(angle, offsetX, offsetZ, -1291668483 * definition.pitchLimit, definition.rollLimit * 1757947053, (byte) -68);
			if (0 != this.targetYaw * 2067582123)
				model.rotateYaw(this.targetYaw * 2067582123);
			if (this.targetPitch * 1551871541 != 0)
				model.rotatePitch(1551871541 * this.targetPitch);
			if (0 != -2025862193 * this.targetHeight)
				model.translate(0, -2025862193 * this.targetHeight, 0);
		}
		// Only the low eight bits of the overlay alpha are used.
		if (tinted)
			model.applyColourOverlay(this.overlayHue, this.overlaySaturation, this.overlayLightness, this.overlayAlpha & 0xff);
		// Effects are skipped entirely when child models are disabled.
		if (!this.noChildModels)
			this.updateEffects(sceneBuilder, definition, requestedFlags, offsetX, offsetZ, angle, (short) 24541);
		return true;
	}

	/**
	 * With the cache in use the model is rebuilt from cached data without prepareModel; otherwise
	 * it is prepared with no flags. In both cases every slot is cleared at the end.
	 */
	@Override void renderOverlay(SceneBuilder sceneBuilder, byte dummy)
	{
		if (null == this.appearance)
			return;
		if (!this.useCache && !this.prepareModel(sceneBuilder, 0, (short) -3069))
			return;
		ModelContext modelContext = sceneBuilder.createModelContext();
		modelContext.setTransform(this.getTransform());
		modelContext.translate(0.0F, -5.0F, 0.0F);
		this.buildModel(sceneBuilder, this.childModels, modelContext, this.useCache, -1966100680);
		for (int slot = 0; slot < this.childModels.length; slot++)
			this.childModels[slot] = null;
	}

	/**
	 * Same steps as renderOverlay: a transform lifted 5 units, then the scratch slots are cleared.
	 */
	@Override void drawOverlay(SceneBuilder sceneBuilder)
	{
		if (null == this.appearance)
			return;
		if (!this.useCache && !this.prepareModel(sceneBuilder, 0, (short) 24491))
			return;
		ModelContext modelContext = sceneBuilder.createModelContext();
		modelContext.setTransform(this.getTransform());
		modelContext.translate(0.0F, -5.0F, 0.0F);
		this.buildModel(sceneBuilder, this.childModels, modelContext, this.useCache, 522326916);
		for (int slot = 0; slot < this.childModels.length; slot++)
			this.childModels[slot] = null;
	}

	/**
	 * Same prepare, test and clear sequence as hitTestTilesC.
	 */
	@Override boolean hitTestModels(SceneBuilder sceneBuilder, int centerX, int centerY, byte dummy)
	{
		if (null == this.appearance || !this.prepareModel(sceneBuilder, 131072, (short) 15044))
			return false;
		ModelContext modelContext = this.getModelContext();
		boolean hit = false;
		for (int slot = 0; slot < this.childModels.length; slot++)
		{
			if (this.childModels[slot] != null && this.childModels[slot].pickable
					&& this.childModels[slot].hitTest(centerX, centerY, modelContext, true, 0))
			{
				hit = true;
				break;
			}
		}
		for (int slot = 0; slot < this.childModels.length; slot++)
			this.childModels[slot] = null;
		return hit;
	}

	/**
	 * Same prepare, test and clear sequence as hitTestTilesC.
	 */
	@Override boolean hitTestTiles(SceneBuilder sceneBuilder, int centerX, int centerY)
	{
		if (null == this.appearance || !this.prepareModel(sceneBuilder, 131072, (short) -3784))
			return false;
		ModelContext modelContext = this.getModelContext();
		boolean hit = false;
		for (int slot = 0; slot < this.childModels.length; slot++)
		{
			if (this.childModels[slot] != null && this.childModels[slot].pickable
					&& this.childModels[slot].hitTest(centerX, centerY, modelContext, true, 0))
			{
				hit = true;
				break;
			}
		}
		for (int slot = 0; slot < this.childModels.length; slot++)
			this.childModels[slot] = null;
		return hit;
	}

	/**
	 * True exactly when an appearance has been read.
	 */
	public final boolean hasModel(int dummy)
	{
		if (null == this.appearance)
			return false;
		return true;
	}

	/**
	 * Same shadow, arrow and body passes as buildDrawableB, drawn through a fresh model context.
	 */
	@Override DrawResult buildDrawable(SceneBuilder sceneBuilder, int dummy)
	{
		if (null == this.appearance || !this.prepareModel(sceneBuilder, 2048, (short) -17672))
			return null;
		ModelContext modelContext = sceneBuilder.createModelContext();
		ModelContext actorContext = this.getModelContext();
		Transform transform = this.getTransform();
		int angle = this.orientation.getAngle(-860342304);
		Tile tile = this.world.tiles[this.plane][(int) transform.position.x >> 9][(int) transform.position.z >> 9];
		// Hover smoothing here matches buildDrawableB: one tenth toward the ground elevation per
		// call.
		if (null != tile && tile.groundObject != null)
		{
			int heightDelta = this.hoverOffset * -162389771
					- tile.groundObject.elevation;
			this.hoverOffset = 1276218205 * (int) (this.hoverOffset * -162389771 - heightDelta / 10.0F);
		} else
			this.hoverOffset = 1276218205 * (int) (this.hoverOffset * -162389771 - this.hoverOffset * -162389771 / 10.0F);
		modelContext.copyFrom(actorContext);
		modelContext.translate(0.0F, -20 - this.hoverOffset * -162389771, 0.0F);
		DrawResult result = null;
		this.hasDrawn = false;
		// The shadow is gated by the same option, definition and npc checks as in buildDrawableB.
		if (ClientOptions.options.shadows.getShadowLevel(-385679184) == 1 && this.getDefinition(1063646044).hasShadow
				&& (-1 == this.appearance.npcId * 439660771 || ((NpcDefinition) NpcTypes.npcLoader.get(439660771
						* this.appearance.npcId, -1537780033)).castsShadow))
		{
			MovementController movement = (this.pathController.isActive(164465977)) && (this.pathController.isLayered(255984540)) ?
					this.pathController : null;
			SecondaryMovementController secondary = (this.secondaryController.isActive(250917515)) && (!this.secondaryController.linked || null
					== movement) ? this.secondaryController : null;
			short shadowColour = Defaults.playerDefaults.shadowColour;
			byte shadowIntensity = Defaults.playerDefaults.shadowIntensity;
			if (439660771 * this.appearance.npcId != -1)
			{
				shadowColour = ((NpcDefinition) NpcTypes.npcLoader.get(
						this.appearance.npcId * 439660771, 1817376227)).shadowColour;
				shadowIntensity = ((NpcDefinition) NpcTypes.npcLoader.get(
						this.appearance.npcId * 439660771, -1889062299)).shadowIntensity;
			}
			RenderModel shadow = null;
			if (shadowColour > -1 && ClientOptions.options.detail.getDetailLevel(2003463014) == 1)
				shadow = ColouredShadows.create(
						sceneBuilder, angle, this.targetYaw * 2067582123, this.targetPitch * 1551871541, this.targetHeight * -2025862193, this.childModels[0],
						shadowColour,
						shadowIntensity, null != secondary ? secondary : movement, -998669039);
			else
				shadow = Shadows.build(sceneBuilder, angle, 2067582123 * this.targetYaw,
						1551871541 * this.targetPitch, -2025862193 * this.targetHeight, 1, this.childModels[0], 0,
						0, 160, 240, null != secondary ? secondary : movement, 2056911244);
			if (shadow != null)
			{
				// Room is again made for the shadow one slot past the child models.
				if (null == this.drawables || this.drawables.length < this.childModels.length + 1)
					this.resizeDrawables(this.childModels.length + 1, (byte) -118);
				result = DrawResults.next(true, -1352044681);
				this.hasDrawn = true;
				sceneBuilder.setDepthTest(false);
				shadow.draw(modelContext, this.drawables[this.childModels.length], 0);
				sceneBuilder.setDepthTest(true);
			}
		}
		// Hint arrows are only drawn around the local player
		if (this == Session.localPlayer)
			for (int arrowIndex = client.hintArrows.length - 1; arrowIndex >= 0; arrowIndex--)
			{
				// Arrow handling here mirrors buildDrawableB for types 1, 2 and 10.
				HintArrow arrow = client.hintArrows[arrowIndex];
				if (arrow != null && 798918385 * arrow.modelId != -1)
				{
					if (arrow.type * -197413305 == 1)
					{
						TableNode node = (TableNode) client.npcTable
								.get(arrow.entityIndex * 577414233);
						if (node != null)
						{
							Vector3 offset = Vector3.difference(
									((Npc) node.value).getTransform().position,
									Session.localPlayer.getTransform().position);
							int dx = (int) offset.x;
							int dz = (int) offset.z;
							this.drawSpotOverlay(sceneBuilder, modelContext, this.childModels[0], dx, dz, arrow.modelId
									* 798918385, 92160000L);
						}
					}
					if (2 == arrow.type * -197413305)
					{
						Vector3 localPosition = Session.localPlayer.getTransform().position;
						long dx = arrow.x * -136662465 - (int) localPosition.x;
						long dz = arrow.y * -95610875 - (int) localPosition.z;
						long range = -21479889 * arrow.range << 9;
						this.drawSpotOverlay(sceneBuilder, modelContext, this.childModels[0], dx, dz, 798918385
								* arrow.modelId, range * range);
					}
					if (arrow.type * -197413305 == 10 && 577414233 * arrow.entityIndex >= 0
							&& 577414233 * arrow.entityIndex < client.players.length)
					{
						Player player = client.players[arrow.entityIndex * 577414233];
						if (player != null)
						{
							Vector3 offset = Vector3.difference(player.getTransform().position,
									Session.localPlayer.getTransform().position);
							int dx = (int) offset.x;
							int dz = (int) offset.z;
							this.drawSpotOverlay(sceneBuilder, modelContext, this.childModels[0], dx, dz, arrow.modelId
									* 798918385, 92160000L);
						}
					}
				}
			}
		// Restored before the body pass so the 20-unit shadow lift does not carry over.
		modelContext.copyFrom(actorContext);
		modelContext.translate(0.0F, -5 - this.hoverOffset * -162389771, 0.0F);
		if (null == this.drawables || this.drawables.length < this.childModels.length)
			this.resizeDrawables(this.childModels.length, (byte) -83);
		if (result == null)
			result = DrawResults.next(true, -1962661386);
		this.buildModel(sceneBuilder, this.childModels, modelContext, false, -923544854);
		for (int slot = 0; slot < this.childModels.length; slot++)
			if (null != this.childModels[slot])
				this.childModels[slot].draw(modelContext, this.drawables[slot],
						Session.localPlayer == this ? 1 : 0);
			else
				this.drawables[slot].visible = false;
		if (null != this.overlay)
		{
			ModelContext overlayContext = this.overlay.getContext();
			sceneBuilder.applyContext(overlayContext);
		}
		// Slots are cleared only after redraw requests are read from them.
		for (int slot = 0; slot < this.childModels.length; slot++)
		{
			if (this.childModels[slot] != null)
				this.hasDrawn |= this.childModels[slot].needsRedraw();
			this.childModels[slot] = null;
		}
		this.targetIndex = client.cycle * -433147349;
		return result;
	}

	/**
	 * Third copy of the draw builder, with the same order of shadow, arrows, body and cleanup.
	 */
	@Override DrawResult buildDrawableAlt(SceneBuilder sceneBuilder)
	{
		if (null == this.appearance || !this.prepareModel(sceneBuilder, 2048, (short) -9865))
			return null;
		ModelContext modelContext = sceneBuilder.createModelContext();
		ModelContext actorContext = this.getModelContext();
		Transform transform = this.getTransform();
		int angle = this.orientation.getAngle(-860342304);
		Tile tile = this.world.tiles[this.plane][(int) transform.position.x >> 9][(int) transform.position.z >> 9];
		if (null != tile && tile.groundObject != null)
		{
			int heightDelta = this.hoverOffset * -162389771
					- tile.groundObject.elevation;
			this.hoverOffset = 1276218205 * (int) (this.hoverOffset * -162389771 - heightDelta / 10.0F);
		} else
			this.hoverOffset = 1276218205 * (int) (this.hoverOffset * -162389771 - this.hoverOffset * -162389771 / 10.0F);
		modelContext.copyFrom(actorContext);
		modelContext.translate(0.0F, -20 - this.hoverOffset * -162389771, 0.0F);
		DrawResult result = null;
		this.hasDrawn = false;
		// Shadow gating is identical to the other two draw builders.
		if (ClientOptions.options.shadows.getShadowLevel(-174149156) == 1 && this.getDefinition(893106077).hasShadow
				&& (-1 == this.appearance.npcId * 439660771 || ((NpcDefinition) NpcTypes.npcLoader.get(439660771
						* this.appearance.npcId, 2108152177)).castsShadow))
		{
			MovementController movement = (this.pathController.isActive(319420920)) && (this.pathController.isLayered(255984540)) ?
					this.pathController : null;
			SecondaryMovementController secondary = (this.secondaryController.isActive(677159900)) && (!this.secondaryController.linked || null
					== movement) ? this.secondaryController : null;
			short shadowColour = Defaults.playerDefaults.shadowColour;
			byte shadowIntensity = Defaults.playerDefaults.shadowIntensity;
			if (439660771 * this.appearance.npcId != -1)
			{
				shadowColour = ((NpcDefinition) NpcTypes.npcLoader.get(
						this.appearance.npcId * 439660771, 533571310)).shadowColour;
				shadowIntensity = ((NpcDefinition) NpcTypes.npcLoader.get(
						this.appearance.npcId * 439660771, -1915685167)).shadowIntensity;
			}
			RenderModel shadow = null;
			if (shadowColour > -1 && ClientOptions.options.detail.getDetailLevel(2058143091) == 1)
				shadow = ColouredShadows.create(
						sceneBuilder, angle, this.targetYaw * 2067582123, this.targetPitch * 1551871541, this.targetHeight * -2025862193, this.childModels[0],
						shadowColour,
						shadowIntensity, null != secondary ? secondary : movement, -924045086);
			else
				shadow = Shadows.build(sceneBuilder, angle, 2067582123 * this.targetYaw,
						1551871541 * this.targetPitch, -2025862193 * this.targetHeight, 1, this.childModels[0], 0,
						0, 160, 240, null != secondary ? secondary : movement, 2136209432);
			if (shadow != null)
			{
				// The shadow drawable lives past the last child model slot here too.
				if (null == this.drawables || this.drawables.length < this.childModels.length + 1)
					this.resizeDrawables(this.childModels.length + 1, (byte) -37);
				result = DrawResults.next(true, -1141713792);
				this.hasDrawn = true;
				sceneBuilder.setDepthTest(false);
				shadow.draw(modelContext, this.drawables[this.childModels.length], 0);
				sceneBuilder.setDepthTest(true);
			}
		}
		// Hint arrows are only drawn around the local player
		if (this == Session.localPlayer)
			for (int arrowIndex = client.hintArrows.length - 1; arrowIndex >= 0; arrowIndex--)
			{
				HintArrow arrow = client.hintArrows[arrowIndex];
				if (arrow != null && 798918385 * arrow.modelId != -1)
				{
					if (arrow.type * -197413305 == 1)
					{
						TableNode node = (TableNode) client.npcTable
								.get(arrow.entityIndex * 577414233);
						if (node != null)
						{
							Vector3 offset = Vector3.difference(
									((Npc) node.value).getTransform().position,
									Session.localPlayer.getTransform().position);
							int dx = (int) offset.x;
							int dz = (int) offset.z;
							this.drawSpotOverlay(sceneBuilder, modelContext, this.childModels[0], dx, dz, arrow.modelId
									* 798918385, 92160000L);
						}
					}
					if (2 == arrow.type * -197413305)
					{
						Vector3 localPosition = Session.localPlayer.getTransform().position;
						long dx = arrow.x * -136662465 - (int) localPosition.x;
						long dz = arrow.y * -95610875 - (int) localPosition.z;
						long range = -21479889 * arrow.range << 9;
						this.drawSpotOverlay(sceneBuilder, modelContext, this.childModels[0], dx, dz, 798918385
								* arrow.modelId, range * range);
					}
					if (arrow.type * -197413305 == 10 && 577414233 * arrow.entityIndex >= 0
							&& 577414233 * arrow.entityIndex < client.players.length)
					{
						Player player = client.players[arrow.entityIndex * 577414233];
						if (player != null)
						{
							Vector3 offset = Vector3.difference(player.getTransform().position,
									Session.localPlayer.getTransform().position);
							int dx = (int) offset.x;
							int dz = (int) offset.z;
							this.drawSpotOverlay(sceneBuilder, modelContext, this.childModels[0], dx, dz, arrow.modelId
									* 798918385, 92160000L);
						}
					}
				}
			}
		modelContext.copyFrom(actorContext);
		modelContext.translate(0.0F, -5 - this.hoverOffset * -162389771, 0.0F);
		// The drawables must cover every child model before the body draw loop indexes them.
		if (null == this.drawables || this.drawables.length < this.childModels.length)
			this.resizeDrawables(this.childModels.length, (byte) -22);
		if (result == null)
			result = DrawResults.next(true, -1874780844);
		this.buildModel(sceneBuilder, this.childModels, modelContext, false, 877372706);
		for (int slot = 0; slot < this.childModels.length; slot++)
			if (null != this.childModels[slot])
				this.childModels[slot].draw(modelContext, this.drawables[slot],
						Session.localPlayer == this ? 1 : 0);
			else
				this.drawables[slot].visible = false;
		if (null != this.overlay)
		{
			ModelContext overlayContext = this.overlay.getContext();
			sceneBuilder.applyContext(overlayContext);
		}
		// Each slot is nulled whether or not it held a model.
		for (int slot = 0; slot < this.childModels.length; slot++)
		{
			if (this.childModels[slot] != null)
				this.hasDrawn |= this.childModels[slot].needsRedraw();
			this.childModels[slot] = null;
		}
		this.targetIndex = client.cycle * -433147349;
		return result;
	}

	/**
	 * Both origin getters return a fresh pooled vector, independent of position.
	 */
	@Override public Vector3 getLocalOrigin()
	{
		return Vector3.obtain();
	}

	@Override public Vector3 getWorldOrigin()
	{
		return Vector3.obtain();
	}

	/**
	 * Builds a rotation whose first Euler angle is the orientation value in radians, with the
	 * other two at zero; getSpotOffset does the same.
	 */
	@Override public Rotation getHeadOffset(int dummy)
	{
		Rotation rotation = Rotation.create();
		rotation.setEuler(AngleUtil.toRadians(1345871655 * this.orientation.value), 0.0F, 0.0F);
		return rotation;
	}

	@Override public Rotation getSpotOffset()
	{
		Rotation rotation = Rotation.create();
		rotation.setEuler(AngleUtil.toRadians(1345871655 * this.orientation.value), 0.0F, 0.0F);
		return rotation;
	}

	/**
	 * All four point getters add the map base to x and z, negate y, and pass the current plane.
	 */
	@Override public WorldPoint getWorldPoint()
	{
		// The base is read on every call, so the point follows any map base change.
		MapBase base = client.world.getOrigin((byte) 62);
		return WorldPoints.at(this.plane, (int) this.getTransform().position.x + base.baseX * 289285632,
				-(int) this.getTransform().position.y,
				(int) this.getTransform().position.z + -522412544 * base.baseY, 180259374);
	}

	@Override public WorldPoint getAudioPoint()
	{
		MapBase base = client.world.getOrigin((byte) 74);
		return WorldPoints.at(this.plane, (int) this.getTransform().position.x + base.baseX * 289285632,
				-(int) this.getTransform().position.y,
				(int) this.getTransform().position.z + -522412544 * base.baseY, -28980061);
	}

	@Override public WorldPoint getCameraPoint()
	{
		MapBase base = client.world.getOrigin((byte) 65);
		return WorldPoints.at(this.plane, (int) this.getTransform().position.x + base.baseX * 289285632,
				-(int) this.getTransform().position.y,
				(int) this.getTransform().position.z + -522412544 * base.baseY, -511427661);
	}

	@Override public WorldPoint getFocusPoint(byte dummy)
	{
		MapBase base = client.world.getOrigin((byte) 72);
		return WorldPoints.at(this.plane, (int) this.getTransform().position.x + base.baseX * 289285632,
				-(int) this.getTransform().position.y,
				(int) this.getTransform().position.z + -522412544 * base.baseY, 1008477389);
	}

	/**
	 * Returns null when there is no hit bar or its text is null.
	 */
	@Override public HitBar getTarget(int dummy)
	{
		if (this.hitBar != null)
		{
			if (this.hitBar.text == null)
				return null;
			// && binds tighter than ||, so modes 0 and 3 always show the bar, while mode 1 shows
			// it only when displayName is listed; any other mode hides it.
			if (0 == client.publicChatMode * -991525307 || 3 == -991525307 * client.publicChatMode || 1 == client.publicChatMode * -991525307
					&& MovementController.isListed(this.displayName, (byte) 34))
				return this.hitBar;
		}
		return null;
	}

	/**
	 * Same chat-mode filter as getTarget.
	 */
	@Override public HitBar getHitBar()
	{
		if (this.hitBar != null)
		{
			if (this.hitBar.text == null)
				return null;
			if (0 == client.publicChatMode * -991525307 || 3 == -991525307 * client.publicChatMode || 1 == client.publicChatMode * -991525307
					&& MovementController.isListed(this.displayName, (byte) 34))
				return this.hitBar;
		}
		return null;
	}

	/**
	 * Same chat-mode filter as getTarget.
	 */
	@Override public HitBar getHitBarB()
	{
		if (this.hitBar != null)
		{
			if (this.hitBar.text == null)
				return null;
			if (0 == client.publicChatMode * -991525307 || 3 == -991525307 * client.publicChatMode || 1 == client.publicChatMode * -991525307
					&& MovementController.isListed(this.displayName, (byte) 34))
				return this.hitBar;
		}
		return null;
	}

	/**
	 * A null prefix or suffix adds nothing. For example, prefix "x", name "abc" and a null suffix
	 * give "xabc"; original selects name over displayName.
	 */
	public String getDisplayName(boolean original, int dummy)
	{
		// Starting from an empty string keeps a null prefix from turning into the text "null".
		String start = "";
		if (this.prefix != null)
			start = this.prefix;
		String full;
		if (original)
			full = start + this.name;
		else
			full = start + this.displayName;
		if (null != this.suffix)
			full = full + this.suffix;
		return full;
	}

	/**
	 * Returns the bare name or display name without prefix or suffix.
	 */
	public String getNameForView(boolean original, byte dummy)
	{
		if (original)
			return this.name;
		return this.displayName;
	}

	/**
	 * The duration is the frame-rate scale times the default chat duration, so the overhead text
	 * lasts the same wall time at any frame rate.
	 */
	public void showChat(String text, int colour, int effect, byte dummy)
	{
		this.setOverheadText(text, colour, effect, FrameRate.getScale(582130789) * (1013869327 * Defaults.playerDefaults.chatDuration), (byte) 43);
	}

	/**
	 * Same call as showChat, without the extra parameter.
	 */
	public void showChatB(String text, int colour, int effect)
	{
		this.setOverheadText(text, colour, effect, FrameRate.getScale(340593485) * (1013869327 * Defaults.playerDefaults.chatDuration), (byte) 43);
	}

	/**
	 * Cancels any movement-interrupted animation and then either queues the tile or teleports. A
	 * target outside the world always teleports, and so does any target when the current head
	 * waypoint is itself outside the world.
	 */
	public final void moveTo(int x, int y, byte flag, int dummy)
	{
		// A running path sequence with move type 1 is stopped and its frames dropped.
		if (this.pathController.isActive(-96463165) && this.pathController.getAnimation(-496194955).moveType * 1653751341 == 1)
		{
			this.animationFrames = null;
			this.pathController.setSequence(-1, (byte) -13);
		}
		// Spot animations whose definition resets on move and whose animation has move type 1 are
		// stopped, and their ids are reset.
		for (int slot = 0; slot < this.spotAnimations.length; slot++)
		{
			if (1275557173 * this.spotAnimations[slot].id != -1)
			{
				SpotAnimDefinition definition = (SpotAnimDefinition) SpotAnimDefinitions.spotAnimLoader.get(this.spotAnimations[slot].id
						* 1275557173, -1082754977);
				if (definition.resetOnMove && 1745152905 * definition.animationId != -1
						&& ((AnimationDefinition) AnimationDefinitions.animationLoader.get(1745152905 * definition.animationId, -1614815494)).moveType
						* 1653751341 == 1)
				{
					this.spotAnimations[slot].controller.setSequence(-1, (byte) 12);
					this.spotAnimations[slot].id = -1804399901;
				}
			}
		}
		// Each move request resets the interaction cooldown to its starting value.
		this.interactionCooldown = 2056008693;
		if (x >= 0 && x < client.world.getWidth(-2055659670) && y >= 0
				&& y < client.world.getHeight(-1064840467))
		{
			if (this.pathX[0] >= 0 && this.pathX[0] < client.world.getWidth(-1111303269)
					&& this.pathY[0] >= 0 && this.pathY[0] < client.world.getHeight(309332089))
				this.pushWaypoint(x, y, flag, (byte) 22);
			else
				this.teleportTo(x, y, 2060419189);
		} else
			this.teleportTo(x, y, 2080630263);
	}

	/**
	 * Clears the queued path and places the actor at the centre of the given tile's footprint.
	 */
	public void teleportTo(int x, int y, int dummy)
	{
		// Both path lengths and the secondary index go to zero, leaving only the new waypoint at
		// index 0.
		this.pathLength = 0;
		this.pathLengthB = 0;
		this.pathIndexB = 0;
		this.pathX[0] = x;
		this.pathY[0] = y;
		int size = this.getSize(1390178159);
		Vector3 position = Vector3.obtainCopy(this.getTransform().position);
		// Position is 512 units per tile plus 256 per size unit; tile 10 with size 1 gives 5376.
		position.x = 256 * size + this.pathX[0] * 512;
		position.z = 512 * this.pathY[0] + size * 256;
		this.setPosition(position);
		position.returnToPool();
		// Only the local player moves the world's focus.
		if (Session.localPlayer == this)
			client.world.getFocus((byte) 83).refresh(1904793577);
		if (null != this.overlay)
			this.overlay.reset();
	}

	/**
	 * Shifts every queued waypoint up one place and stores the new one at index 0, newest first.
	 */
	final void pushWaypoint(int x, int y, byte flag, byte dummy)
	{
		// Length grows only while below pathX.length - 1, so a full queue drops its oldest entry
		// off the end.
		if (this.pathLength * -360483503 < this.pathX.length - 1)
			this.pathLength += 918614961;
		// Copies from the top down so no entry is overwritten before it is moved; a length grown
		// from 2 to 3 copies 2→3, 1→2 and 0→1.
		for (int step = this.pathLength * -360483503; step > 0; step--)
		{
			this.pathX[step] = this.pathX[step - 1];
			this.pathY[step] = this.pathY[step - 1];
			this.pathFlags[step] = this.pathFlags[step - 1];
		}
		this.pathX[0] = x;
		this.pathY[0] = y;
		this.pathFlags[0] = flag;
	}

	/**
	 * Rewinds the buffer and reads a one-byte mask, then for each set bit a slot byte and a value
	 * short; clear bits reset that entry to -1.
	 */
	public void readOverrides(PacketBuffer buffer, int dummy)
	{
		buffer.position = 0;
		int mask = buffer.readUnsignedByte(-799603959);
		for (int slot = 0; slot < this.overrideSlots.length; slot++)
		{
			// Bit n belongs to entry n, so a mask of 5 reads entries 0 and 2, three bytes each,
			// after the mask.
			if ((mask & 1 << slot) != 0)
			{
				int overrideSlot = buffer.readUnsignedByte(-1776655424);
				int overrideValue = buffer.readUnsignedShort((byte) -26);
				this.overrideSlots[slot] = overrideSlot;
				this.overrideValues[slot] = overrideValue;
			} else
			{
				this.overrideSlots[slot] = -1;
				this.overrideValues[slot] = -1;
			}
		}
	}

	/**
	 * Reads equipment, optional customisations, ten colour indices and a short into the
	 * appearance, then repositions the actor or clears caches when needed.
	 */
	public void readAppearance(PacketBuffer buffer, byte gender, int dummy)
	{
		this.gender = gender;
		int npcId = -1;
		// heightOffset is cleared first so a stale value never survives an appearance without one.
		this.heightOffset = 0;
		// All three arrays are sized to the current wear layout, which must match the layout the
		// data was written with.
		int[] equipment = new int[WearLayouts.current.slotTypes.length];
		ItemCustomisation[] customisations = new ItemCustomisation[WearLayouts.current.slotTypes.length];
		ItemComposition[] items = new ItemComposition[WearLayouts.current.slotTypes.length];
		// Slots of type 1 consume no bytes; every other slot reads at least one byte.
		for (int slot = 0; slot < WearLayouts.current.slotTypes.length; slot++)
			if (WearLayouts.current.slotTypes[slot] != 1)
			{
				int high = buffer.readUnsignedByte(-1515620530);
				// A zero first byte means an empty slot and no second byte.
				if (0 == high)
					equipment[slot] = 0;
				else
				{
					// For example, bytes 0x40 and 0x05 give 16389, and bytes 1 and 0 give 256.
					int value = buffer.readUnsignedByte(-1132048137) + (high << 8);
					// 0xFFFF in the first slot means the player appears as an npc
					if (slot == 0 && value == 65535)
					{
						// An npc appearance reads a compact id and a height byte, then stops,
						// leaving later slots empty.
						npcId = buffer.readCompactInt(894990367);
						this.heightOffset = buffer.readUnsignedByte(-1756472974) * -335141949;
						break;
					}
					// Values from 16384 up are item ids: 16389 becomes item 5, tagged with bit 30,
					// and its definition is loaded.
					if (value >= 16384)
					{
						int itemId = value - 16384;
						equipment[slot] = itemId | 0x40000000;
						items[slot] = (ItemComposition) ItemTypes.itemLoader.get(itemId, 687391140);
						// A non-zero team value on any worn item sets heightOffset, and later
						// slots overwrite earlier ones.
						int itemHeight = -740889141 * items[slot].team;
						if (0 != itemHeight)
							this.heightOffset = -335141949 * itemHeight;
					} else
						equipment[slot] = value - 256 | 0x80000000;
				}
			}
		// Customisation data is present only for non-npc appearances; values below 16384 above
		// were tagged with the sign bit after subtracting 256, so 256 stores as 0 with that bit.
		if (-1 == npcId)
		{
			int customisedMask = buffer.readUnsignedShort((byte) -43);
			int bit = 0;
			// The bit counter advances only on type-0 slots, so mask bit n belongs to the n-th
			// type-0 slot, not to slot n.
			for (int slot = 0; slot < WearLayouts.current.slotTypes.length; slot++)
				if (0 == WearLayouts.current.slotTypes[slot])
				{
					if ((customisedMask & 1 << bit) != 0)
						customisations[slot] = ItemCustomisations.decode(items[slot], buffer, (byte) -11);
					bit++;
				}
		}
		// Exactly ten colour bytes are always read, npc or not.
		int[] colours = new int[10];
		for (int part = 0; part < 10; part++)
		{
			int colour = buffer.readUnsignedByte(-1262885964);
			// An index outside its palette, or any index when no palettes exist, is replaced by 0.
			if (ColourPalettes.palettes.length < 1 || colour < 0 || colour >= ColourPalettes.palettes[part][0].length)
				colour = 0;
			colours[part] = colour;
		}
		this.size2 = buffer.readUnsignedShort((byte) -112) * 143755177;
		// The appearance object is created on first use and reused afterwards.
		if (null == this.appearance)
			this.appearance = new SyncCache();
		// The old npc id and colours are captured before update replaces them.
		int previousNpcId = this.appearance.npcId * 439660771;
		int[] previousColours = this.appearance.colours;
		this.appearance.update(this.getTargetIndex(201091009), equipment, customisations, colours, 1 == this.gender, npcId, 1042461201);
		// A changed npc id can change the footprint, so the actor is recentred on its head
		// waypoint using the new size.
		if (npcId != previousNpcId)
		{
			Vector3 position = Vector3.obtainCopy(this.getTransform().position);
			position.x = (this.pathX[0] << 9) + (this.getSize(1390178159) << 8);
			position.z = (this.pathY[0] << 9) + (this.getSize(1390178159) << 8);
			this.setPosition(position);
			position.returnToPool();
		}
		// Only the local player's colour changes clear the item cache, and only when earlier
		// colours exist to compare against.
		if (-1633046203 * this.index == client.localPlayerIndex * -1270412753 && null != previousColours)
			for (int part = 0; part < colours.length; part++)
				if (colours[part] != previousColours[part])
				{
					ItemTypes.itemLoader.clearCache(-1154290599);
					break;
				}
		if (this.overlay != null)
			this.overlay.reset();
		// A linked secondary sequence that the current definition does not allow is stopped and
		// unlinked.
		if (this.secondaryController.isActive(1907033044) && this.secondaryController.linked
				&& !this.getDefinition(558230965).allowsSequence(this.secondaryController.getId(-2114786798), -62432832))
		{
			this.secondaryController.setSequence(-1, (byte) 86);
			this.secondaryController.linked = false;
		}
	}

	/**
	 * Both checks simply report whether player defaults are enabled.
	 */
	@Override public boolean hasAnimation()
	{
		return Defaults.playerDefaults.enabled;
	}

	@Override public boolean isValidSlot(int dummy)
	{
		return Defaults.playerDefaults.enabled;
	}
}
