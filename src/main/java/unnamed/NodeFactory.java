package unnamed;

public interface NodeFactory {
   /**
    * The create methods all take a type and a NodeParent; createNodeAt adds an index.
    */
   Attachable createNode(int type, NodeParent list);

   Class getType(int type);

   Class getDefaultType();

   Attachable createNodeAt(int type, NodeParent list, int index);

   Attachable createLeaf(int type, NodeParent list);

   Attachable createChild(int type, NodeParent list);
}
