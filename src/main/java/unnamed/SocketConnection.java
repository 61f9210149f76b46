/*
 * Adapts a java.net.Socket to the Connection interface. Reads go through a PrefetchBuffer over the
 * socket's input stream, and writes go through a Disconnector over its output stream. Many
 * overrides are aliases: every single-value read calls input.read, every bulk read calls
 * input.readInto, every readiness check calls input.isAvailable, and every write calls
 * output.write. Closing always closes the output wrapper, then the socket, then shuts down the
 * input buffer, and finalize runs the same sequence. Flushing syncs input before flushing output.
 * The file also holds static helpers that update a SceneEffect's two sounding sprites and refresh
 * a config entry.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;

public class SocketConnection extends Connection {

    /**
     * Reads are served from this buffer, not from the socket stream directly. closeStreams and its
     * variants call its shutdown last.
     */
    PrefetchBuffer input;
    Socket socket;
    /**
     * All writes go through this wrapper. It is the first thing closed in every close sequence.
     */
    Disconnector output;

    @Override
    public int readByte() throws IOException {
        // readInt, readUnsignedByte and readLong make the same input.read call and differ only in
        // the constant argument passed.
        return input.getAvailable(1846583197);
    }

    @Override
    public void writeBuffer(byte[] buffer, int offset, int length, int w) throws IOException {
        try {
            // The same delegation as writeRange and writeSegment, except that a RuntimeException
            // here is rethrown wrapped with a context tag.
            output.write(buffer, offset, length, (byte) 1);
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "ajd.l()");
        }
    }

    @Override
    public int readInt(int w) throws IOException {
        try {
            return this.input.getAvailable(-816919306);
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "ajd.a()");
        }
    }

    @Override
    public int readBytes(byte[] buffer, int offset, int length, byte b) throws IOException {
        try {
            // Returns whatever input.readInto returns. readIntoBuffer, readShortBuffer and
            // readAvailable make the same call without the wrapping.
            return this.input.readChecked(buffer, offset, length, (byte) 29);
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "ajd.o()");
        }
    }

    @Override
    public void closeStreams() {
        // An IOException from socket.close is swallowed so that input.shutdown still runs. A
        // RuntimeException from output.close, however, skips both later steps.
        output.close((byte) 16);

        try {
            socket.close();
        } catch (IOException ignored) {
        }

        this.input.stopNow(2078462666);
    }

    @Override
    public void closeConnection(int w) {
        try {
            // Same sequence as closeStreams and closeQuietly, but a RuntimeException is rethrown
            // wrapped. disconnect, disconnectNow and finalize all go through here.
            output.close((byte) 16);

            try {
                socket.close();
            } catch (IOException ignored) {
            }

            this.input.stopNow(2127105195);
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "ajd.v()");
        }
    }

    @Override
    public boolean readFlag(int flag, byte b) throws IOException {
        try {
            // Passes flag straight to isAvailable. readBoolean, canRead and hasData make the same
            // check.
            return this.input.hasAvailable(flag, (byte) -121);
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "ajd.e()");
        }
    }

    @Override
    protected void finalize() {
        try {
            // Runs the close sequence when the object is collected, so a connection that was never
            // closed explicitly still gets its socket closed at that point.
            this.closeConnection(-172277946);
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "ajd.finalize()");
        }
    }

    void disconnect() {
        // Identical in effect to closeConnection, and so is disconnectNow.
        this.closeConnection(-382194353);
    }

    void disconnectNow() {
        this.closeConnection(-1210605803);
    }

    @Override
    public boolean readBoolean(int flag) throws IOException {
        return input.hasAvailable(flag, (byte) -96);
    }

    @Override
    public void writeRange(byte[] buffer, int offset, int length) throws IOException {
        output.write(buffer, offset, length, (byte) 1);
    }

    @Override
    public void flushOutput() {
        // The input buffer is synced before output is flushed. flushAndClose makes the same two
        // calls in the same order, wrapping any RuntimeException, and despite its name does not
        // close anything.
        input.resetInput(953434865);
        output.flush(-1860664470);
    }

    SocketConnection(Socket socket, int bufferSize) throws IOException {
        try {
            this.socket = socket;
            // The 30000 ms timeout makes a blocking read on the socket's input stream fail with
            // SocketTimeoutException after 30 seconds without data. TCP_NODELAY sends small writes
            // immediately instead of holding them to coalesce.
            this.socket.setSoTimeout(30000);
            this.socket.setTcpNoDelay(true);
            // Both wrappers get the same bufferSize. An IOException from getInputStream or
            // getOutputStream is not caught here and escapes through the throws clause.
            this.input = new PrefetchBuffer(this.socket.getInputStream(), bufferSize);
            this.output = new Disconnector(this.socket.getOutputStream(), bufferSize);
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "ajd.<init>()");
        }
    }

    @Override
    public boolean isReady(int flag) throws IOException {
        return input.hasAvailable(flag, (byte) -75);
    }

    @Override
    public int readUnsignedByte() throws IOException {
        return input.getAvailable(-1221807051);
    }

    @Override
    public int readIntoBuffer(byte[] buffer, int offset, int length) throws IOException {
        return this.input.readChecked(buffer, offset, length, (byte) 25);
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        return this.input.readChecked(buffer, offset, length, (byte) -27);
    }

    @Override
    public int readAvailable(byte[] buffer, int offset, int length) throws IOException {
        return this.input.readChecked(buffer, offset, length, (byte) 36);
    }

    @Override
    public void writeSegment(byte[] buffer, int offset, int length) throws IOException {
        output.write(buffer, offset, length, (byte) 1);
    }

    @Override
    public void closeQuietly() {
        this.output.close((byte) 16);

        try {
            this.socket.close();
        } catch (IOException ignored) {
        }

        this.input.stopNow(2075116167);
    }

    @Override
    public boolean hasData(int flag) throws IOException {
        return input.hasAvailable(flag, (byte) -38);
    }

    @Override
    public int readLong() throws IOException {
        return input.getAvailable(-725667767);
    }

    @Override
    public void flushAndClose(byte b) {
        try {
            this.input.resetInput(1393526642);
            this.output.flush(-5580787);
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "ajd.j()");
        }
    }

    /**
     * Updates state and processes an emitter instance.
     */
    static void updateParticleEmitter(SceneEffect emitter, int sceneLevel, int x, int y, int deltaTime, int unused) {
        try {
            // Nothing happens unless the emitter has an animationId other than −1 or a spriteIds
            // array.
            if (-467922539 * emitter.animationId != -1 || null != emitter.spriteIds) {
                // alpha sets the start level of the primary sprite, as alpha / 255, and is passed
                // straight to the secondary sprite when it is created.
                int alpha = -549762567 * emitter.fadeTicks;
                // When range is 0, the counter reads 0, or the emitter lies on a plane other than
                // sceneLevel, the primary sprite is stopped, released and cleared. The secondary
                // sprite is left untouched on this path.
                if (emitter.range * 40580441 == 0 || ConfigRegistry.current.buttonSettings.getValue(507957403) == 0 || sceneLevel != emitter.plane * 395113245) {
                    if (emitter.primarySprite != null) {
                        emitter.primarySprite.updateMovement(100, -1377825579);
                        EntryCache.sharedBuffer.release(emitter.primarySprite, (byte) -26);
                        emitter.primarySprite = null;
                    }
                } else {
                    int size;
                    int zPos;
                    int spriteX;
                    int spriteY;
                    int modeIndex;
                    int spriteHeight;
                    // A primary sprite that finished (STATE_8) or stopped after its fade (STATE_7) is
                    // released and cleared, so the null check below can create a replacement in
                    // the same call.
                    if (null != emitter.primarySprite && (emitter.primarySprite.getState() == RenderMode2.STATE_8 || emitter.primarySprite.getState() == RenderMode2.STATE_7)) {
                        EntryCache.sharedBuffer.release(emitter.primarySprite, (byte) 17);
                        emitter.primarySprite = null;
                    }

                    if (emitter.primarySprite == null) {
                        // Creation is skipped for a negative animationId. Such an emitter only
                        // drives the secondary sprite from spriteIds.
                        if (emitter.animationId * -467922539 >= 0) {
                            size = 256;
                            // The position is the midpoint of the start and end points. For
                            // example, startX 100 and endX 300 give 100 + 0.5 × 200 = 200.
                            spriteX = (int) ((float) (emitter.startX * 241384861) + 0.5F * (float) (emitter.endX * 1751834839 - 241384861 * emitter.startX));
                            spriteY = (int) ((float) (emitter.startY * 285993457) + (float) (1130951611 * emitter.endY - 285993457 * emitter.startY) * 0.5F);
                            emitter.spritePosition.x = spriteX;
                            emitter.spritePosition.y = spriteY;
                            emitter.primarySprite = EntryCache.sharedBuffer.createSprite(RenderMode.modeLoop, emitter, -467922539 * emitter.animationId, -1, 0, VolumeSettings.AMBIENT.getKey(-647594395), ScriptOpcodes.defaultInstance, -125827417 * emitter.height, 40580441 * emitter.range, emitter.spritePosition, 0, size, false, -175110432);
                            if (null != emitter.primarySprite) {
                                // The level is set only if create returned a sprite. A null result
                                // leaves primarySprite null, so creation is retried on the next
                                // call.
                                emitter.primarySprite.setDistanceB((float) alpha / 255.0F, 150, (short) -29959);
                                emitter.primarySprite.requestWalk(-1383863295);
                            }
                        }
                    } else {
                        // The variables size and zPos are reused here as the x and y of the
                        // midpoint. A running primary sprite is only moved, never restarted.
                        size = (int) ((float) (emitter.startX * 241384861) + 0.5F * (float) (emitter.endX * 1751834839 - 241384861 * emitter.startX));
                        zPos = (int) ((float) (emitter.startY * 285993457) + (float) (1130951611 * emitter.endY - 285993457 * emitter.startY) * 0.5F);
                        emitter.spritePosition.x = size;
                        emitter.spritePosition.y = zPos;
                    }
                    if (null == emitter.secondarySprite) {
                        if (emitter.spriteIds != null) {
                            // The countdown runs only while no secondary sprite exists. Each call
                            // subtracts deltaTime, and a new sprite is spawned once the countdown
                            // reaches zero or below.
                            emitter.nextSpawnTicks -= -1684232731 * deltaTime;
                            if (emitter.nextSpawnTicks * -1256583187 <= 0) {
                                // The scale is exactly 256 when both bounds are 256, and otherwise
                                // a random value from scaleMin up to scaleMax − 1. For example, a
                                // minimum of 128 and a maximum of 256 give 128 to 255.
                                size = 1933417295 * emitter.scaleMax == 256 && emitter.scaleMin * -929620857 == 256 ? 256 : (int) (Math.random() * (double) (1933417295 * emitter.scaleMax - emitter.scaleMin * -929620857)) + emitter.scaleMin * -929620857;
                                // A random index into spriteIds. An empty array yields index 0 and
                                // the lookup throws, which is rethrown wrapped.
                                spriteHeight = (int) (Math.random() * (double) emitter.spriteIds.length);

                                spriteX = (int) ((float) (emitter.startX * 241384861) + 0.5F * (float) (emitter.endX * 1751834839 - emitter.startX * 241384861));
                                spriteY = (int) ((float) (emitter.startY * 285993457) + (float) (emitter.endY * 1130951611 - emitter.startY * 285993457) * 0.5F);
                                emitter.secondaryPosition.x = spriteX;
                                emitter.secondaryPosition.y = spriteY;
                                // The secondary sprite spans from height up to height + range,
                                // unlike the primary sprite, which is given height and range
                                // separately.
                                emitter.secondarySprite = EntryCache.sharedBuffer.createSprite(RenderMode.modeOneShot, emitter, emitter.spriteIds[spriteHeight], 0, alpha, VolumeSettings.AMBIENT.getKey(-2014563292), ScriptOpcodes.defaultInstance, -125827417 * emitter.height, emitter.height * -125827417 + 40580441 * emitter.range, emitter.secondaryPosition, 0, size, false, -175110432);
                                if (emitter.secondarySprite != null) {
                                    emitter.secondarySprite.requestWalk(913366167);
                                }

                                // The next delay is random from intervalMin up to intervalMax − 1
                                // and is stored in the same scaled form that the decrement above
                                // uses.
                                modeIndex = 710010565 * emitter.intervalMin + (int) (Math.random() * (double) (-191917753 * emitter.intervalMax - emitter.intervalMin * 710010565));
                                emitter.nextSpawnTicks = -1684232731 * modeIndex;
                            }
                        }
                    } else {
                        // The secondary sprite is moved to the midpoint on every call. Once it
                        // reaches STATE_8 or STATE_7 it is released and cleared, which lets the
                        // spawn countdown run again on the next call.
                        zPos = (int) ((float) (emitter.startX * 241384861) + 0.5F * (float) (emitter.endX * 1751834839 - 241384861 * emitter.startX));
                        modeIndex = (int) ((float) (emitter.startY * 285993457) + (float) (1130951611 * emitter.endY - 285993457 * emitter.startY) * 0.5F);
                        emitter.secondaryPosition.x = zPos;
                        emitter.secondaryPosition.y = modeIndex;
                        if (emitter.secondarySprite.getState() == RenderMode2.STATE_8 || emitter.secondarySprite.getState() == RenderMode2.STATE_7) {
                            EntryCache.sharedBuffer.release(emitter.secondarySprite, (byte) -91);
                            emitter.secondarySprite = null;
                        }
                    }
                }
            }
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "ajd.t()");
        }
    }

    public static void refreshEntry(int typeId, int w) {
        try {
            // Fetches or creates the entry for the fixed first argument 11 and typeId, then
            // schedules it, as PooledItem.scheduleType11 does. A RuntimeException is rethrown
            // wrapped.
            ConfigException.getOrCreate(11, typeId).scheduleAfter((short) -16895);
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "ajd.r()");
        }
    }
}
