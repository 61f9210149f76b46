package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

import org.junit.Test;

/**
 * The lit model an interface component shows (RotationState.buildSpriteDefinition): each light
 * index of the definition picks a light record, decoded from its opcodes, and one LightSource is
 * built from it.
 */
public class SlipLightSourceTest {

   static Archive of(Map<Integer, Cacheable> records) {
      return new Archive() {
         public Cacheable getRecord(int id, int dummy) { return records.get(id); }
         public Cacheable getCachedRecord(int id) { return records.get(id); }
         public Cacheable findRecord(int id) { return records.get(id); }
         public int getValue(byte dummy) { return records.size(); }
         public int getCount() { return records.size(); }
         public int getSize() { return records.size(); }
         public int getLength() { return records.size(); }
         public int getLimit() { return records.size(); }
         public Iterator iterator() { return records.values().iterator(); }
      };
   }

   @Test
   public void lightRecordsGiveTheirLights() {
      SceneModelDef def = new SceneModelDef();
      // Model 42, one light (record 7), main light index 0.
      def.decode(new PacketBuffer(new byte[] {1, 0, 42, 2, 1, 0, 7, 3, 0, 0}), 0);
      RecordDecoder record = new RecordDecoder();
      // Mode 3, light model 300, rotation (10, 20, 30).
      record.decode(new PacketBuffer(new byte[] {4, 3, 5, 1, 44, 7, 0, 10, 0, 20, 0, 30, 0}), 0);

      LocModel model = RotationState.buildSpriteDefinition(99, 1, 2, 3, of(Collections.singletonMap(99, def)),
            of(Collections.singletonMap(7, record)), 0);
      LightSource light = model.lights[0];
      assertEquals(1, model.lights.length);
      assertSame(light, model.mainLight);
      assertEquals(3, light.mode);
      assertEquals(300, light.modelId);
      assertEquals(10, light.rotationX);
      assertEquals(20, light.rotationY);
      assertEquals(30, light.rotationZ);
   }
}
