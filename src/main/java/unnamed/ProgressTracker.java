/*
 * Drives staged client startup and reports a weighted load percentage. Each of the three progress
 * methods first sets a belrebex handler on LEVEL_53 and returns 1 until that handler reads 100. It
 * then runs client setup and Ping.init, assigns handlers to the stages, and records the progress
 * already done at that point as baseWeight. After that it measures progress against that baseline.
 * loadStep, baseWeight and loadStages are shared static state, so every progress and reset method
 * works on one sequence. The other helpers work on a script int stack, wrap bytes in a
 * BufferLoader, or build a login packet with an RSA step.
 */
package unnamed;

import belrebex.ping.Ping;

public class ProgressTracker {
	/**
	 * Zero sends the next progress call into the belrebex step. Other values are only ever
	 * compared after being multiplied by 1161573955.
	 */
	static int loadStep = 0;

	/**
	 * Set from QualityLevel.values when handlers are assigned. It is set to null once every stage
	 * reads 100, and from then on the progress methods return 100 at once.
	 */
	static QualityLevel[] loadStages;

	/**
	 * Holds the weighted progress already complete when handlers were assigned. It is stored after
	 * multiplying by one constant and read back multiplied by another, and is then subtracted from
	 * both sums.
	 */
	static int baseWeight = 0;

	static Sprite[] sprites;

	public static GroupCache requirement;

	/**
	 * Returns to the first stage, so the next progress call registers belrebex again. loadStages is
	 * left as it is.
	 */
	public static void clearLoadState() {
		loadStep = 0;
		// baseWeight is zeroed together with loadStep because it is worked out again when handlers
		// are reassigned.
		baseWeight = 0;
	}

	/**
	 * Returns a load percentage and advances the staged setup on each call. It returns 1 while
	 * belrebex is not ready, 99 at most until every stage reports 100, and 100 once loadStages has
	 * been cleared.
	 */
	public static int getLoadProgress() {
		// first step: the native support library must be ready before the other stages are registered
		if (0 == loadStep * 1161573955) {
			QualityLevel.LEVEL_53.setHandler(new ResourceProgress("belrebex"), -2004616666);
			// A new belrebex handler is registered on every call until its progress reads exactly
			// 100. Until then the method returns 1 and stops, so no other stage is registered
			// early.
			if (
			   QualityLevel.LEVEL_53.getHandler((short)256).indexOf((byte)122)
					!= 100) {
				return 1;
			}

				// Client preparation and Ping.init run only if belrebex did not fail and Projection
				// does not block it. A LibraryLoadException is reported and any other Throwable is
				// swallowed, so loading continues either way.
				if (
					!((ResourceProgress)QualityLevel.LEVEL_53.getHandler((short)256)).hasFailed(603571529)
						&& !SortedEntry.isFlagEnabled(1940949900)) {
						// The three calls run in order inside one try, so an exception in an
						// earlier call skips the later ones.
						try {
							UserProfile.clientInstance.loadBelrebex(414445471);
							WalkStep.maybeShowDialog(-40654783);
							Ping.init();
						} catch (LibraryLoadException ex) {
							// Passes the message, the multiplied errorCode and the cause under
							// ToggleMode.mode20. Execution then carries on to update loadStep.
							CacheRegistry.reportThrowable(ToggleMode.mode20, ex.message, ex.errorCode * -1471056865, ex.getCause(), 2084859769);
						} catch (Throwable t) {
						}
					}
	
				// loadStep changes whether or not the guarded block ran, and the new value is
				// nonzero, so the belrebex step is not repeated until a reset puts it back to 0.
				loadStep = -1399503253;
		}


		if (loadStep * 1161573955 == 1) {
			// The stage list is taken before any handler is assigned. The check below then
			// requires every listed stage to have one.
			loadStages = QualityLevel.values(1295801497);
			QualityLevel.LEVEL_78.setHandler(new ArchiveProgress(UrlResource.cache), -1476150444);
			QualityLevel.LEVEL_75.setHandler(new ResourceProgress("jaggl"), -1516497207);
			ResourceProgress dxProgress = new ResourceProgress("jagdx");
			// On any system whose lowercase OS name does not start with "win", the jagdx handler
			// is marked failed before it is registered.
			if (!GameApplet.osNameLower.startsWith("win")) {
				dxProgress.markFailed(-451418687);
			}

			QualityLevel.LEVEL_55.setHandler(dxProgress, -1712059778);
			QualityLevel.LEVEL_56.setHandler(new ResourceProgress("sw3d"), -931945154);
			QualityLevel.LEVEL_79.setHandler(new ResourceProgress("hw3d"), -1720309903);
			QualityLevel.LEVEL_58.setHandler(new ArchiveProgress(AbstractRenderer.archive), -1899877468);
			QualityLevel.LEVEL_57.setHandler(new ArchiveProgress(ScriptFrame.frameSource), -1155033695);
			QualityLevel.LEVEL_64.setHandler(new ArchiveProgress(SpawnGroup.archive), -1077371807);
			QualityLevel.LEVEL_65.setHandler(new ArchiveProgress(ResourceRef76.requirement), -1895217116);
			QualityLevel.LEVEL_62.setHandler(new ArchiveProgress(ModelGroup.requirement), -918131482);
			QualityLevel.LEVEL_63.setHandler(new ArchiveProgress(BlendMode.requirement), -985405602);
			QualityLevel.LEVEL_54.setHandler(new ArchiveProgress(ResourceRef608.requirement), -1007333343);
			QualityLevel.LEVEL_72.setHandler(new ArchiveProgress(SpriteLoader.requirement), -1787598297);
			QualityLevel.LEVEL_66.setHandler(new ArchiveProgress(ResourceRef122.requirement), -889569872);
			QualityLevel.LEVEL_67.setHandler(new ArchiveProgress(SettingsCopier.requirement), -1710672492);
			QualityLevel.LEVEL_68.setHandler(new ArchiveProgress(Language.requirement), -1553874887);
			QualityLevel.LEVEL_69.setHandler(new ArchiveProgress(ResourceRef487.requirement), -2071967240);
			QualityLevel.LEVEL_70.setHandler(new ArchiveProgress(SortMode.requirement), -2004505729);
			QualityLevel.LEVEL_71.setHandler(new ArchiveProgress(CacheRegistry.requirement), -2122290051);
			// LEVEL_59 gets a NamedResource over NodeTable.requirement under the name "huffman",
			// not an ArchiveProgress.
			QualityLevel.LEVEL_59.setHandler(new NamedResource(NodeTable.requirement, "huffman"), -2049990089);
			QualityLevel.LEVEL_73.setHandler(new ArchiveProgress(RenderElement.requirement), -1430000254);
			QualityLevel.LEVEL_74.setHandler(new ArchiveProgress(LongHashTable.requirement), -890856759);
			QualityLevel.LEVEL_61.setHandler(new ArchiveProgress(ResourceRef297.requirement), -1587189218);
			QualityLevel.LEVEL_52.setHandler(new SlotProgress(TypedEnum.requirement, 0), -1400387176);

			// A stage without a handler throws RuntimeException here. Without this check the
			// summing loops below would fail with a NullPointerException on that handler.
			for (int index = 0; index < loadStages.length; index++) {
				if (loadStages[index].getHandler((short)256) == null) {
					throw new RuntimeException();
				}
			}

			int baseSum = 0;

			for (QualityLevel stage : loadStages) {
				// Each stage adds weight × progress / 100 with integer division. For example,
				// weight 30 at 50 adds 15, and weight 7 at 50 adds 3 rather than 3.5.
				baseSum += stage.getLevel((short)-31616) * stage.getHandler((short)256).indexOf((byte)127) / 100;
			}

			baseWeight = baseSum * -1500051163;
			// The value is even, so the step-1 comparison cannot match on later calls and stage
			// assignment runs only once per sequence.
			loadStep = 1495960790;
		}

		// Reached on every call after setup, including the call that just assigned the handlers.
		if (null == loadStages) {
			return 100;
		} else {
			int totalWeight = 0;
			int doneWeight = 0;
			boolean allDone = true;

			for (QualityLevel stage : loadStages) {
				int weight = stage.getLevel((short)-17130);
				int progress = stage.getHandler((short)256).indexOf((byte)120);
				if (progress < 100) {
					allDone = false;
				}

				totalWeight += weight;
				// Each stage's share is rounded down on its own, in the same way as in the
				// baseline sum.
				doneWeight += progress * weight / 100;
			}

			if (allDone) {
				// loadStages is cleared only after the local sums are complete. This call still
				// returns its computed value, and only later calls take the early 100.
				loadStages = null;
			}

			// Both sums drop the baseline, so work already finished at assignment counts neither
			// as done nor as owed. For example, with total 200, baseline 100 and done 150, the
			// result is 50 × 100 / 100 = 50.
			doneWeight -= -1705514323 * baseWeight;
			totalWeight -= baseWeight * -1705514323;
			int percent;
			// If the remaining weight is zero or negative, for example when everything was done at
			// assignment, the result falls back to 100. It is then capped below unless every stage
			// has finished.
			if (totalWeight > 0) {
				percent = doneWeight * 100 / totalWeight;
			} else {
				percent = 100;
			}

			// percent can reach 100 through the fallback or through the rounded sums, so 100 is
			// only reported once allDone is true.
			if (!allDone && percent > 99) {
				percent = 99;
			}

			return percent;
		}
	}

	/**
	 * Runs the same three steps as getLoadProgress on the same shared fields. A call to either
	 * method advances the one sequence, and only the constant arguments passed to the helpers
	 * differ.
	 */
	public static int getLoadProgressAlt() {
		if (0 == loadStep * 1161573955) {
			QualityLevel.LEVEL_53.setHandler(new ResourceProgress("belrebex"), -1155246221);
			if (
			   QualityLevel.LEVEL_53.getHandler((short)256).indexOf((byte)119)
					!= 100) {
				return 1;
			}

				if (
					!((ResourceProgress)QualityLevel.LEVEL_53.getHandler((short)256)).hasFailed(603571529)
						&& !SortedEntry.isFlagEnabled(885560693)) {
						try {
							UserProfile.clientInstance.loadBelrebex(220909341);
							WalkStep.maybeShowDialog(-40654783);
							Ping.init();
						} catch (LibraryLoadException ex) {
							CacheRegistry.reportThrowable(ToggleMode.mode20, ex.message, ex.errorCode * -1471056865, ex.getCause(), 2038370712);
						} catch (Throwable t) {
						}
					}
	
				// As in getLoadProgress, the step moves on whether or not the client setup ran.
				loadStep = -1399503253;
		}


		if (loadStep * 1161573955 == 1) {
			loadStages = QualityLevel.values(1295801497);
			QualityLevel.LEVEL_78.setHandler(new ArchiveProgress(UrlResource.cache), -1827272021);
			QualityLevel.LEVEL_75.setHandler(new ResourceProgress("jaggl"), -1358666244);
			ResourceProgress dxProgress = new ResourceProgress("jagdx");
			if (!GameApplet.osNameLower.startsWith("win")) {
				dxProgress.markFailed(-1135035707);
			}

			QualityLevel.LEVEL_55.setHandler(dxProgress, -747351066);
			QualityLevel.LEVEL_56.setHandler(new ResourceProgress("sw3d"), -1351487694);
			QualityLevel.LEVEL_79.setHandler(new ResourceProgress("hw3d"), -2133001448);
			QualityLevel.LEVEL_58.setHandler(new ArchiveProgress(AbstractRenderer.archive), -1153623297);
			QualityLevel.LEVEL_57.setHandler(new ArchiveProgress(ScriptFrame.frameSource), -1266664106);
			QualityLevel.LEVEL_64.setHandler(new ArchiveProgress(SpawnGroup.archive), -1551064390);
			QualityLevel.LEVEL_65.setHandler(new ArchiveProgress(ResourceRef76.requirement), -1287316207);
			QualityLevel.LEVEL_62.setHandler(new ArchiveProgress(ModelGroup.requirement), -911540148);
			QualityLevel.LEVEL_63.setHandler(new ArchiveProgress(BlendMode.requirement), -1827336444);
			QualityLevel.LEVEL_54.setHandler(new ArchiveProgress(ResourceRef608.requirement), -1986367860);
			QualityLevel.LEVEL_72.setHandler(new ArchiveProgress(SpriteLoader.requirement), -1009267581);
			QualityLevel.LEVEL_66.setHandler(new ArchiveProgress(ResourceRef122.requirement), -1590799940);
			QualityLevel.LEVEL_67.setHandler(new ArchiveProgress(SettingsCopier.requirement), -1641657065);
			QualityLevel.LEVEL_68.setHandler(new ArchiveProgress(Language.requirement), -691172593);
			QualityLevel.LEVEL_69.setHandler(new ArchiveProgress(ResourceRef487.requirement), -1742418556);
			QualityLevel.LEVEL_70.setHandler(new ArchiveProgress(SortMode.requirement), -2045014498);
			QualityLevel.LEVEL_71.setHandler(new ArchiveProgress(CacheRegistry.requirement), -1134725910);
			QualityLevel.LEVEL_59.setHandler(new NamedResource(NodeTable.requirement, "huffman"), -2024839306);
			QualityLevel.LEVEL_73.setHandler(new ArchiveProgress(RenderElement.requirement), -941355710);
			QualityLevel.LEVEL_74.setHandler(new ArchiveProgress(LongHashTable.requirement), -1067176893);
			QualityLevel.LEVEL_61.setHandler(new ArchiveProgress(ResourceRef297.requirement), -1241034830);
			QualityLevel.LEVEL_52.setHandler(new SlotProgress(TypedEnum.requirement, 0), -2088184519);

			// Every stage must have a handler before the sums below read them.
			for (int index = 0; index < loadStages.length; index++) {
				if (loadStages[index].getHandler((short)256) == null) {
					throw new RuntimeException();
				}
			}

			int baseSum = 0;

			for (QualityLevel stage : loadStages) {
				baseSum += stage.getLevel((short)-23990) * stage.getHandler((short)256).indexOf((byte)126) / 100;
			}

			baseWeight = baseSum * -1500051163;
			loadStep = 1495960790;
		}

		if (null == loadStages) {
			return 100;
		} else {
			int totalWeight = 0;
			int doneWeight = 0;
			boolean allDone = true;

			for (QualityLevel stage : loadStages) {
				int weight = stage.getLevel((short)-13342);
				int progress = stage.getHandler((short)256).indexOf((byte)113);
				if (progress < 100) {
					allDone = false;
				}

				totalWeight += weight;
				doneWeight += progress * weight / 100;
			}

			// The stage list is dropped here, but this call still returns the percentage it has
			// just computed.
			if (allDone) {
				loadStages = null;
			}

			doneWeight -= -1705514323 * baseWeight;
			totalWeight -= baseWeight * -1705514323;
			int percent;
			if (totalWeight > 0) {
				percent = doneWeight * 100 / totalWeight;
			} else {
				percent = 100;
			}

			if (!allDone && percent > 99) {
				percent = 99;
			}

			return percent;
		}
	}

	/**
	 * Has the same effect as clearLoadState: the next progress call starts again at the belrebex
	 * step, and loadStages is left as it is.
	 */
	public static void resetLoadState() {
		loadStep = 0;
		baseWeight = 0;
	}

	/**
	 * Follows the same sequence as getLoadProgress and getLoadProgressAlt on the shared loadStep,
	 * baseWeight and loadStages.
	 */
	public static int computeLoadProgress() {
		if (0 == loadStep * 1161573955) {
			QualityLevel.LEVEL_53.setHandler(new ResourceProgress("belrebex"), -1565382885);
			if (
			   QualityLevel.LEVEL_53.getHandler((short)256).indexOf((byte)124)
					!= 100) {
				return 1;
			}

				if (
					!((ResourceProgress)QualityLevel.LEVEL_53.getHandler((short)256)).hasFailed(603571529)
						&& !SortedEntry.isFlagEnabled(-904057324)) {
						try {
							UserProfile.clientInstance.loadBelrebex(1930895797);
							WalkStep.maybeShowDialog(-40654783);
							Ping.init();
						} catch (LibraryLoadException ex) {
							CacheRegistry.reportThrowable(ToggleMode.mode20, ex.message, ex.errorCode * -1471056865, ex.getCause(), 2070618502);
						} catch (Throwable t) {
						}
					}
	
				// Moves past the belrebex step so the stage assignment below can follow.
				loadStep = -1399503253;
		}


		if (loadStep * 1161573955 == 1) {
			loadStages = QualityLevel.values(1295801497);
			QualityLevel.LEVEL_78.setHandler(new ArchiveProgress(UrlResource.cache), -1082996425);
			QualityLevel.LEVEL_75.setHandler(new ResourceProgress("jaggl"), -1951894525);
			ResourceProgress dxProgress = new ResourceProgress("jagdx");
			if (!GameApplet.osNameLower.startsWith("win")) {
				dxProgress.markFailed(-454270461);
			}

			QualityLevel.LEVEL_55.setHandler(dxProgress, -1643151265);
			QualityLevel.LEVEL_56.setHandler(new ResourceProgress("sw3d"), -1920998397);
			QualityLevel.LEVEL_79.setHandler(new ResourceProgress("hw3d"), -1236666675);
			QualityLevel.LEVEL_58.setHandler(new ArchiveProgress(AbstractRenderer.archive), -1723114364);
			QualityLevel.LEVEL_57.setHandler(new ArchiveProgress(ScriptFrame.frameSource), -2096157786);
			QualityLevel.LEVEL_64.setHandler(new ArchiveProgress(SpawnGroup.archive), -767926705);
			QualityLevel.LEVEL_65.setHandler(new ArchiveProgress(ResourceRef76.requirement), -1930467101);
			QualityLevel.LEVEL_62.setHandler(new ArchiveProgress(ModelGroup.requirement), -1093068952);
			QualityLevel.LEVEL_63.setHandler(new ArchiveProgress(BlendMode.requirement), -1893991087);
			QualityLevel.LEVEL_54.setHandler(new ArchiveProgress(ResourceRef608.requirement), -1430883227);
			QualityLevel.LEVEL_72.setHandler(new ArchiveProgress(SpriteLoader.requirement), -1177805429);
			QualityLevel.LEVEL_66.setHandler(new ArchiveProgress(ResourceRef122.requirement), -1634122992);
			QualityLevel.LEVEL_67.setHandler(new ArchiveProgress(SettingsCopier.requirement), -1036405945);
			QualityLevel.LEVEL_68.setHandler(new ArchiveProgress(Language.requirement), -2019227419);
			QualityLevel.LEVEL_69.setHandler(new ArchiveProgress(ResourceRef487.requirement), -751887869);
			QualityLevel.LEVEL_70.setHandler(new ArchiveProgress(SortMode.requirement), -1744760681);
			QualityLevel.LEVEL_71.setHandler(new ArchiveProgress(CacheRegistry.requirement), -1150033225);
			QualityLevel.LEVEL_59.setHandler(new NamedResource(NodeTable.requirement, "huffman"), -1604723529);
			QualityLevel.LEVEL_73.setHandler(new ArchiveProgress(RenderElement.requirement), -702688989);
			QualityLevel.LEVEL_74.setHandler(new ArchiveProgress(LongHashTable.requirement), -1632472407);
			QualityLevel.LEVEL_61.setHandler(new ArchiveProgress(ResourceRef297.requirement), -2005306086);
			QualityLevel.LEVEL_52.setHandler(new SlotProgress(TypedEnum.requirement, 0), -1271803443);

			for (int index = 0; index < loadStages.length; index++) {
				if (loadStages[index].getHandler((short)256) == null) {
					throw new RuntimeException();
				}
			}

			int baseSum = 0;

			for (QualityLevel stage : loadStages) {
				baseSum += stage.getLevel((short)-26259) * stage.getHandler((short)256).indexOf((byte)119) / 100;
			}

			baseWeight = baseSum * -1500051163;
			loadStep = 1495960790;
		}

		if (null == loadStages) {
			return 100;
		} else {
			int totalWeight = 0;
			int doneWeight = 0;
			boolean allDone = true;

			for (QualityLevel stage : loadStages) {
				int weight = stage.getLevel((short)-30978);
				int progress = stage.getHandler((short)256).indexOf((byte)113);
				if (progress < 100) {
					allDone = false;
				}

				totalWeight += weight;
				doneWeight += progress * weight / 100;
			}

			// Clearing the list makes later calls return 100 without reading any handler.
			if (allDone) {
				loadStages = null;
			}

			doneWeight -= -1705514323 * baseWeight;
			totalWeight -= baseWeight * -1705514323;
			int percent;
			if (totalWeight > 0) {
				percent = doneWeight * 100 / totalWeight;
			} else {
				percent = 100;
			}

			if (!allDone && percent > 99) {
				percent = 99;
			}

			return percent;
		}
	}

	/**
	 * Resets the load state.
	 */
	public static void resetLoadStateAlt() {
		loadStep = 0;
		baseWeight = 0;
	}

	/**
	 * Construction always throws Error, so the class is used only through its static members.
	 */
	ProgressTracker() throws Throwable {
		throw new Error();
	}

	/**
	 * Wraps the array in a PacketBuffer and pairs it with SlotKind.handler. The int argument is
	 * not read.
	 */
	static BufferLoader wrapBytes(byte[] bytes, int unused) {
		return new BufferLoader(new PacketBuffer(bytes), SlotKind.handler);
	}

	static void pushComputedValue(ClientScriptState state, int unused) {
		// intStackSize is increased before the write, and the index is taken from the increased
		// size scaled and minus one.
		state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = Vibrato.requestLiveStreams(-219187356);
	}

	static final void updateInterfaceState(ObjectDefinition block, ScriptOperand operand, ClientScriptState state, int unused) {
		block.modelType = 2031844877;
		// The size is decreased before the read, so the value comes from the slot indexed by the
		// reduced size.
		state.intStackSize -= 201091009;
		block.scriptValue = state.intStack[state.intStackSize * -40654783] * 777837475;
		CachedArchive.markSoundSlot(block, (short) 492);
		// handleEvent fires only when the scaled childIndex equals -1 and operand.flagged is
		// false.
		if (-1 == block.childIndex * 741091239 && !operand.flagged) {
			WidgetActions.handleEvent(block.id * -612115075, 476547681);
		}

	}

	static final void pushClientValue(ClientScriptState state, int unused) {
		// Uses the same increase-then-write indexing as pushComputedValue, with client.worldTick
		// as the value.
		state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = client.worldTick;
	}

	static PacketBuffer buildLoginPacket(int unused) {
		PacketBuffer packet = PacketFactory.newPacketBuffer((byte) 3);
		long key;
		// The key uses the scaled worldId unless it is -1. Failing that it uses a hash of
		// loginUser when the scaled sessionId is -1, and otherwise the scaled sessionId.
		if (-1 != -2083712809 * LoginSession.worldId) {
			key = -2083712809 * LoginSession.worldId;
		} else if (-1L == -1453467413436435849L * LoginSession.sessionId) {
			key = HashedString.hashString(LoginSession.loginUser, (byte) -99);
		} else {
			key = -1453467413436435849L * LoginSession.sessionId;
		}

		// The chosen key is kept, multiplied, in ItemQueue.timestamp before it is written into the
		// packet.
		ItemQueue.timestamp = key * 2950276134043092621L;

		FrameWriter.writeWorldTypeRecord(packet, key);
		packet.writeCString(LoginSession.loginUser, -1054474757);
		packet.putLong(4241120770290473003L * LoginSession.sessionSeed);
		packet.putLong(-6090952833570235465L * client.clientUid);
		// The RSA step runs only after the record, the name and both longs have been written.
		packet.applyRsaEncrypt(RsaKeys.modulus, RsaKeys.exponent, (short) 5123);
		return packet;
	}
}
