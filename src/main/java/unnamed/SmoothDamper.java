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
         float remaining = target - this.time;
         if (this.settings.getAcceleration((byte)-19).rawValue == Float.POSITIVE_INFINITY) {
            speed = this.settings.getMaxSpeed((byte)106).getValue();
         } else if (speed / 2.0F * (speed / this.settings.getAcceleration((byte)-69).getValue()) > remaining) {
            speed -= this.settings.getAcceleration((byte)-81).getValue() * delta;
            if (speed < 0.0F) {
               speed = 0.0F;
            }
         } else if (speed < this.settings.getMaxSpeed((byte)106).getValue()) {
            speed += this.settings.getAcceleration((byte)-77).getValue() * delta;
            if (speed > this.settings.getMaxSpeed((byte)106).getValue()) {
               speed = this.settings.getMaxSpeed((byte)106).getValue();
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
      if (this.settings.getAcceleration((byte)-66).rawValue == Float.POSITIVE_INFINITY) {
         speed = this.settings.getMaxSpeed((byte)106).getValue();
      } else if (speed / 2.0F * (speed / this.settings.getAcceleration((byte)-101).getValue()) > remaining) {
         speed -= this.settings.getAcceleration((byte)-34).getValue() * delta;
         if (speed < 0.0F) {
            speed = 0.0F;
         }
      } else if (speed < this.settings.getMaxSpeed((byte)106).getValue()) {
         speed += this.settings.getAcceleration((byte)-13).getValue() * delta;
         if (speed > this.settings.getMaxSpeed((byte)106).getValue()) {
            speed = this.settings.getMaxSpeed((byte)106).getValue();
         }
      }

      return speed;
   }

   @Override
   float computeSpeed(float target, float speed, float delta) {
      float remaining = target - this.time;
      if (this.settings.getAcceleration((byte)-57).rawValue == Float.POSITIVE_INFINITY) {
         speed = this.settings.getMaxSpeed((byte)106).getValue();
      } else if (speed / 2.0F * (speed / this.settings.getAcceleration((byte)-92).getValue()) > remaining) {
         speed -= this.settings.getAcceleration((byte)-105).getValue() * delta;
         if (speed < 0.0F) {
            speed = 0.0F;
         }
      } else if (speed < this.settings.getMaxSpeed((byte)106).getValue()) {
         speed += this.settings.getAcceleration((byte)-14).getValue() * delta;
         if (speed > this.settings.getMaxSpeed((byte)106).getValue()) {
            speed = this.settings.getMaxSpeed((byte)106).getValue();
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
