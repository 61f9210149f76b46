package unnamed;

/** The type of WidgetConfig.icons, which nothing reads; no file uses a member of it. */
public class IconSet {
}
