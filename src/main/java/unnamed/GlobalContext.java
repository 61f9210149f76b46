package unnamed;

/** The type of TimedStep.context, which nothing reads; no file uses a member of it. */
public class GlobalContext {
}
