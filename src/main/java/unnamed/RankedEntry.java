/*
 * Carries an entry's type, label and ranking numbers, and provides an in-place quicksort over a
 * float key array that keeps a parallel int array in step.
 */
package unnamed;

public class RankedEntry extends EventDispatcher
{
	int typeId;
	String label;
	int weight;
	int rank;
	int level;
	int score;
	int stride;

	RankedEntry() {
		
	}

	// sorts keys in descending order, moving the ints along with them
	public static void quickSortFloatKeys(float[] keys, int[] ints, int strideStart, int strideEnd, int dummy) {
		if(strideStart < strideEnd){
			int storeIndex = strideStart;
			// The middle element is the pivot. It is parked at strideEnd during partitioning and
			// then swapped to storeIndex, so every key to its left is greater. For example, keys
			// {1, 3, 2} over 0–2 become {3, 2, 1}. The range is inclusive, and a range of one or
			// no elements returns untouched.
			int pivotIndex = (strideStart + strideEnd) / 2;
			
			float pivotValue = keys[pivotIndex];
			
			keys[pivotIndex] = keys[strideEnd];
			keys[strideEnd] = pivotValue;
			
			int pivotValueInt = ints[pivotIndex];
			ints[pivotIndex] = ints[strideEnd];
			ints[strideEnd] = pivotValueInt;
			
			for(int n = strideStart; n < strideEnd; n++) {
				// Because the test is strict, keys equal to the pivot stay on its right.
				if(keys[n] > pivotValue) {
					float temp = keys[n];
					keys[n] = keys[storeIndex];
					keys[storeIndex] = temp;
					
					int tempInt = ints[n];
					ints[n] = ints[storeIndex];
					ints[storeIndex] = tempInt;
					storeIndex++;
				}
			}
			
			keys[strideEnd] = keys[storeIndex];
			keys[storeIndex] = pivotValue;
			
			ints[strideEnd] = ints[storeIndex];
			ints[storeIndex] = pivotValueInt;
			
			quickSortFloatKeys(keys, ints, strideStart, storeIndex - 1, -1011886667);
			quickSortFloatKeys(keys, ints, 1 + storeIndex, strideEnd, 1563429979);
			
		}
	}
}
