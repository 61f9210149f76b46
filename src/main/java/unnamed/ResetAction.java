/*
 * Scene action whose apply, reapply and restore each call SceneReset.reset(true, ...); the packet
 * adds nothing beyond the base fields.
 */
package unnamed;

public class ResetAction extends SceneAction {
	public static AuxiliaryDefinitionLoader auxiliaryLoader;

	@Override
	public void reapply() {
		SceneReset.reset(true, -2080157393);
	}

	@Override
	public void apply(int i) {
		SceneReset.reset(true, -2114864438);
	}

	ResetAction(PacketBuffer packet) {
		super(packet);
	}

	@Override
	public void restore() {
		SceneReset.reset(true, -2065987358);
	}
}
