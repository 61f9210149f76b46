package com.jagex.twitchtv;

/**
 * Stand-in for TwitchWebcamDeviceCapability, one capture mode of a webcam, from the streaming
 * service's library, which no registry serves. The service is never there, so no capability is
 * made; readers multiply each field by its own constant.
 */
public class TwitchWebcamDeviceCapability {

   public int anInt918;
   public int anInt919;
   public int anInt920;
   public int anInt921;
   public int anInt922;
}
