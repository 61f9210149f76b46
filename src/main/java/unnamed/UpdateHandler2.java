/*
 * Implements LoadListener by recording archive sources in the caches of the shared SpriteManager,
 * and adds static helpers for decoding records, detecting the OS, computing angles, running
 * client-script ops and applying queued interface updates. queue and notifyLoaded both add the
 * source to the expired list. They then store its id in either the alternate cache or the
 * cost-weighted model cache. The three removal callbacks drop entries from the model cache only.
 * Each method that catches a RuntimeException rethrows it through ErrorReporter.wrapError with a
 * short tag.
 */
package unnamed;

class UpdateHandler2 implements LoadListener {
	/**
	 * Shared by every listener callback and assigned once by the constructor, so all cache updates
	 * go to the same SpriteManager.
	 */
	final SpriteManager manager;

	@Override
	public void queue(ArchiveSource track, int priority, int id, boolean alternate) {
		// The source joins the expired list before it is cached. Alternate entries go to the plain
		// alternate cache, and the rest go to the model cache charged with the track length as
		// their cost.
		this.manager.getExpiredModels(947152489).add(track);
		if(alternate) {
			this.manager.getAltModelCache(16711935).put(track, id);
		} else {
			this.manager.getModelCache(580271442).putWithCost(track, id, track.getLength(-866204433), 1203566992);
		}
	}

	@Override
	public void notifyLoaded(ArchiveSource track, int priority, int id, boolean alternate, int extra) {
		try
		  {
		    // Same bookkeeping as queue, in the same order, but any RuntimeException is wrapped
		    // before it propagates.
		    this.manager.getExpiredModels(-1961791819).add(track);
		    if (alternate) {
		      this.manager.getAltModelCache(16711935).put(track, id);
		    } else {
		      this.manager.getModelCache(-542995983).putWithCost(track, id, track.getLength(-866204433), -1452172776);
		    }
		  }
		  catch (RuntimeException localRuntimeException)
		  {
		    throw ErrorReporter.wrapError(localRuntimeException, "fn.p(" + ')');
		  }
	}

	@Override
	public void remove(ArchiveSource node, int mode) {
		try
		  {
		    // A null node is ignored, so removing an absent source is a no-op. The key is the
		    // node's readCount value, which is the same key that dropNode and dropLinked use.
		    if (node == null) {
		      return;
		    }
		    // Only the cost-weighted model cache is touched here; entries stored in the alternate
		    // cache stay in place.
		    this.manager.getModelCache(-702612364).removeKey(node.readCount((short)9729));
		  }
		  catch (RuntimeException localRuntimeException)
		  {
		    throw ErrorReporter.wrapError(localRuntimeException, "fn.e(" + ')');
		  }
	}

	@Override
	public void dropNode(ArchiveSource node) {
		if (node == null) {
		  return;
		}
		this.manager.getModelCache(-626266865).removeKey(node.readCount((short)9729));
	}

	UpdateHandler2(SpriteManager paramModelRefresher) {
		this.manager = paramModelRefresher;
	}

	@Override
	public void dropLinked(ArchiveSource node) {
		if (node == null) {
			return;
		}
		this.manager.getModelCache(832387219).removeKey(node.readCount((short)9729));
	}

	/**
	 * Fields are read in a fixed order: an unsigned byte id, two unsigned byte indexes into type
	 * tables, two signed shorts, two unsigned shorts, three ints and a flag byte. A callee must
	 * consume exactly this sequence, or the following fields will misalign.
	 */
	public static WidgetConfig readRecord(PacketBuffer buf, int dummy) {
		try
		  {
		    int id = buf.readUnsignedByte(-1401925164);
		    // An index beyond the returned table throws ArrayIndexOutOfBoundsException, which the
		    // catch block wraps.
		    LayoutAlign scriptVarType = SampleQuality.getDefaultTypes((byte)-48)[buf.readUnsignedByte(-1183191023)];
		    Alignment componentVarType = ComponentFactory.getModes(-1023222950)[buf.readUnsignedByte(-1575127072)];
		    int firstShort = buf.readSignedShort(-1597473694);
		    int secondShort = buf.readSignedShort(-1040111686);
		    int firstUnsignedShort = buf.readUnsignedShort((byte)-116);
		    int secondUnsignedShort = buf.readUnsignedShort((byte)-86);
		    int firstInt = buf.readInt((byte)-55);
		    int secondInt = buf.readInt((byte)-47);
		    int thirdInt = buf.readInt((byte)-98);
		    int flagByte = buf.readUnsignedByte(-1549614666);
		    // Only the value 1 gives true; 0 and 2 to 255 all give false.
		    boolean flag = flagByte == 1;
		    return new WidgetConfig(id,scriptVarType,componentVarType,firstShort,secondShort,firstUnsignedShort,secondUnsignedShort,firstInt,secondInt,thirdInt,flag);
		  }
		  catch (RuntimeException localRuntimeException)
		  {
		    throw ErrorReporter.wrapError(localRuntimeException, "fn.p(" + ')');
		  }
	}

	public static boolean isWindows(byte dummy) {
		try {
			// The check is a prefix test on the lowercase name, so any name starting with "win"
			// counts. A null name throws and gets wrapped.
			String osName = GameApplet.osNameLower;
			if(!osName.startsWith("win")) {
				return false;
			}
		} catch(RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "fn.x(" + ')');
		}
		return true;
	}

	static final void opIndexedCall(ClientScriptState state, int unused) {
		try {
			// Pops the component id by shrinking the stack size first and then reading the slot at
			// the new size.
			int componentId = state.intStack[(state.intStackSize -= 201091009) * -40654783];
			ObjectDefinition component = ComponentLoader.findBlock(componentId, (short) -14490);
			// The upper 16 bits of the id select the table. For example, id 0x00050003 reads
			// sceneItems[5].
			ComponentTable flags = PendingMessage.sceneItems[componentId >> 16];
			ScriptOpcodes3.popWidgetValue(component, flags, state, -1467447520);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "fn.ji(" + ')');
		}

	}

	static final void pushGroupCount(ClientScriptState state, int unused) {
		try
		  {
		    // Exactly one value is pushed on either branch, so the script's stack depth is the
		    // same whether or not a clan name is set.
		    if (client.clanName != null) {
		      state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = -1336745599 * DisplayMode.clanMemberCount;
		    } else {
		      state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 0;
		    }
		  }
		  catch (RuntimeException localRuntimeException)
		  {
		    throw ErrorReporter.wrapError(localRuntimeException, "fn.yw(" + ')');
		  }
	}

	static final void pushGroupValue(ClientScriptState state, int unused) {
		try
		  {
		    // Pops an index k, then pushes one result in its place: the entry's rank when a clan
		    // name exists and k is below the member count, otherwise 0.
		    int k = state.intStack[(state.intStackSize -= 201091009) * -40654783];
		    if ((client.clanName != null) && (k < -1336745599 * DisplayMode.clanMemberCount)) {
		      state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = ArchiveLoader3.cachedWidgets[k].rank;
		    } else {
		      state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 0;
		    }
		  }
		  catch (RuntimeException localRuntimeException)
		  {
		    throw ErrorReporter.wrapError(localRuntimeException, "fn.yh(" + ')');
		  }
	}

	static final void pushActiveObject(ClientScriptState state, int unused) {
		try
		  {
		    // The player's own clan channel; the guest one is ModelLoader2.pushActiveEntryFlag.
		    // On absence, 0 is pushed and activeEntry is left unchanged.
		    if (null != client.clanChannel) {
		      state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 1;
		      // activeEntry is set only on the path that pushes 1, so a script that reads 1 knows
		      // activeEntry now refers to the channel.
		      state.activeEntry = client.clanChannel;
		    } else {
		      state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 0;
		    }
		  }
		  catch (RuntimeException localRuntimeException)
		  {
		    throw ErrorReporter.wrapError(localRuntimeException, "fn.aae(" + ')');
		  }
	}

	/**
	 * atan2 receives x as its first argument, so the angle is measured from the y axis. Results in
	 * (-π, 0) are shifted up by 2π into [0, 2π). For example, x = -1 and y = 0 give -π/2, which
	 * becomes about 4.712.
	 */
	public static float normalizedAngle(float x, float y, byte dummy) {
		try {
			double angle = Math.atan2((double) x, (double) y);
			if(angle < 0.0D) {
				angle = angle + 3.141592653589793D + 3.141592653589793D;
			}
			return (float) angle;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "fn.a(" + ')');
		}
	}

	/**
	 * Runs two drain loops. The first empties stale entries from the value store until -1 is
	 * returned. The second empties pooled items until null is returned.
	 */
	static final void applyUpdates(int stateNbr) {
		try
		{
			for (int curId = MapScene.sharedBuffer.valueStore.evictStaleEntry(true, -624746119); curId != -1; curId = MapScene.sharedBuffer.valueStore.evictStaleEntry(false, -80718175))
			{
				MovementController.handleSetting(curId, -101745053);
				// Each handled setting id is logged in changedSettingIds at an index masked with
				// '?' (63), so the array acts as a 64-slot ring and old ids are overwritten.
				client.changedSettingIds[('?' & (client.changedSettingCount -= 797823033) * 930800119 - 1)] = curId;
			}
			// The type code picks the action. The low 32 bits of the key bits are used as the
			// record or component id, and types 17 and 20 also use the high 32 bits.
			for (PooledItem bufferNode = ProgressOverlay.takeFromCache(-1678599944); bufferNode != null; bufferNode = ProgressOverlay.takeFromCache(-748159267))
			{
				int bufferNodeType = bufferNode.getTypeCode((byte)-54);
				long bufferNodeHash = bufferNode.getKeyBits(-1440538319);
				// Types 1 and 2 write an int or a label into the shared cache, then log the id in
				// their own 64-slot ring.
				if (1 == bufferNodeType)
				{
					ScriptState2 encapsulatedPacketData = (ScriptState2)SessionState.sprites.getRecord((int)bufferNodeHash, -823974988);
					AbstractRequestQueue.sharedCache.setIntValue(encapsulatedPacketData, bufferNode.primary * -1396486415, -199042131);
					client.valueUpdateIds[('?' & (client.valueUpdateCount += 858877485) * 587141541 - 1)] = (int)bufferNodeHash;
				}
				else if (bufferNodeType == 2)
				{
					ScriptState2 labelPacketData = (ScriptState2)SessionState.sprites.getRecord((int)bufferNodeHash, -1458336126);
					AbstractRequestQueue.sharedCache.setObjectValue(labelPacketData, bufferNode.label, 180437152);
					client.labelUpdateIds[('?' & (client.labelUpdateCount += 1672210347) * -1335371005 - 1)] = (int)bufferNodeHash;
				}
				else
				{
					ObjectDefinition component;
					if (3 == bufferNodeType)
					{
						component = ComponentLoader.findBlock((int)bufferNodeHash, (short)-26530);
						// Most component cases compare the new value with the current one and call
						// markSoundSlot only when something changed, so repeated identical updates
						// trigger nothing.
						if (!bufferNode.label.equals(component.text))
						{
							component.text = bufferNode.label;
							CachedArchive.markSoundSlot(component, (short)492);
						}
					}
					else if (23 == bufferNodeType)
					{
						component = ComponentLoader.findBlock((int)bufferNodeHash, (short)-2572);
						if (component.hidden != (1 == bufferNode.primary * -1396486415))
						{
							component.hidden = (1 == -1396486415 * bufferNode.primary);
							CachedArchive.markSoundSlot(component, (short)492);
						}
					}
					else if (4 == bufferNodeType)
					{
						component = ComponentLoader.findBlock((int)bufferNodeHash, (short)-8608);
						int first = -1396486415 * bufferNode.primary;
						int second = -1450064977 * bufferNode.extraA;
						int third = bufferNode.extraB * -1800127499;
						if ((component.modelType * 1731723461 != first) || (second != 1360801803 * component.modelId) || (third != component.modelVariant * -1622488789))
						{
							component.modelType = 2031844877 * first;
							component.modelId = second * 777837475;
							component.modelVariant = 299609475 * third;
							// A change to the model type, id or variant also clears
							// modelOverrides, so overrides from the previous model are not reused.
							component.modelOverrides = null;
							CachedArchive.markSoundSlot(component, (short)492);
						}
					}
					else if (bufferNodeType == 5)
					{
						component = ComponentLoader.findBlock((int)bufferNodeHash, (short)-663);
						if (-1396486415 * bufferNode.primary != 1927623257 * component.modelAnimation)
						{
							// A value of -1 removes the sequence player. Any other value creates
							// the player on first use and starts that sequence. modelAnimation is
							// updated in both cases.
							if (-1 != -1396486415 * bufferNode.primary)
							{
								if (component.sequencePlayer == null) {
									component.sequencePlayer = new ControlSet();
								}
								component.sequencePlayer.startSequenceStill(bufferNode.primary * -1396486415, (byte)61);
							}
							else
							{
								component.sequencePlayer = null;
							}
							component.modelAnimation = -1022001575 * bufferNode.primary;
							CachedArchive.markSoundSlot(component, (short)492);
						}
					}
					else if (bufferNodeType == 6)
					{
						// The next expression moves bits 10-14 to 19-23, bits 5-9 to 11-15 and
						// bits 0-4 to 3-7, which multiplies each 5-bit channel by 8. For example,
						// 0x7FFF becomes 0xF8F8F8.
						int rgb15 = -1396486415 * bufferNode.primary;
						// expand a 15-bit RGB value into 24-bit RGB
						int color = ((rgb15 >> 5 & 0x1F) << 11) + ((rgb15 >> 10 & 0x1F) << 19) + ((rgb15 & 0x1F) << 3);
						component = ComponentLoader.findBlock((int)bufferNodeHash, (short)-31779);
						if (1699366771 * component.colour != color)
						{
							component.colour = color * -1686030917;
							CachedArchive.markSoundSlot(component, (short)492);
						}
					}
					else if (bufferNodeType == 7)
					{
						component = ComponentLoader.findBlock((int)bufferNodeHash, (short)-24472);
						boolean enabled = 1 == bufferNode.primary * -1396486415;
						if (enabled != component.filled)
						{
							component.filled = enabled;
							CachedArchive.markSoundSlot(component, (short)492);
						}
					}
					else if (8 == bufferNodeType)
					{
						component = ComponentLoader.findBlock((int)bufferNodeHash, (short)-26288);
						// The angles and zoom are rewritten only if at least one of the three
						// values differs from the current one.
						if ((bufferNode.primary * -1396486415 != 657148863 * component.modelAngleX) || (-1450064977 * bufferNode.extraA != 883450987 * component.modelAngleY) || (bufferNode.extraB * -1800127499 != 2088651763 * component.modelZoom))
						{
							component.modelAngleX = 1718669647 * bufferNode.primary;
							component.modelAngleY = bufferNode.extraA * -158167347;
							component.modelZoom = (bufferNode.extraB * -1612260745);
							if (1405041399 * component.itemId != -1) {
								// Zoom is rescaled only for item components: by the model width
								// override if positive, else by the base width if positive.
								// Otherwise it stays unscaled, which also avoids dividing by zero.
								if (component.modelWidthOverride * 1408979691 > 0) {
									component.modelZoom = (component.modelZoom * -1882620320 / (component.modelWidthOverride * 1408979691) * -521910981);
								} else if (component.baseWidth * -1251860427 > 0) {
									component.modelZoom = (component.modelZoom * -1882620320 / (component.baseWidth * -1251860427) * -521910981);
								}
							}
							CachedArchive.markSoundSlot(component, (short)492);
						}
					}
					else if (9 == bufferNodeType)
					{
						component = ComponentLoader.findBlock((int)bufferNodeHash, (short)-4535);
						if ((-1396486415 * bufferNode.primary != component.itemId * 1405041399) || (-1832157265 * component.itemAmount != bufferNode.extraA * -1450064977))
						{
							component.itemId = (-1679973545 * bufferNode.primary);
							component.itemAmount = (-1949631487 * bufferNode.extraA);
							CachedArchive.markSoundSlot(component, (short)492);
						}
					}
					else if (10 == bufferNodeType)
					{
						component = ComponentLoader.findBlock((int)bufferNodeHash, (short)-28257);
						if ((-132623027 * component.pivotX != -1396486415 * bufferNode.primary) || (bufferNode.extraA * -1450064977 != component.pivotY * 1409492357) || (bufferNode.extraB * -1800127499 != component.modelAngleZ * 280394859))
						{
							component.pivotX = (bufferNode.primary * 987053621);
							component.pivotY = (-1271701341 * bufferNode.extraA);
							component.modelAngleZ = (bufferNode.extraB * 739000607);
							CachedArchive.markSoundSlot(component, (short)492);
						}
					}
					else if (11 == bufferNodeType)
					{
						component = ComponentLoader.findBlock((int)bufferNodeHash, (short)-6763);
						component.xMode = 0;
						// Both position modes are reset to 0, and base and current coordinates are
						// set together so they match.
						component.x = (component.baseX = bufferNode.primary * -1083082299) * -242890101;
						component.yMode = 0;
						component.y = (component.baseY = bufferNode.extraA * -667342639) * 433556061;
						CachedArchive.markSoundSlot(component, (short)492);
					}
					else if (bufferNodeType == 12)
					{
						component = ComponentLoader.findBlock((int)bufferNodeHash, (short)-9255);
						int scroll = bufferNode.primary * -1396486415;
						// This is the only case that checks for a null component, and it scrolls
						// only components of kind 0.
						if ((null != component) && (component.kind * -130185867 == 0))
						{
							// The upper clamp runs first and the lower clamp second, so content
							// shorter than the view scrolls to 0. For example, scrollHeight 100
							// and height 40 turn a request of 90 into 60, and a request of -5 into
							// 0.
							if (scroll > component.scrollHeight * -2016080461 - component.height * 560325403) {
								scroll = component.scrollHeight * -2016080461 - 560325403 * component.height;
							}
							if (scroll < 0) {
								scroll = 0;
							}
							if (scroll != -1575146507 * component.scrollY)
							{
								component.scrollY = (-1146230691 * scroll);
								CachedArchive.markSoundSlot(component, (short)492);
							}
						}
					}
					else if (13 == bufferNodeType)
					{
						component = ComponentLoader.findBlock((int)bufferNodeHash, (short)-28914);
						// Types 13, 15, 21 and 22 write their field without comparing it or
						// calling markSoundSlot.
						component.spriteId = (1841986877 * bufferNode.primary);
					}
					else if (bufferNodeType == 14)
					{
						// Type 14 targets no component; it only records a pending scene position
						// on the client.
						client.scenePending = true;
						client.scenePendingX = (bufferNode.primary * -760061657);
						client.scenePendingY = (bufferNode.extraA * -986278775);
					}
					else if (bufferNodeType == 15)
					{
						component = ComponentLoader.findBlock((int)bufferNodeHash, (short)-12564);
						component.fontId = (bufferNode.primary * -1521423665);
					}
					else if (21 == bufferNodeType)
					{
						component = ComponentLoader.findBlock((int)bufferNodeHash, (short)-31576);
						component.textShadow = (-1396486415 * bufferNode.primary == 1);
					}
					else if (bufferNodeType == 22)
					{
						component = ComponentLoader.findBlock((int)bufferNodeHash, (short)-22327);
						component.mirrored = (1 == -1396486415 * bufferNode.primary);
					}
					else if (bufferNodeType == 17)
					{
						component = ComponentLoader.findBlock((int)bufferNodeHash, (short)250);
						// The high half of the key gives the slot index. The new values come from
						// primary and extraA, both truncated to short, and markSoundSlot is not
						// called.
						component.setRecolor((int)(bufferNodeHash >> 32), (short)(-1396486415 * bufferNode.primary), (short)(bufferNode.extraA * -1450064977), 1828101114);
					}
					else if (20 == bufferNodeType)
					{
						component = ComponentLoader.findBlock((int)bufferNodeHash, (short)-723);
						component.setRetexture((int)(bufferNodeHash >> 32), (short)(-1396486415 * bufferNode.primary), (short)(-1450064977 * bufferNode.extraA), 1263882718);
					}
				}
			}
		}
		catch (RuntimeException localRuntimeException)
		{
			throw ErrorReporter.wrapError(localRuntimeException, "fn.gv(" + ')');
		}
	}
}
