/*
 * Lets a node unlink itself from a doubly linked chain by joining its two neighbours to each other
 * and then clearing its own links. removeFromChainSlot does the same and ignores its int argument.
 */
package unnamed;

public class ChainNode extends CachedNode
{
    public ChainNode nextInChain;
    public ChainNode prevInChain;

    public void removeFromChain()
    {
        // A null next link marks a node that is outside any chain, so removing it again does
        // nothing.
        if (this.nextInChain == null)
        {
            return;
        }

        this.nextInChain.prevInChain = this.prevInChain;
        this.prevInChain.nextInChain = this.nextInChain;
        this.prevInChain = null;
        this.nextInChain = null;
    }

    public void removeFromChainSlot(int unused)
    {
        if (this.nextInChain == null)
        {
            return;
        }

        this.nextInChain.prevInChain = this.prevInChain;
        this.prevInChain.nextInChain = this.nextInChain;
        this.prevInChain = null;
        this.nextInChain = null;
    }
}
