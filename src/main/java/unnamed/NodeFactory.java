package unnamed;

public interface NodeFactory {
   /**
    * The create methods all take a type and a NodeList; createNodeAt adds an index.
    */
   Attachable createNode(int type, NodeList list);

   Class getType(int type);

   Class getDefaultType();

   Attachable createNodeAt(int type, NodeList list, int index);

   Attachable createLeaf(int type, NodeList list);

   Attachable createChild(int type, NodeList list);
}
