/*
 * Decodes a record from a PacketBuffer once, at construction, into final fields: a packed int
 * followed by six unsigned bytes read in field order.
 */
package unnamed;

public class PackedPosition extends CachedNode
{
	
    public final int chunkY;
    
    public final int alpha;
    
    public final int gamma;
    
    public final int epsilon;
    
    public final int beta;
    
    public final int delta;
    
    public final int zeta;
    
    public final int chunkX;
    
    public final int plane;
    
    PackedPosition(PacketBuffer source)
    {
    	try
    	{
			// The int splits into plane from the top 4 bits, chunkX from bits 14 to 27 and chunkY
			// from the low 14 bits; 0x10004002 gives plane 1, chunkX 1 and chunkY 2.
			int packed = source.readInt((byte) -119);
	        this.plane = 1872101479 * (packed >>> 28);
	        this.chunkX = 663249643 * (packed >>> 14 & 16383);
	        this.chunkY = -199311157 * (packed & 16383);
	        this.alpha = source.readUnsignedByte(-1997075673) * -1859759845;
	        this.gamma = source.readUnsignedByte(-1757488309) * -201228893;
	        this.epsilon = source.readUnsignedByte(-996569341) * 1962470765;
	        this.beta = source.readUnsignedByte(-1987065993) * 513324295;
	        this.delta = source.readUnsignedByte(-966369889) * -1919920787;
	        this.zeta = source.readUnsignedByte(-887593035) * 15152877;
    	} catch (RuntimeException e) {
    		throw ErrorReporter.wrapError(e, "aix.<init>(" + ')');
    	}
    }
    
}
