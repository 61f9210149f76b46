/*
 * Runs a background loop that, while its owner is not stopped, fetches the owner's map from
 * ChannelGroup to MusicTrack arrays. On each pass it ticks every track of each unpaused group,
 * then sleeps 10 ms. run, runTaskLoop and runTaskLoopCopy follow the same steps. The owner is set
 * once by the constructor, and apart from an exception, its stopped flag is the only way out.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;

class StreamTask implements Runnable
{

	/**
	 * Supplies the channel map and the stop flag, both read again on every pass.
	 */
	ThreadedAudioOutput owner;
	public static GroupCache requirement;
	static int counter;

	public void runTaskLoop()
	{
		try
		{
			pollLoop:
			while (!this.owner.stopped)
			{
				// The map is fetched anew on each pass, so groups added or removed between passes
				// are seen on the next one.
				HashMap channelMap = this.owner.getChannelMap(-685054393);
				Iterator iterator = channelMap.keySet().iterator();

				while (true)
				{
					if (!iterator.hasNext())
					{
						// The sleep comes only after every group has been visited, not once per
						// group. Continuing the outer loop then rechecks stopped.
						LevelState.sleepFor(10L);
						continue pollLoop;
					}

					ChannelGroup group = (ChannelGroup)iterator.next();

					if (group.paused)
					{
						// Paused groups stay in the map; their tracks are simply not ticked.
						continue;
					}

					MusicTrack[] channels = (MusicTrack[])channelMap.get(group);

					for (int index = 0; index < channels.length; ++index)
					{
						channels[index].tickAndYield((byte)-19);
					}
				}
			}
		}
		catch (Exception exception)
		{
			// Any exception ends the loop for good: it is reported with no message and printed,
			// and the method returns.
			ErrorReporter.report((String)null, exception, 1305457348);
			exception.printStackTrace();
		}
	}

	/**
	 * Same loop as runTaskLoop; this is the method a Thread calls through Runnable.
	 */
	@Override
	public void run()
	{
		try
		{
			pollLoop:
			while (!this.owner.stopped)
			{
				HashMap channelMap = this.owner.getChannelMap(-613349497);
				Iterator iterator = channelMap.keySet().iterator();

				while (true)
				{
					if (!iterator.hasNext())
					{
						LevelState.sleepFor(10L);
						continue pollLoop;
					}

					ChannelGroup group = (ChannelGroup)iterator.next();

					if (group.paused)
					{
						continue;
					}

					MusicTrack[] channels = (MusicTrack[])channelMap.get(group);

					for (int index = 0; index < channels.length; ++index)
					{
						channels[index].tickAndYield((byte)-49);
					}
				}
			}
		}
		catch (Exception exception)
		{
			ErrorReporter.report((String)null, exception, 1367861045);
			exception.printStackTrace();
		}
	}

	/**
	 * Same steps as run.
	 */
	public void runTaskLoopCopy()
	{
		try
		{
			pollLoop:
			while (!this.owner.stopped)
			{
				HashMap channelMap = this.owner.getChannelMap(-1305699234);
				Iterator iterator = channelMap.keySet().iterator();

				while (true)
				{
					if (!iterator.hasNext())
					{
						LevelState.sleepFor(10L);
						continue pollLoop;
					}

					ChannelGroup group = (ChannelGroup)iterator.next();

					if (group.paused)
					{
						continue;
					}

					MusicTrack[] channels = (MusicTrack[])channelMap.get(group);

					for (int index = 0; index < channels.length; ++index)
					{
						channels[index].tickAndYield((byte)-56);
					}
				}
			}
		}
		catch (Exception exception)
		{
			ErrorReporter.report((String)null, exception, 1621734929);
			exception.printStackTrace();
		}
	}

	StreamTask(ThreadedAudioOutput owner)
	{
		this.owner = owner;
	}

	static final void pushHasMatchingEntry(ClientScriptState state, byte guard)
	{
		int id = state.intStack[(state.intStackSize -= 201091009) * -40654783];
		// Replaces the popped id with 1 when the entry found for it is ready, else 0.
		state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = RenderedTile.tileLookup.find(id, -1781118630).isReady((byte)6) ? 1 : 0;
	}

	static final void pushCachedValue(ClientScriptState state, int guard)
	{
		// Pushes the status of the current config's counter.
		state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = ConfigRegistry.current.counter.getStatus((byte)22);
	}

	static final void assignStringFromStackCopy(ObjectDefinition block, ScriptOperand operand, ClientScriptState state, int guard)
	{
		String text = (String)state.objectStack[(state.objectStackSize -= 1516150619) * -1930397485];
		if (ScriptStack.readIntArray(text, state, 889576067) != null)
		{
			text = text.substring(0, text.length() - 1);
		}

		// Differs from assignStringFromStack only in storing the parsed args as
		// secondaryStringArgs.
		block.secondaryStringArgs = ScriptArgs.popArgs(text, state, 65280);
		block.dirty = true;
	}

	static void processLinkedNodes(CanvasRenderer context, EventDispatcher nodes, int x, int y, byte guard)
	{
		// The grid's nodes are cleared before the disabled check, so they are emptied even when
		// nothing is drawn.
		FloatGrid.gridState.removeAllNodes((byte)-64);
		if (MapStateSub.disabled)
		{
			return;
		}

		// takeNextNode starts the walk and pollCursor advances it until it returns null.
		for (TextureEntryNode node = (TextureEntryNode)nodes.takeNextNode((short)21394); node != null; node = (TextureEntryNode)nodes.pollCursor((byte)-127))
		{
			// Each node's priority field is the key into MapStateSub.cache.
			WorldObjectDef texture = (WorldObjectDef)MapStateSub.cache.get(node.priority * 923654319, -2044965241);
			// Because of &&, drawSceneObject is skipped when the texture isn't available, and
			// PixelFormat.apply runs only when both calls succeed.
			if (WeakIdentityMap.isAvailable(texture, (short)6542) && SessionFlusher.drawSceneObject(context, node, texture, x, y, -1999893440))
			{
				PixelFormat.apply(context, node, texture, -1997216986);
			}
		}

	}
}
