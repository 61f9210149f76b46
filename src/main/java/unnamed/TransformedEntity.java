package unnamed;

public class TransformedEntity extends LocObject2 implements MapSquare {

	boolean locked;

	public EntityView renderState;

	Sprite2 cachedModel;

	boolean updated;

	static int instanceCount = 0;

	public static SharedState sharedState;

	@Override
	public int getId() {
		return renderState.id * 1771309379;
	}

	@Override
	boolean isStationary(byte unused) {
		try {
			return false;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ahz.bz(" + ')');
		}
	}

	@Override
	boolean needsRedraw(int unused) {
		try {
			return updated;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ahz.bn(" + ')');
		}
	}

	@Override
	public Sprite2 buildPathTo(CanvasRenderer renderer, byte unused) {
		try {
			return cachedModel;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ahz.ff(" + ')');
		}
	}

	@Override
	public int getWidth() {
		return renderState.getWidth(1367572167);
	}

	@Override
	public int getDepth(int unused) {
		try {
			return renderState.getDepth(1765943175);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ahz.bg(" + ')');
		}
	}

	@Override
	ConfigState render(CanvasRenderer renderer, int unused) {
		try {
			DrawableModel model = renderState.getModel(renderer, 2048, false, true, -371097754);
			if (null == model) {
				return null;
			} else {
				Transform transform = this.getTransform();
				EntityPosition placement = this.getLocalTransform();
				ConfigState state = OwnerMatcher.acquireFromPool(locked, -699313325);
				// world coordinates to tile coordinates
				int tileX = (int) placement.position.x >> 9;
				int tileZ = (int) placement.position.z >> 9;
				renderState.updateModel(renderer, model, transform, tileX, tileX, tileZ, tileZ, true, -1582829160);
				ItemDefinition type = renderState.getType((byte) 3);
				if (null != type.customModel) {
					model.render(transform, null, 0);
					renderer.drawCustom(transform, drawTargets[0], type.customModel);
				} else {
					model.draw(transform, drawTargets[0], 0);
				}

				if (null != renderState.emitter) {
					renderer.addSystem(renderState.emitter.getSystem());
				}

				updated = model.hasEffects() || null != renderState.emitter;
				if (null == cachedModel) {
					cachedModel = SpriteFactory.create((int) placement.position.x, (int) placement.position.y,
							(int) placement.position.z, model, 1526133102);
				} else {
					SceneUtil.drawLocation(cachedModel, (int) placement.position.x, (int) placement.position.y,
							(int) placement.position.z, model, -1695880665);
				}

				return state;
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ahz.fv(" + ')');
		}
	}

	@Override
	final boolean isSolid(int unused) {
		try {
			return false;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ahz.fk(" + ')');
		}
	}

	@Override
	public int getIdAlt() {
		return renderState.id * 1771309379;
	}

	@Override
	public int getDepth() {
		return renderState.getDepth(1630847706);
	}

	@Override
	final void followTarget(CanvasRenderer renderer, BaseWalker walker, int x, int y, int z, boolean flag, int unused) {
		try {
			throw new IllegalStateException();
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ahz.fw(" + ')');
		}
	}

	@Override
	boolean hitTest(CanvasRenderer renderer, int x, int y) {
		ItemDefinition type = renderState.getType((byte) 3);
		if (type.customModel != null) {
			return renderer.hitTestModel(x, y, this.getTransform(), type.customModel,
					(byte) -89);
		} else {
			DrawableModel model = renderState.getModel(renderer, 131072,
					false, false, -2045394088);
			return null == model ? false : model.containsPoint(x, y, this.getTransform(), false, 0);
		}
	}

	@Override
	final boolean isSolid() {
		return false;
	}

	@Override
	public int getId(short unused) {
		try {
			return renderState.id * 1771309379;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ahz.e(" + ')');
		}
	}

	@Override
	public boolean isReady(short unused) {
		try {
			return renderState.isReady((short) -28686);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ahz.l(" + ')');
		}
	}

	@Override
	boolean isTransparent() {
		return false;
	}

	@Override
	final void clearTarget(byte unused) {
		try {
			throw new IllegalStateException();
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ahz.fs(" + ')');
		}
	}

	@Override
	public boolean isVisible(int unused) {
		try {
			return true;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ahz.v(" + ')');
		}
	}

	@Override
	void prepare(CanvasRenderer renderer, byte unused) {
		try {
			DrawableModel model = renderState.getModel(renderer, 262144, true, true,
					-617833579);
			if (null != model) {
				Vector3 position = this.getLocalTransform().position;
				int tileX = (int) position.x >> 9;
				int tileZ = (int) position.z >> 9;
				renderState.updateModel(renderer, model, this.getTransform(), tileX, tileX, tileZ, tileZ,
						false, -714292419);
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ahz.fx(" + ')');
		}
	}

	@Override
	public void attach(CanvasRenderer renderer, int unused) {
		try {
			renderState.attach(renderer, (byte) -120);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ahz.j(" + ')');
		}
	}

	@Override
	public void detach(CanvasRenderer renderer, int unused) {
		try {
			renderState.detach(renderer, 2118371901);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ahz.k(" + ')');
		}
	}

	@Override
	public int getRotation() {
		return renderState.rotation * -1807666375;
	}

	public void apply(Interaction interaction, byte unused) {
		try {
			renderState.apply(interaction, (byte) 58);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ahz.bv(" + ')');
		}
	}

	@Override
	public void attach(CanvasRenderer renderer) {
		renderState.attach(renderer, (byte) -112);
	}

	@Override
	public int getWidthAlt() {
		return renderState.getWidth(2070270377);
	}

	@Override
	public int getShape() {
		return renderState.shape * -435575897;
	}

	@Override
	public int getShapeAlt() {
		return renderState.shape * -435575897;
	}

	@Override
	public int getShapeB() {
		return renderState.shape * -435575897;
	}

	@Override
	public int getShape(byte unused) {
		try {
			return renderState.shape * -435575897;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ahz.a(" + ')');
		}
	}

	@Override
	public void reset() {
		// intentionally empty
	}

	@Override
	public void attachAlt(CanvasRenderer renderer) {
		renderState.attach(renderer, (byte) 5);
	}

	@Override
	public int getWidth(byte unused) {
		try {
			return renderState.getWidth(1725825576);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ahz.bs(" + ')');
		}
	}

	@Override
	public boolean isReady() {
		return renderState.isReady((short) 8427);
	}

	@Override
	public boolean isVisible() {
		return true;
	}

	@Override
	public void attachB(CanvasRenderer renderer) {
		renderState.attach(renderer, (byte) -24);
	}

	@Override
	public void resetAlt() {
		// intentionally empty
	}

	@Override
	public void reset(int unused) {
		try {
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ahz.o(" + ')');
		}
	}

	@Override
	public void attachC(CanvasRenderer renderer) {
		renderState.attach(renderer, (byte) -53);
	}

	@Override
	public void detach(CanvasRenderer renderer) {
		renderState.detach(renderer, 1899086055);
	}

	@Override
	boolean checkPoint(CanvasRenderer renderer, int x, int y, byte unused) {
		try {
			ItemDefinition type = renderState.getType((byte) 3);
			if (type.customModel != null) {
				return renderer.hitTestModel(x, y, this.getTransform(), type.customModel,
						(byte) -16);
			} else {
				DrawableModel model = renderState.getModel(renderer,
						131072, false, false, 1784447039);
				return null == model ? false : model.containsPoint(x, y, this.getTransform(), false, 0);
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ahz.fa(" + ')');
		}
	}

	@Override
	boolean isTransparentAlt() {
		return false;
	}

	@Override
	boolean needsRedraw() {
		return updated;
	}

	@Override
	public int getShapeC() {
		return renderState.shape * -435575897;
	}

	@Override
	public void resetB() {
		// intentionally empty
	}

	@Override
	public Sprite2 buildRoute(CanvasRenderer renderer) {
		return cachedModel;
	}

	@Override
	ConfigState render(CanvasRenderer renderer) {
		DrawableModel model = renderState.getModel(renderer, 2048, false, true, -777792993);
		if (null == model) {
			return null;
		} else {
			Transform transform = this.getTransform();
			EntityPosition placement = this.getLocalTransform();
			ConfigState state = OwnerMatcher.acquireFromPool(locked, -1811063240);
			int tileX = (int) placement.position.x >> 9;
			int tileZ = (int) placement.position.z >> 9;
			renderState.updateModel(renderer, model, transform, tileX, tileX, tileZ, tileZ, true, 457612527);
			ItemDefinition type = renderState.getType((byte) 3);
			if (null != type.customModel) {
				model.render(transform, null, 0);
				renderer.drawCustom(transform, drawTargets[0], type.customModel);
			} else {
				model.draw(transform, drawTargets[0], 0);
			}

			if (null != renderState.emitter) {
				renderer.addSystem(renderState.emitter.getSystem());
			}

			updated = model.hasEffects() || null != renderState.emitter;
			if (null == cachedModel) {
				cachedModel = SpriteFactory.create((int) placement.position.x, (int) placement.position.y,
						(int) placement.position.z, model, 1526133102);
			} else {
				SceneUtil.drawLocation(cachedModel, (int) placement.position.x, (int) placement.position.y,
						(int) placement.position.z, model, -1733673199);
			}

			return state;
		}
	}

	@Override
	ConfigState renderAlt(CanvasRenderer renderer) {
		DrawableModel model = renderState.getModel(renderer, 2048, false, true, 1402216177);
		if (null == model) {
			return null;
		} else {
			Transform transform = this.getTransform();
			EntityPosition placement = this.getLocalTransform();
			ConfigState state = OwnerMatcher.acquireFromPool(locked, -2091259059);
			int tileX = (int) placement.position.x >> 9;
			int tileZ = (int) placement.position.z >> 9;
			renderState.updateModel(renderer, model, transform, tileX, tileX, tileZ, tileZ, true, 564946542);
			ItemDefinition type = renderState.getType((byte) 3);
			if (null != type.customModel) {
				model.render(transform, null, 0);
				renderer.drawCustom(transform, drawTargets[0], type.customModel);
			} else {
				model.draw(transform, drawTargets[0], 0);
			}

			if (null != renderState.emitter) {
				renderer.addSystem(renderState.emitter.getSystem());
			}

			updated = model.hasEffects() || null != renderState.emitter;
			if (null == cachedModel) {
				cachedModel = SpriteFactory.create((int) placement.position.x, (int) placement.position.y,
						(int) placement.position.z, model, 1526133102);
			} else {
				SceneUtil.drawLocation(cachedModel, (int) placement.position.x, (int) placement.position.y,
						(int) placement.position.z, model, -1837048108);
			}

			return state;
		}
	}

	@Override
	public int getRotation(byte unused) {
		try {
			return -1807666375 * renderState.rotation;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ahz.p(" + ')');
		}
	}

	@Override
	boolean containsPoint(CanvasRenderer renderer, int x, int y) {
		ItemDefinition type = renderState.getType((byte) 3);
		if (type.customModel != null) {
			return renderer.hitTestModel(x, y, this.getTransform(), type.customModel,
					(byte) -29);
		} else {
			DrawableModel model = renderState.getModel(renderer, 131072,
					false, false, 1536724921);
			return null == model ? false : model.containsPoint(x, y, this.getTransform(), false, 0);
		}
	}

	public void apply(Interaction interaction) {
		renderState.apply(interaction, (byte) -8);
	}

	@Override
	boolean intersects(CanvasRenderer renderer, int x, int y) {
		ItemDefinition type = renderState.getType((byte) 3);
		if (type.customModel != null) {
			return renderer.hitTestModel(x, y, this.getTransform(), type.customModel,
					(byte) -99);
		} else {
			DrawableModel model = renderState.getModel(renderer, 131072,
					false, false, 1397382814);
			return null == model ? false : model.containsPoint(x, y, this.getTransform(), false, 0);
		}
	}

	@Override
	final boolean isSolidAlt() {
		return false;
	}

	@Override
	final boolean isSolidB() {
		return false;
	}

	public TransformedEntity(EngineContext context, CanvasRenderer renderer, SettingsView settings,
			ItemDefinition type, int originX, int originZ, int x, int y, int z, boolean dynamic, int shape,
			int rotation, int variant) {
		super(context, x, y, z, originX, originZ,
				type.size * -1783275333);
		try {
			updated = true;
			renderState = new EntityView(renderer, settings, type, Bounds2.current.plane * 234133761, shape, originZ,
					this, dynamic, rotation, variant);
			locked = type.lockMode * -331428033 != 0 && !dynamic;
			setMode(1, (byte) -97);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ahz.<init>(" + ')');
		}
	}

	@Override
	final void attachTo(CanvasRenderer renderer, BaseWalker walker, int x, int y, int z, boolean flag) {
		throw new IllegalStateException();
	}

	@Override
	final void linkTo(CanvasRenderer renderer, BaseWalker walker, int x, int y, int z, boolean flag) {
		throw new IllegalStateException();
	}

	@Override
	final void clearMerge() {
		throw new IllegalStateException();
	}

	@Override
	final void clearMergeAlt() {
		throw new IllegalStateException();
	}

	@Override
	final void clearMergeB() {
		throw new IllegalStateException();
	}

	@Override
	public void resetC() {
		// intentionally empty
	}

	@Override
	void prepare(CanvasRenderer renderer) {
		DrawableModel model = renderState.getModel(renderer, 262144, true, true, -1990822568);
		if (null != model) {
			Vector3 position = this.getLocalTransform().position;
			int tileX = (int) position.x >> 9;
			int tileZ = (int) position.z >> 9;
			renderState.updateModel(renderer, model, this.getTransform(), tileX, tileX, tileZ, tileZ, false,
					-1570610144);
		}
	}

	public void applyAlt(Interaction interaction) {
		renderState.apply(interaction, (byte) -21);
	}

	public void applyB(Interaction interaction) {
		renderState.apply(interaction, (byte) 59);
	}

	public void applyC(Interaction interaction) {
		renderState.apply(interaction, (byte) 78);
	}

	public static void dispatch(PacketSource source, int unused) {
		try {
			if (!FeatureCheck.isEnabled(client.gameState * 487402729, 1619152690)) {
				source.finish(16711935);
			} else {
				HandlerRegistry.mainHandler.handle(source, 213014144);
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ahz.o(" + ')');
		}
	}
}
