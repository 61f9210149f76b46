/*
 * Tracks the client's startup load as a weighted percentage and holds a few static helpers that
 * build a model loader, run small script opcodes and assemble the login packet. getLoadPercent and
 * its two variants run the same three steps on shared static state: stage 0 waits for belrebex and
 * starts the client; the next call registers a progress handler on every ScriptState and records
 * the weight already loaded; every call after that sums weighted progress. The variants share
 * initState, preloadedWeight and loaders, so a call to any one advances the stage for all of them.
 * The reset methods zero the stage so loading is counted again from belrebex.
 */
package unnamed;

import belrebex.ping.Ping;

public class AssetLoader {

	public static GroupCache activeLoader;

	/**
	 * Load stage, stored scaled; each check multiplies it by the same factor before comparing, and
	 * the reset methods put it back to 0.
	 */
	static int initState = 0;

	/**
	 * Weighted progress already reached when the handlers were registered, stored scaled and read
	 * back in the percent step so the result counts only progress made after registration.
	 */
	static int preloadedWeight = 0;

	/**
	 * The ScriptStates whose handlers are summed; it is set to null once every handler reports
	 * 100, and from then on each percent call returns 100 at once.
	 */
	static ScriptState[] loaders;

	static ResourceEntry[] entries;

	public static Sprite[] buffers;

	// Registers the native libraries and archives on the first calls, then reports the overall load progress in percent.
	public static int getLoadPercent() {
		// Stage 0 repeats on each call until belrebex reports 100, creating a fresh counter each
		// time. Until then the caller sees 1 percent.
		if (0 == initState * 1161573955) {
			ScriptState.STATE_1.setHandlerChecked(new ErrorTolerantCounter("belrebex"), -2004616666);
			if (100 != ScriptState.STATE_1.getHandler((short) 256).getStateId((byte) 122)) {
				return 1;
			}

			// The client start, the dialog and Ping.init run only when belrebex has not failed and
			// the flag is off.
			if (!((ErrorTolerantCounter) ScriptState.STATE_1.getHandler((short) 256)).hasFailed(603571529) && !SortedEntry.isFlagEnabled(1940949900)) {
				try {
					UserProfile.clientInstance.loadBelrebex(414445471);
					WalkStep.maybeShowDialog(-40654783);
					Ping.init();
				} catch (LibraryLoadException error) {
					// A LibraryLoadException is reported. Any other Throwable is dropped, so initState
					// still leaves stage 0 and this step is not retried.
					CacheRegistry.reportThrowable(Mode.ONE, error.message, error.errorCode * -1471056865, error.getCause(), 2084859769);
				} catch (Throwable ignored) {
				}
			}

			// This runs whether or not the client start ran or threw, so a failed belrebex or the
			// flag being on still moves on to registration on the next branch.
			initState = -1399503253;
		}

		// Reached on the same call as stage 0 when that stage has just finished, so the 1-percent
		// answer is followed directly by the first real percentage.
		if (initState * 1161573955 == 1) {
			// Every ScriptState value is tracked. STATE_1 is not set below because it already
			// holds the belrebex counter from stage 0.
			loaders = ScriptState.valuesChecked(1295801497);
			ScriptState.STATE_0.setHandlerChecked(new ArchiveProgress(UrlResource.cache), -1476150444);
			ScriptState.STATE_2.setHandlerChecked(new ErrorTolerantCounter("jaggl"), -1516497207);
			ErrorTolerantCounter jagdx = new ErrorTolerantCounter("jagdx");
			// jagdx is marked failed up front when the lower-cased OS name does not start with
			// "win"; it is still registered, so it stays part of the weighted sum.
			if (!GameApplet.osNameLower.startsWith("win")) {
				jagdx.markFailed(-451418687);
			}

			ScriptState.STATE_3.setHandlerChecked(jagdx, -1712059778);
			ScriptState.STATE_4.setHandlerChecked(new ErrorTolerantCounter("sw3d"), -931945154);
			ScriptState.STATE_5.setHandlerChecked(new ErrorTolerantCounter("hw3d"), -1720309903);
			ScriptState.STATE_6.setHandlerChecked(new ArchiveProgress(AbstractRenderer.archive), -1899877468);
			ScriptState.STATE_7.setHandlerChecked(new ArchiveProgress(ScriptFrame.frameSource), -1155033695);
			ScriptState.STATE_8.setHandlerChecked(new ArchiveProgress(SpawnGroup.archive), -1077371807);
			ScriptState.STATE_9.setHandlerChecked(new ArchiveProgress(ResourceRef76.requirement), -1895217116);
			ScriptState.STATE_10.setHandlerChecked(new ArchiveProgress(ModelLoader2.sharedStore), -918131482);
			ScriptState.STATE_11.setHandlerChecked(new ArchiveProgress(BlendMode.requirement), -985405602);
			ScriptState.STATE_12.setHandlerChecked(new ArchiveProgress(Base64Tables.archive), -1007333343);
			ScriptState.STATE_13.setHandlerChecked(new ArchiveProgress(SpriteLoader.requirement), -1787598297);
			ScriptState.STATE_14.setHandlerChecked(new ArchiveProgress(ResourceRef122.requirement), -889569872);
			ScriptState.STATE_15.setHandlerChecked(new ArchiveProgress(SettingsCopier.requirement), -1710672492);
			ScriptState.STATE_16.setHandlerChecked(new ArchiveProgress(Language.requirement), -1553874887);
			ScriptState.STATE_17.setHandlerChecked(new ArchiveProgress(ResourceRef487.requirement), -2071967240);
			ScriptState.STATE_18.setHandlerChecked(new ArchiveProgress(ModeFlag.requirement), -2004505729);
			ScriptState.STATE_19.setHandlerChecked(new ArchiveProgress(LayerManager.mainTarget), -2122290051);
			// The one handler that takes an archive together with an entry name.
			ScriptState.STATE_20.setHandlerChecked(new NamedArchiveSource(NodeTable.requirement, "huffman"), -2049990089);
			ScriptState.STATE_21.setHandlerChecked(new ArchiveProgress(Drawable.archive), -1430000254);
			ScriptState.STATE_22.setHandlerChecked(new ArchiveProgress(LongHashTable.requirement), -890856759);
			ScriptState.STATE_23.setHandlerChecked(new ArchiveProgress(ResourceRef297.requirement), -1587189218);
			// Counts progress for slot 0 of its source, unlike the whole-archive handlers above.
			ScriptState.STATE_24.setHandlerChecked(new SlotProgress(ScriptStateKind.requirement, 0), -1400387176);
			int index = 0;

			while (true) {
				if (index >= loaders.length) {
					int loadedWeight = 0;
					ScriptState[] states = loaders;

					// Snapshot of the weight already loaded at registration, computed the same way
					// as in the percent step. Example: weights 100 and 50 at 40% and 0% give
					// 100*40/100 + 50*0/100 = 40.
					for (int j = 0; j < states.length; ++j) {
						ScriptState state = states[j];
						loadedWeight += state.getStateChecked((short) -31616) * state.getHandler((short) 256).getStateId((byte) 127) / 100;
					}

					// Registration finishes in this one call, so the percent step below runs at
					// once with the snapshot just taken and at first yields 0 percent of the
					// remaining work.
					preloadedWeight = loadedWeight * -1500051163;
					initState = 1495960790;
					break;
				}

				// Every ScriptState must have a handler after the assignments above; one left
				// without a handler ends loading here with a RuntimeException rather than failing
				// later inside the summing loop.
				if (loaders[index].getHandler((short) 256) == null) {
					throw new RuntimeException();
				}

				++index;
			}
		}

		// Reached with loaders still null before registration only if stage 0 has moved on without
		// registering; after completion this is the usual path.
		if (null == loaders) {
			return 100;
		} else {
			int totalWeight = 0;
			int loadedTotal = 0;
			boolean allLoaded = true;
			ScriptState[] states = loaders;

			for (int k = 0; k < states.length; ++k) {
				ScriptState state = states[k];
				// Weight comes from the state itself, progress from its handler as a 0 to 100
				// value; each state adds weight * progress / 100, truncated.
				int weight = state.getStateChecked((short) -17130);
				int progress = state.getHandler((short) 256).getStateId((byte) 120);
				if (progress < 100) {
					allLoaded = false;
				}

				totalWeight += weight;
				loadedTotal += weight * progress / 100;
			}

			// Clearing the list here means the handlers are not polled again; resetting the stage
			// does not restore the list until registration runs once more.
			if (allLoaded) {
				loaders = null;
			}

			// The snapshot is taken off both sums. Example: weights 100, 50 and 50 at 100%, 50%
			// and 0% give loadedTotal 125 and totalWeight 200; with a snapshot of 100 the result
			// is (125 - 100) * 100 / (200 - 100) = 25.
			totalWeight -= -1705514323 * preloadedWeight;
			loadedTotal -= -1705514323 * preloadedWeight;
			// When nothing is left beyond the snapshot, totalWeight is 0 or less and the result is
			// 100, which avoids a division by zero.
			int percent = totalWeight > 0 ? loadedTotal * 100 / totalWeight : 100;
			// 100 is held back until every handler reports 100. For example, a weight-0 state
			// still at 50% adds nothing to either sum but keeps the answer at 99.
			if (!allLoaded && percent > 99) {
				percent = 99;
			}

			return percent;
		}
	}

	/**
	 * Returns the stage to 0 so the next percent call registers belrebex again; loaders is left as
	 * it is.
	 */
	public static void resetLoadState() {
		initState = 0;
		preloadedWeight = 0;
	}

	/**
	 * The second argument is ignored. The bytes are wrapped in a PacketBuffer and read with
	 * TileType.renderHint; any RuntimeException is rethrown through ErrorReporter.wrapError with a
	 * tag naming this method.
	 */
	static ModelLoader createArchive(byte[] data, int unused) {
		try {
			return new ModelLoader(new PacketBuffer(data), TileType.renderHint);
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, "of.o(" + ')');
		}
	}

	static void pushInt(ClientScriptState state, int unused) {
		try {
			// Advances the scaled int stack size and writes the value from
			// Vibrato.requestLiveStreams into the slot just below the new size.
			state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = Vibrato.requestLiveStreams(-219187356);
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, "of.s(" + ')');
		}
	}

	static final void runWidgetScript(ObjectDefinition widget, ComponentTable table, ClientScriptState state, int unused) {
		try {
			widget.kind = 2031844877;
			// Takes the top int off the script stack, shrinking the scaled size first, and stores
			// it scaled as the widget's model id. The sound-slot marking runs after the new id is
			// in place.
			widget.modelId = state.intStack[(state.intStackSize -= 201091009) * -40654783] * 777837475;
			CachedArchive.markSoundSlot(widget, (short) 492);
			// Scheduling happens only for a widget whose childIndex reads as -1 and whose table is
			// not shared.
			if (-1 == widget.childIndex * 741091239 && !table.shared) {
				PooledItem.scheduleType4(widget.id * -612115075);
			}

		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, "of.dk(" + ')');
		}
	}

	static final void pushClientField(ClientScriptState state, int unused) {
		try {
			// Same push pattern as pushInt, but with client.clientValue as the value.
			state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = client.clientValue;
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, "of.ur(" + ')');
		}
	}

	/**
	 * Builds the handshake, writes a key, the password, the session seed and the client uid, then
	 * RSA-encrypts the whole buffer with RsaKeys. The order of writes is the order in which the
	 * bytes appear before encryption.
	 */
	static PacketBuffer buildLoginPacket(int unused) {
		try {
			PacketBuffer packet = LoginSession.buildHandshake();
			long loginKey;
			// Key choice: the world id when it is not -1; otherwise the hash of the login user
			// name when the session id is -1; otherwise the session id itself.
			if (-1 != -2083712809 * LoginSession.worldId) {
				loginKey = LoginSession.worldId * -2083712809;
			} else if (-1L == -1453467413436435849L * LoginSession.sessionId) {
				loginKey = HashedString.hashString(LoginSession.loginUser, (byte) -99);
			} else {
				loginKey = -1453467413436435849L * LoginSession.sessionId;
			}

			// The chosen key is also kept, scaled, in ItemQueue.timestamp for use outside this
			// method.
			ItemQueue.timestamp = 2950276134043092621L * loginKey;
			WidgetView.writeLocation(packet, loginKey);
			packet.writeCString(LoginSession.loginPass, -1054474757);
			packet.writeLong64(4241120770290473003L * LoginSession.sessionSeed);
			packet.writeLong64(-6090952833570235465L * client.clientUid);
			// Encryption comes last, so nothing may be written to the packet after this call.
			packet.applyRsaEncrypt(RsaKeys.exponent, RsaKeys.modulus, (short) 5123);
			return packet;
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, "of.s(" + ')');
		}
	}

	public static void resetProgress() {
		initState = 0;
		preloadedWeight = 0;
	}

	/**
	 * Always throws an Error, which the RuntimeException handler does not catch, so the class
	 * cannot be instantiated.
	 */
	AssetLoader() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, "of.<init>(" + ')');
		}
	}

	/**
	 * Runs the same stages as getLoadPercent on the same static fields and returns the same
	 * percentage.
	 */
	public static int getLoadPercentLegacy() {
		if (0 == initState * 1161573955) {
			ScriptState.STATE_1.setHandlerChecked(new ErrorTolerantCounter("belrebex"), -1155246221);
			if (100 != ScriptState.STATE_1.getHandler((short) 256).getStateId((byte) 119)) {
				return 1;
			}

			if (!((ErrorTolerantCounter) ScriptState.STATE_1.getHandler((short) 256)).hasFailed(603571529) && !SortedEntry.isFlagEnabled(885560693)) {
				try {
					UserProfile.clientInstance.loadBelrebex(220909341);
					WalkStep.maybeShowDialog(-40654783);
					Ping.init();
				} catch (LibraryLoadException error) {
					CacheRegistry.reportThrowable(Mode.ONE, error.message, error.errorCode * -1471056865, error.getCause(), 2038370712);
				} catch (Throwable ignored) {
				}
			}

			initState = -1399503253;
		}

		if (initState * 1161573955 == 1) {
			loaders = ScriptState.valuesChecked(1295801497);
			ScriptState.STATE_0.setHandlerChecked(new ArchiveProgress(UrlResource.cache), -1827272021);
			ScriptState.STATE_2.setHandlerChecked(new ErrorTolerantCounter("jaggl"), -1358666244);
			ErrorTolerantCounter jagdx = new ErrorTolerantCounter("jagdx");
			if (!GameApplet.osNameLower.startsWith("win")) {
				jagdx.markFailed(-1135035707);
			}

			ScriptState.STATE_3.setHandlerChecked(jagdx, -747351066);
			ScriptState.STATE_4.setHandlerChecked(new ErrorTolerantCounter("sw3d"), -1351487694);
			ScriptState.STATE_5.setHandlerChecked(new ErrorTolerantCounter("hw3d"), -2133001448);
			ScriptState.STATE_6.setHandlerChecked(new ArchiveProgress(AbstractRenderer.archive), -1153623297);
			ScriptState.STATE_7.setHandlerChecked(new ArchiveProgress(ScriptFrame.frameSource), -1266664106);
			ScriptState.STATE_8.setHandlerChecked(new ArchiveProgress(SpawnGroup.archive), -1551064390);
			ScriptState.STATE_9.setHandlerChecked(new ArchiveProgress(ResourceRef76.requirement), -1287316207);
			ScriptState.STATE_10.setHandlerChecked(new ArchiveProgress(ModelLoader2.sharedStore), -911540148);
			ScriptState.STATE_11.setHandlerChecked(new ArchiveProgress(BlendMode.requirement), -1827336444);
			ScriptState.STATE_12.setHandlerChecked(new ArchiveProgress(Base64Tables.archive), -1986367860);
			ScriptState.STATE_13.setHandlerChecked(new ArchiveProgress(SpriteLoader.requirement), -1009267581);
			ScriptState.STATE_14.setHandlerChecked(new ArchiveProgress(ResourceRef122.requirement), -1590799940);
			ScriptState.STATE_15.setHandlerChecked(new ArchiveProgress(SettingsCopier.requirement), -1641657065);
			ScriptState.STATE_16.setHandlerChecked(new ArchiveProgress(Language.requirement), -691172593);
			ScriptState.STATE_17.setHandlerChecked(new ArchiveProgress(ResourceRef487.requirement), -1742418556);
			ScriptState.STATE_18.setHandlerChecked(new ArchiveProgress(ModeFlag.requirement), -2045014498);
			ScriptState.STATE_19.setHandlerChecked(new ArchiveProgress(LayerManager.mainTarget), -1134725910);
			ScriptState.STATE_20.setHandlerChecked(new NamedArchiveSource(NodeTable.requirement, "huffman"), -2024839306);
			ScriptState.STATE_21.setHandlerChecked(new ArchiveProgress(Drawable.archive), -941355710);
			ScriptState.STATE_22.setHandlerChecked(new ArchiveProgress(LongHashTable.requirement), -1067176893);
			ScriptState.STATE_23.setHandlerChecked(new ArchiveProgress(ResourceRef297.requirement), -1241034830);
			ScriptState.STATE_24.setHandlerChecked(new SlotProgress(ScriptStateKind.requirement, 0), -2088184519);
			int index = 0;

			while (true) {
				if (index >= loaders.length) {
					int loadedWeight = 0;
					ScriptState[] states = loaders;

					for (int j = 0; j < states.length; ++j) {
						ScriptState state = states[j];
						loadedWeight += state.getStateChecked((short) -23990) * state.getHandler((short) 256).getStateId((byte) 126) / 100;
					}

					preloadedWeight = loadedWeight * -1500051163;
					initState = 1495960790;
					break;
				}

				if (loaders[index].getHandler((short) 256) == null) {
					throw new RuntimeException();
				}

				++index;
			}
		}

		if (null == loaders) {
			return 100;
		} else {
			int totalWeight = 0;
			int loadedTotal = 0;
			boolean allLoaded = true;
			ScriptState[] states = loaders;

			for (int k = 0; k < states.length; ++k) {
				ScriptState state = states[k];
				int weight = state.getStateChecked((short) -13342);
				int progress = state.getHandler((short) 256).getStateId((byte) 113);
				if (progress < 100) {
					allLoaded = false;
				}

				totalWeight += weight;
				loadedTotal += weight * progress / 100;
			}

			if (allLoaded) {
				loaders = null;
			}

			totalWeight -= -1705514323 * preloadedWeight;
			loadedTotal -= -1705514323 * preloadedWeight;
			int percent = totalWeight > 0 ? loadedTotal * 100 / totalWeight : 100;
			if (!allLoaded && percent > 99) {
				percent = 99;
			}

			return percent;
		}
	}

	/**
	 * A third copy of the same stages on the same fields; calling it after either other variant
	 * continues from whatever stage they reached.
	 */
	public static int getLoadPercentCached() {
		if (0 == initState * 1161573955) {
			ScriptState.STATE_1.setHandlerChecked(new ErrorTolerantCounter("belrebex"), -1565382885);
			if (100 != ScriptState.STATE_1.getHandler((short) 256).getStateId((byte) 124)) {
				return 1;
			}

			if (!((ErrorTolerantCounter) ScriptState.STATE_1.getHandler((short) 256)).hasFailed(603571529) && !SortedEntry.isFlagEnabled(-904057324)) {
				try {
					UserProfile.clientInstance.loadBelrebex(1930895797);
					WalkStep.maybeShowDialog(-40654783);
					Ping.init();
				} catch (LibraryLoadException error) {
					CacheRegistry.reportThrowable(Mode.ONE, error.message, error.errorCode * -1471056865, error.getCause(), 2070618502);
				} catch (Throwable ignored) {
				}
			}

			initState = -1399503253;
		}

		if (initState * 1161573955 == 1) {
			loaders = ScriptState.valuesChecked(1295801497);
			ScriptState.STATE_0.setHandlerChecked(new ArchiveProgress(UrlResource.cache), -1082996425);
			ScriptState.STATE_2.setHandlerChecked(new ErrorTolerantCounter("jaggl"), -1951894525);
			ErrorTolerantCounter jagdx = new ErrorTolerantCounter("jagdx");
			if (!GameApplet.osNameLower.startsWith("win")) {
				jagdx.markFailed(-454270461);
			}

			ScriptState.STATE_3.setHandlerChecked(jagdx, -1643151265);
			ScriptState.STATE_4.setHandlerChecked(new ErrorTolerantCounter("sw3d"), -1920998397);
			ScriptState.STATE_5.setHandlerChecked(new ErrorTolerantCounter("hw3d"), -1236666675);
			ScriptState.STATE_6.setHandlerChecked(new ArchiveProgress(AbstractRenderer.archive), -1723114364);
			ScriptState.STATE_7.setHandlerChecked(new ArchiveProgress(ScriptFrame.frameSource), -2096157786);
			ScriptState.STATE_8.setHandlerChecked(new ArchiveProgress(SpawnGroup.archive), -767926705);
			ScriptState.STATE_9.setHandlerChecked(new ArchiveProgress(ResourceRef76.requirement), -1930467101);
			ScriptState.STATE_10.setHandlerChecked(new ArchiveProgress(ModelLoader2.sharedStore), -1093068952);
			ScriptState.STATE_11.setHandlerChecked(new ArchiveProgress(BlendMode.requirement), -1893991087);
			ScriptState.STATE_12.setHandlerChecked(new ArchiveProgress(Base64Tables.archive), -1430883227);
			ScriptState.STATE_13.setHandlerChecked(new ArchiveProgress(SpriteLoader.requirement), -1177805429);
			ScriptState.STATE_14.setHandlerChecked(new ArchiveProgress(ResourceRef122.requirement), -1634122992);
			ScriptState.STATE_15.setHandlerChecked(new ArchiveProgress(SettingsCopier.requirement), -1036405945);
			ScriptState.STATE_16.setHandlerChecked(new ArchiveProgress(Language.requirement), -2019227419);
			ScriptState.STATE_17.setHandlerChecked(new ArchiveProgress(ResourceRef487.requirement), -751887869);
			ScriptState.STATE_18.setHandlerChecked(new ArchiveProgress(ModeFlag.requirement), -1744760681);
			ScriptState.STATE_19.setHandlerChecked(new ArchiveProgress(LayerManager.mainTarget), -1150033225);
			ScriptState.STATE_20.setHandlerChecked(new NamedArchiveSource(NodeTable.requirement, "huffman"), -1604723529);
			ScriptState.STATE_21.setHandlerChecked(new ArchiveProgress(Drawable.archive), -702688989);
			ScriptState.STATE_22.setHandlerChecked(new ArchiveProgress(LongHashTable.requirement), -1632472407);
			ScriptState.STATE_23.setHandlerChecked(new ArchiveProgress(ResourceRef297.requirement), -2005306086);
			ScriptState.STATE_24.setHandlerChecked(new SlotProgress(ScriptStateKind.requirement, 0), -1271803443);
			int index = 0;

			while (true) {
				if (index >= loaders.length) {
					int loadedWeight = 0;
					ScriptState[] states = loaders;

					for (int j = 0; j < states.length; ++j) {
						ScriptState state = states[j];
						loadedWeight += state.getStateChecked((short) -26259) * state.getHandler((short) 256).getStateId((byte) 119) / 100;
					}

					preloadedWeight = loadedWeight * -1500051163;
					initState = 1495960790;
					break;
				}

				if (loaders[index].getHandler((short) 256) == null) {
					throw new RuntimeException();
				}

				++index;
			}
		}

		if (null == loaders) {
			return 100;
		} else {
			int totalWeight = 0;
			int loadedTotal = 0;
			boolean allLoaded = true;
			ScriptState[] states = loaders;

			for (int k = 0; k < states.length; ++k) {
				ScriptState state = states[k];
				int weight = state.getStateChecked((short) -30978);
				int progress = state.getHandler((short) 256).getStateId((byte) 113);
				if (progress < 100) {
					allLoaded = false;
				}

				totalWeight += weight;
				loadedTotal += weight * progress / 100;
			}

			if (allLoaded) {
				loaders = null;
			}

			totalWeight -= -1705514323 * preloadedWeight;
			loadedTotal -= -1705514323 * preloadedWeight;
			int percent = totalWeight > 0 ? loadedTotal * 100 / totalWeight : 100;
			if (!allLoaded && percent > 99) {
				percent = 99;
			}

			return percent;
		}
	}

	/**
	 * Zeroes the same two fields as resetLoadState and resetProgress.
	 */
	public static void resetCounters() {
		initState = 0;
		preloadedWeight = 0;
	}
}
