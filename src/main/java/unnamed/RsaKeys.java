/*
 * Holds BigInteger constants parsed in a static initializer from base-16 strings, together with
 * static helpers for a login data block and for client script operations. The constructor always
 * throws, so the class is used only through its static members. The script helpers pop operands
 * from a ClientScriptState stack, then either act on them, queue an outgoing string packet or push
 * a value back. sizeFromTypeCode maps a packed type code to a size.
 */
package unnamed;

import java.math.BigInteger;

public class RsaKeys {
   public static final BigInteger publicExponent;
   static final BigInteger modulus;
   static final BigInteger exponent;
   public static final BigInteger secondModulus;
   static IndexedSprite[] sprites;

   static {
      exponent = new BigInteger("10001", 16);
      modulus = new BigInteger("c8c879fa785a195e7a94acc3bbdd2d897fd93e3e031b83da3d80abd2d6c38634e09764b6199fc25ad36d191f8006eb4b0d19eccda61d5e43152917b512edd4daac64975e9992417f34f65f54b60d2db578d2a1a65788f3934cb0c801d08edd6336ddb19630f264b6112aeb50c1b41ac253b119c66392da492707222ec7240bc9", 16);
      publicExponent = new BigInteger("10001", 16);
      secondModulus = new BigInteger("97b2659ef6bcb3fc5eb307b5f25d99b301c907e380c1e47cd8d2a15a96860f6ccb43f52328535269d11a49954d9fbdaf3431aa614ef3f85d83bcac69f802d232770d321c12e202ba3218b570e96d161c249dceab43eb3607caa180dd13a8970384bbe12b1e727c7224e31ae81c31f2658422bfb8ad4aee634566541a29cb269fd39a6b6060c54cc8b896fc636c53f592bf15c5bbd14033525fa47b8ff18516694e01f0ae089666dfabd5320fb6cd5ded77aafb3fcac241305aa4d4d78ccce38ba22a0e2ba0eb67ea3bce4383b6dcc9b9c1df82777bccb157e35defae01558a318f5634824bef2e0cb14b9c6d7c5678993fb9e2eb226ee7d570896f298191ef8d12406de19744118e52d4d800e21293d51066b83dad1add5d408a6887d19d150292bae37d5beab77f6c3d8c44d51815c0fc6f6a982a921e1e6a1fd9050035d722aed3db1fc46991261d76ec79d47ba13bea0a6fff0fbda9a239b8c4bb1403f4f08644a39fae51251742ae8e688b03e267fb546c848b9bd5884f95e6e4c14fb59d777eefe4a34d4c73d6b6e4ba628ae7db50bc26f56f67f2d44651098ee3d08d3d105aa197f5fb0a0e986088d30880bfabe0d8fc55adfbafe40ad8c15fb0eec743debd79d530c4e8c7bfb1476dbe51c35768cb5a351eb712d5c3b0434aa36ccc4a49b8245f39a27e5a89064fc601d95656d74e88cdb0c496d22ff8445241764c53", 16);
      BigInteger spareExponent = new BigInteger("10001", 16);
      BigInteger spareModulus = new BigInteger("8bff0c34eb649f1b6da07a530d051a4de6a138cf2d046b0395970e9ac371a58b8c9edc881243c944873b8848bf446006ca77174107a293e1e74df44ee69a6675", 16);
   }

   /**
    * Always throws Error; the catch handles only RuntimeException, so the Error escapes without
    * being wrapped.
    */
   RsaKeys() throws Throwable {
      try {
         throw new Error();
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "h.<init>(" + ')');
      }
   }

   /**
    * Returns false at once unless the first byte is 2. A following byte of 1 means region data
    * comes next and is loaded before readRest consumes the remainder. True is returned only if
    * readRest completes without throwing.
    */
   public static boolean decodeLoginBlock(byte[] data, int unused) {
      try {
         PacketBuffer buffer = new PacketBuffer(data);
         if(buffer.readUnsignedByte(-1271198177) != 2) {
            return false;
         } else {
            boolean hasRegions = buffer.readUnsignedByte(-1146996839) == 1;
            if(hasRegions) {
               MembershipType.loadRegions(buffer, (byte) 1);
            }

            LoginBlockReader.readRest(buffer, 720471786);
            return true;
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "h.e(" + ')');
      }
   }

   static final void popThreeAndDispatch(ClientScriptState state, byte unused) {
      try {
         // One decrement removes three ints at once; it equals three times the per-push step used
         // elsewhere (3 × 201091009 = 603273027), and the reads at +0, +1 and +2 take them in push
         // order.
         state.intStackSize -= 603273027;
         int first = state.intStack[-40654783 * state.intStackSize];
         int second = state.intStack[1 + -40654783 * state.intStackSize];
         // The third popped value is resolved through findBlock, and the result is passed with the
         // first two values.
         CacheManager.setActiveInterface(ComponentLoader.findBlock(state.intStack[2 + -40654783 * state.intStackSize], (short) -6046), first, second, 1151406975);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "h.td(" + ')');
      }
   }

   static final void sendStringRequest(ClientScriptState state, int unused) {
      try {
         // Pops the top string and queues it the same way as sendStringPacket in NodeIterator, but
         // under OpcodeKind.Kind106.
         String text = (String)state.objectStack[(state.objectStackSize -= 1516150619) * -1930397485];
         SceneBuilder packet = StreamLoaderFactory.createStreamBuffer(OpcodeKind.Kind106, client.connection.outKeys, 852043838);
         packet.buffer.writeByte(text.length() + 1, (byte) -73);
         packet.buffer.writeCString(text, -1054474757);
         client.connection.queuePacket(packet, (byte) 48);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "h.ty(" + ')');
      }
   }

   static final void pushSettingValue(ClientScriptState state, int unused) {
      try {
         // Pushes one value by growing the size first and writing at the new top minus one.
         state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = LoginSession.lastLoginDays * -1331056019;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "h.atd(" + ')');
      }
   }

   static final int sizeFromTypeCode(int typeCode, byte unused) {
      try {
         // The low six bits select the kind and bits 6 and 7 select the group; higher bits are
         // ignored. Example: 146 gives kind 18 and group 2, so the result is 4.
         int kind = typeCode & 63;
         int group = typeCode >> 6 & 3;
         // Kind 18 gives 1, 2, 4 or 8 for groups 0 to 3; because the group is masked to 0 to 3,
         // one of these branches always returns.
         if(18 == kind) {
            if(group == 0) {
               return 1;
            }

            if(group == 1) {
               return 2;
            }

            if(2 == group) {
               return 4;
            }

            if(group == 3) {
               return 8;
            }
         } else if(19 == kind || 21 == kind) {
            if(0 == group) {
               return 16;
            }

            if(1 == group) {
               return 32;
            }

            if(2 == group) {
               return 64;
            }

            if(3 == group) {
               return 128;
            }
         }

         // Any other kind yields 0.
         return 0;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "h.ia(" + ')');
      }
   }
}
