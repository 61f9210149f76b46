package unnamed;

public class ActorType {
}
