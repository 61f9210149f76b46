package unnamed;

/**
 * One mode of the camera system: it keeps a current position that eases toward a target, reads
 * its settings from the stream, advances once per frame and loads its view into a transform.
 * Each method comes in the form with a trailing dummy argument and in plain forms with the same
 * result.
 */
public abstract class TetherBase {
   /**
    * Archive 31, whose checksum DebugCommands.populateMenu reports; LoadingSteps.openArchives
    * opens it.
    */
   public static GroupCache archive;
   /**
    * The camera system this mode belongs to.
    */
   final MotionHost host;

   TetherBase(MotionHost host) {
      this.host = host;
   }

   public abstract Vector3 getPosition(int dummy);

   public abstract Vector3 getPositionCopy();

   public abstract Vector3 getTarget(int dummy);

   public abstract Vector3 getTargetCopy();

   public abstract boolean isReady(int dummy);

   public abstract boolean isActive();

   public abstract boolean isVisible();

   public abstract void read(PacketBuffer buffer, int dummy);

   public abstract void readData(PacketBuffer buffer);

   public abstract void readBuffer(PacketBuffer buffer);

   public abstract void render(ClientUtils utils, Transform transform, int originX, int originZ, float scale, int dummy);

   public abstract void renderA(ClientUtils utils, Transform transform, int originX, int originZ, float scale);

   public abstract void renderB(ClientUtils utils, Transform transform, int originX, int originZ, float scale);

   public abstract void renderC(ClientUtils utils, Transform transform, int originX, int originZ, float scale);

   public abstract void update(float deltaTime, byte dummy);

   public abstract void tick(float deltaTime);

   public abstract void step(float deltaTime);

   public abstract void advance(float deltaTime);
}
