// Stand-in for kotlin.coroutines.CoroutineContext (Firebase Sessions' background dispatcher); Kotlin is not on the class path.
package coroutines;

public interface DispatcherContext {
}
