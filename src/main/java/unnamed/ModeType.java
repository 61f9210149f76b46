/*
 * Defines three fixed modes, each with an id and a width, and finds a mode by id through a linear
 * search over a fresh array of them. Also holds helpers that check whether a square's item art is
 * ready, run a menu script with a square attached, fetch an array element for scripts, measure
 * menu text width and format signed numbers.
 */
package unnamed;

public class ModeType {

   final int id;
   static final ModeType MODE_FULL;
   /**
    * Built as the field is initialised, before the static block builds the other two.
    */
   static final ModeType MODE_DEFAULT = new ModeType(0, 4);
   static final ModeType MODE_MINIMAL;
   public final int width;


   static ModeType[] copyModes() {
      // Each call returns a new array ordered MINIMAL, DEFAULT, FULL, so changing it leaves the
      // constants untouched.
      return new ModeType[]{MODE_MINIMAL, MODE_DEFAULT, MODE_FULL};
   }

   static ModeType[] copyModesA() {
      return new ModeType[]{MODE_MINIMAL, MODE_DEFAULT, MODE_FULL};
   }

   static ModeType[] copyModesB() {
      return new ModeType[]{MODE_MINIMAL, MODE_DEFAULT, MODE_FULL};
   }

   public static ModeType findById(int wantedId) {
      ModeType[] modes = ModeType.copyModes();

      for(int index = 0; index < modes.length; ++index) {
         ModeType mode = modes[index];
         // Compares against the scaled read of id; the first match wins, and null means no mode
         // has that id.
         if(mode.id * 323820633 == wantedId) {
            return mode;
         }
      }

      return null;
   }

   static ModeType[] copyModesC() {
      return new ModeType[]{MODE_MINIMAL, MODE_DEFAULT, MODE_FULL};
   }

   ModeType(int id, int width) {
      try {
         // Both values are stored multiplied, so every read applies its own multiplier.
         this.id = id * -189240343;
         this.width = width * -2125138361;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("iq.<init>(").append(')').toString());
      }
   }

   static {
      MODE_FULL = new ModeType(1, 5);
      MODE_MINIMAL = new ModeType(2, 6);
   }

   public static ModeType findByKey(int key) {
      ModeType[] modes = ModeType.copyModes();

      for(int index = 0; index < modes.length; ++index) {
         ModeType mode = modes[index];
         if(mode.id * 323820633 == key) {
            return mode;
         }
      }

      return null;
   }

   static boolean canUseItem(MapSquare square, byte opaque) {
      try {
         ObjectDefinition5 item = (ObjectDefinition5)client.world.getDefinitions(-813982884).getRecord(square.getId((byte) -92), -1293133487);
         // A shadowSize that reads as -1 needs no sprite, so the item passes. Otherwise a scene
         // sprite whose id reads as -1 also passes, and any other depends on isReady.
         if(-1006733743 * item.shadowSize == -1) {
            return true;
         } else {
            TintedSprite sprite = (TintedSprite)ObjectDefinition2.mapScenes.getRecord(item.shadowSize * -1006733743, 921188869);
            return 726805327 * sprite.spriteId == -1?true:sprite.isReady(2041409866);
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("iq.g(").append(')').toString());
      }
   }

   public static void runMenuAction(ComponentKind kind, int id, int index, MapSquare square, int opaque) {
      try {
         ClientScriptState state = FrameKind.acquireFrame(1252289830);
         // The square stays attached only while runScript runs and is cleared afterwards.
         state.mapSquare = square;
         InterfaceBuilder.runScript(kind, id, index, state, (byte) 67);
         state.mapSquare = null;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("iq.k(").append(')').toString());
      }
   }

   static final void pushArrayElement(ClientScriptState state, int opaque) {
      try {
         state.intStackSize -= 402182018;
         // Two operands are taken together: the lower slot holds the array id and the one above it
         // the element index. The element is then written back to the stack.
         int arrayId = state.intStack[state.intStackSize * -40654783];
         int elementIndex = state.intStack[state.intStackSize * -40654783 + 1];
         state.intStack[((state.intStackSize += 201091009) * -40654783) - 1] = MembershipType.handler.get(arrayId, -1996475625).values[elementIndex];
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("iq.afb(").append(')').toString());
      }
   }

   static int measureTextWidth(PackageEntry entry, ArchiveEntry metrics, int opaque) {
      try {
         String label = MenuEntryText.describe(entry, 1665369067);
         int[] modelData = ScoreComparator.resolveModelData(entry, -687952525);
         if(null != modelData) {
            label = label + MediaUpdateTask.buildIconTags(modelData, -1672870021);
         }

         int width = metrics.measureWithIcons(label, AssetLoader.buffers, (byte) 1);
         // Compressed entries add the marker sprite's width plus 4.
         if(entry.compressed) {
            width += ModelSetLoader.markerSprite.getWidth() + 4;
         }

         return width;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("iq.bu(").append(')').toString());
      }
   }

   public static String toSignedString(int value, boolean signed, byte opaque) {
      try {
         // Only a non-negative value with signed set takes the '+' path: (5, true) gives "+5",
         // (-5, true) gives "-5" and (5, false) gives "5".
         return signed && value >= 0?ModelData2.toRadixString(value, 10, signed, 1182915956):Integer.toString(value);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("iq.k(").append(')').toString());
      }
   }
}
