/*
 * Keeps a list of Tile objects in an EventDispatcher and owns the offscreen surfaces and textures
 * they render through, all sized width by height. Tiles join through addTile and its twins, which
 * recompute the shared data type, alpha mode and step count and then call rebuildAll. Four dirty
 * flags let each rebuild redo only the storage, buffer, attachment or readiness stage that
 * changed, and each stage that runs marks the later ones dirty. A frame needs moveTo or a twin
 * first, which resizes, rebuilds, sets visible and leaves targetSurface bound. renderTiles or a
 * twin then runs every pending tile's steps, alternating between two rectangle textures, and draws
 * the final step as a quad at offsetX, offsetY.
 */
package unnamed;

import jaggl.OpenGL;

public class TileLayerCache
{
    /**
     * Shared GL wrapper; its capability flags and sampleCount decide in the constructor which
     * surfaces exist, and every begin/end of a target goes through it.
     */
    final GlContext context;
    /**
     * Framebuffer the tile steps draw into; its paint slots 0 and 1 hold attachments of
     * rectTextures[0] and rectTextures[1], and render selects between them as layers.
     */
    FramebufferTarget mainSurface;
    /**
     * Multisampled framebuffer, non-null only when the context has more than one sample and
     * supports both multisample and framebuffer blit; when set, rebuilds and renders follow the
     * resolve path.
     */
    FramebufferTarget resolveSurface;
    /**
     * Surface that moveTo binds and rebuilds test for readiness: resolveSurface when it exists,
     * else mainSurface. It stays null without framebuffer and rectangle-texture support, and then
     * every add and move method returns false.
     */
    FramebufferTarget targetSurface;
    /**
     * ALPHA texture used as the texture slot of resolveSurface (multisampled), or of mainSurface
     * when there is no resolve surface and alternateMode is off.
     */
    TextureImage mainTexture;
    /**
     * ALPHA rectangle texture, created only in alternateMode; passed to every drawTile call and
     * attached to mainSurface's texture slot.
     */
    Texture2D mainRectTexture;
    /**
     * Two RGBA rectangle textures in the current data type. Slot 1 is null unless tileCount
     * exceeds 1, and the render loop alternates which slot it hands to drawTile.
     */
    Texture2D rectTextures[];
    /**
     * Multisampled RGBA texture in the current data type, made only when a resolve surface exists,
     * and attached as paint slot 0 of resolveSurface.
     */
    TextureImage auxTexture;
    /**
     * Data type chosen across all tiles by the last stats pass; starts as BYTE and decides the
     * RGBA textures' data type.
     */
    DataType format;
    /**
     * Size of every texture and of each tile after resize; the reset methods return it to 1 by 1.
     */
    int width,height;
    /**
     * Screen position of the final quad; written by moveTo and its twins, and read only by the
     * render methods.
     */
    int offsetX=0,offsetY=0;
    /**
     * Ring of Tile nodes with a head sentinel. Code walks it either through
     * takeNextNode/pollCursor until null or by following next until head comes round again.
     */
    EventDispatcher tiles;
    /**
     * visible allows one render after a successful move. alternateMode is true while any tile
     * reports alpha. storageDirty, bufferDirty, contentDirty and presentDirty select the rebuild
     * stages.
     */
    boolean visible,alternateMode,contentDirty,bufferDirty,storageDirty,presentDirty;
    /**
     * Sum of getCount over all linked tiles, which is the number of draw steps the render loop can
     * run; decides whether rectTextures[1] is created.
     */
    int tileCount=0;
    /**
     * Starts at 1 by 1 with every dirty flag set, so the first rebuild allocates and attaches
     * everything. Example: with framebuffers and rectangle textures, four samples, multisample and
     * blit, both surfaces are made and targetSurface ends as resolveSurface; with one sample it
     * stays mainSurface.
     */
    TileLayerCache(GlContext context){
        width=1;height=1;
        tiles=new EventDispatcher();
        bufferDirty=true;storageDirty=true;contentDirty=true;presentDirty=true;
        // The rebuild methods index both slots of this array directly, so it must be non-null
        // whenever bufferDirty is set.
        rectTextures=new Texture2D[2];
        alternateMode=false;tileCount=0;
        format=DataType.BYTE;
        this.context=context;
        // Without both capabilities no surface exists, and targetSurface stays null.
        if(this.context.supportsFramebuffers&&this.context.supportsRectTextures){
            targetSurface=mainSurface=new FramebufferTarget(this.context);
            // multisampled rendering goes to a separate surface that is resolved later
            if(this.context.sampleCount>1&&this.context.supportsMultisample
            &&this.context.supportsFramebufferBlit)
                targetSurface=resolveSurface=new FramebufferTarget(this.context);
        }
    }
    /**
     * True when the constructor created a surface; hasPrimarySurface, hasSurfaceAttached and
     * isSurfaceReady return the same test.
     */
    boolean hasSurface(){return targetSurface!=null;}

    /**
     * Same result as hasSurface.
     */
    boolean hasPrimarySurface(){
        return targetSurface!=null;
    }

    /**
     * Same result as hasSurface.
     */
    boolean hasSurfaceAttached(){
        return targetSurface!=null;
    }
    /**
     * Reports visible, which is set only by a successful move and cleared by the next render;
     * isVisible, isDrawn and isRendered return the same flag.
     */
    boolean isShown(){
        return visible;
    }
    boolean isVisible(){
        return visible;
    }
    boolean isDrawn(){
        return visible;
    }
    boolean isRendered(){
        return visible;
    }
    /**
     * Same null test as hasSurface; it does not query the surface itself.
     */
    boolean isSurfaceReady(){
        return targetSurface!=null;
    }
    /**
     * Returns false at the first tile whose isReady is false, and true when every tile is ready or
     * the list is empty. The move methods refuse to proceed when this is true, because no tile
     * would have steps to draw.
     */
    boolean allTilesDone(){
        for(Tile tile2=(Tile)tiles.takeNextNode((short)16280);tile2!=null;
        tile2=(Tile)tiles.pollCursor((byte)(-98))){
            if(!tile2.isReady())return false;
        }
        return true;
    }
    /**
     * Same readiness walk as allTilesDone; only the cursor arguments differ.
     */
    boolean noPendingTiles(){
        for(Tile tile2=(Tile)tiles.takeNextNode((short)30239);tile2!=null;
        tile2=(Tile)tiles.pollCursor((byte)(-72))){
            if(!tile2.isReady())return false;
        }
        return true;
    }
    /**
     * Third copy of the readiness walk; true when no linked tile is pending.
     */
    boolean tilesSettled(){
        for(Tile tile2=(Tile)tiles.takeNextNode((short)8035);tile2!=null;
        tile2=(Tile)tiles.pollCursor((byte)(-66))){
            if(!tile2.isReady())return false;
        }
        return true;
    }
    /**
     * Recomputes the shared data type, alpha mode and step count from all linked tiles and sets
     * the dirty flags for the stages each change invalidates. recalcState and recalcStats have the
     * same body.
     */
    void refreshStats(){
        int localTileCount=0;
        boolean hasAlpha=false;
        DataType best=DataType.BYTE;
        for(Tile tile2=(Tile)tiles.takeNextNode((short)15759);
        tile2!=null;tile2=(Tile)tiles.pollCursor((byte)(-43))){
            DataType fmt=tile2.getFormat();
            // Replaces best when the tile's byteSize, put through the same multiplier on both
            // sides, compares greater; on ties the earlier choice is kept.
            if(fmt.byteSize*(-822141047)>best.byteSize*(-822141047))best=fmt;
            // A single alpha tile is enough to switch the whole cache into alternateMode.
            hasAlpha|=tile2.hasAlpha();
            localTileCount+=tile2.getCount();
        }
        // A new data type only changes the RGBA textures, so only the buffer stage is marked
        // dirty.
        if(best!=format){
            format=best;bufferDirty=true;}
        // Both counts are clamped at 2 because buffers only care whether one or two RGBA slots are
        // needed. Example: 3 to 5 steps compares 2 with 2 and marks nothing, while 1 to 2 marks
        // the buffer and attachment stages dirty.
        if((tileCount>2?2:tileCount)!=(localTileCount>2?2:localTileCount)){
            bufferDirty=true;contentDirty=true;}
        // Toggling alpha changes which ALPHA texture exists, so the storage stage reruns, and that
        // stage cascades into attachments.
        if(hasAlpha!=alternateMode){alternateMode=hasAlpha;storageDirty=true;}
        // Stored unclamped; rebuilds test tileCount>1, and the next stats pass clamps again before
        // comparing.
        tileCount=localTileCount;
    }
    /**
     * Drops every surface and texture reference without disposing it, releases each linked tile
     * but leaves it in the list, and returns the size to 1 by 1. Dirty flags keep their values.
     * With targetSurface now null, the add and move methods return false and never reach a
     * rebuild. resetBuffers, reset and resetCache have the same body.
     */
    void resetLayers(){
        mainSurface=targetSurface=resolveSurface=null;
        mainTexture=null;mainRectTexture=null;rectTextures=null;auxTexture=null;
        // The walk runs only when the ring holds more than its sentinel. It follows next links
        // until it comes back to head.
        if(!tiles.isSentinelOnly(599255126)){
        for(CachedNode node=tiles.takeNextNode((short)(-6225));
        node!=tiles.head;node=node.next){((Tile)node).release();}
        }
        // With the size at 1 by 1, the next move with a real size sees a change and sets the
        // storage, buffer and attachment flags.
        height=width=1;
    }
    /**
     * Same body as resetLayers: references dropped, tiles released but still linked, size back to
     * 1 by 1.
     */
    void resetBuffers(){
        mainSurface=targetSurface=resolveSurface=null;
        mainTexture=null;mainRectTexture=null;rectTextures=null;auxTexture=null;
        if(!tiles.isSentinelOnly(-738108430)){
        for(CachedNode node=tiles.takeNextNode((short)2312);
        node!=tiles.head;node=node.next){((Tile)node).release();}
        }
        height=width=1;
    }
    /**
     * Same body as resetLayers; after it, rectTextures is null and the surfaces are gone.
     */
    void reset(){
        mainSurface=targetSurface=resolveSurface=null;
        mainTexture=null;mainRectTexture=null;rectTextures=null;auxTexture=null;
        if(!tiles.isSentinelOnly(1171053298)){
        for(CachedNode node=tiles.takeNextNode((short)4676);
        node!=tiles.head;node=node.next){((Tile)node).release();}
        }
        height=width=1;
    }
    /**
     * Same body as resetLayers; tiles are released in list order.
     */
    void resetCache(){
        mainSurface=targetSurface=resolveSurface=null;
        mainTexture=null;mainRectTexture=null;rectTextures=null;auxTexture=null;
        if(!tiles.isSentinelOnly(670842189)){
        for(CachedNode node=tiles.takeNextNode((short)6279);
        node!=tiles.head;node=node.next){((Tile)node).release();}
        }
        height=width=1;
    }
    /**
     * Brings GPU resources up to date in four ordered stages and returns true once targetSurface
     * reports ready. All releases run before any allocation, so old textures are freed before
     * replacements are made. rebuildResources, rebuildBuffers, rebuildTextures and rebuildAll
     * share this body; rebuildAll is the one this class calls.
     */
    boolean rebuildSurfaces(){
        // Storage stage release: the ALPHA texture is disposed and the rectangle ALPHA texture's
        // handle released, so neither survives a size or alpha-mode change.
        if(storageDirty){
            if(mainTexture!=null){mainTexture.dispose();mainTexture=null;}
            if(mainRectTexture!=null){mainRectTexture.releaseHandle();
            mainRectTexture=null;}
        }
        // Buffer stage release: the multisampled RGBA texture and both rectangle RGBA slots.
        if(bufferDirty){
            if(auxTexture!=null){auxTexture.dispose();auxTexture=null;}
            if(rectTextures[0]!=null){rectTextures[0].releaseHandle();
            rectTextures[0]=null;}
            if(rectTextures[1]!=null){rectTextures[1].releaseHandle();
            rectTextures[1]=null;}
        }
        if(storageDirty){
            // With a resolve surface the ALPHA texture is multisampled at context.sampleCount. In
            // alternateMode a rectangle ALPHA texture is made as well. Outside alternateMode a
            // single-sample ALPHA texture is made only if the resolve case did not already fill
            // mainTexture.
            if(resolveSurface!=null)mainTexture=new TextureImage(context,
                TextureFormat.ALPHA,DataType.BYTE,width,height,
                context.sampleCount);
            if(alternateMode)mainRectTexture=new Texture2D(context,
            Texture.TEXTURE_RECTANGLE,TextureFormat.ALPHA,DataType.BYTE,
            width,height);
            else if(mainTexture==null)mainTexture=new TextureImage(context,
                TextureFormat.ALPHA,DataType.BYTE,width,height);
            // New storage means the surfaces must be reattached and readiness rechecked, so the
            // later flags are set.
            storageDirty=false;contentDirty=true;presentDirty=true;
        }
        if(bufferDirty){
            // The multisampled RGBA copy exists only for the resolve path; otherwise auxTexture
            // stays null.
            if(resolveSurface!=null)auxTexture=new TextureImage(context,
            TextureFormat.RGBA,format,width,height,context.sampleCount);
            rectTextures[0]=new Texture2D(context,
            Texture.TEXTURE_RECTANGLE,TextureFormat.RGBA,format,width,height);
            // Example: tileCount 1 gives only slot 0, enough for a single step; tileCount 3 gives
            // both slots, which the render loop alternates.
            rectTextures[1]=tileCount>1?new Texture2D(context,
            Texture.TEXTURE_RECTANGLE,TextureFormat.RGBA,
            format,width,height):null;
            bufferDirty=false;contentDirty=true;presentDirty=true;
        }
        // Attachment stage: each surface is bound, its slots are cleared first so no stale
        // attachment from the old size or count remains, and then the current textures are
        // attached.
        if(contentDirty){
            // Resolve path: mainSurface takes the two RGBA slots and, in alternateMode, the
            // rectangle ALPHA texture; resolveSurface takes the multisampled RGBA and ALPHA
            // textures.
            if(resolveSurface!=null){
                context.beginTarget(mainSurface,(byte)(13));
                mainSurface.setTexture(null);
                mainSurface.setPaint(0,null);
                mainSurface.setPaint(1,null);
                mainSurface.setPaint(0,rectTextures[0].createAttachment(0));
                mainSurface.setPaint(1,tileCount>1
                    ?rectTextures[1].createAttachment(0):null);
                if(alternateMode)mainSurface.setTexture(mainRectTexture.
                    createAttachment(0));
                context.endTarget(mainSurface,(-1812372074));
                context.beginTarget(resolveSurface,(byte)(46));
                resolveSurface.setTexture(null);
                resolveSurface.setPaint(0,null);
                resolveSurface.setPaint(0,auxTexture);
                resolveSurface.setTexture(mainTexture);
                context.endTarget(resolveSurface,(-1500259024));
            }
            else{
                // Single-sample path: mainSurface is also the target, so its texture slot takes
                // the rectangle ALPHA attachment in alternateMode and mainTexture otherwise.
                context.beginTarget(mainSurface,(byte)(-69));
                mainSurface.setTexture(null);
                mainSurface.setPaint(0,null);
                mainSurface.setPaint(1,null);
                mainSurface.setPaint(0,rectTextures[0].createAttachment(0));
                mainSurface.setPaint(1,tileCount>1
                    ?rectTextures[1].createAttachment(0):null);
                if(alternateMode)mainSurface.setTexture(mainRectTexture.
                    createAttachment(0));
                else mainSurface.setTexture(mainTexture);
                context.endTarget(mainSurface,(-1798170809));
            }
            contentDirty=false;presentDirty=true;
        }
        // Readiness is queried with the target bound. If it fails, presentDirty stays set, so the
        // next call rechecks without reallocating anything.
        if(presentDirty){
            context.beginTarget(targetSurface,(byte)(-76));
            presentDirty=!targetSurface.isReady();
            context.endTarget(targetSurface,(-1785243795));
        }
        // True means every stage is done and the target is usable; addTile and the move methods
        // act on it.
        return !presentDirty;
    }
    /**
     * Same four-stage body as rebuildSurfaces: release, allocate storage, allocate buffers,
     * attach, then check readiness.
     */
    boolean rebuildResources(){
        if(storageDirty){
            if(mainTexture!=null){mainTexture.dispose();mainTexture=null;}
            if(mainRectTexture!=null){mainRectTexture.releaseHandle();
            mainRectTexture=null;}
        }
        if(bufferDirty){
            if(auxTexture!=null){auxTexture.dispose();auxTexture=null;}
            if(rectTextures[0]!=null){rectTextures[0].releaseHandle();
            rectTextures[0]=null;}
            if(rectTextures[1]!=null){rectTextures[1].releaseHandle();
            rectTextures[1]=null;}
        }
        // The ALPHA storage depends only on size, alpha mode and resolve path, never on the tiles'
        // data type, which is why it is always BYTE.
        if(storageDirty){
            if(resolveSurface!=null)mainTexture=new TextureImage(context,
                TextureFormat.ALPHA,DataType.BYTE,width,height,
                context.sampleCount);
            if(alternateMode)mainRectTexture=new Texture2D(context,
            Texture.TEXTURE_RECTANGLE,TextureFormat.ALPHA,DataType.BYTE,
            width,height);
            else if(mainTexture==null)mainTexture=new TextureImage(context,
                TextureFormat.ALPHA,DataType.BYTE,width,height);
            storageDirty=false;contentDirty=true;presentDirty=true;
        }
        if(bufferDirty){
            if(resolveSurface!=null)auxTexture=new TextureImage(context,
            TextureFormat.RGBA,format,width,height,context.sampleCount);
            rectTextures[0]=new Texture2D(context,
            Texture.TEXTURE_RECTANGLE,TextureFormat.RGBA,format,width,height);
            // The second slot follows the current tileCount, so recalcState must run before this
            // to reflect any newly added tiles.
            rectTextures[1]=tileCount>1?new Texture2D(context,
            Texture.TEXTURE_RECTANGLE,TextureFormat.RGBA,
            format,width,height):null;
            bufferDirty=false;contentDirty=true;presentDirty=true;
        }
        if(contentDirty){
            // Same attachment steps as rebuildSurfaces for the resolve path.
            if(resolveSurface!=null){
                context.beginTarget(mainSurface,(byte)(8));
                mainSurface.setTexture(null);
                mainSurface.setPaint(0,null);
                mainSurface.setPaint(1,null);
                mainSurface.setPaint(0,rectTextures[0].createAttachment(0));
                mainSurface.setPaint(1,tileCount>1
                    ?rectTextures[1].createAttachment(0):null);
                if(alternateMode)mainSurface.setTexture(mainRectTexture.
                    createAttachment(0));
                context.endTarget(mainSurface,(-1576983780));
                context.beginTarget(resolveSurface,(byte)(73));
                resolveSurface.setTexture(null);
                resolveSurface.setPaint(0,null);
                resolveSurface.setPaint(0,auxTexture);
                resolveSurface.setTexture(mainTexture);
                context.endTarget(resolveSurface,(-1745611566));
            }
            else{
                context.beginTarget(mainSurface,(byte)(82));
                mainSurface.setTexture(null);
                mainSurface.setPaint(0,null);
                mainSurface.setPaint(1,null);
                mainSurface.setPaint(0,rectTextures[0].createAttachment(0));
                mainSurface.setPaint(1,tileCount>1
                    ?rectTextures[1].createAttachment(0):null);
                if(alternateMode)mainSurface.setTexture(mainRectTexture.
                    createAttachment(0));
                else mainSurface.setTexture(mainTexture);
                context.endTarget(mainSurface,(-1732302237));
            }
            contentDirty=false;presentDirty=true;
        }
        // Readiness check as in rebuildSurfaces; a false result leaves every texture in place.
        if(presentDirty){
            context.beginTarget(targetSurface,(byte)(-23));
            presentDirty=!targetSurface.isReady();
            context.endTarget(targetSurface,(-1968722066));
        }
        return !presentDirty;
    }
    /**
     * Same four-stage body as rebuildSurfaces. The flags it clears are shared, so a call to any
     * sibling leaves the others nothing to redo.
     */
    boolean rebuildBuffers(){
        if(storageDirty){
            if(mainTexture!=null){mainTexture.dispose();mainTexture=null;}
            if(mainRectTexture!=null){mainRectTexture.releaseHandle();
            mainRectTexture=null;}
        }
        if(bufferDirty){
            if(auxTexture!=null){auxTexture.dispose();auxTexture=null;}
            if(rectTextures[0]!=null){rectTextures[0].releaseHandle();
            rectTextures[0]=null;}
            if(rectTextures[1]!=null){rectTextures[1].releaseHandle();
            rectTextures[1]=null;}
        }
        if(storageDirty){
            if(resolveSurface!=null)mainTexture=new TextureImage(context,
                TextureFormat.ALPHA,DataType.BYTE,width,height,
                context.sampleCount);
            if(alternateMode)mainRectTexture=new Texture2D(context,
            Texture.TEXTURE_RECTANGLE,TextureFormat.ALPHA,DataType.BYTE,
            width,height);
            else if(mainTexture==null)mainTexture=new TextureImage(context,
                TextureFormat.ALPHA,DataType.BYTE,width,height);
            storageDirty=false;contentDirty=true;presentDirty=true;
        }
        // RGBA textures follow format, so a tile with a larger data type causes all of them to be
        // recreated here.
        if(bufferDirty){
            if(resolveSurface!=null)auxTexture=new TextureImage(context,
            TextureFormat.RGBA,format,width,height,context.sampleCount);
            rectTextures[0]=new Texture2D(context,
            Texture.TEXTURE_RECTANGLE,TextureFormat.RGBA,format,width,height);
            rectTextures[1]=tileCount>1?new Texture2D(context,
            Texture.TEXTURE_RECTANGLE,TextureFormat.RGBA,
            format,width,height):null;
            bufferDirty=false;contentDirty=true;presentDirty=true;
        }
        // Attachment stage as in rebuildSurfaces; mainSurface paint slot 1 is cleared when only
        // one RGBA slot exists.
        if(contentDirty){
            if(resolveSurface!=null){
                context.beginTarget(mainSurface,(byte)(27));
                mainSurface.setTexture(null);
                mainSurface.setPaint(0,null);
                mainSurface.setPaint(1,null);
                mainSurface.setPaint(0,rectTextures[0].createAttachment(0));
                mainSurface.setPaint(1,tileCount>1
                    ?rectTextures[1].createAttachment(0):null);
                if(alternateMode)mainSurface.setTexture(mainRectTexture.
                    createAttachment(0));
                context.endTarget(mainSurface,(-1620815578));
                context.beginTarget(resolveSurface,(byte)(-27));
                resolveSurface.setTexture(null);
                resolveSurface.setPaint(0,null);
                resolveSurface.setPaint(0,auxTexture);
                resolveSurface.setTexture(mainTexture);
                context.endTarget(resolveSurface,(-1968443306));
            }
            else{
                context.beginTarget(mainSurface,(byte)(-47));
                mainSurface.setTexture(null);
                mainSurface.setPaint(0,null);
                mainSurface.setPaint(1,null);
                mainSurface.setPaint(0,rectTextures[0].createAttachment(0));
                mainSurface.setPaint(1,tileCount>1
                    ?rectTextures[1].createAttachment(0):null);
                if(alternateMode)mainSurface.setTexture(mainRectTexture.
                    createAttachment(0));
                else mainSurface.setTexture(mainTexture);
                context.endTarget(mainSurface,(-1654778634));
            }
            contentDirty=false;presentDirty=true;
        }
        if(presentDirty){
            context.beginTarget(targetSurface,(byte)(-1));
            presentDirty=!targetSurface.isReady();
            context.endTarget(targetSurface,(-1894172477));
        }
        return !presentDirty;
    }
    /**
     * Same four-stage body as rebuildSurfaces; returns the negation of presentDirty.
     */
    boolean rebuildTextures(){
        if(storageDirty){
            if(mainTexture!=null){mainTexture.dispose();mainTexture=null;}
            if(mainRectTexture!=null){mainRectTexture.releaseHandle();
            mainRectTexture=null;}
        }
        if(bufferDirty){
            if(auxTexture!=null){auxTexture.dispose();auxTexture=null;}
            if(rectTextures[0]!=null){rectTextures[0].releaseHandle();
            rectTextures[0]=null;}
            if(rectTextures[1]!=null){rectTextures[1].releaseHandle();
            rectTextures[1]=null;}
        }
        if(storageDirty){
            if(resolveSurface!=null)mainTexture=new TextureImage(context,
                TextureFormat.ALPHA,DataType.BYTE,width,height,
                context.sampleCount);
            if(alternateMode)mainRectTexture=new Texture2D(context,
            Texture.TEXTURE_RECTANGLE,TextureFormat.ALPHA,DataType.BYTE,
            width,height);
            else if(mainTexture==null)mainTexture=new TextureImage(context,
                TextureFormat.ALPHA,DataType.BYTE,width,height);
            storageDirty=false;contentDirty=true;presentDirty=true;
        }
        if(bufferDirty){
            if(resolveSurface!=null)auxTexture=new TextureImage(context,
            TextureFormat.RGBA,format,width,height,context.sampleCount);
            rectTextures[0]=new Texture2D(context,
            Texture.TEXTURE_RECTANGLE,TextureFormat.RGBA,format,width,height);
            rectTextures[1]=tileCount>1?new Texture2D(context,
            Texture.TEXTURE_RECTANGLE,TextureFormat.RGBA,
            format,width,height):null;
            bufferDirty=false;contentDirty=true;presentDirty=true;
        }
        // Attachment stage as in rebuildSurfaces; it runs whenever storage or buffers were
        // rebuilt, or after a step-count change at the 1/2 boundary.
        if(contentDirty){
            if(resolveSurface!=null){
                context.beginTarget(mainSurface,(byte)(54));
                mainSurface.setTexture(null);
                mainSurface.setPaint(0,null);
                mainSurface.setPaint(1,null);
                mainSurface.setPaint(0,rectTextures[0].createAttachment(0));
                mainSurface.setPaint(1,tileCount>1
                    ?rectTextures[1].createAttachment(0):null);
                if(alternateMode)mainSurface.setTexture(mainRectTexture.
                    createAttachment(0));
                context.endTarget(mainSurface,(-1411436748));
                context.beginTarget(resolveSurface,(byte)(34));
                resolveSurface.setTexture(null);
                resolveSurface.setPaint(0,null);
                resolveSurface.setPaint(0,auxTexture);
                resolveSurface.setTexture(mainTexture);
                context.endTarget(resolveSurface,(-1545045377));
            }
            else{
                context.beginTarget(mainSurface,(byte)(-63));
                mainSurface.setTexture(null);
                mainSurface.setPaint(0,null);
                mainSurface.setPaint(1,null);
                mainSurface.setPaint(0,rectTextures[0].createAttachment(0));
                mainSurface.setPaint(1,tileCount>1
                    ?rectTextures[1].createAttachment(0):null);
                if(alternateMode)mainSurface.setTexture(mainRectTexture.
                    createAttachment(0));
                else mainSurface.setTexture(mainTexture);
                context.endTarget(mainSurface,(-1758986567));
            }
            contentDirty=false;presentDirty=true;
        }
        if(presentDirty){
            context.beginTarget(targetSurface,(byte)(-23));
            presentDirty=!targetSurface.isReady();
            context.endTarget(targetSurface,(-1596838955));
        }
        return !presentDirty;
    }
    /**
     * Rebuild routine called by every add and move method; its body matches rebuildSurfaces. It
     * must run after recalcState so that format, alternateMode and tileCount reflect the current
     * tiles.
     */
    boolean rebuildAll(){
        if(storageDirty){
            if(mainTexture!=null){mainTexture.dispose();mainTexture=null;}
            if(mainRectTexture!=null){mainRectTexture.releaseHandle();
            mainRectTexture=null;}
        }
        if(bufferDirty){
            if(auxTexture!=null){auxTexture.dispose();auxTexture=null;}
            if(rectTextures[0]!=null){rectTextures[0].releaseHandle();
            rectTextures[0]=null;}
            if(rectTextures[1]!=null){rectTextures[1].releaseHandle();
            rectTextures[1]=null;}
        }
        if(storageDirty){
            if(resolveSurface!=null)mainTexture=new TextureImage(context,
                TextureFormat.ALPHA,DataType.BYTE,width,height,
                context.sampleCount);
            if(alternateMode)mainRectTexture=new Texture2D(context,
            Texture.TEXTURE_RECTANGLE,TextureFormat.ALPHA,DataType.BYTE,
            width,height);
            else if(mainTexture==null)mainTexture=new TextureImage(context,
                TextureFormat.ALPHA,DataType.BYTE,width,height);
            storageDirty=false;contentDirty=true;presentDirty=true;
        }
        // Example: moving from 200 by 100 to 300 by 150 with two steps sets bufferDirty in the
        // move method, so both rectangle slots and, on the resolve path, auxTexture are recreated
        // at 300 by 150.
        if(bufferDirty){
            if(resolveSurface!=null)auxTexture=new TextureImage(context,
            TextureFormat.RGBA,format,width,height,context.sampleCount);
            rectTextures[0]=new Texture2D(context,
            Texture.TEXTURE_RECTANGLE,TextureFormat.RGBA,format,width,height);
            rectTextures[1]=tileCount>1?new Texture2D(context,
            Texture.TEXTURE_RECTANGLE,TextureFormat.RGBA,
            format,width,height):null;
            bufferDirty=false;contentDirty=true;presentDirty=true;
        }
        // After the buffer stage, this always reruns, because the new textures must be reattached
        // before the surfaces can be ready.
        if(contentDirty){
            if(resolveSurface!=null){
                context.beginTarget(mainSurface,(byte)(16));
                mainSurface.setTexture(null);
                mainSurface.setPaint(0,null);
                mainSurface.setPaint(1,null);
                mainSurface.setPaint(0,rectTextures[0].createAttachment(0));
                mainSurface.setPaint(1,tileCount>1
                    ?rectTextures[1].createAttachment(0):null);
                if(alternateMode)mainSurface.setTexture(mainRectTexture.
                    createAttachment(0));
                context.endTarget(mainSurface,(-1536378008));
                context.beginTarget(resolveSurface,(byte)(43));
                resolveSurface.setTexture(null);
                resolveSurface.setPaint(0,null);
                resolveSurface.setPaint(0,auxTexture);
                resolveSurface.setTexture(mainTexture);
                context.endTarget(resolveSurface,(-1640564190));
            }
            else{
                context.beginTarget(mainSurface,(byte)(-3));
                mainSurface.setTexture(null);
                mainSurface.setPaint(0,null);
                mainSurface.setPaint(1,null);
                mainSurface.setPaint(0,rectTextures[0].createAttachment(0));
                mainSurface.setPaint(1,tileCount>1
                    ?rectTextures[1].createAttachment(0):null);
                if(alternateMode)mainSurface.setTexture(mainRectTexture.
                    createAttachment(0));
                else mainSurface.setTexture(mainTexture);
                context.endTarget(mainSurface,(-2047837033));
            }
            contentDirty=false;presentDirty=true;
        }
        // The surface is bound only for this query; the move methods bind it again for drawing.
        if(presentDirty){
            context.beginTarget(targetSurface,(byte)(30));
            presentDirty=!targetSurface.isReady();
            context.endTarget(targetSurface,(-2028009243));
        }
        return !presentDirty;
    }
    /**
     * Called after every insert and reject; same body as refreshStats. It reads every linked tile,
     * including any just appended.
     */
    void recalcState(){
        int localTileCount=0;
        boolean hasAlpha=false;
        DataType best=DataType.BYTE;
        for(Tile tile2=(Tile)tiles.takeNextNode((short)7869);
        tile2!=null;tile2=(Tile)tiles.pollCursor((byte)(-101))){
            DataType fmt=tile2.getFormat();
            if(fmt.byteSize*(-822141047)>best.byteSize*(-822141047))best=fmt;
            hasAlpha|=tile2.hasAlpha();
            localTileCount+=tile2.getCount();
        }
        if(best!=format){
            format=best;bufferDirty=true;}
        // Same clamped comparison as refreshStats: only a change across one versus two or more
        // steps rebuilds buffers.
        if((tileCount>2?2:tileCount)!=(localTileCount>2?2:localTileCount)){
            bufferDirty=true;contentDirty=true;}
        if(hasAlpha!=alternateMode){alternateMode=hasAlpha;storageDirty=true;}
        tileCount=localTileCount;
    }
    /**
     * Accepts a tile only when a surface exists and the tile needs a rebuild or is dirty. The tile
     * is appended first so that recalcState counts it, then rebuildAll must succeed for a
     * non-negative pass. On success the tile is sized to the cache and marked placed; on any other
     * outcome rejectTile undoes it. tryInsertTile, tryAddTile and offerTile have the same body.
     */
    boolean addTile(Tile tile){
        if(targetSurface!=null){
            if(tile.needsRebuild()||tile.isDirty()){
                tiles.linkLast(tile,(byte)(3));
                recalcState();
                // A negative pass skips the rebuild entirely and leads to rejection.
                if(tile.getPass()>=0&&rebuildAll()){
                    // A width or height of -1 skips the resize; otherwise the tile matches the
                    // cache's current size.
                    if(width!=-1&&height!=-1)tile.resize(width,height);
                    tile.placed=true;
                    return true;
                }
            }
            // Reached when the tile needs no rebuild, has a negative pass, or the rebuild is not
            // ready; in the first case the tile was never appended but is still discarded.
            rejectTile(tile);
        }
        // Without a surface the tile is left untouched and the call only returns false.
        return false;
    }
    /**
     * Same body as addTile: append, recompute, rebuild, then either place or reject.
     */
    boolean tryInsertTile(Tile tile){
        if(targetSurface!=null){
            if(tile.needsRebuild()||tile.isDirty()){
                tiles.linkLast(tile,(byte)(3));
                recalcState();
                if(tile.getPass()>=0&&rebuildAll()){
                    if(width!=-1&&height!=-1)tile.resize(width,height);
                    tile.placed=true;
                    return true;
                }
            }
            rejectTile(tile);
        }
        return false;
    }
    /**
     * Clears placed, releases the tile, discards it and recomputes the shared state, so format,
     * alpha mode and tileCount stop counting the rejected tile.
     */
    void rejectTile(Tile tile){
        tile.placed=false;tile.release();tile.discard((short)(-25080));
        recalcState();
    }
    /**
     * Same body as addTile; returns true only when the tile is placed.
     */
    boolean tryAddTile(Tile tile){
        if(targetSurface!=null){
            if(tile.needsRebuild()||tile.isDirty()){
                tiles.linkLast(tile,(byte)(3));
                recalcState();
                if(tile.getPass()>=0&&rebuildAll()){
                    if(width!=-1&&height!=-1)tile.resize(width,height);
                    tile.placed=true;
                    return true;
                }
            }
            rejectTile(tile);
        }
        return false;
    }
    /**
     * Same body as addTile; the tile is appended before the rebuild, so the textures are sized for
     * it too.
     */
    boolean offerTile(Tile tile){
        if(targetSurface!=null){
            if(tile.needsRebuild()||tile.isDirty()){
                tiles.linkLast(tile,(byte)(3));
                recalcState();
                if(tile.getPass()>=0&&rebuildAll()){
                    if(width!=-1&&height!=-1)tile.resize(width,height);
                    tile.placed=true;
                    return true;
                }
            }
            rejectTile(tile);
        }
        return false;
    }
    /**
     * Prepares one frame at x,y with size newW by newH. It returns false with no surface, no
     * tiles, or no pending tile. A size change resizes every tile and marks the storage, buffer
     * and attachment stages. After a successful rebuild, visible is set and the target is left
     * bound for renderTiles. placeAt, setViewport, setPosition, setRegion, setArea and positionAt
     * have the same body.
     */
    boolean moveTo(int x,int y,int newW,int newH){
        if(targetSurface==null||tiles.isSentinelOnly(108894752)||
        allTilesDone())return false;
        // Only a real change triggers reallocation; the same size again goes straight to the
        // rebuild, which then only checks readiness.
        if(width!=newW||height!=newH){
            width=newW;height=newH;
            for(CachedNode node=tiles.takeNextNode((short)11909);
            node!=tiles.head;node=node.next){((Tile)node).resize(width,height);}
            bufferDirty=true;storageDirty=true;contentDirty=true;
        }
        // On failure, offsetX, offsetY and visible keep their old values, so a render call that
        // follows does nothing if the last render cleared visible.
        if(rebuildAll()){
            offsetX=x;offsetY=y;visible=true;
            // Shifts drawing by the offset and flips against the display height. Example: offset
            // 10,20, height 100 and a 600-pixel display give translate(-10, 100+20-600) =
            // translate(-10, -480).
            context.translate(-offsetX,height+offsetY-(context.getDisplaySurface(
                (short)(104))).getHeight());
            // Leaves targetSurface bound with layer 0 selected; on the resolve path renderTiles
            // ends this target before drawing the tiles.
            context.beginTarget(targetSurface,(byte)(42));
            targetSurface.selectLayer(0);
            context.setRenderMode(3,0);
            return true;
        }
        return false;
    }
    /**
     * Same body as moveTo: skip when nothing is pending, resize on change, rebuild, then bind the
     * target.
     */
    boolean placeAt(int x,int y,int newW,int newH){
        if(targetSurface==null||tiles.isSentinelOnly(467600532)||
        allTilesDone())return false;
        if(width!=newW||height!=newH){
            width=newW;height=newH;
            for(CachedNode node=tiles.takeNextNode((short)(-943));
            node!=tiles.head;node=node.next){((Tile)node).resize(width,height);}
            bufferDirty=true;storageDirty=true;contentDirty=true;
        }
        if(rebuildAll()){
            offsetX=x;offsetY=y;visible=true;
            context.translate(-offsetX,height+offsetY-(context.getDisplaySurface(
                (short)(-20345))).getHeight());
            context.beginTarget(targetSurface,(byte)(98));
            targetSurface.selectLayer(0);
            context.setRenderMode(3,0);
            return true;
        }
        return false;
    }
    /**
     * Same body as moveTo; width and height are stored before the rebuild reads them.
     */
    boolean setViewport(int x,int y,int newW,int newH){
        if(targetSurface==null||tiles.isSentinelOnly(2039067538)||
        allTilesDone())return false;
        if(width!=newW||height!=newH){
            width=newW;height=newH;
            for(CachedNode node=tiles.takeNextNode((short)8603);
            node!=tiles.head;node=node.next){((Tile)node).resize(width,height);}
            bufferDirty=true;storageDirty=true;contentDirty=true;
        }
        if(rebuildAll()){
            offsetX=x;offsetY=y;visible=true;
            context.translate(-offsetX,height+offsetY-(context.getDisplaySurface(
                (short)(-7061))).getHeight());
            context.beginTarget(targetSurface,(byte)(-70));
            targetSurface.selectLayer(0);
            context.setRenderMode(3,0);
            return true;
        }
        return false;
    }
    /**
     * Same body as moveTo; the translate uses the new height.
     */
    boolean setPosition(int x,int y,int newW,int newH){
        if(targetSurface==null||tiles.isSentinelOnly(-336661167)||
        allTilesDone())return false;
        if(width!=newW||height!=newH){
            width=newW;height=newH;
            for(CachedNode node=tiles.takeNextNode((short)12122);
            node!=tiles.head;node=node.next){((Tile)node).resize(width,height);}
            bufferDirty=true;storageDirty=true;contentDirty=true;
        }
        if(rebuildAll()){
            offsetX=x;offsetY=y;visible=true;
            context.translate(-offsetX,height+offsetY-(context.getDisplaySurface(
                (short)(-30569))).getHeight());
            context.beginTarget(targetSurface,(byte)(75));
            targetSurface.selectLayer(0);
            context.setRenderMode(3,0);
            return true;
        }
        return false;
    }
    /**
     * Same body as moveTo; tile resize happens before the rebuild.
     */
    boolean setRegion(int x,int y,int newW,int newH){
        if(targetSurface==null||tiles.isSentinelOnly(1445496257)||
        allTilesDone())return false;
        if(width!=newW||height!=newH){
            width=newW;height=newH;
            for(CachedNode node=tiles.takeNextNode((short)3922);
            node!=tiles.head;node=node.next){((Tile)node).resize(width,height);}
            bufferDirty=true;storageDirty=true;contentDirty=true;
        }
        if(rebuildAll()){
            offsetX=x;offsetY=y;visible=true;
            context.translate(-offsetX,height+offsetY-(context.getDisplaySurface(
                (short)(-3578))).getHeight());
            context.beginTarget(targetSurface,(byte)(-14));
            targetSurface.selectLayer(0);
            context.setRenderMode(3,0);
            return true;
        }
        return false;
    }
    /**
     * Same body as moveTo; each linked tile is resized, ready or not.
     */
    boolean setArea(int x,int y,int newW,int newH){
        if(targetSurface==null||tiles.isSentinelOnly(799250125)||
        allTilesDone())return false;
        if(width!=newW||height!=newH){
            width=newW;height=newH;
            for(CachedNode node=tiles.takeNextNode((short)18267);
            node!=tiles.head;node=node.next){((Tile)node).resize(width,height);}
            bufferDirty=true;storageDirty=true;contentDirty=true;
        }
        if(rebuildAll()){
            offsetX=x;offsetY=y;visible=true;
            context.translate(-offsetX,height+offsetY-(context.getDisplaySurface(
                (short)(-2266))).getHeight());
            context.beginTarget(targetSurface,(byte)(-80));
            targetSurface.selectLayer(0);
            context.setRenderMode(3,0);
            return true;
        }
        return false;
    }
    /**
     * Same body as moveTo; the final bind and render mode are set only when it returns true.
     */
    boolean positionAt(int x,int y,int newW,int newH){
        if(targetSurface==null||tiles.isSentinelOnly(-20850402)||
        allTilesDone())return false;
        if(width!=newW||height!=newH){
            width=newW;height=newH;
            for(CachedNode node=tiles.takeNextNode((short)2524);
            node!=tiles.head;node=node.next){((Tile)node).resize(width,height);}
            bufferDirty=true;storageDirty=true;contentDirty=true;
        }
        if(rebuildAll()){
            offsetX=x;offsetY=y;visible=true;
            context.translate(-offsetX,height+offsetY-(context.getDisplaySurface(
                (short)(-3389))).getHeight());
            context.beginTarget(targetSurface,(byte)(89));
            targetSurface.selectLayer(0);
            context.setRenderMode(3,0);
            return true;
        }
        return false;
    }
    /**
     * Draws one frame after a successful move: resolves multisampled content into mainSurface,
     * then runs every pending tile's steps in pass order. Steps alternate between the two RGBA
     * slots and mainSurface layers, and the very last step is drawn as a quad at offsetX, offsetY.
     * It does nothing unless visible, and clears visible at the end. renderAll, drawTiles and
     * paintTiles have the same body.
     */
    void renderTiles(int texW,int texH){
        if(!visible)return;
        // Ends the target moveTo bound, switches to mainSurface layer 0 and copies the whole width
        // by height of the resolve surface into it, so the steps start from resolved content.
        if(resolveSurface!=null){
            context.endTarget(resolveSurface,(-1541643363));
            context.beginTarget(mainSurface,(byte)(86));
            mainSurface.selectLayer(0);
            resolveSurface.drawRect(0,0,width,height,0,0,true,alternateMode);
        }
        // Common draw state for every step: one texture unit and bound texture state before any
        // tile draws.
        context.beginDraw();
        context.setMode(0);
        context.setTextureUnits(1);
        context.bindTextureState();
        int pass,idx,remaining;
        int texIdx=0,layer=1,elemCount=0;
        Tile t=null;
        // Counts pending tiles first so the array below has exactly that length; the second walk
        // fills it in list order.
        for(Tile tile2=(Tile)tiles.takeNextNode((short)(-14086));
        tile2!=null;tile2=(Tile)tiles.pollCursor((byte)(-84))){
            if(!tile2.isReady())elemCount++;
        }
        Tile[] tileArray=new Tile[elemCount];int pendingCount=0;
        for(Tile tile2=(Tile)tiles.takeNextNode((short)(-9834));
        tile2!=null;tile2=(Tile)tiles.pollCursor((byte)(-1))){
            if(!tile2.isReady())tileArray[pendingCount++]=tile2;
        }
        // Outer loop raises pass from 0 and the inner loop draws only tiles of that pass, so lower
        // passes draw first and list order holds within a pass. idx counts tiles drawn and ends
        // the loop once each pending tile is done; passes with no tiles are simply skipped.
        for(pass=0,idx=0;idx<pendingCount;){
            for(int j=0;j<pendingCount;j++){
                Tile tile2=tileArray[j];
                if(tile2.getPass()!=pass)continue;remaining=tile2.getCount();
                // the last step of the last tile goes to the target, the others alternate between the two layers
                for(int k=0;k<remaining;k++,layer=layer+1&1,texIdx=texIdx+1&1){
                    context.translate(0,0);
                    // Example with tiles A (pass 0, count 2) and B (pass 1, count 1): A step 0
                    // gets rectTextures[0] and fills layer 1, A step 1 gets rectTextures[1] and
                    // fills layer 0, and B step 0, the last, gets rectTextures[0] and becomes the
                    // screen quad.
                    tile2.drawTile(k,rectTextures[texIdx],mainRectTexture,
                        texH,texW);
                    // Last step means the final step of the last tile drawn, tested before idx is
                    // incremented; only then does drawing leave mainSurface.
                    if(k==(remaining-1)&&idx==pendingCount-1){
                        context.endTarget(mainSurface,(-1691213163));
                        // Quad at the screen offset, texW by texH. The first coordinates are in
                        // pixels, as rectangle textures use them, running from height down to
                        // height-texH. The second set spans 0 to 1 over the same corners.
                        OpenGL.glBegin(7);
                        OpenGL.glTexCoord2f(0.0f,0+height);
                        OpenGL.glMultiTexCoord2f(33985,0.0f,1.0f);
                        OpenGL.glVertex2i(offsetX,offsetY);
                        OpenGL.glTexCoord2f(0.0f,height-texH);
                        OpenGL.glMultiTexCoord2f(33985,0.0f,0.0f);
                        OpenGL.glVertex2i(offsetX,offsetY+texH);
                        OpenGL.glTexCoord2f(0+texW,height-texH);
                        OpenGL.glMultiTexCoord2f(33985,1.0f,0.0f);
                        OpenGL.glVertex2i(offsetX+texW,offsetY+texH);
                        OpenGL.glTexCoord2f(0+texW,0+height);
                        OpenGL.glMultiTexCoord2f(33985,1.0f,1.0f);
                        OpenGL.glVertex2i(offsetX+texW,offsetY);OpenGL.glEnd();
                    }else{
                        // Intermediate steps draw a texW by texH quad at the origin into the
                        // selected mainSurface layer, which the next step reads through the other
                        // RGBA slot.
                        mainSurface.selectLayer(layer);
                        OpenGL.glBegin(7);OpenGL.glTexCoord2f(0.0f,height);
                        OpenGL.glMultiTexCoord2f(33985,0,1.0f);
                        OpenGL.glVertex2i(0,0);OpenGL.glTexCoord2f(0.0f,height-texH);
                        OpenGL.glMultiTexCoord2f(33985,0,0.0f);
                        OpenGL.glVertex2i(0,texH);OpenGL.glTexCoord2f(texW,height-texH);
                        OpenGL.glMultiTexCoord2f(33985,1.0f,0.0f);
                        OpenGL.glVertex2i(texW,texH);OpenGL.glTexCoord2f(texW,height);
                        OpenGL.glMultiTexCoord2f(33985,1.0f,1.0f);
                        OpenGL.glVertex2i(texW,0);OpenGL.glEnd();
                    }
                    // Tells the tile which step just finished.
                    tile2.advance(k);
                }idx++;
            }pass++;
        }
        // Clearing visible forces another successful move before the next frame can render.
        visible=false;t=null;
    }
    /**
     * Same body as renderTiles: resolve, collect pending tiles, draw by pass with alternating
     * slots, final quad at the offset.
     */
    void renderAll(int texW,int texH){
        if(!visible)return;
        if(resolveSurface!=null){
            context.endTarget(resolveSurface,(-1591009709));
            context.beginTarget(mainSurface,(byte)(65));
            mainSurface.selectLayer(0);
            resolveSurface.drawRect(0,0,width,height,0,0,true,alternateMode);
        }
        // Same draw state setup as renderTiles, applied after the resolve copy.
        context.beginDraw();
        context.setMode(0);
        context.setTextureUnits(1);
        context.bindTextureState();
        int pass,idx,remaining;
        int texIdx=0,layer=1,elemCount=0;
        Tile t=null;
        for(Tile tile2=(Tile)tiles.takeNextNode((short)6625);
        tile2!=null;tile2=(Tile)tiles.pollCursor((byte)(-38))){
            if(!tile2.isReady())elemCount++;
        }
        Tile[] tileArray=new Tile[elemCount];int pendingCount=0;
        for(Tile tile2=(Tile)tiles.takeNextNode((short)14016);
        tile2!=null;tile2=(Tile)tiles.pollCursor((byte)(-59))){
            if(!tile2.isReady())tileArray[pendingCount++]=tile2;
        }
        // Pass ordering and step alternation as in renderTiles; texIdx and layer carry over from
        // one tile to the next.
        for(pass=0,idx=0;idx<pendingCount;){
            for(int j=0;j<pendingCount;j++){
                Tile tile2=tileArray[j];
                if(tile2.getPass()!=pass)continue;remaining=tile2.getCount();
                // the last step of the last tile goes to the target, the others alternate between the two layers
                for(int k=0;k<remaining;k++,layer=layer+1&1,texIdx=texIdx+1&1){
                    context.translate(0,0);
                    tile2.drawTile(k,rectTextures[texIdx],mainRectTexture,
                        texH,texW);
                    // Same last-step test as renderTiles; with one pending tile of count 1 the
                    // very first step is already the screen quad.
                    if(k==(remaining-1)&&idx==pendingCount-1){
                        context.endTarget(mainSurface,(-2005817924));
                        OpenGL.glBegin(7);
                        OpenGL.glTexCoord2f(0.0f,0+height);
                        OpenGL.glMultiTexCoord2f(33985,0.0f,1.0f);
                        OpenGL.glVertex2i(offsetX,offsetY);
                        OpenGL.glTexCoord2f(0.0f,height-texH);
                        OpenGL.glMultiTexCoord2f(33985,0.0f,0.0f);
                        OpenGL.glVertex2i(offsetX,offsetY+texH);
                        OpenGL.glTexCoord2f(0+texW,height-texH);
                        OpenGL.glMultiTexCoord2f(33985,1.0f,0.0f);
                        OpenGL.glVertex2i(offsetX+texW,offsetY+texH);
                        OpenGL.glTexCoord2f(0+texW,0+height);
                        OpenGL.glMultiTexCoord2f(33985,1.0f,1.0f);
                        OpenGL.glVertex2i(offsetX+texW,offsetY);OpenGL.glEnd();
                    }else{
                        mainSurface.selectLayer(layer);
                        OpenGL.glBegin(7);OpenGL.glTexCoord2f(0.0f,height);
                        OpenGL.glMultiTexCoord2f(33985,0,1.0f);
                        OpenGL.glVertex2i(0,0);OpenGL.glTexCoord2f(0.0f,height-texH);
                        OpenGL.glMultiTexCoord2f(33985,0,0.0f);
                        OpenGL.glVertex2i(0,texH);OpenGL.glTexCoord2f(texW,height-texH);
                        OpenGL.glMultiTexCoord2f(33985,1.0f,0.0f);
                        OpenGL.glVertex2i(texW,texH);OpenGL.glTexCoord2f(texW,height);
                        OpenGL.glMultiTexCoord2f(33985,1.0f,1.0f);
                        OpenGL.glVertex2i(texW,0);OpenGL.glEnd();
                    }
                    tile2.advance(k);
                }idx++;
            }pass++;
        }
        visible=false;t=null;
    }
    /**
     * Same body as renderTiles; returns at once unless a move has set visible.
     */
    void drawTiles(int texW,int texH){
        if(!visible)return;
        if(resolveSurface!=null){
            context.endTarget(resolveSurface,(-1748552668));
            context.beginTarget(mainSurface,(byte)(4));
            mainSurface.selectLayer(0);
            resolveSurface.drawRect(0,0,width,height,0,0,true,alternateMode);
        }
        context.beginDraw();
        context.setMode(0);
        context.setTextureUnits(1);
        context.bindTextureState();
        int pass,idx,remaining;
        int texIdx=0,layer=1,elemCount=0;
        Tile t=null;
        for(Tile tile2=(Tile)tiles.takeNextNode((short)(-4076));
        tile2!=null;tile2=(Tile)tiles.pollCursor((byte)(-120))){
            if(!tile2.isReady())elemCount++;
        }
        Tile[] tileArray=new Tile[elemCount];int pendingCount=0;
        for(Tile tile2=(Tile)tiles.takeNextNode((short)(-11005));
        tile2!=null;tile2=(Tile)tiles.pollCursor((byte)(-46))){
            if(!tile2.isReady())tileArray[pendingCount++]=tile2;
        }
        // Pass loop as in renderTiles. Example: tiles of passes 0 and 2 draw at pass 0 and pass 2,
        // with pass 1 drawing nothing.
        for(pass=0,idx=0;idx<pendingCount;){
            for(int j=0;j<pendingCount;j++){
                Tile tile2=tileArray[j];
                if(tile2.getPass()!=pass)continue;remaining=tile2.getCount();
                // the last step of the last tile goes to the target, the others alternate between the two layers
                for(int k=0;k<remaining;k++,layer=layer+1&1,texIdx=texIdx+1&1){
                    context.translate(0,0);
                    tile2.drawTile(k,rectTextures[texIdx],mainRectTexture,
                        texH,texW);
                    if(k==(remaining-1)&&idx==pendingCount-1){
                        context.endTarget(mainSurface,(-1926344628));
                        OpenGL.glBegin(7);
                        OpenGL.glTexCoord2f(0.0f,0+height);
                        OpenGL.glMultiTexCoord2f(33985,0.0f,1.0f);
                        OpenGL.glVertex2i(offsetX,offsetY);
                        OpenGL.glTexCoord2f(0.0f,height-texH);
                        OpenGL.glMultiTexCoord2f(33985,0.0f,0.0f);
                        OpenGL.glVertex2i(offsetX,offsetY+texH);
                        OpenGL.glTexCoord2f(0+texW,height-texH);
                        OpenGL.glMultiTexCoord2f(33985,1.0f,0.0f);
                        OpenGL.glVertex2i(offsetX+texW,offsetY+texH);
                        OpenGL.glTexCoord2f(0+texW,0+height);
                        OpenGL.glMultiTexCoord2f(33985,1.0f,1.0f);
                        OpenGL.glVertex2i(offsetX+texW,offsetY);OpenGL.glEnd();
                    }else{
                        mainSurface.selectLayer(layer);
                        OpenGL.glBegin(7);OpenGL.glTexCoord2f(0.0f,height);
                        OpenGL.glMultiTexCoord2f(33985,0,1.0f);
                        OpenGL.glVertex2i(0,0);OpenGL.glTexCoord2f(0.0f,height-texH);
                        OpenGL.glMultiTexCoord2f(33985,0,0.0f);
                        OpenGL.glVertex2i(0,texH);OpenGL.glTexCoord2f(texW,height-texH);
                        OpenGL.glMultiTexCoord2f(33985,1.0f,0.0f);
                        OpenGL.glVertex2i(texW,texH);OpenGL.glTexCoord2f(texW,height);
                        OpenGL.glMultiTexCoord2f(33985,1.0f,1.0f);
                        OpenGL.glVertex2i(texW,0);OpenGL.glEnd();
                    }
                    tile2.advance(k);
                }idx++;
            }pass++;
        }
        visible=false;t=null;
    }
    /**
     * Same body as renderTiles; with no pending tiles the arrays are empty and only the resolve
     * copy and draw-state setup happen.
     */
    void paintTiles(int texW,int texH){
        if(!visible)return;
        if(resolveSurface!=null){
            context.endTarget(resolveSurface,(-2029489541));
            context.beginTarget(mainSurface,(byte)(-21));
            mainSurface.selectLayer(0);
            resolveSurface.drawRect(0,0,width,height,0,0,true,alternateMode);
        }
        context.beginDraw();
        context.setMode(0);
        context.setTextureUnits(1);
        context.bindTextureState();
        int pass,idx,remaining;
        int texIdx=0,layer=1,elemCount=0;
        Tile t=null;
        for(Tile tile2=(Tile)tiles.takeNextNode((short)(-606));
        tile2!=null;tile2=(Tile)tiles.pollCursor((byte)(-128))){
            if(!tile2.isReady())elemCount++;
        }
        Tile[] tileArray=new Tile[elemCount];int pendingCount=0;
        for(Tile tile2=(Tile)tiles.takeNextNode((short)22602);
        tile2!=null;tile2=(Tile)tiles.pollCursor((byte)(-128))){
            if(!tile2.isReady())tileArray[pendingCount++]=tile2;
        }
        // Pass loop as in renderTiles; idx reaches pendingCount only after each collected tile has
        // been drawn once.
        for(pass=0,idx=0;idx<pendingCount;){
            for(int j=0;j<pendingCount;j++){
                Tile tile2=tileArray[j];
                if(tile2.getPass()!=pass)continue;remaining=tile2.getCount();
                // the last step of the last tile goes to the target, the others alternate between the two layers
                for(int k=0;k<remaining;k++,layer=layer+1&1,texIdx=texIdx+1&1){
                    context.translate(0,0);
                    tile2.drawTile(k,rectTextures[texIdx],mainRectTexture,
                        texH,texW);
                    if(k==(remaining-1)&&idx==pendingCount-1){
                        context.endTarget(mainSurface,(-1610268378));
                        OpenGL.glBegin(7);
                        OpenGL.glTexCoord2f(0.0f,0+height);
                        OpenGL.glMultiTexCoord2f(33985,0.0f,1.0f);
                        OpenGL.glVertex2i(offsetX,offsetY);
                        OpenGL.glTexCoord2f(0.0f,height-texH);
                        OpenGL.glMultiTexCoord2f(33985,0.0f,0.0f);
                        OpenGL.glVertex2i(offsetX,offsetY+texH);
                        OpenGL.glTexCoord2f(0+texW,height-texH);
                        OpenGL.glMultiTexCoord2f(33985,1.0f,0.0f);
                        OpenGL.glVertex2i(offsetX+texW,offsetY+texH);
                        OpenGL.glTexCoord2f(0+texW,0+height);
                        OpenGL.glMultiTexCoord2f(33985,1.0f,1.0f);
                        OpenGL.glVertex2i(offsetX+texW,offsetY);OpenGL.glEnd();
                    }else{
                        mainSurface.selectLayer(layer);
                        OpenGL.glBegin(7);OpenGL.glTexCoord2f(0.0f,height);
                        OpenGL.glMultiTexCoord2f(33985,0,1.0f);
                        OpenGL.glVertex2i(0,0);OpenGL.glTexCoord2f(0.0f,height-texH);
                        OpenGL.glMultiTexCoord2f(33985,0,0.0f);
                        OpenGL.glVertex2i(0,texH);OpenGL.glTexCoord2f(texW,height-texH);
                        OpenGL.glMultiTexCoord2f(33985,1.0f,0.0f);
                        OpenGL.glVertex2i(texW,texH);OpenGL.glTexCoord2f(texW,height);
                        OpenGL.glMultiTexCoord2f(33985,1.0f,1.0f);
                        OpenGL.glVertex2i(texW,0);OpenGL.glEnd();
                    }
                    tile2.advance(k);
                }idx++;
            }pass++;
        }
        visible=false;t=null;
    }
    /**
     * Same body as refreshStats: picks the data type, ORs alpha, sums steps, and marks the buffer,
     * attachment and storage stages as changes require.
     */
    void recalcStats(){
        int localTileCount=0;
        boolean hasAlpha=false;
        DataType best=DataType.BYTE;
        for(Tile tile2=(Tile)tiles.takeNextNode((short)14722);
        tile2!=null;tile2=(Tile)tiles.pollCursor((byte)(-106))){
            DataType fmt=tile2.getFormat();
            if(fmt.byteSize*(-822141047)>best.byteSize*(-822141047))best=fmt;
            hasAlpha|=tile2.hasAlpha();
            localTileCount+=tile2.getCount();
        }
        if(best!=format){
            format=best;bufferDirty=true;}
        // Clamped at 2 as in refreshStats, since only the one-versus-two-slot difference affects
        // the buffers.
        if((tileCount>2?2:tileCount)!=(localTileCount>2?2:localTileCount)){
            bufferDirty=true;contentDirty=true;}
        if(hasAlpha!=alternateMode){alternateMode=hasAlpha;storageDirty=true;}
        tileCount=localTileCount;
    }
}
