/*
 * Runs one script instruction by choosing its handler from the instruction's id. dispatch turns
 * the id into a switch value by wrapped int multiplication and calls the single static handler for
 * that value. Each handler gets the frame plus a literal fixed for its case. Any RuntimeException,
 * including the one thrown for a value with no case, is rethrown as the result of
 * ErrorReporter.wrapError under a short label. pushArrayElement, reached through value 845, is the
 * only handler defined here: it reads five operands at a scaled stack depth, checks a record
 * looked up by key and pushes one element of one of its arrays. The class also keeps a static
 * instance behind null-checking accessors, and its constructor always throws.
 */
package unnamed;

import java.awt.Image;

public class ScriptOpcodeDispatcher {
	
	/**
	 * Shared by all callers through the static accessors below. getInstance and requireInstance
	 * throw while it is null, and hasInstance and isLoaded report whether it is set.
	 */
	static rf instance;
	public static Image image;
	public static amx handler;
	
	/**
	 * Construction always ends in an Error. Error is not a subclass of RuntimeException, so the
	 * catch clause below does not handle it, and the Error propagates to whoever called the
	 * constructor.
	 */
	ScriptOpcodeDispatcher() throws Throwable {
		try {
			throw new Error();
		} catch(RuntimeException runtimeException) {
			throw ErrorReporter.wrapError(runtimeException, "rl.<init>(" + ')');
		}
	}
	/**
	 * Returns the shared instance, or throws IllegalStateException with an empty message while it
	 * is null. A caller that must not throw can test hasInstance first, because that method
	 * performs the same null test.
	 */
	public static rf getInstance() {
		if (null == instance)
			throw new IllegalStateException("");
		return instance;
	}

	/**
	 * Performs exactly the same null check and returns the same value as getInstance. Either
	 * method can be used, and both throw IllegalStateException with an empty message when nothing
	 * is set.
	 */
	public static rf requireInstance() {
		if (null == instance)
			throw new IllegalStateException("");
		return instance;
	}

	/**
	 * True exactly when getInstance and requireInstance would return rather than throw. It
	 * performs the same comparison as isLoaded, so the two always agree.
	 */
	public static boolean hasInstance() {
		return null != instance;
	}

	/**
	 * Same test as hasInstance. It returns false while the shared instance is null, which is
	 * exactly the state in which both getters throw.
	 */
	public static boolean isLoaded() {
		return null != instance;
	}

	 // Runs the handler that belongs to the instruction's opcode.
	 static final void dispatch(ScriptOpcode instruction, ClientScriptState frame, int arg) throws LoginFailure, ConfigException{

		// The try covers the whole switch, including every handler call. A RuntimeException from
		// any handler, or from the default case, is relabelled in the catch below. The checked
		// LoginFailure and ConfigException are not RuntimeExceptions, so they leave this method
		// unwrapped, exactly as the handler threw them.
		try {
			// The switch value is instruction.id multiplied by -449388309 in 32-bit int
			// arithmetic, which wraps on overflow. The raw id is not the switch value and must
			// not be compared to the case labels directly. Handled values run from 0 to 1200 with
			// a few gaps.
			switch(-449388309 * instruction.id) {
			// Because the multiplier is odd, multiplying by it is one-to-one on 32-bit ints. No
			// two ids can produce the same switch value, so each case is reached by exactly one
			// id. Worked number: id 0 times anything is 0, so id 0 selects this case. Handlers
			// receive only the frame and a per-case literal. Neither the instruction object nor
			// the arg parameter is forwarded, so any operand a handler needs has to come from the
			// frame.
			case 0:
	            Widget.pushItemWeight(frame, (byte) -82);
				// Every case ends in break. Without it, control would fall into the next case and
				// run a second handler for the same instruction.
				break;
			case 1:
				ProtocolDecoder.pushCacheSlotFlag(frame, -1548013032);
				break;
			case 2:
				 SessionControl.pushDefaultInt(frame, 162313925);
				break;
			case 3:
				// The literal is cast to the parameter type the handler declares: byte here in
				// some cases, short or int in others. Each cast value must fit its type. For
				// example, (short)29825 is within short's range of -32768 to 32767, and byte casts
				// must stay within -128 to 127.
				xy.we(frame, (short)29825);
				break;
			case 4:
				EventQueue.decrementCounter(frame, -170800249);
				break;
			case 5:
				DefinitionLoader.pushItemCount(frame, 979067048);
				break;
			case 6:
				EventRecorder.executeScript(frame, 734984295);
				break;
			case 7:
				sk.no(frame, (byte)-14);
				break;
			case 8:
				ScrollPanel.popIntOperand(frame, -1642106017);
				break;
			case 9:
				 ModelTable.pushClientState(frame, 5038678);
				break;
			case 10:
				ModelLayoutSource.invokeConfig(frame, (byte) -48);
				break;
			case 11:
				uc.aad(frame, 171852554);
				break;
			case 12:
				PackedStateSync.runCommand(frame, 1468649481);
				break;
			case 13:
				xy.vn(frame, -2075827057);
				break;
			case 14:
				LayoutAlign.dispatchOp(frame, (byte) -30);
				break;
			case 15:
				HashedString.pushOwnerTag(frame, 1261443497);
				break;
			case 16:
				PacketBuffer2.pushArrayElement(frame, -633281843);
				break;
			case 17:
				ui.aqi(frame, 1938564167);
				break;
			case 18:
				LoaderState.pushModeIsOne(frame, (byte) -51);
				break;
			case 19:
				py.akj(frame, -271589101);
				break;
			case 20:
				TileDefinition.opPushBooleanState(frame, 1781023421);
				break;
			case 21:
				un.ats(frame, (byte)60);
				break;
			case 22:
				ExperienceTable.clearSceneState(frame, (byte) 105);
				break;
			case 23:
				LabeledPath.loadSoundEffect(frame, 608910184);
				break;
			case 24:
				ScriptStack.pushHubValue(frame, -716076056);
				break;
			case 25:
				BufferReader.setViewportSize(frame, 261093366);
				break;
			case 26:
				CacheIterator.toUpperChar(frame, 1496167651);
				break;
			case 27:
				li.gj(frame,  -1220774324);
				break;
			case 28:
				CachedNode.opOpenNamedSpot(frame, 1866364237);
				break;
			case 29:
				LocModel.executeScriptOp(frame, 641986102);
				break;
			case 30:
				qa.tq(frame, (byte)-121);
				break;
			case 31:
				StateCell.invokeRecord(frame, 697718984);
				break;
			case 32:
				ModelView.opPushName(frame, 1514202631);
				break;
			case 33:
				CachedNode.opMoveItemBetween(frame, 882232788);
				break;
			case 34:
				CollisionHandler.opBranchIfNotEqual(frame, 2132057901);
				break;
			case 35:
				ConfigDefinition2.setGraphicsOption(frame, (byte) -4);
				break;
			case 36:
				yp.xv(frame, -858955849);
				break;
			case 37:
				xq.adp(frame, (byte)-13);
				break;
			case 38:
				yf.amj(frame, -965183755);
				break;
			case 39:
				DefinitionLoader.runLookupOp(frame, 1039367732);
				break;
			case 40:
				ConfigDefinition.pushMembersFlag(frame, 1072340547);
				break;
			case 41:
				ComponentManager.opDispatch(frame, 1599199447);
				break;
			case 42:
				LocModel.sendCommandPacket(frame, 2145081612);
				break;
			case 43:
				wl.w(frame, (byte)114);
				break;
			// There is no case 44, so the product that equals 44 reaches the default branch and
			// throws rather than being skipped.
			case 45:
				ScriptOpcodes.pushStreamInfo(frame, (byte) -9);
				break;
			case 46:
                TimedStep.setCameraZoom(frame, 2118240903);
				break;
			case 47:
				px.po(frame, (byte)-45);
				break;
			case 48:
				ScriptOps5.showMessage(frame, (byte) 58);
				break;
			case 49:
				LayoutDescriptor.handleMenuReset(frame, -143969850);
				break;
			case 50:
				CacheDef.branchIfLess(frame, -434742244);
				break;
			case 51:
				ji.ko(frame, (byte)0);
				break;
			case 52:
				Mode.executeOpcode(frame, (byte) 90);
				break;
			case 53:
				TilePosition.createEffect(frame, -1768322497);
				break;
			case 54:
				gv.qa(frame, (byte)16);
				break;
			case 55:
				xm.xm(frame, 1239952288);
				break;
			case 56:
				vj.zv(frame, 2147041200);
				break;
			case 57:
				EntityView.flushBuffer(frame, 12670226);
				break;
			case 58:
				ev.abs(frame, 394603481);
				break;
			case 59:
				CacheFileSource.pushClientFlag(frame, (byte) 41);
				break;
			case 60:
				PingListenerService.pushPlayerCount(frame, -1448620622);
				break;
			case 61:
				ub.kv(frame, 1809113273);
				break;
			case 62:
				PaletteEntry.enableClientFlag(frame, -926346384);
				break;
			case 63:
				GameState2.opCallScript(frame, -2044046807);
				break;
			case 64:
				ClientOpcodes.opcodeIsClient(frame, (byte) -52);
				break;
			case 65:
				hy.aqb(frame, -65822287);
				break;
			case 66:
				ls.ajw(frame, 1582398444);
				break;
			case 67:
				ObjectFactory2.pushWorldValue(frame, -598353477);
				break;
			case 68:
				qe.nc(frame, 1043342828);
				break;
			case 69:
				pe.ka(frame, -2111853926);
				break;
			case 70:
				Widget.pushLongAsBase36(frame, -851452059);
				break;
			case 71:
				client.aga(frame, 1547286127);
				break;
			case 72:
				ComponentKind.showLoginPanel(frame, -1603767344);
				break;
			case 73:
				ValueHolder2.updateSelection(frame, (byte) -10);
				break;
			case 74:
				ObjectFactory2.pushMatchCount(frame, 16711935);
				break;
			case 75:
				CameraEntry.stackPushHasTarget(frame, (byte) 126);
				break;
			case 76:
				PacketBuffer.powerStackOp(frame, -328724691);
				break;
			case 77:
				EventChain.clearIfChanged(frame, 1579542956);
				break;
			case 78:
				ModeType.pushArrayElement(frame, -714464392);
				break;
			case 79:
				// The literal -170837127 is passed unchanged. Like every case literal, it is fixed
				// at this call site and does not depend on the instruction or the frame.
				xg.ss(frame, -170837127 );
				break;
			case 80:
				yn.arc(frame, 1134713996);
				break;
			case 81:
				ScriptOpcodes2.opcodeGetValue(frame, (short) -27261);
				break;
			case 82:
				ScriptOps2.applyWidgetAction(frame, -165883401);
				break;
			case 83:
				aey.pc(frame, -387133741);
				break;
			case 84:
				IdValueTable.dispatchLookup(frame, 1699338919);
				break;
			case 85:
				ps.awg(frame, -1343320358);
				break;
			case 86:
				fr.ct(frame, -1959360480);
				break;
			case 87:
				EventDispatcher.pushClientValue(frame, 984090368);
				break; 
			case 88:
				ScriptState.pushContentType(frame, 78686077);
				break;
			case 89:
				ModelLoader2.pushActiveEntryFlag(frame, (byte) 1);
				break;
			case 90:
				tu.avh(frame, (byte)0);
				break;
			case 91:
				ViewHandler.pushMatchCount(frame, (short) -6430);
				break;
			case 92:
				ScriptOpcodes.executeWidgetHandler(frame, -891429507);  
				break;
			case 93:
				SpriteManager.pushOpcode(frame, (byte) 59);
				break;
			case 94:
				DataSource.runActiveScript(frame, -2064423009);
				break;
			case 95:
				yd.xt(frame, (byte)7);
				break;
			case 96:
				cy.afr(frame, (byte)14);
				break;
			case 97:
				aae.ajg(frame, -1431214857);
				break;
			case 98:
				HashedString.pushWorldId(frame, (short) 7740);
				break;
			case 99:
				sd.kj(frame, 1046606059);
				break;
			case 100:
				MovementController.processUpdate(frame, 1130394684);
				break;
			case 101:
				AlphaSource.stackPushWidgetValue(frame, 1210795611);
				break; 
			case 102:
				xh.ph(frame, (byte)24);
				break;
			case 103:
				uj.pu(frame, 577414233);
				break;
			case 104:
				xn.ad(frame, (byte)1);
				break;
			case 105:
				vt.y(frame, -129762393);
				break;
			case 106:
				AbstractLabelWidget.pushTypeId(frame, 1860248820);
				break;
			case 107:
				FrameGroup.updateSelected(frame, -2137277764);
				break;
			case 108:
				acv.awk(frame, (byte)-52);
				break;
			case 109:
				MenuSupport.applyCameraCommand(frame, (byte) -69);
				break;
			case 110:
				lq.anq(frame, 284477036);
				break;
			case 111:
				afi.aaz(frame, (byte)0);
				break;
			case 112:
				hd.vs(frame,  -1660953588);
				break;
			case 113:
				StackOps.pushBitmaskResult(frame, -1910776398);
				break;
			// Case 114 is absent. Its switch value reaches the default branch and fails with the
			// wrapped RuntimeException.
			case 115:
				 ajg.a(frame,-1546187974);
				break;
			case 116:
				SceneModelDef.pushNextValue(frame, -1376719152);
				break;
			case 117:
				ri.aaf(frame, -1861312392);
				break;
			case 118:
				NullLabelWidget.friendsChatSendMessage(frame, -1049571992);
				break;
			case 119:
				Flagged.pushLookupResult(frame, 5740920);
				break;
			case 120:
				ValueHolder.pushLocalCount(frame, -1694908357);
				break;
			case 121:
				dz.aai(frame, 487874120);
				break;
			case 122:
	            // Values 122 and 362 share aey.bz. This one passes false as the first argument,
	            // and value 362 passes true, with a different trailing literal.
	            aey.bz(false,frame, 919980850);
				break;
			case 123:
				IdValueTable.lookupModelSize(frame, 1779580552);
				break;
			case 124:
				RegionTiles.sendChatCommand(frame, (byte) 67);
				break;
			case 125:
				nd.arw(frame, (byte)-36);
				break;
			case 126:
				ri.ajz(frame, (byte)-20);
				break;
			case 127:
				uq.tu(frame, 668131886);
				break;
			case 128:
				ValueHolder.concatStrings(frame, -1254881839);
				break;
			case 129:
				gu.apl(frame, (byte)2);
				break;
			case 130:
				qc.awt(frame, 928325947);
				break;
			case 131:
				ScriptOps4.pushComponentSize(frame, 1257939375);
				break;
			case 132:
				px.ot(frame, -535235976);
				break;
			case 133:
				ModelData2.setFloatOperand(frame, (byte) -25);
				break;
			case 134:
				lq.asj(frame, -1680169768);
				break;
			case 135:
				SpawnGroup.pushInventorySize(frame, -1068229822);
				break;
			case 136:
				WalkStep.pushVarValue(frame, 1070567382);
				break;
			case 137:
				xk.qi(frame, (byte)-38);
				break;
			case 138:
				px.dh(frame, -1351621973);
				break;
			case 139:
				gw.aro(frame, -762495454);
				break;
			case 140:
				ArrayIndexer.applyComponentOp(frame, (byte) -35);
				break;
			case 141:
				ModelCache.pushClientValue(frame, 1029828180);
				break;
			case 142:
				lx.df(frame, (short)-30838);
				break;
			case 143:
				BinaryModeState.dispatchLobby(frame, 950657027);
				break;
			case 144:
				ConfigDefinition2.applyToComponent(frame, -1685620217);
				break;
			case 145:
				ov.k(frame, 343885837);
				break;
			case 146:
				RegionTiles.setPackedPosition(frame, (byte) 53);
				break;
			case 147:
				ItemIterator.pushHasEntry(frame, (byte) 44);
				break;
			case 148:
				GameModeOption.printStringArg(frame, 466745644);
				break;
			case 149:
				TextUtils.sendComponentMode(frame, 1250834861);
				break;
			case 150:
				Mode.clearPendingState(frame, 2094464705);
				break;
			case 151:
				y.ase(frame, (byte)-109);
				break;
			case 152:
				ArrayIterator.invokeScriptDraw(frame, 1814842701);
				break;
			case 153:
				fv.aox(frame, 1532721592);
				break;
			case 154:
				SyncCache.scriptLookupInt(frame, 1782023697);
				break;
			case 155:
				OwnerMatcher.dispatchEvent(frame, -1337998587);
				break;
			case 156:
				FlagConstants.pushSecondaryAttribute(frame, 1278329163);
				break;
			case 157:
				vj.aff(frame, 1317179431);
				break;
			case 158:
				WidgetDefinition.runClickHandler(frame, 1846720227);
				break;
			case 159:
				c.amh(frame, 71557698);
				break;
			case 160:
				EntityView.pushArrayLength(frame, 2049322857);
				break;
			case 161:
				ScriptOps3.pushSlotActiveFlag(frame, -1907804664);
				break;
			case 162:
				uh.km(frame, (byte)38);
				break;
			case 163:
				ScriptOpcodes4.pushPlayerNames(frame, -2043924357);
				break;
			case 164:
				RecordDecoder.pushDefaultValue(frame, (short) -29276);
				break;
			// There is no case 165. An instruction whose product is 165 ends in the default
			// exception.
			case 166:
				ByteUtil.renderComponent(frame, 383337693);
				break;
			case 167:
				ls.agu(frame, (short)21894);
				break;
			case 168:
				FlagAction.pushSoundOp(frame, (byte) 0);
				break;
			case 169:
				jr.ate(frame, (byte)-90);
				break;
			case 170:
				ri.vi(frame, 650044207);
				break;
			case 171:
				yx.y(frame, 2030157492);
				break;
			case 172:
				RegionTable.invokeComponent(frame, (byte) -10);
				break;
			case 173:
				ScriptHandler.opArrayLoad(frame, -1697483366);
				break;
			case 174:
				tw.aog(frame, -1045570457);
				break;
			case 175:
				CacheDef.sendMessage(frame, (byte) -40);
				break;
			case 176:
				LruCache.pushArrayLength(frame, -856654178);
				break;
			case 177:
				TaskSenderSource.applyCameraFromScene(frame, (byte) -30);
				break;
			case 178:
				yq.awy(frame, (byte)-1);
				break;
			case 179:
				ModeType2.invokeMethod(frame, 1397406057);
				break;
			case 180:
				aei.pd(frame, -1852523149);
				break;
			case 181:
				ModelSetLoader.runScript(frame, -1347608654);
				break;
			case 182:
				SceneHelper.pushStringResult(frame, 416410188);
				break;
			case 183:
				ComponentWidget.pushConstant100(frame, 151303465);
				break;
			case 184:
				g.lt(frame, (byte)-23);
				break;
			case 185:
				GameState2.opPushFirstAttribute(frame, (byte) -23);
				break;
			case 186:
				TimedStep.sendEvent(frame, (byte) 60);
				break;
			case 187:
				StateCounter.pushFlagValue(frame, (byte) 14);
				break;
			case 188:
				RegionTiles.getSmallScreenFlag(frame, 2079122257);
				break;
			case 189:
				ScreenMode2.convertStackString(frame, 2084029062);
				break;
			case 190:
                io.px(frame, 751059741);
				break;
			case 191:
				EventChain.executeCommand(frame, -684474400);
				break;
			case 192:
				SpriteManager.pushSpriteSound(frame, -2096490690);
				break;
			case 193:
				agw.mh(frame,  -442452697);
				break;
			case 194:
                PingListenerService.pushIsSameTarget(frame, -881254774);
				break;
			case 195:
                TileDefinition.branchIfEqual(frame, -1392295428);
				break;
			case 196:
                ValueHolder2.raiseFault(frame, -488074642);
				break;
			case 197:
				CallbackForwarder.pushActiveViewReady(frame, 1733832097);
				break;
			case 198:
				ArchiveLoader3.runClientScriptB(frame, 1311097383);
				break;
			case 199:
				CollisionSolver.dispatchScript(frame, 1273699156);
				break;
			case 200:
				AbstractLabelWidget.pushPrimaryValue(frame, (byte) 0);
				break;
			case 201:
				LocDefinition.resetTextState(frame, 569583154);
				break;
			case 202:
				q.atm(frame,-1450747803 );
				break;
			case 203:
				 ul.abw(frame,  29381930);
				break;
			case 204:
				ScriptState2.createAndShowScene(frame, -985103289);
				break;
			case 205:
				 se.ani(frame,(byte)-19);
				break;
			case 206:
				lc.ahh(frame,(short)18051);
				break;
			case 207:
				InteractionMode.dispatchEffect(frame, (byte) 83);
				break;
			case 208:
				Timer.storeStackElement(frame, (byte) -53);
				break;
			case 209:
				ItemQueue.testCharacter(frame, -1776178693);
				break;
			case 210:
				so.auo(frame, -1647422184);
				break;
			case 211:
				ModelDefinition.pushSettingValue(frame, -696619610);
				break;
			case 212:
				ObjectDefinition2.runScriptMulDiv(frame, -416857929);
				break;
			case 213:
				 un.mz(frame,-443575240 );
				break;
			case 214:
				sz.avw(frame,(byte)92 );
				break;
			case 215:
				RecordTable.stackGetField(frame, 2003046244);
				break;
			case 216:
				RecordFields.pushActorPresence(frame, (byte) 3);
				break;
			case 217:
				ln.da(frame,  1950596401);
				break;
			case 218:
				ValueComparator.pushLocalInt(frame, (byte) -107);
				break;
			case 219:
				SelectionHolder.setBoolFromStackOp(frame, -1722200885);
				break;
			case 220:
				SpanTable.invokeLoader(frame, 1592113544);
				break;
			case 221:
				PermutationTables.invokeScript(frame, 874325633);
				break;
			case 222:
				wl.awi(frame, 24134198);
				break;
			case 223:
				RenderFlags.processPacket(frame, -25084455);
				break;
			case 224:
				xc.ez(frame, 65280);
				break;
			case 225:
				SpawnGroup.divide(frame, 1011041619);
				break;
			// Case 226 is not listed between 225 and 227, so that value throws through the default
			// branch.
			case 227:
				LabeledPath.sendClickAction(frame, (byte) -24);
				break;
			case 228:
				UrlResource.renderCommand(frame, -2116827649);
				break;
			case 229:
				LocationDefinition.executeScript(frame, (byte) -105);
				break;
			case 230:
				ia.rf(frame, -711537000);
				break;
			case 231:
				GroupCache.invokeDraw(frame, -1482387248);
				break;
			case 232:
				ReturnCode.pushStringCompare(frame, 16711680);
				break;
			case 233:
				ou.apf(frame, 2116864840);
				break;
			case 234:
				LoginController.executeScriptOp(frame, (byte) 2);
				break;
			case 235:
				lb.az(frame, 865436580);
				break;
			case 236:
				yu.aj(frame, 1808271160);
				break;
			case 237:
				SpanTable.clearStackSlot(frame, 943090590);
				break;
			case 238:
				TaskMessage.pushClipMask(frame, -1792191820);
				break;
			case 239:
				et.st(frame, 470005597);
				break;
			case 240:
				ns.amq(frame, 1580345841);
				break;
			case 241:
				ObjectDefinition.setToggle(frame, (byte) 79);
				break;
			case 242:
				ain.ahj(frame, 2105979081);
				break;
			case 243:
				SmoothedClock.dispatchStackOp(frame, -609295918);
				break;
			case 244:
			    ConfigDefinition2.pushDisplayModeFlag(frame, 1449900607);	
			    break;
			case 245:
				e.abz(frame, 2020278705);
				break;
			case 246:
				LayerManager.executeLayerOp(frame, 2005312795);
				break;
			case 247:
				pl.auq(frame, 201091009);
				break;
			case 248:
			    SceneHelper.applyOptions(frame, -2036557400);
				break;
			case 249:
				KeyframeTrack.pushFlagResult(frame, (byte) 81);
				break;
			case 250:
				aw.nh(frame, (byte)7);
				break;
			case 251:
				se.sm(frame, 286972821);
				break;
			case 252:
				ViewHandler.pushSubGroupCount(frame, (byte) 31);
				break;
			case 253:
				ObjectDefinition2.runScriptOp(frame, (byte) 42);
				break;
			case 254:
				TileGrid2.scriptRunCommand(frame, -2036587311);
				break;
			case 255:
				PingListenerService.runScriptOp(frame, (byte) -62);
				break;
			case 256:
				LayoutDescriptor.dispatchFrame(frame, (byte) -24);
				break;
			case 257:
				ev.avz(frame, 1662004079);
				break;
			case 258:
				Alignment.popAndApply(frame, -1681325743);
				break;
			case 259:
				WidgetView.pushClientKey(frame, -1356956905);
				break;
			case 260:
				gv.bn(frame, (byte)63);
				break;
			case 261:
				ViewHandler.pushContextValue(frame, -136779655);
				break;
			case 262:
				NpcUpdateReader.pushGameModeIsFive(frame, -1992823360);
				break;
			case 263:
				BoundedLevel.popAndApply(frame, (short) -19211);
				break;
			case 264:
	            ConfigEntry.clearPending(frame, -2010579623);
				break;
			case 265:
	            PermutationTables.pushCameraValue(frame, (byte) -75);
				break;
			case 266:
				ComponentRegistry.ifSetTooltip(frame, 1393084760);
				break;
			case 267:
				xm.awc(frame, 1739130459);
				break;
			case 268:
				ClientScriptOps.pushItemAmount(frame, (short) -6925);
				break;
			case 269:
				LaunchOptions.closeInterface(frame, -2131215548);
				break;
			case 270:
				DrawMode.applyCameraOffset(frame, 1468720911);
				break;
			case 271:
	            ComponentKind.dispatchArrayOp(frame, 133599529);
				break;
			case 272:
				PrefetchBuffer.isDigitOp(frame, (short) -8986);
				break;
			case 273:
				BitSets.processUpdate(frame, 949034129);
				break;
			case 274:
				UpdateHandler2.pushGroupCount(frame, -11493211);
				break;
			case 275:
				ContentFactory.pushHeldItemValue(frame, (byte) -45);
				break;
			case 276:
				BitMath.runScript(frame, 985674877);
				break;
			case 277:
				SortedEntry.popLinkedEntry(frame, 1937233915);
				break;
			case 278:
				DateFormats.advanceStack(frame, (byte) 70);
				break;
			case 279:
				RecordDecoder.pushPlayerValue(frame, 1335296909);
				break;
			case 280:
				ajh.qb(frame, (byte)19);
				break;
			case 281:
				PacketHelper.branchIfLess(frame, 227940801);
				break;
			case 282:
				SizedBox.pushIntResult(frame, 1976018518);
				break;
			case 283:
				PeriodicUpdater.readConfigFlag(frame, -1722215312);
				break;
			case 284:
				hc.acr(frame, 1127943774);
				break;
			case 285:
				ScriptOpcodes.pushOptionResult(frame, (short) -28726);
				break;
			case 286:
				StackOps.pushCameraOffsets(frame, 1792236168);
				break;
			case 287:
				SessionControl.pushZero(frame, 1814334024);
				break;
			case 288:
				pe.uq(frame, -2095465488);
				break;
			case 289:
				y.wp(frame, -908035028);
				break;
			case 290:
				ScriptOpcodes.executeWidgetAction(frame, -1457404754);
				break;
			case 291:
				SyncCache.decrementCounter(frame, -1862598204);
				break;
			case 292:
				FloatGrid.invokeApiCall(frame, 676983875);
				break;
			case 293:
				nw.ard(frame, (byte)57);
				break;
			case 294:
				CameraController.popCallArgs(frame, -704830701);
				break;
			case 295:
				ln.aac(frame, -2127126550);
				break;
			case 296:
				AssetLoader.pushInt(frame, 205040319);
				break;
			case 297:
				ModelLayoutSource.getClipDepthOp(frame, 108055928);
				break;
			case 298:
				EntityCache.opHashLookup(frame, (byte) 8);
				break;
			case 299:
				ya.asu(frame, 1138758895);
				break;
			case 300:
				SyncCache.scriptSetSetting(frame, 1771989560);
				break;
			case 301:
				pp.abh(frame, 1648260490);
				break;
			case 302:
				pm.ih(frame, -955690809);
				break;
			case 303:
				WorldObjectDef.pushStaticValue(frame, 652877704);
				break;
			case 304:
				ji.aab(frame, -1462409815);
				break;
			case 305:
				StatusState.stripTags(frame, 2093426900);
				break;
			case 306:
				yl.akv(frame, -1128220758);
				break;
			case 307:
				Rotation.setObjectState(frame, (byte) 18);
				break;
			case 308:
				fv.aww(frame,  (byte)24);
				break;
			case 309:
				ScriptOps6.pushEquality(frame, 1310306271);
				break;
			case 310:
				SceneRenderer.handleCallback(frame, (byte) -34);
				break;
			case 311:
				mm.adz(frame, -1404389896);
				break;
			case 312:
				ErrorTolerantCounter.pushStringOperand(frame, (byte) -55);
				break;
			case 313:
				RecordDecoder.pushPercentBonus(frame, (byte) -37);
				break;
			case 314:
				sh.ay(frame, 2019854160);
				break;
			case 315:
				an.aav(frame, (short)260);
				break;
			case 316:
				NpcSyncUtil.runRenderTask(frame, 1489124549);
				break;
			case 317:
				SceneManager.pushFallbackFlag(frame, -2147257123);
				break;
			case 318:
				se.yx(frame, 2084213273);
				break;
			case 319:
				RsaKeys.pushSettingValue(frame, 1794391053);
				break;
			case 320:
				GroupDefinition.pushCheckedIndex(frame, (byte) 5);
				break;
			case 321:
				acy.mr(frame, 1704332476);
				break;
			case 322:
				EventRecorder.arrayLength(frame, -2024266377);
				break;
			case 323:
				pt.yr(frame, (byte)6);
				break;
			case 324:
				Kind.pushBoolean(frame, (byte) 60);
				break;
			case 325:
				TileType.pushMappedValue(frame, -1926893793);
				break;
			case 326:
				GameModeOption.renderScene(frame, (byte) -107);
				break;
			case 327:
				WalkStep.dispatchMotion(frame, -677805643);
				break;
			case 328:
				Flagged.pushItemDetails(frame, -1168375213);
				break;
			case 329:
				pt.aow(frame, -1690388710);
				break;
			case 330:
				SpawnAction.pushObjectKind(frame, (byte) 50);
				break;
			case 331:
				CacheRegistry.pushLookup(frame, 113994160);
				break;
			case 332:
				ClientScriptOps.runDispatch(frame, (byte) 75);
				break;
			case 333:
				sd.av(frame, 276483810);
				break;
			case 334:
				UserProfile.pushArrayElement(frame, -1280883162);
				break;
			case 335:
				ModeOption.updateCameraTarget(frame, 65536);
				break;
			case 336:
				hx.awm(frame, -1013881123);
				break;
			case 337:
				DataSource.pushLookupString(frame, 1514751753);
				break;
			case 338:
				TetherLine.pushLongValue(frame, 111978778);
				break;
			case 339:
				wg.aew(frame, -1496732102);
				break;
			case 340:
				ElementType.setFlagBit(frame, -2110496826);
				break;
			case 341:
				EventRecorder.pushHasWidget(frame, (byte) 2);
				break;
			case 342:
				ub.aqh(frame, -2115045352);
				break;
			case 343:
				mj.adu(frame, -1626921508);
				break;
			case 344:
	            se.nk(frame, -803900912);
				break;
			case 345:
	            StateCell.pushQueueSize(frame, (short) 32741);
				break;
			case 346:
	            LayoutState.restoreState(frame, -2020085553);
				break;
			case 347:
	            ye.ajo(frame, -1759697588);
				break;
			case 348:
	            ScriptOps6.dispatchTarget(frame, -1108573834);
				break;
			case 349:
	            LruCache.clearState(frame,(byte)-9);
				break;
			case 350:
	            na.aey(frame, -810194979);
				break;
			case 351:
	            WebcamScriptOps.runBoundingBoxScript(frame, (byte) -10);
				break;
			case 352:
	            zx.af(frame, -366493482);
				break;
			case 353:
	            SessionControl.popString(frame, (short) -6599);
				break;
			case 354:
	            ResourceLoader4.pushEnabledValue(frame, (byte) 0);
				break;
			case 355:
	            Pool.pushBaseX(frame, -1303764003);
				break;
			case 356:
				lc.sj(frame,548494367);
				break;
			case 357:
				dz.fe(frame,  1172290219);
				break;
			case 358:
				Cursor.sendMessage(frame, -771590568);
				break;
			case 359:
				aem.yq(frame,(byte)27);
				break;
			case 360:
			    ue.tc(frame, 509755619);
				break;
			case 361:
			    fs.aec(frame, -1655307686);
				break;
			case 362:
	            // Counterpart of value 122. It calls the same aey.bz with true as the leading flag
	            // and its own trailing literal.
	            aey.bz(true,frame,821954476);
				break;
			case 363:
				WidgetGroup.executeScriptPush(frame, (byte) 0);
				break;
			case 364:
				Widget.pushBoolFlag(frame, 681335940);
				break;
			case 365:
				MusicTrack.executeAddAccount(frame,-1826207249);
				break;
			case 366:
				ActorEntity.runStringOp(frame, (short) 10736);
				break;
			case 367:
				ScriptOpcodes4.sendInterfaceCommand(frame, -2005205147);
				break;
			case 368:
				PingThread.pushLayerOp(frame, -1430776650);
				break;
			case 369:
				ConfigDefinition2.resetView(frame, (byte) -88);
				break;
			case 370:
				uc.kf(frame,-1520439152);
				break;
			case 371:
				fy.wd(frame,-188409855);
				break;
			case 372:
				BaseWidget.applyStackOp(frame, (byte) -12);
				break;
			case 373:
				ComponentTable.pushTagValue(frame, 1635426643);
				break;
			case 374:
				MapScene.pushZero(frame, 1651936420);
				break;
			case 375:
				ValueComparator.pushNamedSprite(frame, 1255557942);
				break;
			case 376:
				ModelHolder.runStringCommand(frame,  (byte)-98);
				break;
			case 377:
				ScriptOpcodes.pushConfigLookup(frame, -998099773);
				break;
			case 378:
				le.aun(frame, 1232002555);
				break;
			case 379:
				jt.ald(frame, (short)-26998);
				break;
			case 380:
				cx.apn(frame, -805131752);
				break;
			case 381:
				SortUtils.playSoundEffect(frame, -38007090);
				break;
			case 382:
				fv.asz(frame, 848331468);
				break;
			case 383:
				ObjectDef.pushPartValue(frame, (byte) 1);
				break;
			case 384:
				ModelHolder.ensureLoaded(frame, (byte) -20);
				break;
			case 385:
				amv.afe(frame, -903642364);
				break;
			case 386:
				Orientation.pushTypeId(frame, 826204654);
				break;
			case 387:
				na.xe(frame, (byte)61);	
				break;
			case 388:
				// Values 388 and 628 share ObjectDef.toggleComponentLink. This one passes false and 628 passes true.
				ObjectDef.toggleComponentLink(false,frame,(byte)77);
				break;
			case 389:
				Phase.pushBitTest(frame, -1163400751);
				break;
			case 390:
				TileDefinition.opPushLocIndex(frame, -1345361656);
				break;
			case 391:
				// This passes 201091009, the same literal that cases 247 and 500 pass to their
				// handlers. It is also the per-element scale of the int-stack depth used in
				// pushArrayElement below.
				aw.kw(frame, 201091009);
				break;
			case 392:
				PooledRefReset.readCoordinates(frame, (byte) -1);
				break;
			case 393:
				LoginSession.dispatchRecord(frame, 1754825154);
				break;
			case 394:
				CacheRegistry.drawSprite(frame, -1001762786);
				break;
			case 395:
				QueueEntry.sendDisconnectAndReset(frame, -1119699228);
				break;
			case 396:
				CollisionHandler.opIsObjectPresent(frame, 679347338);
				break;
			case 397:
				DataAccessor.pushClientVersions(frame, (byte) 33);
				break;
			case 398:
				xq.lr(frame, (byte)76);
				break;
			case 399:
				ScreenMode2.pushClientString(frame, -232690045);
				break;
			case 400:
				cg.act(frame,  2056008693);
				break;
			case 401:
				DebugCommands.pushArrayLength(frame, (short) 128);
				break;
			case 402:
				ClientUtils.applyInterfaceSetup(frame, 875925140);
				break;
			case 403:
				SortedEntry.evalTypeCheck(frame, -929907656);
				break;
			case 404:
				acy.bj(frame,   1686953683);
				break;
			case 405:
				Pool.drawColorPoly(frame, 1930595252);
				break;
			case 406:
				TintColorSource.drawQuad(frame,   (byte)-97);
				break;
			case 407:
				pq.ali(frame,   -1052041454);
				break;
			case 408:
				CacheIterator.pushNewByteStream(frame, -1427224956);
				break;
			case 409:
				DataSource.runOverlayScript(frame,   (byte)6);
				break;
			case 410:
				ModelCache3.stackAnd(frame, 28419528);
				break;
			case 411:
				lx.ch(frame,   -132350251);
				break;
			case 412:
				HashedString.pushTimer(frame,   (byte)4);
				break;
			case 413:
				StateCounter.unwrapStackValue(frame, 1564815100);
				break;
			case 414:
				ScriptState2.pushStackValue(frame, -1415239539);
				break;
			case 415:
				Rotation.pushCameraPosition(frame, -16777216);
				break;
			case 416:
				WebcamOpcodes.opcodeWebcamCount(frame, 824273752);
				break;
			case 417:
				WalkStep.evaluateCondition(frame, -40654783);
				break;
			case 418:
				Widget.closeInterface(frame, -1977289628);
				break;
			case 419:
				yb.asl(frame,   -22491060);
				break;
			case 420:
				MapScene.playEffectAt(frame,   (byte)3);
				break;
			case 421:
				ColourCode.renderColoured(frame, -184016108);
				break;
			case 422:
				SpanTable.runDispatch(frame, 4570066);
				break;
			case 423:
				ModelLoader2.pushStringOrEmpty(frame, -143961881);
				break;
			case 424:
				OpcodeInterpreter.opSetFlagRelease(frame,   (byte)8);
				break;
			case 425:
				LocDefinition.pushSessionName(frame, 1882493036);
				break;
			case 426:
				Launcher.openLink(frame, -1107467055);
				break;
			case 427:
				dz.arz(frame,   -1360884820);
				break;
			case 428:
				SharedState.evalCharClass(frame,   (short)16383);
				break;
			case 429:
				ModelTable.sendStringPacket(frame, -941447204);
				break;
			case 430:
				g.auf(frame,   -312013216);
				break;
			case 431:
				PingThread.pushFindMatchIndex(frame,   (byte)60);
				break;
			case 432:
				cx.ff(frame,   302183723);
				break;
			case 433:
				hh.adf(frame,   1449558757);
				break;
			case 434:
				nc.et(frame,   1975341979);
				break;
			case 435:
				ComponentManager.opCallLocal(frame, 785256792);
				break;
			case 436:
				afi.afy(frame,   (byte)79);
				break;
			case 437:
				MessageDispatch.assertFlagSet(frame, -1229535957);
				break;
			case 438:
				uh.an(frame,   -1709439523);
				break;
			case 439:
				mj.uf(frame,   (byte)1);
				break;
			case 440:
				uq.ama(frame,   128616026);
				break;
			case 441:
				MembershipType.pushPropertyOrZero(frame, -646979252);
				break;
			case 442:
				ri.agz(frame,   835190346);
				break;
			case 443:
				e.aqw(frame,   2021105143);
				break;
			case 444:
				LocObject.pushPlayerName(frame,   (short)309);
				break;
			case 445:
				PacketBuffer2.runHoverAction(frame, 1480297050);
				break;
			case 446:
				ScriptState.pushText(frame,   (byte)-70);
				break;
			case 447:
				ScriptOps3.executeWidgetOp(frame, 1448903321);
				break;
			case 448:
				ajg.aaq(frame,   -140766539);
				break;
			case 449:
				ls.cr(frame,   (short)14047);
				break;
			case 450:
				agm.aej(frame,   (byte)8);
				break;
			case 451:
				av.c(frame,   -1822516178);
				break;
			case 452:
				HashStringImpl.invokeScriptMethod(frame, (byte) 14);
				break;
			case 453:
				vj.c(frame,  1617028345);
				break;
			case 454:
				ConfigEntry.jumpIfGreater(frame, 1316688883);
				break;
			case 455:
				ItemDefinition2.pushLocalInt(frame, -2077411369);
				break;
			case 456:
				UiState.executeClientScript(frame, -10980986);
				break;
			case 457:
				LocationDefinition.pushItemCount(frame, (byte) 5);
				break;
			case 458:
				xq.abt(frame, (byte)-104);
				break;
			case 459:
				jv.aju(frame,   1590078444);
				break;
			case 460:
				PacketSender.pushTitle(frame, (byte) 1);
				break;
			case 461:
				ModeSwitchA.sendChatMessage(frame, 59391382);
				break;
			case 462:
				NodeTable.runClientTask(frame, (byte) -58);
				break;
			case 463:
				ub.xu(frame,  1221631564);
				break;
			case 464:
				CacheDef.invokeUi(frame, -1501116064);
				break;
			case 465:
				qf.aco(frame, -104789265);
				break;
			case 466:
				ValueComparator.pushLocalArray(frame, -1007958693);
				break;
			case 467:
				 mj.ahb(frame, (byte)18);
				break;
			case 468:
				// This passes -40654783, the multiplier that pushArrayElement uses to recover the
				// plain int-stack depth. Cases 417, 868, 915 and 1119 pass the same literal to
				// their handlers.
				PairArrays.dispatchSlot(frame, -40654783);
				break;
			case 469:
				ScriptOps4.pushItemInfo(frame, (short) 11074);
				break;
			case 470:
				ObjectFactory2.pushArithmeticResult(frame, (byte) 1);
				break;
			case 471:
				AbstractRenderer.handleEq(frame, (byte) -107);
				break;
			case 472:
				ValueHolder.pushStringArg(frame, -1105459673);
				break;
			case 473:
				afh.ahe(frame, 329256853);
				break;
			case 474:
				 so.acz(frame, -2141097843);
				break;
			case 475:
				 px.atq(frame, (byte)-97);
				break;
			case 476:
				RsaKeys.sendStringRequest(frame, 487402729);
				break;
			case 477:
				ItemQueue.drawText(frame, (byte) 4);
				break;
			case 478:
				TimedBuffer.pushGroupId(frame, (short) -17377);
				break;
			case 479:
				GameUtils.pushBooleanState(frame, 248339446);
				break;
			case 480:
				na.aus(frame, 2019400105);
				break;
			case 481:
				EventChain.pushVarValue(frame, (byte) -64);
				break;
			case 482:
				HashStringImpl.pushFieldValue(frame, (byte) 118);
				break;
			case 483:
				DisplayMode.popBooleanFlag(frame, 1887840919);
				break;
			case 484:
				ew.qq(frame, 677072244);
				break;
			case 485:
				ConfigReader.pushDate(frame, (byte) 2);
				break;
			case 486:
				fq.anw(frame, (byte)6);
				break;
			case 487:
				ScriptStateKind.sendLogout(frame, (byte) 2);
				break;
			case 488:
				TaskSender.pushVersion(frame, (short) 128);
				break;
			case 489:
				PacketBuffer2.applyCameraSpeed(frame, 1761548104);
				break;
			case 490:
				gu.dq(frame, -231806003);
				break;
			case 491:
				SyncState.conditionalJump(frame, 2137161533);
				break;
			case 492:
				RenderMode.pushSessionValue(frame, (byte) -49);
				break;
			case 493:
				GameModeOption.pushWebcamCapability(frame, -729724187);
				break;
			case 494:
				fx.ja(frame, 254590559);
				break;
			case 495:
				CanvasRenderer.invokeStack(frame, -1840628749);
				break;
			case 496:
				CachedNode.opGetSessionValue(frame, -573136277);
				break;
			case 497:
				LaunchOptions.dispatchWidget(frame, 1056397756);
				break;
			case 498:
				Widget.pushSums(frame, (byte) -41);
				break;
			case 499:
				jr.ep(frame, -569041548);
				break;
			case 500:
				na.zs(frame, 201091009);
				break;
			case 501:
				GroupDefinition.sendInterfaceEvent(frame, 1204797291);
				break;
			case 502:
				yb.aiq(frame, -665753897);
				break;
			case 503:
				ScriptOpcodes.executeWidgetOp(frame, 658533868);
				break;
			case 504:
				ou.aqm(frame, -1229252954);
				break;
			case 505:
				KeyType.opcodeVoiceOpen(frame, (byte) 60);
				break;
			case 506:
				SpriteDefinition.openWidgetFromStack(frame, (byte) 0);
				break;
			case 507:
				LabeledPath.applyWorldSelection(frame, 1221282508);
				break;
			case 508:
				FlagConstants.stringIndexOf(frame, (byte) -17);
				break;
			case 509:
				KeyType.opcodeSkipIfLessEqual(frame, (short) 657);
				break;
			case 510:
				g.jk(frame, 1854649597);
				break;
			case 511:
				afd.ks(frame, (short)396);
				break;
			case 512:
				NamePair.handleOpcode(frame, (short) 7505);
				break;
			case 513:
				HashedString.pushInstanceOf(frame, 1438766390);
				break;
			case 514:
				ViewHandler.pushLibrarySelection(frame, -1149107139);
				break;
			case 515:
				ObjectDef.pushCacheValue(frame, 1376538697);
				break;
			case 516:
				zk.ly(frame, (byte)-45);
				break;
			case 517:
				RenderMode.invokeScriptCall(frame, (byte) 24);
				break;
			case 518:
				WalkStep.setCameraMove(frame, (byte) 21);
				break;
			case 519:
				eu.te(frame, 1530723415);
				break;
			case 520:
				ScriptStateKind.discardString(frame, 1377227215);
				break;
			case 521:
				px.xf(frame, 2128633799);
				break;
			case 522:
				PacketSender.pushObjectId(frame, (byte) 0);
				break;
			case 523:
				ZeroStateNode.pushClientBuild(frame, (byte) -2);
				break;
			case 524:
				uh.gh(frame, (byte)-29);
				break;
			case 525:
				ModeOption.dispatchPanel(frame, -1488578328);
				break;
			case 526:
				ScriptOps.queueGraphic(frame, 1531244175);
				break;
			case 527:
				ScreenMode2.setScreenMode(frame, (byte) 5);
				break;
			case 528:
				FileCache.pushSettingValue(frame, 732793949);
				break;
			case 529:
				RecordTable.stackMin(frame, (byte) 1);
				break;
			case 530:
				GroupDefinition.pushStringLength(frame, -542489936);
				break;
			case 531:
				StateCell.pushPlayerField(frame, (byte) 59);
				break;
			case 532:
				qe.ahw(frame, -870259950);
				break;
			case 533:
				PacketBuffer2.dispatchPath(frame, 1516150619);
				break;
			case 534:
				ew.ga(frame, 275618819);
				break;
			case 535:
				ItemDef.pushLookupResult(frame, 692689998);
				break;
			case 536:
				ub.za(frame, -809501180);
				break;
			case 537:
				SwitchState.pushEntryValue(frame, -1109307389);
				break;
			case 538:
				aw.zz(frame, -1623562857);
				break;
			case 539:
				ScriptOps6.applyTarget(frame, (byte) 18);
				break;
			case 540:
				ps.al(frame, -1541906934);
				break;
			case 541:
				ValueHolder2.handleWidget(frame, -230076309);
				break;
			case 542:
				qe.r(frame, -1348276027);
				break;
			case 543:
				qf.ato(frame, 1100078766);
				break;
			case 544:
				ConfigDefinition2.pushActiveOperands(frame, -104958718);
				break;
			case 545:
				ls.qn(frame, -286453753);
				break;
			case 546:
				MembershipType.pushStaticValue(frame, 2052201824);
				break;
			case 547:
				ConfigDefinition.shiftRightStack(frame, (byte) -94);
				break;
			case 548:
				LabeledPath.pushInventoryCount(frame, 1514279628);
				break;
			case 549:
				LayoutDispatcher.runStringCommandOp(frame, (byte) -28);
				break;
			case 550:
				ScoreComparator.setCameraTarget(frame, 1667285180);
				break;
			case 551:
				sq.zq(frame, -748150677);
				break;
			case 552:
				c.ajj(frame, 523971353);
				break;
			case 553:
				ScriptInfo.pushFlagState(frame, (byte) -62);
				break;
			case 554:
				Connection.runCommand(frame, (byte) 29);
				break;
			case 555:
				GroupDefinition.pushKeyHeld(frame, 942731506);
				break;
			case 556:
				zv.adg(frame, -1482613124);
				break;
			case 557:
				ExperienceTable.checkItemState(frame, 1561194712);
				break;
			case 558:
				DrawMode.pushLevelCount(frame, -1881402831);
				break;
			case 559:
				ItemIterator.pushSearchResult(frame, -697975171);
				break;
			case 560:
				ScriptOps.runScriptCall(frame, -153546551);
				break;
			case 561:
				FlagAction.pushVarbitValue(frame, (short) -6162);
				break;
			case 562:
				sw.awn(frame, 1341967473);
				break;
			case 563:
				an.aaa(frame, 52663357);
				break;
			case 564:
				add.dv(frame, -600919653);
				break;
			case 565:
				ScriptHandlers.pushCurrentSettingValue(frame, (byte) -56);
				break;
			case 566:
				OwnerMatcher.runScript(frame, -978759527);
				break;
			case 567:
				FloatGrid.pushStringResult(frame, (byte) 2);
				break;
			case 568:
				fs.mj(frame, 1453315345);
				break;
			case 569:
				ov.hw(frame, (byte)60);
				break;
			case 570:
				CallbackForwarder.pushEvalOperator(frame, (byte) 0);
				break;
			case 571:
				ObjectFactory.pushObjectField(frame, 391438881);
				break;
			case 572:
				WidgetGroup.executeScriptCall(frame, -1813959958);
				break;
			case 573:
				um.rd(frame, 1405420148);
				break;
			case 574:
				FlagHolder.drawShape(frame, 1739696889);
				break;
			case 575:
				ScriptOpcodes.sendSelectionPacket(frame, 1977184862);
				break;
			case 576:
				ComponentRegistry.sccLogout(frame, 2107431621);
				break;
			case 577:
				DateStyle.pushCachedValue(frame, -1722918229);
				break;
			case 578:
				CanvasHolder.stripPrefixString(frame, (byte) 20);
				break;
			case 579:
				DateStyle.setLobbyOffset(frame, 1865676606);
				break;
			case 580:
				lv.aur(frame, -1346100332);
				break;
			case 581:
				LoadingStage.pushDisplayFlag(frame, -2055659743);
				break;
			case 582:
				KeyType.opcodeLoadFrame(frame, (byte) -81);
				break;
			case 583:
				ns.apy(frame, (byte)13);
				break;
			case 584:
				PaletteEntry.pushEntryString(frame, 739185249);
				break;
			case 585:
				ItemList.applyBinaryOp(frame, 212163203);
				break;
			case 586:
				TaskSender.handleWidgetClickFromStack(frame, (byte) 35);
				break;
			case 587:
				BoundedTarget.pushItemCount(frame, (byte) 107);
				break;
			case 588:
				di.awe(frame, 981098148);
				break;
			case 589:
				EventDispatcher.invokeStringPair(frame, -1716338665);
				break;
			case 590:
				mm.aex(frame, -1085759679);
				break;
			case 591:
				MapScene.pushActiveName(frame, 1853947246);
				break;
			case 592:
				fs.ahp(frame, 819126273);
				break;
			case 593:
				CameraAdapter.pushToggleFlag(frame, (byte) 120);
				break;
			case 594:
				ConfigReader.pushDefinitionValue(frame, 632846362);
				break;
			case 595:
				aap.aee(frame, 1495043315);
				break;
			case 596:
				ScriptOps2.pushLocalSlot(frame, 1629169305);
				break;
			case 597:
				ModeOption.runInterfaceUpdate(frame, -811460301);
				break;
			case 598:
				BaseWidget.clearSlot(frame, (short) -507);
				break;
			case 599:
				AlphaSource.stackSendCommand(frame, (byte) 85);
				break;
			case 600:
				StateReset.pushPrimaryAttribute(frame, (short) -19373);
				break;
			case 601:
				GuardedDispatcher.invokeScriptCall(frame, -1700750678);
				break;
			case 602:
				FrameLoop.pushClientFlag(frame, 1952104220);
				break;
			case 603:
				wg.atz(frame, -1651018790);
				break;
			case 604:
				p.ath(frame, 1668097934);
				break;
			case 605:
				ClientHelper.pushClientValue(frame, (byte) 3);
				break;
			case 606:
				ItemQueue.getObjDefValue(frame, 1758719623);
				break;
			case 607:
				ScriptOps.pushClientStrings(frame, -76265372);
				break;
			case 608:
				CacheRegistry.pushFeatureFlag(frame, 2036200606);
				break;
			case 609:
				ResourceException.loadFileFromStack(frame, -446670067);
				break;
			case 610:
				akw.cv(frame, -1554663945);
				break;
			case 611:
				SpriteManager.pushRegionId(frame, -1314556337);
				break;
			case 612:
				GearState.executeTripleCall(frame, 849946446);
				break;
			case 613:
				HashStringImpl.opDispatch(frame, 2097814088);
				break;
			case 614:
				ScriptOpcodes3.resetScriptState(frame, (byte) 43);
				break;
			case 615:
				PingThread.pushSetCamera(frame, (byte) -32);
				break;
			case 616:
				ValueComparator.pushSelectedSlot(frame, 1903844182);
				break;
			case 617:
				RegionTiles.pushScriptFlag(frame, 1606691413);
				break;
			case 618:
				pq.atg(frame, (byte)14);
				break;
			case 619:
				pr.ju(frame, (byte)32);
				break;
			case 620:
				uj.afm(frame, 1786333851);
				break;
			case 621:
				ColourCode.pushTick(frame, 2055510406);
				break;
			case 622:
				pj.by(frame, (byte)69);
				break;
			case 623:
				TilePosition.stripPrefixAndCheckListed(frame, 1163948317);
				break;
			case 624:
				eu.app(frame, (byte)1);
				break;
			case 625:
				SceneRenderer.handlePushValue(frame, (byte) 0);
				break;
			// No case 626 exists, so its switch value goes to the default branch and throws.
			case 627:
				jm.ahl(frame, 148391390);
				break;
			case 628:
				// Counterpart of 388: the same ObjectDef.toggleComponentLink handler with the flag set to true.
				ObjectDef.toggleComponentLink(true,frame,(byte)103);
				break;
			case 629:
				ScriptOpcodeHandler.runScriptCommand(frame, -1414623306);
				break;
			case 630:
				StateCounter.pushFieldValue(frame, -1330999629);
				break;
			case 631:
				amw.auh(frame, (byte)-82);
				break;
			case 632:
				pm.akp(frame, -35920363);
				break;
			case 633:
				pp.aly(frame, (byte)1);
				break;
			case 634:
				EnumUtil.executeEnumOp(frame, -1840392933);
				break;
			case 635:
				BinaryModeState.dispatchCall(frame, 1714920747);
				break;
			case 636:
				CacheDef.getTimeMinutes(frame, 1096773131);
				break;
			case 637:
				tw.ahz(frame, (byte)25);
				break;
			case 638:
				wg.ace(frame, (byte)-34);
				break;
			case 639:
				RegionTable.pushLocalLong(frame, (byte) 65);
				break;
			case 640:
				WebcamScriptOps.runFrame(frame, (byte) -72);
				break;
			case 641:
				pr.ako(frame, (short)17251);
				break;
			case 642:
				SpawnAction.pushObjectLookup(frame, 919910781);
				break;
			case 643:
				ModeFlag3.loadTableEntry(frame, 156732594);
				break;
			case 644:
				pt.gn(frame, -1095845390);
				break;
			case 645:
				InteractionMode.dispatchAnim(frame, (byte) 37);
				break;
			case 646:
				ClientEvents.pushComponentLookup(frame, (byte) -3);
				break;
			case 647:
				ConfigDecoder.runFindObject(frame, -847061669);
				break;
			case 648:
				RenderFlags.updatePlayTime(frame, 637708536);
				break;
			case 649:
				am.arf(frame, (byte)32);
				break;
			case 650:
				SpanTable.popAndClearSlot(frame, (byte) 8);
				break;
			case 651:
				uc.oy(frame, 1257366743);
				break;
			case 652:
				ScriptState2.compareClientName(frame, (byte) -99);
				break;
			case 653:
				Orientation.conditionalJump(frame, (byte) -100);
				break;
			case 654:
				gw.aev(frame, 323336142);
				break;
			case 655:
				KeyframeTrack.remainderOp(frame, 652609881);
				break;
			case 656:
				fr.oj(frame, (byte)-79);
				break;
			case 657:
				ClientSettings.pushWidgetStats(frame, -1952285031);
				break;
			case 658:
				SceneModelDef.dispatchSelected(frame, -1768629175);
				break;
			case 659:
				Cursor.addStackTop(frame, 1270080275);
				break;
			case 660:
				ScriptStateKind.pushFormattedName(frame, 1170885242);
				break;
			case 661:
				MovementFlags.runWidgetScript(frame, 1495461881);
				break;
			case 662:
				FileCache.sendVarpUpdate(frame, 1432349636);
				break;
			case 663:
				UpdateHandler2.pushGroupValue(frame, 65280);
				break;
			case 664:
				lq.wh(frame, 1162625157);
				break;
			case 665:
				TileGrid2.scriptGetConfigValue(frame, 1980329472);
				break;
			case 666:
				SceneRenderer.handleDisconnect(frame, 1460453694);
				break;
			case 667:
				ObjectDefinition.pushSlotValue(frame, 1924676356);
				break;
			case 668:
				SelectionHolder.resetClientStateOp(frame, -235435742);
				break;
			case 669:
				hc.asg(frame, 461984155);
				break;
			case 670:
				MapScene.stackHashValue(frame, -233917533);
				break;
			case 671:
				OwnerMatcher.pushRandom(frame, 1130981347);
				break;
			case 672:
				hx.atw(frame, -337874327);
				break;
			case 673:
				dk.vp(frame, 1869974592);
				break;
			case 674:
				RenderMode.pushStatValue(frame, (byte) 35);
				break;
			case 675:
				ew.aeb(frame, 1252865484);
				break;
			case 676:
				ArchiveLoader3.pushCachedValue(frame, (byte) -17);
				break;
			case 677:
				Alignment.pushFieldValue(frame, (byte) -104);
				break;
			case 678:
				wl.vf(frame, -2071208038);
				break;
			case 679:
				Launcher.invokeStringCommand(frame, -2003974567);
				break;
			case 680:
				EntryStampComparator.combineValues(frame, (byte) 116);
				break;
			case 681:
				sw.afp(frame, (byte)0);
				break;
			case 682:
				nd.ahd(frame, 2008087515);
				break;
			case 683:
				DateFormats.pushStackValue(frame, -885392661);
				break;
			case 684:
				KeyTableReader.executeOp(frame, 1414481910);
				break;
			case 685:
				NodeIterator.pushClientValues(frame, 613834069);
				break;
			case 686:
				SessionHolder.pushMapFlag(frame, 832986276);
				break;
			case 687:
				sg.afz(frame, (byte)115);
				break;
			case 688:
				TaskSender.clearPlayers(frame, 1685879685);
				break;
			case 689:
				Point3.interpolateStack(frame, -2050794984);
				break;
			case 690:
				ZeroStateNode.runStringCall(frame, -125339183);
				break;
			case 691:
				PacketBuffer2.pushObjectStat(frame, (byte) 66);
				break;
			case 692:
				RenderMode2.pushItemName(frame, (byte) -20);
				break;
			case 693:
				ClientScriptOps.clearPendingState(frame, (byte) 0);
				break;
			case 694:
				SpriteDefinition.updateTrackedEntity(frame, (short) 16200);
				break;
			case 695:
				SortUtils.lookupValue(frame, -1073294169);
				break;
			case 696:
				ConfigReader.callEngine(frame, 1856388555);
				break;
			case 697:
				ModelTable.pushConfigFlag(frame, (byte) 0);
				break;
			case 698:
				ComponentRegistry.sccLogoutReason(frame, 488773375);
				break;
			case 699:
				SortOrder.sendIdlePacket(frame, 731474459);
				break;
			case 700:
				PairArrays.invokeResetZoneState(frame, (byte) 1);
				break;
			case 701:
				TintedSprite.pushSkillLevels(frame, (short) 1098);
				break;
			case 702:
				ScriptOps2.pushPendingIndex(frame, (byte) 63);
				break;
			case 703:
				DataAccessor.advanceIfLessOrEqual(frame, 2071729493);
				break;
			case 704:
				aep.avk(frame, 2124421727);
				break;
			case 705:
				MapUpdateEncoder.stringIndexOf(frame, (byte) 56);
				break;
			case 706:
				xl.apj(frame, 709577845);
				break;
			case 707:
				sz.afa(frame, (short)-14700);
				break;
			case 708:
				AssetLoader.pushClientField(frame, 1820682510);
				break;
			case 709:
				TaskRunner.pushKey(frame, 2117975799);
				break;
			case 710:
				Kind.handleIntOp(frame, (byte) 1);
				break;
			case 711:
				ValueAccessor.getTableSize(frame, (byte) 68);
				break;
			case 712:
				// The binary literal 0b1000000000000000 is 32768. That is one more than the
				// largest short, so it is passed as an int with no cast.
				IntGrid.pushEmptyFlag(frame, 0b1000000000000000);
				break;
			case 713:
				BaseArchiveLoader.pushLevel(frame, (byte) 85);
				break;
			case 714:
				ConfigDefinition.pushStackItem(frame, (byte) 81);
				break;
			case 715:
				SceneActor.handleLoadRequest(frame, (byte) -50);
				break;
			case 716:
				PlayerEntry.getClientFlag(frame, 1024961842);
				break;
			case 717:
				SlotHolder.pushCycle(frame, -420887618);
				break;
			case 718:
				fw.avb(frame, (byte)0);
				break;
			case 719:
				PacketType.pushFlag(frame, (short) 128);
				break;
			case 720:
				FlagHolder.setHandlerEnabled(frame, -1849239517);
				break;
			case 721:
				ConfigDefinition.runIfEnabled(frame, 1110246364);
				break;
			case 722:
				HostNameLookup.pushTableEntry(frame, 1859954704);
				break;
			case 723:
				ev.uj(frame, -1678770033);
				break;
			case 724:
				q.anh(frame, (byte)-53);
				break;
			case 725:
				SelectWidget.updateSlot(frame, 380548227);
				break;
			case 726:
				TextEvent.pushBooleanFlag(frame, -2121994565);
				break;
			case 727:
				Alignment.pushStoreValue(frame, 195128599);
				break;
			case 728:
				so.aod(frame, 2096562450);
				break;
			case 729:
				ArchiveLoader3.runClientScriptA(frame, (byte) 0);
				break;
			case 730:
				ModeSwitchC.selectMaxEntry(frame, 1490786547);
				break;
			case 731:
				aog.im(frame, (byte)121);
				break;
			case 732:
				Flagged.storeScrollPosition(frame, (byte) -2);
				break;
			case 733:
				xy.pg(frame, (short)5175);
				break;
			case 734:
				ExperienceTable.pushCallbackFlag(frame, -1905499643);
				break;
			case 735:
				InterfaceUtil.pushIntAsString(frame, 1556553251);
				break;
			case 736:
				Drawable.runScriptPanel(frame, -1165722877);
				break;
			case 737:
				oa.pl(frame, (byte)122);
				break;
			case 738:
				ItemDefinition2.pushItemStats(frame, 252878710);
				break;
			case 739:
				dz.abf(frame, (byte)125);
				break;
			case 740:
				InterpolatedCurve.dispatchStackValue(frame, 1241894111);
				break;
			case 741:
				FileStore.pushLocalField(frame, -341651423);
				break;
			case 742:
				SceneUtil.processMoveCommand(frame, 2043929374);
				break;
			case 743:
				ha.b(frame, (short)5473);
				break;
			case 744:
				tw.aol(frame, 888333262);
				break;
			case 745:
				ScriptOps.runSwitchOp(frame, (short) -15008);
				break;
			case 746:
				ValueHolder.pushPlayerGroup(frame, -1255370877);
				break;
			case 747:
				RecordTable.stackIsSpace(frame, -16711936);
				break;
			case 748:
				jt.apv(frame, 282728856);
				break;
			case 749:
				xy.ady(frame, -2011174380);
				break;
			case 750:
				FileCache.updateLayout(frame, -2049955696);
				break;
			case 751:
				vj.gq(frame, (byte)-26);
				break;
			case 752:
				HashIterator.pushWorldCount(frame, 1353753212);
				break;
			case 753:
				PacketSender.pushAvailable(frame, -110429937);
				break;
			case 754:
				HashedString.drawChild(frame, 2111660004);
				break;
			case 755:
				uf.us(frame, (byte)74);
				break;
			case 756:
				o.aul(frame, 878270524);
				break;
			case 757:
				RegionTiles.getMemberStatus(frame, 1904103965);
				break;
			case 758:
				HashIterator.pushOnlineFlag(frame, 2013985006);
				break;
			case 759:
				DrawHelper.pushStringOperand(frame, 1679715579);
				break;
			case 760:
				ChatModeOption.pushLowercaseValue(frame, (byte) 16);
				break;
			case 761:
				OpcodeInterpreter.opBitClear(frame, 812076611);
				break;
			case 762:
				ToggleMode.pushIsWindowsOs(frame, (byte) -110);
				break;
			case 763:
				SpawnAction.pushClientVisibility(frame, 2079953014);
				break;
			case 764:
				NpcUpdateReader.pushLookupValue(frame, -190193925);
				break;
			case 765:
				ScriptOpcodes2.opcodePushBool(frame, -566872514);
				break;
			case 766:
				SelectionHolder.pushProfileValue(frame, (byte) 52);
				break;
			case 767:
				TileDefinition.pushOptionalString(frame, (byte) 54);
				break;
			case 768:
				uk.ya(frame, (byte)50);
				break;
			case 769:
				ModeFlag2.pushWidgetText(frame, -1522234328);
				break;
			case 770:
				InteractionMode.applyViewAngles(frame, 1918007460);
				break;
			case 771:
				Coord.pushIntOrDefault(frame, 1430655967);
				break;
			case 772:
				NpcSyncUtil.runHitTask(frame, 354082388);
				break;
			case 773:
				qe.fc(frame, -2095626313);
				break;
			case 774:
				OpcodeKind.runNotifier(frame, (byte) 10);
				break;
			case 775:
				an.ai(frame, 545235870);
				break;
			case 776:
				ajf.atn(frame, (byte)0);
				break;
			case 777:
				as.fm(frame, (byte)76);
				break;
			case 778:
				CollisionHandler.opPushSecondAttribute(frame, (byte) 105);
				break;
			case 779:
				agv.ake(frame, -2069591197);
				break;
			case 780:
				g.atp(frame, (byte)-17);
				break;
			case 781:
				LaunchOptions.evalOp(frame, (byte) 41);
				break;
			case 782:
				InteractionMode.dispatchLink(frame, 701275187);
				break;
			case 783:
				SpawnGroup.pushWidgetChild(frame, 126358068);
				break;
			case 784:
				ScriptOpcodes4.pushChatEnabled(frame, -1695741579);
				break;
			case 785:
				lq.ala(frame, -1440589938);
				break;
			case 786:
				NullLabelWidget.sccOpenModel(frame, -1512131296);
				break;
			case 787:
				RegionTable.opCallInt(frame, -900074746);
				break;
			case 788:
				LayoutDescriptor.pushSessionState(frame, (byte) 18);
				break;
			case 789:
				TimedBuffer.getEntryIndex(frame, 2081689935);
				break;
			case 790:
				SceneUtil.addSpotAnim(frame, -245933601);
				break;
			case 791:
				MusicTrack.executeCombine(frame, (byte) -30);
				break;
			case 792:
				ModelTable.releaseFlag(frame, 1636027264);
				break;
			case 793:
				lb.dy(frame, -1697165342);
				break;
			case 794:
				ItemQueue.runScript(frame, -359098813);
				break;
			case 795:
				zq.hq(frame, 1178592405);
				break;
			case 796:
				TaskSender.executeStackCommand(frame, (byte) -32);
				break;
			case 797:
				ArrayIterator.triggerFx(frame, (byte) -8);
				break;
			case 798:
				FieldMask.pushActiveUserInfo(frame, -1838124125);
				break;
			case 799:
				xi.ana(frame, -212229554);
				break;
			case 800:
				AlphaSource.stackPushFrameValue(frame, (short) 2048);
				break;
			case 801:
				g.asn(frame, (byte)-4);
				break;
			case 802:
				UiUtil.selectLocalizedString(frame, 1985361024);
				break;
			case 803:
				GameUtils.drawTileMarker(frame, 681255926);
				break;
			case 804:
				TaskSenderSource.pushContextValue(frame, (byte) 1);
				break;
			case 805:
				nd.vl(frame, -764361659);
				break;
			case 806:
				add.yv(frame, (short)-12582);
				break;
			case 807:
				MessageDispatch.drawWidget(frame, (byte) 126);
				break;
			case 808:
				abh.afs(frame, (byte)1);
				break;
			case 809:
				UpdateHandler2.opIndexedCall(frame, 1901703254);
				break;
			case 810:
				DrawHelper.invokeIntrinsic(frame, -1086267914);
				break;
			case 811:
				ha.anm(frame, -1029054000);
				break;
			case 812:
				PacketBuffer2.setCameraMode(frame, (byte) 55);
				break;
			case 813:
				EntityView.pushValue(frame, -1396226334);
				break;
			case 814:
				abh.amw(frame, -962725303);
				break;
			case 815:
				ControlMode.transformStackTop(frame, (byte) -101);
				break;
			case 816:
				UrlResource.executeCommand(frame, -2113117483);
				break;
			case 817:
				hd.awb(frame, -1661748039);
				break;
			case 818:
				ahu.yk(frame, -611400224);
				break;
			case 819:
				ViewHandler.pushContextHeight(frame, (byte) -15);
				break;
			case 820:
				dm.anj(frame, 964713547);
				break;
			case 821:
				lc.aqc(frame, -967568159);
				break;
			case 822:
				ClientSession.clearSession(frame, (byte) 1);
				break;
			case 823:
				aje.aom(frame, (byte)74);
				break;
			case 824:
				ScriptOpcodes4.pushComponentStat(frame, 1649689138);
				break;
			case 825:
				LoginProtocol.applyStackFlag(frame, -223323683);
				break;
			case 826:
				KeyTableReader.pushCallResult(frame, (byte) -67);
				break;
			case 827:
				RenderMode2.pushLocTileCoords(frame, (short) -29155);
				break;
			case 828:
				NameEntryRecord.handleEvent(frame, (byte) 0);
				break;
			case 829:
				IntGrid.pushSelectedItemInfo(frame, -1172595198);
				break;
			case 830:
				ml.ee(frame, (byte)-2);
				break;
			case 831:
				TileDefinition.opSelectString(frame, -1930397485);
				break;
			case 832:
				mm.ajy(frame, -720636793);
				break;
			case 833:
				pt.il(frame, -76101131);
				break;
			case 834:
				ResourceLoader4.pushLookupValue(frame, 541612804);
				break;
			case 835:
				PingThread.pushAttribute(frame, -1602527525);
				break;
			case 836:
				ScreenMode2.pushVisibleFlag(frame, (byte) 2);
				break;
			case 837:
				NodeTable.pushSlotValue(frame, (byte) 14);
				break;
			case 838:
				WidgetDefinition.pushPlaceholder(frame, -1425958900);
				break;
			case 839:
				ScriptInfo.handleKeyInput(frame, (byte) -89);
				break;
			case 840:
				wj.fy(frame, 1987570853);
				break;
			case 841:
				MessageDispatch.pushLanguageId(frame, (byte) -77);
				break;
			case 842:
				CallbackForwarder.discardStackTop(frame, 10976492);
				break;
			case 843:
				uh.avy(frame, 2019368294);
				break;
			case 844:
				di.abr(frame, -1968739695);
				break;
			case 845:
				// The one handler defined in this class. It works on the frame's int stack as
				// described at its declaration. On success the stack is four entries shallower
				// than before. Any failed check throws, and the RuntimeException is wrapped twice:
				// first as "rl.xr()" inside the handler, then again by the catch of dispatch.
				pushArrayElement(frame, -27428810);
				break;
			case 846:
				lh.oi(frame, -693112337);
				break;
			case 847:
				ObjectEntry.stackRefreshDisplay(frame, -1700410476);
				break;
			case 848:
				LoginProtocol.runScript(frame, -354229364);
				break;
			case 849:
				cg.uw(frame, (byte)0);
				break;
			case 850:
				PlayerStats.pushHasFlag(frame, -249375748);
				break;
			case 851:
				aej.cw(frame, 1994089656);
				break;
			case 852:
				RsaKeys.popThreeAndDispatch(frame, (byte) 24);
				break;
			case 853:
				dk.ale(frame, 1989811006);
				break;
			case 854:
				ls.tx(frame, -248257105);
				break;
			case 855:
				lq.ib(frame, -1828971951);
				break;
			case 856:
				qf.ado(frame, 539483539);
				break;
			case 857:
				xe.abe(frame, (byte)107);
				break;
			case 858:
				yd.mx(frame, -217952277);
				break;
			case 859:
				ModelDefinition.convertTopString(frame, (short) 15263);
				break;
			case 860:
				RenderMode2.pushClientFlag(frame, (byte) -1);
				break;
			case 861:
				mj.kk(frame, -1321384111);
				break;
			case 862:
				so.arr(frame, -186725748);
				break;
			case 863:
				ui.hr(frame, (byte)-11);
				break;
			case 864:
				l.qy(frame, -1453099602);
				break;
			case 865:
				Drawable.pushWorldEntry(frame, -579511945);
				break;
			case 866:
				ahl.asa(frame, (short)-8243);
				break;
			case 867:
				QuadModeState.shiftStack(frame, 1580947098);
				break;
			case 868:
				pj.ge(frame, -40654783);
				break;
			case 869:
				g.aud(frame, -2052741733);
				break;
			case 870:
				StateCounter.pushNegativeOne(frame, -1446690269);
				break;
			case 871:
				ResourceLoader4.pushComponentValue(frame, -606574997);
				break;
			case 872:
				xt.ys(frame, (byte)99);
				break;
			case 873:
				WorldObjectDef.applyOffset(frame, 352640898);
				break;
			case 874:
				TimeSource.pushParsedInt(frame, (byte) -29);
				break;
			case 875:
				LocObject.pushDispatchValue(frame, 366339315);
				break;
			case 876:
				FlagConstants.applyInterfaceToggle(frame, 1686961485);
				break;
			case 877:
				afy.ahg(frame, -2038033419);
				break;
			case 878:
				ModelDefinition.pushWidgetValue(frame, -1856181801);
				break;
			case 879:
				px.l(frame, (short)13512);
				break;
			case 880:
				LayoutDispatcher.toLowerCaseOp(frame, 728787064);
				break;
			case 881:
				CameraController2.pushRequestStatus(frame, (byte) 1);
				break;
			case 882:
				ComponentRegistry.sccTileInfo(frame, -1308470205);
				break;
			case 883:
				ScriptOpcodes3.fireScriptEvent(frame, 887495425);
				break;
			case 884:
				hb.aqt(frame, 1329100212);
				break;
			case 885:
				FrameSequence.pushLocalString(frame, -2080248543);
				break;
			case 886:
				ConfigEntry.pushPlatformValue(frame, -410951467);
				break;
			case 887:
				SceneHelper.popInt(frame, -1331013441);
				break;
			case 888:
				gu.ain(frame, -1834427938);
				break;
			case 889:
				gu.air(frame, -524115250);
				break;
			case 890:
				FlagHolder.subtract(frame, -1864175778);
				break;
			case 891:
				ri.agb(frame, -2079910086);
				break;
			case 892:
				pw.ago(frame, (short)-10796);
				break;
			case 893:
				afy.as(frame,  1408486744);
				break;
			case 894:
				ml.aij(frame,(byte)57);
				break;
			case 895:
				hc.afd(frame,-1472879250);
				break;
			case 896:
				NodeIterator.sendStringPacket(frame, 1144278421);
				break;
			case 897:
				TimedBuffer.executeScriptCommand(frame, 333689719);
				break;
			case 898:
				ErrorTolerantCounter.doNothing(frame, 1880802253);
				break;
			case 899:
				CacheBucket.stackIntConvert(frame, (byte) 1);
				break;
			case 900:
				nw.ag(frame, (byte)13);
				break;
			case 901:
				afh.agx(frame, (byte)66);
				break;
			case 902:
				ScriptOps4.popSpriteArgs(frame, -64479854);
				break;
			case 903:
				ModeFlag.pushClientSlotValue(frame, -814586157);
				break;
			case 904:
				pj.ajn(frame,  -1351839491);
				break;
			case 905:
				AbstractRenderer.handleAlj(frame, 192173681);
				break;
			case 906:
				NullLabelWidget.sccFileTime(frame, -167376629);
				break;
			case 907:
				hy.all(frame, -1272361694);
				break;
			case 908:
				Cursor.checkStackFlag(frame, (short) 3517);
				break;
			case 909:
				ScriptPushOp.pushFieldValue(frame, 955810800);
				break;
			case 910:
				SceneManager.pushClientValue(frame, 655704257);
				break;
			case 911:
				av.aos(frame, 13096246);
				break;
			case 912:
				LockedBuffer.readPeFlag(frame, 581256548);
				break;
			case 913:
				LayoutDispatcher.concatStringOp(frame, 889520307);
				break;
			case 914:
				sg.lv(frame, (byte)37);
				break;
			case 915:
				TileType.pushCompareResult(frame, -40654783);
				break;
			case 916:
				ScriptInfo.pushNamedValue(frame, -2002007671);
				break;
			case 917:
				lv.fw(frame,-1156544618 );
				break;
			case 918:
				ValueComparator.pushWebcamCount(frame,(short)-5949);
				break;
			case 919:
				ThresholdLevel.dispatchCall(frame, 265215193);
				break;
			case 920:
				QueueIterator.runStringOp(frame, 1170755830);
				break;
			case 921:
				ns.sn(frame, 2135335741);
				break;
			case 922:
				ln.akx(frame,1095284953);
				break;
			case 923:
				FlagAction.pushObjectOp(frame, 1601707560);
				break;
			case 924:
				aic.q(frame,(byte)57);
				break;
			case 925:
				ObjectEntry.stackPushLoadDelta(frame, 752446441);
				break;
			case 926:
				ModelDefinition.runWidgetOp(frame, (byte) 119);
				break;
			case 927:
				ControlBase.openInterfaceFromStack(frame, -500909775);
				break;
			case 928:
				ArrayIndexer.applyInputOp(frame, 1700186607);
				break;
			case 929:
				IntGrid.pushComponentValue(frame,589613601);
				break;
			case 930:
				SceneUtil.concatStrings(frame, -866195491);
				break;
			case 931:
				Layout.writeTimestamp(frame, -831112192);
				break;
			case 932:
				MapUpdateEncoder.pushElapsedSeconds(frame, (short) -18281);
				break;
			case 933:
				MembershipType.pushApValue(frame, 78274166);
				break;
			case 934:
				lx.bg(frame, 264457301);
				break;
			case 935:
				UpdateHandler2.pushActiveObject(frame, 1655034931);
				break;
			case 936:
				Phase2.pushItemCount(frame, 1713126340);
				break;
			case 937:
				EntityView.dispatchEvents(frame, -1886771336);
				break;
			case 938:
				Kind.applyScene(frame,  (byte)118);
				break;
			case 939:
				im.mi(frame, -117825412);
				break;
			case 940:
				CacheFlushTask.executeInteraction(frame, -1261504938);
				break;
			case 941:
				pj.gw(frame, -181403609);
				break;
			case 942:
				WalkStep.setCameraPosition(frame, -1129344920);
				break;
			case 943:
				nw.aqu(frame, -295103800);
				break;
			case 944:
				tu.aeq(frame,  (byte)2);
				break;
			case 945:
				ago.tg(frame,  (byte)63);
				break;
			case 946:
				SpriteDefinition.pushSelectedPlayer(frame, 2090291971);
				break;
			case 947:
				SessionFlusher.invokeScriptCall(frame,  (byte)-25);
				break;
			case 948:
				TimedBuffer.handleInputEvent(frame, -1755298188);
				break;
			case 949:
				uk.agq(frame, 565395751);
				break;
			case 950:
				WorldObjectDef.execStringOp(frame,  (byte)-52);
				break;
			case 951:
				SortOrder.setCameraFromTile(frame,  (byte)83);
				break;
			case 952:
				KeyTableReader.sendPacket(frame, 34798477);
				break;
			case 953:
				xl.ajv(frame, 1266712260);
				break;
			case 954:
				CameraController2.pushFieldValue(frame,  (byte)86);
				break;
			case 955:
				il.up(frame, 984467625);
				break;
			case 956:
				SceneLocation.processOpcode(frame, -996054359);
				break;
			case 957:
				nc.aji(frame,  (byte)60);
				break;
			case 958:
				ns.aau(frame, 2103685522);
				break;
			case 959:
				yr.aku(frame, 1208814246);
				break;
			case 960:
				BitMath.pushBoolean(frame, 2040151696);
				break;
			case 961:
				LoginProtocol.sendNamedString(frame, -1581861658);
				break;
			case 962:
				DefaultedValueStore.popStackEntry(frame, (byte) -29);
				break;
			case 963:
				ValueComparator.pushWebcamInfo(frame,(short)128);
				break;
			case 964:
				DefinitionLoader2.runScriptOp(frame, 404872573);
				break;
			case 965:
				wg.pe(frame,  1074708690);
				break;
			case 966:
				aap.aoj(frame,  -1170482943);
				break;
			case 967:
				lv.abd(frame, (byte)5);
				break;
			case 968:
				LayoutDispatcher.dispatchIntOp(frame, 1761490757);
				break;
			case 969:
				SpriteDefinition.pushWebcamInfo(frame, -2108095904);
				break;
			case 970:
				oa.auw(frame, 790986852);
				break;
			case 971:
				WebcamOpcodes.opcodeWebcamFrame(frame, (byte) -52);
				break;
			case 972:
				RotationState.popStackInto(frame, -1379649129);
				break;
			case 973:
				ResourceLoader4.createAndPlace(frame, -358521167);
				break;
			case 974:
				Orientation.pushTimeValues(frame, 829010558);
				break;
			case 975:
				SpriteDefinition.pushPlayerWorld(frame, (byte) -119);
				break;
			case 976:
				HostNameLookup.dispatchComponent(frame, -1978345397);
				break;
			case 977:
				FileCache.pushClientVar(frame, -750000687);
				break;
			case 978:
				nw.auv(frame,1313988992 );
				break;
			case 979:
				xg.ads(frame,1976864710);
				break;
			case 980:
				ConstantsUtil.invokeAxisCall(frame, -1733569451);
				break;
			case 981:
				RenderBenchmark.resetBuffers(frame, 473894587);
				break;
			case 982:
				rr.bx(frame, (byte)109);
				break;
			case 983:
				FlagHolder.pushSelectedIndex(frame, (byte) 1);
				break;
			case 984:
				ano.avf(frame, -603805179);
				break;
			case 985:
				SceneModelDef.runStringCommand(frame, 1327292556);
				break;
			case 986:
				qf.qv(frame, -1255744625);
				break;
			case 987:
				ParamTableDecoder.pushItemField(frame, 1908777570);
				break;
			case 988:
				NamePair.clearBuffers(frame, 1878751492);
				break;
			case 989:
				ShiftedDrawer.clearStackSlot(frame, 1757786786);
				break;
			case 990:
				as.asm(frame, (byte)-21);
				break;
			case 991:
				CollisionSolver.pushBitOr(frame, (byte) 109);
				break;
			case 992:
				ha.afx(frame,  175292597);
				break;
			case 993:
				ScriptOpcodes.pushIntTransform(frame, 866934007);
				break;
			case 994:
				SpriteLoader2.runSpriteOp(frame,  (byte)-31);
				break;
			case 995:
				SpriteManager.pushClientFlag(frame,  (byte)3);
				break;
			case 996:
				SlotHolder.walkToTile(frame,  (byte)-49);
				break;
			case 997:
				im.mp(frame,  791365777);
				break;
			case 998:
				GroupDefinition.runWidgetScript(frame, 1772096959);
				break;
			case 999:
				acy.bk(frame,  -1124362246);
				break;
			case 1000:
				pa.sk(frame, (byte)117);
				break;
			case 1001:
				DateStyle.pushLoadedFlag(frame, (byte) -93);
				break;
			case 1002:
				ps.qf(frame, (byte)99);
				break;
			case 1003:
				ahu.ary(frame, (byte)2);
				break;
			case 1004:
				he.anc(frame, (byte)0);
				break;
			case 1005:
				PlayerStats.invokeScriptOp(frame, (byte) -27);
				break;
			case 1006:
				ModelLayoutSource.copyPathBounds(frame, -1853703342);
				break;
			case 1007:
				py.atc(frame, 587598048);
				break;
			case 1008:
				DebugCommands.pushItemField(frame, (byte) 73);
				break;
			case 1009:
				NegativeLevel.resetFrame(frame, (short) -13830);
				break;
			case 1010:
				fy.ave(frame, -698536672);
				break;
			case 1011:
				SceneRenderer.handleSetMode(frame, (byte) 15);
				break;
			case 1012:
				ModelCache3.pushJsValue(frame, (byte) -1);
				break;
			case 1013:
				acy.aqd(frame, -328802437);
				break;
			case 1014:
				vt.aoh(frame, -2035436014);
				break;
			case 1015:
				WebcamOpcodes.opcodeWebcamQuery(frame, -1731667328);
				break;
			case 1016:
				ControlBase.dispatchOp(frame, (byte) 49);
				break;
			case 1017:
				l.z(frame, 1788160340);
				break;
			case 1018:
				akw.ey(frame, -622934333);
				break;
			case 1019:
				EventRecorder.pushFlag(frame, 935790585);
				break;
			case 1020:
				Rotation.pushWebcamDeviceId(frame, (byte) -14);
				break;
			case 1021:
				ScreenMode2.convertStackValue(frame, 1223090004);
				break;
			case 1022:
				ParticlePlacement.pushPlayerName(frame, (byte) 19);
				break;
			case 1023:
				LayoutDescriptor.packFourBytes(frame, -118664087);
				break;
			case 1024:
				ModeFlag.pushClientSlotField(frame, (byte) 48);
				break;
			case 1025:
				HostNameLookup.checkStackNonZero(frame, (byte) -80);
				break;
			case 1026:
				LinkNode2.pushFontValue(frame, -1781296311);
				break;
			case 1027:
				ItemList.pushHookValue(frame, (byte) 1);
				break;
			case 1028:
				ProtocolDecoder.pushHalfLength(frame, (byte) -66);
				break;
			case 1029:
				ModelPlacement.loadParamOntoStack(frame, 1518113259);
				break;
			case 1030:
				pp.agl(frame,  939527995);
				break;
			case 1031:
				ComponentManager.pushGlobalInt(frame, (byte) 75);
				break;
			case 1032:
				OpcodeInterpreter.opAllocClientArray(frame, 1121847050);
				break;
			case 1033:
				im.xh(frame, 858310260);
				break;
			case 1034:
				TaskSenderSource.compareStringPair(frame, -1655079838);
				break;
			case 1035:
				SlotTable.pushSlotLookup(frame,  (byte)30);
				break;
			case 1036:
				StateCounter.pushItemValue(frame,  (byte)-34);
				break;
			case 1037:
				Alignment.throwError(frame,   (byte)0);
				break;
			case 1038:
				et.agc(frame,  -1085686461);
				break;
			case 1039:
				SpriteManager.pushCameraPos(frame, 1011100348);
				break;
			case 1040:
				TimedStep.triggerError(frame, -1268538931);
				break;
			case 1041:
				TilePosition.dispatchOp(frame, 851654915);
				break;
			case 1042:
				ScriptOps2.pushGroupId(frame,    (byte)112);
				break;
			case 1043:
				FrameUpdater.pushCanRender(frame, 1729614096);
				break;
			case 1044:
				nd.it(frame,    -1245026842);
				break;
			case 1045:
				LoadingStage.handlePlayerSetup(frame,    (byte)91);
				break;
			case 1046:
				ads.adn(frame, (short)255);
				break;
			case 1047:
				DefinitionLoader2.pushBoolResult(frame, -2080464424);
				break;
			case 1048:
				CollisionSolver.loadSceneState(frame, -330689352);
				break;
			case 1049:
				yp.aou(frame,    180971226);
				break;
			case 1050:
				ZeroStateNode.computeRoot(frame, -1760650394);
				break;
			case 1051:
				PlayerStats.invokeCallback(frame, 780162406);
				break;
			case 1052:
				ScreenMode2.discardValue(frame, 1810901553);
				break;
			case 1053:
				ItemDef.dispatchLayout(frame, 1912216265);
				break;
			case 1054:
				ExperienceCounter.pushLevelSource(frame,    (byte)-127);
				break;
			case 1055:
				fu.ix(frame,    -1270412753);
				break;
			case 1056:
				pq.tb(frame,    -1584460778);
				break;
			case 1057:
				ahf.ex(frame,    -1748478359);
				break;
			case 1058:
				ou.aoq(frame,    708025703);
				break;
			case 1059:
				LruCache.pushStateValue(frame,   (byte)0);
				break;
			case 1060:
				PermutationTables.executeLookupOp(frame,    (short)255);
				break;
			case 1061:
				CacheFileSource.bitwiseNot(frame,    (byte)108);
				break;
			case 1062:
				wg.aix(frame,    -1130330525);
				break;
			case 1063:
				ScriptArgs.dispatchCallback(frame, 1147163836);
				break;
			case 1064:
				ad.dr(frame,    (byte)7);
				break;
			case 1065:
				Bounds.opInvoke3(frame,    (byte)-1);
				break;
			case 1066:
				WidgetAction.pushLocal(frame, 2124648563);
				break;
			case 1067:
				LoginController.pushVerifyResult(frame, -1405355930);
				break;
			case 1068:
				Pool.pushBaseY(frame, -1523806814);
				break;
			case 1069:
				EntryStampComparator.runStringCommand(frame, 920320922);
				break;
			case 1070:
				tw.bp(frame, (byte)41);
				break;
			case 1071:
                BaseArchiveLoader.invokeHook(frame, (byte) 33);
				break;
			case 1072:
                RequestQueue.executeHintOp(frame, 331004361);
				break;
			case 1073:
                FileStore.pushObjectField(frame, -2119507235);
				break;
			case 1074:
                ModeFlag2.advanceCounter(frame,  (byte)-90);
				break;
			case 1075:
                na.alc(frame, -1392127246);
				break;
			case 1076:
                ComponentRegistry.runCs1(frame, -875588377);
				break;
			case 1077:
                uq.rz(frame, -1262342371);
				break;
			case 1078:
                zr.aln(frame, (byte)-4);
				break;
			case 1079:
                ScreenMode2.runMoveScript(frame, (byte) 109);
				break;
			case 1080:
                ScriptOps5.invokeCallback(frame, (byte) 0);
				break;
			case 1081:
                ValueComparator.pushInterfaceOpen(frame, (byte) -106);
				break;
			case 1082:
                di.ajf(frame, (byte)-99);
				break;
			case 1083:
                ItemDefinition2.pushStringParam(frame, (short) 5273);
				break;
			case 1084:
                uc.jm(frame, (short)702);
				break;
			case 1085:
                LinkNode2.decrementStackPointer(frame, (byte) 34);
				break;
			case 1086:
                FrameLoop.pushCacheSize(frame, (short) 23138);
				break;
			case 1087:
                GuardedDispatcher.mapCharacterCode(frame, (byte) 22);
				break;
			case 1088:
                ArchiveCache2.printDebugString(frame, (byte) -10);
				break;
			case 1089:
                SpawnAction.pushFlagCheck(frame, (byte) -27);
				break;
			case 1090:
                ValueComparator.pushPlayerLevel(frame, 2136244448);
				break;
			case 1091:
                vi.ci(frame,  -1449381946);
				break;
			case 1092:
                sz.abu(frame, -339336641);
				break;
			case 1093:
                SyncedSlotHolder.opArkDispatch(frame, -1216336621);
				break;
			case 1094:
                LruCache.executeScript(frame, -222350217);
				break;
			case 1095:
                rq.mm(frame, 1747781034);
				break;
			case 1096:
                ib.lg(frame, 1688337004);
				break;
			case 1097:
                xc.t(frame, -1731601131);
				break;
			case 1098:
                uo.ze(frame, (byte)-89);
				break;
			case 1099:
                RenderMode.executeAction(frame, (byte) -22);
				break;
			case 1100:
                ov.jb(frame, 569644549);
				break;
			case 1101:
             LocationDefinition.sendNameMessage(frame, -2082406643);
				break;
			case 1102:
             ObjectEntry.stackPushItemId(frame, -1069790427);
				break;
			case 1103:
             SessionHolder.pushDefinitionBg(frame, (byte) -121);
				break;
			case 1104:
             SlotHolder.closeComponent(frame, 382357715);
				break;
			case 1105:
             ItemIterator.runScriptOp(frame, (byte) 12);
				break;
			case 1106:
             ItemList.pushStringValue(frame, (short) 381);
				break;
			case 1107:
             fx.aik(frame, (short)255);
				break;
			case 1108:
             SceneRenderer.handleSetIndex(frame, (byte) 5);
				break;
			case 1109:
             dm.ok(frame, 1704406985);
				break;
			case 1110:
             LeverState.runIncrementOp(frame, 1943266757);
				break;
			case 1111:
             ChildEntry.stackCompareEquals(frame, 159172831);
				break;
			case 1112:
             UiState.pushPlaytimeMinutes(frame, (byte) 72);
				break;
			case 1113:
             LevelState.runGateOp(frame, -1707031809);
				break;
			case 1114:
             OpcodeKind.setClientProperty(frame, (byte) 2);
				break;
			case 1115:
             TextUtils.pushDefinitionValue(frame, -205038824);
				break;
			case 1116:
             PeriodicUpdater.checkSpriteFlag(frame, (byte) -72);
				break;
			case 1117:
             uh.asf(frame, 158316867);
				break;
			case 1118:
             li.ast(frame, (short)-19779);
				break;
			case 1119:
             ModeType2.setActiveTarget(frame, -40654783);
				break;
			case 1120:
             an.ns(frame, -1431064251);
				break;
			case 1121:
             LoginController.setVisibilityParams(frame, -1395898478);
				break;
			case 1122:
             yd.wv(frame, -2125328635);
				break;
			case 1123:
             TileDefinition.opSortRange(frame, (byte) 3);
				break;
			case 1124:
             lb.atj(frame, -190043552);
				break;
			case 1125:
             ue.zt(frame, (byte)-90);
				break;
			case 1126:
             RequestQueue.storeLocalArray(frame, (byte) 22);
				break;
			case 1127:
             ScriptState2.setFlags(frame, -701990115);
				break;
			case 1128:
             ul.bf(frame, -1417094681);
				break;
			case 1129:
             ViewHandler.applyRandomFlags(frame, (byte) -6);
				break;
			case 1130:
             ChatModeOption.pushCapitalizedValue(frame, 1265025410);
				break;
			case 1131:
             ValueHolder2.pushNameAt(frame, (short) 14375);
				break;
			case 1132:
             ScriptOps2.pushVarbitValue(frame, -726591001);
				break;
			case 1133:
             pq.kx(frame, 1822126911);
				break;
			case 1134:
             ClientHelper.tickUi(frame, (short) -9300);
				break;
			case 1135:
             EntryStampComparator.lookupStringIndex(frame, -2116136227);
				break;
			case 1136:
             DefinitionLoader2.pushGameValue(frame, (byte) -23);
				break;
			case 1137:
             LocDefinition.executeScript(frame, -1115266633);
				break;
			case 1138:
             ThresholdLevel.setOptionFromStack(frame,  (byte)69);
				break;
			case 1139:
             ScriptOps3.pushPlayerCountRange(frame, -255413514);
				break;
			case 1140:
             sz.aw(frame,  (byte)42);
				break;
			case 1141:
             QueueEntry.execJumpIfEqual(frame, -1092140180);
				break;
			case 1142:
             TaskRunner.pushTotalCount(frame, 1023930804);
				break;
			case 1143:
             ModeOption.executeOp(frame,  (byte)-21);
				break;
			case 1144:
             BitMask.pushValue(frame, -1935908705);
				break;
			case 1145:
             PacketHelper.pushIsStateTwo(frame, -956030812);
				break;
			case 1146:
             ScriptOpcodes2.opcodeCopyArgs(frame,  (byte)1);
				break;
			case 1147:
             ew.ass(frame,  -143924226);
				break;
			case 1148:
             PacketBuffer2.pushClientPt(frame, -435429964);
				break;
			case 1149:
             se.ug(frame,  636115922);
				break;
			case 1150:
             xq.ar(frame,  927901918);
				break;
			case 1151:
             KeyEvent.popWidget(frame, -1749133303);
				break;
			case 1152:
             aas.any(frame,  1217745685);
				break;
			case 1153:
             Utf8Codec.opReleaseSound(frame, -1648234803);
				break;
			case 1154:
             ComponentTable.dispatchScript(frame, -849905380);
				break;
			case 1155:
             hc.ta(frame,  1401024190);
				break;
			case 1156:
             uo.xb(frame,  (byte)-31);
				break;
			case 1157:
             OpcodeKind.runScriptEvent(frame, 78325825);
				break;
			case 1158:
             AnimState.pushHasReady(frame, -2005726005);
				break;
			case 1159:
             ModeSwitchC.invokeScript(frame,  (byte)-26);
				break;
			case 1160:
             ScriptHandlers.pushPlayerActive(frame,  (byte)-121);
				break;
			case 1161:
             AbstractFlags.popAndCall(frame,  (byte)-80);
				break;
			case 1162:
             ModelData2.pushModeIsTwo(frame, 1102529555);
				break;
			case 1163:
             TaskMessage.applyZoomSetting(frame, 584380170);
				break;
			case 1164:
             als.ho(frame,  -40587621);
				break;
			case 1165:
             ox.agm(frame,  557967065);
				break;
			case 1166:
             lq.aib(frame,  -74832315);
				break;
			case 1167:
             ScriptStateKind.pushTextWidth(frame, -399522107);
				break;
			case 1168:
             IndexedCache.updateComponent(frame, -378463518);
				break;
			case 1169:
             EntityView.spawnFromStack(frame, -903705891);
				break;
			case 1170:
             FrameUpdater.pushSendMessage(frame, 1041616822);
				break;
			case 1171:
             ago.gp(frame,  737788139);
				break;
			case 1172:
             PermutationTables.resetViewDepth(frame, 1828849017);
				break;
			case 1173:
             FlagHolder.pushSoundOptionFlag(frame,  (byte)-93);
				break;
			case 1174:
             hc.ut(frame,  512043338);
				break;
			case 1175:
             ThreeWayState.runRenderOp(frame, -2054646982);
				break;
			case 1176:
             mn.agh(frame, 617024386);
				break;
			case 1177:
             pk.xy(frame,   (byte)63);
				break;
			case 1178:
             HashStringImpl.opSkip(frame, 782278902);
				break;
			case 1179:
             hc.aum(frame,   -1816060864);
				break;
			case 1180:
             ia.ara(frame, 1848987787);
				break;
			case 1181:
             tw.alv(frame, 1755498055);
				break;
			case 1182:
             RangeOp.pushZero(frame, 1104035457);
				break;
			case 1183:
             AbstractRenderer2.invokeDrawCall(frame, -552756347);
				break;
			case 1184:
             AnimState.branchIfFlag(frame, 1676920328);
				break;
			case 1185:
             AlphaSource.stackPushAngleToTarget(frame,  (byte)0);
				break;
			case 1186:
             SortOrder.pushSessionValue(frame, -273000738);
				break;
			case 1187:
             SessionHolder.resetSessionState(frame, -1268785681);
				break;
			case 1188:
             ProtocolDecoder.pushStringMatch(frame, 1585051514);
				break;
			case 1189:
             SortedEntry.pushClientFlag(frame, -1222328375);
				break;
			case 1190:
             SlotTable.pushSceneTickCount(frame, -2018339175);
				break;
			case 1191:
             SlotHolder.pushHitTest(frame,   (byte)59);
				break;
			case 1192:
             CameraEntry.stackResetSession(frame, 1926342390);
				break;
			case 1193:
             amm.ano(frame,   1562691513);
				break;
			case 1194:
             SpanTable.compareStackTop(frame, -444603443);
				break;
			case 1195:
             MoveRequest.executeLookupOp(frame, 174846062);
				break;
			case 1196:
             eu.afc(frame,  (byte)43);
				break;
			case 1197:
             ue.abl(frame,   -1041272470);
				break;
			case 1198:
             aag.aqv(frame,   (byte)-4);
				break;
			case 1199:
             agg.ax(frame,   518811404);
				break;
			case 1200:
             LevelState.runElementOp(frame, 1797325464);
				break;
			// Reached by any switch value without a case. This includes the gap values and any
			// product that wraps to a negative number or to something above 1200. The bare
			// RuntimeException has no message, and the catch below attaches the "rl.r()" label. An
			// unknown opcode therefore always fails instead of being silently ignored.
			default:
				throw new RuntimeException();
			}
		} catch (java.lang.RuntimeException ex) {
			// wrapError receives the original exception and a fixed label, and whatever it returns
			// is thrown. The label is the same for every case, so it does not identify which
			// handler failed.
			throw ErrorReporter.wrapError(ex, "rl.r(" + ')');
		}

	}

	 // Pops five ints off the frame's int stack, looks up the entry by key, checks it
	 // against the two expected values and pushes one element of the selected array.
	 static final void pushArrayElement(ClientScriptState frame, int arg) {
	        // The operands are expected on the int stack deepest first: expectedE, expectedP, key,
	        // sub, element. frame.intStackSize holds the depth multiplied by 201091009, and multiplying by
	        // -40654783 recovers the plain depth, because 201091009 × -40654783 wraps to exactly 1
	        // in 32-bit int arithmetic. Every failed check below throws a RuntimeException that
	        // the catch wraps with the label "rl.xr()".
	        try {
	            // 1005455045 is 5 × 201091009. Subtracting it lowers the plain depth by five while
	            // keeping intStackSize in its scaled form. The scaled form must never be used
	            // directly as an array index.
	            frame.intStackSize -= 1005455045;
	            // Worked example: with depth 7 on entry, the depth becomes 2 and the operands are
	            // read from intStack[2] through intStack[6]. The offsets +1 to +4 are added after the depth is
	            // unscaled, so they step through plain array indices.
	            int expectedE = frame.intStack[(-40654783 * frame.intStackSize)];
	            // Read from the second of the five slots, but it is compared against firstRef.
	            // expectedE, read from the first slot, is compared against secondRef, so the stack
	            // order and the check order are crossed.
	            int expectedP = frame.intStack[(frame.intStackSize * -40654783+1)];
	            // The third slot holds the record key. It is rejected below when it is -1, before
	            // any lookup happens.
	            int key = frame.intStack[(2+frame.intStackSize * -40654783)];
	            // The fourth slot selects which index array getIndices returns for the record.
	            int sub = frame.intStack[(3+frame.intStackSize * -40654783)];
	            // The fifth slot is the position to read inside the selected array. It is only
	            // range-checked after both reference checks have passed.
	            int element = frame.intStack[(-40654783 * frame.intStackSize +4)];
	    		// Key -1 fails before the lookup, so getRecord is never called with -1.
	    		if (key == -1) {
	    			throw new RuntimeException();
	    		}

	    		// The record is cast to ValueTable. If it has another type, the ClassCastException
	    		// is a RuntimeException and is wrapped by the catch. If it is null, the firstRef
	    		// access on the next line throws NullPointerException, which is wrapped the same
	    		// way.
	    		ValueTable entry = (ValueTable) WidgetPanel.sharedState.getRecord(key, -1460084320);
	    		// First validation: the index of the record's firstRef must equal the second
	    		// operand popped. With expectedP 4 and an index of 5, this throws and nothing is
	    		// pushed.
	    		if (entry.firstRef.getIndex() != expectedP) {
	    			throw new RuntimeException();
	    		}

	    		// Second validation: the index of secondRef must equal the deepest operand. Both
	    		// checks must pass before getIndices is called.
	    		if (entry.secondRef.getIndex() != expectedE) {
	    			throw new RuntimeException();
	    		}

	    		// The array is looked up by the sub operand. A null result is allowed here and
	    		// rejected by the bounds test that follows.
	    		int[] values = entry.getIndices(sub, (byte) -102);
	    		// The conditions are evaluated left to right with short-circuiting, so values is
	    		// known to be non-null before its length is read. Worked example: with an array of
	    		// length 3, element 0 to 2 pushes a value, while element 3 or -1 goes to the else
	    		// branch and throws.
	    		if (element >= 0 && values != null && values.length > element) {
	    			// Raises the depth by one plain step and writes into the slot just below the
	    			// new top, which is where expectedE was read from. Continuing the example, the
	    			// depth goes from 2 to 3 and the value lands in intStack[2]. On success the net
	    			// effect is five pops and one push.
	    			frame.intStack[(frame.intStackSize += 201091009) * (-40654783) - 1] = values[element];
	    		} else {
	    			// Reached for a negative element, a null array or an element at or past the
	    			// end. Five operands have already been removed from the depth, and nothing is
	    			// pushed back.
	    			throw new RuntimeException();
	    		}
	        } catch (RuntimeException ex) {
	            // Any failed check or lookup error leaves this method labelled "rl.xr()". When it
	            // was reached through case 845, dispatch then wraps the result again under
	            // "rl.r()".
	            throw ErrorReporter.wrapError(ex, "rl.xr(" + ')');
	        }
	    }
}
