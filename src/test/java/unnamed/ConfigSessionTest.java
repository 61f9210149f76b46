package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The options (ClientSession): what buildPacket saves, the constructor reads back, by the layout
 * rules of readState (version gates, dropped bytes, legacy layout) and the clamps resetAll runs.
 */
public class ConfigSessionTest {
   @Rule
   public TemporaryFolder folder = new TemporaryFolder();

   private String statusText;
   private String osName;
   private ClientSession current;
   private File directory;
   private boolean initialized;

   @Before
   public void setUp() {
      statusText = ConstantsUtil.statusText;
      osName = GameApplet.osNameLower;
      current = ConfigRegistry.current;
      directory = CacheLocation.directory;
      initialized = FileCache.initialized;
      ConstantsUtil.statusText = "";
      GameApplet.osNameLower = "linux";
   }

   @After
   public void tearDown() {
      ConstantsUtil.statusText = statusText;
      GameApplet.osNameLower = osName;
      ConfigRegistry.current = current;
      CacheLocation.directory = directory;
      FileCache.initialized = initialized;
      FileCache.files.remove("preferences" + GameType.STANDARD.name + ".dat");
   }

   static byte[] saved(ClientSession session) {
      PacketBuffer buffer = session.buildPacket(1224477411);
      return Arrays.copyOf(buffer.data, buffer.offset * -1980757211);
   }

   static ClientSession load(byte[] bytes, GameType game) {
      return new ClientSession(new PacketBuffer(bytes), game, 0);
   }

   /**
    * The version-34 bytes laid out as an older version writes them: fields the version lacks are
    * left out, and up to version 25 an unused byte follows the skybox byte.
    */
   static byte[] asVersion(byte[] v34, int version) {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      out.write(version);
      for (int i = 1; i < v34.length; i++) {
         if (i == 1 && version < 29 || i == 3 && version < 31 || i == 7 && version < 27
               || i == 15 && version < 33 || i == 16 && version < 34 || i == 17 && version < 24
               || i == 21 && version < 25 || i == 33 && version < 26 || i == 34 && version < 28
               || i == 35 && version < 30)
            continue;
         out.write(v34[i]);
         if (i == 22 && version <= 25)
            out.write(0x7f);
      }
      return out.toByteArray();
   }

   @Test
   public void optionsFileSavedAndLoaded() throws Exception {
      FileCache.setWorkingDirectory(folder.getRoot());
      FileCache.files.remove("preferences" + GameType.STANDARD.name + ".dat");
      // With no file the defaults are used.
      byte[] defaults = saved(ClientSettings.readPrimaryArchive());
      assertArrayEquals(defaults, saved(new ClientSession(GameType.STANDARD, 0)));

      ClientSession session = new ClientSession(GameType.STANDARD, 0);
      ConfigRegistry.current = session;
      session.writeState(session.worldSettings, 0, 0);
      session.writeState(session.fontSettings, 1, 0);
      session.writeState(session.hudSettings, 1, 0);
      session.writeState(session.itemSettings, 40, 0);
      session.writeState(session.prayerSettings, 1, 0);
      ClientSettings.saveSettingsFile();
      byte[] bytes = saved(session);
      assertEquals(42, bytes.length);
      assertEquals(34, bytes[0]);

      ClientSession loaded = ClientSettings.readPrimaryArchive();
      assertArrayEquals(bytes, saved(loaded));
      assertEquals(0, loaded.worldSettings.getState((byte) 0));
      assertEquals(1, loaded.fontSettings.getLevelValue(0));
      assertEquals(1, loaded.hudSettings.getState(0));
      assertEquals(40, loaded.itemSettings.getValue(0));
      // prayerSettingsAlt has no byte of its own: it starts from prayerSettings.
      assertEquals(1, loaded.prayerSettingsAlt.getState((byte) 0));
   }

   @Test
   public void damagedOptionsFileGivesDefaults() throws Exception {
      FileCache.setWorkingDirectory(folder.getRoot());
      FileCache.files.remove("preferences" + GameType.STANDARD.name + ".dat");
      byte[] defaults = saved(new ClientSession(GameType.STANDARD, 0));
      ClientSession session = new ClientSession(GameType.STANDARD, 0);
      session.writeState(session.worldSettings, 0, 0);
      byte[] bytes = saved(session);
      // The file ends inside the current layout: the whole file is dropped.
      java.nio.file.Files.write(new File(folder.getRoot(), "preferences.dat").toPath(), Arrays.copyOf(bytes, 12));
      assertArrayEquals(defaults, saved(ClientSettings.readPrimaryArchive()));
      // A buffer without data is not read at all.
      assertArrayEquals(defaults, saved(new ClientSession(new PacketBuffer((byte[]) null), GameType.STANDARD, 0)));
   }

   @Test
   public void versionGatesAndDroppedBytes() {
      byte[] defaults = saved(new ClientSession(GameType.STANDARD, 0));
      ClientSession session = new ClientSession(GameType.STANDARD, 0);
      session.writeState(session.chatSettings, 2, 0);
      session.writeState(session.bankSettings, 0, 0);
      session.writeState(session.itemSettings, 40, 0);
      session.writeState(session.varSettings, 0, 0);
      byte[] v34 = saved(session);

      // Version 32 has no maxScreenSize byte but keeps the counters it carries.
      ClientSession v32 = load(asVersion(v34, 32), GameType.STANDARD);
      assertEquals(defaults[15], v32.chatSettings.getLevel(0));
      assertEquals(40, v32.itemSettings.getValue(0));
      assertEquals(0, v32.varSettings.getValue(0));
      assertEquals(0, v32.bankSettings.getLevel(0));

      // Below 32 the counters read are replaced by fresh ones.
      ClientSession v31 = load(asVersion(v34, 31), GameType.STANDARD);
      assertEquals(127, v31.itemSettings.getValue(0));
      assertEquals(1, v31.varSettings.getValue(0));
      assertEquals(0, v31.bankSettings.getLevel(0));

      // Up to 25 the byte after skybox is skipped; textures still follows it.
      ClientSession v25 = load(asVersion(v34, 25), GameType.STANDARD);
      assertEquals(0, v25.bankSettings.getLevel(0));
      assertEquals(v34[26], v25.fontSettings.getLevelValue(0));

      // A version above 34 is not read: every option takes its default.
      byte[] v35 = v34.clone();
      v35[0] = 35;
      assertArrayEquals(defaults, saved(load(v35, GameType.STANDARD)));
   }

   @Test
   public void clampsOnLoad() {
      byte[] bytes = saved(new ClientSession(GameType.STANDARD, 0));
      bytes[10] = 0;       // fog off
      bytes[19] = 9;       // idle animation step outside its range
      bytes[24] = 2;       // preferred toolkit 2 is never valid
      bytes[36] = (byte) 200;
      ClientSession loaded = load(bytes, GameType.STANDARD);
      assertEquals(0, loaded.worldSettings.getState((byte) 0));
      assertEquals(loaded.skinSettingsAlt.getDefaultValue(0), loaded.skinSettingsAlt.getValue(0));
      assertEquals(1, loaded.cacheSettings.getStatusValue((byte) 1));
      assertEquals(200, loaded.itemSettings.getValue(0));

      // The other game has no fog choice: it is held on.
      ClientSession other = load(bytes, GameType.ALTERNATE);
      assertEquals(1, other.worldSettings.getState((byte) 0));

      // A single write runs the same clamps.
      other.writeState(other.cacheSettings, 2, 0);
      assertEquals(1, other.cacheSettings.getStatusValue((byte) 1));
   }

   @Test
   public void legacyLayout() {
      PacketBuffer buffer = new PacketBuffer(64);
      // version, brightness, unused, idle step, blending, unused, decoration, cursors, dropped,
      // skybox, two lighting detail bytes, two shadow flags, water, lights, anti-aliasing, and
      // the five legacy counters
      int[] bytes = {22, 3, 0, 2, 1, 0, 1, 0, 0, 1, 1, 2, 2, 1, 1, 1, 1, 1, 3, 4, 5, 6, 7};
      for (int b : bytes)
         buffer.writeByte(b, (byte) 0);
      buffer.writeShort(0, 0);
      buffer.writeShort(0, 0);
      buffer.writeByte(1, (byte) 0);
      buffer.writeIntBE(0, (byte) 0);
      for (int i = 0; i < 14; i++)
         buffer.writeByte(1, (byte) 0);
      byte[] data = Arrays.copyOf(buffer.data, buffer.offset * -1980757211);
      ClientSession loaded = load(data, GameType.STANDARD);
      // The legacy byte is one below today's idle animation step.
      assertEquals(3, loaded.skinSettingsAlt.getValue(0));
      // Lighting detail takes the larger of its two bytes.
      assertEquals(2, loaded.hudSettings.getState(0));
      // Character shadows are set when either flag byte is exactly 1.
      assertEquals(1, loaded.cameraSettings.getValue(0));
      assertEquals(1, loaded.fontSettings.getLevelValue(0));
      // Counters are renewed after a legacy read.
      assertEquals(127, loaded.itemSettings.getValue(0));

      data[12] = 2;   // neither flag byte is 1
      data[13] = 0;
      assertEquals(0, load(data, GameType.STANDARD).cameraSettings.getValue(0));
   }
}
