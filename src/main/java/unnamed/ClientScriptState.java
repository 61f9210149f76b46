package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The client script interpreter's state. Ints, objects (strings among them) and longs each have a
 * stack of their own; a push is stack[(size += 1) - 1] and a pop is stack[size -= 1], both through
 * the size's multiplier. The running script's opcodes and int operands are copied here, and the
 * program counter walks them; each instruction's operand of 1 switches it to the secondary frame.
 */
public class ClientScriptState {
   /**
    * Instructions run so far in the current run; a run that goes past its budget throws.
    */
   public static int instructionCount;
   /**
    * When set, each executed opcode is printed, only for scripts whose name holds traceFilter if
    * that is not null.
    */
   public static boolean traceEnabled;
   public static String traceFilter;

   public int[] intStack = new int[1000];
   public int intStackSize = 0;
   public Object[] objectStack = new Object[1000];
   public int objectStackSize = 0;
   public long[] longStack = new long[1000];
   public int longStackSize = 0;

   public int[] intLocals;
   public Object[] objectLocals;
   public long[] longLocals;

   /**
    * The script's int arrays. An array is reset to lengths of 0 to 5000 by its opcode.
    */
   public int[][] intArrays = new int[5][5000];
   public int[] arrayLengths = new int[5];

   public ModelLoader script;
   public ScriptOpcode[] opcodes;
   public int[] intOperands;
   /**
    * Set to -1 when a run starts: the interpreter adds one before it reads each opcode.
    */
   public int programCounter;

   public ScriptCallFrame[] frames = new ScriptCallFrame[50];
   public int frameDepth = 0;
   /**
    * How many queued events deep this run is; queueing past 10 throws.
    */
   public int nestingDepth;

   public Map contextValues = new HashMap();
   public Map altContextValues = new HashMap();
   public RecordTable clanChannel;
   /**
    * The clan channel the clan-channel ops read: the own one (client.clanChannel) or the guest one
    * (LocationEffect.cachedTable), chosen by the op that finds it.
    */
   public NameEntryList activeEntry;
   public SceneActor activeEntity;
   public SceneObject activeObject;
   public MapSquare mapSquare;
   /**
    * The table a script builds value by value; a new one replaces it.
    */
   public SessionState currentTable;

   public boolean useSecondary;
   public ScriptFrame primaryFrame;
   public ScriptFrame secondaryFrame;

   /**
    * Gives the state a run took from the pool (FrameKind.acquireFrame) back, on every way out of
    * the run, so nested runs reuse the deeper states.
    */
   static void release(int dummy) {
      Session.usedStateCount -= 966577361;
   }
}
