/*
 * Maps one int to another, or combines two ints into one.
 */
package unnamed;

public interface ValueMapper {

	int mapValue(int part1);

	int combine(int part1, int part2);
}
