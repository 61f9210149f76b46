/*
 * Contract for an object exposing Phase values, with access by position, count, id and progress.
 */
package unnamed;

public interface StateProvider {
    Phase getCurrentPhase();

    Phase getStateByIndex(byte b);

    int getStateCount();

    Phase getInitialPhase();

    Phase getLastPhase();

    int getStateIndex();

    int getProgress();

    int getStateId(byte b);

    int getTotal();

    Phase getNextPhase();
}
