// Stand-in for kotlinx.coroutines BuildersKt.launch: runs the block at once.
package launch;

public final class CoroutineLauncher {
    private CoroutineLauncher() {
    }

    public static Object launch(Object scope, Object block) {
        if (block instanceof Runnable)
            ((Runnable) block).run();
        // Returns null, where kotlinx.coroutines launch returns a Job.
        return null;
    }
}
