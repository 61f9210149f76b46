/*
 * Adds no members, so any AttachableHost can be passed wherever an Attachable is expected.
 */
package unnamed;

public interface AttachableHost extends Attachable {
}
