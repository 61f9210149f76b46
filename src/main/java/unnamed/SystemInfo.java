/*
 * Reads Java and OS system properties once when the class loads and lowercases them, keeping
 * "Unknown" when a read throws, for example when a missing property yields null. It then builds
 * systemDescription as "name (arch) [version]". The constructor always throws, so the class is
 * used only through its statics. Two helpers pop a script int into an object's dragMode and
 * promote an entry in two shared caches.
 */
package unnamed;

import java.io.File;

public class SystemInfo {
    /*
     * Assigned a value object in <clinit>.
     */
    public static String osName;
    /*
     * Assigned a value object in <clinit>.
     */
    public static String osArch;
    /*
     * Assigned a value object in <clinit>.
     */
    public static String systemDescription;
    static String osVersion;
    static LoginPhase holderType;

    static {
        String javaVendor = "Unknown", javaVersion = "Unknown";
        try {
            javaVendor = System.getProperty("java.vendor").toLowerCase();
        } catch (Exception e) {
        }
        javaVendor.toLowerCase();
        try {
            javaVersion = System.getProperty("java.version").toLowerCase();
        } catch (Exception e) {
        }
        javaVersion.toLowerCase();
        String osName = "Unknown";
        try {
            osName = System.getProperty("os.name").toLowerCase();
        } catch (Exception e) {
        }
        SystemInfo.osName = osName.toLowerCase();
        String osArch = "Unknown";
        try {
            osArch = System.getProperty("os.arch").toLowerCase();
        } catch (Exception e) {
        }
        SystemInfo.osArch = osArch.toLowerCase();
        String osVer = "Unknown";
        try {
            osVer = System.getProperty("os.version").toLowerCase();
        } catch (Exception e) {
        }
        osVersion = osVer.toLowerCase();
        systemDescription = String.format("%s (%s) [%s]", SystemInfo.osName, SystemInfo.osArch, osVersion);
        String clientDir = "~/";
        try {
            clientDir = System.getProperty("user.home").toLowerCase();
        } catch (Exception e) {
        }
        new File(clientDir);
    }

    SystemInfo() throws Throwable {
        throw new Error();
    }

    static final void popIntToComponent(ObjectDefinition var, ComponentTable op, ClientScriptState state, byte b) {
        // Shrinking the stored size first makes its decoded value point at the old top slot, which
        // is read and stored in encoded form.
        var.dragMode = state.intStack[(state.intStackSize -= 201091009) * -40654783] * 1147705141;
    }

    /**
     * Each cache is locked on its own while key i is promoted, so the two locks are never held
     * together.
     */
    public static void clearCaches(int i, short unused) {
        synchronized (SyncCache.cache) {
            SyncCache.cache.promote(i, -425055552);
        }
        synchronized (SyncCache.sharedCache) {
            SyncCache.sharedCache.promote(i, 1837548818);
        }
    }
}
