package unnamed;

/**
 * One item of a FrameData box (FrameData.items). Nothing in the program creates one or reads its
 * members.
 */
public class FrameItem {
}
