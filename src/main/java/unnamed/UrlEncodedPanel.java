package unnamed;

/** The type of WidgetPanel.panel, which nothing reads; no file uses a member of it. */
public class UrlEncodedPanel {
}
