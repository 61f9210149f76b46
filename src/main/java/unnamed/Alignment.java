/*
 * Three constants, NONE, CENTER and RIGHT, are compared by reference to turn an element width and
 * a container width into a horizontal offset, after the container width is raised to at least the
 * scaled UiState.canvasHeight. Five offset methods share this rule, and four factories return
 * fresh arrays of the constants. The class also holds static script handlers that pop values from
 * the int or object stacks of a ClientScriptState, apply them to definitions or shared stores, or
 * push results back. It also has a colour packer, a camera setter and a table selector. The
 * handlers and helpers rethrow any RuntimeException through ErrorReporter.wrapError with a short
 * tag.
 */
package unnamed;

public class Alignment {
  /**
   * The offset methods test identity against these constants, so any other instance of this class
   * gets offset 0.
   */
  static final Alignment NONE = new Alignment();
  static final Alignment CENTER;
  static final Alignment RIGHT;

  /**
   * availableWidth is the larger of containerWidth and the scaled canvas height. For example, with
   * 100 available and elementWidth 40, RIGHT gives 60, CENTER gives 30 and NONE gives 0. With
   * elementWidth 41, CENTER gives 59 / 2 = 29 because integer division truncates. An element wider
   * than the space gives a negative offset.
   */
  public int getOffset(int elementWidth, int containerWidth) {
    int availableWidth = -1922042493 * UiState.canvasHeight > containerWidth ? -1922042493 * UiState.canvasHeight : containerWidth;
    if(this == NONE) {
      return 0;
    } else if(this == RIGHT) {
      return availableWidth - elementWidth;
    } else {
      return this == CENTER ? (availableWidth - elementWidth) / 2 : 0;
    }
  }

  /**
   * This uses the same rule as getOffset, and the byte parameter is not read. Any RuntimeException
   * is rethrown wrapped with its tag.
   */
  public int getOffsetChecked(int elementWidth, int containerWidth, byte unused) {
    try {
      int availableWidth = -1922042493 * UiState.canvasHeight > containerWidth ? -1922042493 * UiState.canvasHeight : containerWidth;
      if(this == NONE) {
        return 0;
      } else if(this == RIGHT) {
        return availableWidth - elementWidth;
      } else {
        return this == CENTER ? (availableWidth - elementWidth) / 2 : 0;
      }
    } catch(RuntimeException e) {
      throw ErrorReporter.wrapError(e, new StringBuilder().append("mu.e(").append(')').toString());
    }
  }

  /**
   * Each call builds a new array in the order NONE, CENTER, RIGHT, so a caller can change the
   * array without touching the constants.
   */
  public static Alignment[] getAll() {
    return new Alignment[]{NONE, CENTER, RIGHT};
  }

  /**
   * This applies the same rule with provided as the element size and required as the container
   * size. computeOffset, calcOffset and measureOffset return equal results for equal input.
   */
  public int computeOffset(int provided, int required) {
    int available = -1922042493 * UiState.canvasHeight > required ? -1922042493 * UiState.canvasHeight : required;
    if(this == NONE) {
      return 0;
    } else if(this == RIGHT) {
      return available - provided;
    } else {
      return this == CENTER ? (available - provided) / 2 : 0;
    }
  }

  /**
   * This returns the same contents as getAll, also as a new array on each call.
   */
  public static Alignment[] getAllCopies() {
    return new Alignment[]{NONE, CENTER, RIGHT};
  }
  
  Alignment() {
    try {
    } catch (RuntimeException e) {
      throw ErrorReporter.wrapError(e, new StringBuilder().append("mu.<init>(").append(')').toString());
    }
  }

  public static Alignment[] listAll() {
    return new Alignment[]{NONE, CENTER, RIGHT};
  }

  public static Alignment[] copyAll() {
    return new Alignment[]{NONE, CENTER, RIGHT};
  }

  public int calcOffset(int provided, int required) {
    int available = -1922042493 * UiState.canvasHeight > required ? -1922042493 * UiState.canvasHeight : required;
    if(this == NONE) {
      return 0;
    } else if(this == RIGHT) {
      return available - provided;
    } else {
      return this == CENTER ? (available - provided) / 2 : 0;
    }
  }

  public int measureOffset(int provided, int required) {
    int available = -1922042493 * UiState.canvasHeight > required ? -1922042493 * UiState.canvasHeight : required;
    if(this == NONE) {
      return 0;
    } else if(this == RIGHT) {
      return available - provided;
    } else {
      return this == CENTER ? (available - provided) / 2 : 0;
    }
  }

  /**
   * The method pops a string from the object stack, parses it into objDef.stringValue and marks
   * the definition as having listeners.
   */
  static final void setStringFromStack(ObjectDefinition objDef, ComponentTable table, ClientScriptState state, int i) {
    try {
	    String stringVal = (String) state.objectStack[(state.objectStackSize -= 1516150619) * -1930397485];

	    // When ScriptStack.readIntArray returns non-null for the string, its last character is
	    // dropped before parsing. If that happens to an empty string, substring throws, and the
	    // catch below wraps the exception.
	    if(ScriptStack.readIntArray(stringVal, state, 889576067) != null) {
		    stringVal = stringVal.substring(0, stringVal.length() - 1);
	    }

	    objDef.stringValue = ScriptArgs.popArgs(stringVal, state, 65280);
	    objDef.hasListeners = true;
    } catch (RuntimeException e) {
      throw ErrorReporter.wrapError(e, new StringBuilder().append("mu.lz(").append(')').toString());
    }
  }

  /**
   * This method never returns normally: the RuntimeException with an empty message is caught at
   * once and rethrown wrapped with the tag.
   */
  static final void throwError(ClientScriptState state, byte b) {
    try {
      throw new RuntimeException("");
    } catch (RuntimeException e) {
      throw ErrorReporter.wrapError(e, new StringBuilder().append("mu.agy(").append(')').toString());
    }
  }

  /**
   * The method pops an int operand and hands it to setValue on the shared buffer, and it pushes
   * nothing back.
   */
  static final void popAndApply(ClientScriptState state, int i) {
    try {
      state.intStackSize -= 201091009;
      int value = state.intStack[-40654783 * state.intStackSize];
      EntryCache.sharedBuffer.setValue(value, 1987121017);
    } catch (RuntimeException e) {
      throw ErrorReporter.wrapError(e, new StringBuilder().append("mu.uo(").append(')').toString());
    }
  }

  /**
   * lightness lands in bits 0-6, (hue & 255) >> 2 in bits 10-15 and saturation >> 5 in bits 7-9.
   * The fields stay apart only while saturation and lightness are within 0..255. effectToggle is
   * not read. For example, hue 128, saturation 200 and lightness 200 give saturation 50, then 32
   * << 10 + 1 << 7 + 100 = 32996.
   */
  public static final int packColor(int hue, int saturation, int lightness, int effectToggle) {
    try {
      // Brighter colours lose saturation: above 243 it is divided by 16, above 217 by 8, above 192
      // by 4 and above 179 by 2.
      if(lightness > 243) {
        saturation >>= 4;
      } else if(lightness > 217) {
        saturation >>= 3;
      } else if(lightness > 192) {
        saturation >>= 2;
      } else if(lightness > 179) {
        saturation >>= 1;
      }

      int hueBits = (hue & 255) >> 2;
      int satBits = saturation >> 5;
      int lightBits = lightness >> 1;
      return (hueBits << 10) + (satBits << 7) + lightBits;
    } catch (RuntimeException e) {
      throw ErrorReporter.wrapError(e, new StringBuilder().append("mu.b(").append(')').toString());
    }
  }

  /**
   * Each input is multiplied by 8 with a shift of 3. In camera mode 1, the method sets the model
   * rotation on the scene layer only when the renderer flag is YES. In other modes it writes
   * client fields and refreshes the view.
   */
  public static void setCameraPosition(int yaw, int pitch, int zoom, byte unused) {
    try {
      int cameraX = yaw << 3;
      int cameraY = pitch << 3;
      int cameraZ = zoom << 3;
      double radians;
      if(1 == -532631733 * ConfigDecoder.cameraMode) {
        if(ScriptInfo.uiRenderer.getFlag(-1152980676) == Flagged.YES) {
          ModelEntity modelEntity = (ModelEntity) ScriptInfo.uiRenderer.getSceneLayer((byte) 103);
          Quaternion rotation = new Quaternion();
          Quaternion pitchRotation = new Quaternion();
          // One full turn is 16384 units, so the angle in radians is 2π·value/16384. For example,
          // pitch 512 becomes 4096 after the shift, which is π/2, so the first rotation turns by π
          // − π/2 about Y.
          radians = 3.141592653589793D * 2.0D * (double) cameraY;
          double divisor = 16384.0D;
          double angle = radians / divisor;
          rotation.setAxisAngle(0.0F, 1.0F, 0.0F, 3.1415927F - (float) angle);
          // The X axis is turned by the first rotation and normalized, so the second rotation
          // tilts about that turned axis.
          Vector3 axis = new Vector3(1.0F, 0.0F, 0.0F);
          axis.rotate(rotation);
          axis.normalize();
          radians = 2.0D * (3.141592653589793D * (double) cameraX);
          divisor = 16384.0D;
          angle = radians / divisor;
          pitchRotation.setAxisAngle(axis, (float) angle);
          rotation.multiply(pitchRotation);
          modelEntity.rotation.set(rotation);
        }
      } else {
        // The shifted cameraX and cameraY are stored unscaled here. Mode 3 also stores scaled
        // copies that include cameraZ.
        client.pitch = cameraX;
        client.yaw = cameraY;
        if(-532631733 * ConfigDecoder.cameraMode == 3) {
          ItemIterator.cameraPitch = cameraX * -437871187;
          ConfigDefinition.cameraYaw = -391488131 * cameraY;
          client.cameraRoll = -1847682989 * cameraZ;
        }

        ClientRefresher.refreshView(-1188597699);
      }

      // This is reached on every path that does not throw, including mode 1 when the flag is not
      // YES.
      client.cameraDirty = true;
    } catch (RuntimeException e) {
      throw ErrorReporter.wrapError(e, new StringBuilder().append("mu.gh(").append(')').toString());
    }
  }

  /**
   * The stack grows first, then the value read from the store of the current config goes into the
   * new top slot.
   */
  static final void pushStoreValue(ClientScriptState state, int i) {
    try {
      state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = ConfigRegistry.current.store.read(759134772);
    } catch (RuntimeException e) {
      throw ErrorReporter.wrapError(e, new StringBuilder().append("mu.apz(").append(')').toString());
    }
  }

  static int selectTable(int value, int octaveIdx, int scale) {
    try {
      // marker is the scaled id of type6, which is compared with value unscaled. The scale
      // parameter is not read, and both tables need at least four entries.
      int marker = ItemSlotType.type6.id * 234133761;
      // octaveIdx & 3 keeps the index in 0..3, also for negatives (-1 gives 3). The HIGH table is
      // used only when value matches either ItemSlotType entry.
      return marker != value && 234133761 * ItemSlotType.type7.id != value?SceneEntity.POWERS_OF_TWO_LOW[octaveIdx & 3]:SceneEntity.POWERS_OF_TWO_HIGH[octaveIdx & 3];
    } catch (RuntimeException e) {
      throw ErrorReporter.wrapError(e, new StringBuilder().append("mu.bv(").append(')').toString());
    }
  }

  /**
   * The same constant is subtracted and then added back, so the stack size ends where it started
   * and the scaled modelAngleY of the looked-up definition goes on top.
   */
  static final void pushFieldValue(ClientScriptState state, byte b) {
    try {
      int componentId = state.intStack[(state.intStackSize -= 201091009) * -40654783];
      ObjectDefinition objDef = ComponentLoader.findBlock(componentId, (short) -4600);
      state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = objDef.modelAngleY * 883450987;
    } catch (RuntimeException e) {
      throw ErrorReporter.wrapError(e, new StringBuilder().append("mu.sf(").append(')').toString());
    }
  }

  static {
    // CENTER and RIGHT are created here, after NONE, so all three constants exist before any
    // method runs.
    CENTER = new Alignment();
    RIGHT = new Alignment();
  }
}
