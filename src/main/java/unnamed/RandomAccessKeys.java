package unnamed;

/**
 * The ISAAC key stream that masks packet opcodes. Both ends seed it with the same four session
 * keys (each end adds 50 to its copy for the incoming side), so the n-th key taken here matches
 * the n-th key taken by the server. p takes the next key; e looks at it without taking it.
 */
public final class RandomAccessKeys {
   int[] results = new int[256];
   int[] memory = new int[256];
   int count;
   int accumulator;
   int lastResult;
   int counter;

   public RandomAccessKeys(int[] seed) {
      for(int i = 0; i < seed.length; ++i) {
         this.results[i] = seed[i];
      }

      this.init();
   }

   /**
    * Takes the next key. A fresh block of 256 is generated when the current one is used up.
    */
   public final int p(int dummy) {
      if(this.count == 0) {
         this.generate();
         this.count = 256;
      }

      return this.results[--this.count];
   }

   /**
    * Returns the key that the next p call will take, without taking it.
    */
   public final int e(int dummy) {
      if(this.count == 0) {
         this.generate();
         this.count = 256;
      }

      return this.results[this.count - 1];
   }

   final void generate() {
      this.lastResult += ++this.counter;

      for(int i = 0; i < 256; ++i) {
         int x = this.memory[i];
         switch(i & 3) {
         case 0:
            this.accumulator ^= this.accumulator << 13;
            break;
         case 1:
            this.accumulator ^= this.accumulator >>> 6;
            break;
         case 2:
            this.accumulator ^= this.accumulator << 2;
            break;
         default:
            this.accumulator ^= this.accumulator >>> 16;
         }

         this.accumulator += this.memory[i + 128 & 0xff];
         int y;
         this.memory[i] = y = this.memory[(x & 0x3fc) >> 2] + this.accumulator + this.lastResult;
         this.results[i] = this.lastResult = this.memory[(y >> 8 & 0x3fc) >> 2] + x;
      }
   }

   final void init() {
      int a = 0x9e3779b9;
      int b = a;
      int c = a;
      int d = a;
      int e = a;
      int f = a;
      int g = a;
      int h = a;

      int i;
      for(i = 0; i < 4; ++i) {
         a ^= b << 11; d += a; b += c;
         b ^= c >>> 2; e += b; c += d;
         c ^= d << 8; f += c; d += e;
         d ^= e >>> 16; g += d; e += f;
         e ^= f << 10; h += e; f += g;
         f ^= g >>> 4; a += f; g += h;
         g ^= h << 8; b += g; h += a;
         h ^= a >>> 9; c += h; a += b;
      }

      // Two passes: the first mixes in the seed, the second mixes the memory with itself.
      for(int pass = 0; pass < 2; ++pass) {
         int[] source = pass == 0 ? this.results : this.memory;

         for(i = 0; i < 256; i += 8) {
            a += source[i]; b += source[i + 1]; c += source[i + 2]; d += source[i + 3];
            e += source[i + 4]; f += source[i + 5]; g += source[i + 6]; h += source[i + 7];
            a ^= b << 11; d += a; b += c;
            b ^= c >>> 2; e += b; c += d;
            c ^= d << 8; f += c; d += e;
            d ^= e >>> 16; g += d; e += f;
            e ^= f << 10; h += e; f += g;
            f ^= g >>> 4; a += f; g += h;
            g ^= h << 8; b += g; h += a;
            h ^= a >>> 9; c += h; a += b;
            this.memory[i] = a; this.memory[i + 1] = b; this.memory[i + 2] = c; this.memory[i + 3] = d;
            this.memory[i + 4] = e; this.memory[i + 5] = f; this.memory[i + 6] = g; this.memory[i + 7] = h;
         }
      }

      this.generate();
      this.count = 256;
   }
}
