/*
 * Holds three offsets stored multiplied by constants, and hosts a script operation that does
 * integer linear interpolation on the int stack.
 */
package unnamed;

public class Coordinate3
{
    public int offsetX;
    public int offsetY;
    public int offsetZ;
    
    Coordinate3(int offsetX, int offsetY, int offsetZ)
    {
        this.offsetX = offsetX * -1380386813;
        this.offsetY = offsetY * 390306711;
        this.offsetZ = -1550198499 * offsetZ;
    }
    
    /**
     * Reads five values below the stack top and writes back start + (end - start) * (now -
     * startTime) / (endTime - startTime). For example, 0, 100, 10, 20, 15 gives 50. Equal times
     * throw ArithmeticException.
     */
    static final void interpolateStack(ClientScriptState state, int dummy) {
        state.intStackSize -= 1005455045;
        int startValue = state.intStack[-40654783 * state.intStackSize];
        int endValue = state.intStack[1 + -40654783 * state.intStackSize];
        int startTime = state.intStack[state.intStackSize * -40654783 + 2];
        int endTime = state.intStack[3 + -40654783 * state.intStackSize];
        int currentTime = state.intStack[4 + state.intStackSize * -40654783];
        state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = (endValue - startValue) * (currentTime - startTime) / (endTime - startTime) + startValue;
    }
}
