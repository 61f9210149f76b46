/*
 * Resolves a model from a definition on construction. load then copies the definition's
 * orientation values and turns the model's direction through definition.next into sinValue and
 * cosValue.
 */
package unnamed;

public class ModelSetup extends CachedNode
{

    int yaw;

    int roll;

    int pitch;

    /**
     * A single output buffer shared by all instances; load reads components 0 and 2 from it.
     */
    static float[] scratch = new float[3];

    final CacheDef model;

    float cosValue;

    final Cursor definition;

    float sinValue;

    ModelSetup(Cursor definition, TrackGroup task)
    {
    	try
    	{
    		this.definition = definition;
            // The model must be resolved before load runs, because load reads its dx, dy and dz.
            this.model = this.definition.resolve(ComponentManager.definitionSource, -2064604425);
            this.load(-797931446);
    	} catch (RuntimeException e) {
    		throw ErrorReporter.wrapError(e, "aiz.<init>(" + ')');
    	}
    }

    void load(int check)
    {
    	try
    	{
    		this.pitch = -849092895 * this.definition.offset;
            this.yaw = 1699812177 * this.definition.lengthA;
            this.roll = 68415901 * this.definition.lengthB;
            if (this.definition.next != null)
            {
                this.definition.next.transformDirection(this.model.dx * 1219197733, this.model.dy * 124200193, -851240199 * this.model.dz, scratch);
            }

            this.sinValue = scratch[0];
            this.cosValue = scratch[2];
    	} catch (RuntimeException e) {
    		throw ErrorReporter.wrapError(e, "aiz.p(" + ')');
    	}
    }

}
