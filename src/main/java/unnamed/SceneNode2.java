/*
 * Forms a tree of nodes in which a parent points to the head of its child chain (lastChild) and
 * children link onward through nextSibling. Each node's own transform lives in worldTransform and
 * is changed only through the setters. localTransform, the composition with all ancestors, its
 * inverse and the bounds are cached and rebuilt lazily when their dirty flags are set. Every
 * setter marks the node and its whole subtree dirty, so later getters recompute. The removal
 * methods splice a node out of its parent's chain and hand its children up to that parent.
 */
package unnamed;

public class SceneNode2 {
   /**
    * When true, the next getCombinedTransform call recomputes the inverse of the local transform.
    */
   boolean combinedDirty = true;
   EntityPosition localTransform = new EntityPosition();
   /**
    * Head of this node's child chain. The rest of the children follow through each child's
    * nextSibling.
    */
   SceneNode2 lastChild;
   Transform bounds;
   EntityPosition combinedTransform = new EntityPosition();
   boolean localDirty = true;
   boolean boundsDirty;
   EntityPosition worldTransform = new EntityPosition();
   SceneNode2 parent;

   protected boolean dirty;
   SceneNode2 nextSibling;

   /**
    * The node must be in its parent's chain, because the walk to find its predecessor has no end
    * check.
    */
   public final void unlinkFromParent() {
      if(this.parent != null) {
         SceneNode2 last = this.parent.lastChild;
         if(last == this) {
            this.parent.lastChild = this.nextSibling;
         } else {
            while(last.nextSibling != this) {
               last = last.nextSibling;
            }

            last.nextSibling = this.nextSibling;
         }
      }

      // Calling markDirtyRecursive on the head also marks every following sibling, so all of this
      // node's descendants are invalidated.
      this.markAllDirty();
      if(this.lastChild != null) {
         this.lastChild.markDirtyRecursive();

         SceneNode2 child = this.lastChild;
         while(true) {
            // Folds this node's transform into each child, in the order getLocalTransform composes
            // them. The child's composed result is therefore unchanged once this node no longer
            // sits between it and the parent.
            child.worldTransform.multiply(this.worldTransform);
            child.parent = this.parent;
            if(child.nextSibling == null) {
               // Joins the children's chain in front of the parent's existing children. Without a
               // parent, the children become roots that are still linked to each other.
               if(this.parent != null) {
                  child.nextSibling = this.parent.lastChild;
                  this.parent.lastChild = this.lastChild;
               }
               break;
            }

            child = child.nextSibling;
         }
      }

      // Leaves this node as a detached root with no children.
      this.parent = null;
      this.nextSibling = null;
      this.lastChild = null;
   }

   public final EntityPosition getWorldTransform() {
      return this.worldTransform;
   }

   /**
    * The flag is cleared before recursing up the parent chain, so a cached result costs nothing,
    * while a dirty one costs work in proportion to the node's depth.
    */
   public final EntityPosition getLocalTransform() {
      if(this.localDirty) {
         this.localDirty = false;
         this.localTransform.set(this.worldTransform);
         if(this.parent != null) {
            this.localTransform.multiply(this.parent.getLocalTransform());
         }
      }

      return this.localTransform;
   }

   /**
    * Returns the inverse of the local transform. setParentTransform uses it to cancel a parent's
    * contribution.
    */
   final EntityPosition getCombinedTransform() {
      if(this.combinedDirty) {
         this.combinedDirty = false;
         this.combinedTransform.set(this.getLocalTransform());
         this.combinedTransform.invert();
      }

      return this.combinedTransform;
   }

   /**
    * Rebuilds bounds from the local transform only when boundsDirty is set.
    */
   final Transform getBounds() {
      if(this.boundsDirty) {
         this.boundsDirty = false;
         this.bounds.setFromPlacement(this.getLocalTransform());
      }

      return this.bounds;
   }

   /**
    * Loads the given transform into this node's existing worldTransform object, then invalidates
    * this node and all its descendants but not its siblings.
    */
   final void setWorldTransform(EntityPosition transform) {
      this.worldTransform.set(transform);
      this.markAllDirty();
      if(this.lastChild != null) {
         this.lastChild.markDirtyRecursive();
      }

   }

   public final void applyRotation(Quaternion rotation) {
      this.worldTransform.rotation.set(rotation);
      this.markAllDirty();
      if(this.lastChild != null) {
         this.lastChild.markDirtyRecursive();
      }

   }

   public final void applyTransform(Vector3 offset) {
      this.worldTransform.position.set(offset);
      this.markAllDirty();
      if(this.lastChild != null) {
         this.lastChild.markDirtyRecursive();
      }

   }

   public final void translate(float x, float y, float z) {
      this.worldTransform.position.setComponents(x, y, z);
      this.markAllDirty();
      if(this.lastChild != null) {
         this.lastChild.markDirtyRecursive();
      }

   }

   final void markAllDirty() {
      this.localDirty = true;
      this.combinedDirty = true;
      this.boundsDirty = true;
      this.dirty = true;
   }

   /**
    * Marks this node, all its descendants and every sibling after it in the chain. Recursion depth
    * grows with both tree depth and chain length.
    */
   final void markDirtyRecursive() {
      this.markAllDirty();
      if(this.lastChild != null) {
         this.lastChild.markDirtyRecursive();
      }

      if(this.nextSibling != null) {
         this.nextSibling.markDirtyRecursive();
      }

   }

   /**
    * Starts with every dirty flag set and no links, so the first getter call computes each cached
    * value.
    */
   SceneNode2() {
      new Matrix();
      new Matrix();
      this.bounds = new Transform();
      this.boundsDirty = true;
      this.dirty = true;
      this.parent = null;
      this.lastChild = null;
      this.nextSibling = null;
   }

   /**
    * Performs the same splice-out and child hand-off as unlinkFromParent.
    */
   public final void unlinkNode() {
      if(this.parent != null) {
         SceneNode2 last = this.parent.lastChild;
         if(last == this) {
            this.parent.lastChild = this.nextSibling;
         } else {
            while(last.nextSibling != this) {
               last = last.nextSibling;
            }

            last.nextSibling = this.nextSibling;
         }
      }

      this.markAllDirty();
      if(this.lastChild != null) {
         this.lastChild.markDirtyRecursive();

         SceneNode2 child = this.lastChild;
         while(true) {
            child.worldTransform.multiply(this.worldTransform);
            child.parent = this.parent;
            if(child.nextSibling == null) {
               if(this.parent != null) {
                  child.nextSibling = this.parent.lastChild;
                  this.parent.lastChild = this.lastChild;
               }
               break;
            }

            child = child.nextSibling;
         }
      }

      this.parent = null;
      this.nextSibling = null;
      this.lastChild = null;
   }

   /**
    * Performs the same splice-out and child hand-off as unlinkFromParent.
    */
   public final void unlinkAndReparent() {
      if(this.parent != null) {
         SceneNode2 last = this.parent.lastChild;
         if(last == this) {
            this.parent.lastChild = this.nextSibling;
         } else {
            while(last.nextSibling != this) {
               last = last.nextSibling;
            }

            last.nextSibling = this.nextSibling;
         }
      }

      this.markAllDirty();
      if(this.lastChild != null) {
         this.lastChild.markDirtyRecursive();

         SceneNode2 child = this.lastChild;
         while(true) {
            child.worldTransform.multiply(this.worldTransform);
            child.parent = this.parent;
            if(child.nextSibling == null) {
               if(this.parent != null) {
                  child.nextSibling = this.parent.lastChild;
                  this.parent.lastChild = this.lastChild;
               }
               break;
            }

            child = child.nextSibling;
         }
      }

      this.parent = null;
      this.nextSibling = null;
      this.lastChild = null;
   }

   /**
    * Unlike the setters, this also invalidates the siblings that follow this node, together with
    * their subtrees.
    */
   final void markDirtyDown() {
      this.markAllDirty();
      if(this.lastChild != null) {
         this.lastChild.markDirtyRecursive();
      }

      if(this.nextSibling != null) {
         this.nextSibling.markDirtyRecursive();
      }

   }

   /**
    * Works on a copy, so the argument is left unchanged. Multiplying by the parent's inverted
    * local transform means getLocalTransform later yields T * inv(P) * P = T, so the given
    * transform becomes the node's composed result.
    */
   final void setParentTransform(EntityPosition transform) {
      if(this.parent != null) {
         EntityPosition combined = new EntityPosition(transform);
         combined.multiply(this.parent.getCombinedTransform());
         this.setWorldTransform(combined);
      } else {
         this.setWorldTransform(transform);
      }

   }

   /**
    * Sets the same four flags as markAllDirty and leaves children untouched.
    */
   final void resetDirtyFlags() {
      this.localDirty = true;
      this.combinedDirty = true;
      this.boundsDirty = true;
      this.dirty = true;
   }

   /**
    * Despite its name, this sets all four flags to true, just as markAllDirty does.
    */
   final void clearDirtyFlags() {
      this.localDirty = true;
      this.combinedDirty = true;
      this.boundsDirty = true;
      this.dirty = true;
   }

   /**
    * Performs the same invalidation as markDirtyDown.
    */
   final void invalidateTree() {
      this.markAllDirty();
      if(this.lastChild != null) {
         this.lastChild.markDirtyRecursive();
      }

      if(this.nextSibling != null) {
         this.nextSibling.markDirtyRecursive();
      }

   }

   /**
    * Performs the same invalidation as markDirtyDown, including the following siblings.
    */
   final void invalidateSubtree() {
      this.markAllDirty();
      if(this.lastChild != null) {
         this.lastChild.markDirtyRecursive();
      }

      if(this.nextSibling != null) {
         this.nextSibling.markDirtyRecursive();
      }

   }

   /**
    * Performs the same splice-out and child hand-off as unlinkFromParent.
    */
   public final void removeFromTree() {
      if(this.parent != null) {
         SceneNode2 last = this.parent.lastChild;
         if(last == this) {
            this.parent.lastChild = this.nextSibling;
         } else {
            while(last.nextSibling != this) {
               last = last.nextSibling;
            }

            last.nextSibling = this.nextSibling;
         }
      }

      this.markAllDirty();
      if(this.lastChild != null) {
         this.lastChild.markDirtyRecursive();

         SceneNode2 child = this.lastChild;
         while(true) {
            child.worldTransform.multiply(this.worldTransform);
            child.parent = this.parent;
            if(child.nextSibling == null) {
               if(this.parent != null) {
                  child.nextSibling = this.parent.lastChild;
                  this.parent.lastChild = this.lastChild;
               }
               break;
            }

            child = child.nextSibling;
         }
      }

      this.parent = null;
      this.nextSibling = null;
      this.lastChild = null;
   }

   /**
    * Performs the same splice-out and child hand-off as unlinkFromParent.
    */
   public final void removeNode() {
      if(this.parent != null) {
         SceneNode2 last = this.parent.lastChild;
         if(last == this) {
            this.parent.lastChild = this.nextSibling;
         } else {
            while(last.nextSibling != this) {
               last = last.nextSibling;
            }

            last.nextSibling = this.nextSibling;
         }
      }

      this.markAllDirty();
      if(this.lastChild != null) {
         this.lastChild.markDirtyRecursive();

         SceneNode2 child = this.lastChild;
         while(true) {
            child.worldTransform.multiply(this.worldTransform);
            child.parent = this.parent;
            if(child.nextSibling == null) {
               if(this.parent != null) {
                  child.nextSibling = this.parent.lastChild;
                  this.parent.lastChild = this.lastChild;
               }
               break;
            }

            child = child.nextSibling;
         }
      }

      this.parent = null;
      this.nextSibling = null;
      this.lastChild = null;
   }
}
