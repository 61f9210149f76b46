/*
 * Advances a speed toward a target using the host's acceleration and maximum speed, braking once
 * the distance needed to stop exceeds the gap between target and this.time. stepValue, computeEase
 * and computeSpeed apply the same rule, and the other overrides do no work beyond the
 * ErrorReporter wrapping some of them have.
 */
package unnamed;

public class SmoothDamper extends KeyframeTrack {
   @Override
   void nextSegment(int guard) {
      try {
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "aqv.y(" + ')');
      }
   }

   @Override
   float stepValue(float target, float speed, float delta, int guard) {
      try {
         // If remaining is negative, any positive speed takes the braking branch, and a zero speed
         // stays at zero.
         float remaining = target - this.time;
         // An acceleration whose x component is positive infinity makes speed jump straight to the
         // maximum.
         if (this.host.getAcceleration((byte)-19).x == Float.POSITIVE_INFINITY) {
            speed = this.host.getMaxSpeed((byte)106).length();
         } else if (speed / 2.0F * (speed / this.host.getAcceleration((byte)-69).length()) > remaining) {
            speed -= this.host.getAcceleration((byte)-81).length() * delta;
            if (speed < 0.0F) {
               speed = 0.0F;
            }
         } else if (speed < this.host.getMaxSpeed((byte)106).length()) {
            speed += this.host.getAcceleration((byte)-77).length() * delta;
            if (speed > this.host.getMaxSpeed((byte)106).length()) {
               speed = this.host.getMaxSpeed((byte)106).length();
            }
         }

         return speed;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "aqv.r(" + ')');
      }
   }

   @Override
   void resetState() {
   }

   public SmoothDamper(MotionHost handler) {
      super(handler);

      try {
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "aqv.<init>(" + ')');
      }
   }

   @Override
   void readExtra(PacketBuffer buffer, int guard) {
   }

   @Override
   float computeEase(float target, float speed, float delta) {
      float remaining = target - this.time;
      if (this.host.getAcceleration((byte)-66).x == Float.POSITIVE_INFINITY) {
         speed = this.host.getMaxSpeed((byte)106).length();
      } else if (speed / 2.0F * (speed / this.host.getAcceleration((byte)-101).length()) > remaining) {
         speed -= this.host.getAcceleration((byte)-34).length() * delta;
         if (speed < 0.0F) {
            speed = 0.0F;
         }
      } else if (speed < this.host.getMaxSpeed((byte)106).length()) {
         speed += this.host.getAcceleration((byte)-13).length() * delta;
         if (speed > this.host.getMaxSpeed((byte)106).length()) {
            speed = this.host.getMaxSpeed((byte)106).length();
         }
      }

      return speed;
   }

   @Override
   float computeSpeed(float target, float speed, float delta) {
      float remaining = target - this.time;
      if (this.host.getAcceleration((byte)-57).x == Float.POSITIVE_INFINITY) {
         speed = this.host.getMaxSpeed((byte)106).length();
      } else if (speed / 2.0F * (speed / this.host.getAcceleration((byte)-92).length()) > remaining) {
         speed -= this.host.getAcceleration((byte)-105).length() * delta;
         if (speed < 0.0F) {
            speed = 0.0F;
         }
      } else if (speed < this.host.getMaxSpeed((byte)106).length()) {
         speed += this.host.getAcceleration((byte)-14).length() * delta;
         if (speed > this.host.getMaxSpeed((byte)106).length()) {
            speed = this.host.getMaxSpeed((byte)106).length();
         }
      }

      return speed;
   }

   @Override
   void finishState() {
   }

   @Override
   void readStateRecord(PacketBuffer buffer, int guard) {
   }

   @Override
   void readKeyframes(PacketBuffer buffer, int offset, int guard) {
      try {
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "aqv.c(" + ')');
      }
   }
}
