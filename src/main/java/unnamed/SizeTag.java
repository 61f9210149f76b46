/*
 * Six shared SizeTag instances, each holding a fixed code from 0 to 5; sizeFour holds 1 and
 * sizeFourInit holds 4.
 */
package unnamed;

public class SizeTag {
    public static SizeTag sizeFour = new SizeTag(1);
    static SizeTag sizeThree = new SizeTag(3);
    public static SizeTag sizeFourInit = new SizeTag(4);
    public static SizeTag sizeTwo = new SizeTag(2);
    public static SizeTag sizeFive = new SizeTag(5);
    public static SizeTag sizeZero = new SizeTag(0);
    public int code;

    SizeTag(int code) {
        this.code = code;
    }
}
