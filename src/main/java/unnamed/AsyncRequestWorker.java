/*
 * Runs read and write requests against a Listener on a background thread, taking them one at a
 * time in the order the queue's pollNode hands them out. queueRead and queueWrite build a node and
 * pass it to enqueue, which adds it, updates pendingCount and wakes waiters, all under the queue's
 * monitor. run takes a node under that lock but makes the listener call outside it, so producers
 * are not blocked while it runs. findQueuedRequest serves a read from a queued write with the same
 * key and listener when one exists, and otherwise reads synchronously. The stop methods set
 * stopped, wake the thread and join it. The class also holds static helpers: choosing native
 * libraries by OS and architecture, script stack operations, weight sums and a player-action
 * sender.
 */
package unnamed;

public class AsyncRequestWorker implements Runnable {
    /**
     * Checked at the top of every polling loop; once set, those loops exit without taking the
     * nodes still queued.
     */
    boolean stopped;
    /**
     * Only read or changed while holding the queue's monitor: enqueue, the polling loops and the
     * two size getters all lock it first.
     */
    int pendingCount;
    RequestQueue queue;
    Thread worker;

    public AsyncRequestWorker() {
        this.queue = new RequestQueue();
        this.pendingCount = 0;
        this.stopped = false;
        // The thread is a daemon, so it does not keep the JVM alive. It begins polling as soon as
        // start is called, so its priority is lowered to 1 only after it may already be running.
        this.worker = new Thread(this);
        this.worker.setDaemon(true);
        this.worker.start();
        this.worker.setPriority(1);
    }

    /**
     * The returned node is never enqueued. If a queued node has the same key, the same listener
     * instance and position 2, its data array is shared by reference and nothing is read.
     * Otherwise the listener is read at once on the caller's thread and pendingLoad is set.
     */
    RequestNode findQueuedRequest(int key, Listener listener, short dummy) {
        RequestNode request = new RequestNode();
        request.position = -27481881;
        synchronized(this.queue) {
            for(RequestNode node = (RequestNode)this.queue.firstNode(-260013722); null != node; node = (RequestNode)this.queue.nextNode(-1174750620)) {
                // Listeners are compared by identity. Only the first matching node in queue order
                // is used.
                if(node.key * -6682734244346036901L == key && listener == node.listener && 2 == node.position * -2088899881) {
                    request.data = node.data;
                    request.done = false;
                    return request;
                }
            }
        }

        // This runs after the lock is released, so a write queued during this read is not seen.
        request.data = listener.read(key, 426687835);
        request.done = false;
        request.pendingLoad = true;
        return request;
    }

    /**
     * The array is stored, not copied, and the worker later writes all data.length bytes of it. A
     * null array makes that length read throw inside the worker's try block, where the exception
     * is reported.
     */
    RequestNode queueWrite(int key, byte[] data, Listener listener, byte dummy) {
        RequestNode request = new RequestNode();
        request.position = -54963762;
        request.key = key * -5401989501857207597L;
        request.data = data;
        request.listener = listener;
        request.pendingLoad = false;
        this.enqueue(request, (byte) -29);
        return request;
    }

    public void shutdown(int dummy) {
        this.stopped = true;
        synchronized(this.queue) {
            // This wakes run if it is waiting on an empty queue; run then sees stopped and leaves
            // its loop.
            this.queue.notifyAll();
        }

        try {
            // join waits for any listener call in progress to finish. An interrupt while waiting
            // is ignored, and the method goes on.
            this.worker.join();
        } catch (InterruptedException e) {
            ;
        }

        this.worker = null;
    }

    @Override
    public void run() {
        while(!this.stopped) {
            RequestNode request = null;
            synchronized(this.queue) {
                RequestNode polled = (RequestNode)this.queue.pollNode((byte)4);
                if(null == polled) {
                    // stopped is checked again while holding the lock, just before waiting. A
                    // shutdown whose notifyAll already happened therefore cannot leave the thread
                    // asleep.
                    if(this.stopped) {
                        break;
                    }
                    try {
                        this.queue.wait();
                    } catch (InterruptedException e) {
                        ;
                    }
                    continue;
                }

                request = polled;
                this.pendingCount -= -2077458447;
            }

            // 2 = write request, 3 = read request
            try {
                if(-2088899881 * request.position == 2) {
                    request.listener.write((int)(request.key * -6682734244346036901L), request.data, request.data.length, -981911318);
                } else if(3 == -2088899881 * request.position) {
                    request.data = request.listener.read((int)(request.key * -6682734244346036901L), 1337731034);
                }
            } catch (Exception e) {
                // Any exception is reported and the loop goes on with the next node, so one
                // failing listener does not stop the worker.
                ErrorReporter.report(null, e, 959978630);
            }

            request.done = false;
        }

    }

    public int getPendingCount(short dummy) {
        synchronized(this.queue) {
            return this.pendingCount * 567578897;
        }
    }

    RequestNode queueRead(int key, Listener listener, int dummy) {
        RequestNode request = new RequestNode();
        request.position = -82445643;
        request.key = key * -5401989501857207597L;
        request.listener = listener;
        request.pendingLoad = false;
        this.enqueue(request, (byte) -99);
        return request;
    }

    /**
     * Runs the same loop as run on the caller's thread, polling the same queue under the same
     * lock, so each node is taken by only one loop. Unlike run, an empty queue leads straight to
     * wait without checking stopped again, so the method returns only after a notify finds stopped
     * set.
     */
    public void drainQueue() {
        while(!this.stopped) {
            RequestNode request = null;
            synchronized(this.queue) {
                RequestNode polled = (RequestNode)this.queue.pollNode((byte) -79);
                if(null == polled) {
                    try {
                        this.queue.wait();
                    } catch (InterruptedException e) {
                        ;
                    }
                    continue;
                }

                request = polled;
                this.pendingCount -= -2077458447;
            }

            try {
                if(-2088899881 * request.position == 2) {
                    request.listener.write((int)(request.key * -6682734244346036901L), request.data, request.data.length, -981911318);
                } else if(3 == -2088899881 * request.position) {
                    request.data = request.listener.read((int)(request.key * -6682734244346036901L), 1410541334);
                }
            } catch (Exception e) {
                ErrorReporter.report(null, e, -734960653);
            }

            request.done = false;
        }

    }

    /**
     * Does the same as shutdown: set the flag, wake the waiter, join, then drop the thread
     * reference.
     */
    public void stopAndJoin() {
        this.stopped = true;
        synchronized(this.queue) {
            this.queue.notifyAll();
        }

        try {
            this.worker.join();
        } catch (InterruptedException e) {
            ;
        }

        this.worker = null;
    }

    void enqueue(RequestNode request, byte dummy) {
        synchronized(this.queue) {
            // Adding the node, changing the count and notifying all happen under one lock. A
            // poller therefore never sees the node without the matching count.
            this.queue.addNode(request, -921605401);
            this.pendingCount -= 2077458447;
            this.queue.notifyAll();
        }
    }

    /**
     * Returns the same value as getPendingCount.
     */
    public int getQueueSize() {
        synchronized(this.queue) {
            return this.pendingCount * 567578897;
        }
    }

    public void terminate() {
        this.stopped = true;
        synchronized(this.queue) {
            this.queue.notifyAll();
        }

        try {
            this.worker.join();
        } catch (InterruptedException e) {
            ;
        }

        this.worker = null;
    }

    /**
     * Another copy of the polling loop for the caller's thread, with the same wait-without-recheck
     * behaviour as drainQueue.
     */
    public void processQueue() {
        while(!this.stopped) {
            RequestNode request = null;
            synchronized(this.queue) {
                RequestNode polled = (RequestNode)this.queue.pollNode((byte) 47);
                if(null == polled) {
                    try {
                        this.queue.wait();
                    } catch (InterruptedException e) {
                        ;
                    }
                    continue;
                }

                request = polled;
                this.pendingCount -= -2077458447;
            }

            try {
                if(-2088899881 * request.position == 2) {
                    request.listener.write((int)(request.key * -6682734244346036901L), request.data, request.data.length, -981911318);
                } else if(3 == -2088899881 * request.position) {
                    request.data = request.listener.read((int)(request.key * -6682734244346036901L), 200858685);
                }
            } catch (Exception e) {
                ErrorReporter.report(null, e, 1213581755);
            }

            request.done = false;
        }

    }

    static public int sharedCounter;

    /**
     * Returns -1 when the recorded state marks the platform as unsupported, and the load progress
     * once loading has begun. Otherwise it chooses the library list, records the new state and
     * returns 0. The list is built only while libraryNames is null, so later calls skip the OS
     * checks.
     */
    public static int initNativeLibraries(int dummy) {
        if(3 == TwitchState.state * -1061949987) {
            return -1;
        }
        if(-1061949987 * TwitchState.state != 0) {
            return 930415373 * TwitchState.loadProgress;
        }
        // pick the native libraries for this platform on first use
        if(TwitchState.libraryNames == null) {
            // A Mac on a "ppc" architecture, an OS name not starting with "win", or a Windows
            // architecture matching neither pattern below all record the unsupported state and
            // return -1.
            if(SystemInfo.osName.startsWith("mac ")) {
                if(SystemInfo.osArch.startsWith("ppc")) {
                    TwitchState.state = 473790303;
                    return -1;
                }

                TwitchState.libraryNames = new String[3];
                TwitchState.libraryNames[0] = "sdk-mac-dynamic";
                TwitchState.libraryNames[1] = "twitchsdk";
                TwitchState.libraryNames[2] = "twitchtv";
                TwitchState.libraryRequired = new boolean[3];
                TwitchState.libraryRequired[0] = false;
                TwitchState.libraryRequired[1] = false;
                // On Mac only the third library is marked required.
                TwitchState.libraryRequired[2] = true;
            } else {
                if(!SystemInfo.osName.startsWith("win")) {
                    TwitchState.state = 473790303;
                    return -1;
                }

                TwitchState.libraryNames = new String[6];
                TwitchState.libraryNames[0] = "avutil-ttv-51";
                TwitchState.libraryNames[1] = "libmp3lame-ttv";
                TwitchState.libraryNames[2] = "swresample-ttv-0";
                TwitchState.libraryNames[5] = "twitchtv";
                // The 64-bit test comes first. "x86_64" also starts with "x86", so without this
                // order it would pick the 32-bit libraries.
                if(!SystemInfo.osArch.startsWith("amd64") && !SystemInfo.osArch.startsWith("x86_64")) {
                    if(!SystemInfo.osArch.startsWith("i386") && !SystemInfo.osArch.startsWith("i486") && !SystemInfo.osArch.startsWith("i586") && !SystemInfo.osArch.startsWith("x86")) {
                        TwitchState.state = 473790303;
                        return -1;
                    }

                    TwitchState.libraryNames[3] = "libmfxsw32";
                    TwitchState.libraryNames[4] = "twitchsdk_32_release";
                } else {
                    TwitchState.libraryNames[3] = "libmfxsw64";
                    TwitchState.libraryNames[4] = "twitchsdk_64_release";
                }

                TwitchState.libraryRequired = new boolean[6];
                TwitchState.libraryRequired[0] = true;
                TwitchState.libraryRequired[1] = true;
                TwitchState.libraryRequired[2] = true;
                // Only the platform-specific slot 3 library is optional on Windows; the other five
                // are required.
                TwitchState.libraryRequired[3] = false;
                TwitchState.libraryRequired[4] = true;
                TwitchState.libraryRequired[5] = true;
            }
        }

        TwitchState.state = 157930101;
        return 0;
    }

    static final void pushResolvedString(ObjectDefinition block, ScriptOperand operand, ClientScriptState state, int dummy) {
        // Pops the top entry of the object stack and treats it as a string.
        String text = (String)state.objectStack[(state.objectStackSize -= 1516150619) * -1930397485];
        if(ScriptStack.readIntArray(text, state, 889576067) != null) {
            // When readIntArray gives a non-null result for the text, its last character is
            // dropped, so a 5-character string keeps its first 4. An empty string here would make
            // substring throw.
            text = text.substring(0, text.length() - 1);
        }

        block.objectValue = ArgumentReader.popArguments(text, state, '\uff00');
        block.resolved = true;
    }

    static int sumMatchingWeights(MatchCriteria criteria, NodeCollection nodes, short dummy) {
        int total = 0;

        // An empty collection gives 0. The sum is plain int addition and wraps on overflow. Every
        // node must be a ConfigDefinition.
        for(int i = 0; i < nodes.getNodeIndex((byte) 83); ++i) {
            ConfigDefinition definition = (ConfigDefinition)nodes.getNodeRange(i, -1834654260);
            if(definition.meetsAnyVarpCheck(criteria, 1425977237)) {
                total += definition.weight * 1628440701;
            }
        }

        return total;
    }

    /**
     * Returns 0 unless slotId matches ItemSlotType.id's id. For that slot, an even value gives 1
     * and an odd value gives 2, so value 6 gives 1 and 7 gives 2.
     */
    static byte computeStanceFlag(int slotId, int value, byte dummy) {
        if(slotId != 234133761 * ItemSlotType.id.id) {
            return 0;
        } else {
            return (byte)((value & 1) == 0?1:2);
        }
    }

    static void queueIntPacket(int key, int value, int dummy) {
        // Fetches the cached entry for type 12 and this key, then prepares it before the value is
        // stored.
        PacketNode packet = LookupHelper.lookupCachedEntry(12, key);
        packet.prepare(-1813212516);
        packet.value = -1631067631 * value;
    }

    /**
     * Looks through the active player indices for the first player, other than
     * ScriptOps4.sceneCache, whose name equals playerName ignoring case. Actions 1 to 10 send that
     * player's index with a zero flag under the matching opcode. Any other action sends nothing
     * but still counts as found, so no message is shown.
     */
    public static void sendPlayerAction(int action, String playerName, int dummy) {
        int count = NpcSyncUtil.activeCount * 399443027;
        int[] indices = NpcSyncUtil.activeIndices;
        boolean found = false;

        for(int i = 0; i < count; ++i) {
            PlayerNode player = client.players[indices[i]];
            if(player != null && player != ScriptOps4.sceneCache && player.name != null && player.name.equalsIgnoreCase(playerName)) {
                OpcodeTable opcode = null;
                if(1 == action) {
                    opcode = OpcodeTable.ACTION_1;
                } else if(2 == action) {
                    opcode = OpcodeTable.ACTION_2;
                } else if(3 == action) {
                    opcode = OpcodeTable.ACTION_3;
                } else if(4 == action) {
                    opcode = OpcodeTable.ACTION_4;
                } else if(5 == action) {
                    opcode = OpcodeTable.ACTION_5;
                } else if(action == 6) {
                    opcode = OpcodeTable.ACTION_6;
                } else if(action == 7) {
                    opcode = OpcodeTable.ACTION_7;
                } else if(action == 8) {
                    opcode = OpcodeTable.ACTION_8;
                } else if(action == 9) {
                    opcode = OpcodeTable.ACTION_9;
                } else if(10 == action) {
                    opcode = OpcodeTable.ACTION_10;
                }

                if(opcode != null) {
                    ActionNode node = ModelCacheImpl.createStateNode(opcode, client.connection.outKeys, 852043838);
                    node.buffer.writeFlag(0, (byte) -48);
                    node.buffer.writeIndex(indices[i], -873180776);
                    client.connection.queuePacket(node, (byte) 113);
                }

                found = true;
                break;
            }
        }

        if(!found) {
            // Reached only when no player matched. It shows a type-4 message made of the
            // translated prefix followed by the requested name.
            WorldObjectDef.sendMessage(4, LanguageTable.translator.translate(MessageKeys.loginPrefixKey, 627426634) + playerName, 648507543);
        }

    }
}
