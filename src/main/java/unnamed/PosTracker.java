package unnamed;

/**
 * An angle of an actor (its body yaw or a tilt) that turns toward a target at a speed that grows
 * by a fixed step each tick up to a limit, and shrinks again in time to stop on the target. The
 * angle is not wrapped: a target below 0 or past 16383 is reached as it is.
 */
public class PosTracker {
   /**
    * The current angle, read as value * 1345871655.
    */
   public int value = 0;
   /**
    * How far the angle moved on the last tick, always 0 or more.
    */
   int speed = 0;

   /**
    * The current angle.
    */
   public int current(int dummy) {
      return this.value * 1345871655;
   }

   /**
    * Moves the angle one tick toward target. The speed grows by acceleration up to maxSpeed, and
    * drops by acceleration once the angle would not stop on the target otherwise; a step never
    * passes the target. Returns true while the target is not reached.
    */
   public boolean approach(int target, int maxSpeed, int acceleration, int dummy) {
      int current = this.value * 1345871655;
      int distance = target - current;
      if (distance == 0) {
         this.speed = 0;
         return false;
      }

      int remaining = distance < 0 ? -distance : distance;
      if (acceleration <= 0) {
         this.speed = maxSpeed;
      } else {
         // The distance covered while braking from speed s by acceleration per tick is about
         // s * s / (2 * acceleration).
         long brakingDistance = (long)this.speed * (long)this.speed / (long)(2 * acceleration);
         if (brakingDistance >= remaining) {
            this.speed -= acceleration;
            if (this.speed < acceleration) {
               this.speed = acceleration;
            }
         } else if (this.speed < maxSpeed) {
            this.speed += acceleration;
         }

         if (this.speed > maxSpeed) {
            this.speed = maxSpeed;
         }
      }

      int step = this.speed < remaining ? this.speed : remaining;
      current += distance < 0 ? -step : step;
      this.value = current * 1865228439;
      if (current == target) {
         this.speed = 0;
         return false;
      }

      return true;
   }

   /**
    * Puts the angle at angle and stops it.
    */
   public void set(int angle, byte dummy) {
      this.value = angle * 1865228439;
      this.speed = 0;
   }

   /**
    * Stops the turn: the next approach starts again from standstill.
    */
   public void stop(int dummy) {
      this.speed = 0;
   }
}
