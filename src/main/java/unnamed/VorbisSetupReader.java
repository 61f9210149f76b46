/*
 * Parses a bit-packed record from a GainFilter into this object's fields: a group count, a list of
 * channel pairs, an optional per-channel group map, and two 8-bit values per group. readSetupCopy,
 * readSetupBackup, readSetupRetry and readSetup have identical bodies; each consumes the same bit
 * sequence and overwrites the state left by any earlier call. Pair and group arrays are reused
 * when their length already fits and reallocated otherwise, and the pair entry width comes from
 * bitWidth of the channel count minus one.
 */
package unnamed;

public class VorbisSetupReader {
   GainFilter reader;
   /**
    * Between 1 and 16: a 4-bit count plus one, or 1 when its flag bit is clear.
    */
   int groupCount;
   int[] pairFirst;
   int[] pairSecond;
   /**
    * 0 when the pair flag is clear, else 1 to 256; in the 0 case the pair arrays are left as
    * before, so pairCount, not their length, bounds the valid entries.
    */
   int pairCount;
   /**
    * Allocated only when groupCount exceeds 1; otherwise it is left as an earlier read set it, or
    * null.
    */
   int[] channelSubmap = null;
   int[] groupTypeA;
   int[] groupTypeB;

   /**
    * Zeroes the array in place; a null array is ignored.
    */
   void clearArray(int[] array) {
      if(array == null) {
         return;
      } else {
         for(int i = 0; i < array.length; i++) {
            array[i] = 0;
         }

      }
   }
   VorbisSetupReader() {
   }

   void readSetupCopy(GainFilter stream) {
      this.reader = stream;
      // Read before any bits are consumed; it sizes channelSubmap and, through bitWidth(channels -
      // 1), the width of each pair entry.
      int channels = this.reader.getChannels();
      // These 16 bits are skipped; nothing is kept from them.
      stream.readBits(16);
      if (stream.readBit() != 0) {
         // For example, the bits 0111 give 7 + 1 = 8 groups.
         this.groupCount = stream.readBits(4) + 1;
      } else {
         this.groupCount = 1;
      }

      int i;
      if (stream.readBit() != 0) {
         this.pairCount = stream.readBits(8) + 1;
         // An array is reused only when its length equals the new count, and is then cleared; any
         // other length, or null, gets a fresh zeroed array.
         if(this.pairFirst != null && this.pairFirst.length == this.pairCount) {
            clearArray(this.pairFirst);
         } else {
            this.pairFirst = new int[this.pairCount];
         }
         if(this.pairSecond != null && this.pairSecond.length == this.pairCount) {
            clearArray(this.pairSecond);
         } else {
            this.pairSecond = new int[this.pairCount];
         }
         for (i = 0; i < this.pairCount; i++) {
            // With 2 channels each entry is bitWidth(1) = 1 bit; with 6 channels it is bitWidth(5)
            // = 3 bits, enough for indexes 0 to 5.
            this.pairFirst[i] = stream.readBits(bitWidth(channels - 1));
            this.pairSecond[i] = stream.readBits(bitWidth(channels - 1));
         }
      } else {
         this.pairCount = 0;
      }

      // Two more bits are skipped between the pairs and the group map.
      stream.readBits(2);
      int groupId;
      if (this.groupCount > 1) {
         this.channelSubmap = new int[channels];
         for (groupId = 0; groupId < channels; groupId++) {
            // Each channel gets a 4-bit group number, 0 to 15.
            this.channelSubmap[groupId] = stream.readBits(4);
         }
      }
      if(this.groupTypeA != null && this.groupTypeA.length == this.groupCount) {
         clearArray(this.groupTypeA);
      } else {
         this.groupTypeA = new int[this.groupCount];
      }
      if(this.groupTypeB != null && this.groupTypeB.length == this.groupCount) {
         clearArray(this.groupTypeB);
      } else {
         this.groupTypeB = new int[this.groupCount];
      }

      for (groupId = 0; groupId < this.groupCount; groupId++) {
         // For each group, 8 bits are skipped before the two kept 8-bit values, each 0 to 255.
         stream.readBits(8);
         this.groupTypeA[groupId] = stream.readBits(8);
         this.groupTypeB[groupId] = stream.readBits(8);
      }

   }

   /**
    * Same bit layout and resulting state as readSetupCopy, step for step.
    */
   void readSetupBackup(GainFilter stream) {
      this.reader = stream;
      int channels = this.reader.getChannels();
      stream.readBits(16);
      if (stream.readBit() != 0) {
         this.groupCount = stream.readBits(4) + 1;
      } else {
         this.groupCount = 1;
      }

      int i;
      if (stream.readBit() != 0) {
         this.pairCount = stream.readBits(8) + 1;
         if(this.pairFirst != null && this.pairFirst.length == this.pairCount) {
            clearArray(this.pairFirst);
         } else {
            this.pairFirst = new int[this.pairCount];
         }
         if(this.pairSecond != null && this.pairSecond.length == this.pairCount) {
            clearArray(this.pairSecond);
         } else {
            this.pairSecond = new int[this.pairCount];
         }
         for (i = 0; i < this.pairCount; i++) {
            this.pairFirst[i] = stream.readBits(bitWidth(channels - 1));
            this.pairSecond[i] = stream.readBits(bitWidth(channels - 1));
         }
      } else {
         this.pairCount = 0;
      }

      stream.readBits(2);
      int groupId;
      if (this.groupCount > 1) {
         this.channelSubmap = new int[channels];
         for (groupId = 0; groupId < channels; groupId++) {
            this.channelSubmap[groupId] = stream.readBits(4);
         }
      }
      if(this.groupTypeA != null && this.groupTypeA.length == this.groupCount) {
         clearArray(this.groupTypeA);
      } else {
         this.groupTypeA = new int[this.groupCount];
      }
      if(this.groupTypeB != null && this.groupTypeB.length == this.groupCount) {
         clearArray(this.groupTypeB);
      } else {
         this.groupTypeB = new int[this.groupCount];
      }

      for (groupId = 0; groupId < this.groupCount; groupId++) {
         stream.readBits(8);
         this.groupTypeA[groupId] = stream.readBits(8);
         this.groupTypeB[groupId] = stream.readBits(8);
      }

   }

   /**
    * Another identical parse, so any of the four readers leaves the same fields for the same
    * input.
    */
   void readSetupRetry(GainFilter stream) {
      this.reader = stream;
      int channels = this.reader.getChannels();
      stream.readBits(16);
      if (stream.readBit() != 0) {
         this.groupCount = stream.readBits(4) + 1;
      } else {
         this.groupCount = 1;
      }
   
      int i;
      if (stream.readBit() != 0) {
         this.pairCount = stream.readBits(8) + 1;
         if(this.pairFirst != null && this.pairFirst.length == this.pairCount) {
            clearArray(this.pairFirst);
         } else {
            this.pairFirst = new int[this.pairCount];
         }
         if(this.pairSecond != null && this.pairSecond.length == this.pairCount) {
            clearArray(this.pairSecond);
         } else {
            this.pairSecond = new int[this.pairCount];
         }
         for (i = 0; i < this.pairCount; i++) {
            this.pairFirst[i] = stream.readBits(bitWidth(channels - 1));
            this.pairSecond[i] = stream.readBits(bitWidth(channels - 1));
         }
      } else {
         this.pairCount = 0;
      }
   
      stream.readBits(2);
      int groupId;
      if (this.groupCount > 1) {
         this.channelSubmap = new int[channels];
         for (groupId = 0; groupId < channels; groupId++) {
            this.channelSubmap[groupId] = stream.readBits(4);
         }
      }
      if(this.groupTypeA != null && this.groupTypeA.length == this.groupCount) {
         clearArray(this.groupTypeA);
      } else {
         this.groupTypeA = new int[this.groupCount];
      }
      if(this.groupTypeB != null && this.groupTypeB.length == this.groupCount) {
         clearArray(this.groupTypeB);
      } else {
         this.groupTypeB = new int[this.groupCount];
      }
   
      for (groupId = 0; groupId < this.groupCount; groupId++) {
         stream.readBits(8);
         this.groupTypeA[groupId] = stream.readBits(8);
         this.groupTypeB[groupId] = stream.readBits(8);
      }
   
   }

   /**
    * Worked trace for 2 channels, group flag 0, pair flag 1 and a count byte of 0: 16 + 1 + 1 + 8
    * + 2 × 1 + 2 + 24 = 54 bits are read, giving groupCount 1, pairCount 1 and no group map.
    */
   void readSetup(GainFilter stream) {
      this.reader = stream;
      int channels = this.reader.getChannels();
      stream.readBits(16);
      if (stream.readBit() != 0) {
         this.groupCount = stream.readBits(4) + 1;
      } else {
         this.groupCount = 1;
      }
   
      int i;
      if (stream.readBit() != 0) {
         this.pairCount = stream.readBits(8) + 1;
         if(this.pairFirst != null && this.pairFirst.length == this.pairCount) {
            clearArray(this.pairFirst);
         } else {
            this.pairFirst = new int[this.pairCount];
         }
         if(this.pairSecond != null && this.pairSecond.length == this.pairCount) {
            clearArray(this.pairSecond);
         } else {
            this.pairSecond = new int[this.pairCount];
         }
         for (i = 0; i < this.pairCount; i++) {
            this.pairFirst[i] = stream.readBits(bitWidth(channels - 1));
            this.pairSecond[i] = stream.readBits(bitWidth(channels - 1));
         }
      } else {
         this.pairCount = 0;
      }
   
      stream.readBits(2);
      int groupId;
      if (this.groupCount > 1) {
         this.channelSubmap = new int[channels];
         for (groupId = 0; groupId < channels; groupId++) {
            this.channelSubmap[groupId] = stream.readBits(4);
         }
      }
      if(this.groupTypeA != null && this.groupTypeA.length == this.groupCount) {
         clearArray(this.groupTypeA);
      } else {
         this.groupTypeA = new int[this.groupCount];
      }
      if(this.groupTypeB != null && this.groupTypeB.length == this.groupCount) {
         clearArray(this.groupTypeB);
      } else {
         this.groupTypeB = new int[this.groupCount];
      }
   
      for (groupId = 0; groupId < this.groupCount; groupId++) {
         stream.readBits(8);
         this.groupTypeA[groupId] = stream.readBits(8);
         this.groupTypeB[groupId] = stream.readBits(8);
      }
   
   }

   /**
    * Counts right shifts until the value reaches zero: 5 (binary 101) gives 3, and 0 or any
    * negative value gives 0.
    */
   int bitLength(int value) {
      int length;
      for (length = 0; value > 0; value >>= 1) {
         ++length;
      }

      return length;
   }


   /**
    * Despite its name it returns the same bit length as bitLength, not the number of set bits: 4
    * gives 3, not 1.
    */
   int bitCount(int v) {
      int len = 0;
      while (v > 0) {
         ++len;
         v >>= 1;
      }
      return len;
   }
   // Number of bits needed to hold the given non-negative value.
   int bitWidth(int value) {
      int length;
      for (length = 0; value > 0; value >>= 1) {
         ++length;
      }

      return length;
   }
}
