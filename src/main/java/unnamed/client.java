package unnamed;

/**
 * The main class. It starts the game as an applet or, from main, in a window of its own, and
 * holds the game's shared state as statics.
 */
public final class client extends GameApplet {
   static final String GAME_TITLE = "client";
   static final String GAME_NAME = "studio";
   static final String CACHE_NAME = "client";
   static final int DEFAULT_CACHE_ID = 32;
   static final int DEFAULT_WORLD = 1;
   static final int DEFAULT_WIDTH = 765;
   static final int DEFAULT_HEIGHT = 503;
   public static boolean activeConfirmed;
   public static int activeCount;
   public static int activeGroupId;
   public static int[] activeIds;
   // -1 (none) at the start, as the first region sets it.
   public static int activeInterfaceId = 118034969;
   public static ObjectDefinition activeParent;
   public static int advertFlags;
   public static int affiliateId;
   public static boolean allPlanes;
   public static boolean altVariantEnabled;
   public static int applet;
   public static boolean attackFlag;
   public static boolean awaitingUpdate;
   public static int baseUrl;
   public static ModelTable cacheGroupA;
   public static ModelTable cacheGroupB;
   public static ModelTable cacheGroupC;
   public static java.util.Calendar calendar = java.util.Calendar.getInstance();
   // The calendar for times shown in the local time zone (TimedStep.setCalendarTime sets it).
   public static java.util.Calendar localCalendar = java.util.Calendar.getInstance();
   public static boolean callbacksEnabled;
   public static int camPoint;
   public static int camPointNext;
   public static Matrix camera;
   public static boolean cameraChanged;
   public static boolean cameraDirty;
   public static int cameraFocusX;
   /**
    * X of the map zone that the last zone packet named, in tiles (a multiple of 8).
    */
   public static int zoneOriginX;
   /**
    * One flag per 8x8 block of the world (width >> 3 by height >> 3): set for the blocks the
    * minimap scan starts at plane 0 for.
    */
   public static boolean[][] regionFlags;
   /**
    * Counter behind RecordTable.nextTimestamp; each call steps it by one.
    */
   public static int timestampCounter;
   public static int cameraFocusY;
   public static int cameraHeightOffset;
   public static int cameraJitterTimer;
   public static int cameraJitterXStep;
   public static int cameraJitterY;
   public static int cameraJitterYStep;
   public static int cameraJitterZStep;
   public static Transform cameraMatrix = new Transform();
   public static int cameraOffsetX;
   public static int cameraOffsetY;
   public static int cameraRoll;
   /**
    * When the camera was last stepped (ms); read it as cameraStepTime * -5137529118591107865L.
    */
   public static long cameraStepTime;
   public static int cameraPositionY;
   public static boolean cameraSet;
   public static int cameraTransitionStart;
   public static int cameraOriginX;
   public static int cameraOriginY;
   public static int cameraOriginYaw;
   public static int cameraOriginZoom;
   public static int cameraYawOffset;
   public static int cameraZoom;
   public static boolean cameraZoomApplied;
   public static boolean categoryLimited;
   public static int changedSettingCount;
   public static int[] changedSettingIds = new int[64];
   public static int channelVarCycle;
   public static int[] characterCounts;
   public static int[] characterData;
   public static int[] characterKeys;
   public static int[] characterOffsets;
   public static int[] characterValues;
   public static ModeHolder chatBuffer;
   public static int chatIndex;
   public static int chatMemberCount;
   public static int clanChannelCycle;
   public static String clanName;
   public static String clanOwner;
   public static int clanSettingsCycle;
   public static int clanUpdateCycle;
   public static int clickCounter;
   public static boolean clientFlag;
   public static GameType clientLanguage = GameType.STANDARD;
   public static GameType clientMode = GameType.STANDARD;
   public static String clientName;
   public static boolean clientReady;
   public static long clientUid;
   public static int clientValue;
   public static int loadingBarColorIndex;
   public static LongHashTable componentSettings = new LongHashTable(512);
   public static PacketSender connection = new PacketSender();
   public static int connectionStage;
   /**
    * Every server connection: the game's and the lobby's (set in the static block, after both).
    */
   public static PacketSender[] connections;
   public static int crossColour;
   public static int crossCycle;
   public static int crossX;
   public static int crossY;
   public static int currentRevision;
   public static int cameraPositionCurve;
   public static int currentTargetId;
   public static int mapStatePlane;
   public static int cursorId;
   public static boolean cursorOverridden;
   /**
    * The two camera paths that scripts build (plane 0 and 1): rows of x, height, z and roll, two
    * rows per point.
    */
   public static int[][][] curve = new int[2][][];
   public static int customizationCycle;
   public static SpecDecoder[] customizations = new SpecDecoder[6];
   public static int cycle;
   public static int cyclesSinceLastPacket;
   public static boolean debugBounds;
   public static boolean debugFlag;
   public static boolean scenePending;
   public static int scenePendingX;
   public static int scenePendingY;
   public static boolean debugMode;
   public static boolean debugOverlayEnabled;
   public static int decorFilter;
   public static int decorationFilter;
   public static int defaultCursor;
   public static EventDispatcher deferredEvents = new EventDispatcher();
   public static boolean deferredTaskPending;
   public static boolean deprioritizeHigherLevels;
   public static boolean deprioritizeStronger;
   public static boolean dirty;
   public static boolean[] dirtyRegions = new boolean[110];
   public static CycleCounter displayAreas;
   public static boolean displayFps;
   public static NamePair domain;
   public static boolean dragReady;
   public static Object dragSource;
   public static int dragStartX;
   public static int dragStartY;
   public static int focusedComponentTicks;
   public static int dragTarget;
   public static boolean dragging;
   public static int drawContext;
   public static int drawEffects;
   public static int drawEntities;
   public static int drawFlags;
   public static int drawLayers;
   public static int drawMasks;
   public static int effectContext;
   public static NodeList2 effectQueue = new NodeList2();
   public static boolean enforceMinimumSize;
   public static int npcEntryCount;
   public static ClientEvents entityTable;
   public static LongHashTable entryTable = new LongHashTable(64);
   public static int eventCount;
   public static EventDispatcher eventQueue;
   public static int eventSource;
   /**
    * The key records that the keyboard published this tick, in the order typed; eventCount *
    * -1893856579 of them are this tick's. The input packet sends them and the key conditions of
    * the interfaces read them.
    */
   public static ValueReader[] events = new ValueReader[0];
   public static Object exclusiveWindow;
   /**
    * The sprites of one group that ModelSetLoader loads with the others, each colour-jittered.
    */
   public static Sprite[] extraModels;
   public static int fallbackId;
   public static boolean featureEnabled;
   public static Material fileIndex;
   public static boolean flagA;
   public static boolean flagEnabled;
   public static ValueNode[] flagEntries;
   public static boolean flagLookupEnabled;
   public static int floodFillCycle;
   public static int[] floodQueueX = new int[4096];
   public static int[] floodQueueY = new int[4096];
   public static boolean flushPending;
   public static ObjectDefinition focusedComponent;
   public static ObjectDefinition focusedWidget;
   public static int frameCounter;
   public static int friendCount;
   public static ModeHolder friendList;
   public static int friendListCycle;
   public static SubNodeList friendNotices = new SubNodeList();
   public static Friend[] friends = new Friend[400];
   public static int friendsChatCycle;
   public static int gameMode;
   public static int gameObjectFilter;
   public static int gameState;
   public static boolean hasBrowserControl;
   public static boolean hasFocus;
   public static boolean hasOverlay;
   public static ModelCache[] hintArrows = new ModelCache[8];
   public static final int[] hitCoords = new int[3];
   public static boolean hintEnabled;
   public static int shownCrossColour;
   public static int hintTimer;
   public static boolean horizontalInputActive;
   /**
    * How fast the camera turns in yaw and pitch, as floats: each tick without input halves them.
    */
   public static float horizontalVelocity;
   public static Object hoverTarget;
   public static LongHashTable hoveredWidget = new LongHashTable(64);
   public static int ignoreCount;
   public static IgnoreEntry[] ignores = new IgnoreEntry[400];
   /**
    * Downloaded interface images (the /img/image_ files) by icon id; pendingImages holds the
    * downloads still running.
    */
   public static java.util.HashMap imageCache = new java.util.HashMap(64);
   public static AbstractValueSource inputSources;
   public static boolean interfaceChanged;
   public static LongHashTable interfaceLinks;
   public static boolean interfacesDirty;
   public static boolean isApplet;
   public static boolean isFlagged;
   public static boolean isMuted;
   public static boolean isRestricted;
   public static boolean isTrusted;
   public static boolean isVerified;
   public static int labelUpdateCount;
   public static int[] labelUpdateIds = new int[64];
   public static Language language = Language.ENGLISH;
   public static long lastGcCollectionTime;
   public static long lastGcSampleTime;
   public static int lastStatUpdateCycle;
   public static boolean layoutDirty;
   public static int layoutHeight;
   public static int layoutWidth;
   public static int layoutX;
   public static int layoutY;
   public static boolean levelPriority;
   public static LoadingStage loadingStage;
   public static FrameLoop loadingScreen;
   public static Thread loadingScreenThread;
   public static int friendListState;
   public static int loadCounter;
   public static Object loadListener;
   public static Object loadLock = new Object();
   public static ClientEvents loadedModels = new ClientEvents(64);
   public static int loadedRegionCount;
   public static boolean loading;
   // The plain loading bar's colours by client.loadingBarColorIndex; the tree holds no other scheme.
   public static java.awt.Color[] loadingBarBorderColors = {java.awt.Color.lightGray};
   public static java.awt.Color[] loadingBarFillColors = {java.awt.Color.gray};
   public static java.awt.Color[] loadingTextColors = {java.awt.Color.white};
   public static PacketSender lobbyConnection = new PacketSender();
   // Scene layer of each location shape 0..22: the group of its ItemSlotType.
   public static int[] locShapeLayers = new int[]{0, 0, 0, 0, 1, 1, 1, 1, 1, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 3};
   public static int localPlayerIndex;
   public static LongHashTable locationBuckets = new LongHashTable(64);
   // Sent unconditionally after referrerId in the login block (LoginSession and LoginProtocol).
   // No file sets it yet; writeCString throws NullPointerException on null, so the start config
   // must set it before the first login.
   public static String launchToken;
   public static boolean loginPanelShown;
   public static boolean loginSent;
   public static int loginStep;
   public static String loginToken;
   public static int logoutState;
   public static int loopCycle;
   public static boolean lowMemory;
   public static String machineString;
   public static int mapIndex;
   public static LongHashTable mapQueue = new LongHashTable(64);
   public static EventDispatcher markers = new EventDispatcher();
   public static Transform matrix = new Transform();
   public static short maxAspect;
   public static int maxZoomClamp;
   public static boolean membersWorld;
   public static int menuBodyColor;
   public static int menuBottomSpriteId;
   public static boolean menuClicked;
   public static int menuCornerSpriteId;
   /**
    * The menu border's left edge: the side sprite as loaded.
    */
   public static Sprite menuLeftEdge;
   /**
    * The menu border's right edge: the side sprite mirrored.
    */
   public static Sprite menuRightEdge;
   public static int menuCycle;
   public static int menuEdgeSpriteId;
   public static int menuHighlightColor;
   public static boolean menuHovered;
   public static int menuSecondaryColor;
   public static int menuTextColor;
   public static int messageCycle;
   public static short minAspect;
   public static int minCameraPitch;
   public static int minZoomClamp;
   public static int minimapAngle;
   public static int minimapAngleOffset;
   public static int minimapJitterAngleStep;
   public static int minimapJitterTimer;
   public static int minimapJitterZoomStep;
   public static int minimapState;
   public static int minimapZoom;
   public static int leftClickOpensMenu;
   public static ClientEvents modelCache = new ClientEvents(64);
   public static int modelDetail;
   public static Transform modelMatrix = new Transform();
   public static LongHashTable modelQueue = new LongHashTable(64);
   public static int moderatorLevel;
   public static int mouseCounter;
   public static ClientEvents nameCache = new ClientEvents(64);
   public static boolean needsRedraw;
   public static int nextSlot;
   public static boolean nl;
   public static int npcCount;
   public static int[] npcIndices = new int[32768];
   public static Object[] npcSlots;
   public static LongHashTable npcTable = new LongHashTable(64);
   public static int npcUpdateCount;
   public static int[] npcUpdateIndices = new int[32768];
   public static VertexBufferHolder npcUpdateStream;
   public static Wrapper[] npcs = new Wrapper[32768];
   public static int objectMask;
   public static ObjectSpawnEvent[] objectSlots;
   public static boolean offlineMode;
   public static int cameraJitterX;
   public static int offsetY;
   public static boolean openInBrowser;
   public static LongHashTable openInterfaces = new LongHashTable(8);
   public static boolean optionEnabled;
   public static boolean optionsFiltered;
   public static boolean optionsSent;
   public static int targetDefaultCursor = 2138107641;
   public static boolean overlayDirty;
   public static boolean overlayVisible;
   public static FlagHolder[] overlays;
   public static int packetCursor;
   public static boolean pathBlocked;
   public static Object pathParameter;
   public static boolean pe;
   public static int pendingActionItem;
   public static int pendingActionSlot;
   public static TaskQueue pendingActions;
   public static int pendingEntityCount;
   public static int pendingCounter;
   public static Object pendingDialog;
   public static Iterable<?> pendingEntities;
   public static int pendingFlag;
   public static LruCache pendingImages;
   public static EventDispatcher pendingNodes = new EventDispatcher();
   public static boolean pendingPositionReport;
   /**
    * The tile that a pending position report sends: plane, x and y, read as reportedPlane *
    * 1805936281, reportedX * 715667619 and reportedY * -1376829305.
    */
   public static int reportedPlane;
   public static int reportedX;
   public static int reportedY;
   public static boolean pendingRefresh;
   public static EventDispatcher pendingRequests = new EventDispatcher();
   public static ObjectDefinition pendingState;
   public static ObjectDefinition pendingTarget;
   public static Object pendingTargetA;
   public static Object pendingTargetB;
   /**
    * The camera's pitch and yaw, in 14-bit angle units, kept as floats: the camera moves them by
    * velocity times the elapsed time, and the readers take the whole part.
    */
   public static float pitch;
   public static int planeOffset;
   public static int playerCount;
   public static int[] playerOptionCursors = new int[8];
   // The menu entry type of each player option slot: option 1 is 44, option 8 is 51.
   public static int[] playerOptionTypes = new int[]{44, 45, 46, 47, 48, 49, 50, 51};
   public static String[] playerOptions = new String[8];
   public static boolean[] playerOptionsOnTop = new boolean[8];
   public static Object[] playerSlots;
   public static PlayerActor[] players = new PlayerActor[2048];
   public static LongHashTable pmTable = new LongHashTable(64);
   public static int pointOffset;
   public static ModelTable preferenceWriter;
   public static boolean preferencesDirty;
   public static boolean[] prevSelected = new boolean[110];
   public static EventDispatcher priorityEvents = new EventDispatcher();
   public static float[] projectedXY = new float[3];
   public static ActiveList projectileList = new ActiveList();
   public static LongHashTable projectiles = new LongHashTable(64);
   public static Matrix projectionMatrix = new Matrix();
   public static ArchiveLoader[] providers;
   public static int publicChatMode;
   public static boolean ready;
   public static long[] recentMessageIds = new long[100];
   public static int recentMessageIndex;
   public static int serverChangeCount;
   public static int rectangleCount;
   // One clip rectangle per top-level interface slot; the 110 slots match dirtyRegions and selected.
   public static java.awt.Rectangle[] rectangles = new java.awt.Rectangle[110];
   public static boolean redrawAll;
   public static int redrawCounter;
   public static boolean redrawPending;
   public static int redrawProgress;
   public static boolean redrawRequested;
   public static int referrerId;
   public static int regionChunkCount;
   public static int regionIdCount;
   public static int[] regionIdList;
   public static boolean regionLoaded;
   public static int[] regionMaxHeight;
   public static int[] regionMaxX;
   public static int[] regionMaxY;
   public static int[] regionMinX;
   public static int[] regionMinY;
   public static Object[] regionSlots;
   public static boolean remapActionsEnabled;
   public static boolean rendererChanged;
   public static boolean reportFlagged;
   public static PingThread requestFactory;
   public static int reserveBlockCount;
   public static boolean resetPending;
   public static boolean resetRequested;
   public static int resetTimer;
   public static boolean resizable;
   public static long resizeTime;
   public static boolean revealAll;
   public static int rootInterfaceId = 2142284063;
   public static int rotationX;
   public static int rotationXSpeed;
   public static int rotationY;
   public static int rotationYSpeed;
   public static int[] rotations;
   public static NameEntryList clanChannel;
   public static int savedDistanceMin;
   public static short savedZoomMin;
   public static short savedZoomMax;
   public static EventDispatcher sceneCache;
   public static boolean sceneChanged;
   public static boolean sceneDirty;
   public static ModeHolder[] sceneListeners;
   public static boolean sceneLoading;
   public static LongHashTable sceneQueue = new LongHashTable(64);
   public static int sceneryFilter;
   public static Controllable[] screenEffects;
   public static int screenHeight;
   public static int screenWidth;
   public static EventDispatcher scriptEventQueue = new EventDispatcher();
   public static boolean scriptFlag;
   public static int scriptInfoCycle;
   public static int scrollBase;
   public static boolean searchFirstLetterOnly;
   public static boolean[] selected = new boolean[110];
   public static int selectedChildIndex;
   /**
    * The component whose item or spell waits for a target; read as selectedComponentId * 2046397249.
    */
   public static int selectedComponentId;
   public static ObjectDefinition selectedDefinition;
   public static int secondaryChatMode;
   public static int selectedItemId;
   public static int selectedMode;
   public static ObjectDefinition selectedWidget;
   public static int sequenceEventIndex;
   public static boolean sequenceFlag;
   public static int sequenceStartCycle;
   public static boolean sessionActive;
   public static byte[] sessionBytes;
   public static byte[] sessionData;
   public static int sessionFlags;
   public static String sessionTicket;
   public static int sessionTimer;
   public static ModelTable sessionTracker;
   public static int settingSix;
   public static String settings;
   public static boolean settingsSent;
   public static String settingsString;
   public static AppletHost settingsView;
   public static int[] shakeAmplitude = new int[5];
   public static boolean[] shakeEnabled = new boolean[5];
   public static int[] shakeIntensity = new int[5];
   public static int[] shakeJitter = new int[5];
   public static int[] shakeMagnitude = new int[5];
   public static int[] shakeSpeed = new int[5];
   public static int[] shakeTimer = new int[5];
   public static int sharedBufferTimer;
   public static boolean showAllLevels;
   public static boolean showAllPlanes;
   public static boolean showFps;
   public static boolean showHiddenActions;
   public static boolean showHiddenOptions;
   public static boolean showHints;
   public static boolean showLoading;
   public static boolean showTooltips;
   public static boolean sizeFrozen;
   public static boolean sizeLocked;
   public static PlayerEntry[] slots;
   public static boolean smoothComplete;
   public static boolean smoothJustCompleted;
   public static int smoothProgress;
   public static int smoothStart;
   public static int smoothTarget;
   public static boolean smoothZoomActive;
   public static LongHashTable soundEffects = new LongHashTable(64);
   public static LongHashTable spawnedObjects = new LongHashTable(64);
   public static String splashConfig;
   public static LongHashTable spotAnims = new LongHashTable(64);
   public static boolean stackFlagApplied;
   public static int staffLevel;
   public static EventDispatcher standardEvents = new EventDispatcher();
   /**
    * The fade colour a screen transition starts from, one byte each, saved when a new one begins:
    * read as startRed * -1834677829, startGreen * 793220239, startBlue * -2067464031 and
    * startAlpha * 661297261.
    */
   public static int startRed;
   public static int startGreen;
   public static int startBlue;
   public static int startAlpha;
   public static boolean stateChanged;
   public static int stateCycle;
   public static int endRed;
   public static ModelTable stateHolder;
   public static int endAlpha;
   public static int endGreen;
   public static int endBlue;
   public static Object statusDetail;
   public static boolean statusFlag;
   public static String statusText;
   public static Object streamSettings;
   public static int syncCountdown;
   public static boolean targetModeActive;
   public static String targetName;
   public static String targetVerb;
   public static int targetZ;
   public static int focusTileX;
   public static int focusTileZ;
   public static Object text;
   public static int[] textBounds = new int[4];
   public static ClientEvents textCache = new ClientEvents(64);
   public static java.util.Random textJitter = new java.util.Random();
   public static TextureSource textureSource;
   public static int tick;
   public static int tickCount;
   /**
    * Counts the game ticks: each one in game adds one (subtracting 2068304875 adds one to its
    * value, logicTickCount * 1531200317). No file reads it.
    */
   public static int logicTickCount;
   public static int tickCounter;
   public static Transform transformBuffer = new Transform();
   public static int transitionEndCycle;
   public static int transitionStartCycle;
   public static int tweenDelay;
   public static int tweenEaseIn;
   public static int tweenEaseOut;
   public static int tweenElapsed;
   public static int tweenOffset;
   public static int tweenSpeed;
   public static int tweenStep;
   public static ViewFactory2 updateSource;
   public static int updatedClanVarCount;
   public static int[] updatedClanVars = new int[64];
   public static int[] updatedInventories = new int[64];
   public static int updatedInventoryCount;
   public static int updatedSkillCount;
   public static int[] updatedSkills = new int[64];
   public static boolean useLocaleTable;
   public static int valueUpdateCount;
   public static int[] valueUpdateIds = new int[64];
   public static int varResetCount;
   /**
    * The build this client is: the login sends the two numbers, and the debug console shows them.
    */
   public static int versionMajor = ClientOpcodes.VALUE_841;
   public static int versionMinor = ClientOpcodes.VALUE_1;
   public static boolean verticalInputActive;
   public static float verticalVelocity;
   public static int lastSearchRevision;
   public static int viewHeight;
   public static boolean viewUpdated;
   public static int viewWidth;
   public static int viewportAngle;
   public static int viewportHeight;
   public static int viewportMaxX;
   public static int viewportMaxY;
   public static int viewportMinX;
   public static int viewportMinY;
   public static int viewportOffsetX;
   public static int viewportOffsetY;
   public static int viewportPitch;
   public static int viewportScaleX;
   public static int viewportScaleY;
   public static int viewportWidth;
   public static int viewportX;
   public static int viewportY;
   public static int viewportZoom;
   public static int visibilityPrimary;
   public static int visibilitySecondary;
   public static boolean lastSearchMembers;
   public static int searchRevision;
   public static int walkCursor;
   public static MapScene world;
   public static int worldFlags;
   public static int worldId;
   public static float yaw;
   public static int[] yawTable;
   public static int zoom;
   public static boolean zoomDirty;
   public static int zoomLevel;
   public static int zoomLowerBound;
   public static int zoomUpperBound;

   static {
      connections = new PacketSender[]{connection, lobbyConnection};
      for (int i = 0; i < rectangles.length; i++) {
         rectangles[i] = new java.awt.Rectangle();
      }
   }

   /**
    * The settings the server sent for the component's slot. A component the server sent none for
    * keeps its own. The key puts the component id in the upper 32 bits and the slot in the lower,
    * as the packet that fills the table does.
    */
   static RenderFlags getComponentSettings(ObjectDefinition component) {
      RenderFlags settings = (RenderFlags) componentSettings.get(((long) (component.id * -612115075) << 32) + (long) (component.childIndex * 741091239));
      return settings != null ? settings : component.modelLook;
   }

   static boolean isHiddenWidget(ObjectDefinition component) {
      return component.hidden;
   }

   /**
    * The component that holds the interface this component belongs to, found through the open
    * interfaces. Null when that interface is not opened inside another one.
    */
   static ObjectDefinition findScriptVar(ObjectDefinition component) {
      int interfaceId = component.id * -612115075 >>> 16;

      for (SizedBox sub = (SizedBox) openInterfaces.firstNode((byte) 0); sub != null; sub = (SizedBox) openInterfaces.nextInBucket(0)) {
         if (sub.height * 1960427217 == interfaceId) {
            return ObjectDefinition.getComponent((int) (sub.key * -2329590788501447949L), -1);
         }
      }

      return null;
   }

   /**
    * Takes the key records that the keyboard published at this tick's poll into events. The
    * array grows when one tick brings more records than it holds.
    */
   static void readKeyEvents() {
      eventCount = 0;
      for (ValueReader record = UpdateHandler.cacheSlot.snapshot(); null != record; record = UpdateHandler.cacheSlot.snapshot()) {
         int count = eventCount * -1893856579;
         if (count == events.length) {
            events = java.util.Arrays.copyOf(events, count * 2 + 1);
         }

         events[count] = record;
         eventCount += -877739883;
      }
   }

   /**
    * Start-up on the game thread, once, before the loop: the mouse and the keyboard are read
    * from the canvas, and the scripted camera is made.
    */
   @Override
   void initRenderer(int unused) {
      // The stored settings of the game are read once, before the first tick reads them.
      ConfigRegistry.current = ClientSettings.readPrimaryArchive();
      // What the login packet tells the server about this machine.
      ProtocolType.sharedTable = new MachineInfo();
      // The worker that pings the world servers for the world list and the performance report.
      requestFactory = new PingThread();
      ConfigDefinition.overlayCache = ConfigDefinition.createWrapper(CanvasHolder.displayCanvas, true, 0);
      UpdateHandler.cacheSlot = KeyTableReader.wrapComponent(CanvasHolder.displayCanvas, (byte) 0);
      // The lookup of players and npcs by id that the cameras resolve their targets through, and
      // the scripted camera that the camera packets and scripts drive.
      updateSource = new ComponentRegistry();
      ScriptInfo.uiRenderer = new UpdateHandler(updateSource);
   }

   /**
    * One logic tick. The keyboard, the mouse, the update server's queue and the archives are
    * served first. In state 0 the cache is loaded stage by stage, and the loading screen's
    * thread shows the stage it waits for. A login that is under way takes its next step. In game
    * the packets are read and the game logic runs.
    */
   @Override
   void onTick(int unused) {
      ++cycle;
      // The keyboard and the mouse publish what their listeners queued since the last tick.
      UpdateHandler.cacheSlot.poll();
      readKeyEvents();
      ConfigDefinition.overlayCache.reset();
      // Once the loading has made them, the update server's request queue is served and the
      // archives take the groups that have arrived. The queue reports false while requests wait
      // for a connection to the update server, and is then handed a new one.
      if (null != SlotProgress.sharedStore && !SlotProgress.sharedStore.onFlush((byte) 0)) {
         LoadingSteps.connectUpdateServer();
      }

      if (null != TimedMessage.indexCache) {
         TimedMessage.indexCache.applyPending(0);
      }

      // State 11 is the same loading sequence run again from its first stage (LoaderState.reset),
      // which logs in with the kept details when it ends.
      if (0 == gameState * 487402729 || 11 == gameState * 487402729) {
         ConfigDefinition.updateScreen(0);
      } else {
         LoginProtocol.processLoginState(0);
         LoginController.processLoginTick();
         // The game's own tick runs in game (8) and while its renderer is made again (15), as
         // the other per-tick senders check.
         if (8 == gameState * 487402729 || 15 == gameState * 487402729) {
            SpriteRenderer.processGameTick(0);
         }
      }
   }

   /**
    * While the cache loads, the loading screen's own thread draws and the game thread draws
    * nothing. After it, once the renderer is made, each frame draws the interfaces (the world
    * through its viewport component), the menu and the cursor.
    */
   @Override
   void drawSurface(int unused) {
      int state = gameState * 487402729;
      if (0 != state && 11 != state && null != ScriptOps3.cachedHandler) {
         ScriptStateKey.resetFrameState(0);
      }
   }

   /**
    * Stops the loading screen's thread, the streaming service and the two server connections.
    */
   @Override
   void cleanupResources(byte unused) {
      ItemList.shutdownThreads(0);
      LayoutDispatcher.shutdownTtv((byte) 0);
      connection.closeConnection(0);
      lobbyConnection.closeConnection(0);
   }

   @Override
   void onInit() {
      this.initRenderer(0);
   }

   @Override
   void onStart() {
      this.initRenderer(0);
   }

   @Override
   void drawFrame() {
      this.drawSurface(0);
   }

   @Override
   void phaseA() {
      this.onTick(0);
   }

   @Override
   void phaseB() {
      this.onTick(0);
   }

   @Override
   void phaseC() {
      this.drawSurface(0);
   }

   @Override
   void phaseD() {
      this.drawSurface(0);
   }

   @Override
   void phaseE() {
      this.cleanupResources((byte) 0);
   }

   @Override
   void phaseF() {
      this.cleanupResources((byte) 0);
   }

   /**
    * The applet's start: on an allowed host the game starts inside the page, with the server
    * addresses taken from the page's host.
    */
   @Override
   public void init() {
      if (this.isHostAllowed(0)) {
         UserProfile.clientInstance = this;
         setServerAddresses(SharedState.applet.getCodeBase().getHost(), DEFAULT_WORLD);
         this.startWithConfig(new ItemDef(0, DEFAULT_HEIGHT, DEFAULT_WIDTH, 0, GAME_TITLE), GAME_NAME, CACHE_NAME, DEFAULT_CACHE_ID, ActionType.maxId(), DEFAULT_WORLD, 0, false, 0);
      }
   }

   @Override
   public void initialize() {
      this.init();
   }

   @Override
   public void handleFocus() {
      this.init();
   }

   /**
    * The lobby, the world server, the fallback server, the media stream and the lobby login
    * server (what the setlobby command sets) are all looked up at this host.
    */
   static void setServerAddresses(String host, int world) {
      // The live build: the server ports follow the world ids.
      Buffer.buildChannel = BuildChannel.LIVE;
      GameState2.createRequest(world, host, 0);
      SessionState2.primarySocket = LayoutState.pendingEntry;
      GameState2.createRequest(world, host, 0);
      SessionState2.secondarySocket = LayoutState.pendingEntry;
      GameState2.createRequest(world, host, 0);
      SessionState2.fallbackSocket = LayoutState.pendingEntry;
      ErrorTolerantCounter.setDisplayText(host, world, 0);
      LayoutState.setLastEntry(host, world);
   }

   /**
    * Starts the game in a window of its own. The arguments are the world, the width and the
    * height, each optional. The servers are looked up on this machine, or at the host that the
    * system property "server.host" names.
    */
   public static void main(String[] args) {
      int world = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_WORLD;
      int width = args.length > 1 ? Integer.parseInt(args[1]) : DEFAULT_WIDTH;
      int height = args.length > 2 ? Integer.parseInt(args[2]) : DEFAULT_HEIGHT;
      setServerAddresses(System.getProperty("server.host", "localhost"), world);
      client game = new client();
      UserProfile.clientInstance = game;
      game.startWithConfig(new ItemDef(0, height, width, 0, GAME_TITLE), GAME_NAME, CACHE_NAME, DEFAULT_CACHE_ID, ActionType.maxId(), world, 0, true, 0);
   }
}
