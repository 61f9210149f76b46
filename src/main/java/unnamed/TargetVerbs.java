package unnamed;

/**
 * The verb a component shows when it can be used on a target (the spell or item "use" option).
 */
public class TargetVerbs {

   /**
    * Returns null when the component's settings give it no target mask, or when it has no verb of
    * its own (a null or blank targetVerb).
    */
   static String getTargetVerb(ObjectDefinition component, byte dummy) {
      if (client.getComponentSettings(component).getIndex(-1041990267) == 0) {
         return null;
      }
      if (component.targetVerb == null || component.targetVerb.trim().length() == 0) {
         return null;
      }
      return component.targetVerb;
   }
}
