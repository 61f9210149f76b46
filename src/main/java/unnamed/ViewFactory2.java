package unnamed;

public interface ViewFactory2 {
    WorldView createView(ModeFlag2 viewMode, int index);

    /**
     * Same lookup as createView, with a trailing dummy argument.
     */
    WorldView createSizedView(ModeFlag2 viewMode, int index, int dummy);
}
