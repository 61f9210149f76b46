package unnamed;

public interface ViewFactory2 {
    WorldView createView(ModeFlag2 viewMode, int size);

    /**
     * Takes separate width and depth where createView takes one size.
     */
    WorldView createSizedView(ModeFlag2 viewMode, int width, int depth);
}
