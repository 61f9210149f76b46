/*
 * Holds a mutable set of render parameters and fills it from a PacketBuffer, from an AnimState,
 * from another instance, or by blending two instances. The flagged read methods take one flag byte
 * and then read only the fields whose bits are set, in fixed bit order. The first four of those
 * fields are applied only while the HUD setting reads 1 and the cached handler level is above
 * zero; otherwise their bytes are still consumed. Model reads also write the shared static
 * EntryIterator.skyYawOffset before resolving a model through TileGrid2. Two static helpers, a
 * char-to-byte mapping and a drain of SceneManager.pendingList, sit in the same class.
 */
package unnamed;

import java.awt.Canvas;

/**
 * Instances are reused: the reset, read and override methods overwrite fields in place, and the
 * two slot arrays are allocated once per instance and then only written element by element.
 */
public class SpriteState {

   /**
    * Kept in multiplied form: stores multiply by 1034263495, while comparisons and interpolation
    * multiply the stored value by -1554663945; the default is assigned directly in its stored
    * form.
    */
   int frameId;
   /**
    * Reads and resets assign a new Vector3.obtain result here, but copyFrom and the AnimState
    * override methods call set on the existing object instead.
    */
   Vector3 offset;
   /**
    * Like blend and weight, read as an unsigned short divided by 256, so wire values 0..65535 give
    * 0 up to just under 256; for example 384 gives 1.5.
    */
   float speed;
   float blend;
   float weight;
   /**
    * Kept in multiplied form: stores multiply by -259376285, and getTag, getTagIndex and
    * comparisons multiply by 247012939.
    */
   int tagId;
   /**
    * Kept in multiplied form: stores multiply by -1641247407, and comparisons and interpolation
    * multiply by -1779508303.
    */
   int index;
   /**
    * Resolved through grid.getModelCachedC from an id, or TileGrid2.defaultModel when absent;
    * equality checks compare it by reference.
    */
   DrawHelper material;
   /**
    * ratioX, ratioY and ratioZ are not part of the flagged block; only the three-float readers,
    * the override methods, copyFrom, interpolate and the defaults set them.
    */
   float ratioX;
   float ratioY;
   float ratioZ;
   /**
    * Set only by defaults, copyFrom, interpolate and the model-reading or animation-frame paths,
    * each of which goes through grid.getLocModel or TileGrid2.sharedModel.
    */
   LocModel model;
   /**
    * scaleA, offsetA, scaleB, offsetB and scaleC have no reader from the buffer or from AnimState;
    * only defaults, copyFrom and interpolate write them.
    */
   float scaleA;
   float offsetA;
   float scaleB;
   float offsetB;
   float scaleC;
   /**
    * Three parallel slots with slotWeights; an id of -1 marks an empty slot, and an empty slot's
    * weight is kept at 0 by the reset and interpolate paths.
    */
   int[] slotIds;
   float[] slotWeights;

   /**
    * Builds a default state; scale fields and slot arrays are set up first, then initDefaults
    * fills every other field.
    */
   public SpriteState() {
      try {
         this.scaleA = 1.0F;
         this.offsetA = 0.0F;
         this.scaleB = 1.0F;
         this.offsetB = 0.0F;
         this.scaleC = 1.0F;
         // The arrays must exist before initDefaults runs, because it writes into them element by
         // element rather than allocating new ones.
         this.slotIds = new int[]{-1, -1, -1};
         this.slotWeights = new float[]{0.0F, 0.0F, 0.0F};
         this.initDefaults((byte) -49);
      } catch (RuntimeException e) {
         // Any RuntimeException is rethrown through ErrorReporter.wrapError with a label naming
         // this constructor.
         throw ErrorReporter.wrapError(e, new StringBuilder().append("vz.<init>(").append(')').toString());
      }
   }

   /**
    * Builds a state from a flagged record in buf, resolving the material id through grid.
    */
   public SpriteState(PacketBuffer buf, TileGrid2 grid) {
      try {
         this.scaleA = 1.0F;
         this.offsetA = 0.0F;
         this.scaleB = 1.0F;
         this.offsetB = 0.0F;
         this.scaleC = 1.0F;
         this.slotIds = new int[]{-1, -1, -1};
         this.slotWeights = new float[]{0.0F, 0.0F, 0.0F};
         // readStateFull does not touch ratioX, ratioY, ratioZ or model, so after this constructor
         // those hold the Java defaults 0.0 and null until another reader or copyFrom sets them.
         this.readStateFull(buf, grid, (byte) -90);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("vz.<init>(").append(')').toString());
      }
   }

   /**
    * Sets every field to the same values used by resetState, resetPose and restoreDefaults; offset
    * gets a fresh vector, while the slot arrays are overwritten in place.
    */
   void initDefaults(byte dummy) {
      try {
         this.frameId = -1990564807;
         this.offset = Vector3.obtain(-50.0F, -60.0F, -50.0F);
         this.speed = 1.1523438F;
         this.blend = 0.69921875F;
         this.weight = 1.2F;
         this.tagId = -325502728;
         this.index = 0;
         this.material = TileGrid2.defaultModel;
         this.ratioX = 1.0F;
         this.ratioY = 0.25F;
         this.ratioZ = 1.0F;
         this.model = TileGrid2.sharedModel;
         this.scaleA = 1.0F;
         this.offsetA = 0.0F;
         this.scaleB = 1.0F;
         this.offsetB = 0.0F;
         this.scaleC = 1.0F;
         this.slotIds[0] = this.slotIds[1] = this.slotIds[2] = -1;
         this.slotWeights[0] = this.slotWeights[1] = this.slotWeights[2] = 0.0F;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("vz.p(").append(')').toString());
      }
   }

   /**
    * Returns the current model reference, which may be null for an instance built from a buffer
    * and not yet given a model.
    */
   public LocModel getModel() {
      return this.model;
   }

   /**
    * Reads three floats in the order X, Y, Z; the buffer must hold 12 more bytes in whatever float
    * layout PacketBuffer.readFloat uses.
    */
   public void readRatios(PacketBuffer buf) {
      this.ratioX = buf.readFloat(276638887);
      this.ratioY = buf.readFloat(276638887);
      this.ratioZ = buf.readFloat(276638887);
   }

   /**
    * Reads one flag byte, then each field whose bit is set, checking bits 1, 2, 4, 8, 16, 32, 64
    * and 128 in that order, which is also the byte order on the wire. A field whose bit is clear
    * is set to its default rather than kept, so this replaces the whole flagged block. ratioX..Z,
    * model, scale fields and slots are left untouched.
    */
   public void readStateFull(PacketBuffer buf, TileGrid2 grid, byte dummy) {
      try {
         int flags = buf.readUnsignedByte(-1870857984);
         // This gate decides whether frameId, speed, blend and weight take the received values or
         // are forced to defaults; it is evaluated once per call, before any field is read.
         if(ConfigRegistry.current.hudSettings.getState(1915168833) == 1 && ScriptOps3.cachedHandler.getLevel() > 0) {
            if((flags & FieldMask.FLAG_1.bits * -1390383043) != 0) {
               // The received int is stored multiplied by 1034263495, matching the stored form
               // read elsewhere.
               this.frameId = buf.readInt((byte) -78) * 1034263495;
            } else {
               this.frameId = -1990564807;
            }

            if((flags & FieldMask.FLAG_2.bits * -1390383043) != 0) {
               // Unsigned short over 256, so 256 on the wire gives 1.0 and 0 gives 0.0.
               this.speed = (float)buf.readUnsignedShort((byte) -105) / 256.0F;
            } else {
               this.speed = 1.1523438F;
            }

            if((flags & FieldMask.FLAG_4.bits * -1390383043) != 0) {
               this.blend = (float)buf.readUnsignedShort((byte) -66) / 256.0F;
            } else {
               this.blend = 0.69921875F;
            }

            if((flags & -1390383043 * FieldMask.FLAG_8.bits) != 0) {
               this.weight = (float)buf.readUnsignedShort((byte) -127) / 256.0F;
            } else {
               this.weight = 1.2F;
            }
         } else {
            // With the gate closed the same optional fields are still read and thrown away, so the
            // offset, tag, index and material that follow stay aligned; dropping these reads would
            // shift them onto the wrong bytes.
            if((flags & FieldMask.FLAG_1.bits * -1390383043) != 0) {
               buf.readInt((byte) -34);
            }

            if(0 != (flags & -1390383043 * FieldMask.FLAG_2.bits)) {
               buf.readUnsignedShort((byte) -74);
            }

            if(0 != (flags & -1390383043 * FieldMask.FLAG_4.bits)) {
               buf.readUnsignedShort((byte) -25);
            }

            if((flags & FieldMask.FLAG_8.bits * -1390383043) != 0) {
               buf.readUnsignedShort((byte) -48);
            }

            // Defaults are applied even when the flags carried values, so the gate fully overrides
            // the record.
            this.frameId = -1990564807;
            this.weight = 1.2F;
            this.blend = 0.69921875F;
            this.speed = 1.1523438F;
         }

         if((flags & FieldMask.FLAG_16.bits * -1390383043) != 0) {
            // Three signed shorts, read in x, y, z order; without the bit the offset becomes (-50,
            // -60, -50).
            this.offset = Vector3.obtain((float)buf.readSignedShort(-845990894), (float)buf.readSignedShort(1337911108), (float)buf.readSignedShort(1503746165));
         } else {
            this.offset = Vector3.obtain(-50.0F, -60.0F, -50.0F);
         }

         if((flags & -1390383043 * FieldMask.FLAG_32.bits) != 0) {
            // Stored multiplied by -259376285; getTag multiplies by 247012939 to read it back.
            this.tagId = -259376285 * buf.readInt((byte) -60);
         } else {
            this.tagId = -325502728;
         }

         if((flags & -1390383043 * FieldMask.FLAG_64.bits) != 0) {
            this.index = -1641247407 * buf.readUnsignedShort((byte) -64);
         } else {
            this.index = 0;
         }

         if((flags & -1390383043 * FieldMask.FLAG_128.bits) != 0) {
            // The unsigned short is a material id resolved through the grid; without the bit the
            // shared TileGrid2.defaultModel is used.
            this.material = grid.getModelCachedC(buf.readUnsignedShort((byte) -20), -1683085723);
         } else {
            this.material = TileGrid2.defaultModel;
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("vz.o(").append(')').toString());
      }
   }

   /**
    * Same three-float read as readRatios, with failures wrapped through ErrorReporter.
    */
   public void readRatiosFlagged(PacketBuffer buf, byte dummy) {
      try {
         this.ratioX = buf.readFloat(276638887);
         this.ratioY = buf.readFloat(276638887);
         this.ratioZ = buf.readFloat(276638887);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("vz.l(").append(')').toString());
      }
   }

   /**
    * Reads one id and weight into slot 0 through readSlot.
    */
   public void readFirstSlot(PacketBuffer buf, int dummy) {
      try {
         this.readSlot(buf, 0, -1570262079);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("vz.v(").append(')').toString());
      }
   }

   /**
    * Same byte layout and gating as readStateFull but without exception wrapping; a clear bit
    * still resets that field to its default, so nothing from the previous state survives in the
    * flagged fields.
    */
   public void readStateDelta(PacketBuffer buf, TileGrid2 grid) {
      int flags = buf.readUnsignedByte(-1991703082);
      if(ConfigRegistry.current.hudSettings.getState(1863609772) == 1 && ScriptOps3.cachedHandler.getLevel() > 0) {
         if((flags & FieldMask.FLAG_1.bits * -1390383043) != 0) {
            this.frameId = buf.readInt((byte) -77) * 1034263495;
         } else {
            this.frameId = -1990564807;
         }

         if((flags & FieldMask.FLAG_2.bits * -1390383043) != 0) {
            this.speed = (float)buf.readUnsignedShort((byte) -54) / 256.0F;
         } else {
            this.speed = 1.1523438F;
         }

         if((flags & FieldMask.FLAG_4.bits * -1390383043) != 0) {
            this.blend = (float)buf.readUnsignedShort((byte) -115) / 256.0F;
         } else {
            this.blend = 0.69921875F;
         }

         if((flags & -1390383043 * FieldMask.FLAG_8.bits) != 0) {
            this.weight = (float)buf.readUnsignedShort((byte) -57) / 256.0F;
         } else {
            this.weight = 1.2F;
         }
      } else {
         // Values are consumed and discarded only to keep the buffer position aligned for the
         // later fields.
         if((flags & FieldMask.FLAG_1.bits * -1390383043) != 0) {
            buf.readInt((byte) -47);
         }

         if(0 != (flags & -1390383043 * FieldMask.FLAG_2.bits)) {
            buf.readUnsignedShort((byte) -122);
         }

         if(0 != (flags & -1390383043 * FieldMask.FLAG_4.bits)) {
            buf.readUnsignedShort((byte) -16);
         }

         if((flags & FieldMask.FLAG_8.bits * -1390383043) != 0) {
            buf.readUnsignedShort((byte) -75);
         }

         this.frameId = -1990564807;
         this.weight = 1.2F;
         this.blend = 0.69921875F;
         this.speed = 1.1523438F;
      }

      if((flags & FieldMask.FLAG_16.bits * -1390383043) != 0) {
         this.offset = Vector3.obtain((float)buf.readSignedShort(517865885), (float)buf.readSignedShort(1493794977), (float)buf.readSignedShort(-1373858947));
      } else {
         this.offset = Vector3.obtain(-50.0F, -60.0F, -50.0F);
      }

      if((flags & -1390383043 * FieldMask.FLAG_32.bits) != 0) {
         this.tagId = -259376285 * buf.readInt((byte) -80);
      } else {
         this.tagId = -325502728;
      }

      if((flags & -1390383043 * FieldMask.FLAG_64.bits) != 0) {
         this.index = -1641247407 * buf.readUnsignedShort((byte) -15);
      } else {
         this.index = 0;
      }

      if((flags & -1390383043 * FieldMask.FLAG_128.bits) != 0) {
         this.material = grid.getModelCachedC(buf.readUnsignedShort((byte) -101), -1656517174);
      } else {
         this.material = TileGrid2.defaultModel;
      }

   }

   /**
    * Reads an unsigned short model id, three signed shorts and one more unsigned short, in that
    * order, and resolves the model through grid.getLocModel with the id and the three shorts.
    */
   public void readModel(PacketBuffer buf, TileGrid2 grid, int dummy) {
      try {
         int modelId = buf.readUnsignedShort((byte) -46);
         int x = buf.readSignedShort(1355368868);
         int y = buf.readSignedShort(1569586421);
         int z = buf.readSignedShort(-656753772);
         // The fifth value goes to the shared static EntryIterator.skyYawOffset, not to this
         // object, and is written before getLocModel runs.
         EntryIterator.skyYawOffset = 252313673 * buf.readUnsignedShort((byte) -103);
         this.model = grid.getLocModel(modelId, x, y, z, (byte) 115);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("vz.k(").append(')').toString());
      }
   }

   /**
    * Compares every field except offset: ints in their multiplied form, floats with ==, so a NaN
    * never matches, and material, model and slots by reference or value as stored.
    */
   boolean isSameAs(SpriteState other, int dummy) {
      try {
         return -1554663945 * other.frameId == -1554663945 * this.frameId && this.speed == other.speed && this.blend == other.blend && other.weight == this.weight && other.ratioY == this.ratioY && other.ratioX == this.ratioX && this.ratioZ == other.ratioZ && 247012939 * other.tagId == this.tagId * 247012939 && -1779508303 * other.index == -1779508303 * this.index && this.material == other.material && other.model == this.model && this.scaleA == other.scaleA && other.offsetA == this.offsetA && this.scaleB == other.scaleB && this.offsetB == other.offsetB && this.scaleC == other.scaleC && this.slotIds[0] == other.slotIds[0] && this.slotIds[1] == other.slotIds[1] && this.slotIds[2] == other.slotIds[2] && this.slotWeights[0] == other.slotWeights[0] && other.slotWeights[1] == this.slotWeights[1] && other.slotWeights[2] == this.slotWeights[2];
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("vz.n(").append(')').toString());
      }
   }

   /**
    * Copies each property that the AnimState reports as set, meaning not -1, not -1.0F and not
    * null, over the current value; unset properties leave fields unchanged, unlike the buffer
    * readers, which reset them.
    */
   void applyOverrides(TileGrid2 grid, AnimState anim, int dummy) {
      try {
         // frameId, speed, blend and weight take overrides only while the same HUD and level gate
         // used by the readers is open.
         if(ConfigRegistry.current.hudSettings.getState(1736098065) == 1 && ScriptOps3.cachedHandler.getLevel() > 0) {
            if(anim.getGroupIdChecked(16711935) != -1) {
               this.frameId = anim.getGroupIdChecked(16711935) * 1034263495;
            }

            if(anim.getOffsetXChecked(1954277270) != -1.0F) {
               this.speed = anim.getOffsetXChecked(1717927393);
            }

            if(anim.getOffsetYChecked(-1670679158) != -1.0F) {
               this.blend = anim.getOffsetYChecked(-465563479);
            }

            if(anim.getOffsetZ((byte) -64) != -1.0F) {
               this.weight = anim.getOffsetZ((byte) 6);
            }
         }

         if(anim.getTransform((byte) -8) != null) {
            // Copies into the existing offset vector rather than replacing it.
            this.offset.set(anim.getTransform((byte) -116));
         }

         if(anim.getWidthUnits((byte) -27) != -1) {
            this.tagId = anim.getWidthUnits((byte) -46) * -259376285;
         }

         if(anim.getHeightUnits(65536) != -1) {
            this.index = anim.getHeightUnits(65536) * -1641247407;
         }

         if(anim.getScaleX(-2132519965) != -1.0F) {
            // The AnimState scale X feeds ratioY, scale Y feeds ratioZ, and the opacity value
            // below feeds ratioX.
            this.ratioY = anim.getScaleX(-2034886503);
         }

         if(anim.getScaleY(-1636823403) != -1.0F) {
            this.ratioZ = anim.getScaleY(-1958402221);
         }

         if(anim.getOpacityChecked((byte) 15) != -1.0F) {
            this.ratioX = anim.getOpacityChecked((byte) 15);
         }

         if(anim.getColorIndex(-1452007600) != -1) {
            this.material = grid.getModelCachedC(anim.getColorIndex(243025078), -1294595323);
         }

         // A set animation frame value rebuilds model from five animation values, and the flags
         // value is also written to the shared EntryIterator.skyYawOffset before the lookup.
         if(anim.getAnimFrameValue(1536609449) != -1) {
            int frameValue = anim.getAnimFrameValue(1441395248);
            int animSpeed = anim.getAnimSpeed((byte) -16);
            int animLoop = anim.getAnimLoop((short) 19342);
            int animDelay = anim.getAnimDelay(-2141932263);
            int animFlags = anim.getAnimFlags((byte) 50);
            EntryIterator.skyYawOffset = animFlags * 252313673;
            this.model = grid.getLocModel(frameValue, animSpeed, animLoop, animDelay, (byte) 100);
         }

         // Each of the three slots is overridden on its own, and only when its key is not -1; the
         // weight is taken together with the key.
         if(anim.getSlotKey(0, (byte) 0) != -1) {
            this.slotIds[0] = anim.getSlotKey(0, (byte) 0);
            this.slotWeights[0] = anim.getSlotWeight(0, -997048694);
         }

         if(anim.getSlotKey(1, (byte) 0) != -1) {
            this.slotIds[1] = anim.getSlotKey(1, (byte) 0);
            this.slotWeights[1] = anim.getSlotWeight(1, 78216127);
         }

         if(anim.getSlotKey(2, (byte) 0) != -1) {
            this.slotIds[2] = anim.getSlotKey(2, (byte) 0);
            this.slotWeights[2] = anim.getSlotWeight(2, -1085758736);
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("vz.w(").append(')').toString());
      }
   }

   /**
    * Returns tagId multiplied by 247012939; same result as getTag, with failures wrapped through
    * ErrorReporter.
    */
   public int getTagIndex(int dummy) {
      try {
         return this.tagId * 247012939;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("vz.g(").append(')').toString());
      }
   }

   /**
    * Same read order and side effect on EntryIterator.skyYawOffset as readModel, without exception
    * wrapping.
    */
   public void readModelData(PacketBuffer buf, TileGrid2 grid) {
      int modelId = buf.readUnsignedShort((byte) -71);
      int x = buf.readSignedShort(1036720666);
      int y = buf.readSignedShort(1224233429);
      int z = buf.readSignedShort(1238101679);
      EntryIterator.skyYawOffset = 252313673 * buf.readUnsignedShort((byte) -28);
      this.model = grid.getLocModel(modelId, x, y, z, (byte) 103);
   }

   /**
    * Same default values as initDefaults.
    */
   void resetState() {
      this.frameId = -1990564807;
      this.offset = Vector3.obtain(-50.0F, -60.0F, -50.0F);
      this.speed = 1.1523438F;
      this.blend = 0.69921875F;
      this.weight = 1.2F;
      this.tagId = -325502728;
      this.index = 0;
      this.material = TileGrid2.defaultModel;
      this.ratioX = 1.0F;
      this.ratioY = 0.25F;
      this.ratioZ = 1.0F;
      this.model = TileGrid2.sharedModel;
      this.scaleA = 1.0F;
      this.offsetA = 0.0F;
      this.scaleB = 1.0F;
      this.offsetB = 0.0F;
      this.scaleC = 1.0F;
      this.slotIds[0] = this.slotIds[1] = this.slotIds[2] = -1;
      this.slotWeights[0] = this.slotWeights[1] = this.slotWeights[2] = 0.0F;
   }

   /**
    * Returns the same model reference as getModel.
    */
   public LocModel getRenderable(byte dummy) {
      try {
         return this.model;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("vz.t(").append(')').toString());
      }
   }

   /**
    * Same default values as initDefaults.
    */
   void resetPose() {
      this.frameId = -1990564807;
      this.offset = Vector3.obtain(-50.0F, -60.0F, -50.0F);
      this.speed = 1.1523438F;
      this.blend = 0.69921875F;
      this.weight = 1.2F;
      this.tagId = -325502728;
      this.index = 0;
      this.material = TileGrid2.defaultModel;
      this.ratioX = 1.0F;
      this.ratioY = 0.25F;
      this.ratioZ = 1.0F;
      this.model = TileGrid2.sharedModel;
      this.scaleA = 1.0F;
      this.offsetA = 0.0F;
      this.scaleB = 1.0F;
      this.offsetB = 0.0F;
      this.scaleC = 1.0F;
      this.slotIds[0] = this.slotIds[1] = this.slotIds[2] = -1;
      this.slotWeights[0] = this.slotWeights[1] = this.slotWeights[2] = 0.0F;
   }

   /**
    * Reads an unsigned short id and a float weight into one slot; slot must be 0..2 or the array
    * write throws. An id read this way is 0..65535, so this path never produces the -1 empty
    * marker.
    */
   void readSlot(PacketBuffer buf, int slot, int dummy) {
      try {
         this.slotIds[slot] = buf.readUnsignedShort((byte) -20);
         this.slotWeights[slot] = buf.readFloat(276638887);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("vz.j(").append(')').toString());
      }
   }

   /**
    * Same flagged layout and gating as readStateFull and readStateDelta, without exception
    * wrapping.
    */
   public void readStateLegacy(PacketBuffer buf, TileGrid2 grid) {
      int flags = buf.readUnsignedByte(-1131935851);
      if(ConfigRegistry.current.hudSettings.getState(1889136592) == 1 && ScriptOps3.cachedHandler.getLevel() > 0) {
         if((flags & FieldMask.FLAG_1.bits * -1390383043) != 0) {
            this.frameId = buf.readInt((byte) -127) * 1034263495;
         } else {
            this.frameId = -1990564807;
         }

         if((flags & FieldMask.FLAG_2.bits * -1390383043) != 0) {
            this.speed = (float)buf.readUnsignedShort((byte) -46) / 256.0F;
         } else {
            this.speed = 1.1523438F;
         }

         if((flags & FieldMask.FLAG_4.bits * -1390383043) != 0) {
            this.blend = (float)buf.readUnsignedShort((byte) -38) / 256.0F;
         } else {
            this.blend = 0.69921875F;
         }

         if((flags & -1390383043 * FieldMask.FLAG_8.bits) != 0) {
            this.weight = (float)buf.readUnsignedShort((byte) -110) / 256.0F;
         } else {
            this.weight = 1.2F;
         }
      } else {
         // Discarded reads keep the following fields aligned while the gate is closed.
         if((flags & FieldMask.FLAG_1.bits * -1390383043) != 0) {
            buf.readInt((byte) -1);
         }

         if(0 != (flags & -1390383043 * FieldMask.FLAG_2.bits)) {
            buf.readUnsignedShort((byte) -38);
         }

         if(0 != (flags & -1390383043 * FieldMask.FLAG_4.bits)) {
            buf.readUnsignedShort((byte) -23);
         }

         if((flags & FieldMask.FLAG_8.bits * -1390383043) != 0) {
            buf.readUnsignedShort((byte) -91);
         }

         this.frameId = -1990564807;
         this.weight = 1.2F;
         this.blend = 0.69921875F;
         this.speed = 1.1523438F;
      }

      if((flags & FieldMask.FLAG_16.bits * -1390383043) != 0) {
         this.offset = Vector3.obtain((float)buf.readSignedShort(-27013370), (float)buf.readSignedShort(1516393537), (float)buf.readSignedShort(1911204290));
      } else {
         this.offset = Vector3.obtain(-50.0F, -60.0F, -50.0F);
      }

      if((flags & -1390383043 * FieldMask.FLAG_32.bits) != 0) {
         this.tagId = -259376285 * buf.readInt((byte) -30);
      } else {
         this.tagId = -325502728;
      }

      if((flags & -1390383043 * FieldMask.FLAG_64.bits) != 0) {
         this.index = -1641247407 * buf.readUnsignedShort((byte) -115);
      } else {
         this.index = 0;
      }

      if((flags & -1390383043 * FieldMask.FLAG_128.bits) != 0) {
         this.material = grid.getModelCachedC(buf.readUnsignedShort((byte) -119), -1285179976);
      } else {
         this.material = TileGrid2.defaultModel;
      }

   }

   /**
    * Same three-float read as readRatios.
    */
   public void readRatiosPlain(PacketBuffer buf) {
      this.ratioX = buf.readFloat(276638887);
      this.ratioY = buf.readFloat(276638887);
      this.ratioZ = buf.readFloat(276638887);
   }

   /**
    * Same default values as initDefaults.
    */
   void restoreDefaults() {
      this.frameId = -1990564807;
      this.offset = Vector3.obtain(-50.0F, -60.0F, -50.0F);
      this.speed = 1.1523438F;
      this.blend = 0.69921875F;
      this.weight = 1.2F;
      this.tagId = -325502728;
      this.index = 0;
      this.material = TileGrid2.defaultModel;
      this.ratioX = 1.0F;
      this.ratioY = 0.25F;
      this.ratioZ = 1.0F;
      this.model = TileGrid2.sharedModel;
      this.scaleA = 1.0F;
      this.offsetA = 0.0F;
      this.scaleB = 1.0F;
      this.offsetB = 0.0F;
      this.scaleC = 1.0F;
      this.slotIds[0] = this.slotIds[1] = this.slotIds[2] = -1;
      this.slotWeights[0] = this.slotWeights[1] = this.slotWeights[2] = 0.0F;
   }

   /**
    * readSlotA, readSlotB and readSlotC each read one slot exactly like readSlot, without
    * wrapping, so slot must be 0..2.
    */
   void readSlotA(PacketBuffer buf, int slot) {
      this.slotIds[slot] = buf.readUnsignedShort((byte) -128);
      this.slotWeights[slot] = buf.readFloat(276638887);
   }

   void readSlotB(PacketBuffer buf, int slot) {
      this.slotIds[slot] = buf.readUnsignedShort((byte) -50);
      this.slotWeights[slot] = buf.readFloat(276638887);
   }

   void readSlotC(PacketBuffer buf, int slot) {
      this.slotIds[slot] = buf.readUnsignedShort((byte) -122);
      this.slotWeights[slot] = buf.readFloat(276638887);
   }

   /**
    * Same read order and EntryIterator.skyYawOffset side effect as readModel.
    */
   public void readModelState(PacketBuffer buf, TileGrid2 grid) {
      int modelId = buf.readUnsignedShort((byte) -99);
      int x = buf.readSignedShort(1102932673);
      int y = buf.readSignedShort(-1712960604);
      int z = buf.readSignedShort(1325403270);
      EntryIterator.skyYawOffset = 252313673 * buf.readUnsignedShort((byte) -49);
      this.model = grid.getLocModel(modelId, x, y, z, (byte) 33);
   }

   /**
    * Same read order and EntryIterator.skyYawOffset side effect as readModel.
    */
   public void readModelAlt(PacketBuffer buf, TileGrid2 grid) {
      int modelId = buf.readUnsignedShort((byte) -59);
      int x = buf.readSignedShort(-1694747811);
      int y = buf.readSignedShort(1313083497);
      int z = buf.readSignedShort(-1679826804);
      EntryIterator.skyYawOffset = 252313673 * buf.readUnsignedShort((byte) -13);
      this.model = grid.getLocModel(modelId, x, y, z, (byte) 100);
   }

   /**
    * Same field-by-field test as isSameAs without wrapping: offset is not compared, and floats use
    * ==.
    */
   boolean isEquivalent(SpriteState other) {
      return -1554663945 * other.frameId == -1554663945 * this.frameId && this.speed == other.speed && this.blend == other.blend && other.weight == this.weight && other.ratioY == this.ratioY && other.ratioX == this.ratioX && this.ratioZ == other.ratioZ && 247012939 * other.tagId == this.tagId * 247012939 && -1779508303 * other.index == -1779508303 * this.index && this.material == other.material && other.model == this.model && this.scaleA == other.scaleA && other.offsetA == this.offsetA && this.scaleB == other.scaleB && this.offsetB == other.offsetB && this.scaleC == other.scaleC && this.slotIds[0] == other.slotIds[0] && this.slotIds[1] == other.slotIds[1] && this.slotIds[2] == other.slotIds[2] && this.slotWeights[0] == other.slotWeights[0] && other.slotWeights[1] == this.slotWeights[1] && other.slotWeights[2] == this.slotWeights[2];
   }

   /**
    * Same field-by-field test as isSameAs, offset again excluded.
    */
   boolean isIdentical(SpriteState other) {
      return -1554663945 * other.frameId == -1554663945 * this.frameId && this.speed == other.speed && this.blend == other.blend && other.weight == this.weight && other.ratioY == this.ratioY && other.ratioX == this.ratioX && this.ratioZ == other.ratioZ && 247012939 * other.tagId == this.tagId * 247012939 && -1779508303 * other.index == -1779508303 * this.index && this.material == other.material && other.model == this.model && this.scaleA == other.scaleA && other.offsetA == this.offsetA && this.scaleB == other.scaleB && this.offsetB == other.offsetB && this.scaleC == other.scaleC && this.slotIds[0] == other.slotIds[0] && this.slotIds[1] == other.slotIds[1] && this.slotIds[2] == other.slotIds[2] && this.slotWeights[0] == other.slotWeights[0] && other.slotWeights[1] == this.slotWeights[1] && other.slotWeights[2] == this.slotWeights[2];
   }

   /**
    * Same field-by-field test as isSameAs, offset again excluded.
    */
   boolean isMatching(SpriteState other) {
      return -1554663945 * other.frameId == -1554663945 * this.frameId && this.speed == other.speed && this.blend == other.blend && other.weight == this.weight && other.ratioY == this.ratioY && other.ratioX == this.ratioX && this.ratioZ == other.ratioZ && 247012939 * other.tagId == this.tagId * 247012939 && -1779508303 * other.index == -1779508303 * this.index && this.material == other.material && other.model == this.model && this.scaleA == other.scaleA && other.offsetA == this.offsetA && this.scaleB == other.scaleB && this.offsetB == other.offsetB && this.scaleC == other.scaleC && this.slotIds[0] == other.slotIds[0] && this.slotIds[1] == other.slotIds[1] && this.slotIds[2] == other.slotIds[2] && this.slotWeights[0] == other.slotWeights[0] && other.slotWeights[1] == this.slotWeights[1] && other.slotWeights[2] == this.slotWeights[2];
   }

   /**
    * Same override rules as applyOverrides, without exception wrapping.
    */
   void applyPartial(TileGrid2 grid, AnimState anim) {
      if(ConfigRegistry.current.hudSettings.getState(2018811165) == 1 && ScriptOps3.cachedHandler.getLevel() > 0) {
         if(anim.getGroupIdChecked(16711935) != -1) {
            this.frameId = anim.getGroupIdChecked(16711935) * 1034263495;
         }

         if(anim.getOffsetXChecked(1782996295) != -1.0F) {
            this.speed = anim.getOffsetXChecked(1941696827);
         }

         if(anim.getOffsetYChecked(-1461277872) != -1.0F) {
            this.blend = anim.getOffsetYChecked(-112883311);
         }

         if(anim.getOffsetZ((byte) -19) != -1.0F) {
            this.weight = anim.getOffsetZ((byte) -28);
         }
      }

      if(anim.getTransform((byte) -102) != null) {
         this.offset.set(anim.getTransform((byte) 7));
      }

      if(anim.getWidthUnits((byte) -23) != -1) {
         this.tagId = anim.getWidthUnits((byte) -73) * -259376285;
      }

      if(anim.getHeightUnits(65536) != -1) {
         this.index = anim.getHeightUnits(65536) * -1641247407;
      }

      if(anim.getScaleX(-1977144886) != -1.0F) {
         this.ratioY = anim.getScaleX(-2057760639);
      }

      if(anim.getScaleY(-2021231765) != -1.0F) {
         this.ratioZ = anim.getScaleY(-250528073);
      }

      if(anim.getOpacityChecked((byte) 15) != -1.0F) {
         this.ratioX = anim.getOpacityChecked((byte) 15);
      }

      if(anim.getColorIndex(224708238) != -1) {
         this.material = grid.getModelCachedC(anim.getColorIndex(-1592161932), 479098227);
      }

      if(anim.getAnimFrameValue(1694210863) != -1) {
         int frameValue = anim.getAnimFrameValue(1351310867);
         int animSpeed = anim.getAnimSpeed((byte) -36);
         int animLoop = anim.getAnimLoop((short) -16988);
         int animDelay = anim.getAnimDelay(-2142850220);
         int animFlags = anim.getAnimFlags((byte) 50);
         EntryIterator.skyYawOffset = animFlags * 252313673;
         this.model = grid.getLocModel(frameValue, animSpeed, animLoop, animDelay, (byte) 124);
      }

      if(anim.getSlotKey(0, (byte) 0) != -1) {
         this.slotIds[0] = anim.getSlotKey(0, (byte) 0);
         this.slotWeights[0] = anim.getSlotWeight(0, 824503773);
      }

      if(anim.getSlotKey(1, (byte) 0) != -1) {
         this.slotIds[1] = anim.getSlotKey(1, (byte) 0);
         this.slotWeights[1] = anim.getSlotWeight(1, 1895321416);
      }

      if(anim.getSlotKey(2, (byte) 0) != -1) {
         this.slotIds[2] = anim.getSlotKey(2, (byte) 0);
         this.slotWeights[2] = anim.getSlotWeight(2, 78426219);
      }

   }

   /**
    * Makes this a copy of other while keeping this instance's own offset vector and slot arrays;
    * material and model references are shared with other.
    */
   void copyFrom(SpriteState other, int dummy) {
      try {
         this.frameId = other.frameId * 1;
         this.speed = other.speed;
         this.blend = other.blend;
         this.weight = other.weight;
         // Copies the vector's contents into this.offset instead of sharing other's vector.
         this.offset.set(other.offset);
         this.tagId = 1 * other.tagId;
         this.index = 1 * other.index;
         this.material = other.material;
         this.ratioX = other.ratioX;
         this.ratioY = other.ratioY;
         this.ratioZ = other.ratioZ;
         this.model = other.model;
         this.scaleA = other.scaleA;
         this.offsetA = other.offsetA;
         this.scaleB = other.scaleB;
         this.offsetB = other.offsetB;
         this.scaleC = other.scaleC;
         // Element-wise copies keep this instance's slot arrays separate from other's.
         this.slotIds[0] = other.slotIds[0];
         this.slotIds[1] = other.slotIds[1];
         this.slotIds[2] = other.slotIds[2];
         this.slotWeights[0] = other.slotWeights[0];
         this.slotWeights[1] = other.slotWeights[1];
         this.slotWeights[2] = other.slotWeights[2];
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("vz.e(").append(')').toString());
      }
   }

   /**
    * Same override rules as applyOverrides, without exception wrapping.
    */
   void applyChanges(TileGrid2 grid, AnimState anim) {
      if(ConfigRegistry.current.hudSettings.getState(1911650948) == 1 && ScriptOps3.cachedHandler.getLevel() > 0) {
         if(anim.getGroupIdChecked(16711935) != -1) {
            this.frameId = anim.getGroupIdChecked(16711935) * 1034263495;
         }

         if(anim.getOffsetXChecked(1708957099) != -1.0F) {
            this.speed = anim.getOffsetXChecked(1940218794);
         }

         if(anim.getOffsetYChecked(-1435496900) != -1.0F) {
            this.blend = anim.getOffsetYChecked(-1927314835);
         }

         if(anim.getOffsetZ((byte) -32) != -1.0F) {
            this.weight = anim.getOffsetZ((byte) -9);
         }
      }

      if(anim.getTransform((byte) -70) != null) {
         this.offset.set(anim.getTransform((byte) -30));
      }

      if(anim.getWidthUnits((byte) -118) != -1) {
         this.tagId = anim.getWidthUnits((byte) -47) * -259376285;
      }

      if(anim.getHeightUnits(65536) != -1) {
         this.index = anim.getHeightUnits(65536) * -1641247407;
      }

      if(anim.getScaleX(-2015049443) != -1.0F) {
         this.ratioY = anim.getScaleX(-2090638945);
      }

      if(anim.getScaleY(-422065126) != -1.0F) {
         this.ratioZ = anim.getScaleY(1597126003);
      }

      if(anim.getOpacityChecked((byte) 15) != -1.0F) {
         this.ratioX = anim.getOpacityChecked((byte) 15);
      }

      if(anim.getColorIndex(1329430499) != -1) {
         this.material = grid.getModelCachedC(anim.getColorIndex(1142416361), -1078516307);
      }

      if(anim.getAnimFrameValue(1206306704) != -1) {
         int frameValue = anim.getAnimFrameValue(750751202);
         int animSpeed = anim.getAnimSpeed((byte) -26);
         int animLoop = anim.getAnimLoop((short) 14979);
         int animDelay = anim.getAnimDelay(-2143290504);
         int animFlags = anim.getAnimFlags((byte) 50);
         EntryIterator.skyYawOffset = animFlags * 252313673;
         this.model = grid.getLocModel(frameValue, animSpeed, animLoop, animDelay, (byte) 78);
      }

      if(anim.getSlotKey(0, (byte) 0) != -1) {
         this.slotIds[0] = anim.getSlotKey(0, (byte) 0);
         this.slotWeights[0] = anim.getSlotWeight(0, 518965142);
      }

      if(anim.getSlotKey(1, (byte) 0) != -1) {
         this.slotIds[1] = anim.getSlotKey(1, (byte) 0);
         this.slotWeights[1] = anim.getSlotWeight(1, -1195759991);
      }

      if(anim.getSlotKey(2, (byte) 0) != -1) {
         this.slotIds[2] = anim.getSlotKey(2, (byte) 0);
         this.slotWeights[2] = anim.getSlotWeight(2, 1506463797);
      }

   }

   /**
    * Returns tagId multiplied by 247012939, the readable form of the stored value.
    */
   public int getTag() {
      return this.tagId * 247012939;
   }

   /**
    * Writes into this a blend of from and to at progress, usually 0..1; most floats are linear,
    * for example blend 0.5 to 1.0 at progress 0.5 gives 0.75. frameId and tagId go through
    * ValueInterpolator, material and model only change when the two sides differ, and the slots
    * are merged by weight. this may be the same object as from or to only if reads happen before
    * writes for each field.
    */
   void interpolate(CanvasRenderer renderer, SpriteState from, SpriteState to, float progress, int dummy) {
      try {
         // The int fields are unwrapped with their read multipliers, blended with progress scaled
         // by 255, and stored back in multiplied form.
         this.frameId = ValueInterpolator.interpolate(-1554663945 * from.frameId, to.frameId * -1554663945, progress * 255.0F, 258325419) * 1034263495;
         this.blend = progress * (to.blend - from.blend) + from.blend;
         this.weight = from.weight + progress * (to.weight - from.weight);
         this.speed = from.speed + (to.speed - from.speed) * progress;
         this.ratioZ = progress * (to.ratioZ - from.ratioZ) + from.ratioZ;
         this.ratioX = from.ratioX + progress * (to.ratioX - from.ratioX);
         this.ratioY = from.ratioY + (to.ratioY - from.ratioY) * progress;
         this.tagId = -259376285 * ValueInterpolator.interpolate(247012939 * from.tagId, to.tagId * 247012939, progress * 255.0F, 155150680);
         // index is blended in float and truncated by the int cast: from 2 to 5 at progress 0.5
         // gives 3.5, stored as 3.
         this.index = -1641247407 * ((int)((float)(to.index * -1779508303 - from.index * -1779508303) * progress + (float)(from.index * -1779508303)));
         // When both sides share a material, this.material is left as it was, not set to that
         // shared material.
         if(from.material != to.material) {
            this.material = renderer.interpolateTexture(from.material, to.material, progress, this.material);
         }

         // When the models differ, a null from takes to's model with updateProgress(progress*255,
         // 0); otherwise from's model is kept with updateProgress(progress*255, 255). When the
         // models are the same reference, this.model is left as it was.
         if(from.model != to.model) {
            if(null == from.model) {
               this.model = to.model;
               if(null != this.model) {
                  this.model.updateProgress((int)(255.0F * progress), 0, -744833755);
               }
            } else {
               this.model = from.model;
               if(null != this.model) {
                  this.model.updateProgress((int)(255.0F * progress), 255, -744833755);
               }
            }
         }

         this.scaleA = from.scaleA + (to.scaleA - from.scaleA) * progress;
         this.offsetA = from.offsetA + (to.offsetA - from.offsetA) * progress;
         this.scaleB = from.scaleB + progress * (to.scaleB - from.scaleB);
         this.offsetB = from.offsetB + progress * (to.offsetB - from.offsetB);
         this.scaleC = (to.scaleC - from.scaleC) * progress + from.scaleC;
         // Total slot weight on each side decides whether any slot survives the blend.
         float fromTotal = from.slotWeights[0] + from.slotWeights[1] + from.slotWeights[2];
         float toTotal = to.slotWeights[0] + to.slotWeights[1] + to.slotWeights[2];
         // If the blended total is exactly 0, every slot is cleared; for example both totals 0, or
         // a total falling to 0 at progress 1.
         if((toTotal - fromTotal) * progress + fromTotal == 0.0F) {
            this.slotIds[0] = this.slotIds[1] = this.slotIds[2] = -1;
            this.slotWeights[0] = this.slotWeights[1] = this.slotWeights[2] = 0.0F;
         } else if(-1 == from.slotIds[0] && -1 == from.slotIds[1] && -1 == from.slotIds[2]) {
            for(int slot = 0; slot < 3; ++slot) {
               this.slotIds[slot] = to.slotIds[slot];
               if(this.slotIds[slot] == -1) {
                  this.slotWeights[slot] = 0.0F;
               } else {
                  this.slotWeights[slot] = progress * to.slotWeights[slot];
               }
            }
         } else if(to.slotIds[0] == -1 && to.slotIds[1] == -1 && to.slotIds[2] == -1) {
            // With to fully empty, from's slots are kept and their weights scaled by 1 - progress,
            // so they fade out.
            for(int slot = 0; slot < 3; ++slot) {
               this.slotIds[slot] = from.slotIds[slot];
               if(this.slotIds[slot] == -1) {
                  this.slotWeights[slot] = 0.0F;
               } else {
                  this.slotWeights[slot] = (1.0F - progress) * from.slotWeights[slot];
               }
            }
         } else {
            // Both sides have slots: from's filled slots go in first with weight times (1 -
            // progress), then each of to's filled slots either adds progress times its weight to a
            // matching id or is appended. Example: from [5] weight 1, to [7] weight 1, progress
            // 0.25 gives ids [5, 7, -1] with weights [0.75, 0.25, 0].
            float inverse = 1.0F - progress;
            int count = 0;
            // At most three from entries and three new to entries, so six places always suffice.
            int[] mergedIds = new int[]{-1, -1, -1, -1, -1, -1};
            float[] mergedWeights = new float[]{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F};

            for(int slot = 0; slot < 3; ++slot) {
               if(from.slotIds[slot] > -1) {
                  mergedIds[count] = from.slotIds[slot];
                  mergedWeights[count++] = inverse * from.slotWeights[slot];
               }
            }

            // Only from's entries are searched for a match; new ids appended from to are not
            // searched again.
            int fromCount = count;

            for(int slot = 0; slot < 3; ++slot) {
               if(to.slotIds[slot] > -1) {
                  float scaled = progress * to.slotWeights[slot];

                  for(int entry = 0; entry < fromCount; ++entry) {
                     if(mergedIds[entry] == to.slotIds[slot]) {
                        mergedWeights[entry] += scaled;
                        break;
                     }

                     // Reaching the last from entry without a match appends the to slot as a new
                     // entry.
                     if(fromCount - 1 == entry) {
                        mergedIds[count] = to.slotIds[slot];
                        mergedWeights[count++] = scaled;
                     }
                  }
               }
            }

            // keep the three heaviest slots, rescaled so they still add up to the combined total
            if(count > 3) {
               float total = 0.0F;
               float topTotal = 0.0F;

               for(int entry = 0; entry < count; ++entry) {
                  total += mergedWeights[entry];
               }

               // Sorts the weights with the ids moved in step, over indexes 0..count-1, so id and
               // weight stay paired.
               RankedEntry.quickSortFloatKeys(mergedWeights, mergedIds, 0, count - 1, 154278280);

               for(int entry = 0; entry < 3; ++entry) {
                  topTotal += mergedWeights[entry];
               }

               // Example: merged total 1.0 and top three summing to 0.8 give scale 1.25, so the
               // three kept weights again sum to 1.0.
               float scale = total / topTotal;

               for(int entry = 0; entry < 3; ++entry) {
                  mergedWeights[entry] *= scale;
               }
            }

            // Copies the first three merged entries; places beyond count hold -1 and 0.
            for(int slot = 0; slot < 3; ++slot) {
               this.slotIds[slot] = mergedIds[slot];
               this.slotWeights[slot] = mergedWeights[slot];
            }
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("vz.a(").append(')').toString());
      }
   }

   /**
    * Maps a char to one byte. Chars 1..127 and 160..255 pass through unchanged, a fixed list of
    * higher code points maps to bytes -128..-97 (128..159 unsigned), and anything else, including
    * 0 and 128..159, becomes 63. For example 'A' (65) gives 65, and 233 gives (byte)233, which is
    * -23.
    */
   public static byte toCp1252Byte(char c, int dummy) {
      try {
         byte result;
         if(c > 0 && c < 128 || c >= 160 && c <= 255) {
            result = (byte)c;
         } else if(8364 == c) {
            result = -128;
         } else if(c == 8218) {
            result = -126;
         } else if(c == 402) {
            result = -125;
         } else if(8222 == c) {
            result = -124;
         } else if(c == 8230) {
            result = -123;
         } else if(c == 8224) {
            result = -122;
         } else if(c == 8225) {
            result = -121;
         } else if(710 == c) {
            result = -120;
         } else if(c == 8240) {
            result = -119;
         } else if(c == 352) {
            result = -118;
         } else if(c == 8249) {
            result = -117;
         } else if(c == 338) {
            result = -116;
         } else if(c == 381) {
            result = -114;
         } else if(8216 == c) {
            result = -111;
         } else if(c == 8217) {
            result = -110;
         } else if(8220 == c) {
            result = -109;
         } else if(8221 == c) {
            result = -108;
         } else if(c == 8226) {
            result = -107;
         } else if(8211 == c) {
            result = -106;
         } else if(c == 8212) {
            result = -105;
         } else if(732 == c) {
            result = -104;
         } else if(8482 == c) {
            result = -103;
         } else if(c == 353) {
            result = -102;
         } else if(c == 8250) {
            result = -101;
         } else if(c == 339) {
            result = -100;
         } else if(c == 382) {
            result = -98;
         } else if(c == 376) {
            result = -97;
         } else {
            // Fallback byte for any char without a mapping.
            result = 63;
         }

         return result;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("vz.p(").append(')').toString());
      }
   }

   /**
    * Draws and removes every pending DrawRequest in SceneManager.pendingList, using either the
    * passed renderer or a lazily created offscreen view, depending on a widget setting.
    */
   static void renderAll(CanvasRenderer renderer, int dummy) {
      try {
         // Nothing happens, not even renderer setup, when the list is empty.
         if(SceneManager.pendingList.countNodes((byte) 59) != 0) {
            // Status 0 draws directly with the passed renderer and LongHashTable.baseSprite, then
            // invalidates all interfaces; the other branch does no invalidation.
            if(ConfigRegistry.current.widgetSettings.getStatusValue((byte) 1) == 0) {
               for(DrawRequest request = (DrawRequest)SceneManager.pendingList.takeNextNode((short) -31531); request != null; request = (DrawRequest)SceneManager.pendingList.pollCursor((byte) -66)) {
                  // Request fields are kept in multiplied form and are read back with their
                  // multipliers; the scene look is passed only for requests with showMarker set.
                  FileCache.lookup.loadSpriteFromModel(renderer, renderer, request.x * -581769687, request.y * -1451079253, request.width * -891233337, -1146991959 * request.height, false, false, request.color * -813792465, LongHashTable.baseSprite, request.showMarker?ScriptOps4.sceneCache.look:null, Config.settings, (short) 12842);
                  // Unlinking after drawing removes the request so it is drawn once; the loop then
                  // moves on with pollCursor.
                  request.unlink((short) -28213);
               }

               InterfaceUtil.invalidateAll((short) -7581);
            } else {
               // The offscreen renderer and its text renderer are created once, on first use, and
               // then kept in SceneManager statics for later calls.
               if(null == SceneManager.renderer) {
                  Canvas canvas = new Canvas();
                  // The view is built on a 36 by 32 Canvas that is never added to a window.
                  canvas.setSize(36, 32);
                  SceneManager.renderer = ModelTable.createView(0, canvas, Session.objectDefinitions, SceneRenderer.overlayCache, TimedStep.modelCache, client.fileIndex, SceneEffect.world, AbstractRenderer.archive, 0, -1683211857);
                  SceneManager.textRenderer = SceneManager.renderer.createSprite(LoadingStage.loadAsset(FontLoader.instance.metricsArchive, -410424011 * ModelSetLoader.baseIndex, 0, (byte) 1), SpriteDecoder.loadSpriteList(AssetLoader.activeLoader, -410424011 * ModelSetLoader.baseIndex, 0), true);
               }

               for(DrawRequest request = (DrawRequest)SceneManager.pendingList.takeNextNode((short) -20292); request != null; request = (DrawRequest)SceneManager.pendingList.pollCursor((byte) -125)) {
                  // Same drawing call as the direct branch, but rendered through
                  // SceneManager.renderer and SceneManager.textRenderer.
                  FileCache.lookup.loadSpriteFromModel(SceneManager.renderer, renderer, request.x * -581769687, request.y * -1451079253, request.width * -891233337, request.height * -1146991959, false, false, request.color * -813792465, SceneManager.textRenderer, request.showMarker?ScriptOps4.sceneCache.look:null, Config.settings, (short) 4005);
                  request.unlink((short) -20543);
               }
            }

         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("vz.e(").append(')').toString());
      }
   }
}
