/*
 * Script handlers that take their arguments from the top of a ClientScriptState's int and object
 * stacks and push their results back. Arguments are read in the order they were pushed, so the
 * first value pushed is the first parameter. Many handlers look up a webcam device with
 * Stats.findWebcamById and push a fixed number of values whether or not the lookup succeeds, using
 * -1 and empty strings as placeholders, so a script always finds the same stack shape. Most of the
 * others pop nothing and push one int from a static getter, with booleans turned into 1 or 0. The
 * rest are helpers that queue a chat message packet, write 24 bytes to a file, label a pooled
 * entry, or run a frame's definition.
 */
package unnamed;

import com.jagex.twitchtv.TwitchWebcamDevice;
import com.jagex.twitchtv.TwitchWebcamDeviceCapability;

/**
 * Script operation handlers that pop their arguments from a ClientScriptState and push their results
 * back. Both stack pointers are stored multiplied by a constant: the real int index is intStackPtr
 * * -40654783 and the real string index is stringStackPtr * -1930397485. All pointer arithmetic
 * below works in that scaled form.
 */
public final class WebcamScriptOps {
    /**
     * Read only by checkDebugAssertsA and checkDebugAssertsB. While it is false, those handlers
     * still pop their three arguments but forward none of them. Nothing in this class sets it.
     */
    static boolean debugEnabled = false;
    static String cachedName;

    /**
     * Pops one string from the object stack and pushes the int that ChatMode.sendChatMessage
     * returns for it: one object off and one int on. The top object slot must hold a String, or
     * the cast throws ClassCastException.
     */
    static void pushTransformedStringA(ClientScriptState state) {
        // The size is lowered before it is used as an index, so the slot read is the old top. A
        // real object size of 3 becomes 2, and slot 2 is read.
        String s = (String) state.objectStack[(state.objectStackSize -= 1516150619) * -1930397485];
        // The size is raised first and then one is subtracted, so the value goes into the slot
        // just above the old top. A real int size of 4 becomes 5, and the value lands in slot 4.
        state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] =
                ChatMode.sendChatMessage(s, (short) -517);
    }

    /**
     * Pops nothing and pushes the int from SpriteLoader3.getDefaultSampleCount. pushStatusValueB
     * through pushStatusValueG make the same call and differ only in the byte they pass.
     */
    static void pushStatusValueA(ClientScriptState state) {
        state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = SpriteLoader3.getDefaultSampleCount((byte) -94);
    }

    static void pushStatusValueB(ClientScriptState state) {
        state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = SpriteLoader3.getDefaultSampleCount((byte) -1);
    }

    static void pushStatusValueC(ClientScriptState state) {
        state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = SpriteLoader3.getDefaultSampleCount((byte) -80);
    }

    static void pushStatusValueD(ClientScriptState state) {
        state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = SpriteLoader3.getDefaultSampleCount((byte) -74);
    }

    /**
     * Pops a device id and a capability index and always pushes five ints, so the int stack grows
     * by three overall. The id sits in the lower slot and the index directly above it. The
     * capability comes from device.p. pushCapabilityFieldsC does the same, while B, D, E, F and G
     * use device.e instead.
     */
    static void pushCapabilityFieldsA(ClientScriptState state) {
        // This pops two values at once, because the amount subtracted is twice the single step
        // added elsewhere. A real size of 6 drops to 4, leaving the arguments in slots 4 and 5.
        // The pushes below then overwrite those two slots.
        state.intStackSize -= 402182018;
        int deviceId = state.intStack[-40654783 * state.intStackSize];
        int capIndex = state.intStack[state.intStackSize * -40654783 + 1];
        // When this returns null, capability stays null and control goes to the placeholder
        // branch.
        TwitchWebcamDevice device = Stats.findWebcamById(deviceId, -1461121686);
        TwitchWebcamDeviceCapability capability = null;
        if (device != null)
            capability = device.p(capIndex);
        // Pushing five -1 values keeps the stack shape the same as in the success branch. A script
        // can therefore always read five results, whether or not the device or capability exists.
        if (capability == null) {
            state.intStack[(state.intStackSize += 201091009) * -40654783
                    - 1] = -1;
            state.intStack[(state.intStackSize += 201091009) * -40654783
                    - 1] = -1;
            state.intStack[(state.intStackSize += 201091009) * -40654783
                    - 1] = -1;
            state.intStack[(state.intStackSize += 201091009) * -40654783
                    - 1] = -1;
            state.intStack[(state.intStackSize += 201091009) * -40654783
                    - 1] = -1;
        } else {
            // The five capability fields are pushed in a fixed order, anInt918 first and anInt922
            // last, each multiplied by its own constant before it is stored. anInt922's value ends
            // up on top.
            state.intStack[(state.intStackSize += 201091009) * -40654783
                    - 1]
                    = capability.anInt918 * 1405332471;
            state.intStack[(state.intStackSize += 201091009) * -40654783
                    - 1]
                    = capability.anInt919 * -1846369251;
            state.intStack[(state.intStackSize += 201091009) * -40654783
                    - 1]
                    = capability.anInt920 * -1361911957;
            state.intStack[(state.intStackSize += 201091009) * -40654783
                    - 1]
                    = capability.anInt921 * 1749980011;
            state.intStack[(state.intStackSize += 201091009) * -40654783
                    - 1]
                    = capability.anInt922 * -1222328375;
        }
    }

    /**
     * Pushes the int returned by Vibrato.requestLiveStreams. pushSceneValueB makes the same call
     * with a different argument.
     */
    static void pushSceneValueA(ClientScriptState state) {
        state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = Vibrato.requestLiveStreams(-262390488);
    }

    static void pushStatusValueE(ClientScriptState state) {
        state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = SpriteLoader3.getDefaultSampleCount((byte) -106);
    }

    /**
     * Pops a device id and pushes one int: -1 when no device is returned, otherwise device.a().
     * The int stack size is unchanged. pushDeviceAvailabilityB, C and D are identical apart from
     * the lookup's second argument.
     */
    static void pushDeviceAvailabilityA(ClientScriptState state) {
        // The pop happens inside the argument expression, before findWebcamById runs. The slot it
        // frees is the same slot the result is written back into.
        TwitchWebcamDevice device = Stats.findWebcamById(state.intStack[(state.intStackSize -= 201091009) * -40654783], -789540748);
        if (null == device)
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = -1;
        else
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = device.a();
    }

    static void pushStatusValueF(ClientScriptState state) {
        state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = SpriteLoader3.getDefaultSampleCount((byte) -9);
    }

    /**
     * Pushes the result of TaskSender.getWebcamState. pushTimeValueB and pushTimeValueC make the
     * same call with other arguments.
     */
    static void pushTimeValueA(ClientScriptState state) {
        state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = TaskSender.getWebcamState(-589696425);
    }

    static void pushDeviceAvailabilityB(ClientScriptState state) {
        TwitchWebcamDevice device = Stats.findWebcamById(state.intStack[(state.intStackSize -= 201091009) * -40654783], -1595022004);
        if (null == device)
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = -1;
        else
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = device.a();
    }

    /**
     * pushLoginStateB and pushTimerValue also push FileStore.getLoginState, each with its own
     * argument.
     */
    static void pushLoginStateA(ClientScriptState state) {
        state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = FileStore.getLoginState(-399157788);
    }

    static void pushLoginStateB(ClientScriptState state) {
        state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = FileStore.getLoginState(-461076018);
    }

    /**
     * pushStreamStateB pushes ByteUtil.getStreamState in the same way.
     */
    static void pushStreamStateA(ClientScriptState state) {
        state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = ByteUtil.getStreamState(1656921156);
    }

    /**
     * Pops one int, passes it to ArrayIndexer.stopWebcam, and pushes the return value into the
     * slot just freed.
     */
    static void pushIndexValue(ClientScriptState state) {
        int index = ArrayIndexer.stopWebcam(state.intStack[(state.intStackSize -= 201091009) * -40654783], -876389138);
        state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = index;
    }

    /**
     * Pops four ints and pushes one result, a net change of minus three.
     */
    static void invokeStreamConfig(ClientScriptState state) {
        // The amount subtracted is four single steps. A real size of 10 becomes 6, so mode, width,
        // height and flag are read from slots 6, 7, 8 and 9 in push order. The result then goes
        // into slot 6 and the size becomes 7.
        state.intStackSize -= 804364036;
        int mode = state.intStack[-40654783 * state.intStackSize];
        int width = state.intStack[1 + state.intStackSize * -40654783];
        int height = state.intStack[2 + -40654783 * state.intStackSize];
        // Only zero counts as false. Any other value, including a negative one, reaches
        // configureStream as true.
        int flag = state.intStack[state.intStackSize * -40654783 + 3];
        state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = ScriptState.configureStream(mode, width, height, 0 != flag, -695350947);
    }

    /**
     * Pops one int and passes whether it is non-zero to DebugLog.log; nothing is pushed.
     * invokeLogB does the same with a different byte.
     */
    static void invokeLogA(ClientScriptState state) {
        DebugLog.log(state.intStack[(state.intStackSize -= 201091009) * -40654783] != 0, (byte) 10);
    }

    /**
     * Same contract as pushCapabilityFieldsA: two ints in and five ints out, with five -1 values
     * when either lookup yields null. The capability is taken from device.e rather than device.p.
     */
    static void pushCapabilityFieldsB(ClientScriptState state) {
        state.intStackSize -= 402182018;
        int deviceId = state.intStack[-40654783 * state.intStackSize];
        int capIndex = state.intStack[1 + -40654783 * state.intStackSize];
        TwitchWebcamDevice device = Stats.findWebcamById(deviceId, -657727435);
        TwitchWebcamDeviceCapability capability = null;
        if (device != null)
            capability = device.e(capIndex);
        if (null == capability) {
            state.intStack[(state.intStackSize += 201091009) * -40654783
                    - 1] = -1;
            state.intStack[(state.intStackSize += 201091009) * -40654783
                    - 1] = -1;
            state.intStack[(state.intStackSize += 201091009) * -40654783
                    - 1] = -1;
            state.intStack[(state.intStackSize += 201091009) * -40654783
                    - 1] = -1;
            state.intStack[(state.intStackSize += 201091009) * -40654783
                    - 1] = -1;
        } else {
            state.intStack[(state.intStackSize += 201091009) * -40654783
                    - 1]
                    = capability.anInt918 * 1405332471;
            state.intStack[(state.intStackSize += 201091009) * -40654783
                    - 1]
                    = capability.anInt919 * -1846369251;
            state.intStack[(state.intStackSize += 201091009) * -40654783
                    - 1]
                    = capability.anInt920 * -1361911957;
            state.intStack[(state.intStackSize += 201091009) * -40654783
                    - 1]
                    = capability.anInt921 * 1749980011;
            state.intStack[(state.intStackSize += 201091009) * -40654783
                    - 1]
                    = capability.anInt922 * -1222328375;
        }
    }

    /**
     * Pops nothing and pushes the result of StreamValues.getStreamValue.
     */
    static void pushStreamValue(ClientScriptState state) {
        state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = StreamValues.getStreamValue((byte) -28);
    }

    /**
     * Pops one string and pushes the int that StringFormats.format returns. pushStringHashB, C and
     * D make exactly the same call, so all four give the same result for the same string.
     */
    static void pushStringHashA(ClientScriptState state) {
        String s = (String) state.objectStack[(state.objectStackSize -= 1516150619) * -1930397485];
        state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = StringFormats.format(s, (byte) 0);
    }

    static void pushStringHashB(ClientScriptState state) {
        String s = (String) state.objectStack[(state.objectStackSize -= 1516150619) * -1930397485];
        state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = StringFormats.format(s, (byte) 0);
    }

    static void pushStringHashC(ClientScriptState state) {
        String s = (String) state.objectStack[(state.objectStackSize -= 1516150619) * -1930397485];
        state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = StringFormats.format(s, (byte) 0);
    }

    static void pushStringHashD(ClientScriptState state) {
        String s = (String) state.objectStack[(state.objectStackSize -= 1516150619) * -1930397485];
        state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = StringFormats.format(s, (byte) 0);
    }

    /**
     * pushClockValueA and pushClockValueB also push SpanTable.getTableCount, with a different
     * argument.
     */
    static void pushCountValue(ClientScriptState state) {
        state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = SpanTable.getTableCount(1762521663);
    }

    /**
     * Pushes the int from ChatStateKind.getTwitchChatState without popping anything.
     */
    static void pushPlatformValue(ClientScriptState state) {
        state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = ChatStateKind.getTwitchChatState(270290022);
    }

    /**
     * Same shape as pushTransformedStringA, with a different short passed to sendChatMessage.
     */
    static void pushTransformedStringB(ClientScriptState state) {
        String s = (String) state.objectStack[(state.objectStackSize -= 1516150619) * -1930397485];
        state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] =
                ChatMode.sendChatMessage(s, (short) 15924);
    }

    /**
     * Pops two strings and pushes the int that BaseSetting.compareStrings returns for them.
     */
    static void invokeNameLookup(ClientScriptState state) {
        // Subtracting -1262666058 is the same as subtracting two object steps. 2 × 1516150619 is
        // 3032301238, which wraps to -1262666058 in 32-bit arithmetic. A real object size of 5
        // becomes 3, so name1 comes from slot 3 (pushed first) and name2 from slot 4.
        state.objectStackSize -= -1262666058;
        String name1 = (String) state.objectStack[state.objectStackSize * -1930397485];
        String name2 = (String) state.objectStack[state.objectStackSize * -1930397485 + 1];
        state.intStack[(state.intStackSize += 201091009) * -40654783
                - 1]
                = BaseSetting.compareStrings(name1, name2, -313698848);
    }

    /**
     * Turns the boolean from UpdateHandler2.isWindows into 1 or 0, because only ints go on this
     * stack. pushFeatureFlagB and pushFeatureFlagC differ only in the byte argument.
     */
    static void pushFeatureFlagA(ClientScriptState state) {
        state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = UpdateHandler2.isWindows((byte) -15) ? 1 : 0;
    }

    /**
     * Construction always ends in an Error. The catch only handles RuntimeException, and Error is
     * not one, so the Error escapes and no instance is produced.
     */
    WebcamScriptOps() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("xv.<init>(").append(')').toString());
        }
    }

    /**
     * Pushes the result of FileStore.getLoginState, the same call that pushLoginStateA and
     * pushLoginStateB make.
     */
    static void pushTimerValue(ClientScriptState state) {
        state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = FileStore.getLoginState(-1714968366);
    }

    static void pushFeatureFlagB(ClientScriptState state) {
        state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = UpdateHandler2.isWindows((byte) -22) ? 1 : 0;
    }

    static void pushClockValueA(ClientScriptState state) {
        state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = SpanTable.getTableCount(-1045570457);
    }

    /**
     * Pushes 1 when ScriptOpcodes.isStreaming returns true and 0 otherwise. pushStatusFlagB, C and
     * D differ only in the int argument.
     */
    static void pushStatusFlagA(ClientScriptState state) {
        state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = ScriptOpcodes.isStreaming(949081463) ? 1 : 0;
    }

    static void pushClockValueB(ClientScriptState state) {
        state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = SpanTable.getTableCount(-1045570457);
    }

    /**
     * Pops a device id and pushes the device's id times a constant, then its name, then its
     * description. When no device is returned it pushes -1 and two empty strings instead. In both
     * branches the int stack size is unchanged and the object stack grows by two. pushDeviceInfoB
     * is identical.
     */
    static void pushDeviceInfoA(ClientScriptState state) {
        TwitchWebcamDevice device = Stats.findWebcamById(state.intStack[(state.intStackSize -= 201091009) * -40654783], -640689160);
        if (device == null) {
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = -1;
            // Two placeholder strings are pushed so the object stack grows by the same amount as
            // in the success branch.
            state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = "";
            state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = "";
        } else {
            // The description is pushed last, so it sits on top of the object stack, with the name
            // beneath it.
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = device.id * 224756373;
            state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = device.name;
            state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = device.description;
        }
    }

    static void pushDeviceInfoB(ClientScriptState state) {
        TwitchWebcamDevice device = Stats.findWebcamById(state.intStack[(state.intStackSize -= 201091009) * -40654783], -2097791199);
        if (device == null) {
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = -1;
            state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = "";
            state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = "";
        } else {
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = device.id * 224756373;
            state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = device.name;
            state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = device.description;
        }
    }

    static void pushTimeValueB(ClientScriptState state) {
        state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = TaskSender.getWebcamState(-338654201);
    }

    static void pushFeatureFlagC(ClientScriptState state) {
        state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = UpdateHandler2.isWindows((byte) -89) ? 1 : 0;
    }

    static void pushTimeValueC(ClientScriptState state) {
        state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = TaskSender.getWebcamState(328433182);
    }

    /**
     * Same behaviour as pushDeviceAvailabilityA: one id popped, then -1 or device.a() pushed.
     */
    static void pushDeviceAvailabilityC(ClientScriptState state) {
        TwitchWebcamDevice device = Stats.findWebcamById(state.intStack[(state.intStackSize -= 201091009) * -40654783], -1709792527);
        if (null == device)
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = -1;
        else
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = device.a();
    }

    static void pushDeviceAvailabilityD(ClientScriptState state) {
        TwitchWebcamDevice device = Stats.findWebcamById(state.intStack[(state.intStackSize -= 201091009) * -40654783], -346186559);
        if (null == device)
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = -1;
        else
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = device.a();
    }

    /**
     * Like pushCapabilityFieldsA, including its use of device.p.
     */
    static void pushCapabilityFieldsC(ClientScriptState state) {
        state.intStackSize -= 402182018;
        int deviceId = state.intStack[-40654783 * state.intStackSize];
        int capIndex = state.intStack[state.intStackSize * -40654783 + 1];
        TwitchWebcamDevice device = Stats.findWebcamById(deviceId, -379012717);
        TwitchWebcamDeviceCapability capability = null;
        if (device != null)
            capability = device.p(capIndex);
        if (capability == null) {
            state.intStack[(state.intStackSize += 201091009) * -40654783
                    - 1] = -1;
            state.intStack[(state.intStackSize += 201091009) * -40654783
                    - 1] = -1;
            state.intStack[(state.intStackSize += 201091009) * -40654783
                    - 1] = -1;
            state.intStack[(state.intStackSize += 201091009) * -40654783
                    - 1] = -1;
            state.intStack[(state.intStackSize += 201091009) * -40654783
                    - 1] = -1;
        } else {
            state.intStack[(state.intStackSize += 201091009) * -40654783
                    - 1]
                    = capability.anInt918 * 1405332471;
            state.intStack[(state.intStackSize += 201091009) * -40654783
                    - 1]
                    = capability.anInt919 * -1846369251;
            state.intStack[(state.intStackSize += 201091009) * -40654783
                    - 1]
                    = capability.anInt920 * -1361911957;
            state.intStack[(state.intStackSize += 201091009) * -40654783
                    - 1]
                    = capability.anInt921 * 1749980011;
            state.intStack[(state.intStackSize += 201091009) * -40654783
                    - 1]
                    = capability.anInt922 * -1222328375;
        }
    }

    /**
     * Same as invokeLogA, with a different byte.
     */
    static void invokeLogB(ClientScriptState state) {
        DebugLog.log(state.intStack[(state.intStackSize -= 201091009) * -40654783] != 0, (byte) 27);
    }

    /**
     * Like pushCapabilityFieldsB, using device.e.
     */
    static void pushCapabilityFieldsD(ClientScriptState state) {
        state.intStackSize -= 402182018;
        int deviceId = state.intStack[-40654783 * state.intStackSize];
        int capIndex = state.intStack[1 + -40654783 * state.intStackSize];
        TwitchWebcamDevice device = Stats.findWebcamById(deviceId, -1208403440);
        TwitchWebcamDeviceCapability capability = null;
        if (device != null)
            capability = device.e(capIndex);
        if (null == capability) {
            state.intStack[(state.intStackSize += 201091009) * -40654783
                    - 1] = -1;
            state.intStack[(state.intStackSize += 201091009) * -40654783
                    - 1] = -1;
            state.intStack[(state.intStackSize += 201091009) * -40654783
                    - 1] = -1;
            state.intStack[(state.intStackSize += 201091009) * -40654783
                    - 1] = -1;
            state.intStack[(state.intStackSize += 201091009) * -40654783
                    - 1] = -1;
        } else {
            state.intStack[(state.intStackSize += 201091009) * -40654783
                    - 1]
                    = capability.anInt918 * 1405332471;
            state.intStack[(state.intStackSize += 201091009) * -40654783
                    - 1]
                    = capability.anInt919 * -1846369251;
            state.intStack[(state.intStackSize += 201091009) * -40654783
                    - 1]
                    = capability.anInt920 * -1361911957;
            state.intStack[(state.intStackSize += 201091009) * -40654783
                    - 1]
                    = capability.anInt921 * 1749980011;
            state.intStack[(state.intStackSize += 201091009) * -40654783
                    - 1]
                    = capability.anInt922 * -1222328375;
        }
    }

    /**
     * Like pushCapabilityFieldsB, using device.e.
     */
    static void pushCapabilityFieldsE(ClientScriptState state) {
        state.intStackSize -= 402182018;
        int deviceId = state.intStack[-40654783 * state.intStackSize];
        int capIndex = state.intStack[1 + -40654783 * state.intStackSize];
        TwitchWebcamDevice device = Stats.findWebcamById(deviceId, -1854795964);
        TwitchWebcamDeviceCapability capability = null;
        if (device != null)
            capability = device.e(capIndex);
        if (null == capability) {
            state.intStack[(state.intStackSize += 201091009) * -40654783
                    - 1] = -1;
            state.intStack[(state.intStackSize += 201091009) * -40654783
                    - 1] = -1;
            state.intStack[(state.intStackSize += 201091009) * -40654783
                    - 1] = -1;
            state.intStack[(state.intStackSize += 201091009) * -40654783
                    - 1] = -1;
            state.intStack[(state.intStackSize += 201091009) * -40654783
                    - 1] = -1;
        } else {
            state.intStack[(state.intStackSize += 201091009) * -40654783
                    - 1]
                    = capability.anInt918 * 1405332471;
            state.intStack[(state.intStackSize += 201091009) * -40654783
                    - 1]
                    = capability.anInt919 * -1846369251;
            state.intStack[(state.intStackSize += 201091009) * -40654783
                    - 1]
                    = capability.anInt920 * -1361911957;
            state.intStack[(state.intStackSize += 201091009) * -40654783
                    - 1]
                    = capability.anInt921 * 1749980011;
            state.intStack[(state.intStackSize += 201091009) * -40654783
                    - 1]
                    = capability.anInt922 * -1222328375;
        }
    }

    /**
     * Like pushCapabilityFieldsB, using device.e.
     */
    static void pushCapabilityFieldsF(ClientScriptState state) {
        state.intStackSize -= 402182018;
        int deviceId = state.intStack[-40654783 * state.intStackSize];
        int capIndex = state.intStack[1 + -40654783 * state.intStackSize];
        TwitchWebcamDevice device = Stats.findWebcamById(deviceId, -1530779085);
        TwitchWebcamDeviceCapability capability = null;
        if (device != null)
            capability = device.e(capIndex);
        if (null == capability) {
            state.intStack[(state.intStackSize += 201091009) * -40654783
                    - 1] = -1;
            state.intStack[(state.intStackSize += 201091009) * -40654783
                    - 1] = -1;
            state.intStack[(state.intStackSize += 201091009) * -40654783
                    - 1] = -1;
            state.intStack[(state.intStackSize += 201091009) * -40654783
                    - 1] = -1;
            state.intStack[(state.intStackSize += 201091009) * -40654783
                    - 1] = -1;
        } else {
            state.intStack[(state.intStackSize += 201091009) * -40654783
                    - 1]
                    = capability.anInt918 * 1405332471;
            state.intStack[(state.intStackSize += 201091009) * -40654783
                    - 1]
                    = capability.anInt919 * -1846369251;
            state.intStack[(state.intStackSize += 201091009) * -40654783
                    - 1]
                    = capability.anInt920 * -1361911957;
            state.intStack[(state.intStackSize += 201091009) * -40654783
                    - 1]
                    = capability.anInt921 * 1749980011;
            state.intStack[(state.intStackSize += 201091009) * -40654783
                    - 1]
                    = capability.anInt922 * -1222328375;
        }
    }

    /**
     * Same call as pushSceneValueA with a different argument.
     */
    static void pushSceneValueB(ClientScriptState state) {
        state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = Vibrato.requestLiveStreams(1715708564);
    }

    /**
     * Pops nothing and pushes one int and four strings in either branch. A script can read the
     * same five results whether or not a stream index exists.
     */
    static void pushStreamInfo(ClientScriptState state) {
        // A negative return is treated as no stream. Zero or more is used directly as an index.
        int index = RenderFlags.nextStreamIndex((byte) 0);
        if (index < 0) {
            // The viewer count is pushed as -1 and the four strings as empty, matching the success
            // branch one for one.
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = -1;
            state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = "";
            state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = "";
            state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = "";
            state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = "";
        } else {
            // All five values come from the same index of parallel arrays in
            // AudioOutput.liveStreams. Each of those arrays must therefore be longer than index.
            state.intStack[(state.intStackSize += 201091009) * -40654783
                    - 1] = AudioOutput.liveStreams.viewerCounts[index];
            // The strings go on in the order channel URL, preview template, title, display name,
            // which leaves the display name on top of the object stack.
            state.objectStack[(state.objectStackSize += 1516150619) * -1930397485
                    - 1] = AudioOutput.liveStreams.channelUrls[index];
            state.objectStack[(state.objectStackSize += 1516150619) * -1930397485
                    - 1] = AudioOutput.liveStreams.previewUrlTemplates[index];
            state.objectStack[(state.objectStackSize += 1516150619) * -1930397485
                    - 1] = AudioOutput.liveStreams.streamTitles[index];
            state.objectStack[(state.objectStackSize += 1516150619) * -1930397485
                    - 1] = AudioOutput.liveStreams.channelDisplayNames[index];
        }
    }

    /**
     * Replaces the top two ints with one. IntMath.compute gets the lower slot as its first
     * argument and the top slot as its second, and its result overwrites the lower slot.
     */
    static void invokeComputeA(ClientScriptState state) {
        state.intStackSize -= 402182018;
        // For example, a real size of 5 drops to 3. compute then reads slots 3 and 4, and the
        // result is written into slot 3.
        state.intStack[state.intStackSize * -40654783]
                = IntMath.compute(state.intStack[-40654783 * state.intStackSize], state.intStack[state.intStackSize * -40654783 + 1], 1262881640);
        // Raising the size by one step after the write makes slot 3 the new top, for a final size
        // of 4. Without this step the result would sit outside the live stack.
        state.intStackSize += 201091009;
    }

    /**
     * Same as invokeComputeA, with a different last argument.
     */
    static void invokeComputeB(ClientScriptState state) {
        state.intStackSize -= 402182018;
        state.intStack[state.intStackSize * -40654783] = IntMath.compute(state.intStack[-40654783 * state.intStackSize], state.intStack[state.intStackSize * -40654783 + 1], -1925395587);
        state.intStackSize += 201091009;
    }

    static void pushStatusValueG(ClientScriptState state) {
        state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = SpriteLoader3.getDefaultSampleCount((byte) -78);
    }

    /**
     * Pops two ints, turns each into a boolean by comparing it with zero, and passes them to
     * SpawnTable.setRandomFlags in push order. Nothing is pushed, so the stack shrinks by two.
     * invokeTogglesB and invokeTogglesC differ only in the last argument.
     */
    static void invokeTogglesA(ClientScriptState state) {
        state.intStackSize -= 402182018;
        SpawnTable.setRandomFlags(state.intStack[state.intStackSize * -40654783] != 0, state.intStack[-40654783 * state.intStackSize + 1] != 0, -602429518);
    }

    static void invokeTogglesB(ClientScriptState state) {
        state.intStackSize -= 402182018;
        SpawnTable.setRandomFlags(state.intStack[state.intStackSize * -40654783] != 0, state.intStack[-40654783 * state.intStackSize + 1] != 0, -1273594979);
    }

    static void invokeTogglesC(ClientScriptState state) {
        state.intStackSize -= 402182018;
        SpawnTable.setRandomFlags(state.intStack[state.intStackSize * -40654783] != 0, state.intStack[-40654783 * state.intStackSize + 1] != 0, -74058085);
    }

    static void pushStatusFlagB(ClientScriptState state) {
        state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = ScriptOpcodes.isStreaming(-603714997) ? 1 : 0;
    }

    /**
     * Looks the device up by a popped string instead of an int id. It then pushes the same int and
     * two strings as pushDeviceInfoA, or -1 and two empty strings when
     * MediaUpdateTask.findWebcamDevice returns null. Overall, both the object stack and the int
     * stack grow by one.
     */
    static void pushDeviceInfoByName(ClientScriptState state) {
        TwitchWebcamDevice device = MediaUpdateTask.findWebcamDevice(
                (String) state.objectStack[(state.objectStackSize -= 1516150619) * -1930397485],
                1038490478);
        if (null == device) {
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = -1;
            state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = "";
            state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = "";
        } else {
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 224756373 * device.id;
            state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = device.name;
            state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = device.description;
        }
    }

    /**
     * TimedSoundEvent.resetCounter runs before dispatch. The stack is handed on as it stands.
     */
    static void runDispatchA(ClientScriptState state) {
        TimedSoundEvent.resetCounter(1238757614);
        ScriptOpcodes.pushStreamInfo(state, (byte) -23);
    }

    /**
     * Same order as runDispatchA: resetCounter first, then pushStreamInfo on the unchanged state.
     * runDispatchC follows the same pattern.
     */
    static void runDispatchB(ClientScriptState state) {
        TimedSoundEvent.resetCounter(-680304754);
        ScriptOpcodes.pushStreamInfo(state, (byte) -20);
    }

    static void runDispatchC(ClientScriptState state) {
        TimedSoundEvent.resetCounter(57606630);
        ScriptOpcodes.pushStreamInfo(state, (byte) -48);
    }

    /**
     * Same shape as pushTransformedStringA, with another short passed to sendChatMessage.
     */
    static void pushTransformedStringC(ClientScriptState state) {
        String s = (String) state.objectStack[(state.objectStackSize -= 1516150619) * -1930397485];
        state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] =
                ChatMode.sendChatMessage(s, (short) -4766);
    }

    /**
     * Pops three ints every time. When debugEnabled is true, each value is turned into a boolean
     * (non-zero is true) and passed, in push order, to three different calls. Popping outside the
     * if keeps the stack balanced when the flag is off.
     */
    static void checkDebugAssertsA(ClientScriptState state) {
        // 603273027 is three single steps. A real size of 7 becomes 4, and slots 4, 5 and 6 hold
        // the arguments.
        state.intStackSize -= 603273027;
        if (debugEnabled) {
            QueueIterator.noOp(state.intStack[-40654783 * state.intStackSize] != 0, 2039743624);
            PacketSender.noop(state.intStack[1 + state.intStackSize * -40654783] != 0, (byte) 0);
            ProtocolType.reserved(0 != state.intStack[state.intStackSize * -40654783 + 2], -1449215994);
        }
    }

    /**
     * Same as checkDebugAssertsA, apart from the trailing arguments of the first and third calls.
     */
    static void checkDebugAssertsB(ClientScriptState state) {
        state.intStackSize -= 603273027;
        if (debugEnabled) {
            QueueIterator.noOp(state.intStack[-40654783 * state.intStackSize] != 0, 1731553170);
            PacketSender.noop(state.intStack[1 + state.intStackSize * -40654783] != 0, (byte) 0);
            ProtocolType.reserved(0 != state.intStack[state.intStackSize * -40654783 + 2], -2100842690);
        }
    }

    /**
     * Like pushCapabilityFieldsB, using device.e.
     */
    static void pushCapabilityFieldsG(ClientScriptState state) {
        state.intStackSize -= 402182018;
        int deviceId = state.intStack[-40654783 * state.intStackSize];
        int capIndex = state.intStack[1 + -40654783 * state.intStackSize];
        TwitchWebcamDevice device = Stats.findWebcamById(deviceId, -888418795);
        TwitchWebcamDeviceCapability capability = null;
        if (device != null)
            capability = device.e(capIndex);
        if (null == capability) {
            state.intStack[(state.intStackSize += 201091009) * -40654783
                    - 1] = -1;
            state.intStack[(state.intStackSize += 201091009) * -40654783
                    - 1] = -1;
            state.intStack[(state.intStackSize += 201091009) * -40654783
                    - 1] = -1;
            state.intStack[(state.intStackSize += 201091009) * -40654783
                    - 1] = -1;
            state.intStack[(state.intStackSize += 201091009) * -40654783
                    - 1] = -1;
        } else {
            state.intStack[(state.intStackSize += 201091009) * -40654783
                    - 1]
                    = capability.anInt918 * 1405332471;
            state.intStack[(state.intStackSize += 201091009) * -40654783
                    - 1]
                    = capability.anInt919 * -1846369251;
            state.intStack[(state.intStackSize += 201091009) * -40654783
                    - 1]
                    = capability.anInt920 * -1361911957;
            state.intStack[(state.intStackSize += 201091009) * -40654783
                    - 1]
                    = capability.anInt921 * 1749980011;
            state.intStack[(state.intStackSize += 201091009) * -40654783
                    - 1]
                    = capability.anInt922 * -1222328375;
        }
    }

    /**
     * Same as pushStatusFlagA, with a different argument.
     */
    static void pushStatusFlagC(ClientScriptState state) {
        state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = ScriptOpcodes.isStreaming(-2025140910) ? 1 : 0;
    }

    static void pushStatusFlagD(ClientScriptState state) {
        state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = ScriptOpcodes.isStreaming(1758344725) ? 1 : 0;
    }

    static void pushStreamStateB(ClientScriptState state) {
        state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = ByteUtil.getStreamState(1309653452);
    }

    /**
     * Runs the definition of the frame chosen by useSecondary: secondaryFrame when true,
     * primaryFrame otherwise. The chosen frame must not be null, or the resulting
     * NullPointerException is wrapped and rethrown by the handler below. The tag parameter is not
     * read.
     */
    static final void runFrame(ClientScriptState state, byte tag) {
        try {
            ScriptFrame frame = state.useSecondary ? state.secondaryFrame : state.primaryFrame;
            // Passes the frame's definition and table, together with false, 0 and the state. Any
            // change to the stacks comes from applyDefinitionFromStack.
            Vibrato.applyDefinitionFromStack(frame.definition, frame.table, false, 0, state, -726229206);
        } catch (RuntimeException e) {
            // Any RuntimeException is passed to ErrorReporter.wrapError with a tag naming this
            // method, and the returned value is thrown.
            throw ErrorReporter.wrapError(e, new StringBuilder().append("xv.gk(").append(')').toString());
        }
    }

    /**
     * Builds a message packet holding a name and a message, cutting the message to 30 characters,
     * and queues it on the connection from ResourceEntry.getActiveView. The tag parameter is not
     * read. A null name, null message or null connection throws a NullPointerException, which the
     * handler wraps and rethrows.
     */
    public static final void sendTruncatedMessage(String name, String message, byte tag) {
        try {
            // The connection's outKeys are passed to createStreamBuffer together with the packet
            // type, so the connection is dereferenced here, before anything is written.
            PacketSender connection = ResourceEntry.getActiveView((byte) 100);
            SceneBuilder builder = StreamLoaderFactory.createStreamBuffer(OutgoingPackets.messagePacket,
                    connection.outKeys, 852043838);
            // A 45-character message keeps characters 0 through 29, and one of 30 characters or
            // fewer is left whole. The cut happens before the length byte is computed, so the
            // length matches what is written.
            if (message.length() > 30)
                message = message.substring(0, 30);
            // The leading byte is the sum of the encoded lengths of the name and the already
            // shortened message. It is written before either string.
            builder.buffer.writeByte(
                    ModelCache2.encodedLength(name, (byte) -58)
                            + ModelCache2.encodedLength(message, (byte) 3),
                    (byte) -59);
            // The message is written before the name, although the parameters list the name first,
            // so a reader of this packet gets the message first.
            builder.buffer.writeCString(message, -1054474757);
            builder.buffer.writeCString(name, -1054474757);
            // Queuing is the last step, so a failure in any earlier step throws before the packet
            // is queued.
            connection.queuePacket(builder, (byte) 73);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("xv.lx(").append(')').toString());
        }
    }

    /**
     * Writes exactly 24 bytes of buffer.data, starting at offset, to the start of
     * GameApplet.randomFile. Does nothing when there is no stream.
     */
    static void writeBufferToStream(PacketBuffer buffer, int offset, int unused) {
        // This outer try only sees RuntimeExceptions raised outside the inner block. The inner
        // catch discards every Exception from seek and write, so a failed write gives the caller
        // no signal.
        try {
            if (GameApplet.randomFile != null) {
                try {
                    // Seeking to 0 before each write means each call overwrites the same 24 bytes
                    // instead of appending.
                    GameApplet.randomFile.seek(0L);
                    GameApplet.randomFile.write(buffer.data, offset, 24, 1883069121);
                } catch (Exception e) {
                }
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("xv.n(").append(')').toString());
        }
    }

    /**
     * Fetches the entry for id from ConfigException.getOrCreate with a fixed first argument of 3,
     * marks it used, then sets its label. The third parameter is not read.
     */
    static void createNamedPacket(int id, String label, int unused) {
        try {
            PooledItem item = ConfigException.getOrCreate(3, id);
            item.markUsed(-698240855);
            item.label = label;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("xv.aw(").append(')').toString());
        }
    }

    /**
     * The tag parameter is not read. A RuntimeException from pushBoundingBox is wrapped and
     * rethrown in the same way as in the other helpers here.
     */
    static final void runBoundingBoxScript(ClientScriptState state, byte tag) {
        try {
            // Hands the state and its active loc to pushBoundingBox. Any stack changes happen
            // there.
            ScriptOpcodeHandler.pushBoundingBox(state.activeObject, state, -201636989);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("xv.awo(").append(')').toString());
        }
    }
}
