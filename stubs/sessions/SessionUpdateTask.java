// Stand-in for Firebase Sessions' session-update coroutine: no session subscribers exist here, so there is no one to notify.
package sessions;

public final class SessionUpdateTask implements Runnable {
    public final String sessionId;

    public SessionUpdateTask(String sessionId, Object continuation) {
        this.sessionId = sessionId;
    }

    @Override
    public void run() {
    }
}
