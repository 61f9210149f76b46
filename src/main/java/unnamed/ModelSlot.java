package unnamed;

/**
 * The raw data of one model: vertices, triangular faces and texture mappings, before a renderer
 * builds a DrawableModel from it. Models come from the model archive or are built in code with
 * addVertex, addFace and the texture mapping adders, after a constructor sized the arrays.
 * Models saved before version 13 use coordinates a quarter of the current scale, so callers
 * upscale them by 2 before use.
 */
public class ModelSlot {
   public int version = 12;
   public int vertexCount = 0;
   /**
    * Vertices a renderer takes from this model. Merging and building keep it equal to
    * vertexCount; a caller may set it after adding vertices.
    */
   public int usedVertexCount = 0;
   public int[] vertexX;
   public int[] vertexY;
   public int[] vertexZ;
   public int[] vertexLabels;
   public int faceCount = 0;
   public short[] faceA;
   public short[] faceB;
   public short[] faceC;
   public byte[] faceTypes;
   public byte[] facePriorities;
   public short[] faceColours;
   public byte[] faceAlphas;
   public short[] faceTextures;
   public int[] faceLabels;
   public int textureCount = 0;
   /**
    * Kind of each texture mapping: 0 for a mapping from three vertices (addLink), 1 for a mapping
    * with its own scale and rotation (setMaterial).
    */
   public byte[] textureTypes;
   public short[] textureP;
   public short[] textureM;
   public short[] textureN;
   public short[] textureScaleX;
   public short[] textureScaleY;
   public short[] textureScaleZ;
   public byte[] textureRotations;
   public byte[] textureDirections;
   public byte[] textureSpeeds;

   /**
    * An empty model with room for the given numbers of vertices, faces and texture mappings.
    */
   public ModelSlot(int vertexCapacity, int faceCapacity, int textureCapacity) {
      this.vertexX = new int[vertexCapacity];
      this.vertexY = new int[vertexCapacity];
      this.vertexZ = new int[vertexCapacity];
      this.vertexLabels = new int[vertexCapacity];
      this.faceA = new short[faceCapacity];
      this.faceB = new short[faceCapacity];
      this.faceC = new short[faceCapacity];
      this.faceTypes = new byte[faceCapacity];
      this.facePriorities = new byte[faceCapacity];
      this.faceColours = new short[faceCapacity];
      this.faceAlphas = new byte[faceCapacity];
      this.faceTextures = new short[faceCapacity];
      this.faceLabels = new int[faceCapacity];
      if (textureCapacity > 0) {
         this.textureTypes = new byte[textureCapacity];
         this.textureP = new short[textureCapacity];
         this.textureM = new short[textureCapacity];
         this.textureN = new short[textureCapacity];
         this.textureScaleX = new short[textureCapacity];
         this.textureScaleY = new short[textureCapacity];
         this.textureScaleZ = new short[textureCapacity];
         this.textureRotations = new byte[textureCapacity];
         this.textureDirections = new byte[textureCapacity];
         this.textureSpeeds = new byte[textureCapacity];
      }
   }

   /**
    * Joins the first count parts into one model. Null parts are skipped. Face and mapping indices
    * of each part are moved past the vertices and mappings of the parts before it. The result
    * takes the lowest version of its parts.
    */
   public ModelSlot(ModelSlot[] parts, int count) {
      this(totalVertices(parts, count), totalFaces(parts, count), totalTextures(parts, count));
      this.version = 13;
      for (int index = 0; index < count; ++index) {
         ModelSlot part = parts[index];
         if (null == part) {
            continue;
         }
         if (part.version < this.version) {
            this.version = part.version;
         }
         int vertexBase = this.vertexCount;
         for (int vertex = 0; vertex < part.vertexCount; ++vertex) {
            this.vertexX[this.vertexCount] = part.vertexX[vertex];
            this.vertexY[this.vertexCount] = part.vertexY[vertex];
            this.vertexZ[this.vertexCount] = part.vertexZ[vertex];
            if (null != this.vertexLabels) {
               this.vertexLabels[this.vertexCount] = null == part.vertexLabels ? 0 : part.vertexLabels[vertex];
            }
            ++this.vertexCount;
         }
         for (int face = 0; face < part.faceCount; ++face) {
            this.faceA[this.faceCount] = (short) (part.faceA[face] + vertexBase);
            this.faceB[this.faceCount] = (short) (part.faceB[face] + vertexBase);
            this.faceC[this.faceCount] = (short) (part.faceC[face] + vertexBase);
            this.faceTypes[this.faceCount] = null == part.faceTypes ? 0 : part.faceTypes[face];
            this.facePriorities[this.faceCount] = null == part.facePriorities ? 0 : part.facePriorities[face];
            this.faceColours[this.faceCount] = part.faceColours[face];
            if (null != this.faceAlphas) {
               this.faceAlphas[this.faceCount] = null == part.faceAlphas ? 0 : part.faceAlphas[face];
            }
            this.faceTextures[this.faceCount] = null == part.faceTextures ? -1 : part.faceTextures[face];
            if (null != this.faceLabels) {
               this.faceLabels[this.faceCount] = null == part.faceLabels ? 0 : part.faceLabels[face];
            }
            ++this.faceCount;
         }
         for (int texture = 0; texture < part.textureCount; ++texture) {
            this.textureTypes[this.textureCount] = part.textureTypes[texture];
            this.textureP[this.textureCount] = (short) (part.textureP[texture] + vertexBase);
            this.textureM[this.textureCount] = (short) (part.textureM[texture] + vertexBase);
            this.textureN[this.textureCount] = (short) (part.textureN[texture] + vertexBase);
            this.textureScaleX[this.textureCount] = part.textureScaleX[texture];
            this.textureScaleY[this.textureCount] = part.textureScaleY[texture];
            this.textureScaleZ[this.textureCount] = part.textureScaleZ[texture];
            this.textureRotations[this.textureCount] = part.textureRotations[texture];
            this.textureDirections[this.textureCount] = part.textureDirections[texture];
            this.textureSpeeds[this.textureCount] = part.textureSpeeds[texture];
            ++this.textureCount;
         }
      }
      this.usedVertexCount = this.vertexCount;
   }

   static int totalVertices(ModelSlot[] parts, int count) {
      int total = 0;
      for (int index = 0; index < count; ++index) {
         if (null != parts[index]) {
            total += parts[index].vertexCount;
         }
      }
      return total;
   }

   static int totalFaces(ModelSlot[] parts, int count) {
      int total = 0;
      for (int index = 0; index < count; ++index) {
         if (null != parts[index]) {
            total += parts[index].faceCount;
         }
      }
      return total;
   }

   static int totalTextures(ModelSlot[] parts, int count) {
      int total = 0;
      for (int index = 0; index < count; ++index) {
         if (null != parts[index]) {
            total += parts[index].textureCount;
         }
      }
      return total;
   }

   /**
    * Reads model file id of the archive. Returns null while the file is not available.
    */
   public static ModelSlot load(GroupCache archive, int id, int file) {
      byte[] data = archive.readFileBytes(id, file, -2083783710);
      return null == data ? null : new ModelSlot(data);
   }

   /**
    * Decoding the stored model format is not part of this source tree.
    */
   ModelSlot(byte[] data) {
      throw new RuntimeException("");
   }

   /**
    * Adds a vertex and returns its index.
    */
   public int addVertex(int x, int y, int z) {
      this.vertexX[this.vertexCount] = x;
      this.vertexY[this.vertexCount] = y;
      this.vertexZ[this.vertexCount] = z;
      return this.vertexCount++;
   }

   /**
    * Adds a triangle over three vertex indices and returns its index. A texture of -1 means an
    * untextured face.
    */
   public int addFace(int a, int b, int c, byte type, byte priority, short colour, byte alpha, short texture) {
      this.faceA[this.faceCount] = (short) a;
      this.faceB[this.faceCount] = (short) b;
      this.faceC[this.faceCount] = (short) c;
      this.faceTypes[this.faceCount] = type;
      this.facePriorities[this.faceCount] = priority;
      this.faceColours[this.faceCount] = colour;
      this.faceAlphas[this.faceCount] = alpha;
      this.faceTextures[this.faceCount] = texture;
      return this.faceCount++;
   }

   /**
    * Adds a texture mapping spanned by three vertices and returns its index.
    */
   public int addLink(short p, short m, short n) {
      this.textureTypes[this.textureCount] = 0;
      this.textureP[this.textureCount] = p;
      this.textureM[this.textureCount] = m;
      this.textureN[this.textureCount] = n;
      return this.textureCount++;
   }

   /**
    * Adds a texture mapping with its own scale, rotation, direction and speed, and returns its
    * index.
    */
   public int setMaterial(short p, short m, short n, short scaleX, short scaleY, short scaleZ, byte rotation, byte direction, byte speed) {
      this.textureTypes[this.textureCount] = 1;
      this.textureP[this.textureCount] = p;
      this.textureM[this.textureCount] = m;
      this.textureN[this.textureCount] = n;
      this.textureScaleX[this.textureCount] = scaleX;
      this.textureScaleY[this.textureCount] = scaleY;
      this.textureScaleZ[this.textureCount] = scaleZ;
      this.textureRotations[this.textureCount] = rotation;
      this.textureDirections[this.textureCount] = direction;
      this.textureSpeeds[this.textureCount] = speed;
      return this.textureCount++;
   }

   /**
    * Replaces every face colour equal to from.
    */
   public void recolor(short from, short to) {
      for (int face = 0; face < this.faceCount; ++face) {
         if (this.faceColours[face] == from) {
            this.faceColours[face] = to;
         }
      }
   }

   /**
    * Replaces every face texture equal to from.
    */
   public void retexture(short from, short to) {
      if (null != this.faceTextures) {
         for (int face = 0; face < this.faceCount; ++face) {
            if (this.faceTextures[face] == from) {
               this.faceTextures[face] = to;
            }
         }
      }
   }

   public void translate(int x, int y, int z) {
      for (int vertex = 0; vertex < this.vertexCount; ++vertex) {
         this.vertexX[vertex] += x;
         this.vertexY[vertex] += y;
         this.vertexZ[vertex] += z;
      }
   }

   /**
    * Rotates every vertex about the z axis, then the y axis, then the x axis. Angles are in
    * 1/16384 of a turn.
    */
   public void rotate(int angleX, int angleY, int angleZ) {
      for (int vertex = 0; vertex < this.vertexCount; ++vertex) {
         int x = this.vertexX[vertex];
         int y = this.vertexY[vertex];
         int z = this.vertexZ[vertex];
         if (0 != angleZ) {
            int sin = MathUtil.SINE[angleZ];
            int cos = MathUtil.COSINE[angleZ];
            int rotated = y * sin + x * cos >> 14;
            y = y * cos - x * sin >> 14;
            x = rotated;
         }
         if (0 != angleY) {
            int sin = MathUtil.SINE[angleY];
            int cos = MathUtil.COSINE[angleY];
            int rotated = z * sin + x * cos >> 14;
            z = z * cos - x * sin >> 14;
            x = rotated;
         }
         if (0 != angleX) {
            int sin = MathUtil.SINE[angleX];
            int cos = MathUtil.COSINE[angleX];
            int rotated = y * cos - z * sin >> 14;
            z = y * sin + z * cos >> 14;
            y = rotated;
         }
         this.vertexX[vertex] = x;
         this.vertexY[vertex] = y;
         this.vertexZ[vertex] = z;
      }
   }

   /**
    * Multiplies every coordinate by 1 << shift, as models stored before version 13 need.
    */
   public void upscale(int shift) {
      for (int vertex = 0; vertex < this.vertexCount; ++vertex) {
         this.vertexX[vertex] <<= shift;
         this.vertexY[vertex] <<= shift;
         this.vertexZ[vertex] <<= shift;
      }
   }
}
