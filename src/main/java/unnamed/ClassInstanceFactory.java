/*
 * Two unrelated jobs share this class: one instance turns an entry id into a fresh object of the
 * stored class, and the static helpers drive client state. Each of the four loader methods calls
 * the no-argument constructor, casts the result to Cacheable and Decodable, and passes the id to
 * onChange before returning it. The static helpers read and write client globals. resetSession
 * calls showRootInterface first when asked for a full reset, so open interfaces are cleared and
 * the root is reloaded before text, cursor, actor, camera and scene state are reset.
 */
package unnamed;

/**
 * Builds instances of one class by reflection. The loadEntry methods differ only in the byte passed
 * to onChange. If construction or onChange throws, each prints the stack trace and returns null.
 */
public class ClassInstanceFactory implements EntryLoader {
   /**
    * Set once by the constructor. Each loader instantiates it, so it needs an accessible
    * no-argument constructor and must produce an object that is both Cacheable and Decodable;
    * otherwise the loaders print the trace and return null.
    */
   final Class implClass;

   @Override
   public Cacheable loadEntry(int id, Archive archive) {
      try {
         // Class.newInstance runs the no-argument constructor. Anything it throws, and a
         // ClassCastException from either cast, is caught by the handler below.
         Cacheable instance = (Cacheable)this.implClass.newInstance();
         ((Decodable)instance).onChange(id, (byte)-34);
         return instance;
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   /**
    * There is no null check here. A null class only fails later, when a loader calls newInstance;
    * that NullPointerException is caught and the loader returns null.
    */
   public ClassInstanceFactory(Class implClass) {
      try {
         this.implClass = implClass;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "aai.<init>(" + ')');
      }
   }

   @Override
   public Cacheable loadEntryAlt(int id, Archive archive) {
      try {
         Cacheable instance = (Cacheable)this.implClass.newInstance();
         ((Decodable)instance).onChange(id, (byte)-64);
         return instance;
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   @Override
   public Cacheable loadEntryWithFlag(int id, Archive archive, int guard) {
      try {
         while(true) {
            try {
               Cacheable instance = (Cacheable)this.implClass.newInstance();
               ((Decodable)instance).onChange(id, (byte)-110);
               return instance;
            } catch (Exception e) {
               e.printStackTrace();
               return null;
            }
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "aai.t(" + ')');
      }
   }

   @Override
   public Class entryClass(int guard) {
      try {
         return this.implClass;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "aai.b(" + ')');
      }
   }

   @Override
   public Cacheable loadEntryCached(int id, Archive archive) {
      try {
         Cacheable instance = (Cacheable)this.implClass.newInstance();
         ((Decodable)instance).onChange(id, (byte)-11);
         return instance;
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   /**
    * Returns the same class as entryClass, without the error wrapper.
    */
   @Override
   public Class entryType() {
      return this.implClass;
   }

   /**
    * Draws text for a definition at an offset (dx, dy) from the centre, rotated by the current
    * camera angle. It draws only when the offset lies within the definition's radius and the
    * rotated text start falls inside its bounds.
    */
   static void drawMinimapMarker(ObjectDefinition definition, Clip canvas, int x, int y, int dx, int dy, int yOffset, String text, TaggedTextRenderer renderer, ArchiveEntry font, int color, int guard) {
      try {
         int angle;
         // The angle source depends on the camera mode. Mode 1 converts the renderer's yaw and
         // adds the minimap offset. Mode 4 uses client.yaw alone. Every other mode uses client.yaw
         // plus the offset.
         if(1 == -532631733 * ConfigDecoder.cameraMode) {
            // radians to 14-bit angle units
            angle = (int)((double)ScriptInfo.uiRenderer.getYaw(782173124) * 2607.5945876176133D);
            // The + binds tighter than &, so the sum is wrapped into 0..16383. This keeps it a
            // valid index into the sine and cosine tables.
            angle = angle + -1789782205 * client.minimapAngleOffset & 16383;
         } else if(4 == ConfigDecoder.cameraMode * -532631733) {
            angle = (int)client.yaw & 16383;
         } else {
            angle = (int)client.yaw + -1789782205 * client.minimapAngleOffset & 16383;
         }

         // Example: a width term of 100 and a height term of 60 give radius max(50, 30) + 10 = 60.
         // The offset dx=40, dy=50 gives 1600 + 2500 = 4100, which is more than 3600, so nothing
         // is drawn.
         int radius = Math.max(definition.width * 1280928277 / 2, 560325403 * definition.height / 2) + 10;
         if(dx * dx + dy * dy > radius * radius) {
            return;
         }

         int sin = MathUtil.SINE[angle];
         int cos = MathUtil.COSINE[angle];
         if(4 != ConfigDecoder.cameraMode * -532631733) {
            // Outside mode 4, zoom shrinks the rotation factors. A zoom term of 256 makes each
            // factor sin*256/512, half its size, so the text lands twice as close to the centre.
            sin = sin * 256 / (256 + 833578005 * client.minimapZoom);
            cos = cos * 256 / (256 + client.minimapZoom * 833578005);
         }

         // The shift right by 14 removes the table scale, so rotatedX and rotatedY are in the same
         // units as dx and dy.
         int rotatedX = sin * dy + cos * dx >> 14;
         int rotatedY = cos * dy - dx * sin >> 14;
         int textWidth = font.getMaxLineWidth(text, 100, (Sprite[])null, -1394483237);
         int textHeight = font.getTextHeight(text, 100, 0, (Sprite[])null, (short)4095);
         int left = rotatedX - textWidth / 2;
         // The text is drawn only when its left edge lies within ±width and rotatedY within
         // ±height, using the same width and height terms as the radius.
         if(left >= -(definition.width * 1280928277) && left <= definition.width * 1280928277 && rotatedY >= -(definition.height * 560325403) && rotatedY <= definition.height * 560325403) {
            // The text is centred on rotatedX. rotatedY is subtracted because screen y grows
            // downward, and yOffset and the text height raise the text above that point.
            renderer.drawParagraphWrapped(text, definition.width * 1280928277 / 2 + (x + left), definition.height * 560325403 / 2 + y - rotatedY - yOffset - textHeight, textWidth, 50, color, 0, 1, 0, 0, (Sprite[])null, (int[])null, canvas, x, y, 98962778);
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "aai.y(" + ')');
      }
   }

   /**
    * Unloads the root interface, closes every open interface and loads root (-1 for none) in their
    * place: the login screen shows its root this way, the lobby's screen its own.
    */
   static void showRootInterface(int root, int dummy) {
      // The old root group is reset only when a root is set.
      if(-1899467487 * client.rootInterfaceId != -1) {
         ObjectDefinition.resetGroup(client.rootInterfaceId * -1899467487);
      }

      for(SizedBox box = (SizedBox)client.openInterfaces.firstNode((byte)-12); box != null; box = (SizedBox)client.openInterfaces.nextInBucket(292963226)) {
         if(!box.isLinkedToNext((byte)4)) {
            // entry was removed while iterating, start again from the head
            box = (SizedBox)client.openInterfaces.firstNode((byte)-126);
            if(null == box) {
               break;
            }
         }

         // Each box still in the table is passed to removeLinkedSubs with the same two flags.
         LongHashTable.removeLinkedSubs(box, true, false, -1949566390);
      }

      // The root id is cleared and the table replaced before initArrays runs. The id is then
      // set to root.
      client.rootInterfaceId = 2142284063;
      client.openInterfaces = new LongHashTable(8);
      ObjectFactory.initArrays(-1708730460);
      client.rootInterfaceId = -2142284063 * root;
      // Layout and sprite are loaded only when there is a root interface.
      if(-1 != client.rootInterfaceId * -1899467487) {
         InterfaceUtil.updateClientLayout(false, -1785220545);
         InterfaceUtil.invalidateAll((short) -7581);
         Pool.loadSprite(-1899467487 * client.rootInterfaceId, (int[])null, 192998938);
      }
   }

   /**
    * With full set, the root interface is first replaced with the one taken from the settings.
    * After that, text state, the renderer, the idle flag, the default world and the cursor are
    * reset. Two fresh actors with no context are then created.
    */
   public static void resetSession(boolean full, byte guard) {
      try {
         if(full) {
            showRootInterface(Config.settings.baseX * 969451895, 0);
         }

         NodeList2.resetTextState(693213529);
         ScriptInfo.uiRenderer.reset(true, -2135817959);
         LoginSession.idle = false;
         CacheFlushTask.createDefaultWorld((byte)0);
         client.targetDefaultCursor = 2138107641;
         HuffmanCodec.updateCursor(client.fallbackId * -1648030229, 1129097199);
         ScriptOps4.sceneCache = new PlayerActor((EngineContext)null);
         ExperienceCounter.pendingHandler = new PlayerActor((EngineContext)null);
         ExperienceCounter.pendingHandler.worldLevel = -750416666;
         // The actor is placed at the world's centre. For a world 104 wide, 104 * 512 / 2 = 26624.
         // Its first path point is the tile index 104 / 2 = 52.
         ScriptOps4.sceneCache.translate((float)(client.world.getWidth(-1858666901) * 512 / 2), 0.0F, (float)(client.world.getHeight(1140215107) * 512 / 2));
         ScriptOps4.sceneCache.pathXs[0] = client.world.getWidth(-417171834) / 2;
         ScriptOps4.sceneCache.pathYs[0] = client.world.getHeight(1451641438) / 2;
         ArchiveLoader3.cameraZ = 0;
         GameState.cameraX = 0;
         // In camera mode 3 the camera is placed on the focus tile, shifted left by 9, which
         // multiplies by 512. Other modes recompute smoothing instead. The scene reset after this
         // branch runs in every case.
         if(-532631733 * ConfigDecoder.cameraMode == 3) {
            GameState.cameraX = (-34223749 * client.focusTileX << 9) * -654283599;
            ArchiveLoader3.cameraZ = 1443128491 * (client.focusTileZ * -1449626345 << 9);
         } else {
            WidgetGroup.updateCameraSmoothing((byte)0);
         }

         client.world.getScene((byte)108).reset(248766870);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "aai.fu(" + ')');
      }
   }

   public static void applyOption(int option, int guard) {
      try {
         // Passes the option straight to SceneActor.initPool.
         SceneActor.initPool(option, 1610540833);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "aai.e(" + ')');
      }
   }
}
