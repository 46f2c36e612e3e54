// Stand-in for the B4XCollections library module (compiled into the app's package; no registry
// serves it): named as a type only.
package casino.game;

public class b4xcollections {
}
