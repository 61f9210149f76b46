package unnamed;

/** The type of IntGrid.sharedResource, which nothing reads; no file uses a member of it. */
public class ClientResource {
}
