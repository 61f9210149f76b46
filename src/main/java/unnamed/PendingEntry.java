package unnamed;

/** The type of ColourTag.pending and of WidgetConfig.takeCachedResult's result, which nothing reads or calls; no file uses a member of it. */
public class PendingEntry {
}
