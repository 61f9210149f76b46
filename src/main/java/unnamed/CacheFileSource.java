/*
 * Serves TextureSource lookups from four shared static references and also holds several
 * utilities. Each getter returns one of TimedStep.sceneRef, Config.configCache,
 * SessionState.sprites or entryList, so every getter of a given return type hands back the same
 * object whatever its argument. getOrCreateFile resolves names under CacheLocation.directory and
 * memoises each verified File in FileCache.files. containsMatch checks option menu entries against
 * a packed component id, and formatLong renders fixed-point numbers with locale separators. The
 * remaining static methods are script instructions that work on a ClientScriptState stack or on
 * pooled items.
 */
package unnamed;

import java.io.File;
import java.io.RandomAccessFile;

final class CacheFileSource implements TextureSource
{
	// The one EntryList every EntryList getter returns; no code in the tree assigns it.
	static EntryList entryList;

	@Override
	public MapBackedWidget getFrame(int unused)
	{
		try
		{
			return TimedStep.sceneRef;
		}
		catch (RuntimeException e)
		{
			throw ErrorReporter.wrapError(e, "n.a(" + ')');
		}
	}
	
	@Override
	public RecordBase getBorder()
	{
		return Config.configCache;
	}
	
	@Override
	public RecordBase getPrimary()
	{
		return Config.configCache;
	}
	
	@Override
	public RecordBase getLayerCopy(int unused)
	{
		try
		{
			return SessionState.sprites;
		}
		catch (RuntimeException e)
		{
			throw ErrorReporter.wrapError(e, "n.p(" + ')');
		}
	}
	
	@Override
	public EntryList getPixelBuffer(int unused)
	{
		try
		{
			return CacheFileSource.entryList;
		}
		catch (RuntimeException e)
		{
			throw ErrorReporter.wrapError(e, "n.o(" + ')');
		}
	}
	
	@Override
	public RecordBase getMask()
	{
		return SessionState.sprites;
	}
	
	@Override
	public RecordBase getOverlay()
	{
		return SessionState.sprites;
	}
	
	@Override
	public RecordBase getShadow()
	{
		return SessionState.sprites;
	}
	
	@Override
	public MapBackedWidget getFrames()
	{
		return TimedStep.sceneRef;
	}
	
	@Override
	public RecordBase getLayer(int unused)
	{
		try
		{
			return Config.configCache;
		}
		catch (RuntimeException e)
		{
			throw ErrorReporter.wrapError(e, "n.e(" + ')');
		}
	}
	
	@Override
	public EntryList getAtlas()
	{
		return CacheFileSource.entryList;
	}
	
	@Override
	public EntryList getGlyphs()
	{
		return CacheFileSource.entryList;
	}
	
	@Override
	public EntryList getBackdrop()
	{
		return CacheFileSource.entryList;
	}
	
	@Override
	public EntryList getHighlight()
	{
		return CacheFileSource.entryList;
	}
	
	/**
	 * Throws unless FileCache has been initialised. A cached File is returned without touching the
	 * disk again. Otherwise the parent directory must already exist, since it is never created
	 * here, while opening in rw mode creates a missing file. Only a file that passes the check is
	 * cached, so a failed name is tried again on the next call.
	 */
	public static File getOrCreateFile(String name, int unused)
	{
		try
		{
			if (!FileCache.initialized)
			{
				throw new RuntimeException("");
			}
			File cached = (File) FileCache.files.get(name);
			if (null != cached)
			{
				return cached;
			}
			File file = new File(CacheLocation.directory, name);
			RandomAccessFile raf = null;
			try
			{
				if (!new File(file.getParent()).exists())
				{
					throw new RuntimeException("");
				}
				// rewrite the first byte to verify the file is writable
				raf = new RandomAccessFile(file, "rw");
				int value = raf.read();
				raf.seek(0L);
				raf.write(value);
				raf.seek(0L);
				raf.close();
				FileCache.files.put(name, file);
				return file;
			}
			catch (Exception e)
			{
				// Any failure, including an IOException, closes the handle if it was opened. It
				// then ends in a bare RuntimeException, which the outer catch wraps with this
				// method's tag.
				try
				{
					if (null != raf)
					{
						raf.close();
						Object released = null;
					}
				}
				catch (Exception ignored)
				{
					;
				}
				throw new RuntimeException();
			}
		}
		catch (RuntimeException e)
		{
			throw ErrorReporter.wrapError(e, "n.a(" + ')');
		}
	}
	
	/**
	 * componentId packs the group in its high 16 bits and the child in its low 16 bits. Returns
	 * false when OptionMenu.altLayout is not set or the component is absent.
	 */
	public static boolean containsMatch(int componentId, int lineIndex, int unused)
	{
		try
		{
			if (!OptionMenu.altLayout)
			{
				return false;
			}
			int groupId = componentId >> 16;
			int childId = componentId & 65535;
			if (null != PendingMessage.sceneItems[groupId] && PendingMessage.sceneItems[groupId].components[childId] != null)
			{
				ObjectDefinition component = PendingMessage.sceneItems[groupId].components[childId];
				// This path handles lineIndex -1 on a component whose kind reads 0. For each entry
				// whose index reads 58, 1007, 25, 57 or 30, it walks the chain that starts at the
				// block named by the entry's columnCount and continues through resolveDefinition.
				// It succeeds as soon as this component's id appears in that chain.
				if (lineIndex == -1 && -130185867 * component.kind == 0)
				{
					for (PackageEntry entry = (PackageEntry) OptionMenu.entries.takeNextNode((short) 805);
							 null != entry; entry = (PackageEntry) OptionMenu.entries.pollCursor((byte) -105))
					{
						if (58 == entry.index * -159648571 || 1007 == entry.index * -159648571
								|| 25 == entry.index * -159648571
								|| 57 == entry.index * -159648571 || 30 == -159648571 * entry.index)
						{
							for (ObjectDefinition child = ComponentLoader.findBlock(entry.columnCount * -609815401, (short) -16466);
									 null != child;
									 child = Connection.resolveDefinition(PendingMessage.sceneItems[-612115075 * child.id >> 16],
											 child, (byte) 0))
							{
								if (-612115075 * component.id == -612115075 * child.id)
								{
									return true;
								}
							}
						}
					}
				} else
				{
					// Any other case needs an entry whose lineCount equals lineIndex, whose
					// columnCount equals this component's id, and whose index reads one of the
					// same five values.
					for (PackageEntry entry = (PackageEntry) OptionMenu.entries.takeNextNode((short) - 12824);
							 entry != null; entry = (PackageEntry) OptionMenu.entries.pollCursor((byte) 3))
					{
						
						if (lineIndex == -658759455 * entry.lineCount
								&& entry.columnCount * -609815401 == -612115075 * component.id
								&& (58 == -159648571 * entry.index || 1007 == -159648571 * entry.index
								|| entry.index * -159648571 == 25
								|| entry.index * -159648571 == 57 || 30 == entry.index * -159648571))
						{
							return true;
						}
					}
				}
				
				return false;
			}
			return false;
		}
		catch (RuntimeException e)
		{
			throw ErrorReporter.wrapError(e, "n.am(" + ')');
		}
	}
	
	/**
	 * decimals counts the digits placed after the separator, taken from the low end of value, so
	 * 1234 with 2 decimals prints 12.34 under the default separators. Value 0 with no decimals
	 * gives "0". The minus sign is appended after all digits, and the final reverse moves it to
	 * the front.
	 */
	public static String formatLong(long value, int decimals, boolean grouping, Language locale,
															byte unused)
	{
		try
		{
			// Defaults are a comma for the decimal separator and a dot for grouping. ENGLISH
			// swaps them, and FRENCH uses char 160, a no-break space. Example: 1234567
			// with 2 decimals, grouping and ENGLISH gives "12,345.67".
			int decimalSeparator = 44;
			int groupSeparator = 46;
			if (locale == Language.ENGLISH)
			{
				decimalSeparator = 46;
				groupSeparator = 44;
			}
			
			if (Language.FRENCH == locale)
			{
				groupSeparator = 160;
			}
			
			boolean negative = false;
			if (value < 0L)
			{
				negative = true;
				value = -value;
			}
			
			// digits are appended least significant first and reversed at the end
			StringBuilder builder = new StringBuilder(26);
			if (decimals > 0)
			{
				// Each pass peels off the last digit: previous minus ten times the new quotient is
				// that digit, and adding 48 turns it into its ASCII character.
				for (int i = 0; i < decimals; ++i)
				{
					int previous = (int) value;
					value /= 10L;
					builder.append((char) (previous + 48 - 10 * (int) value));
				}
				
				builder.append((char) decimalSeparator);
			}
			
			// digitCount counts the integer digits already written. A group separator goes in
			// after every third digit, but only when more digits follow, so 123 gets none and 1234
			// gets one.
			int digitCount = 0;
			do
			{
				int previous = (int) value;
				value /= 10L;
				builder.append((char) (previous + 48 - 10 * (int) value));
				if (0L == value)
				{
					if (negative)
					{
						builder.append('-');
					}
					return builder.reverse().toString();
				}
				
				if (grouping)
				{
					++digitCount;
					if (digitCount % 3 == 0)
					{
						builder.append((char) groupSeparator);
					}
				}
			}
			while (true);
		}
		catch (RuntimeException e)
		{
			throw ErrorReporter.wrapError(e, "n.l(" + ')');
		}
	}
	
	/**
	 * Pushes client.flagEnabled as 1 or 0.
	 */
	static final void pushClientFlag(ClientScriptState state, byte unused)
	{
		try
		{
			state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = client.flagEnabled ? 1 : 0;
		}
		catch (RuntimeException e)
		{
			throw ErrorReporter.wrapError(e, "n.aqq(" + ')');
		}
	}
	
	/**
	 * Pops one int and pushes its bitwise complement, so 5 becomes -6 and 0 becomes -1.
	 */
	static final void bitwiseNot(ClientScriptState state, byte unused)
	{
		try
		{
			int value = state.intStack[(state.intStackSize -= 201091009) * -40654783];
			state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = ~value;
		}
		catch (RuntimeException e)
		{
			throw ErrorReporter.wrapError(e, "n.acy(" + ')');
		}
	}
	
	/**
	 * Fetches the item through getOrCreate with 13 and index, marks it used, then stores value
	 * into primary scaled by a constant.
	 */
	static void setPrimary(int index, int value, int unused)
	{
		try
		{
			PooledItem item = ConfigException.getOrCreate(13, index);
			item.markUsed(-1436071375);
			item.primary = -1631067631 * value;
		}
		catch (RuntimeException e)
		{
			throw ErrorReporter.wrapError(e, "n.an(" + ')');
		}
	}
}
