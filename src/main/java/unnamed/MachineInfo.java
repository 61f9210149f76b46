package unnamed;

import java.lang.management.ManagementFactory;
import javax.management.ObjectName;

/**
 * What the client tells the server about the machine it runs on. It is built once at start-up,
 * from what GameApplet read of the system properties and the runtime, and goes whole into the
 * login packet: the caller sizes a buffer with getSize and copies all of it, so write must fill
 * exactly getSize bytes.
 */
public class MachineInfo {
   /**
    * The physical memory in megabytes, 0 when it cannot be read. The renderer's memory pool and
    * the detail options are chosen by it.
    */
   int cachedWidth;
   final int processors;
   final int heapMb;
   final String osName;
   final String osArch;
   final String osVersion;
   final String javaVendor;
   final String javaVersion;

   MachineInfo() {
      int memoryMb = 0;
      try {
         Object bytes = ManagementFactory.getPlatformMBeanServer().getAttribute(new ObjectName("java.lang:type=OperatingSystem"), "TotalPhysicalMemorySize");
         memoryMb = (int) (((Number) bytes).longValue() / 1048576L);
      } catch (Throwable ignored) {
      }

      cachedWidth = memoryMb * 637910947;
      processors = GameApplet.processorCount * 275588323;
      heapMb = GameApplet.maxMemoryMb * -1814986017;
      osName = valueOf(GameApplet.osNameLower);
      osArch = valueOf(ConstantsUtil.statusText);
      osVersion = valueOf(GameApplet.osVersion);
      javaVendor = valueOf(GameApplet.javaVendor);
      javaVersion = valueOf(GameApplet.javaVersion);
   }

   static String valueOf(String text) {
      return null == text ? "" : text;
   }

   /**
    * One byte of processors, a short of heap megabytes, an int of physical megabytes, then the
    * five strings, each with its 0 terminator.
    */
   int getSize(int unused) {
      return 7 + osName.length() + 1 + osArch.length() + 1 + osVersion.length() + 1 + javaVendor.length() + 1 + javaVersion.length() + 1;
   }

   void write(PacketBuffer buffer, byte unused) {
      buffer.writeByte(Math.min(processors, 255), (byte) 0);
      buffer.writeShort(Math.min(heapMb, 65535), 0);
      buffer.writeIntBE(cachedWidth * 972581899, (byte) 0);
      buffer.writeCString(osName, 0);
      buffer.writeCString(osArch, 0);
      buffer.writeCString(osVersion, 0);
      buffer.writeCString(javaVendor, 0);
      buffer.writeCString(javaVersion, 0);
   }
}
