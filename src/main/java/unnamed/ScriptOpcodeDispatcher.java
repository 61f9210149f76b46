package unnamed;

import java.awt.Image;

/**
 * Static holder for the instance field and the switch that hands one instruction to its handler.
 * Every member is static and the constructor never completes, so callers use the class only
 * through its static methods.
 */
public class ScriptOpcodeDispatcher {
	
	/**
	 * Nothing in this class assigns this field. It is neither volatile nor guarded by a lock, so a
	 * write made on another thread is not guaranteed to be visible to the readers below.
	 */
	static rf instance;
	public static Image image;
	public static amx handler;
	
	/**
	 * Construction always ends with the Error thrown here. The handler below catches only
	 * RuntimeException and Error is not one, so the Error propagates and no instance is ever
	 * returned.
	 */
	ScriptOpcodeDispatcher() throws Throwable {
		try {
			throw new Error();
		} catch(RuntimeException runtimeexception) {
			throw amu.e(runtimeexception, "rl.<init>(" + ')');
		}
	}
	/**
	 * Returns instance, or throws IllegalStateException with an empty message when it is null. It
	 * never returns null.
	 */
	public static rf getInstance() {
		if (null == instance)
			throw new IllegalStateException("");
		return instance;
	}

	/**
	 * Same contract as getInstance: it throws IllegalStateException with an empty message on null
	 * and never returns null.
	 */
	public static rf requireInstance() {
		if (null == instance)
			throw new IllegalStateException("");
		return instance;
	}

	/**
	 * Reports whether instance is non-null, so a caller can test first instead of catching the
	 * exception from getInstance.
	 */
	public static boolean hasInstance() {
		return null != instance;
	}

	/**
	 * Same check as hasInstance. The field is read again by any later getInstance call, so a
	 * change in between can still make that call throw after this returned true.
	 */
	public static boolean isLoaded() {
		return null != instance;
	}

	 // Runs the handler that belongs to the instruction's opcode.
	 static final void dispatch(rn instruction, xg frame, int arg) throws amc, amf{

		// Any RuntimeException raised inside, whether by a handler or by the default branch, is
		// passed to amu.e with the label "rl.r()" and whatever that returns is thrown. Errors are
		// not caught here and pass through unchanged.
		try {
			// The switch value is instruction.ath multiplied by -449388309 in 32-bit int
			// arithmetic, which wraps on overflow. The raw ath is not the switch value and must
			// not be compared to the case labels directly. Handled values run from 0 to 1200 with
			// a few gaps.
			switch(-449388309 * instruction.ath) {
			// Every handler receives the same frame plus a second value whose Java type (byte,
			// short or int) is fixed by that handler's signature. The casts choose that type, so
			// changing one can fail to compile or bind to a different overload. Keep each literal
			// and cast exactly as written.
			case 0:
	            tt.aeu(frame, (byte)-82);
				break;
			case 1:
				je.age(frame, -1548013032);
				break;
			case 2:
				 ws.vc(frame, 162313925);
				break;
			case 3:
				xy.we(frame, (short)29825);
				break;
			case 4:
				zf.ap(frame, -170800249);
				break;
			case 5:
				aao.xw(frame, 979067048);
				break;
			case 6:
				wo.rr(frame, 734984295);
				break;
			case 7:
				sk.no(frame, (byte)-14);
				break;
			case 8:
				alr.amo(frame, -1642106017);
				break;
			case 9:
				 tg.wx(frame, 5038678);
				break;
			case 10:
				mx.avm(frame, (byte)-48);
				break;
			case 11:
				uc.aad(frame, 171852554);
				break;
			case 12:
				aes.aiw(frame, 1468649481);
				break;
			case 13:
				xy.vn(frame, -2075827057);
				break;
			case 14:
				mw.gr(frame, (byte)-30);
				break;
			case 15:
				wf.aaj(frame, 1261443497);
				break;
			case 16:
				sr.am(frame, -633281843);
				break;
			case 17:
				ui.aqi(frame, 1938564167);
				break;
			case 18:
				in.aqk(frame, (byte)-51);
				break;
			case 19:
				py.akj(frame, -271589101);
				break;
			case 20:
				dn.apk(frame, 1781023421);
				break;
			case 21:
				un.ats(frame, (byte)60);
				break;
			case 22:
				vc.aoa(frame, (byte)105);
				break;
			case 23:
				jd.ha(frame,  608910184);
				break;
			case 24:
				abv.wz(frame, -716076056);
				break;
			case 25:
				hn.arg(frame, 261093366);
				break;
			case 26:
				vs.adl(frame, 1496167651);
				break;
			case 27:
				li.gj(frame,  -1220774324);
				break;
			case 28:
				ry.ij(frame, 1866364237);
				break;
			case 29:
				rh.ev(frame, 641986102);
				break;
			case 30:
				qa.tq(frame, (byte)-121);
				break;
			case 31:
				w.oo(frame, 697718984);
				break;
			case 32:
				amd.asw(frame, 1514202631);
				break;
			case 33:
				ry.ajt(frame, 882232788);
				break;
			case 34:
				es.ah(frame, 2132057901);
				break;
			case 35:
				vv.aon(frame, (byte)-4);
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
				aao.hk(frame, 1039367732);
				break;
			case 40:
				hl.aqo(frame, 1072340547);
				break;
			case 41:
				vq.uy(frame, 1599199447);
				break;
			case 42:
				rh.afh(frame, 2145081612);
				break;
			case 43:
				wl.w(frame, (byte)114);
				break;
			// No case exists for 44, so that value falls to default and throws like any unknown
			// one.
			case 45:
				ec.ak(frame, (byte)-9);
				break;
			case 46:
                ge.amd(frame, 2118240903);
				break;
			case 47:
				px.po(frame, (byte)-45);
				break;
			case 48:
				wx.asd(frame, (byte)58);
				break;
			case 49:
				pi.agj(frame, -143969850);
				break;
			case 50:
				my.al(frame, -434742244);
				break;
			case 51:
				ji.ko(frame, (byte)0);
				break;
			case 52:
				aad.hv(frame, (byte)90);
				break;
			case 53:
				dg.alh(frame, -1768322497);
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
				rg.yz(frame, 12670226);
				break;
			case 58:
				ev.abs(frame, 394603481);
				break;
			case 59:
				n.aqq(frame, (byte)41);
				break;
			case 60:
				ajm.art(frame, -1448620622);
				break;
			case 61:
				ub.kv(frame, 1809113273);
				break;
			case 62:
				zt.and(frame, -926346384);
				break;
			case 63:
				er.akr(frame, -2044046807);
				break;
			case 64:
				no.atr(frame, (byte)-52);
				break;
			case 65:
				hy.aqb(frame, -65822287);
				break;
			case 66:
				ls.ajw(frame, 1582398444);
				break;
			case 67:
				ht.aqp(frame, -598353477);
				break;
			case 68:
				qe.nc(frame, 1043342828);
				break;
			case 69:
				pe.ka(frame, -2111853926);
				break;
			case 70:
				tt.adc(frame, -851452059);
				break;
			case 71:
				client.aga(frame, 1547286127);
				break;
			case 72:
				ta.alu(frame, -1603767344);
				break;
			case 73:
				wa.aob(frame, (byte)-10);
				break;
			case 74:
				ht.vk(frame, 16711935);
				break;
			case 75:
				fe.zl(frame, (byte)126);
				break;
			case 76:
				aig.acf(frame, -328724691);
				break;
			case 77:
				jg.aps(frame, 1579542956);
				break;
			case 78:
				iq.afb(frame, -714464392);
				break;
			case 79:
				xg.ss(frame, -170837127 );
				break;
			case 80:
				yn.arc(frame, 1134713996);
				break;
			case 81:
				ni.wm(frame, (short) -27261);
				break;
			case 82:
				mh.nf(frame, -165883401);
				break;
			case 83:
				aey.pc(frame, -387133741);
				break;
			case 84:
				sn.li(frame, 1699338919);
				break;
			case 85:
				ps.awg(frame, -1343320358);
				break;
			case 86:
				fr.ct(frame, -1959360480);
				break;
			case 87:
				yz.vb(frame, 984090368);
				break; 
			case 88:
				aak.pt(frame, 78686077);
				break;
			case 89:
				jc.aag(frame, (byte)1);
				break;
			case 90:
				tu.avh(frame, (byte)0);
				break;
			case 91:
				ja.ua(frame, (short) -6430);
				break;
			case 92:
				ec.hc(frame,-891429507);  
				break;
			case 93:
				fc.tz(frame, (byte)59);
				break;
			case 94:
				on.lo(frame, -2064423009);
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
				wf.atl(frame, (short)7740);
				break;
			case 99:
				sd.kj(frame, 1046606059);
				break;
			case 100:
				qn.gs(frame, 1130394684);
				break;
			case 101:
				fg.th(frame, 1210795611);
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
				jy.pz(frame, 1860248820);
				break;
			case 107:
				el.ew(frame, -2137277764);
				break;
			case 108:
				acv.awk(frame, (byte)-52);
				break;
			case 109:
				aax.akz(frame, (byte)-69);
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
				dt.aub(frame, -1910776398);
				break;
			// No case exists for 114; it reaches default and throws.
			case 115:
				 ajg.a(frame,-1546187974);
				break;
			case 116:
				tl.zm(frame, -1376719152);
				break;
			case 117:
				ri.aaf(frame, -1861312392);
				break;
			case 118:
				jz.xq(frame, -1049571992);
				break;
			case 119:
				ik.ane(frame,5740920);
				break;
			case 120:
				ae.aao(frame, -1694908357);
				break;
			case 121:
				dz.aai(frame, 487874120);
				break;
			case 122:
	            // Values 122 and 362 share aey.bz and differ only in the leading boolean, false
	            // here and true for 362. If either is renumbered, keep the pairing of flag and
	            // value.
	            aey.bz(false,frame, 919980850);
				break;
			case 123:
				sn.afn(frame, 1779580552);
				break;
			case 124:
				ef.ajp(frame, (byte)67);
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
				ae.acw(frame, -1254881839);
				break;
			case 129:
				gu.apl(frame, (byte)2);
				break;
			case 130:
				qc.awt(frame, 928325947);
				break;
			case 131:
				t.avd(frame, 1257939375);
				break;
			case 132:
				px.ot(frame, -535235976);
				break;
			case 133:
				ip.alr(frame, (byte)-25);
				break;
			case 134:
				lq.asj(frame, -1680169768);
				break;
			case 135:
				abx.aeh(frame, -1068229822);
				break;
			case 136:
				gd.h(frame, 1070567382);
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
				ez.ni(frame, (byte)-35);
				break;
			case 141:
				aq.vz(frame, 1029828180);
				break;
			case 142:
				lx.df(frame, (short)-30838);
				break;
			case 143:
				ako.lp(frame, 950657027);
				break;
			case 144:
				vv.pb(frame, -1685620217);
				break;
			case 145:
				ov.k(frame, 343885837);
				break;
			case 146:
				ef.aha(frame, (byte)53);
				break;
			case 147:
				vx.aia(frame, (byte)44);
				break;
			case 148:
				gm.yy(frame, 466745644);
				break;
			case 149:
				xw.awz(frame, 1250834861);
				break;
			case 150:
				aad.asv(frame, 2094464705);
				break;
			case 151:
				y.ase(frame, (byte)-109);
				break;
			case 152:
				aay.cx(frame, 1814842701);
				break;
			case 153:
				fv.aox(frame, 1532721592);
				break;
			case 154:
				vf.xa(frame, 1782023697);
				break;
			case 155:
				rc.bm(frame, -1337998587);
				break;
			case 156:
				ds.sx(frame, 1278329163);
				break;
			case 157:
				vj.aff(frame, 1317179431);
				break;
			case 158:
				mo.cl(frame, 1846720227);
				break;
			case 159:
				c.amh(frame, 71557698);
				break;
			case 160:
				rg.afw(frame, 2049322857);
				break;
			case 161:
				qw.zy(frame, -1907804664);
				break;
			case 162:
				uh.km(frame, (byte)38);
				break;
			case 163:
				ur.yl(frame, -2043924357);
				break;
			case 164:
				it.rg(frame, (short) -29276);
				break;
			// No case exists for 165; it reaches default and throws.
			case 166:
				yy.hd(frame, 383337693);
				break;
			case 167:
				ls.agu(frame, (short)21894);
				break;
			case 168:
				fm.hm(frame, (byte)0);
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
				vg.ru(frame, (byte)-10);
				break;
			case 173:
				fz.afv(frame, -1697483366);
				break;
			case 174:
				tw.aog(frame, -1045570457);
				break;
			case 175:
				my.nw(frame, (byte)-40);
				break;
			case 176:
				i.xp(frame, -856654178);
				break;
			case 177:
				tq.alm(frame, (byte)-30);
				break;
			case 178:
				yq.awy(frame, (byte)-1);
				break;
			case 179:
				wd.amg(frame, 1397406057);
				break;
			case 180:
				aei.pd(frame, -1852523149);
				break;
			case 181:
				v.rn(frame, -1347608654);
				break;
			case 182:
				ic.anl(frame, 416410188);
				break;
			case 183:
				alf.awx(frame, 151303465);
				break;
			case 184:
				g.lt(frame, (byte)-23);
				break;
			case 185:
				er.rp(frame, (byte)-23);
				break;
			case 186:
				ge.ec(frame, (byte)60);
				break;
			case 187:
				ajb.pa(frame, (byte)14);
				break;
			case 188:
				ef.aqg(frame, 2079122257);
				break;
			case 189:
				uw.zu(frame, 2084029062);
				break;
			case 190:
                io.px(frame, 751059741);
				break;
			case 191:
				jg.cp(frame,  -684474400);
				break;
			case 192:
				fc.gb(frame, -2096490690);
				break;
			case 193:
				agw.mh(frame,  -442452697);
				break;
			case 194:
                ajm.avx(frame, -881254774);
				break;
			case 195:
                dn.bb(frame,  -1392295428);
				break;
			case 196:
                wa.agv(frame,  -488074642);
				break;
			case 197:
				qh.wy(frame,  1733832097);
				break;
			case 198:
				qi.lw(frame,  1311097383);
				break;
			case 199:
				tc.do__2(frame, 1273699156);
				break;
			case 200:
				jy.auz(frame, (byte)0);
				break;
			case 201:
				eb.amt(frame, 569583154);
				break;
			case 202:
				q.atm(frame,-1450747803 );
				break;
			case 203:
				 ul.abw(frame,  29381930);
				break;
			case 204:
				cm.alq(frame,  -985103289);
				break;
			case 205:
				 se.ani(frame,(byte)-19);
				break;
			case 206:
				lc.ahh(frame,(short)18051);
				break;
			case 207:
				xb.jy(frame,(byte)83);
				break;
			case 208:
				ra.agf(frame,(byte)-53);
				break;
			case 209:
				st.adk(frame, -1776178693);
				break;
			case 210:
				so.auo(frame, -1647422184);
				break;
			case 211:
				to.vm(frame,  -696619610);
				break;
			case 212:
				tx.acx(frame,-416857929);
				break;
			case 213:
				 un.mz(frame,-443575240 );
				break;
			case 214:
				sz.avw(frame,(byte)92 );
				break;
			case 215:
				jl.p(frame,  2003046244);
				break;
			case 216:
				rw.wr(frame, (byte)3);
				break;
			case 217:
				ln.da(frame,  1950596401);
				break;
			case 218:
				sv.lu(frame, (byte)-107);
				break;
			case 219:
				rx.fb(frame, -1722200885);
				break;
			case 220:
				gg.ek(frame, 1592113544);
				break;
			case 221:
				aat.ir(frame, 874325633);
				break;
			case 222:
				wl.awi(frame, 24134198);
				break;
			case 223:
				aia.pp(frame, -25084455);
				break;
			case 224:
				xc.ez(frame, 65280);
				break;
			case 225:
				abx.abj(frame, 1011041619);
				break;
			// No case exists for 226; it reaches default and throws.
			case 227:
				jd.br(frame, (byte)-24);
				break;
			case 228:
				ax.ck(frame, -2116827649);
				break;
			case 229:
				vl.fz(frame, (byte)-105);
				break;
			case 230:
				ia.rf(frame, -711537000);
				break;
			case 231:
				ot.uh(frame, -1482387248);
				break;
			case 232:
				ih.adw(frame, 16711680);
				break;
			case 233:
				ou.apf(frame, 2116864840);
				break;
			case 234:
				u.du(frame, (byte)2);
				break;
			case 235:
				lb.az(frame, 865436580);
				break;
			case 236:
				yu.aj(frame, 1808271160);
				break;
			case 237:
				gg.aqy(frame, 943090590);
				break;
			case 238:
				tr.aeg(frame, -1792191820);
				break;
			case 239:
				et.st(frame, 470005597);
				break;
			case 240:
				ns.amq(frame, 1580345841);
				break;
			case 241:
				gi.aoe(frame, (byte)79);
				break;
			case 242:
				ain.ahj(frame, 2105979081);
				break;
			case 243:
				agq.rs(frame, -609295918);
				break;
			case 244:
			    vv.amy(frame, 1449900607);	
			    break;
			case 245:
				e.abz(frame, 2020278705);
				break;
			case 246:
				wq.lc(frame, 2005312795);
				break;
			case 247:
				pl.auq(frame, 201091009);
				break;
			case 248:
			    ic.aof(frame, -2036557400);
				break;
			case 249:
				alb.z(frame, (byte)81);
				break;
			case 250:
				aw.nh(frame, (byte)7);
				break;
			case 251:
				se.sm(frame, 286972821);
				break;
			case 252:
				ja.j(frame, (byte)31);
				break;
			case 253:
				tx.jl(frame, (byte)42);
				break;
			case 254:
				vk.py(frame, -2036587311);
				break;
			case 255:
				ajm.od(frame, (byte)-62);
				break;
			case 256:
				pi.nn(frame, (byte)-24);
				break;
			case 257:
				ev.avz(frame, 1662004079);
				break;
			case 258:
				mu.uo(frame, -1681325743);
				break;
			case 259:
				ame.avj(frame, -1356956905);
				break;
			case 260:
				gv.bn(frame, (byte)63);
				break;
			case 261:
				ja.aal(frame, -136779655);
				break;
			case 262:
				qg.akc(frame, -1992823360);
				break;
			case 263:
				akf.vy(frame, (short) -19211);
				break;
			case 264:
	            r.akn(frame, -2010579623);
				break;
			case 265:
	            aat.ajb(frame,(byte) -75);
				break;
			case 266:
				k.jj(frame, 1393084760);
				break;
			case 267:
				xm.awc(frame, 1739130459);
				break;
			case 268:
				pg.rw(frame, (short) -6925);
				break;
			case 269:
				ty.aot(frame, -2131215548);
				break;
			case 270:
				uz.akm(frame, 1468720911);
				break;
			case 271:
	            ta.iz(frame,  133599529);
				break;
			case 272:
				sl.adi(frame, (short) -8986);
				break;
			case 273:
				xx.gu(frame, 949034129);
				break;
			case 274:
				fn.yw(frame, -11493211);
				break;
			case 275:
				jb.vo(frame, (byte)-45);
				break;
			case 276:
				aaf.ig(frame, 985674877);
				break;
			case 277:
				po.au(frame, 1937233915);
				break;
			case 278:
				gj.bo(frame, (byte)70);
				break;
			case 279:
				it.yc(frame, 1335296909);
				break;
			case 280:
				ajh.qb(frame, (byte)19);
				break;
			case 281:
				hu.bt(frame, 227940801);
				break;
			case 282:
				ajl.w(frame, 1976018518);
				break;
			case 283:
				sm.atv(frame, -1722215312);
				break;
			case 284:
				hc.acr(frame, 1127943774);
				break;
			case 285:
				ec.vx(frame, (short) -28726);
				break;
			case 286:
				dt.arl(frame, 1792236168);
				break;
			case 287:
				ws.vq(frame, 1814334024);
				break;
			case 288:
				pe.uq(frame, -2095465488);
				break;
			case 289:
				y.wp(frame, -908035028);
				break;
			case 290:
				ec.fg(frame, -1457404754);
				break;
			case 291:
				vf.ajd(frame, -1862598204);
				break;
			case 292:
				be.agn(frame, 676983875);
				break;
			case 293:
				nw.ard(frame, (byte)57);
				break;
			case 294:
				alz.j(frame, -704830701);
				break;
			case 295:
				ln.aac(frame, -2127126550);
				break;
			case 296:
				of.s(frame, 205040319);
				break;
			case 297:
				mx.aem(frame, 108055928);
				break;
			case 298:
				eq.agd(frame, (byte)8);
				break;
			case 299:
				ya.asu(frame, 1138758895);
				break;
			case 300:
				vf.aph(frame, 1771989560);
				break;
			case 301:
				pp.abh(frame, 1648260490);
				break;
			case 302:
				pm.ih(frame, -955690809);
				break;
			case 303:
				gh.aml(frame, 652877704);
				break;
			case 304:
				ji.aab(frame, -1462409815);
				break;
			case 305:
				akd.add(frame, 2093426900);
				break;
			case 306:
				yl.akv(frame, -1128220758);
				break;
			case 307:
				ua.aid(frame, (byte)18);
				break;
			case 308:
				fv.aww(frame,  (byte)24);
				break;
			case 309:
				x.aht(frame, 1310306271);
				break;
			case 310:
				ai.kt(frame,(byte) -34);
				break;
			case 311:
				mm.adz(frame, -1404389896);
				break;
			case 312:
				om.adq(frame, (byte)-55);
				break;
			case 313:
				it.acc(frame, (byte)-37);
				break;
			case 314:
				sh.ay(frame, 2019854160);
				break;
			case 315:
				an.aav(frame, (short)260);
				break;
			case 316:
				al.rt(frame, 1489124549);
				break;
			case 317:
				s.zj(frame, -2147257123);
				break;
			case 318:
				se.yx(frame, 2084213273);
				break;
			case 319:
				h.atd(frame, 1794391053);
				break;
			case 320:
				hw.aii(frame, (byte)5);
				break;
			case 321:
				acy.mr(frame, 1704332476);
				break;
			case 322:
				wo.i(frame, -2024266377);
				break;
			case 323:
				pt.yr(frame, (byte)6);
				break;
			case 324:
				abm.aue(frame, (byte)60);
				break;
			case 325:
				te.adb(frame, -1926893793);
				break;
			case 326:
				gm.mf(frame, (byte)-107);
				break;
			case 327:
				gd.cz(frame, -677805643);
				break;
			case 328:
				ik.aru(frame, -1168375213);
				break;
			case 329:
				pt.aow(frame, -1690388710);
				break;
			case 330:
				fl.nx(frame, (byte)50);
				break;
			case 331:
				hk.apc(frame, 113994160);
				break;
			case 332:
				pg.ea(frame, (byte)75);
				break;
			case 333:
				sd.av(frame, 276483810);
				break;
			case 334:
				abt.aap(frame, -1280883162);
				break;
			case 335:
				gk.aky(frame, 65536);
				break;
			case 336:
				hx.awm(frame, -1013881123);
				break;
			case 337:
				on.acp(frame, 1514751753);
				break;
			case 338:
				alo.arn(frame, 111978778);
				break;
			case 339:
				wg.aew(frame, -1496732102);
				break;
			case 340:
				nq.zg(frame, -2110496826);
				break;
			case 341:
				wo.avo(frame, (byte)2);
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
	            w.aah(frame,(short)32741);
				break;
			case 346:
	            zi.ri(frame,  -2020085553 );
				break;
			case 347:
	            ye.ajo(frame, -1759697588);
				break;
			case 348:
	            x.he(frame, -1108573834);
				break;
			case 349:
	            i.amk(frame,(byte)-9);
				break;
			case 350:
	            na.aey(frame, -810194979);
				break;
			case 351:
	            xv.awo(frame, (byte)-10);
				break;
			case 352:
	            zx.af(frame, -366493482);
				break;
			case 353:
	            ws.xi(frame, (short)-6599);
				break;
			case 354:
	            vu.sp(frame, (byte)0);
				break;
			case 355:
	            su.anr(frame,-1303764003);
				break;
			case 356:
				lc.sj(frame,548494367);
				break;
			case 357:
				dz.fe(frame,  1172290219);
				break;
			case 358:
				ci.ash(frame,-771590568);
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
	            // Counterpart of 122: the same aey.bz handler with the flag set to true.
	            aey.bz(true,frame,821954476);
				break;
			case 363:
				jo.lf(frame, (byte)0);
				break;
			case 364:
				tt.ahv(frame, 681335940);
				break;
			case 365:
				qb.anx(frame,-1826207249);
				break;
			case 366:
				afw.ada(frame, (short)10736);
				break;
			case 367:
				ur.aor(frame,-2005205147);
				break;
			case 368:
				wr.nz(frame,-1430776650);
				break;
			case 369:
				vv.atk(frame, (byte)-88);
				break;
			case 370:
				uc.kf(frame,-1520439152);
				break;
			case 371:
				fy.wd(frame,-188409855);
				break;
			case 372:
				ej.avn(frame, (byte)-12);
				break;
			case 373:
				ga.zh(frame,  1635426643);
				break;
			case 374:
				ql.aqe(frame,1651936420);
				break;
			case 375:
				sv.oq(frame,1255557942);
				break;
			case 376:
				wb.tw(frame,  (byte)-98);
				break;
			case 377:
				ec.aui(frame,  -998099773);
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
				hp.hb(frame, -38007090);
				break;
			case 382:
				fv.asz(frame, 848331468);
				break;
			case 383:
				fk.qh(frame, (byte)1);
				break;
			case 384:
				wb.ams(frame, (byte)-20);
				break;
			case 385:
				amv.afe(frame, -903642364);
				break;
			case 386:
				fp.alo(frame,  826204654);
				break;
			case 387:
				na.xe(frame, (byte)61);	
				break;
			case 388:
				// Values 388 and 628 share fk.bs. This one passes false and 628 passes true.
				fk.bs(false,frame,(byte)77);
				break;
			case 389:
				aaw.aca(frame,-1163400751);
				break;
			case 390:
				dn.qj(frame,-1345361656);
				break;
			case 391:
				aw.kw(frame, 201091009);
				break;
			case 392:
				aev.alb(frame, (byte)-1);
				break;
			case 393:
				a.es(frame,  1754825154);
				break;
			case 394:
				hk.uk(frame,-1001762786);
				break;
			case 395:
				mf.aoy(frame,-1119699228);
				break;
			case 396:
				es.tj(frame, 679347338);
				break;
			case 397:
				cj.are(frame, (byte)33);
				break;
			case 398:
				xq.lr(frame, (byte)76);
				break;
			case 399:
				uw.anu(frame, -232690045);
				break;
			case 400:
				cg.act(frame,  2056008693);
				break;
			case 401:
				oc.afu(frame, (short)128);
				break;
			case 402:
				ix.wf(frame,   875925140);
				break;
			case 403:
				po.g(frame,   -929907656);
				break;
			case 404:
				acy.bj(frame,   1686953683);
				break;
			case 405:
				su.aki(frame,   1930595252);
				break;
			case 406:
				fj.ul(frame,   (byte)-97);
				break;
			case 407:
				pq.ali(frame,   -1052041454);
				break;
			case 408:
				vs.vv(frame,   -1427224956);
				break;
			case 409:
				on.ov(frame,   (byte)6);
				break;
			case 410:
				mq.ack(frame,   28419528);
				break;
			case 411:
				lx.ch(frame,   -132350251);
				break;
			case 412:
				wf.ahq(frame,   (byte)4);
				break;
			case 413:
				ajb.o(frame,   1564815100);
				break;
			case 414:
				cm.vh(frame,   -1415239539);
				break;
			case 415:
				ua.ang(frame,   -16777216);
				break;
			case 416:
				nm.wj(frame,   824273752);
				break;
			case 417:
				gd.n(frame,   -40654783);
				break;
			case 418:
				tt.ann(frame,   -1977289628);
				break;
			case 419:
				yb.asl(frame,   -22491060);
				break;
			case 420:
				ql.ami(frame,   (byte)3);
				break;
			case 421:
				vd.hz(frame,   -184016108);
				break;
			case 422:
				gg.cm(frame,   4570066);
				break;
			case 423:
				jc.ajl(frame,   -143961881);
				break;
			case 424:
				wk.aok(frame,   (byte)8);
				break;
			case 425:
				eb.afo(frame,   1882493036);
				break;
			case 426:
				j.yo(frame,   -1107467055);
				break;
			case 427:
				dz.arz(frame,   -1360884820);
				break;
			case 428:
				zc.adv(frame,   (short)16383);
				break;
			case 429:
				tg.afq(frame,   -941447204);
				break;
			case 430:
				g.auf(frame,   -312013216);
				break;
			case 431:
				wr.aip(frame,   (byte)60);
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
				vq.uv(frame,   785256792);
				break;
			case 436:
				afi.afy(frame,   (byte)79);
				break;
			case 437:
				td.aif(frame,   -1229535957);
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
				ie.qp(frame,   -646979252);
				break;
			case 442:
				ri.agz(frame,   835190346);
				break;
			case 443:
				e.aqw(frame,   2021105143);
				break;
			case 444:
				ahx.yd(frame,   (short)309);
				break;
			case 445:
				sr.hf(frame,   1480297050);
				break;
			case 446:
				aak.sv(frame,   (byte)-70);
				break;
			case 447:
				qw.fx(frame,   1448903321);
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
				hj.amz(frame, (byte)14);
				break;
			case 453:
				vj.c(frame,  1617028345);
				break;
			case 454:
				r.be(frame,  1316688883);
				break;
			case 455:
				vo.apr(frame,  -2077411369);
				break;
			case 456:
				vm.of(frame,  -10980986);
				break;
			case 457:
				vl.asc(frame, (byte)5);
				break;
			case 458:
				xq.abt(frame, (byte)-104);
				break;
			case 459:
				jv.aju(frame,   1590078444);
				break;
			case 460:
				ac.e(frame, (byte)1);
				break;
			case 461:
				akr.awp(frame, 59391382);
				break;
			case 462:
				hq.ata(frame, (byte)-58);
				break;
			case 463:
				ub.xu(frame,  1221631564);
				break;
			case 464:
				my.amr(frame, -1501116064);
				break;
			case 465:
				qf.aco(frame, -104789265);
				break;
			case 466:
				sv.lq(frame, -1007958693);
				break;
			case 467:
				 mj.ahb(frame, (byte)18);
				break;
			case 468:
				ig.gf(frame, -40654783);
				break;
			case 469:
				t.aho(frame, (short)11074);
				break;
			case 470:
				ht.vr(frame, (byte)1);
				break;
			case 471:
				aib.eq(frame, (byte)-107);
				break;
			case 472:
				ae.pv(frame, -1105459673);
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
				h.ty(frame, 487402729);
				break;
			case 477:
				st.pf(frame, (byte)4);
				break;
			case 478:
				qs.sl(frame, (short)-17377);
				break;
			case 479:
				cn.aut(frame, 248339446);
				break;
			case 480:
				na.aus(frame, 2019400105);
				break;
			case 481:
				jg.aaw(frame, (byte)-64);
				break;
			case 482:
				hj.qs(frame, (byte)118);
				break;
			case 483:
				hs.arb(frame, 1887840919);
				break;
			case 484:
				ew.qq(frame, 677072244);
				break;
			case 485:
				th.arh(frame, (byte)2);
				break;
			case 486:
				fq.anw(frame, (byte)6);
				break;
			case 487:
				ut.atu(frame, (byte)2);
				break;
			case 488:
				tp.awu(frame, (short)128);
				break;
			case 489:
				sr.aka(frame, 1761548104);
				break;
			case 490:
				gu.dq(frame, -231806003);
				break;
			case 491:
				abb.bu(frame, 2137161533);
				break;
			case 492:
				em.ank(frame, (byte)-49);
				break;
			case 493:
				gm.r(frame, -729724187);
				break;
			case 494:
				fx.ja(frame, 254590559);
				break;
			case 495:
				dv.fs(frame, -1840628749);
				break;
			case 496:
				ry.apg(frame, -573136277);
				break;
			case 497:
				ty.qg(frame, 1056397756);
				break;
			case 498:
				tt.ahi(frame, (byte)-41);
				break;
			case 499:
				jr.ep(frame, -569041548);
				break;
			case 500:
				na.zs(frame, 201091009);
				break;
			case 501:
				hw.akf(frame, 1204797291);
				break;
			case 502:
				yb.aiq(frame, -665753897);
				break;
			case 503:
				ec.oe(frame, 658533868);
				break;
			case 504:
				ou.aqm(frame, -1229252954);
				break;
			case 505:
				nk.oz(frame, (byte)60);
				break;
			case 506:
				vn.dp(frame, (byte)0);
				break;
			case 507:
				jd.awd(frame, 1221282508);
				break;
			case 508:
				ds.adm(frame, (byte)-17);
				break;
			case 509:
				nk.aq(frame, (short)657);
				break;
			case 510:
				g.jk(frame, 1854649597);
				break;
			case 511:
				afd.ks(frame, (short)396);
				break;
			case 512:
				ho.dx(frame, (short)7505);
				break;
			case 513:
				wf.f(frame, 1438766390);
				break;
			case 514:
				ja.p(frame, -1149107139);
				break;
			case 515:
				fk.q(frame, 1376538697);
				break;
			case 516:
				zk.ly(frame, (byte)-45);
				break;
			case 517:
				em.amu(frame, (byte)24);
				break;
			case 518:
				gd.ame(frame, (byte)21);
				break;
			case 519:
				eu.te(frame, 1530723415);
				break;
			case 520:
				ut.ao(frame,  1377227215);
				break;
			case 521:
				px.xf(frame, 2128633799);
				break;
			case 522:
				ac.pr(frame, (byte)0);
				break;
			case 523:
				akb.wu(frame, (byte)-2);
				break;
			case 524:
				uh.gh(frame, (byte)-29);
				break;
			case 525:
				gk.dc(frame, -1488578328);
				break;
			case 526:
				ak.um(frame, 1531244175);
				break;
			case 527:
				uw.api(frame, (byte)5);
				break;
			case 528:
				rd.adj(frame, 732793949);
				break;
			case 529:
				jl.or(frame, (byte)1);
				break;
			case 530:
				hw.d(frame, -542489936);
				break;
			case 531:
				w.abm(frame, (byte)59);
				break;
			case 532:
				qe.ahw(frame, -870259950);
				break;
			case 533:
				sr.op(frame, 1516150619);
				break;
			case 534:
				ew.ga(frame, 275618819);
				break;
			case 535:
				rk.aby(frame,692689998);
				break;
			case 536:
				ub.za(frame, -809501180);
				break;
			case 537:
				hr.uu(frame, -1109307389);
				break;
			case 538:
				aw.zz(frame, -1623562857);
				break;
			case 539:
				x.kp(frame, (byte)18);
				break;
			case 540:
				ps.al(frame, -1541906934);
				break;
			case 541:
				wa.hi(frame, -230076309);
				break;
			case 542:
				qe.r(frame, -1348276027);
				break;
			case 543:
				qf.ato(frame, 1100078766);
				break;
			case 544:
				vv.gi(frame, -104958718);
				break;
			case 545:
				ls.qn(frame, -286453753);
				break;
			case 546:
				ie.yi(frame, 2052201824);
				break;
			case 547:
				hl.vg(frame, (byte)-94);
				break;
			case 548:
				jd.aqx(frame, 1514279628);
				break;
			case 549:
				rs.ms(frame, (byte)-28);
				break;
			case 550:
				ck.amx(frame, 1667285180);
				break;
			case 551:
				sq.zq(frame, -748150677);
				break;
			case 552:
				c.ajj(frame, 523971353);
				break;
			case 553:
				ct.aqa(frame, (byte)-62);
				break;
			case 554:
				tj.cs(frame, (byte)29);
				break;
			case 555:
				hw.aan(frame, 942731506);
				break;
			case 556:
				zv.adg(frame, -1482613124);
				break;
			case 557:
				vc.xo(frame, 1561194712);
				break;
			case 558:
				uz.aar(frame, -1881402831);
				break;
			case 559:
				vx.ahr(frame, -697975171);
				break;
			case 560:
				ak.hl(frame, -153546551);
				break;
			case 561:
				fm.zc(frame, (short)-6162);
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
				us.aqn(frame, (byte)-56);
				break;
			case 566:
				rc.dd(frame, -978759527);
				break;
			case 567:
				be.adh(frame, (byte)2);
				break;
			case 568:
				fs.mj(frame, 1453315345);
				break;
			case 569:
				ov.hw(frame, (byte)60);
				break;
			case 570:
				qh.wb(frame, (byte)0);
				break;
			case 571:
				ajn.se(frame, 391438881);
				break;
			case 572:
				jo.fj(frame, -1813959958);
				break;
			case 573:
				um.rd(frame, 1405420148);
				break;
			case 574:
				vw.tm(frame, 1739696889);
				break;
			case 575:
				ec.aer(frame, 1977184862);
				break;
			case 576:
				k.aoz(frame, 2107431621);
				break;
			case 577:
				hv.aqj(frame, -1722918229);
				break;
			case 578:
				xz.yb(frame, (byte)20);
				break;
			case 579:
				hv.akt(frame, 1865676606);
				break;
			case 580:
				lv.aur(frame, -1346100332);
				break;
			case 581:
				iw.apb(frame, -2055659743);
				break;
			case 582:
				nk.fi(frame, (byte)-81);
				break;
			case 583:
				ns.apy(frame, (byte)13);
				break;
			case 584:
				zt.oa(frame, 739185249);
				break;
			case 585:
				fi.x(frame, 212163203);
				break;
			case 586:
				tp.asq(frame, (byte)35);
				break;
			case 587:
				aqu.sr(frame, (byte)107);
				break;
			case 588:
				di.awe(frame, 981098148);
				break;
			case 589:
				yz.xk(frame, -1716338665);
				break;
			case 590:
				mm.aex(frame, -1085759679);
				break;
			case 591:
				ql.afj(frame, 1853947246);
				break;
			case 592:
				fs.ahp(frame, 819126273);
				break;
			case 593:
				js.aio(frame, (byte)120);
				break;
			case 594:
				th.qw(frame, 632846362);
				break;
			case 595:
				aap.aee(frame, 1495043315);
				break;
			case 596:
				mh.vu(frame, 1629169305);
				break;
			case 597:
				gk.mo(frame, -811460301);
				break;
			case 598:
				ej.aqz(frame, (short)-507);
				break;
			case 599:
				fg.ui(frame, (byte)85);
				break;
			case 600:
				dr.sb(frame, (short)-19373);
				break;
			case 601:
				aly.ie(frame, -1700750678);
				break;
			case 602:
				is.atx(frame, 1952104220);
				break;
			case 603:
				wg.atz(frame, -1651018790);
				break;
			case 604:
				p.ath(frame, 1668097934);
				break;
			case 605:
				vh.qk(frame, (byte)3);
				break;
			case 606:
				st.asb(frame, 1758719623);
				break;
			case 607:
				ak.xs(frame, -76265372);
				break;
			case 608:
				hk.agp(frame, 2036200606);
				break;
			case 609:
				ama.aje(frame, -446670067);
				break;
			case 610:
				akw.cv(frame, -1554663945);
				break;
			case 611:
				fc.aam(frame, -1314556337);
				break;
			case 612:
				alk.aat(frame,849946446);
				break;
			case 613:
				hj.er(frame, 2097814088);
				break;
			case 614:
				oj.ah(frame, (byte)43);
				break;
			case 615:
				wr.hn(frame, (byte)-32);
				break;
			case 616:
				sv.yj(frame, 1903844182);
				break;
			case 617:
				ef.asi(frame, 1606691413);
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
				vd.l(frame, 2055510406);
				break;
			case 622:
				pj.by(frame, (byte)69);
				break;
			case 623:
				dg.yp(frame, 1163948317);
				break;
			case 624:
				eu.app(frame, (byte)1);
				break;
			case 625:
				ai.wt(frame, (byte)0);
				break;
			// No case exists for 626; it reaches default and throws.
			case 627:
				jm.ahl(frame, 148391390);
				break;
			case 628:
				// Counterpart of 388: the same fk.bs handler with the flag set to true.
				fk.bs(true,frame,(byte)103);
				break;
			case 629:
				id.mw(frame, -1414623306);
				break;
			case 630:
				ajb.abk(frame, -1330999629);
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
				qy.fo(frame, -1840392933);
				break;
			case 635:
				ako.aeo(frame, 1714920747);
				break;
			case 636:
				my.arm(frame, 1096773131);
				break;
			case 637:
				tw.ahz(frame, (byte)25);
				break;
			case 638:
				wg.ace(frame, (byte)-34);
				break;
			case 639:
				vg.at(frame, (byte)65);
				break;
			case 640:
				xv.gk(frame, (byte)-72);
				break;
			case 641:
				pr.ako(frame, (short)17251);
				break;
			case 642:
				fl.nb(frame, 919910781);
				break;
			case 643:
				va.d(frame, 156732594);
				break;
			case 644:
				pt.gn(frame, -1095845390);
				break;
			case 645:
				xb.hj(frame, (byte)37);
				break;
			case 646:
				ey.avl(frame, (byte)-3);
				break;
			case 647:
				eo.kl(frame, -847061669);
				break;
			case 648:
				aia.arq(frame, 637708536);
				break;
			case 649:
				am.arf(frame, (byte)32);
				break;
			case 650:
				gg.bl(frame, (byte)8);
				break;
			case 651:
				uc.oy(frame, 1257366743);
				break;
			case 652:
				cm.xl(frame, (byte)-99);
				break;
			case 653:
				fp.bd(frame, (byte)-100);
				break;
			case 654:
				gw.aev(frame, 323336142);
				break;
			case 655:
				alb.acd(frame, 652609881);
				break;
			case 656:
				fr.oj(frame, (byte)-79);
				break;
			case 657:
				aj.su(frame, -1952285031);
				break;
			case 658:
				tl.gy(frame, -1768629175);
				break;
			case 659:
				ci.abp(frame, 1270080275);
				break;
			case 660:
				ut.acs(frame, 1170885242);
				break;
			case 661:
				mi.jw(frame, 1495461881);
				break;
			case 662:
				rd.to(frame, 1432349636);
				break;
			case 663:
				fn.yh(frame, 65280);
				break;
			case 664:
				lq.wh(frame, 1162625157);
				break;
			case 665:
				vk.zn(frame, 1980329472);
				break;
			case 666:
				ai.aov(frame, 1460453694);
				break;
			case 667:
				gi.abi(frame, 1924676356);
				break;
			case 668:
				rx.aiv(frame, -235435742);
				break;
			case 669:
				hc.asg(frame, 461984155);
				break;
			case 670:
				ql.v(frame, -233917533);
				break;
			case 671:
				rc.aba(frame, 1130981347);
				break;
			case 672:
				hx.atw(frame, -337874327);
				break;
			case 673:
				dk.vp(frame, 1869974592);
				break;
			case 674:
				em.apa(frame, (byte)35);
				break;
			case 675:
				ew.aeb(frame, 1252865484);
				break;
			case 676:
				qi.asp(frame, (byte)-17);
				break;
			case 677:
				mu.sf(frame, (byte)-104);
				break;
			case 678:
				wl.vf(frame, -2071208038);
				break;
			case 679:
				j.akd(frame, -2003974567);
				break;
			case 680:
				pd.uz(frame, (byte)116);
				break;
			case 681:
				sw.afp(frame, (byte)0);
				break;
			case 682:
				nd.ahd(frame, 2008087515);
				break;
			case 683:
				gj.anz(frame, -885392661);
				break;
			case 684:
				pb.mn(frame, 1414481910);
				break;
			case 685:
				gz.ahf(frame, 613834069);
				break;
			case 686:
				rz.va(frame, 832986276);
				break;
			case 687:
				sg.afz(frame, (byte)115);
				break;
			case 688:
				tp.ti(frame, 1685879685);
				break;
			case 689:
				abg.acn(frame, -2050794984);
				break;
			case 690:
				akb.xn(frame, -125339183);
				break;
			case 691:
				sr.qm(frame, (byte)66);
				break;
			case 692:
				qm.tl(frame, (byte)-20);
				break;
			case 693:
				pg.ajs(frame, (byte)0);
				break;
			case 694:
				vn.ait(frame, (short)16200);
				break;
			case 695:
				hp.avi(frame, -1073294169);
				break;
			case 696:
				th.lm(frame, 1856388555);
				break;
			case 697:
				tg.aug(frame, (byte)0);
				break;
			case 698:
				k.avc(frame, 488773375);
				break;
			case 699:
				cq.ant(frame, 731474459);
				break;
			case 700:
				ig.ari(frame, (byte)1);
				break;
			case 701:
				aam.ahx(frame, (short)1098);
				break;
			case 702:
				mh.ars(frame, (byte)63);
				break;
			case 703:
				cj.bc(frame, 2071729493);
				break;
			case 704:
				aep.avk(frame, 2124421727);
				break;
			case 705:
				wy.ade(frame, (byte)56);
				break;
			case 706:
				xl.apj(frame, 709577845);
				break;
			case 707:
				sz.afa(frame, (short)-14700);
				break;
			case 708:
				of.ur(frame, 1820682510);
				break;
			case 709:
				we.e(frame, 2117975799);
				break;
			case 710:
				abm.ce(frame, (byte)1);
				break;
			case 711:
				rp.zd(frame, (byte)68);
				break;
			case 712:
				ap.yu(frame, 0b1000000000000000);
				break;
			case 713:
				uy.wk(frame, (byte)85);
				break;
			case 714:
				hl.pj(frame, (byte)81);
				break;
			case 715:
				aer.abx(frame, (byte)-50);
				break;
			case 716:
				f.abc(frame, 1024961842);
				break;
			case 717:
				tm.qz(frame, -420887618);
				break;
			case 718:
				fw.avb(frame, (byte)0);
				break;
			case 719:
				hm.auc(frame, (short)128);
				break;
			case 720:
				vw.ba(frame, -1849239517);
				break;
			case 721:
				hl.aty(frame, 1110246364);
				break;
			case 722:
				z.yg(frame, 1859954704);
				break;
			case 723:
				ev.uj(frame, -1678770033);
				break;
			case 724:
				q.anh(frame, (byte)-53);
				break;
			case 725:
				akz.qx(frame, 380548227);
				break;
			case 726:
				aea.aes(frame, -2121994565);
				break;
			case 727:
				mu.apz(frame, 195128599);
				break;
			case 728:
				so.aod(frame, 2096562450);
				break;
			case 729:
				qi.ic(frame, (byte)0);
				break;
			case 730:
				akt.ael(frame, 1490786547);
				break;
			case 731:
				aog.im(frame, (byte)121);
				break;
			case 732:
				ik.aja(frame, (byte)-2);
				break;
			case 733:
				xy.pg(frame, (short)5175);
				break;
			case 734:
				vc.abg(frame, -1905499643);
				break;
			case 735:
				oh.ach(frame, 1556553251);
				break;
			case 736:
				iz.pw(frame, -1165722877);
				break;
			case 737:
				oa.pl(frame, (byte)122);
				break;
			case 738:
				vo.ahy(frame, 252878710);
				break;
			case 739:
				dz.abf(frame, (byte)125);
				break;
			case 740:
				anf.amm(frame, 1241894111);
				break;
			case 741:
				ts.aas(frame, -341651423);
				break;
			case 742:
				ss.kg(frame, 2043929374);
				break;
			case 743:
				ha.b(frame, (short)5473);
				break;
			case 744:
				tw.aol(frame, 888333262);
				break;
			case 745:
				ak.eo(frame, (short)-15008);
				break;
			case 746:
				ae.qu(frame, -1255370877);
				break;
			case 747:
				jl.adt(frame, -16711936);
				break;
			case 748:
				jt.apv(frame, 282728856);
				break;
			case 749:
				xy.ady(frame, -2011174380);
				break;
			case 750:
				rd.ls(frame, -2049955696);
				break;
			case 751:
				vj.gq(frame, (byte)-26);
				break;
			case 752:
				aaq.yn(frame, 1353753212);
				break;
			case 753:
				ac.as(frame, -110429937);
				break;
			case 754:
				wf.np(frame, 2111660004);
				break;
			case 755:
				uf.us(frame, (byte)74);
				break;
			case 756:
				o.aul(frame, 878270524);
				break;
			case 757:
				ef.att(frame, 1904103965);
				break;
			case 758:
				aaq.aup(frame, 2013985006);
				break;
			case 759:
				dd.g(frame, 1679715579);
				break;
			case 760:
				gp.auk(frame, (byte)16);
				break;
			case 761:
				wk.acm(frame, 812076611);
				break;
			case 762:
				iy.awr(frame, (byte)-110);
				break;
			case 763:
				fl.xd(frame, 2079953014);
				break;
			case 764:
				qg.anp(frame, -190193925);
				break;
			case 765:
				ni.wl(frame, -566872514);
				break;
			case 766:
				rx.aed(frame, (byte)52);
				break;
			case 767:
				dn.aay(frame, (byte)54);
				break;
			case 768:
				uk.ya(frame, (byte)50);
				break;
			case 769:
				if_.avt(frame, -1522234328);
				break;
			case 770:
				xb.alt(frame, 1918007460);
				break;
			case 771:
				vr.aea(frame, 1430655967);
				break;
			case 772:
				al.ht(frame, 354082388);
				break;
			case 773:
				qe.fc(frame, -2095626313);
				break;
			case 774:
				mp.nt(frame, (byte)10);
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
				es.sa(frame, (byte)105);
				break;
			case 779:
				agv.ake(frame, -2069591197);
				break;
			case 780:
				g.atp(frame, (byte)-17);
				break;
			case 781:
				ty.avg(frame, (byte)41);
				break;
			case 782:
				xb.lk(frame, 701275187);
				break;
			case 783:
				abx.fr(frame, 126358068);
				break;
			case 784:
				ur.ajk(frame, -1695741579);
				break;
			case 785:
				lq.ala(frame, -1440589938);
				break;
			case 786:
				jz.ml(frame, -1512131296);
				break;
			case 787:
				vg.aen(frame, -900074746);
				break;
			case 788:
				pi.afl(frame, (byte)18);
				break;
			case 789:
				qs.ahn(frame, 2081689935);
				break;
			case 790:
				ss.ahs(frame, -245933601);
				break;
			case 791:
				qb.wn(frame, (byte)-30);
				break;
			case 792:
				tg.hu(frame, 1636027264);
				break;
			case 793:
				lb.dy(frame, -1697165342);
				break;
			case 794:
				st.de(frame, -359098813);
				break;
			case 795:
				zq.hq(frame, 1178592405);
				break;
			case 796:
				tp.jr(frame, (byte)-32);
				break;
			case 797:
				aay.akg(frame, (byte)-8);
				break;
			case 798:
				wu.arj(frame, -1838124125);
				break;
			case 799:
				xi.ana(frame, -212229554);
				break;
			case 800:
				fg.abb(frame, (short)2048);
				break;
			case 801:
				g.asn(frame, (byte)-4);
				break;
			case 802:
				gc.acg(frame, 1985361024);
				break;
			case 803:
				cn.alw(frame, 681255926);
				break;
			case 804:
				tq.aax(frame, (byte)1);
				break;
			case 805:
				nd.vl(frame, -764361659);
				break;
			case 806:
				add.yv(frame, (short)-12582);
				break;
			case 807:
				td.uc(frame, (byte)126);
				break;
			case 808:
				abh.afs(frame, (byte)1);
				break;
			case 809:
				fn.ji(frame, 1901703254);
				break;
			case 810:
				dd.iv(frame, -1086267914);
				break;
			case 811:
				ha.anm(frame, -1029054000);
				break;
			case 812:
				sr.alp(frame, (byte)55);
				break;
			case 813:
				rg.o(frame, -1396226334);
				break;
			case 814:
				abh.amw(frame, -962725303);
				break;
			case 815:
				jn.afg(frame, (byte)-101);
				break;
			case 816:
				ax.cq(frame, -2113117483);
				break;
			case 817:
				hd.awb(frame, -1661748039);
				break;
			case 818:
				ahu.yk(frame, -611400224);
				break;
			case 819:
				ja.aak(frame, (byte)-15);
				break;
			case 820:
				dm.anj(frame, 964713547);
				break;
			case 821:
				lc.aqc(frame, -967568159);
				break;
			case 822:
				ajy.amc(frame, (byte)1);
				break;
			case 823:
				aje.aom(frame, (byte)74);
				break;
			case 824:
				ur.si(frame, 1649689138);
				break;
			case 825:
				rj.akk(frame, -223323683);
				break;
			case 826:
				pb.aep(frame, (byte)-67);
				break;
			case 827:
				qm.ahc(frame, (short)-29155);
				break;
			case 828:
				api.gz(frame, (byte)0);
				break;
			case 829:
				ap.arx(frame, -1172595198);
				break;
			case 830:
				ml.ee(frame, (byte)-2);
				break;
			case 831:
				dn.adr(frame, -1930397485);
				break;
			case 832:
				mm.ajy(frame, -720636793);
				break;
			case 833:
				pt.il(frame, -76101131);
				break;
			case 834:
				vu.m(frame, 541612804);
				break;
			case 835:
				wr.sd(frame, -1602527525);
				break;
			case 836:
				uw.avr(frame, (byte)2);
				break;
			case 837:
				hq.ux(frame, (byte)14);
				break;
			case 838:
				mo.anv(frame, -1425958900);
				break;
			case 839:
				ct.ke(frame, (byte)-89);
				break;
			case 840:
				wj.fy(frame, 1987570853);
				break;
			case 841:
				td.apm(frame, (byte)-77);
				break;
			case 842:
				qh.ape(frame, 10976492);
				break;
			case 843:
				uh.avy(frame, 2019368294);
				break;
			case 844:
				di.abr(frame, -1968739695);
				break;
			case 845:
				// The only value whose handler is a method of this class. See pushArrayElement for
				// the stack layout it expects and what it leaves behind.
				pushArrayElement(frame, -27428810);
				break;
			case 846:
				lh.oi(frame, -693112337);
				break;
			case 847:
				fa.ais(frame, -1700410476);
				break;
			case 848:
				rj.rx(frame, -354229364);
				break;
			case 849:
				cg.uw(frame, (byte)0);
				break;
			case 850:
				wt.zx(frame, -249375748);
				break;
			case 851:
				aej.cw(frame, 1994089656);
				break;
			case 852:
				h.td(frame, (byte)24);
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
				to.aih(frame, (short)15263);
				break;
			case 860:
				qm.wo(frame, (byte)-1);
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
				iz.afi(frame, -579511945);
				break;
			case 866:
				ahl.asa(frame, (short)-8243);
				break;
			case 867:
				akl.vw(frame, 1580947098);
				break;
			case 868:
				pj.ge(frame, -40654783);
				break;
			case 869:
				g.aud(frame, -2052741733);
				break;
			case 870:
				ajb.agr(frame, -1446690269);
				break;
			case 871:
				vu.xg(frame, -606574997);
				break;
			case 872:
				xt.ys(frame, (byte)99);
				break;
			case 873:
				gh.vd(frame, 352640898);
				break;
			case 874:
				gt.c(frame, (byte)-29);
				break;
			case 875:
				ahx.aef(frame, 366339315);
				break;
			case 876:
				ds.aoi(frame, 1686961485);
				break;
			case 877:
				afy.ahg(frame, -2038033419);
				break;
			case 878:
				to.qo(frame, -1856181801);
				break;
			case 879:
				px.l(frame, (short)13512);
				break;
			case 880:
				rs.aci(frame, 728787064);
				break;
			case 881:
				m.arp(frame, (byte)1);
				break;
			case 882:
				k.aie(frame, -1308470205);
				break;
			case 883:
				oj.ajq(frame, 887495425);
				break;
			case 884:
				hb.aqt(frame, 1329100212);
				break;
			case 885:
				ux.h(frame, -2080248543);
				break;
			case 886:
				r.b(frame, -410951467);
				break;
			case 887:
				ic.agg(frame, -1331013441);
				break;
			case 888:
				gu.ain(frame, -1834427938);
				break;
			case 889:
				gu.air(frame, -524115250);
				break;
			case 890:
				vw.abo(frame,  -1864175778);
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
				gz.tf(frame,1144278421);
				break;
			case 897:
				qs.db(frame,333689719);
				break;
			case 898:
				om.awl(frame,1880802253);
				break;
			case 899:
				hi.avp(frame, (byte)1);
				break;
			case 900:
				nw.ag(frame, (byte)13);
				break;
			case 901:
				afh.agx(frame, (byte)66);
				break;
			case 902:
				t.tn(frame,  -64479854);
				break;
			case 903:
				gb.abn(frame,  -814586157);
				break;
			case 904:
				pj.ajn(frame,  -1351839491);
				break;
			case 905:
				aib.alj(frame, 192173681);
				break;
			case 906:
				jz.u(frame, -167376629);
				break;
			case 907:
				hy.all(frame, -1272361694);
				break;
			case 908:
				ci.x(frame, (short)3517);
				break;
			case 909:
				alx.abq(frame, 955810800);
				break;
			case 910:
				s.xc(frame, 655704257);
				break;
			case 911:
				av.aos(frame, 13096246);
				break;
			case 912:
				aaz.avv(frame,581256548 );
				break;
			case 913:
				rs.acq(frame,889520307 );
				break;
			case 914:
				sg.lv(frame, (byte)37);
				break;
			case 915:
				te.apq(frame,-40654783);
				break;
			case 916:
				ct.awv(frame,-2002007671 );
				break;
			case 917:
				lv.fw(frame,-1156544618 );
				break;
			case 918:
				sv.v(frame,(short)-5949);
				break;
			case 919:
				akk.js(frame, 265215193);
				break;
			case 920:
				ma.amv(frame, 1170755830);
				break;
			case 921:
				ns.sn(frame, 2135335741);
				break;
			case 922:
				ln.akx(frame,1095284953);
				break;
			case 923:
				fm.cn(frame,1601707560);
				break;
			case 924:
				aic.q(frame,(byte)57);
				break;
			case 925:
				fa.ajr(frame,752446441);
				break;
			case 926:
				to.oh(frame,(byte)119);
				break;
			case 927:
				yv.akq(frame,-500909775);
				break;
			case 928:
				ez.dt(frame, 1700186607);
				break;
			case 929:
				ap.avs(frame,589613601);
				break;
			case 930:
				ss.acv(frame, -866195491);
				break;
			case 931:
				fo.atf(frame, -831112192);
				break;
			case 932:
				wy.zo(frame, (short) -18281);
				break;
			case 933:
				ie.anb(frame, 78274166);
				break;
			case 934:
				lx.bg(frame, 264457301);
				break;
			case 935:
				fn.aae(frame, 1655034931);
				break;
			case 936:
				ii.aft(frame, 1713126340);
				break;
			case 937:
				rg.in(frame, -1886771336);
				break;
			case 938:
				abm.jp(frame,  (byte)118);
				break;
			case 939:
				im.mi(frame, -117825412);
				break;
			case 940:
				cu.iw(frame, -1261504938);
				break;
			case 941:
				pj.gw(frame, -181403609);
				break;
			case 942:
				gd.alf(frame, -1129344920);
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
				vn.wg(frame, 2090291971);
				break;
			case 947:
				qq.amf(frame,  (byte)-25);
				break;
			case 948:
				qs.nj(frame, -1755298188);
				break;
			case 949:
				uk.agq(frame, 565395751);
				break;
			case 950:
				gh.yt(frame,  (byte)-52);
				break;
			case 951:
				cq.akw(frame,  (byte)83);
				break;
			case 952:
				pb.tp(frame, 34798477);
				break;
			case 953:
				xl.ajv(frame, 1266712260);
				break;
			case 954:
				m.aqf(frame,  (byte)86);
				break;
			case 955:
				il.up(frame, 984467625);
				break;
			case 956:
				ahy.mg(frame, -996054359);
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
				aaf.auu(frame,2040151696);
				break;
			case 961:
				rj.ym(frame,-1581861658 );
				break;
			case 962:
				uu.awh(frame, (byte)-29);
				break;
			case 963:
				sv.f(frame,(short)128);
				break;
			case 964:
				mr.ps(frame,404872573);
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
				rs.nr(frame, 1761490757);
				break;
			case 969:
				vn.i(frame,  -2108095904);
				break;
			case 970:
				oa.auw(frame, 790986852);
				break;
			case 971:
				nm.ra(frame,(byte)-52);
				break;
			case 972:
				ajr.ab(frame, -1379649129);
				break;
			case 973:
				vu.ue(frame,  -358521167);
				break;
			case 974:
				fp.asr(frame, 829010558);
				break;
			case 975:
				vn.xj(frame, (byte)-119);
				break;
			case 976:
				z.fa(frame, -1978345397);
				break;
			case 977:
				rd.qd(frame, -750000687);
				break;
			case 978:
				nw.auv(frame,1313988992 );
				break;
			case 979:
				xg.ads(frame,1976864710);
				break;
			case 980:
				gq.un(frame,  -1733569451);
				break;
			case 981:
				b.agi(frame,  473894587);
				break;
			case 982:
				rr.bx(frame, (byte)109);
				break;
			case 983:
				vw.alz(frame, (byte)1);
				break;
			case 984:
				ano.avf(frame, -603805179);
				break;
			case 985:
				tl.tr(frame, 1327292556);
				break;
			case 986:
				qf.qv(frame, -1255744625);
				break;
			case 987:
				abp.so(frame, 1908777570);
				break;
			case 988:
				ho.akl(frame, 1878751492);
				break;
			case 989:
				ani.ajx(frame, 1757786786);
				break;
			case 990:
				as.asm(frame, (byte)-21);
				break;
			case 991:
				tc.acu(frame, (byte)109);
				break;
			case 992:
				ha.afx(frame,  175292597);
				break;
			case 993:
				ec.zw(frame,  866934007);
				break;
			case 994:
				de.sz(frame,  (byte)-31);
				break;
			case 995:
				fc.wa(frame,  (byte)3);
				break;
			case 996:
				tm.ahu(frame,  (byte)-49);
				break;
			case 997:
				im.mp(frame,  791365777);
				break;
			case 998:
				hw.gx(frame,  1772096959);
				break;
			case 999:
				acy.bk(frame,  -1124362246);
				break;
			case 1000:
				pa.sk(frame, (byte)117);
				break;
			case 1001:
				hv.zk(frame, (byte)-93);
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
				wt.ds(frame, (byte)-27);
				break;
			case 1006:
				mx.aic(frame, -1853703342);
				break;
			case 1007:
				py.atc(frame, 587598048);
				break;
			case 1008:
				oc.aez(frame, (byte)73);
				break;
			case 1009:
				akh.asx(frame, (short)-13830);
				break;
			case 1010:
				fy.ave(frame, -698536672);
				break;
			case 1011:
				ai.aoo(frame, (byte)15);
				break;
			case 1012:
				mq.apd(frame, (byte)-1);
				break;
			case 1013:
				acy.aqd(frame, -328802437);
				break;
			case 1014:
				vt.aoh(frame, -2035436014);
				break;
			case 1015:
				nm.ve(frame, -1731667328);
				break;
			case 1016:
				yv.tt(frame, (byte)49);
				break;
			case 1017:
				l.z(frame, 1788160340);
				break;
			case 1018:
				akw.ey(frame, -622934333);
				break;
			case 1019:
				wo.aet(frame, 935790585);
				break;
			case 1020:
				ua.m(frame, (byte)-14);
				break;
			case 1021:
				uw.zr(frame, 1223090004);
				break;
			case 1022:
				aeh.ags(frame, (byte)19);
				break;
			case 1023:
				pi.wq(frame, -118664087);
				break;
			case 1024:
				gb.abv(frame, (byte)48);
				break;
			case 1025:
				z.n(frame, (byte)-80);
				break;
			case 1026:
				ro.ql(frame, -1781296311);
				break;
			case 1027:
				fi.wi(frame, (byte)1);
				break;
			case 1028:
				je.aig(frame, (byte)-66);
				break;
			case 1029:
				aed.a(frame,  1518113259);
				break;
			case 1030:
				pp.agl(frame,  939527995);
				break;
			case 1031:
				vq.atb(frame, (byte)75);
				break;
			case 1032:
				wk.aiz(frame,  1121847050);
				break;
			case 1033:
				im.xh(frame, 858310260);
				break;
			case 1034:
				tq.acj(frame, -1655079838);
				break;
			case 1035:
				ah.lh(frame,  (byte)30);
				break;
			case 1036:
				ajb.ts(frame,  (byte)-34);
				break;
			case 1037:
				mu.agy(frame,   (byte)0);
				break;
			case 1038:
				et.agc(frame,  -1085686461);
				break;
			case 1039:
				fc.avq(frame,   1011100348);
				break;
			case 1040:
				ge.agw(frame,   -1268538931);
				break;
			case 1041:
				dg.nm(frame,    851654915);
				break;
			case 1042:
				mh.sg(frame,    (byte)112);
				break;
			case 1043:
				wp.aux(frame,    1729614096);
				break;
			case 1044:
				nd.it(frame,    -1245026842);
				break;
			case 1045:
				iw.akb(frame,    (byte)91);
				break;
			case 1046:
				ads.adn(frame, (short)255);
				break;
			case 1047:
				mr.aqr(frame,    -2080464424);
				break;
			case 1048:
				tc.ajm(frame,    -330689352);
				break;
			case 1049:
				yp.aou(frame,    180971226);
				break;
			case 1050:
				akb.acl(frame,    -1760650394);
				break;
			case 1051:
				wt.ej(frame,    780162406);
				break;
			case 1052:
				uw.apu(frame,    1810901553);
				break;
			case 1053:
				rk.ip(frame,    1912216265);
				break;
			case 1054:
				vb.aiu(frame,    (byte)-127);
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
				i.y(frame,   (byte)0);
				break;
			case 1060:
				aat.aso(frame,    (short)255);
				break;
			case 1061:
				n.acy(frame,    (byte)108);
				break;
			case 1062:
				wg.aix(frame,    -1130330525);
				break;
			case 1063:
				aik.ca(frame,   1147163836);
				break;
			case 1064:
				ad.dr(frame,    (byte)7);
				break;
			case 1065:
				do_.ub(frame,    (byte)-1);
				break;
			case 1066:
				aij.ac(frame, 2124648563);
				break;
			case 1067:
				u.auy(frame, -1405355930);
				break;
			case 1068:
				su.asy(frame, -1523806814);
				break;
			case 1069:
				pd.ans(frame, 920320922);
				break;
			case 1070:
				tw.bp(frame, (byte)41);
				break;
			case 1071:
                uy.jt(frame, (byte)33);
				break;
			case 1072:
                qv.aim(frame, 331004361);
				break;
			case 1073:
                ts.vj(frame, -2119507235);
				break;
			case 1074:
                if_.s(frame,  (byte)-90);
				break;
			case 1075:
                na.alc(frame, -1392127246);
				break;
			case 1076:
                k.ft(frame,  -875588377);
				break;
			case 1077:
                uq.rz(frame, -1262342371);
				break;
			case 1078:
                zr.aln(frame, (byte)-4);
				break;
			case 1079:
                uw.nq(frame, (byte)109);
				break;
			case 1080:
                wx.bi(frame, (byte)0);
				break;
			case 1081:
                sv.ahk(frame, (byte)-106);
				break;
			case 1082:
                di.ajf(frame, (byte)-99);
				break;
			case 1083:
                vo.qt(frame, (short)5273);
				break;
			case 1084:
                uc.jm(frame, (short)702);
				break;
			case 1085:
                ro.ae(frame, (byte)34);
				break;
			case 1086:
                is.qe(frame, (short)23138);
				break;
			case 1087:
                aly.agk(frame, (byte)22);
				break;
			case 1088:
                ph.ajc(frame, (byte)-10);
				break;
			case 1089:
                fl.apt(frame, (byte)-27);
				break;
			case 1090:
                sv.pq(frame, 2136244448);
				break;
			case 1091:
                vi.ci(frame,  -1449381946);
				break;
			case 1092:
                sz.abu(frame, -339336641);
				break;
			case 1093:
                wm.ark(frame, -1216336621);
				break;
			case 1094:
                i.ol(frame,  -222350217);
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
                em.jd(frame, (byte)-22);
				break;
			case 1100:
                ov.jb(frame, 569644549);
				break;
			case 1101:
             vl.xx(frame, -2082406643);
				break;
			case 1102:
             fa.afk(frame, -1069790427);
				break;
			case 1103:
             rz.sq(frame, (byte)-121);
				break;
			case 1104:
             tm.tv(frame, 382357715);
				break;
			case 1105:
             vx.awq(frame, (byte)12);
				break;
			case 1106:
             fi.zb(frame, (short)381);
				break;
			case 1107:
             fx.aik(frame, (short)255);
				break;
			case 1108:
             ai.apo(frame, (byte)5);
				break;
			case 1109:
             dm.ok(frame, 1704406985);
				break;
			case 1110:
             alm.ud(frame, 1943266757);
				break;
			case 1111:
             fd.ajh(frame, 159172831);
				break;
			case 1112:
             vm.zf(frame, (byte)72);
				break;
			case 1113:
             akc.gt(frame, -1707031809);
				break;
			case 1114:
             mp.ye(frame, (byte)2);
				break;
			case 1115:
             xw.sw(frame, -205038824);
				break;
			case 1116:
             sm.zi(frame, (byte)-72);
				break;
			case 1117:
             uh.asf(frame, 158316867);
				break;
			case 1118:
             li.ast(frame, (short)-19779);
				break;
			case 1119:
             wd.aks(frame, -40654783);
				break;
			case 1120:
             an.ns(frame, -1431064251);
				break;
			case 1121:
             u.arv(frame, -1395898478);
				break;
			case 1122:
             yd.wv(frame, -2125328635);
				break;
			case 1123:
             dn.awf(frame, (byte)3);
				break;
			case 1124:
             lb.atj(frame, -190043552);
				break;
			case 1125:
             ue.zt(frame, (byte)-90);
				break;
			case 1126:
             qv.aa(frame, (byte)22);
				break;
			case 1127:
             cm.alx(frame, -701990115);
				break;
			case 1128:
             ul.bf(frame, -1417094681);
				break;
			case 1129:
             ja.h(frame, (byte)-6);
				break;
			case 1130:
             gp.auj(frame, 1265025410);
				break;
			case 1131:
             wa.yf(frame, (short)14375);
				break;
			case 1132:
             mh.aua(frame, -726591001);
				break;
			case 1133:
             pq.kx(frame, 1822126911);
				break;
			case 1134:
             vh.amb(frame, (short)-9300);
				break;
			case 1135:
             pd.acb(frame, -2116136227);
				break;
			case 1136:
             mr.k(frame, (byte)-23);
				break;
			case 1137:
             eb.dl(frame,  -1115266633);
				break;
			case 1138:
             akk.aop(frame,  (byte)69);
				break;
			case 1139:
             qw.wc(frame, -255413514);
				break;
			case 1140:
             sz.aw(frame,  (byte)42);
				break;
			case 1141:
             mf.ak(frame, -1092140180);
				break;
			case 1142:
             we.aiy(frame,  1023930804);
				break;
			case 1143:
             gk.x(frame,  (byte)-21);
				break;
			case 1144:
             abn.t(frame,  -1935908705);
				break;
			case 1145:
             hu.aek(frame,  -956030812);
				break;
			case 1146:
             ni.bq(frame,  (byte)1);
				break;
			case 1147:
             ew.ass(frame,  -143924226);
				break;
			case 1148:
             sr.ww(frame,  -435429964);
				break;
			case 1149:
             se.ug(frame,  636115922);
				break;
			case 1150:
             xq.ar(frame,  927901918);
				break;
			case 1151:
             aim.mq(frame,  -1749133303);
				break;
			case 1152:
             aas.any(frame,  1217745685);
				break;
			case 1153:
             wn.aoc(frame,  -1648234803);
				break;
			case 1154:
             ga.ne(frame,  -849905380);
				break;
			case 1155:
             hc.ta(frame,  1401024190);
				break;
			case 1156:
             uo.xb(frame,  (byte)-31);
				break;
			case 1157:
             mp.na(frame, 78325825);
				break;
			case 1158:
             wv.ail(frame, -2005726005);
				break;
			case 1159:
             akt.anf(frame,  (byte)-26);
				break;
			case 1160:
             us.adx(frame,  (byte)-121);
				break;
			case 1161:
             aah.je(frame,  (byte)-80);
				break;
			case 1162:
             ip.apx(frame,  1102529555);
				break;
			case 1163:
             tr.aws(frame, 584380170);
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
             ut.aql(frame,  -399522107);
				break;
			case 1168:
             aac.id(frame,  -378463518);
				break;
			case 1169:
             rg.als(frame,  -903705891);
				break;
			case 1170:
             wp.ask(frame,  1041616822);
				break;
			case 1171:
             ago.gp(frame,  737788139);
				break;
			case 1172:
             aat.aei(frame,  1828849017);
				break;
			case 1173:
             vw.aqs(frame,  (byte)-93);
				break;
			case 1174:
             hc.ut(frame,  512043338);
				break;
			case 1175:
             aka.rl(frame,  -2054646982);
				break;
			case 1176:
             mn.agh(frame, 617024386);
				break;
			case 1177:
             pk.xy(frame,   (byte)63);
				break;
			case 1178:
             hj.vt(frame, 782278902);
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
             aor.agt(frame, 1104035457);
				break;
			case 1183:
             gs.mu(frame, -552756347);
				break;
			case 1184:
             wv.amn(frame, 1676920328);
				break;
			case 1185:
             fg.alg(frame,  (byte)0);
				break;
			case 1186:
             cq.avu(frame,   -273000738);
				break;
			case 1187:
             rz.ati(frame, -1268785681);
				break;
			case 1188:
             je.xz(frame,  1585051514);
				break;
			case 1189:
             po.ws(frame,   -1222328375);
				break;
			case 1190:
             ah.amp(frame,   -2018339175);
				break;
			case 1191:
             tm.ahm(frame,   (byte)59);
				break;
			case 1192:
             fe.apw(frame, 1926342390);
				break;
			case 1193:
             amm.ano(frame,   1562691513);
				break;
			case 1194:
             gg.u(frame,  -444603443);
				break;
			case 1195:
             aha.zp(frame,  174846062);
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
             akc.el(frame, 1797325464);
				break;
			default:
				// Reached by negative values, values above 1200, and the numbers that have no
				// case. The exception carries no message and is wrapped by the catch below, the
				// same as a failure inside a handler.
				throw new RuntimeException();
			}
		} catch (java.lang.RuntimeException ex) {
			// The concatenation yields exactly the label "rl.r()". The same wrapping applies to
			// every case, so a handler failure and an unknown value reach the caller in the same
			// form.
			throw amu.e(ex, "rl.r(" + ')');
		}

	}

	 // Pops five ints off the frame's int stack, looks up the entry by key, checks it
	 // against the two expected values and pushes one element of the selected array.
	 static final void pushArrayElement(xg frame, int arg) {
	        // The operands are expected on the int stack deepest first: expectedE, expectedP, key,
	        // sub, element. frame.j holds the depth multiplied by 201091009, and multiplying by
	        // -40654783 recovers the plain depth, because 201091009 × -40654783 wraps to exactly 1
	        // in 32-bit int arithmetic. Every failed check below throws a RuntimeException that
	        // the catch wraps with the label "rl.xr()".
	        try {
	            // 1005455045 is 5 × 201091009, so this lowers the depth by exactly five. The pop
	            // happens before any check and nothing restores it, so the stack stays five slots
	            // lower whenever the method throws.
	            frame.j -= 1005455045;
	            // Worked example: with depth 7 on entry, the depth becomes 2 and the operands are
	            // read from v[2] through v[6]. The offsets +1 to +4 are added after the depth is
	            // unscaled, so they step through plain array indices.
	            int expectedE = frame.v[(-40654783 * frame.j)];
	            int expectedP = frame.v[(frame.j * -40654783+1)];
	            int key = frame.v[(2+frame.j * -40654783)];
	            int sub = frame.v[(3+frame.j * -40654783)];
	            int element = frame.v[(-40654783 * frame.j +4)];
	    		// Key -1 is rejected before any lookup is attempted.
	    		if (key == -1) {
	    			throw new RuntimeException();
	    		}

	    		// The result is cast to zd, so an entry of another type ends in a
	    		// ClassCastException. A null result would end in a NullPointerException on the
	    		// next line. Both are RuntimeExceptions and are wrapped like the explicit
	    		// failures.
	    		zd entry = (zd) adj.gi.p(key, -1460084320);
	    		// expectedP is checked before expectedE. Each must equal the value returned by e()
	    		// exactly, and a mismatch aborts before anything is pushed.
	    		if (entry.p.e() != expectedP) {
	    			throw new RuntimeException();
	    		}

	    		if (entry.e.e() != expectedE) {
	    			throw new RuntimeException();
	    		}

	    		// values may come back null. The test below rejects that case together with
	    		// out-of-range indices, before any array read.
	    		int[] values = entry.d(sub, (byte) -102);
	    		// element must lie in 0 to values.length - 1; for a three-element array only 0, 1
	    		// and 2 pass. The null test comes before the length read, so a null array never
	    		// reaches values.length.
	    		if (element >= 0 && values != null && values.length > element) {
	    			// Raises the depth by one plain step and writes into the slot just below the
	    			// new top, which is where expectedE was read from. Continuing the example, the
	    			// depth goes from 2 to 3 and the value lands in v[2]. On success the net
	    			// effect is five pops and one push.
	    			frame.v[(frame.j += 201091009) * (-40654783) - 1] = values[element];
	    		} else {
	    			// Reached when element is negative, when values is null, or when element is
	    			// past the end of values.
	    			throw new RuntimeException();
	    		}
	        } catch (RuntimeException ex) {
	            // The concatenation yields exactly the label "rl.xr()". As in dispatch, only
	            // RuntimeExceptions are caught and wrapped.
	            throw amu.e(ex, "rl.xr(" + ')');
	        }
	    }
}
