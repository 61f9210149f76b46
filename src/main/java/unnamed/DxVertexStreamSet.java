/*
 * Builds a Direct3D vertex declaration from a set of vertex layouts and owns the native handle it
 * gets back. The constructor encodes every element of every layout into the device's shared
 * scratch buffer and ends the list with a terminator. It then creates the declaration from the
 * scratch buffer's address and registers itself with the device. The queued release methods pass
 * the handle to the device for later release, while onStart, onStop and onTick release it at once
 * and unregister from the device. Every path clears the handle afterwards, so a second call does
 * nothing.
 */
package unnamed;

import jagdx.IDirect3DDevice;
import jagdx.IUnknown;

import java.nio.ByteBuffer;

public class DxVertexStreamSet extends VertexStreamSet
{
    DxRenderer device;
    
    /**
     * Native declaration handle, where 0 means none is held; every release path checks it, so the
     * handle is released once.
     */
    long handle = 0L;
    
    void releaseHandleDeferred()
    {
        if (this.handle != 0L) {
            this.device.queueRelease(this.handle);
            this.handle = 0L;
        }
    }
    
    // Writes one vertex declaration element into the buffer.
    void writeElement(ByteBuffer buffer, short stream, short offset, byte type, byte method, byte usage, byte usageIndex)
    {
        // Each element takes 8 bytes, two shorts then four bytes, which is the element layout that
        // CreateVertexDeclaration reads.
        buffer.putShort(stream);
        buffer.putShort(offset);
        buffer.put(type);
        buffer.put(method);
        buffer.put(usage);
        buffer.put(usageIndex);
    }
    
    @Override
    public void onStop()
    {
        // Released immediately through IUnknown rather than queued, and the set is then dropped
        // from the device's registry.
        if (this.handle != 0L) {
            IUnknown.Release(this.handle);
            this.handle = 0L;
        }
        this.device.unregisterResource(this);
    }
    
    /**
     * Hands the handle to the device's release queue instead of releasing it directly, then clears
     * it.
     */
    void releaseHandle()
    {
        if (this.handle != 0L) {
            this.device.queueRelease(this.handle);
            this.handle = 0L;
        }
    }
    
    @Override
    public void finalize()
    {
        releaseHandle();
    }
    
    void finalizeRelease()
    {
        releaseHandle();
    }
    
    @Override
    public void onStart()
    {
        // Does the same as onStop: immediate release, then unregistration.
        if (this.handle != 0L) {
            IUnknown.Release(this.handle);
            this.handle = 0L;
        }
        this.device.unregisterResource(this);
    }
    
    void releaseHandleLater()
    {
        if (this.handle != 0L) {
            this.device.queueRelease(this.handle);
            this.handle = 0L;
        }
    }
    
    @Override
    public void onTick()
    {
        if (this.handle != 0L) {
            IUnknown.Release(this.handle);
            this.handle = 0L;
        }
        this.device.unregisterResource(this);
    }
    
    DxVertexStreamSet(DxRenderer device, VertexLayout[] layouts)
    {
        super(layouts);
        // Shared across all streams, so the element kinds that take usage 5 get indexes 0, 1, 2
        // and so on in declaration order, even across stream boundaries.
        byte usageIndexCounter = 0;
        this.device = device;
        // The buffer is the device's scratch space, so it is cleared first and the handle must be
        // created before anything else reuses it.
        ByteBuffer buffer = this.device.scratchBuffer;
        buffer.clear();
        for (short stream = 0; stream < this.layouts.length; stream++) {
            // Offsets restart at 0 for each stream and advance by every element's sizeBytes,
            // including element kinds that write no declaration entry.
            short offset = 0;
            VertexLayout layout = this.layouts[stream];
            for (int element = 0; element < layout.getElementCount(); element++) {
                VertexElementType elementType = layout.getElement(element);
                if (elementType == VertexElementType.ELEMENT_0) {
                    writeElement(buffer, stream, offset, (byte)2, (byte)0, (byte)0, (byte)0);
                } else if (elementType == VertexElementType.ELEMENT_1) {
                    writeElement(buffer, stream, offset, (byte)2, (byte)0, (byte)3, (byte)0);
                } else if (elementType == VertexElementType.ELEMENT_2) {
                    writeElement(buffer, stream, offset, (byte)4, (byte)0, (byte)10, (byte)0);
                } else if (elementType == VertexElementType.ELEMENT_3) {
                    byte usageIndex = usageIndexCounter;
                    usageIndexCounter = (byte)(usageIndexCounter + 1);
                    writeElement(buffer, stream, offset, (byte)0, (byte)0, (byte)5, usageIndex);
                } else if (elementType == VertexElementType.ELEMENT_4) {
                    byte usageIndex = usageIndexCounter;
                    usageIndexCounter = (byte)(usageIndexCounter + 1);
                    writeElement(buffer, stream, offset, (byte)1, (byte)0, (byte)5, usageIndex);
                } else if (elementType == VertexElementType.ELEMENT_5) {
                    byte usageIndex = usageIndexCounter;
                    usageIndexCounter = (byte)(usageIndexCounter + 1);
                    writeElement(buffer, stream, offset, (byte)2, (byte)0, (byte)5, usageIndex);
                } else if (elementType == VertexElementType.ELEMENT_6) {
                    byte usageIndex = usageIndexCounter;
                    usageIndexCounter = (byte)(usageIndexCounter + 1);
                    writeElement(buffer, stream, offset, (byte)3, (byte)0, (byte)5, usageIndex);
                }
                offset += elementType.sizeBytes;
            }
        }
        // Terminating element of the declaration.
        writeElement(buffer, (short)255, (short)0, (byte)17, (byte)0, (byte)0, (byte)0);
        // The declaration is written through scratchBuffer but passed by scratchBufferAddress, so
        // both must refer to the same memory.
        this.handle = IDirect3DDevice.CreateVertexDeclaration(this.device.deviceHandle, this.device.scratchBufferAddress);
        this.device.registerResource(this);
    }
    
    void releaseHandleAsync()
    {
        if (this.handle != 0L) {
            this.device.queueRelease(this.handle);
            this.handle = 0L;
        }
    }
    
    void releaseHandleQueued()
    {
        if (this.handle != 0L) {
            this.device.queueRelease(this.handle);
            this.handle = 0L;
        }
    }
    
    void releaseHandleForward()
    {
        releaseHandle();
    }
}
