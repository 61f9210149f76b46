package unnamed;

/** The type TaskQueue's task methods take; nothing in the build calls them or uses a member of it. */
public class Task {
}
