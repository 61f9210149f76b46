package unnamed;

/** The type of GameUtils.context, which nothing reads; no file uses a member of an instance of it. */
public class ClientContext {
}
