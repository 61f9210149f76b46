/*
 * Tracks which link a shader program currently uses and mirrors that link's two handles into the
 * `ProgramState` given at construction, kept as `mapKey`. The `useLink` variants select a link,
 * `activate` marks the program bound and pushes the link's handles, and the `unbind` variants zero
 * the handles and detach both slots. While `bound` is true, selecting a new link updates `mapKey`
 * at once. The `isLinkActive` variants report whether `mapKey` still points at this program's
 * link, which can change if other code replaces `currentLink`. The factory methods wrap this
 * program in new `LinkImpl` or `PendingOpImpl` objects.
 */
package unnamed;

public final class LinkedShaderProgram extends ShaderProgram {
   /**
    * Currently selected link; null until a `useLink` call succeeds, and `activate` throws while it
    * is null.
    */
   LinkImpl swigCPtr;
   ProgramState mapKey;
   boolean bound;

   @Override
   StatCounterR createLink(ProgramStateBase state, GroupDefinition definition) {
      return new LinkImpl((ProgramState)state, this, definition);
   }

   @Override
   public boolean useLink(StatCounterR link) {
      if(this.swigCPtr == link) {
         return true;
      } else if(!link.isValid()) {
         return false;
      } else {
         // Assigned before the index check, so even when the exception below is thrown, `swigCPtr`
         // already refers to the new link.
         this.swigCPtr = (LinkImpl)link;
         this.programHandle = this.findLinkIndex(link, (byte) 3) * -1117311523;
         if(-1 == -1284468107 * this.programHandle) {
            throw new IllegalArgumentException();
         } else {
            // while bound, the new link takes effect immediately
            if(this.bound) {
               this.mapKey.setFirstHandle(this.swigCPtr.firstHandle);
               this.mapKey.setSecondHandle(this.swigCPtr.secondHandle);
               this.mapKey.currentLink = this.swigCPtr;
            }

            return true;
         }
      }
   }

   @Override
   public boolean useLinkB(StatCounterR link) {
      if(this.swigCPtr == link) {
         return true;
      } else if(!link.isValid()) {
         return false;
      } else {
         this.swigCPtr = (LinkImpl)link;
         this.programHandle = this.findLinkIndex(link, (byte) 3) * -1117311523;
         if(-1 == this.programHandle * -1284468107) {
            throw new IllegalArgumentException();
         } else {
            if(this.bound) {
               this.mapKey.setFirstHandle(this.swigCPtr.firstHandle);
               this.mapKey.setSecondHandle(this.swigCPtr.secondHandle);
               this.mapKey.currentLink = this.swigCPtr;
            }

            return true;
         }
      }
   }

   @Override
   public boolean useLinkC(StatCounterR link) {
      if(this.swigCPtr == link) {
         return true;
      } else if(!link.isValid()) {
         return false;
      } else {
         this.swigCPtr = (LinkImpl)link;
         this.programHandle = this.findLinkIndex(link, (byte) 3) * -1117311523;
         if(-1 == this.programHandle * -1284468107) {
            throw new IllegalArgumentException();
         } else {
            if(this.bound) {
               this.mapKey.setFirstHandle(this.swigCPtr.firstHandle);
               this.mapKey.setSecondHandle(this.swigCPtr.secondHandle);
               this.mapKey.currentLink = this.swigCPtr;
            }

            return true;
         }
      }
   }

   @Override
   public boolean isLinkActive() {
      return this.mapKey.currentLink == this.swigCPtr;
   }

   @Override
   public void unbind() {
      this.mapKey.setFirstHandle(0L);
      this.mapKey.setSecondHandle(0L);
      this.bound = false;
      this.mapKey.currentLink = null;
      this.mapKey.setActiveSlot(1);
      this.mapKey.attachToSlot(null);
      this.mapKey.setActiveSlot(0);
      this.mapKey.attachToSlot(null);
   }

   @Override
   public boolean isLinkActiveB() {
      return this.mapKey.currentLink == this.swigCPtr;
   }

   @Override
   public void activate() {
      if(null == this.swigCPtr) {
         throw new UnboundLinkException();
      } else {
         this.mapKey.setFirstHandle(this.swigCPtr.firstHandle);
         this.mapKey.setSecondHandle(this.swigCPtr.secondHandle);
         this.mapKey.currentLink = this.swigCPtr;
         this.bound = true;
      }
   }

   @Override
   public boolean isLinkActiveC() {
      return this.mapKey.currentLink == this.swigCPtr;
   }

   /**
    * Shares the caller's state object instead of copying it; every `mapKey` update is visible to
    * other holders of that `ProgramState`.
    */
   LinkedShaderProgram(ProgramState programState, LinkParent parent) {
      super(programState, parent);
      this.mapKey = programState;
      this.bound = false;
   }

   @Override
   StatCounterR createLinkB(ProgramStateBase state, GroupDefinition definition) {
      return new LinkImpl((ProgramState)state, this, definition);
   }

   @Override
   StatCounterR createLinkC(ProgramStateBase state, GroupDefinition definition) {
      return new LinkImpl((ProgramState)state, this, definition);
   }

   @Override
   StatCounterR createLinkD(ProgramStateBase state, GroupDefinition definition) {
      return new LinkImpl((ProgramState)state, this, definition);
   }

   @Override
   public void activateB() {
      if(null == this.swigCPtr) {
         throw new UnboundLinkException();
      } else {
         this.mapKey.setFirstHandle(this.swigCPtr.firstHandle);
         this.mapKey.setSecondHandle(this.swigCPtr.secondHandle);
         this.mapKey.currentLink = this.swigCPtr;
         this.bound = true;
      }
   }

   @Override
   PendingOp createPendingOp(EntryFactoryJ factory) {
      return new PendingOpImpl(this, factory);
   }

   @Override
   PendingOp createPendingOpB(EntryFactoryJ factory) {
      return new PendingOpImpl(this, factory);
   }

   @Override
   public void unbindB() {
      this.mapKey.setFirstHandle(0L);
      this.mapKey.setSecondHandle(0L);
      this.bound = false;
      this.mapKey.currentLink = null;
      this.mapKey.setActiveSlot(1);
      this.mapKey.attachToSlot(null);
      this.mapKey.setActiveSlot(0);
      this.mapKey.attachToSlot(null);
   }

   @Override
   public void unbindC() {
      this.mapKey.setFirstHandle(0L);
      this.mapKey.setSecondHandle(0L);
      this.bound = false;
      this.mapKey.currentLink = null;
      this.mapKey.setActiveSlot(1);
      this.mapKey.attachToSlot(null);
      this.mapKey.setActiveSlot(0);
      this.mapKey.attachToSlot(null);
   }

   @Override
   PendingOp createPendingOpC(EntryFactoryJ factory) {
      return new PendingOpImpl(this, factory);
   }

   @Override
   public boolean useLinkD(StatCounterR link) {
      if(this.swigCPtr == link) {
         return true;
      } else if(!link.isValid()) {
         return false;
      } else {
         this.swigCPtr = (LinkImpl)link;
         this.programHandle = this.findLinkIndex(link, (byte) 3) * -1117311523;
         if(this.programHandle * -1284468107 == -1) {
            throw new IllegalArgumentException();
         } else {
            if(this.bound) {
               this.mapKey.setFirstHandle(this.swigCPtr.firstHandle);
               this.mapKey.setSecondHandle(this.swigCPtr.secondHandle);
               this.mapKey.currentLink = this.swigCPtr;
            }

            return true;
         }
      }
   }

   @Override
   public void unbindD() {
      this.mapKey.setFirstHandle(0L);
      this.mapKey.setSecondHandle(0L);
      this.bound = false;
      this.mapKey.currentLink = null;
      this.mapKey.setActiveSlot(1);
      this.mapKey.attachToSlot(null);
      this.mapKey.setActiveSlot(0);
      this.mapKey.attachToSlot(null);
   }

   @Override
   StatCounterR createLinkE(ProgramStateBase state, GroupDefinition definition) {
      return new LinkImpl((ProgramState)state, this, definition);
   }
}
