package unnamed;

/**
 * The type of Stats.queue. Nothing in the program creates or reads one.
 */
public class RenderQueue {
}
