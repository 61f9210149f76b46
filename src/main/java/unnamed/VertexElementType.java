/*
 * Describes one kind of vertex element through a usage code, a slot index, a component count and a
 * data type, from which its byte size is derived. Twelve shared instances exist, with indexes 0 to
 * 11, and DxVertexStreamSet reads sizeBytes to lay out its offsets.
 */
package unnamed;

public class VertexElementType
{
    public static VertexElementType ELEMENT_3;
    static int defaultSlotCount;
    
    static final int maxSlots = 16;
    
    static VertexElementType ELEMENT_10;
    public static VertexElementType ELEMENT_4;
    public static VertexElementType ELEMENT_5;
    public static VertexElementType ELEMENT_6;
    static VertexElementType ELEMENT_7;
    static VertexElementType ELEMENT_8;
    static VertexElementType ELEMENT_9;
    public static VertexElementType ELEMENT_1;
    static VertexElementType ELEMENT_11;
    
    public int usage;
    /**
     * Initialised in its own declaration, which runs before the static block below, so it exists
     * before ELEMENT_1 to ELEMENT_11 are built.
     */
    public static VertexElementType ELEMENT_0 = new VertexElementType(7, 0, 3, DataType.FLOAT);
    public static VertexElementType ELEMENT_2;
    
    int index;
    public int sizeBytes;
    int componentCount;
    DataType drawPriority;
    
    /**
     * Only indexes 0 to 6 map to an instance; 7 to 11 and any other value, negatives included,
     * return null.
     */
    static VertexElementType fromIndex(int index)
    {
        switch (index) {
            case 0:
                return ELEMENT_0;
            case 1:
                return ELEMENT_1;
            case 2:
                return ELEMENT_2;
            case 3:
                return ELEMENT_3;
            case 4:
                return ELEMENT_4;
            case 5:
                return ELEMENT_5;
            case 6:
                return ELEMENT_6;
        }
        return null;
    }
    
    VertexElementType(int usage, int index, int componentCount, DataType drawPriority)
    {
        this.usage = usage;
        this.index = index;
        this.componentCount = componentCount;
        this.drawPriority = drawPriority;
        // The size is the component count times the data type's byteSize, after byteSize is
        // multiplied by a constant.
        this.sizeBytes = this.componentCount * (this.drawPriority.byteSize * -822141047);
        // An index of 16 or more throws, which keeps every index below maxSlots.
        if (this.index >= 16) {
            throw new RuntimeException();
        }
    }
    
    static {
        ELEMENT_1 = new VertexElementType(8, 1, 3, DataType.FLOAT);
        ELEMENT_2 = new VertexElementType(0, 2, 4, DataType.BYTE);
        ELEMENT_3 = new VertexElementType(11, 3, 1, DataType.FLOAT);
        ELEMENT_4 = new VertexElementType(9, 4, 2, DataType.FLOAT);
        ELEMENT_5 = new VertexElementType(6, 5, 3, DataType.FLOAT);
        ELEMENT_6 = new VertexElementType(4, 6, 4, DataType.FLOAT);
        ELEMENT_7 = new VertexElementType(5, 7, 4, DataType.FLOAT);
        ELEMENT_8 = new VertexElementType(10, 8, 4, DataType.FLOAT);
        ELEMENT_9 = new VertexElementType(2, 9, 4, DataType.FLOAT);
        ELEMENT_10 = new VertexElementType(1, 10, 3, DataType.FLOAT);
        ELEMENT_11 = new VertexElementType(3, 11, 3, DataType.FLOAT);
        // Computed from 16 by MathUtil.bitLength once all the elements exist.
        defaultSlotCount = MathUtil.bitLength(16, (short)-12501);
    }
}
