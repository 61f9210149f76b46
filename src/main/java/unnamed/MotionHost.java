package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The camera system. It owns one position mode (a SceneLayer, chosen by a Flagged kind) that places
 * the eye, and one look-at mode (a TetherBase, chosen by a ToggleMode kind) that places the point
 * looked at, plus the motion limits both modes step with and a list of shake effects. The server
 * update block and the camera script commands write its settings; each frame update advances both
 * modes, and applyCamera loads the resulting view into the camera and projection matrices.
 */
public abstract class MotionHost {
   final BitMath2 kind;
   /**
    * Resolves the entities and world views that modes follow.
    */
   final ViewFactory2 viewFactory;
   ScriptOpcodeHandler inputMode;
   Flagged currentFlag;
   ToggleMode currentToggle;
   /**
    * The position mode.
    */
   SceneLayer secondaryBlock;
   /**
    * The look-at mode.
    */
   TetherBase extraBlock;
   /**
    * Motion limits: blockA and blockB are the position mode's maximum speed and acceleration,
    * blockC and blockD the look-at mode's. An infinite acceleration makes the mode jump straight to
    * its target.
    */
   final Vector3 blockA = new Vector3();
   final Vector3 blockB = new Vector3();
   final Vector3 blockC = new Vector3();
   final Vector3 blockD = new Vector3();
   final Vector3 blockE = new Vector3();
   final Vector3 blockF = new Vector3();
   /**
    * Reference length and speed scale of the position mode's motion.
    */
   float targetX;
   float targetY;
   /**
    * Reference length and speed scale of the look-at mode's motion.
    */
   float speedX;
   float speedY;
   /**
    * Weight a mode turns its orientation toward its wanted facing with, each frame.
    */
   float phase;
   /**
    * Horizontal and vertical field of view, in radians.
    */
   float scaleX;
   float scaleY;
   /**
    * Roll the look-at mode gives the view, in radians.
    */
   float angle;
   /**
    * Far and near plane distances the camera update sends (getFarPlane, getNearPlane).
    */
   int frameCounter;
   int tickCount;
   boolean groundSnapEnabled;
   boolean terrainTiltEnabled;
   final ArrayList<AbstractEffect> effects = new ArrayList<AbstractEffect>();
   /**
    * Current view rotation, rebuilt from the eye and the point looked at on each update.
    */
   final Quaternion orientation = new Quaternion();

   MotionHost(BitMath2 kind, ViewFactory2 viewFactory) {
      this.kind = kind;
      this.viewFactory = viewFactory;
   }

   /**
    * Id for the next effect this host creates.
    */
   public abstract int nextSequence();

   public void setInputMode(ScriptOpcodeHandler mode, byte dummy) {
      this.inputMode = mode;
   }

   public ScriptOpcodeHandler getInputMode(int dummy) {
      return this.inputMode;
   }

   /**
    * The script form of setInputMode: the mode comes as its value, which the camera update's flag
    * bit 0 carries too (getInputMode().value is what the matching script getter pushes). A value
    * matching neither mode clears it.
    */
   public void setMode(int value, int dummy) {
      this.setInputMode(PairArrays.resolveItem(value, 1701982554), (byte) 44);
   }

   /**
    * Drops the shake effects and, when modes is set, both modes as well.
    */
   public void reset(boolean modes, int dummy) {
      this.effects.clear();
      if (modes) {
         this.secondaryBlock = null;
         this.currentFlag = null;
         this.extraBlock = null;
         this.currentToggle = null;
      }
   }

   /**
    * Replaces the position mode with a new one of the given kind and returns it. A kind with no
    * mode throws. fromUpdate is true when the server or a script asks for the change, false when
    * the host is set up; it is not read here.
    */
   public SceneLayer createSceneLayer(Flagged flag, boolean fromUpdate, byte dummy) throws LoginFailure {
      SceneLayer layer;
      if (flag == Flagged.NO) {
         layer = new ActorEntity(this);
      } else if (flag == Flagged.YES) {
         layer = new ModelEntity(this);
      } else if (flag == Flagged.THREE) {
         layer = new InterpolatedCurve(this);
      } else {
         throw new LoginFailure();
      }
      this.currentFlag = flag;
      this.secondaryBlock = layer;
      return layer;
   }

   /**
    * Replaces the look-at mode with a new one of the given kind and returns it. A kind with no mode
    * throws. fromUpdate is as in createSceneLayer.
    */
   public TetherBase createRenderer(ToggleMode toggle, boolean fromUpdate, int dummy) throws LoginFailure {
      TetherBase mode;
      if (toggle == ToggleMode.modeZero) {
         mode = new TetherLine(this);
      } else if (toggle == ToggleMode.modeOne) {
         mode = new LeashRenderer(this);
      } else if (toggle == ToggleMode.modeTwo) {
         mode = new TetherRenderer(this);
      } else if (toggle == ToggleMode.modeThree) {
         mode = new CameraController(this);
      } else if (toggle == ToggleMode.modeFour) {
         mode = new KeyframeTrack2(this);
      } else if (toggle == ToggleMode.modeFive) {
         mode = new ScaledKeyframeTrack(this);
      } else if (toggle == ToggleMode.modeSix) {
         mode = new SmoothDamper(this);
      } else {
         throw new LoginFailure();
      }
      this.currentToggle = toggle;
      this.extraBlock = mode;
      return mode;
   }

   public Flagged getFlag(int dummy) {
      return this.currentFlag;
   }

   public ToggleMode getToggleMode(int dummy) {
      return this.currentToggle;
   }

   public SceneLayer getSceneLayer(byte dummy) {
      return this.secondaryBlock;
   }

   public TetherBase getRenderer(int dummy) {
      return this.extraBlock;
   }

   public ViewFactory2 getEntityLookup(int dummy) {
      return this.viewFactory;
   }

   /**
    * True once both modes have a position.
    */
   public boolean isActive(int dummy) {
      return this.secondaryBlock != null && this.secondaryBlock.isVisible(0) && this.extraBlock != null
            && this.extraBlock.isReady(0);
   }

   /**
    * Eye position, a copy; null without a position mode.
    */
   public Vector3 getPosition(byte dummy) {
      if (this.secondaryBlock == null) {
         return null;
      }
      return this.secondaryBlock.getTileState(0);
   }

   public double[] getPrecisePosition(int dummy) {
      return this.secondaryBlock.getRowWeights(0);
   }

   /**
    * The point looked at, a copy; null without a look-at mode.
    */
   public Vector3 getCameraTarget(int dummy) {
      if (this.extraBlock == null) {
         return null;
      }
      return this.extraBlock.getPosition(0);
   }

   /**
    * Yaw of the view in radians, from the eye toward the point looked at; 0 while either is
    * missing.
    */
   public float getYaw(int dummy) {
      Vector3 eye = getPosition((byte) 0);
      Vector3 target = getCameraTarget(0);
      if (eye == null || target == null) {
         return 0.0F;
      }
      return (float) Math.atan2((double) (target.x - eye.x), (double) (target.z - eye.z));
   }

   /**
    * Pitch of the view in radians. y grows downward, so a view looking down is positive.
    */
   public float getPitch(byte dummy) {
      Vector3 eye = getPosition((byte) 0);
      Vector3 target = getCameraTarget(0);
      if (eye == null || target == null) {
         return 0.0F;
      }
      float dx = target.x - eye.x;
      float dz = target.z - eye.z;
      return (float) Math.atan2((double) (target.y - eye.y), Math.sqrt((double) (dx * dx + dz * dz)));
   }

   public float getFieldOfView(int dummy) {
      return this.scaleX;
   }

   public void setFieldOfView(float horizontal, float vertical, byte dummy) throws LoginFailure {
      this.scaleX = horizontal;
      this.scaleY = vertical;
   }

   /**
    * A copy of the view rotation; the motion step inverts the one it is given.
    */
   public Quaternion getMotionSettings(byte dummy) {
      return Quaternion.copyOf(this.orientation);
   }

   /**
    * Near plane distance of the view, as the camera update sends it (16 bits).
    */
   public int getNearPlane(int dummy) {
      return this.tickCount * -1715117853;
   }

   /**
    * Far plane distance of the view, as the camera update sends it (24 bits).
    */
   public int getFarPlane(byte dummy) {
      return this.frameCounter * -1404319425;
   }

   public float getRotationSmoothing(int dummy) {
      return this.phase;
   }

   public Vector3 getMaxSpeed(byte dummy) {
      return this.blockC;
   }

   public Vector3 getAcceleration(byte dummy) {
      return this.blockD;
   }

   public boolean isGroundSnapEnabled(byte dummy) {
      return this.groundSnapEnabled;
   }

   public boolean isTerrainTiltEnabled(int dummy) {
      return this.terrainTiltEnabled;
   }

   public void setToggles(boolean groundSnap, boolean terrainTilt, short dummy) {
      this.groundSnapEnabled = groundSnap;
      this.terrainTiltEnabled = terrainTilt;
   }

   public void setMinBounds(Vector3 maxSpeed, short dummy) throws LoginFailure {
      this.blockA.set(maxSpeed);
   }

   public void setMaxBounds(Vector3 acceleration, int dummy) throws LoginFailure {
      this.blockB.set(acceleration);
   }

   public void setMinLimit(Vector3 maxSpeed, byte dummy) throws LoginFailure {
      this.blockC.set(maxSpeed);
   }

   public void setMaxLimit(Vector3 acceleration, int dummy) throws LoginFailure {
      this.blockD.set(acceleration);
   }

   public void setTransitionTime(float scale, int dummy) throws LoginFailure {
      this.targetY = scale;
   }

   public void setTransitionSeconds(float scale, byte dummy) throws LoginFailure {
      this.speedY = scale;
   }

   public void setZoom(float roll, byte dummy) throws LoginFailure {
      this.angle = roll;
   }

   /**
    * Moves current toward target, carrying velocity between calls, within the position mode's
    * limits (positional) or the look-at mode's.
    */
   public void moveTowards(boolean positional, float delta, Vector3 current, Quaternion frame, Vector3 target,
         Vector3 velocity, int dummy) {
      if (positional) {
         CollisionSolver.slideAlongSurface(delta, current, frame, target, velocity, this.blockB, this.blockA,
               this.targetX, this.targetY, Float.POSITIVE_INFINITY, 0.0F);
      } else {
         CollisionSolver.slideAlongSurface(delta, current, frame, target, velocity, this.blockD, this.blockC,
               this.speedX, this.speedY, Float.POSITIVE_INFINITY, 0.0F);
      }
   }

   /**
    * Adds an effect, replacing any with the same id.
    */
   public void addEffect(AbstractEffect effect, int dummy) {
      removeEffect(effect.kind * -190588203, 0);
      this.effects.add(effect);
   }

   public void removeEffect(int id, int dummy) {
      for (Iterator<AbstractEffect> it = this.effects.iterator(); it.hasNext();) {
         if (it.next().kind * -190588203 == id) {
            it.remove();
         }
      }
   }

   public AbstractEffect find(int id, int dummy) {
      for (AbstractEffect effect : this.effects) {
         if (effect.kind * -190588203 == id) {
            return effect;
         }
      }
      return null;
   }

   public void resetShake(int dummy) {
      this.effects.clear();
   }

   /**
    * Advances the position mode over the terrain, then the look-at mode, then the effects, and
    * rebuilds the view rotation.
    */
   public void update(float delta, int[][][] heights, CollisionData collision, int originX, int originZ, byte dummy) {
      if (this.secondaryBlock != null) {
         this.secondaryBlock.renderLit(delta, heights, collision, originX, originZ, 0);
      }
      if (this.extraBlock != null) {
         this.extraBlock.update(delta, (byte) 0);
      }
      for (AbstractEffect effect : this.effects) {
         effect.setLevelAt(delta, 0);
      }
      this.orientation.setEulerAngles(getYaw(0), getPitch((byte) 0), this.angle);
   }

   /**
    * Loads the view into transform through the look-at mode, applies the effects and sets the
    * projection to the field of view, keeping its near and far planes.
    */
   public void applyCamera(ClientUtils info, Transform transform, Matrix projection, int originX, int originZ, int dummy) {
      if (this.extraBlock != null) {
         this.extraBlock.render(info, transform, originX, originZ, this.angle, 0);
      }
      for (AbstractEffect effect : this.effects) {
         effect.applyEffect(info, transform, projection, 0);
      }
      projection.setPerspective(projection.getNearDistance(), projection.getFarDistance(), this.scaleX, this.scaleY);
   }
}
