package unnamed;

/**
 * The type of PlayerInfo.sharedRef. Nothing in the program creates or reads one.
 */
public class SharedData {
}
