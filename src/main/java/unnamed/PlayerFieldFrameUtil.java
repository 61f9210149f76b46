/*
 * Runs an EventQueue whose ClassInstanceFactory loader makes Mover instances, and sends all three
 * record lookups to the base getRecord, returning the result as a Mover. Two static helpers stand
 * apart from the queue: one writes a format byte and format-specific data to an OutputBuffer, the
 * other writes the active player's value to a script int stack.
 */
package unnamed;

public class PlayerFieldFrameUtil extends EventQueue {
   @Override
   public Cacheable getRecord(int id, int unused) {
      Mover mover = (Mover)super.getRecord(id, 161007306);
      if(mover.active) {
         ;
      }

      return mover;
   }

   @Override
   public Cacheable findRecord(int id) {
      // Calls the base getRecord, not findRecord; the record must be a Mover or the cast throws
      // ClassCastException.
      Mover mover = (Mover)super.getRecord(id, -1923109568);
      if(mover.active) {
         ;
      }

      return mover;
   }

   public PlayerFieldFrameUtil(ActorState actorState, Language language, GroupCache requirement) {
      super(actorState, language, requirement, BitMask.MASK_482, 64, new ClassInstanceFactory(Mover.class));
   }

   @Override
   public Cacheable getCachedRecord(int id) {
      Mover mover = (Mover)super.getRecord(id, -477137311);
      if(mover.active) {
         ;
      }

      return mover;
   }

   static void writeWorldTypeRecord(OutputBuffer buffer, long key) {
      ClockFormat format;
      // A worldText of exactly six chars takes precedence over the idLookup check, and altLabels
      // then chooses TEXT_A or TEXT_B.
      if(LoginState.worldText != null && LoginState.worldText.length() == 6) {
         if(LoginState.altLabels) {
            format = ClockFormat.TEXT_A;
         } else {
            format = ClockFormat.TEXT_B;
         }
      } else if(RequiredIdCondition.idLookup.contains(key)) {
         format = ClockFormat.SPECIAL;
      } else {
         format = ClockFormat.DEFAULT;
      }

      buffer.putByte(format.getValue(), (byte) 8);
      // the code and the position are stored multiplied by obfuscation constants
      switch(-1021862571 * format.code) {
      case 0:
         buffer.putIntBigEndian(RequiredIdCondition.idLookup.getId(key), (byte) -18);
         break;
      case 1:
      case 3:
         // parseInt throws NumberFormatException if worldText is null or not numeric.
         buffer.putMedium(Integer.parseInt(LoginState.worldText), (byte) -14);
         buffer.position += 850991277;
         break;
      case 2:
         buffer.position -= 891002188;
      }

   }

   static final void pushPlayerField(ClientScriptState state, int unused) {
      // activeEntity must be an AnimatedPlayer or the cast throws.
      AnimatedPlayer player = (AnimatedPlayer)state.activeEntity;
      state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 1247580715 * player.value;
   }
}
