// Stand-in for a coroutine scheduler worker (kotlinx.coroutines.v2.Worker), of which only the
// states are named, by WorkerStateSwitchMap.
package kotlinx.coroutines.v2;

public final class Worker {
    private Worker() {
    }

    public enum State {
        PARKING, BLOCKING, CPU_ACQUIRED, RETIRING, TERMINATED
    }
}
