package unnamed;

/**
 * Two menu entries kept between frames. current is cleared whenever the menu is reset, and its
 * kind and id are read back while it is set. selected is the entry after the first one when the
 * menu holds more than two entries, and null otherwise.
 */
public class SelectedItem {

   static PackageEntry current;

   static PackageEntry selected;
}
