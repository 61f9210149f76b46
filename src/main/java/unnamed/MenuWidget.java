/*
 * Holds a two-state counter (0 or 1) on top of BaseCounter and draws the option menu. The field
 * value is written as state times -679503971 and read back as value times 272803509, so every
 * setter and getter must keep using this pair of constants. The clamp methods leave 0 and 1 alone
 * and reset any other read state to getDefaultValue(). drawEntries is a static renderer that runs in
 * a fixed order: it first makes sure the menu sprites are loaded, then paints the background grid,
 * the hover highlights, the borders and finally the labels, so labels end up on top.
 */
package unnamed;

public class MenuWidget extends BaseCounter {
  public static final int STATE_OFF = 0;
  public static final int STATE_ON = 1;
  public static int sharedValue;

  public MenuWidget(final ClientSession session) {
    super(session);
  }

  public MenuWidget(final int value, final ClientSession session) {
    super(value, session);
  }

  /**
   * Always returns true. The byte argument is ignored, and a bare return cannot throw, so the
   * ErrorTrace wrapper is never reached here.
   */
  public boolean isActive(final byte unused) {
    try {
      return true;
    } catch (RuntimeException e) {
      throw ErrorReporter.wrapError(e, "akx.q()");
    }
  }

  /**
   * Fixed at 1 for every key; getFlag and getPriority below do the same.
   */
  @Override
  public int checkSupportLevel(final int key) {
    return 1;
  }

  /**
   * Fallback state used by all four clamp methods; it is 1 whatever the argument.
   */
  @Override
  int getDefaultValue(final int unused) {
    try {
      return 1;
    } catch (RuntimeException e) {
      throw ErrorReporter.wrapError(e, "akx.p()");
    }
  }

  /**
   * All four setters store the same thing: the state times -679503971. So assignValue(1) stores
   * -679503971 and assignValue(0) stores 0, and setStateAndIndex ignores its index.
   */
  @Override
  void assignValue(final int state) {
    this.value = state * -679503971;
  }

  @Override
  void storeValue(final int state) {
    this.value = state * -679503971;
  }

  @Override
  void applyValue(final int state) {
    this.value = state * -679503971;
  }

  @Override
  void setValue(final int state, final int index) {
    try {
      this.value = state * -679503971;
    } catch (RuntimeException e) {
      throw ErrorReporter.wrapError(e, "akx.o()");
    }
  }

  @Override
  int defaultValue() {
    return 1;
  }

  @Override
  int fallbackValue() {
    return 1;
  }

  /**
   * A read state of 0 or 1 is kept; anything else is replaced by getDefaultValue(), which is 1. For
   * example, a read state of 5 ends up stored as -679503971. The three variants below run the same
   * check and differ only in their ignored argument and the ErrorTrace wrapper.
   */
  public void clampState() {
    if (1 != this.value * 272803509 && 0 != 272803509 * this.value) {
      this.value = this.getDefaultValue(-650463729) * -679503971;
    }
  }

  public void clampStateAlt() {
    if (1 != this.value * 272803509 && 0 != 272803509 * this.value) {
      this.value = this.getDefaultValue(1862151482) * -679503971;
    }
  }

  public void clampStateIndexed(int unused) {
    try {
      if (1 != this.value * 272803509 && 0 != 272803509 * this.value) {
        this.value = this.getDefaultValue(-726998896) * -679503971;
      }
    } catch (RuntimeException e) {
      throw ErrorReporter.wrapError(e, "akx.z()");
    }
  }

  public void clampStateAltIndexed() {
    if (1 != this.value * 272803509 && 0 != 272803509 * this.value) {
      this.value = this.getDefaultValue(-779420038) * -679503971;
    }
  }

  /**
   * Reads the state back by multiplying value by 272803509, the counterpart of the setters'
   * multiplier; getStateOrZero and getStateValue compute exactly the same result.
   */
  public int getState(int unused) {
    try {
      return this.value * 272803509;
    } catch (RuntimeException e) {
      throw ErrorReporter.wrapError(e, "akx.f()");
    }
  }

  public int getStateOrZero() {
    return this.value * 272803509;
  }

  public int getStateValue() {
    return this.value * 272803509;
  }

  @Override
  public int querySupportLevel(int key) {
    return 1;
  }

  @Override
  public int getSupportLevel(int key, byte unused) {
    try {
      return 1;
    } catch (RuntimeException e) {
      throw ErrorReporter.wrapError(e, "akx.e()");
    }
  }

  /**
   * The menu box comes from ModelCache2.openMenuX, ScriptOpcodes2.openMenuY, OptionMenu.menuWidth
   * and EntityLocation.openMenuHeight, each read through its own multiplier; scrollY is never read.
   */
  static void drawEntries(final CanvasRenderer renderer, final int scrollY) {
    try {
      final int minX = ModelCache2.openMenuX * -721971241;
      final int startY = ScriptOpcodes2.openMenuY * 2006302421;
      final int rectW = OptionMenu.menuWidth * 1392218829;
      final int rectH = EntityLocation.openMenuHeight * -524874939 - 3;
      final int pad = 20;
      int mouseX;
      int mouseY;
      // While either sprite is null, a load is attempted on every call. If both load on this call,
      // the menu state is reset, the tooltip is placed and the method returns without drawing, so
      // the next call draws with the loaded skin.
      if (OptionMenu.menuFont == null || null == OptionMenu.menuFontMetrics) {
        OptionMenu.menuFont = FontLoader.instance.loadFont(renderer, 1587170641 * ControlMode.menuFontId, true, true, -1079203146);
        OptionMenu.menuFontMetrics = FontLoader.instance.loadMetrics(renderer, 1587170641 * ControlMode.menuFontId, (byte) -102);
        if (OptionMenu.menuFont != null && OptionMenu.menuFontMetrics != null) {
          FrameSequence.resetState((byte) 81);
          // Tooltip x starts half a menu width right of the menu's left edge and is kept on
          // screen. With rectW 100, minX 700 and a width of 765, floatX 750 would end at 850, so
          // it becomes 665; a negative result is raised to 0.
          int floatX = rectW / 2 + minX;
          if (floatX + rectW > 1881245841 * ScreenSize.width) {
            floatX = ScreenSize.width * 1881245841 - rectW;
          }
          if (floatX < 0) {
            floatX = 0;
          }
          OptionMenu.openMenuAt(floatX, 2006302421 * ScriptOpcodes2.openMenuY);
          return;
        }
      }
      TaggedTextRenderer skin;
      // If either load failed, OverlayType.fileStore is used as the skin instead and drawing goes
      // ahead.
      if (OptionMenu.menuFont != null && null != OptionMenu.menuFontMetrics) {
        skin = OptionMenu.menuFont;
      } else {
        skin = OverlayType.fileStore;
      }
      final ArchiveEntry font = ScriptHandler.getCurrentConfig(623398945);
      OptionMenu.drawTooltipBox(renderer, ModelCache2.openMenuX * -721971241, ScriptOpcodes2.openMenuY * 2006302421, OptionMenu.menuWidth * 1392218829, EntityLocation.openMenuHeight * -524874939, pad, skin, font, LanguageTable.menuTitleLabel.getString(client.language, 2075786156));
      // Highlight opacity drops as the two fade counters grow and is floored at 0. It is then
      // shifted into the top byte of the fill colour.
      int alpha = 255 - EntryCache.menuHighlightTransparency * -1362156993 - OptionMenu.randomOffset * -1826409403;
      if (alpha < 0) {
        alpha = 0;
      }
      mouseX = ConfigDefinition.overlayCache.getOffset(-754267755);
      mouseY = ConfigDefinition.overlayCache.getSlot(658109847);
      PackageEntry entry;
      int row;
      int rowTop;
      CacheNode2 group;
      // This first pass only highlights the hovered row. In the plain list, row 0 is placed
      // lowest: with entryCount 3, row 0 takes slot 2 and row 2 takes slot 0, so entries appear in
      // reverse list order.
      if (!OptionMenu.altMode) {
        row = 0;
        for (entry = (PackageEntry) OptionMenu.entries.takeNextNode((short) -15871); null != entry; entry = (PackageEntry) OptionMenu.entries.pollCursor((byte) -66)) {
          rowTop = startY + pad + 1 + font.topPadding * -170800249 + OptionMenu.cellSpacing * 1518113259 * (OptionMenu.entryCount * 1319378955 - 1 - row);
          // A row counts as hovered when the pointer is strictly inside the menu's horizontal span
          // and lies between baseline minus ascent minus 1 and baseline plus descent. The entry's
          // encrypted flag must also be set.
          if (mouseX > ModelCache2.openMenuX * -721971241 && mouseX < -721971241 * ModelCache2.openMenuX + 1392218829 * OptionMenu.menuWidth && mouseY > rowTop - -170800249 * font.topPadding - 1 && mouseY < rowTop + font.bottomPadding * 1785656317 && entry.encrypted) {
            renderer.fillRect(ModelCache2.openMenuX * -721971241, rowTop - font.topPadding * -170800249, OptionMenu.menuWidth * 1392218829, OptionMenu.cellSpacing * 1518113259, alpha << 24 | SceneModelDef.menuHighlightColour * 1641348877, 1);
          }

          ++row;
        }
      } else {
        row = 0;
        // In alt mode, groups run top-down starting from the first slot.
        for (group = (CacheNode2) OptionMenu.activeList.first(-260013722); null != group; group = (CacheNode2) OptionMenu.activeList.next(-1802810504)) {
          rowTop = startY + pad + 1 + font.topPadding * -170800249 + row * (OptionMenu.cellSpacing * 1518113259);
          // A group gets a highlight when it holds more than one entry, or when its entry (the
          // node after pendingEntries.node) has encrypted set.
          if (mouseX > ModelCache2.openMenuX * -721971241 && mouseX < ModelCache2.openMenuX * -721971241 + OptionMenu.menuWidth * 1392218829 && mouseY > rowTop - -170800249 * font.topPadding - 1 && mouseY < rowTop + font.bottomPadding * 1785656317 && (1904579651 * group.pending > 1 || ((PackageEntry) group.queue.sentinel.next).encrypted)) {
            renderer.fillRect(ModelCache2.openMenuX * -721971241, rowTop - font.topPadding * -170800249, OptionMenu.menuWidth * 1392218829, 1518113259 * OptionMenu.cellSpacing, alpha << 24 | SceneModelDef.menuHighlightColour * 1641348877, 1);
          }

          ++row;
        }

        // The open sub-list, activeTarget, gets its own grid, highlights and border in the box
        // from OptionMenu.submenuX, SettingsView.submenuY, ClientScriptOps.submenuWidth and
        // TransformedEntity.submenuHeight. Here rowTop is reused as a plain row counter.
        if (null != OptionMenu.activeTarget) {
          OptionMenu.drawTooltipBox(renderer, -1732041205 * OptionMenu.submenuX, 597047719 * SettingsView.submenuY, ClientScriptOps.submenuWidth * -1417185013, TransformedEntity.submenuHeight * 555924119, pad, skin, font, OptionMenu.activeTarget.key);
          rowTop = 0;

          for (entry = (PackageEntry) OptionMenu.activeTarget.queue.first(-260013722); null != entry; entry = (PackageEntry) OptionMenu.activeTarget.queue.next(-1729898645)) {
            int listRowY = pad + SettingsView.submenuY * 597047719 + 1 + font.topPadding * -170800249 + rowTop * 1518113259 * OptionMenu.cellSpacing;
            if (mouseX > OptionMenu.submenuX * -1732041205 && mouseX < OptionMenu.submenuX * -1732041205 + -1417185013 * ClientScriptOps.submenuWidth && mouseY > listRowY - font.topPadding * -170800249 - 1 && mouseY < listRowY + font.bottomPadding * 1785656317 && entry.encrypted) {
              renderer.fillRect(-1732041205 * OptionMenu.submenuX, listRowY - -170800249 * font.topPadding, ClientScriptOps.submenuWidth * -1417185013, 1518113259 * OptionMenu.cellSpacing, alpha << 24 | 1641348877 * SceneModelDef.menuHighlightColour, 1);
            }

            ++rowTop;
          }

          DrawHelper.drawBorderTiles(renderer, OptionMenu.submenuX * -1732041205, SettingsView.submenuY * 597047719, -1417185013 * ClientScriptOps.submenuWidth, 555924119 * TransformedEntity.submenuHeight, pad, -1394504004);
        }
      }

      // The main border is drawn after every highlight and before any label, so highlights sit
      // under the frame and text sits over it.
      DrawHelper.drawBorderTiles(renderer, -721971241 * ModelCache2.openMenuX, ScriptOpcodes2.openMenuY * 2006302421, OptionMenu.menuWidth * 1392218829, -524874939 * EntityLocation.openMenuHeight, pad, -1555467833);
      if (!OptionMenu.altMode) {
        row = 0;
        for (entry = (PackageEntry) OptionMenu.entries.takeNextNode((short) -3993); null != entry; entry = (PackageEntry) OptionMenu.entries.pollCursor((byte) -21)) {
          rowTop = font.topPadding * -170800249 + startY + pad + 1 + (1319378955 * OptionMenu.entryCount - 1 - row) * (OptionMenu.cellSpacing * 1518113259);
          // Label colours are ORed with -16777216, which fills the top byte, so text is drawn
          // fully opaque whatever alpha the stored colour had.
          BitMask.drawLabel(mouseX, mouseY, minX, startY, rectW, rectH, rowTop, entry, skin, font, 1941648993 * client.menuTextColor | -16777216, 1495043315 * DateFormats.menuTextHoverColor | -16777216, (byte) 2);

          ++row;
        }
      } else {
        row = 0;
        for (group = (CacheNode2) OptionMenu.activeList.first(-260013722); null != group; group = (CacheNode2) OptionMenu.activeList.next(-1332050410)) {
          rowTop = ScriptOpcodes2.openMenuY * 2006302421 + pad + 1 + font.topPadding * -170800249 + row * (OptionMenu.cellSpacing * 1518113259);
          // A group with exactly one entry is labelled like a plain entry; larger groups are
          // passed whole to SpriteLoader.drawHoverHighlight.
          if (group.pending * 1904579651 == 1) {
            BitMask.drawLabel(mouseX, mouseY, -721971241 * ModelCache2.openMenuX, ScriptOpcodes2.openMenuY * 2006302421, OptionMenu.menuWidth * 1392218829, -524874939 * EntityLocation.openMenuHeight, rowTop, (PackageEntry) group.queue.sentinel.next, skin, font, 1941648993 * client.menuTextColor | -16777216, 1495043315 * DateFormats.menuTextHoverColor | -16777216, (byte) 2);
          } else {
            SpriteLoader.drawHoverHighlight(mouseX, mouseY, -721971241 * ModelCache2.openMenuX, 2006302421 * ScriptOpcodes2.openMenuY, 1392218829 * OptionMenu.menuWidth, -524874939 * EntityLocation.openMenuHeight, rowTop, group, skin, font, 1941648993 * client.menuTextColor | -16777216, 1495043315 * DateFormats.menuTextHoverColor | -16777216, (byte) 11);
          }

          ++row;
        }

        if (OptionMenu.activeTarget != null) {
          rowTop = 0;

          // Sub-list labels use the same row formula as the sub-list highlight pass, so text and
          // highlight line up.
          for (entry = (PackageEntry) OptionMenu.activeTarget.queue.first(-260013722); null != entry; entry = (PackageEntry) OptionMenu.activeTarget.queue.next(-1060405304)) {
            int dropEntryY = pad + SettingsView.submenuY * 597047719 + 1 + font.topPadding * -170800249 + rowTop * (OptionMenu.cellSpacing * 1518113259);
            BitMask.drawLabel(mouseX, mouseY, OptionMenu.submenuX * -1732041205, SettingsView.submenuY * 597047719, -1417185013 * ClientScriptOps.submenuWidth, TransformedEntity.submenuHeight * 555924119, dropEntryY, entry, skin, font, 1941648993 * client.menuTextColor | -16777216, 1495043315 * DateFormats.menuTextHoverColor | -16777216, (byte) 2);
            ++rowTop;
          }
        }
      }
    } catch (RuntimeException e) {
      throw ErrorReporter.wrapError(e, "akx.bt()");
    }
  }
}
