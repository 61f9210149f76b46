/*
 * ToggleSetting is a two-state BaseSetting plus a static routine that draws the options menu.
 * Every tier query returns 1. Each setter stores its argument multiplied by -679503971 in value,
 * and each getter returns value multiplied by 272803509. Each refresh method reads the state
 * through that same product and resets value to the fallback tier whenever the state is neither 0
 * nor 1. drawOptionsMenu loads the menu font on demand, then paints the panel, hover highlights,
 * frames and labels, either as a flat list or as groups with an optional open submenu.
 */
package unnamed;

public class ToggleSetting extends BaseSetting {
    public static int activeCount;

    public ToggleSetting(SettingHost host) {
        super(host);
    }

    public ToggleSetting(int state, SettingHost host) {
        super(state, host);
    }

    @Override
    int getBaseTier() {
        // Returns 1, the same value as getMaxTier and the fallback from getLowTier.
        return 1;
    }

    // always 1
    @Override
    int getMaxTier() {
        return 1;
    }

    // fallback toggle state used when the stored value is out of range
    @Override
    int getLowTier(int unused) {
        return 1;
    }

    // always 1
    @Override
    public int pickTierHigh(int unused) {
        return 1;
    }

    // always 1
    @Override
    public int pickTierMid(int unused, byte unused1) {
        return 1;
    }

    // always 1
    @Override
    public int pickTierLow(int unused) {
        return 1;
    }

    // sets toggle value explicitly
    @Override
    void setTier(int toggle) {
        // No range check happens here, so a value such as 5 stays stored until one of the refresh
        // methods replaces it.
        value = toggle * -679503971;
    }

    // sets toggle value directly
    @Override
    void setTierDirect(int toggle) {
        value = toggle * -679503971;
    }

    // sets toggle value from external index
    @Override
    void setTierFromIndex(int index, int unused) {
        value = index * -679503971;
    }

    // sets internal toggle index
    @Override
    void setTierIndex(int index) {
        value = index * -679503971;
    }

    // returns current toggle value
    public int getToggleValue(int unused) {
        return value * 272803509;
    }

    // returns alternate toggle value
    public int getToggleState() {
        return value * 272803509;
    }

    // returns tertiary toggle value
    public int getToggleStateB() {
        return value * 272803509;
    }

    // always true
    public boolean isToggleOn(byte unused) {
        // Ignores value, so this returns true even when the stored state reads 0.
        return true;
    }

    // refreshes toggle state
    public void refreshToggle() {
        // Only states other than 0 and 1 are replaced. For example, a stored 5 or -3 becomes
        // getLowTier's 1, while 0 and 1 are kept as they are.
        if (1 != value * 272803509 && 272803509 * value != 0) {
            value = getLowTier(-650463729) * -679503971;
        }
    }

    // refreshes toggle state; the argument is unused
    public void refreshToggleArg(int unused) {
        if (1 != value * 272803509 && 272803509 * value != 0) {
            value = getLowTier(-726998896) * -679503971;
        }
    }

    // refreshes secondary toggle state
    public void refreshToggleAltA() {
        if (1 != value * 272803509 && 272803509 * value != 0) {
            value = getLowTier(1862151482) * -679503971;
        }
    }

    // refreshes tertiary toggle state
    public void refreshToggleAltB() {
        if (1 != value * 272803509 && 272803509 * value != 0) {
            value = getLowTier(-779420038) * -679503971;
        }
    }

    // draws options menu overlay; on first successful load it only places the menu
    static void drawOptionsMenu(CanvasRenderer renderCtx, int unused) {
        // y and y2 take the open menu's origin from openMenuX and openMenuY. maxHeight is the
        // frameCounter product minus 3, and only the flat-list label calls receive it.
        int y = CachedDefinitionLoader.openMenuX * -721971241;
        int y2 = GameUtil.openMenuY * 2006302421;
        int maxWidth = OptionMenu.menuWidth * 1392218829;
        int maxHeight = SceneObject.frameCounter * -524874939 - 3;
        int headerHeight = 20;
        // If either the font sprite or its metrics is missing, both are reloaded from menuFontId.
        if (Language.sprite == null || null == ImageCache.loader) {
            Language.sprite = (TaggedTextRenderer) SoundEnvelope.loader.loadSprite(client.clientInterface, 1587170641 * IdEnum.menuFontId, true, true, -1079203146);
            ImageCache.loader = SoundEnvelope.loader.loadMetrics(client.clientInterface, 1587170641 * IdEnum.menuFontId, (byte) -102);
            // Only when both loads succeed is the menu resized and placed, and the method then
            // returns without drawing this call. If a load fails, drawing goes on with the
            // fallback sprite.
            if (Language.sprite != null && ImageCache.loader != null) {
                MenuSizer.recompute((byte) 81);
                // Starts half a menu width to the right of y, then clamps to the screen. For
                // example, with y 700, maxWidth 200 and screen width 765, menuX is 800, which is
                // pulled back to 565. It is then floored at 0.
                int menuX = maxWidth / 2 + y;
                if (menuX + maxWidth > 1881245841 * ScreenSize.width) {
                    menuX = 1881245841 * ScreenSize.width - maxWidth;
                }
                if (menuX < 0) {
                    menuX = 0;
                }
                MenuPlacement.openAt(menuX, 2006302421 * GameUtil.openMenuY, -19565346);
                return;
            }
        }

        TaggedTextRenderer background;
        // The fallback sprite is used whenever either loaded part is still null.
        if (Language.sprite != null && null != ImageCache.loader) {
            background = Language.sprite;
        } else {
            background = FontHolder.fallbackSprite;
        }

        SpriteLoader metrics = ChatCommands.getMetrics(623398945);
        IntParser.drawPanel(renderCtx, CachedDefinitionLoader.openMenuX * -721971241, GameUtil.openMenuY * 2006302421, 1392218829 * OptionMenu.menuWidth, SceneObject.frameCounter * -524874939, headerHeight, background, metrics, LanguageTable.instance.lookup(LocalizedSprite.language, 2075786156), (short) 15157);
        // Highlight opacity falls as the two products grow and is clamped at 0. For example,
        // products of 100 and 200 give -45, which becomes 0.
        int alpha = 255 - IndexCache.sharedCounter * -1362156993 - OptionMenu.randomOffset * -1826409403;
        if (alpha < 0) {
            alpha = 0;
        }

        int mouseX = ComponentDefinition.mouse.getX(-754267755);
        int mouseY = ComponentDefinition.mouse.getY(658109847);
        // The flat primary list is used unless CacheHolder.alternate is set, in which case the
        // grouped secondary list is used.
        if (!CacheHolder.alternate) {
            int entryIndex = 0;

            for (MenuEntry entry = (MenuEntry) CacheHolder.primaryList.first((short) -15871); null != entry; entry = (MenuEntry) CacheHolder.primaryList.next((byte) -66)) {
                // Rows are counted from the bottom: with entryCount 3 and cellSpacing 15, the
                // first entry sits 30 pixels down and the third sits at offset 0.
                int rowY = metrics.paddingTop * -170800249 + (y2 + headerHeight) + 1 + OptionMenu.cellSpacing * 1518113259 * (1319378955 * OptionMenu.entryCount - 1 - entryIndex);
                // The hover test is strict on every side. x must lie inside the menu width, and y
                // must lie between rowY - paddingTop - 1 and rowY + paddingBottom. Disabled
                // entries are never highlighted.
                if (mouseX > CachedDefinitionLoader.openMenuX * -721971241 && mouseX < OptionMenu.menuWidth * 1392218829 + -721971241 * CachedDefinitionLoader.openMenuX && mouseY > rowY - metrics.paddingTop * -170800249 - 1 && mouseY < rowY + metrics.paddingBottom * 1785656317 && entry.enabled) {
                    // alpha goes into the top byte of the fill colour, above the highlight colour.
                    renderCtx.fillRect(CachedDefinitionLoader.openMenuX * -721971241, rowY - metrics.paddingTop * -170800249, 1392218829 * OptionMenu.menuWidth, OptionMenu.cellSpacing * 1518113259, alpha << 24 | SceneModelDef.menuHighlightColour * 1641348877, 1);
                }

                entryIndex++;
            }
        } else {
            int entryIndex = 0;

            for (MenuGroup group = (MenuGroup) CacheHolder.secondaryList.first(-260013722); null != group; group = (MenuGroup) CacheHolder.secondaryList.next(-1802810504)) {
                // Unlike the flat list, group rows run top-down in list order.
                int rowY = OptionMenu.cellSpacing * 1518113259 * entryIndex + (1 + (metrics.paddingTop * -170800249 + (headerHeight + y2)));
                // A group is highlightable if it holds more than one entry, or if the entry stored
                // at its list sentinel is enabled.
                if (mouseX > -721971241 * CachedDefinitionLoader.openMenuX && mouseX < CachedDefinitionLoader.openMenuX * -721971241 + OptionMenu.menuWidth * 1392218829 && mouseY > rowY - -170800249 * metrics.paddingTop - 1 && mouseY < metrics.paddingBottom * 1785656317 + rowY && (1904579651 * group.size > 1 || ((MenuEntry) group.entries.sentinel.entry).enabled)) {
                    renderCtx.fillRect(CachedDefinitionLoader.openMenuX * -721971241, rowY - metrics.paddingTop * -170800249, 1392218829 * OptionMenu.menuWidth, 1518113259 * OptionMenu.cellSpacing, alpha << 24 | 1641348877 * SceneModelDef.menuHighlightColour, 1);
                }

                entryIndex++;
            }

            // The submenu panel, its highlights and its frame are drawn before the main frame and
            // before all labels, so the labels end up on top.
            if (null != CacheHolder.activeGroup) {
                IntParser.drawPanel(renderCtx, -1732041205 * OptionMenu.submenuX, 597047719 * SettingsView.submenuY, ScriptOpHandlers.submenuWidth * -1417185013, TransformedEntity.submenuHeight * 555924119, headerHeight, background, metrics, CacheHolder.activeGroup.label, (short) -21379);
                int groupIndex = 0;

                for (MenuEntry entry = (MenuEntry) CacheHolder.activeGroup.entries.first(-260013722); entry != null; entry = (MenuEntry) CacheHolder.activeGroup.entries.next(-1729898645)) {
                    // Submenu rows run top-down from submenuY below the header.
                    int rowY = 1518113259 * OptionMenu.cellSpacing * groupIndex + (-170800249 * metrics.paddingTop + (headerHeight + SettingsView.submenuY * 597047719) + 1);
                    if (mouseX > OptionMenu.submenuX * -1732041205 && mouseX < -1417185013 * ScriptOpHandlers.submenuWidth + OptionMenu.submenuX * -1732041205 && mouseY > rowY - metrics.paddingTop * -170800249 - 1 && mouseY < rowY + metrics.paddingBottom * 1785656317 && entry.enabled) {
                        renderCtx.fillRect(-1732041205 * OptionMenu.submenuX, rowY - -170800249 * metrics.paddingTop, ScriptOpHandlers.submenuWidth * -1417185013, 1518113259 * OptionMenu.cellSpacing, alpha << 24 | 1641348877 * SceneModelDef.menuHighlightColour, 1);
                    }

                    groupIndex++;
                }

                RenderMaterial.drawFrame(renderCtx, OptionMenu.submenuX * -1732041205, SettingsView.submenuY * 597047719, -1417185013 * ScriptOpHandlers.submenuWidth, 555924119 * TransformedEntity.submenuHeight, headerHeight, -1394504004);
            }
        }

        // The main frame is drawn after every highlight so that fills do not cover its border.
        RenderMaterial.drawFrame(renderCtx, -721971241 * CachedDefinitionLoader.openMenuX, GameUtil.openMenuY * 2006302421, OptionMenu.menuWidth * 1392218829, -524874939 * SceneObject.frameCounter, headerHeight, -1555467833);
        if (!CacheHolder.alternate) {
            int entryIndex = 0;

            for (MenuEntry entry = (MenuEntry) CacheHolder.primaryList.first((short) -3993); entry != null; entry = (MenuEntry) CacheHolder.primaryList.next((byte) -21)) {
                // Uses the same bottom-up row formula as the highlight pass, so labels line up
                // with their highlight rows. OR-ing with 0xff000000 makes both text colours fully
                // opaque.
                BitMask.drawLabel(mouseX, mouseY, y, y2, maxWidth, maxHeight, 1 + (metrics.paddingTop * -170800249 + (headerHeight + y2)) + (1319378955 * OptionMenu.entryCount - 1 - entryIndex) * (OptionMenu.cellSpacing * 1518113259), entry, background, metrics, 1941648993 * SceneLayerStats.totalCount | 0xff000000, DateFormats.menuTextHoverColor * 1495043315 | 0xff000000, (byte) 2);
                entryIndex++;
            }
        } else {
            int entryIndex = 0;

            for (MenuGroup group = (MenuGroup) CacheHolder.secondaryList.first(-260013722); null != group; group = (MenuGroup) CacheHolder.secondaryList.next(-1332050410)) {
                int rowY = entryIndex * (OptionMenu.cellSpacing * 1518113259) + (1 + (GameUtil.openMenuY * 2006302421 + headerHeight + -170800249 * metrics.paddingTop));
                // A group with exactly one entry is drawn as that plain entry. Larger groups go
                // through drawWidgetHover.
                if (group.size * 1904579651 == 1) {
                    BitMask.drawLabel(mouseX, mouseY, -721971241 * CachedDefinitionLoader.openMenuX, GameUtil.openMenuY * 2006302421, OptionMenu.menuWidth * 1392218829, SceneObject.frameCounter * -524874939, rowY, (MenuEntry) group.entries.sentinel.entry, background, metrics, 1941648993 * SceneLayerStats.totalCount | 0xff000000, 1495043315 * DateFormats.menuTextHoverColor | 0xff000000, (byte) 2);
                } else {
                    CacheHolder3Sub.drawWidgetHover(mouseX, mouseY, -721971241 * CachedDefinitionLoader.openMenuX, 2006302421 * GameUtil.openMenuY, 1392218829 * OptionMenu.menuWidth, -524874939 * SceneObject.frameCounter, rowY, group, background, metrics, SceneLayerStats.totalCount * 1941648993 | 0xff000000, 1495043315 * DateFormats.menuTextHoverColor | 0xff000000, (byte) 11);
                }

                entryIndex++;
            }

            if (CacheHolder.activeGroup != null) {
                int groupIndex = 0;

                // Submenu labels are drawn only while a group is active, with the same rows and
                // bounds as its highlight pass.
                for (MenuEntry entry = (MenuEntry) CacheHolder.activeGroup.entries.first(-260013722); null != entry; entry = (MenuEntry) CacheHolder.activeGroup.entries.next(-1060405304)) {
                    int rowY = 1 + (metrics.paddingTop * -170800249 + (597047719 * SettingsView.submenuY + headerHeight)) + OptionMenu.cellSpacing * 1518113259 * groupIndex;
                    BitMask.drawLabel(mouseX, mouseY, OptionMenu.submenuX * -1732041205, SettingsView.submenuY * 597047719, -1417185013 * ScriptOpHandlers.submenuWidth, TransformedEntity.submenuHeight * 555924119, rowY, entry, background, metrics, 1941648993 * SceneLayerStats.totalCount | 0xff000000, DateFormats.menuTextHoverColor * 1495043315 | 0xff000000, (byte) 2);
                    groupIndex++;
                }
            }
        }
    }

    /**
     * Matches the 0 that the refresh methods accept as a valid state.
     */
    public static final int STATE_NONE = 0;

    /**
     * Matches the 1 returned by every tier query and used as the fallback.
     */
    public static final int STATE_ACTIVE = 1;
}
