/*
 * Declares combine, which maps two ints to one int, and getScore, which takes an int index.
 */
package unnamed;

public interface Scorer {
   int combine(int first, int second);

   int getScore(int index);
}
