/*
 * Holds one opcode-tagged definition record read from a PacketBuffer and tests its requirement
 * lists against a Resolver. decode reads opcodes until a zero byte and passes each one to
 * readField, which fills parallel arrays and a params table; finishDecode then falls back from
 * title to displayName. The check methods cast the resolver to SceneLookup for varp and varbit
 * lookups and to ValueMapper for range rows. They reach sibling records through the group archive
 * given to the constructor. The class also carries separate static helpers for client script stack
 * operations, a calendar lookup, cache clearing and the loading-screen update.
 */
package unnamed;

import java.awt.Component;

public class ConfigDefinition implements Cacheable {

   /**
    * Set only by opcode 8, which carries no payload, and nothing here clears it once it is set.
    */
   public boolean members = false;
   public String displayName;
   /**
    * Opcode 2 sets this; when that opcode is absent, finishDecode copies displayName in.
    */
   public String title;
   /**
    * Rows of three ints from opcode 3: a varp id read as an unsigned short, then two thresholds.
    * Column 1 is compared by anyVarpMatch and matchesAnyCheck; column 2 by meetsAnyVarpCheck and
    * the matchesAny*Check variants.
    */
   int[][] varpChecks;
   /**
    * Same three-column layout from opcode 4, but the id in column 0 goes to getLocation rather
    * than lookupRange.
    */
   int[][] varbitChecks;
   public int sizeX = 0;
   public int category = 0;
   /**
    * Archive given to the constructor; subgroup checks fetch sibling records from it and threshold
    * checks pass it to ConnectionWorker.sumMatchingCounts.
    */
   Archive group;
   /**
    * From opcode 9; countQualifying adds it to its total for each record whose meetsAnyVarpCheck
    * passes.
    */
   public int weight;
   /**
    * Built by the first opcode 249 block; entries are Wrapper for strings and IntNode for ints,
    * keyed by three-byte values.
    */
   LongHashTable params;
   /**
    * Record ids within group, from opcode 13; each referenced record must pass its own
    * meetsAnyVarpCheck.
    */
   public int[] subGroupIds;
   /**
    * Pairs of unsigned bytes from opcode 14: an input for ValueMapper.combine at 0 and the minimum
    * its result must reach at 1.
    */
   public int[][] rangeChecks;
   int[] itemIds;
   /**
    * Opcode 18 allocates this together with varpMinValues, varpMaxValues and stringValues at one
    * length, so a single index addresses all four; both bounds are inclusive.
    */
   public int[] varpIds;
   int[] varpMinValues;
   int[] varpMaxValues;
   /**
    * From opcode 15; threshold checks require the sumMatchingCounts total over group to be at
    * least this value.
    */
   public int threshold;
   /**
    * Parallel to varbitMinValues, varbitMaxValues and textValues, all sized by the count read for
    * opcode 19.
    */
   public int[] varbitIds;
   int[] varbitMinValues;
   int[] varbitMaxValues;
   public String[] textValues;
   public String[] stringValues;
   public int level = 659507901;
   public static Widget overlayCache;
   public static int cameraYaw;

   /**
    * Runs after decoding so that a record without opcode 2 still gets a title; if displayName is
    * also unset, title stays null.
    */
   @Override
   public void finishDecode() {
      if(this.title == null) {
         this.title = this.displayName;
      }

   }

   /**
    * Reads one unsigned-byte opcode at a time until the terminating 0, letting readField consume
    * each opcode's payload, so the buffer ends just past the terminator. Any RuntimeException is
    * rewrapped by ErrorReporter.wrapError with a location tag.
    */
   @Override
   public void decode(PacketBuffer buffer, int guard) {
      try {
         while(true) {
            int opcode = buffer.readUnsignedByte(-1737513281);
            if(0 == opcode) {
               return;
            }

            this.readField(buffer, opcode, -1988013964);
         }
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "hl.p(" + ')');
      }
   }

   // Reads the value of a single opcode-tagged field from the stream.
   void readField(PacketBuffer buffer, int opcode, int guard) {
      // Each opcode reads only its own payload, and an opcode not listed here reads nothing and
      // leaves the record unchanged. A repeated opcode replaces the arrays from the earlier one,
      // except 249, which adds to the existing table.
      try {
         if(opcode == 1) {
            this.displayName = buffer.readCStringChecked(-1888480760);
         } else if(opcode == 2) {
            this.title = buffer.readCStringChecked(-1634888245);
         } else if(3 == opcode) {
            // A count of 0 yields an empty array, so the loops that walk it later do nothing.
            int count = buffer.readUnsignedByte(-986274839);
            this.varpChecks = new int[count][3];

            for(int index = 0; index < count; ++index) {
               this.varpChecks[index][0] = buffer.readUnsignedShort((byte)-125);
               this.varpChecks[index][1] = buffer.readInt((byte)-29);
               this.varpChecks[index][2] = buffer.readInt((byte)-46);
            }
         } else if(opcode == 4) {
            int count = buffer.readUnsignedByte(-1540180734);
            this.varbitChecks = new int[count][3];

            for(int index = 0; index < count; ++index) {
               this.varbitChecks[index][0] = buffer.readUnsignedShort((byte)-32);
               this.varbitChecks[index][1] = buffer.readInt((byte)-81);
               this.varbitChecks[index][2] = buffer.readInt((byte)-75);
            }
         } else if(5 == opcode) {
            // The unsigned short is read to keep the stream aligned but is not stored; opcode 12
            // does the same with an int.
            buffer.readUnsignedShort((byte)-126);
         } else if(6 == opcode) {
            this.sizeX = buffer.readUnsignedByte(-702542276) * -1501333885;
         } else if(opcode == 7) {
            this.category = buffer.readUnsignedByte(-1306805420) * 448096809;
         } else if(opcode == 8) {
            this.members = true;
         } else if(opcode == 9) {
            this.weight = buffer.readUnsignedByte(-1671815899) * -2104512299;
         } else if(opcode == 10) {
            int count = buffer.readUnsignedByte(-1400870255);
            this.itemIds = new int[count];

            for(int index = 0; index < count; ++index) {
               this.itemIds[index] = buffer.readInt((byte)-66);
            }
         } else if(opcode == 12) {
            buffer.readInt((byte)-92);
         } else if(opcode == 13) {
            int count = buffer.readUnsignedByte(-984620513);
            this.subGroupIds = new int[count];

            for(int index = 0; index < count; ++index) {
               this.subGroupIds[index] = buffer.readUnsignedShort((byte)-88);
            }
         } else if(opcode == 14) {
            int count = buffer.readUnsignedByte(-1798793372);
            // Both values are unsigned bytes, so the input and the minimum each lie in 0..255.
            this.rangeChecks = new int[count][2];

            for(int index = 0; index < count; ++index) {
               this.rangeChecks[index][0] = buffer.readUnsignedByte(-1803152420);
               this.rangeChecks[index][1] = buffer.readUnsignedByte(-1377873931);
            }
         } else if(opcode == 15) {
            this.threshold = buffer.readUnsignedShort((byte)-50) * -1640541941;
         } else if(opcode == 17) {
            // Replaces the field's initial value, which stays in place when opcode 17 is absent.
            this.level = buffer.readSmartNullableInt(-706513707) * -659507901;
         } else if(opcode == 18) {
            int count = buffer.readUnsignedByte(-2066822448);
            this.varpIds = new int[count];
            this.varpMinValues = new int[count];
            this.varpMaxValues = new int[count];
            // All four arrays share count, so for count 2 the stream holds id, min, max and string
            // twice, interleaved in that order per entry.
            this.stringValues = new String[count];

            for(int index = 0; index < count; ++index) {
               this.varpIds[index] = buffer.readInt((byte)-88);
               this.varpMinValues[index] = buffer.readInt((byte)-18);
               this.varpMaxValues[index] = buffer.readInt((byte)-90);
               this.stringValues[index] = buffer.readString((byte)86);
            }
         } else if(opcode == 19) {
            int count = buffer.readUnsignedByte(-764622125);
            this.varbitIds = new int[count];
            this.varbitMinValues = new int[count];
            this.varbitMaxValues = new int[count];
            this.textValues = new String[count];

            for(int index = 0; index < count; ++index) {
               this.varbitIds[index] = buffer.readInt((byte)-114);
               this.varbitMinValues[index] = buffer.readInt((byte)-39);
               this.varbitMaxValues[index] = buffer.readInt((byte)-121);
               this.textValues[index] = buffer.readString((byte)75);
            }
         } else if(249 == opcode) {
            // Key/value parameter table: each entry holds either a string or an int.
            int count = buffer.readUnsignedByte(-1167851750);
            // The table is built only once, sized from the first block's count; a second 249 block
            // inserts into that existing table.
            if(this.params == null) {
               int capacity = RenderStateSub1.nextPowerOfTwo(count, (byte)0);
               this.params = new LongHashTable(capacity);
            }

            for(int index = 0; index < count; ++index) {
               // Any flag byte other than 1 selects the int form.
               boolean isString = buffer.readUnsignedByte(-939234689) == 1;
               int key = buffer.readMedium(103707870);
               CachedNode node;
               if(isString) {
                  node = new Wrapper(buffer.readString((byte)52));
               } else {
                  node = new IntNode(buffer.readInt((byte)-23));
               }

               this.params.put(node, key);
            }
         }
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "hl.v(" + ')');
      }
   }

   @Override
   public void finishDecode(short guard) {
      try {
         if(this.title == null) {
            this.title = this.displayName;
         }

      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "hl.e(" + ')');
      }
   }

   /**
    * Returns defaultValue when there is no params table or no entry for key. An entry stored as a
    * string is a Wrapper, so the IntNode cast throws ClassCastException, which is rewrapped like
    * any other RuntimeException.
    */
   public int getIntParamOrDefault(int key, int defaultValue, int guard) {
      try {
         if(null == this.params) {
            return defaultValue;
         } else {
            IntNode node = (IntNode)this.params.get(key);
            if(null == node) {
               return defaultValue;
            } else {
               return -1323364665 * node.value;
            }
         }
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "hl.j(" + ')');
      }
   }

   /**
    * True when the sumMatchingCounts total over group is at least threshold. Equality passes, so a
    * total of 3 against a threshold of 3 gives true.
    */
   public boolean meetsLevelRequirement(Resolver resolver) {
      return ConnectionWorker.sumMatchingCounts(resolver, this.group, (short)-27358) < this.threshold * -1453198685?false:true;
   }

   /**
    * Returns true at the first varp or varbit row whose current value reaches column 1, trying
    * varps before varbits. With both lists null or empty the result is false. The resolver must
    * also be a SceneLookup or the cast throws.
    */
   public boolean anyVarpMatch(Resolver resolver, int guard) {
      try {
         int index;
         if(null != this.varpChecks) {
            for(index = 0; index < this.varpChecks.length; ++index) {
               if(resolver.compareEntries(((SceneLookup)resolver).lookupRange(ComponentKey.DEFAULT, this.varpChecks[index][0], 1212908985), -2064101627) >= this.varpChecks[index][1]) {
                  return true;
               }
            }
         }

         if(null != this.varbitChecks) {
            for(index = 0; index < this.varbitChecks.length; ++index) {
               if(resolver.resolveKey(((SceneLookup)resolver).getLocation(this.varbitChecks[index][0], 2034912588), (byte)-82) >= this.varbitChecks[index][1]) {
                  return true;
               }
            }
         }

         return false;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "hl.n(" + ')');
      }
   }

   /**
    * A missing list or an out-of-range index gives false instead of throwing. The value resolved
    * for varbitIds[index] passes when min <= value <= max, so with min 2 and max 5 both 2 and 5
    * pass and 6 fails.
    */
   public boolean isVarbitInRange(Resolver resolver, int index) {
      if(this.varbitIds != null && index >= 0 && index < this.varbitIds.length) {
         int value = resolver.resolveKey(((SceneLookup)resolver).getLocation(this.varbitIds[index], 1931667903), (byte)-6);
         return value >= this.varbitMinValues[index] && value <= this.varbitMaxValues[index]?true:false;
      } else {
         return false;
      }
   }

   /**
    * Loads each record from 0 up to archive.getValue, casts it to ConfigDefinition and sums the
    * weights of those passing meetsAnyVarpCheck. For example, weights 4 and 6 with only the second
    * passing give 6. An empty archive gives 0, and the cast throws if a record is another type.
    */
   static int countQualifying(Resolver resolver, Archive archive) {
      int total = 0;

      for(int index = 0; index < archive.getValue((byte)123); ++index) {
         ConfigDefinition definition = (ConfigDefinition)archive.getRecord(index, -266891392);
         if(definition.meetsAnyVarpCheck(resolver, 1122247002)) {
            total += definition.weight * 1628440701;
         }
      }

      return total;
   }

   /**
    * Fetches the record at subGroupIds[index] from group and returns its meetsAnyVarpCheck result,
    * or false for a bad index or a missing list.
    */
   public boolean checkSubGroup(Resolver resolver, int index, short guard) {
      try {
         return this.subGroupIds != null && index >= 0 && index < this.subGroupIds.length?(!((ConfigDefinition)this.group.getRecord(this.subGroupIds[index], 1363807563)).meetsAnyVarpCheck(resolver, 1943657549)?false:true):false;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "hl.d(" + ')');
      }
   }

   /**
    * The resolver is cast to ValueMapper; the row passes when combine of column 0 is at least
    * column 1, and a bad index gives false.
    */
   public boolean checkRange(Resolver resolver, int index, int guard) {
      try {
         return null != this.rangeChecks && index >= 0 && index < this.rangeChecks.length?(((ValueMapper)resolver).combine(this.rangeChecks[index][0], -2134857276) >= this.rangeChecks[index][1]?true:false):false;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "hl.b(" + ')');
      }
   }

   /**
    * Same comparison as meetsLevelRequirement, with failures rewrapped by ErrorReporter.
    */
   public boolean meetsLevel(Resolver resolver, int guard) {
      try {
         return ConnectionWorker.sumMatchingCounts(resolver, this.group, (short)12444) < this.threshold * -1453198685?false:true;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "hl.t(" + ')');
      }
   }

   /**
    * Inclusive range test for varpIds[index], reading the value through lookupRange with
    * ComponentKey.DEFAULT and compareEntries; a bad index or a missing list gives false.
    */
   public boolean checkVarpRange(Resolver resolver, int index, int guard) {
      try {
         if(null != this.varpIds && index >= 0 && index < this.varpIds.length) {
            int value = resolver.compareEntries(((SceneLookup)resolver).lookupRange(ComponentKey.DEFAULT, this.varpIds[index], 1212908985), -1275746365);
            return value >= this.varpMinValues[index] && value <= this.varpMaxValues[index]?true:false;
         } else {
            return false;
         }
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "hl.u(" + ')');
      }
   }

   /**
    * Inclusive range test for varbitIds[index] through getLocation and resolveKey, matching
    * isVarbitInRange.
    */
   public boolean checkVarbitRange(Resolver resolver, int index, int guard) {
      try {
         if(this.varbitIds != null && index >= 0 && index < this.varbitIds.length) {
            int value = resolver.resolveKey(((SceneLookup)resolver).getLocation(this.varbitIds[index], 1245321256), (byte)-93);
            return value >= this.varbitMinValues[index] && value <= this.varbitMaxValues[index]?true:false;
         } else {
            return false;
         }
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "hl.z(" + ')');
      }
   }

   /**
    * Same opcode loop as the other decode, but exceptions from readField propagate without the
    * extra rewrap here.
    */
   @Override
   public void decode(PacketBuffer buffer) {
      while(true) {
         int opcode = buffer.readUnsignedByte(-1484912142);
         if(0 == opcode) {
            return;
         }

         this.readField(buffer, opcode, -1988013964);
      }
   }

   /**
    * Stores the archive that holds this record's siblings; every other field keeps its initial
    * value until decode runs.
    */
   ConfigDefinition(int id, Archive group) {
      try {
         this.group = group;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "hl.<init>(" + ')');
      }
   }

   /**
    * Requires every condition in turn: the sumMatchingCounts threshold, each range row, each
    * subgroup record's meetsAnyVarpCheck, and then each inclusive varp and varbit range. It
    * returns false at the first failure, so later lookups are skipped. A null list counts as met,
    * so a record with no lists depends only on the threshold.
    */
   public boolean meetsAllRequirements(Resolver resolver, byte guard) {
      try {
         if(ConnectionWorker.sumMatchingCounts(resolver, this.group, (short)12006) < this.threshold * -1453198685) {
            return false;
         } else {
            int index;
            if(null != this.rangeChecks) {
               for(index = 0; index < this.rangeChecks.length; ++index) {
                  // A single row whose combined value falls below its minimum fails the whole
                  // record.
                  if(((ValueMapper)resolver).combine(this.rangeChecks[index][0], -2130258863) < this.rangeChecks[index][1]) {
                     return false;
                  }
               }
            }

            if(null != this.subGroupIds) {
               for(index = 0; index < this.subGroupIds.length; ++index) {
                  // Subgroup records come from the same group archive; a null record makes the
                  // call throw, and the exception is rewrapped below.
                  if(!((ConfigDefinition)this.group.getRecord(this.subGroupIds[index], 1583041355)).meetsAnyVarpCheck(resolver, 2064932684)) {
                     return false;
                  }
               }
            }

            if(null != this.varpIds) {
               for(index = 0; index < this.varpIds.length; ++index) {
                  int value = resolver.compareEntries(((SceneLookup)resolver).lookupRange(ComponentKey.DEFAULT, this.varpIds[index], 1212908985), 1767342444);
                  // Both bounds are inclusive: with min 10 and max 20, a value of 20 passes and 21
                  // returns false.
                  if(value < this.varpMinValues[index] || value > this.varpMaxValues[index]) {
                     return false;
                  }
               }
            }

            if(null != this.varbitIds) {
               for(index = 0; index < this.varbitIds.length; ++index) {
                  int value = resolver.resolveKey(((SceneLookup)resolver).getLocation(this.varbitIds[index], 956086932), (byte)-112);
                  if(value < this.varbitMinValues[index] || value > this.varbitMaxValues[index]) {
                     return false;
                  }
               }
            }

            return true;
         }
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "hl.g(" + ')');
      }
   }

   /**
    * Same opcode table as readField, reading identical payloads, but without the wrapper that
    * rewraps exceptions.
    */
   void readFieldLegacy(PacketBuffer buffer, int opcode) {
      if(opcode == 1) {
         this.displayName = buffer.readCStringChecked(-1545646365);
      } else if(opcode == 2) {
         this.title = buffer.readCStringChecked(-2022393430);
      } else if(3 == opcode) {
         int count = buffer.readUnsignedByte(-1920514154);
         this.varpChecks = new int[count][3];

         for(int index = 0; index < count; ++index) {
            this.varpChecks[index][0] = buffer.readUnsignedShort((byte)-8);
            this.varpChecks[index][1] = buffer.readInt((byte)-119);
            this.varpChecks[index][2] = buffer.readInt((byte)-43);
         }
      } else if(opcode == 4) {
         int count = buffer.readUnsignedByte(-652316106);
         this.varbitChecks = new int[count][3];

         for(int index = 0; index < count; ++index) {
            this.varbitChecks[index][0] = buffer.readUnsignedShort((byte)-61);
            this.varbitChecks[index][1] = buffer.readInt((byte)-120);
            this.varbitChecks[index][2] = buffer.readInt((byte)-1);
         }
      } else if(5 == opcode) {
         buffer.readUnsignedShort((byte)-64);
      } else if(6 == opcode) {
         this.sizeX = buffer.readUnsignedByte(-1863611500) * -1501333885;
      } else if(opcode == 7) {
         this.category = buffer.readUnsignedByte(-667515701) * 448096809;
      } else if(opcode == 8) {
         this.members = true;
      } else if(opcode == 9) {
         this.weight = buffer.readUnsignedByte(-1890389123) * -2104512299;
      } else if(opcode == 10) {
         int count = buffer.readUnsignedByte(-672238638);
         this.itemIds = new int[count];

         for(int index = 0; index < count; ++index) {
            this.itemIds[index] = buffer.readInt((byte)-58);
         }
      } else if(opcode == 12) {
         buffer.readInt((byte)-51);
      } else if(opcode == 13) {
         int count = buffer.readUnsignedByte(-752763609);
         this.subGroupIds = new int[count];

         for(int index = 0; index < count; ++index) {
            this.subGroupIds[index] = buffer.readUnsignedShort((byte)-46);
         }
      } else if(opcode == 14) {
         int count = buffer.readUnsignedByte(-1766785362);
         this.rangeChecks = new int[count][2];

         for(int index = 0; index < count; ++index) {
            this.rangeChecks[index][0] = buffer.readUnsignedByte(-1698759227);
            this.rangeChecks[index][1] = buffer.readUnsignedByte(-1790264771);
         }
      } else if(opcode == 15) {
         this.threshold = buffer.readUnsignedShort((byte)-95) * -1640541941;
      } else if(opcode == 17) {
         this.level = buffer.readSmartNullableInt(-1943951598) * -659507901;
      } else if(opcode == 18) {
         int count = buffer.readUnsignedByte(-869308570);
         this.varpIds = new int[count];
         this.varpMinValues = new int[count];
         this.varpMaxValues = new int[count];
         this.stringValues = new String[count];

         for(int index = 0; index < count; ++index) {
            this.varpIds[index] = buffer.readInt((byte)-104);
            this.varpMinValues[index] = buffer.readInt((byte)-31);
            this.varpMaxValues[index] = buffer.readInt((byte)-125);
            this.stringValues[index] = buffer.readString((byte)86);
         }
      } else if(opcode == 19) {
         int count = buffer.readUnsignedByte(-1281623134);
         this.varbitIds = new int[count];
         this.varbitMinValues = new int[count];
         this.varbitMaxValues = new int[count];
         this.textValues = new String[count];

         for(int index = 0; index < count; ++index) {
            this.varbitIds[index] = buffer.readInt((byte)-108);
            this.varbitMinValues[index] = buffer.readInt((byte)-90);
            this.varbitMaxValues[index] = buffer.readInt((byte)-5);
            this.textValues[index] = buffer.readString((byte)64);
         }
      } else if(249 == opcode) {
         int count = buffer.readUnsignedByte(-1722559996);
         if(this.params == null) {
            int capacity = RenderStateSub1.nextPowerOfTwo(count, (byte)0);
            this.params = new LongHashTable(capacity);
         }

         for(int index = 0; index < count; ++index) {
            boolean isString = buffer.readUnsignedByte(-1722248933) == 1;
            int key = buffer.readMedium(454184539);
            CachedNode node;
            if(isString) {
               node = new Wrapper(buffer.readString((byte)126));
            } else {
               node = new IntNode(buffer.readInt((byte)-88));
            }

            this.params.put(node, key);
         }
      }

   }

   /**
    * Unwrapped form of getIntParamOrDefault; a string entry under key throws ClassCastException
    * straight to the caller.
    */
   public int getIntParam(int key, int defaultValue) {
      if(null == this.params) {
         return defaultValue;
      } else {
         IntNode node = (IntNode)this.params.get(key);
         if(null == node) {
            return defaultValue;
         } else {
            return -1323364665 * node.value;
         }
      }
   }

   /**
    * Returns the string under key, or defaultValue when there is no table or no entry. An int
    * entry is an IntNode, so the Wrapper cast throws.
    */
   public String getStringParam(int key, String defaultValue) {
      if(null == this.params) {
         return defaultValue;
      } else {
         Wrapper node = (Wrapper)this.params.get(key);
         return node == null?defaultValue:(String)node.value;
      }
   }

   /**
    * Identical lookup to getStringParam.
    */
   public String getTextParam(int key, String defaultValue) {
      if(null == this.params) {
         return defaultValue;
      } else {
         Wrapper node = (Wrapper)this.params.get(key);
         return node == null?defaultValue:(String)node.value;
      }
   }

   /**
    * Identical lookup to getStringParam.
    */
   public String getLabelParam(int key, String defaultValue) {
      if(null == this.params) {
         return defaultValue;
      } else {
         Wrapper node = (Wrapper)this.params.get(key);
         return node == null?defaultValue:(String)node.value;
      }
   }

   /**
    * Like anyVarpMatch but compares against column 2 of each row. countQualifying and the subgroup
    * checks use this form, so a row with column 1 of 5 and column 2 of 10 passes here only once
    * the value reaches 10.
    */
   public boolean meetsAnyVarpCheck(Resolver resolver, int guard) {
      try {
         int index;
         if(this.varpChecks != null) {
            for(index = 0; index < this.varpChecks.length; ++index) {
               if(resolver.compareEntries(((SceneLookup)resolver).lookupRange(ComponentKey.DEFAULT, this.varpChecks[index][0], 1212908985), 626837632) >= this.varpChecks[index][2]) {
                  return true;
               }
            }
         }

         if(null != this.varbitChecks) {
            for(index = 0; index < this.varbitChecks.length; ++index) {
               if(resolver.resolveKey(((SceneLookup)resolver).getLocation(this.varbitChecks[index][0], 1682687765), (byte)-1) >= this.varbitChecks[index][2]) {
                  return true;
               }
            }
         }

         return false;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "hl.w(" + ')');
      }
   }

   /**
    * Identical lookup to getStringParam.
    */
   public String getNameParam(int key, String defaultValue) {
      if(null == this.params) {
         return defaultValue;
      } else {
         Wrapper node = (Wrapper)this.params.get(key);
         return node == null?defaultValue:(String)node.value;
      }
   }

   /**
    * Unwrapped form of anyVarpMatch, comparing against column 1.
    */
   public boolean matchesAnyCheck(Resolver resolver) {
      if(null != this.varpChecks) {
         for(int index = 0; index < this.varpChecks.length; ++index) {
            if(resolver.compareEntries(((SceneLookup)resolver).lookupRange(ComponentKey.DEFAULT, this.varpChecks[index][0], 1212908985), -759197176) >= this.varpChecks[index][1]) {
               return true;
            }
         }
      }

      if(null != this.varbitChecks) {
         for(int index = 0; index < this.varbitChecks.length; ++index) {
            if(resolver.resolveKey(((SceneLookup)resolver).getLocation(this.varbitChecks[index][0], 1703079302), (byte)-27) >= this.varbitChecks[index][1]) {
               return true;
            }
         }
      }

      return false;
   }

   /**
    * Same column-2 test as meetsAnyVarpCheck, without the exception rewrap.
    */
   public boolean matchesAnyLevelCheck(Resolver resolver) {
      if(this.varpChecks != null) {
         for(int index = 0; index < this.varpChecks.length; ++index) {
            if(resolver.compareEntries(((SceneLookup)resolver).lookupRange(ComponentKey.DEFAULT, this.varpChecks[index][0], 1212908985), 692361572) >= this.varpChecks[index][2]) {
               return true;
            }
         }
      }

      if(null != this.varbitChecks) {
         for(int index = 0; index < this.varbitChecks.length; ++index) {
            if(resolver.resolveKey(((SceneLookup)resolver).getLocation(this.varbitChecks[index][0], 1496368557), (byte)-32) >= this.varbitChecks[index][2]) {
               return true;
            }
         }
      }

      return false;
   }

   /**
    * Same column-2 test as meetsAnyVarpCheck, without the exception rewrap.
    */
   public boolean matchesAnyStatCheck(Resolver resolver) {
      if(this.varpChecks != null) {
         for(int index = 0; index < this.varpChecks.length; ++index) {
            if(resolver.compareEntries(((SceneLookup)resolver).lookupRange(ComponentKey.DEFAULT, this.varpChecks[index][0], 1212908985), -659772330) >= this.varpChecks[index][2]) {
               return true;
            }
         }
      }

      if(null != this.varbitChecks) {
         for(int index = 0; index < this.varbitChecks.length; ++index) {
            if(resolver.resolveKey(((SceneLookup)resolver).getLocation(this.varbitChecks[index][0], 1330360997), (byte)-40) >= this.varbitChecks[index][2]) {
               return true;
            }
         }
      }

      return false;
   }

   /**
    * Same title fallback as finishDecode.
    */
   @Override
   public void finishDecodeAlt() {
      if(this.title == null) {
         this.title = this.displayName;
      }

   }

   /**
    * Same ordered, short-circuiting test as meetsAllRequirements, with exceptions left unwrapped.
    */
   public boolean meetsAllChecks(Resolver resolver) {
      if(ConnectionWorker.sumMatchingCounts(resolver, this.group, (short)-13027) < this.threshold * -1453198685) {
         return false;
      } else {
         int index;
         if(null != this.rangeChecks) {
            for(index = 0; index < this.rangeChecks.length; ++index) {
               if(((ValueMapper)resolver).combine(this.rangeChecks[index][0], -2137461806) < this.rangeChecks[index][1]) {
                  return false;
               }
            }
         }

         if(null != this.subGroupIds) {
            for(index = 0; index < this.subGroupIds.length; ++index) {
               if(!((ConfigDefinition)this.group.getRecord(this.subGroupIds[index], 1593683230)).meetsAnyVarpCheck(resolver, 1486049185)) {
                  return false;
               }
            }
         }

         if(null != this.varpIds) {
            for(index = 0; index < this.varpIds.length; ++index) {
               int value = resolver.compareEntries(((SceneLookup)resolver).lookupRange(ComponentKey.DEFAULT, this.varpIds[index], 1212908985), 64037857);
               if(value < this.varpMinValues[index] || value > this.varpMaxValues[index]) {
                  return false;
               }
            }
         }

         if(null != this.varbitIds) {
            for(index = 0; index < this.varbitIds.length; ++index) {
               int value = resolver.resolveKey(((SceneLookup)resolver).getLocation(this.varbitIds[index], 1274295471), (byte)-115);
               if(value < this.varbitMinValues[index] || value > this.varbitMaxValues[index]) {
                  return false;
               }
            }
         }

         return true;
      }
   }

   /**
    * Threshold-only test, identical to meetsLevelRequirement.
    */
   public boolean meetsLevelOnly(Resolver resolver) {
      return ConnectionWorker.sumMatchingCounts(resolver, this.group, (short)-7785) < this.threshold * -1453198685?false:true;
   }

   /**
    * Identical lookup to getStringParam.
    */
   public String getTitleParam(int key, String defaultValue) {
      if(null == this.params) {
         return defaultValue;
      } else {
         Wrapper node = (Wrapper)this.params.get(key);
         return node == null?defaultValue:(String)node.value;
      }
   }

   /**
    * Threshold-only test, identical to meetsLevelRequirement.
    */
   public boolean meetsMinimumLevel(Resolver resolver) {
      return ConnectionWorker.sumMatchingCounts(resolver, this.group, (short)4999) < this.threshold * -1453198685?false:true;
   }

   /**
    * Same column-2 test as meetsAnyVarpCheck, without the exception rewrap.
    */
   public boolean matchesAnyBitCheck(Resolver resolver) {
      if(this.varpChecks != null) {
         for(int index = 0; index < this.varpChecks.length; ++index) {
            if(resolver.compareEntries(((SceneLookup)resolver).lookupRange(ComponentKey.DEFAULT, this.varpChecks[index][0], 1212908985), -967287270) >= this.varpChecks[index][2]) {
               return true;
            }
         }
      }

      if(null != this.varbitChecks) {
         for(int index = 0; index < this.varbitChecks.length; ++index) {
            if(resolver.resolveKey(((SceneLookup)resolver).getLocation(this.varbitChecks[index][0], 1833709353), (byte)-102) >= this.varbitChecks[index][2]) {
               return true;
            }
         }
      }

      return false;
   }

   /**
    * Inclusive varp range test, identical to checkVarpRange without the rewrap.
    */
   public boolean isVarpInRange(Resolver resolver, int index) {
      if(null != this.varpIds && index >= 0 && index < this.varpIds.length) {
         int value = resolver.compareEntries(((SceneLookup)resolver).lookupRange(ComponentKey.DEFAULT, this.varpIds[index], 1212908985), -2115590663);
         return value >= this.varpMinValues[index] && value <= this.varpMaxValues[index]?true:false;
      } else {
         return false;
      }
   }

   /**
    * Inclusive varp range test, identical to checkVarpRange without the rewrap.
    */
   public boolean isVarpInRangeAt(Resolver resolver, int index) {
      if(null != this.varpIds && index >= 0 && index < this.varpIds.length) {
         int value = resolver.compareEntries(((SceneLookup)resolver).lookupRange(ComponentKey.DEFAULT, this.varpIds[index], 1212908985), 1737541650);
         return value >= this.varpMinValues[index] && value <= this.varpMaxValues[index]?true:false;
      } else {
         return false;
      }
   }

   /**
    * Same subgroup test as checkSubGroup, without the rewrap.
    */
   public boolean meetsSubGroupAt(Resolver resolver, int index) {
      return this.subGroupIds != null && index >= 0 && index < this.subGroupIds.length?(!((ConfigDefinition)this.group.getRecord(this.subGroupIds[index], -1611396747)).meetsAnyVarpCheck(resolver, 1170986502)?false:true):false;
   }

   /**
    * Same subgroup test as checkSubGroup, without the rewrap.
    */
   public boolean meetsSubGroupAtAlt(Resolver resolver, int index) {
      return this.subGroupIds != null && index >= 0 && index < this.subGroupIds.length?(!((ConfigDefinition)this.group.getRecord(this.subGroupIds[index], -546100490)).meetsAnyVarpCheck(resolver, 1804132714)?false:true):false;
   }

   /**
    * Same subgroup test as checkSubGroup, without the rewrap.
    */
   public boolean meetsSubGroupAtB(Resolver resolver, int index) {
      return this.subGroupIds != null && index >= 0 && index < this.subGroupIds.length?(!((ConfigDefinition)this.group.getRecord(this.subGroupIds[index], 1128838110)).meetsAnyVarpCheck(resolver, 1539876358)?false:true):false;
   }

   /**
    * Same row test as checkRange, without the rewrap.
    */
   public boolean meetsRangeAt(Resolver resolver, int index) {
      return null != this.rangeChecks && index >= 0 && index < this.rangeChecks.length?(((ValueMapper)resolver).combine(this.rangeChecks[index][0], -2146698960) >= this.rangeChecks[index][1]?true:false):false;
   }

   /**
    * Same subgroup test as checkSubGroup, without the rewrap.
    */
   public boolean meetsSubGroupAtC(Resolver resolver, int index) {
      return this.subGroupIds != null && index >= 0 && index < this.subGroupIds.length?(!((ConfigDefinition)this.group.getRecord(this.subGroupIds[index], -247209857)).meetsAnyVarpCheck(resolver, 1514229287)?false:true):false;
   }

   /**
    * Same inclusive varbit test as isVarbitInRange.
    */
   public boolean isVarbitInRangeAt(Resolver resolver, int index) {
      if(this.varbitIds != null && index >= 0 && index < this.varbitIds.length) {
         int value = resolver.resolveKey(((SceneLookup)resolver).getLocation(this.varbitIds[index], 1673434270), (byte)-29);
         return value >= this.varbitMinValues[index] && value <= this.varbitMaxValues[index]?true:false;
      } else {
         return false;
      }
   }

   /**
    * Same row test as checkRange, without the rewrap.
    */
   public boolean meetsRangeAtAlt(Resolver resolver, int index) {
      return null != this.rangeChecks && index >= 0 && index < this.rangeChecks.length?(((ValueMapper)resolver).combine(this.rangeChecks[index][0], -2122700215) >= this.rangeChecks[index][1]?true:false):false;
   }

   /**
    * Same inclusive varbit test as isVarbitInRange.
    */
   public boolean isVarbitInRangeAtAlt(Resolver resolver, int index) {
      if(this.varbitIds != null && index >= 0 && index < this.varbitIds.length) {
         int value = resolver.resolveKey(((SceneLookup)resolver).getLocation(this.varbitIds[index], 1631674692), (byte)-62);
         return value >= this.varbitMinValues[index] && value <= this.varbitMaxValues[index]?true:false;
      } else {
         return false;
      }
   }

   /**
    * getStringParam with ClassCastException and any other RuntimeException rewrapped.
    */
   public String getStringParamOrDefault(int key, String defaultValue, int guard) {
      try {
         if(null == this.params) {
            return defaultValue;
         } else {
            Wrapper node = (Wrapper)this.params.get(key);
            return node == null?defaultValue:(String)node.value;
         }
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "hl.k(" + ')');
      }
   }

   /**
    * Builds a MouseInputHandler for the given AWT component and flag and returns it typed as
    * Widget.
    */
   public static Widget createWrapper(Component component, boolean flag, int guard) {
      try {
         return new MouseInputHandler(component, flag);
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "hl.p(" + ')');
      }
   }

   /**
    * Pushes the text of the active frame's definition onto the object stack, using secondaryFrame
    * when useSecondary is set and primaryFrame otherwise.
    */
   static final void pushStackItem(ClientScriptState state, byte guard) {
      try {
         ObjectDefinition definition = (state.useSecondary?state.secondaryFrame:state.primaryFrame).definition;
         // objectStackSize is advanced before the slot is computed, so the text is written at the
         // new size minus one, the slot just above the old top.
         state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = definition.text;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "hl.pj(" + ')');
      }
   }

   /**
    * Pushes 1 only when ConfigRegistry.current.flags.isEnabled returns exactly 1; any other return
    * value pushes 0.
    */
   static final void pushMembersFlag(ClientScriptState state, int guard) {
      try {
         state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = ConfigRegistry.current.flags.isEnabled(653247603) == 1?1:0;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "hl.aqo(" + ')');
      }
   }

   /**
    * Flushes ItemDefinitions.instance only while client.debugMode is set; otherwise nothing
    * happens.
    */
   static final void runIfEnabled(ClientScriptState state, int guard) {
      try {
         if(client.debugMode) {
            ItemDefinitions.instance.flush(-186167253);
         }

      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "hl.aty(" + ')');
      }
   }

   /**
    * Loads time into the shared client.calendar through UiUtil.setCalendarTime and then returns
    * its field 1, so the result depends on that call having run first, and the two steps must stay
    * in this order.
    */
   public static int getTimeSlot(long time) {
      try {
         UiUtil.setCalendarTime(time);
         return client.calendar.get(1);
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "hl.t(" + ')');
      }
   }

   /**
    * Empties both AudioOptions marker collections together.
    */
   public static void clearCaches(int guard) {
      try {
         AudioOptions.entityMarkers.clear();
         AudioOptions.entityMarkersAlt.clear();
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "hl.ea(" + ')');
      }
   }

   /**
    * Returns 0 when CacheRegistry.bucketsById has no bucket for id, otherwise that bucket's
    * countEntries result.
    */
   public static int lookupOverlayValue(int id, byte guard) {
      try {
         CacheBucket bucket = (CacheBucket)CacheRegistry.bucketsById.get(id);
         return null == bucket?0:bucket.countEntries(466676945);
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "hl.k(" + ')');
      }
   }

   /**
    * Called repeatedly to drive loading: it advances one loading step and derives the status text
    * and percentage from the current or just-finished stage. It then passes them to
    * client.loadingScreen and moves the loader sequence on when the next loader is complete.
    */
   public static void updateScreen(int guard) {
      try {
         // First call only: builds the stage list, starts at its first entry and records the stage
         // start time.
         if(KeyTableReader.entries == null) {
            KeyTableReader.entries = LoadingStage.listAllIndexed(935660490);
            client.loadingStage = KeyTableReader.entries[0];
            LoaderState.stageStartTime = TimeSource.monotonicMillisWith(1782009810) * 1076699308981565183L;
         }

         // Without a loading screen a worker is started, and the configure block below is skipped
         // until client.loadingScreen becomes non-null.
         if(null == client.loadingScreen) {
            ComponentRegistry.startWorker((byte)6);
         }

         // The stage is captured before LoadingSteps.next runs, because that call may move to another
         // stage. The branches below depend on whether it did.
         LoadingStage previous = client.loadingStage;
         int progress = LoadingSteps.next((byte)-68);
         if(client.loadingStage == previous) {
            // While the stage is unchanged, the message comes from the stage's primaryType in
            // client.language.
            EntityLocation.lastMessage = client.loadingStage.primaryType.getString(client.language, 874105308);
            LoaderState.statusText = EntityLocation.lastMessage;
            if(client.loadingStage.persistent) {
               // A persistent stage maps step progress onto its own span. With slot 20, limit 60
               // and progress 50, the percent is 50 * (60 - 20) / 100 + 20 = 40; multiplying
               // before dividing keeps integer truncation to one step.
               AccountModeState.loadingPercent = (progress * (-1078235911 * client.loadingStage.limit - 88022431 * client.loadingStage.slot) / 100 + 88022431 * client.loadingStage.slot) * -171126723;
            }

            if(client.loadingStage.blocking) {
               // Blocking stages append the percent to the message, as in "... - 40%".
               LoaderState.statusText = LoaderState.statusText + " - " + AccountModeState.loadingPercent * 1331316501 + "%";
            }
         } else if(client.loadingStage == LoadingStage.opSeventeen) {
            // Reaching opSeventeen ends loading: the screen is dropped and game state 14 is set.
            // If LoaderState.active was set, it is cleared before pending login details are
            // stored, so a later pass through this branch skips that step.
            client.loadingScreen = null;
            ConfigDefinition2.setGameState(14, -2100504951);
            if(LoaderState.active) {
               LoaderState.active = false;
               ScriptStateKey.setPendingLoginDetails(WebcamScriptOps.cachedName, ControlMode.label, "", false, -1016559344);
            }
         } else {
            // Any other stage change reports the stage just finished, using its secondaryType
            // message and its limit as the percent; a limit of 60 shows 60%.
            EntityLocation.lastMessage = previous.secondaryType.getString(client.language, 714320400);
            LoaderState.statusText = EntityLocation.lastMessage;
            if(client.loadingStage.blocking) {
               LoaderState.statusText = LoaderState.statusText + " - " + -1078235911 * previous.limit + "%";
            }

            AccountModeState.loadingPercent = previous.limit * 463423317;
            // The stage timer restarts when either the old or the new stage is persistent.
            if(client.loadingStage.persistent || previous.persistent) {
               LoaderState.stageStartTime = TimeSource.monotonicMillisWith(1934116599) * 1076699308981565183L;
            }
         }

         if(client.loadingScreen != null) {
            client.loadingScreen.configure(2853333618651941119L * LoaderState.stageStartTime, EntityLocation.lastMessage, LoaderState.statusText, AccountModeState.loadingPercent * 1331316501, client.loadingStage, (byte)-58);
            if(LoaderState.loaders != null) {
               // Advance to the next loader once the previous one has reached 100%.
               for(int index = -1978285775 * LoaderState.progressIndex + 1; index < LoaderState.loaders.length; ++index) {
                  // The loop starts one past the progress index. A loader advances only when it
                  // reports at least 100, the progress index is exactly index - 1, gameState is
                  // not 11 and the screen has a ready state. Because the index is bumped after
                  // each advance, one call can pass through several loaders.
                  if(LoaderState.loaders[index].getIndex(1805702612) >= 100 && LoaderState.progressIndex * -1978285775 == index - 1 && 487402729 * client.gameState != 11) {
                     if(client.loadingScreen.isAnyStateReady((byte)110)) {
                        try {
                           LoaderState.loaders[index].setLevel(-1866453148);
                        } catch (Exception loadError) {
                           // If setLevel throws any Exception, the whole loader list is dropped
                           // and the method returns, so no later loader is started.
                           LoaderState.loaders = null;
                           return;
                        }

                        client.loadingScreen.replaceState(LoaderState.loaders[index], -1650636728);
                        LoaderState.progressIndex += 1183315921;
                        // On reaching the last loader of a list longer than one, the index wraps
                        // to 0 or -1 depending on Flags2.options; with -1 the next pass starts at
                        // index 0, and with 0 at index 1.
                        if(LoaderState.progressIndex * -1978285775 >= LoaderState.loaders.length - 1 && LoaderState.loaders.length > 1) {
                           LoaderState.progressIndex = (Flags2.options.isEnabled(1676705513)?0:-1) * 1183315921;
                        }
                     }
                  }
               }
            }
         }

      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "hl.a(" + ')');
      }
   }

   /**
    * Replaces the top int with that value shifted right by 28 bits; the pop and push leave the
    * stack size unchanged.
    */
   static final void shiftRightStack(ClientScriptState state, byte guard) {
      try {
         int value = state.intStack[(state.intStackSize -= 201091009) * -40654783];
         // The >> operator keeps the sign, so 0x70000000 gives 7 while -1 stays -1.
         state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = value >> 28;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "hl.vg(" + ')');
      }
   }
}
