/*
 * Makes IntHolder the node type of a ModelCache: each create method builds an IntHolder from the
 * id, the range source and this cache, and both type getters report IntHolder.class. A static
 * helper also prepares a StateNode from GameCanvas.obtain and sizes its cipher buffer from the
 * opcode's value.
 */
package unnamed;

public class ModelCacheImpl extends ModelCache {
   @Override
   public NodeHandle createNode(int id, NodeRangeSource source) {
      return new IntHolder(id, source, this);
   }

   @Override
   public NodeHandle createNodeAt(int id, NodeRangeSource source, int dummy) {
      return new IntHolder(id, source, this);
   }

   @Override
   public Class getType(int dummy) {
      return IntHolder.class;
   }

   ModelCacheImpl(GameType state, Language language, boolean visible, GroupCache requirement, NodeRangeSource nodeSource) {
      super(state, language, visible, requirement, nodeSource);
   }

   @Override
   public NodeHandle createChild(int id, NodeRangeSource source) {
      return new IntHolder(id, source, this);
   }

   @Override
   public Class getDefaultType() {
      return IntHolder.class;
   }

   @Override
   public NodeHandle createLeaf(int id, NodeRangeSource source) {
      return new IntHolder(id, source, this);
   }

   public static StateNode createStateNode(OpcodeTable opcode, RandomAccessKeys container, int dummy) {
      StateNode node = GameCanvas.obtain((byte)8);
      node.opcode = opcode;
      node.type = opcode.value * 1684851929;
      // Buffer capacity depends on the opcode's declared size.
      if (-1 == node.type * 888667671) {
         // The value -1 and anything above 98 get capacity 260, and -2 gets 10000. Other values up
         // to 18, other negatives included, get 20, and 19 to 98 get 100; for example, 50 gets
         // 100.
         node.cipherNode = new CipherNode(260);
      } else if (node.type * 888667671 == -2) {
         node.cipherNode = new CipherNode(10000);
      } else if (node.type * 888667671 <= 18) {
         node.cipherNode = new CipherNode(20);
      } else if (node.type * 888667671 <= 98) {
         node.cipherNode = new CipherNode(100);
      } else {
         node.cipherNode = new CipherNode(260);
      }

      // The cipher is set from container before the opcode's code is written, and slot then starts
      // at 0.
      node.cipherNode.setCipher(container, 547837075);
      node.cipherNode.writeDecodedByte(-2128607485 * node.opcode.code, 315832421);
      node.slot = 0;
      return node;
   }
}
