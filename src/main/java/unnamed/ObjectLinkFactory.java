/*
 * Each factory method builds a LocDefinition from the requested id and this factory, without
 * passing on the archive, and entryClass and entryType report LocDefinition. The static helpers
 * are independent of one another. One stores the settings string and mirrors it into a browser
 * cookie. One forwards an interaction to the location entity found on a tile. One removes the
 * first matching spawned object effect from the world list, and one writes a key code and delay
 * into an object definition.
 */
package unnamed;

public class ObjectLinkFactory extends ArrayIndexer {
    public static GroupCache sharedCache;

    ObjectLinkFactory(Archive archive, GroupCache cache1, GroupCache cache2) {
        super(archive, cache1, cache2);
        try {
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "aef.<init>(" + ')');
        }
    }

    @Override
    public Cacheable loadEntryWithFlag(int id, Archive archive,
                       int dummy) {
        try {
            return new LocDefinition(id, this);
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "aef.t(" + ')');
        }
    }

    @Override
    public Class entryClass(int i) {
        try {
            return LocDefinition.class;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "aef.b(" + ')');
        }
    }

    @Override
    public Cacheable loadEntry(int id, Archive archive) {
        return new LocDefinition(id, this);
    }

    @Override
    public Class entryType() {
        return LocDefinition.class;
    }

    @Override
    public Cacheable loadEntryAlt(int id, Archive archive) {
        return new LocDefinition(id, this);
    }

    @Override
    public Cacheable loadEntryCached(int id, Archive archive) {
        return new LocDefinition(id, this);
    }

    static void saveSettingsCookie(
            String settings, byte i) {
        try {
            // client.settings is updated even when the cookie write below is skipped or fails.
            client.settings = settings;
            // No cookie is written while the login protocol is LoginProtocol.instance.
            if (Phase.getLoginProtocol((byte) 16) == LoginProtocol.instance) {
                return;
            }
            try {
                String jsHost = SharedState.applet.getParameter(KeyType.cookiePrefix.parameterName);
                String host = SharedState.applet.getParameter(KeyType.cookieDomain.parameterName);
                String cookie = jsHost + "settings=" + settings + "; version=1; path=/; domain="
                        + host;

                String expires;
                // An empty string deletes the cookie by giving it an expiry at the epoch and
                // Max-Age 0. Otherwise it lasts 94608000 seconds (1095 days); the Expires date
                // adds the same span in milliseconds to TimeSource.monotonicMillisWith.
                if (settings.length() == 0) {
                    expires = cookie + "; Expires=Thu, 01-Jan-1970 00:00:00 GMT; Max-Age=0";
                } else {
                    expires = cookie + "; Expires=" + SharedState.formatTimestamp(TimeSource.monotonicMillisWith(1894464313) + 94608000000L) + "; Max-Age=" + 94608000L;
                }
                // The cookie is set by evaluating JavaScript through the applet. Any Throwable
                // from building or setting it is swallowed.
                JsBridge.evalJs(SharedState.applet, "document.cookie=\"" + expires + "\"", -1793588075);
            } catch (Throwable ignored) {
            }
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "aef.mq(" + ')');
        }
    }

    static final void interactWithTile(int plane, int layer,
                                       int tileX, int tileY, LocCustomization interaction, int dummy) {
        try {
            // Only tiles at least one tile in from every edge are handled; with a width of 104, x
            // runs from 1 to 102. Tiles out of range and a missing scene both return without doing
            // anything.
            if (tileX >= 1 && tileY >= 1
                    && tileX <= client.world.getWidth(-603022183) - 2
                    && tileY <= client.world.getHeight(678063799) - 2) {
                if (client.world.getScene((byte) 0) == null) {
                    return;
                }
                MapSquare entity = client.world.getScene(-1485679866)
                        .findLocation(plane, layer, tileX, tileY, 600609664);
                if (null != entity) {
                    // The type checks run in this order and the first match wins. Entities of any
                    // other type are ignored.
                    if (entity instanceof WallLoc) {
                        ((WallLoc) entity).setInteraction(interaction, -1641597171);
                    } else if (entity instanceof TransformedEntity) {
                        ((TransformedEntity) entity).apply(interaction, (byte) -6);
                    } else if (entity instanceof LocObject) {
                        ((LocObject) entity).bindEntity(interaction, 1008488029);
                    } else if (entity instanceof TileEntity) {
                        ((TileEntity) entity).handleClick(interaction, (byte) -70);
                    }
                }
            }
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "aef.k(" + ')');
        }
    }

    public static void removeSpawnedObjects(int plane, int tileX, int tileY, ObjectDefinition5 obj, int dummy) {
        try {
            // An effect matches when the plane is equal, its start position equals the tile
            // shifted left by 9 (tile 4 gives 2048), and the location type ids agree.
            for (SceneEffect effect = (SceneEffect) SceneEffect.worldEffects.takeNextNode((short) -5087); effect != null; effect = (SceneEffect) SceneEffect.worldEffects.pollCursor((byte) -104)) {
                if (plane == 395113245 * effect.plane
                        && 241384861 * effect.startX == tileX << 9
                        && 285993457 * effect.startY == tileY << 9
                        && effect.locType.typeId * 772649609 == obj.typeId * 772649609) {
                    // The sprite is stepped with updateMovement and returned to the shared buffer
                    // before the node is unlinked. The break stops at the first match, so any
                    // later duplicates stay in the list.
                    if (null != effect.primarySprite) {
                        effect.primarySprite.updateMovement(100, -1377825579);
                        EntryCache.sharedBuffer.release(effect.primarySprite, (byte) 56);
                        effect.primarySprite = null;
                    }
                    effect.unlink((short) -25982);
                    break;
                }
            }
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "aef.l(" + ')');
        }
    }

    static final void setLandscapeTile(ObjectDefinition def, int index, int primary,
                                       int secondary, ClientScriptState scriptState, int dummy) {
        try {
            // A missing keyCodes array throws and is wrapped like any other error. keyDelays gets
            // no such check and must be at least index + 1 long.
            if (def.keyCodes == null) {
                throw new RuntimeException();
            }
            def.keyCodes[index] = primary;
            def.keyDelays[index] = secondary;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "aef.kn(" + ')');
        }
    }
}
