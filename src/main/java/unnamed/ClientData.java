package unnamed;

/** The type of Coord.clientData, which nothing reads; no file uses a member of it. */
public class ClientData {
}
